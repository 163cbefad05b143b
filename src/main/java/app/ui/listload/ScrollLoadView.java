/*
 * Variant of ListLoadView that swaps in listload layouts and a scrollable error view, keeping the
 * parent's fields, progress control, onClick and refresh. The empty view is a pull-to-refresh
 * layout whose pull asks the enclosing view's dataRetryHandler to retry. The error view's reload
 * button is wired back to the inherited onClick.
 */
package app.ui.listload;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.welvilia.ui.R;

import request.core.ApiRequest;
import request.core.AppContextHolder;
import request.core.NetworkErrorStrings;
import app.base.util.Views;
import app.base.widget.load.EmptyStateView;
import app.base.widget.load.ErrorStateView;
import app.base.widget.load.RefreshLayout;
import app.base.widget.load.RefreshStyles;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import org.libpag.PAGView;

/**
 * 错误视图基于NestedScrollView实现的加载视图
 */
public class ScrollLoadView extends ListLoadView {

    /**
     * Uses the parent's default empty text and icon.
     */
    public ScrollLoadView(Context context) {
        super(context);
    }

    public ScrollLoadView(Context context, CharSequence emptyMessage, int emptyIcon) {
        super(context, emptyMessage, emptyIcon);
    }

    @Override
    public View createEmptyView() {
        // Same steps as the parent's createEmptyView, but with ScrollEmptyView and its layout.
        ScrollEmptyView emptyView = new ScrollEmptyView(this.getContext());
        emptyView.titleView.setText(this.emptyMessage);
        emptyView.iconView.setImageResource(this.emptyIconRes);
        emptyView.setLayoutParams(createDefaultLP());
        return emptyView;
    }

    @Override
    public View createErrorView() {
        ScrollErrorView errorView = new ScrollErrorView(this.getContext());
        errorView.setLayoutParams(createDefaultLP());
        errorView.reloadButton.setOnClickListener(this);
        return errorView;
    }

    @Override
    public View createLoadingView() {
        // Same as the parent's loading view except for the base_listload_view_loading layout;
        // loadingAnim is still set here so the inherited startProgress and stopProgress can drive
        // it.
        View loadingView = inflate(getContext(), R.layout.base_listload_view_loading, null);
        loadingView.setLayoutParams(createDefaultLP());
        loadingAnim = (PAGView) Views.find(loadingView, R.id.pag_loading);
        loadingAnim.setRepeatCount(0);
        loadingAnim.setPath("assets://loading.pag");
        return loadingView;
    }

    /**
     * Static, so it reaches nothing on the enclosing view; reload taps get there only through the
     * listener createErrorView sets.
     */
    public static class ScrollErrorView extends NestedScrollView implements ErrorStateView {
        private TextView titleView;
        private ImageView iconView;
        public TextView reloadButton;

        public ScrollErrorView(Context context) {
            super(context);
            inflate(context, R.layout.base_listload_view_error, this);
            setBackgroundColor(getResources().getColor(R.color.backgroundColorFA));
            this.titleView = (TextView) Views.find(this, R.id.tv_title);
            this.iconView = (ImageView) Views.find(this, R.id.iv_empty);
            this.reloadButton = (TextView) Views.find(this, R.id.tv_reload);
        }

        @Override
        public void onError(ApiRequest.ApiError apiError) {
            // Every error type shows the network error text for the error's code; there is no
            // errorMsg or message fallback as in ListLoadView.ErrorView.
            NetworkErrorStrings errors = AppContextHolder.getInstance().getErrorStrings();
            this.titleView.setText(errors.stringOfNetorkError(apiError.getCode()));
        }
    }

    /**
     * Not static, so each pull reads the enclosing view's current canPTRWhenEmpty and
     * dataRetryHandler.
     */
    public class ScrollEmptyView extends RefreshLayout implements EmptyStateView {
        public TextView titleView;
        public ImageView iconView;

        public ScrollEmptyView(Context context) {
            super(context);
            RefreshStyles.apply(this);
            setPtrHandler(new PtrHandler() {
                @Override
                public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                    return canPTRWhenEmpty;
                }

                @Override
                public void onRefreshBegin(PtrFrameLayout frame) {
                    if (dataRetryHandler != null) {
                        dataRetryHandler.doDataRetry();
                    }
                }
            });
            View emptyView = ViewGroup.inflate(getContext(), R.layout.base_listload_view_empty, null);
            // The background goes on the inflated child, not on the refresh layout itself.
            emptyView.setBackgroundColor(getResources().getColor(R.color.backgroundColorFA));
            this.titleView = (TextView) Views.find(emptyView, R.id.tv_title);
            this.iconView = (ImageView) Views.find(emptyView, R.id.iv_empty);
            this.addView(emptyView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Called by hand since the layout is built in code, so the pull-to-refresh base can
            // find its children.
            onFinishInflate();
        }

        @Override
        public void onEmpty() {
            // Ends the pull-to-refresh started by a pull on this view.
            refreshComplete();
        }
    }
}
