package watch.richface.shared.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.wear.remote.interactions.RemoteActivityHelper;

import com.google.android.gms.wearable.DataMap;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import watch.richface.shared.connection.WearConnectionHelper;
import watch.richface.shared.preference.TypeUtil;

/**
 * Static helpers that send settings, commands and data between watch and phone over the Wearable
 * connection. The path strings are what the receiving side matches on, so each one must stay
 * identical on both ends.
 */
public class Sender {

    private static final Executor REMOTE_EXECUTOR = Executors.newSingleThreadExecutor();

    private Sender() {
    }

    public static void sendDataToPhone(Context context, String key, Object object) {
        sendData(context, key, object);
    }

    /**
     * Settings travel as a DataMap under the settings path. TypeUtil.saveObject decides how the
     * value is stored under the key.
     */
    public static void sendData(Context context, String key, Object object) {
        DataMap dataMap = new DataMap();
        TypeUtil.saveObject(dataMap, key, object);
        WearConnectionHelper.getInstance(true).sendDataMapAsync(context, dataMap, "/walker_wear_settings_data");
    }

    public static void sendDataMap(Context context, DataMap dataMap) {
        WearConnectionHelper.getInstance(true).sendDataMapAsync(context, dataMap, "/walker_wear_settings_data");
    }

    public static void startWatchFaceActionDataMap(Context context) {
        // Start and stop carry an empty DataMap; the path alone identifies the command.
        WearConnectionHelper.getInstance(true).sendMessageAsync(context, new DataMap(), "/walker_wear_start_watchface");
    }

    public static void stopWatchFaceActionDataMap(Context context) {
        WearConnectionHelper.getInstance(true).sendMessageAsync(context, new DataMap(), "/walker_wear_stop_watchface");
    }

    public static void sendGoogleFitDataToWear(Context context, DataMap dataMap) {
        // Data payloads going to the watch use getInstance(false), while requests and settings use
        // getInstance(true).
        WearConnectionHelper.getInstance(false).sendMessageAsync(context, dataMap, "/walker_wear_google_fit_data");
    }

    public static void sendWeatherDataToWear(Context context, String jsonWeatherData) {
        DataMap dataMap = new DataMap();
        // The receiver reads the JSON under this exact key.
        TypeUtil.saveObject(dataMap, "WEATHER_DATA", jsonWeatherData);

        WearConnectionHelper.getInstance(false).sendMessageAsync(context, dataMap, "/walker_wear_weather_data");
    }

    public static void sendCryptoDataToWear(Context context, String jsonWeatherData) {
        DataMap dataMap = new DataMap();
        TypeUtil.saveObject(dataMap, "CRYPTO_DATA", jsonWeatherData);

        WearConnectionHelper.getInstance(false).sendMessageAsync(context, dataMap, "/walker_wear_crypto_data");
    }

    public static void sendRequestForGoogleFitData(Context context) {
        DataMap dataMap = new DataMap();
        WearConnectionHelper.getInstance(true).sendMessageAsync(context, dataMap, "/walker_wear_request_google_fit");
    }

    public static void sendRequestForWeatherData(Context context) {
        WearConnectionHelper.getInstance(true).sendMessageAsync(context, new DataMap(), "/walker_wear_request_weather");
    }

    public static void sendRequestToOpenSettingsInPhone(Context context) {
        WearConnectionHelper.getInstance(true).sendMessageAsync(context, new DataMap(), "/walker_wear_open_settings_on_phone");
    }

    public static void sendBatterLevelRequest(Context context) {
        WearConnectionHelper.getInstance(true).sendMessageAsync(context, new DataMap(), "/walker_wear_phone_battery_data");
    }

    public static void sendRequestToOpenWearStore(Context context) {
        // Builds a view intent for this app's store page and starts it on a connected remote
        // device, not on the local one.
        RemoteActivityHelper remoteActivityHelper = new RemoteActivityHelper(context, REMOTE_EXECUTOR);
        String packageName = context.getPackageName();
        String googleAppPlayStoreLink = "http://play.google.com/store/apps/details?id=";
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .addCategory(Intent.CATEGORY_BROWSABLE)
                .setData(Uri.parse(googleAppPlayStoreLink + packageName));
        remoteActivityHelper.startRemoteActivity(intent);
    }
}
