// Stand-in for the Shanyan one-key sign-in SDK's page-open listener: 1000 when the page opened.
package com.chuanglan.shanyan_sdk.listener;

public interface OpenLoginAuthListener {
    void getOpenLoginAuthStatus(int code, String result);
}
