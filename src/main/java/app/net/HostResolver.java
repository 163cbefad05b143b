/*
 * Turns a HOSTURL annotation into a base URL for requests. The annotation's domain picks the
 * source: "native" and "polling" come from AppUrls, with the sandbox flag choosing the
 * environment, and an empty or any other domain returns the annotation's own uri. A null
 * annotation gives "".
 */
package app.net;

import android.text.TextUtils;

import com.commonx.dataminer.annotation.HOSTURL;

import app.config.AppUrls;
import network.host.HostProvider;

/**
 * 域名解析
 *
 */
public class HostResolver implements HostProvider {

    public static final String NATIVE_DOMAIN = "native";
    public static final String POLLING_DOMAIN = "polling";
    public static final String EXTERNAL_DOMAIN = "external";
    private static final String TEST_HOST = "http://test-api.service.example";
    private static final String PRODUCTION_HOST = "https://api.service.example";
    private static final String CONSOLE_HOST = "http://console-sdk-api.service.example/";
    private static final String CONSOLE_MIRROR_HOST = "https://console-sdk-api.mirror.example/";

    /**
     * Fixed at construction and passed to each AppUrls call, so one resolver always targets one
     * environment.
     */
    private boolean sandbox;


    public HostResolver(boolean sandbox) {
        this.sandbox = sandbox;
    }

    @Override
    public String getHost(HOSTURL value) {
        // Callers receive "" instead of null for a missing annotation.
        if (value == null) return "";

        final String urlString;
        String domain = value.domain();
        if (TextUtils.isEmpty(domain)) {
            urlString = value.uri();
        } else if (TextUtils.equals(domain, NATIVE_DOMAIN)) {
            urlString = AppUrls.INSTANCE.getApiUrl(sandbox);
        } else if (TextUtils.equals(domain, POLLING_DOMAIN)) {
            urlString = AppUrls.INSTANCE.getPollingUrl(sandbox);
        } else {
            urlString = value.uri();
        }
        return urlString;
    }
}
