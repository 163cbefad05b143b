// Stand-in for luckycat's task-tab page handle.
package com.bytedance.ug.sdk.luckycat.api.view;

import androidx.fragment.app.Fragment;

import com.bytedance.ug.sdk.luckycat.api.callback.ITaskTabCallback;

public interface ITaskTabFragment {
    void setTaskTabCallback(ITaskTabCallback callback);

    Fragment getFragment();

    void onTabVisible();

    void onTabInvisible();
}
