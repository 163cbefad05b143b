/*
 * Copies this module's metadata entries into static fields whenever the configuration changes,
 * then uses those fields when the component is created. onConfigChanged fills the fields and runs
 * AdConfigInitializer. onCreate saves one SDK id to shared preferences and starts the ad
 * initializers with the stored settings. onCreate reads whatever the last onConfigChanged stored.
 * If that has not run, the strings are null and debugMode is false.
 */
package ad.popup;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;

import org.json.JSONObject;

import ad.sdk.config.AdConfigInitializer;
import app.component.base.ModuleComponent;
import app.core2.SdkInitializer;

public class AdConfig extends ModuleComponent {


    public static boolean debugMode;
    public static String appKey;
    public static String appCQid;
    public static String appTypeId;
    public static String gdtAppId;
    public static String csjAppId;
    public static String csjAppLogId;
    public static String baiduAppId;
    public static String defaultUpdate;
    /**
     * Passes the tag and text to AdConfigInitializer.log unchanged.
     */
    public static void log(String tag, String str){
        AdConfigInitializer.log(tag,str);
    }

    /**
     * Writes a JSON object holding the Baidu id under the key LAST_SDK_APP_IDS. Any failure is
     * printed and swallowed, so creation continues. org.json drops a key whose value is null, so a
     * missing id is stored as "{}".
     */
    private void saveLastSdkIds(Context context){
        try {

            JSONObject appIds = new JSONObject();
            appIds.put("baidusdk",baiduAppId);
            new SharedPrefsStore().putString(context,"LAST_SDK_APP_IDS",appIds.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAttach(Context context) {
        SdkInitializer.INSTANCE.initJLibrary(context);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        saveLastSdkIds(getContext());
        AdSettings adSettings = AdSettings.INSTANCE;
        adSettings.setDefaultUpdate(defaultUpdate);
        // Both initializers cast getContext() to Application, so the component must be attached to
        // the Application itself or this throws ClassCastException.
        AdSdkInitializer.INSTANCE.init((Application) getContext(), new XmParamProvider(),adSettings.getTypes(), debugMode);
        AdSdkManager.getInstance().init((Application) getContext());
    }

    @Override
    public boolean isReady() {
        return super.isReady();
    }

    @Override
    public void onConfigChanged() {
        super.onConfigChanged();
        ArrayMap<String, String> map = getMetaData();
        // TextUtils.equals accepts null, so a missing map or DEBUG entry gives false. Only the
        // exact value "DEBUG" turns debug mode on.
        debugMode = map != null && TextUtils.equals(map.get("DEBUG"), "DEBUG");
        // Without metadata every id becomes "". A map lacking a key still yields null, not "".
        appCQid = map != null ? map.get("APP_C_QID") : "";
        appTypeId = map != null ? map.get("APP_TYPE_ID") : "";
        gdtAppId = map != null ? map.get("GDT_APP_ID") : "";
        csjAppId = map!= null ? map.get("CSJ_APP_ID") : "";
        csjAppLogId = map!= null ? map.get("CSJ_APP_LOG_ID") : "";
        baiduAppId = map!= null ? map.get("BD_APP_ID") : "";
        defaultUpdate = map!= null ? map.get("AD_DEFAULT_UPDATE") : "";
        AdConfigInitializer.init(getContext());
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
