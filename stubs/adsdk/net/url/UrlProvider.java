// Stand-in for the ad-mediation SDK's endpoint provider: the app names the SDK's server addresses.
package adsdk.net.url;

import android.content.Context;

public interface UrlProvider {
    String getAdDataUrl(Context context);

    String getReportUrl(Context context);

    String getBatchReportUrl(Context context);

    String getTimeUrl(Context context);

    String getExterlogUrl(Context context);

    String getHbaseUrl(Context context);

    String getSphereUrl(Context context);

    String getAdFixUrl(Context context);

    String getUrecUrl(Context context);

    String getMaterialUrl(Context context);

    String getEmptyUrl(Context context);

    String getAdConfigUrl(Context context);

    String getAppListUrl(Context context);

    String getAreaCodeUrl(Context context);
}
