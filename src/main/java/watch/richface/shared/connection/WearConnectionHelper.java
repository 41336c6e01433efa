package watch.richface.shared.connection;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.MessageClient;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.PutDataMapRequest;
import com.google.android.gms.wearable.PutDataRequest;
import com.google.android.gms.wearable.Wearable;

/**
 * Sends DataMaps to the other side over the Wearable data layer, either as a data item or as a
 * message to every connected node. Both calls return at once; failures are only logged.
 */
public class WearConnectionHelper {

    private static final String TAG = "WearConnectionHelper";

    private static WearConnectionHelper urgentInstance;
    private static WearConnectionHelper instance;

    /**
     * Urgent data items are delivered at once instead of when the system batches them.
     */
    private final boolean urgent;

    private WearConnectionHelper(boolean urgent) {
        this.urgent = urgent;
    }

    public static WearConnectionHelper getInstance(boolean urgent) {
        if (urgent) {
            return urgentInstance != null ? urgentInstance : (urgentInstance = new WearConnectionHelper(true));
        }
        return instance != null ? instance : (instance = new WearConnectionHelper(false));
    }

    public void sendDataMapAsync(Context context, DataMap dataMap, String path) {
        PutDataMapRequest request = PutDataMapRequest.create(path);
        request.getDataMap().putAll(dataMap);
        PutDataRequest putDataRequest = request.asPutDataRequest();
        if (urgent) {
            putDataRequest.setUrgent();
        }
        Wearable.getDataClient(context).putDataItem(putDataRequest)
                .addOnFailureListener(e -> Log.w(TAG, "sendDataMapAsync " + path + " failed", e));
    }

    public void sendMessageAsync(Context context, DataMap dataMap, String path) {
        byte[] data = dataMap.toByteArray();
        MessageClient messageClient = Wearable.getMessageClient(context);
        Wearable.getNodeClient(context).getConnectedNodes()
                .addOnSuccessListener(nodes -> {
                    for (Node node : nodes) {
                        messageClient.sendMessage(node.getId(), path, data);
                    }
                })
                .addOnFailureListener(e -> Log.w(TAG, "sendMessageAsync " + path + " failed", e));
    }
}
