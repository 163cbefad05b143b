// Stand-in for the DP drama SDK's widget factory.
package com.bytedance.sdk.dp;

import java.util.List;

public interface IDPWidgetFactory {
    interface DramaCallback {
        void onError(int code, String msg);

        void onSuccess(List<? extends DPDrama> dramas);
    }

    void requestDrama(List<Long> ids, DramaCallback callback);

    IDPWidget createDramaDetail(DPWidgetDramaDetailParams params);

    IDPWidget createDraw(DPWidgetDrawParams params);
}
