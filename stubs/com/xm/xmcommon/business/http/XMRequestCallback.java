// Stand-in for the XM SDK's HTTP callback: the response body, or why the request failed.
package com.xm.xmcommon.business.http;

public abstract class XMRequestCallback {
    public abstract void onSuccess(String result);

    public abstract void onFailure(String msg);
}
