// Stand-in for luckycat's task-tab callback.
package com.bytedance.ug.sdk.luckycat.api.callback;

public interface ITaskTabCallback {
    void onWebViewShow();

    void onClose();
}
