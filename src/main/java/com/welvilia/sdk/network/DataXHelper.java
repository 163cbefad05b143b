/*
 * Turns separate request parts into an ApiRequest. The domain and host are wrapped in a HOSTURL
 * object made at run time, the app's HostProvider turns that into a base URL, and uri is appended
 * to it. Headers are copied, and any cookies are folded into a single Cookie header before the
 * request is constructed.
 */
package com.welvilia.sdk.network;

import com.commonx.dataminer.annotation.HOSTURL;

import java.lang.annotation.Annotation;
import java.util.LinkedHashMap;
import java.util.Map;

import request.core.ApiRequest;
import request.core.AppContextHolder;

/**
 * Builds an {@link ApiRequest} without an ApiService interface, for calls to other sites.
 */
public final class DataXHelper {

    private DataXHelper() {
    }

    /**
     * @param method  "GET" sends the params as query, anything else as a form POST
     * @param host    base URL, resolved for the domain by the app's HostProvider like @HOSTURL
     * @param uri     appended to the resolved host
     * @param cookies sent as one Cookie header
     * @param tag     not used by the request itself
     * @param dataType the body is parsed into this with Gson
     */
    public static ApiRequest create(String method, final String host, String uri, Map<String, String> params,
                                    Map<String, String> headers, Map<String, String> cookies, String tag,
                                    final String domain, Class<?> dataType, ApiRequest.ApiCallback callback) {
        // An annotation type can be implemented like any interface, so getHost receives the same
        // kind of object an annotated method would supply; a null domain or host becomes an empty
        // string.
        HOSTURL hostUrl = new HOSTURL() {
            @Override
            public String domain() {
                return domain == null ? "" : domain;
            }

            @Override
            public String uri() {
                return host == null ? "" : host;
            }

            @Override
            public Class<? extends Annotation> annotationType() {
                // Reports HOSTURL as its type, so code that checks annotationType treats this
                // object like the real annotation.
                return HOSTURL.class;
            }
        };
        // A copy, so the caller's header map is never changed; the given headers keep their order.
        Map<String, String> allHeaders = headers == null ? new LinkedHashMap<>() : new LinkedHashMap<>(headers);
        if (cookies != null && !cookies.isEmpty()) {
            StringBuilder cookie = new StringBuilder();
            for (Map.Entry<String, String> e : cookies.entrySet()) {
                // Entries are joined in the map's iteration order: {sid=1, lang=en} gives "sid=1;
                // lang=en". Values are not escaped.
                if (cookie.length() > 0) cookie.append("; ");
                cookie.append(e.getKey()).append('=').append(e.getValue());
            }
            // Replaces any Cookie header the caller passed in headers.
            allHeaders.put("Cookie", cookie.toString());
        }
        // Plain concatenation with no separator: a base ending in "/api" with uri "/list" gives
        // ".../api/list", and a null uri appends the text "null".
        String url = AppContextHolder.getHostProvider().getHost(hostUrl) + uri;
        return new ApiRequest(method, url, params, allHeaders, dataType, callback);
    }
}
