// Stand-in for the Shanyan one-key sign-in SDK's result listener: 1000 with {"token":...} when the
// user signs in, 1011 when the user leaves the page.
package com.chuanglan.shanyan_sdk.listener;

public interface OneKeyLoginListener {
    void getOneKeyLoginStatus(int code, String result);
}
