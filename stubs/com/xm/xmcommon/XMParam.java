// Stand-in for the XM common-params SDK's parameter reader: app version, channel (qid), device and
// user ids, and the common parameter maps sent with requests. Device ids this host cannot read
// (IMEI, OAID, AAID) are empty; the device id (muid) is made once and kept.
package com.xm.xmcommon;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.text.TextUtils;

import com.xm.xmcommon.base.XMGlobal;
import com.xm.xmcommon.interfaces.impl.DefaultCustomParams;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public final class XMParam {
    private static final String PREFS = "xm_common_params";

    private XMParam() {
    }

    private static SharedPreferences prefs() {
        return XMGlobal.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static DefaultCustomParams custom() {
        XMCommonConfig config = XMCommonManager.getInstance().getConfig();
        return config != null && config.customParams != null ? config.customParams : new DefaultCustomParams();
    }

    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }

    private static PackageInfo packageInfo() {
        Context context = XMGlobal.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getAppSmallVer() {
        PackageInfo info = packageInfo();
        return info == null ? "" : orEmpty(info.versionName);
    }

    @SuppressWarnings("deprecation")
    public static String getAppSmallVerInt() {
        PackageInfo info = packageInfo();
        return info == null ? "" : String.valueOf(info.versionCode);
    }

    public static String getAppQid() {
        XMCommonConfig config = XMCommonManager.getInstance().getConfig();
        return config == null ? "" : orEmpty(config.appQid);
    }

    /** The qid without its sub-channel suffix (what follows the first '_'). */
    public static String getCleanAppQid() {
        String qid = getAppQid();
        int cut = qid.indexOf('_');
        return cut < 0 ? qid : qid.substring(0, cut);
    }

    /** The qid the app was first started with, kept from then on; null while none is known. */
    public static synchronized String getSrcqid() {
        String src = prefs().getString("srcqid", null);
        if (src == null && !TextUtils.isEmpty(getAppQid())) {
            src = getAppQid();
            prefs().edit().putString("srcqid", src).apply();
        }
        return src;
    }

    public static synchronized String getMuid() {
        String muid = prefs().getString("muid", null);
        if (muid == null) {
            muid = UUID.randomUUID().toString().replace("-", "");
            prefs().edit().putString("muid", muid).apply();
        }
        return muid;
    }

    public static String getIme() {
        return "";
    }

    public static String getOAID() {
        return "";
    }

    public static String getAAID() {
        return "";
    }

    public static String getAccid() {
        return orEmpty(custom().getAccid());
    }

    /** "1" while no account is signed in. */
    public static String getIstourist() {
        return TextUtils.isEmpty(getAccid()) ? "1" : "0";
    }

    public static String getUserInfo() {
        DefaultCustomParams custom = custom();
        try {
            return new JSONObject()
                    .put("accid", orEmpty(custom.getAccid()))
                    .put("token", orEmpty(custom.getLoginToken()))
                    .put("regts", orEmpty(custom.getRegisterTime()))
                    .toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** App and device parameters. */
    public static Map<String, String> getAppCommonParamMap() {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("appqid", getAppQid());
        map.put("cleanappqid", getCleanAppQid());
        map.put("apptypeid", appTypeId());
        map.put("appver", getAppSmallVer());
        map.put("appverint", getAppSmallVerInt());
        map.put("os", "Android");
        map.put("osversion", Build.VERSION.RELEASE == null ? "" : Build.VERSION.RELEASE);
        map.put("device", Build.MODEL == null ? "" : Build.MODEL);
        map.put("devicebrand", Build.BRAND == null ? "" : Build.BRAND);
        map.put("muid", getMuid());
        map.put("imei", getIme());
        map.put("oaid", getOAID());
        map.put("aaid", getAAID());
        String src = getSrcqid();
        if (src != null) map.put("srcqid", src);
        return map;
    }

    /** User parameters: the signed-in account and what the app adds. */
    public static Map<String, String> getSecondAppCommonParamMap() {
        DefaultCustomParams custom = custom();
        Map<String, String> map = new LinkedHashMap<>();
        map.put("accid", orEmpty(custom.getAccid()));
        map.put("istourist", getIstourist());
        map.put("token", orEmpty(custom.getLoginToken()));
        map.put("regts", orEmpty(custom.getRegisterTime()));
        Map<String, String> extra = custom.getExtraUserInfoMap();
        if (extra != null) map.putAll(extra);
        return map;
    }

    private static String appTypeId() {
        XMCommonConfig config = XMCommonManager.getInstance().getConfig();
        return config == null ? "" : orEmpty(config.appTypeId);
    }
}
