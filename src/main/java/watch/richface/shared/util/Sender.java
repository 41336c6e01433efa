/*
 * Static helpers that put values into a DataMap and pass it to WearConnectionHelper with a path
 * constant that tells the receiving side what the payload is. Setting values go out through
 * sendDataMapAsync on the settings path. Commands, requests and pushed weather, crypto and Google
 * Fit data go out through sendMessageAsync on their own paths. Settings, commands and requests use
 * getInstance(true), while the three data pushes use getInstance(false). One helper instead asks
 * the other device to open this app's store page through RemoteActivityHelper.
 */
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
import watch.richface.shared.settings.constants.CommonConstants;

public class Sender {

    /**
     * A single background thread is shared by every RemoteActivityHelper created here, so
     * store-open requests run in order and off the caller's thread.
     */
    private static final Executor REMOTE_EXECUTOR = Executors.newSingleThreadExecutor();

    private Sender() {
    }

    /**
     * Identical to sendData; only the name differs.
     */
    public static void sendDataToPhone(Context context, String key, Object object) {
        sendData(context, key, object);
    }

    public static void sendData(Context context, String key, Object object) {
        DataMap dataMap = new DataMap();
        // The map holds just this one key, so each call carries a single setting that the receiver
        // must read back under the same key.
        TypeUtil.saveObject(dataMap, key, object);
        WearConnectionHelper.getInstance(true).sendDataMapAsync(context, dataMap, CommonConstants.SETTINGS_DATA_PATH);
    }

    public static void sendDataMap(Context context, DataMap dataMap) {
        WearConnectionHelper.getInstance(true).sendDataMapAsync(context, dataMap, CommonConstants.SETTINGS_DATA_PATH);
    }

    public static void startWatchFaceActionDataMap(Context context) {
        // The map is empty: the path alone carries the command, as in the other request helpers
        // below.
        WearConnectionHelper.getInstance(true).sendMessageAsync(context, new DataMap(), CommonConstants.START_WATCH_FACE_PATH);
    }

    public static void stopWatchFaceActionDataMap(Context context) {
        WearConnectionHelper.getInstance(true).sendMessageAsync(context, new DataMap(), CommonConstants.STOP_WATCH_FACE_PATH);
    }

    public static void sendGoogleFitDataToWear(Context context, DataMap dataMap) {
        WearConnectionHelper.getInstance(false).sendMessageAsync(context, dataMap, CommonConstants.GOOGLE_FIT_DATA_PATH);
    }

    public static void sendWeatherDataToWear(Context context, String jsonWeatherData) {
        DataMap dataMap = new DataMap();
        // The key is a literal here, unlike the crypto payload's constant, so the receiver must
        // read exactly "WEATHER_DATA".
        TypeUtil.saveObject(dataMap, "WEATHER_DATA", jsonWeatherData);

        WearConnectionHelper.getInstance(false).sendMessageAsync(context, dataMap, CommonConstants.WEATHER_DATA_PATH);
    }

    public static void sendCryptoDataToWear(Context context, String jsonCryptoData) {
        DataMap dataMap = new DataMap();
        TypeUtil.saveObject(dataMap, CommonConstants.KEY_CRYPTO_DATA, jsonCryptoData);

        WearConnectionHelper.getInstance(false).sendMessageAsync(context, dataMap, CommonConstants.CRYPTO_DATA_PATH);
    }

    public static void sendRequestForGoogleFitData(Context context) {
        WearConnectionHelper.getInstance(true).sendMessageAsync(context, new DataMap(), CommonConstants.REQUEST_GOOGLE_FIT_PATH);
    }

    public static void sendRequestForWeatherData(Context context) {
        WearConnectionHelper.getInstance(true).sendMessageAsync(context, new DataMap(), CommonConstants.REQUEST_WEATHER_PATH);
    }

    public static void sendRequestToOpenSettingsInPhone(Context context) {
        WearConnectionHelper.getInstance(true).sendMessageAsync(context, new DataMap(), CommonConstants.OPEN_SETTINGS_ON_PHONE_PATH);
    }

    public static void sendBatterLevelRequest(Context context) {
        WearConnectionHelper.getInstance(true).sendMessageAsync(context, new DataMap(), CommonConstants.PHONE_BATTERY_PATH);
    }

    public static void sendRequestToOpenWearStore(Context context) {
        // A new helper is created on each call, but all of them share REMOTE_EXECUTOR.
        RemoteActivityHelper remoteActivityHelper = new RemoteActivityHelper(context, REMOTE_EXECUTOR);
        String packageName = context.getPackageName();
        String googleAppPlayStoreLink = "http://play.google.com/store/apps/details?id=";
        // The store link is built from this app's own package name, so the other device is pointed
        // at this same app's listing as a browsable view intent.
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .addCategory(Intent.CATEGORY_BROWSABLE)
                .setData(Uri.parse(googleAppPlayStoreLink + packageName));
        // The result of startRemoteActivity is not kept, so this method reports no outcome to its
        // caller.
        remoteActivityHelper.startRemoteActivity(intent);
    }
}
