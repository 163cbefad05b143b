/*
 * Supplies DefaultLoadingView with its empty, error and loading child views and drives the loading
 * animation. The create methods build each child with createDefaultLP params. createLoadingView
 * also stores the PAGView in loadingAnim, which startProgress and stopProgress then play and stop,
 * so those two do nothing until it has run. Reload taps reach onClick, which calls refresh to
 * switch to the loading state and ask dataRetryHandler to fetch again. A pull on the empty view
 * asks the same handler directly.
 */
package app.ui.listload;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.commonx.uix.data.DefaultLoadingView;
import com.welvilia.ui.R;

import request.core.ApiRequest;
import request.core.AppContextHolder;
import request.core.NetworkErrorStrings;
import app.base.util.TextChecks;
import app.base.util.Views;
import app.base.widget.load.EmptyStateView;
import app.base.widget.load.ErrorStateView;
import app.base.widget.load.RefreshLayout;
import app.base.widget.load.RefreshStyles;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import org.libpag.PAGView;

/**
 * 默认实现的内容加载视图
 *
 * 如果需要其他形式的界面,可以实现自己的{@link app.base.widget.load.LoadingStateView}
 *
 * {@link PtrFrameLayout}
 * {@link ListLoadViews}
 * {@link app.base.widget.load.LoadingStateView}
 */
public class ListLoadView extends DefaultLoadingView {

    public CharSequence emptyMessage;
    @DrawableRes
    public int emptyIconRes;
    public PAGView loadingAnim;
    public boolean allValidRefresh;

    public ListLoadView(Context context) {
        // Falls back to the loading_empty string and the ic_default_empty icon for the empty view.
        this(context, context.getString(R.string.loading_empty), R.mipmap.ic_default_empty);
    }

    public ListLoadView(Context context, CharSequence emptyMessage, @DrawableRes int emptyIcon) {
        super(context);
        this.emptyMessage = emptyMessage;
        this.emptyIconRes = emptyIcon;
    }

    /**
     * Leaves emptyMessage null and emptyIconRes 0, so createEmptyView gets no text or icon unless
     * the fields are set first.
     */
    public ListLoadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public View createEmptyView() {
        EmptyView emptyView = new EmptyView(this.getContext());
        emptyView.titleView.setText(this.emptyMessage);
        emptyView.iconView.setImageResource(this.emptyIconRes);
        emptyView.setLayoutParams(createDefaultLP());
        return emptyView;
    }

    @Override
    public View createErrorView() {
        ErrorView errorView = new ErrorView(this.getContext());
        errorView.setLayoutParams(createDefaultLP());
        // Taps on the reload button go to this view's onClick, which always refreshes for that id.
        errorView.reloadButton.setOnClickListener(this);
        return errorView;
    }

    @Override
    public View createLoadingView() {

        // Inflated with no parent, so the root's XML layout params are not applied and
        // createDefaultLP supplies them.
        View loadingView = inflate(getContext(), R.layout.base_load_view_loading, null);
        loadingView.setLayoutParams(createDefaultLP());
        loadingAnim = (PAGView) Views.find(loadingView, R.id.pag_loading);
        loadingAnim.setRepeatCount(0);
        loadingAnim.setPath("assets://loading.pag");
        return loadingView;
    }

    @Override
    public void startProgress() {
        if (loadingAnim != null){
            if (!loadingAnim.isPlaying()) {
                loadingAnim.play();
            }
        }

    }

    @Override
    public void stopProgress() {
        if (loadingAnim != null){
            if (loadingAnim.isPlaying()){
                loadingAnim.stop();
            }
        }
    }

    /**
     * Not static, so the pull handler reads the enclosing view's canPTRWhenEmpty and
     * dataRetryHandler at the moment of each pull.
     */
    public class EmptyView extends RefreshLayout implements EmptyStateView {
        private TextView titleView;
        private ImageView iconView;

        public EmptyView(Context context) {
            super(context);
            RefreshStyles.apply(this);
            this.setPtrHandler(new PtrHandler() {
                @Override
                public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                    return canPTRWhenEmpty;
                }

                @Override
                public void onRefreshBegin(PtrFrameLayout frame) {
                    // Retries without calling setLoadingState, so the empty view stays on screen
                    // with the refresh header until onEmpty ends it.
                    if (dataRetryHandler != null) {
                        dataRetryHandler.doDataRetry();
                    }
                }
            });
            View emptyView = ViewGroup.inflate(getContext(), R.layout.base_load_view_empty, null);
            this.setBackgroundColor(getResources().getColor(R.color.backgroundColorFA));
            this.titleView = (TextView) Views.find(emptyView, R.id.tv_title);
            this.iconView = (ImageView) Views.find(emptyView, R.id.iv_empty);
            this.addView(emptyView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Called by hand because the layout is built in code rather than inflated from XML, so
            // the pull-to-refresh base can pick up its header and content children.
            onFinishInflate();
        }

        @Override
        public void onEmpty() {
            refreshComplete();
        }
    }

    public static class ErrorView extends LinearLayout implements ErrorStateView {
        private TextView titleView;
        private ImageView iconView;
        public TextView reloadButton;
        public String errorMsg;

        public ErrorView(Context context) {
            super(context);
            setOrientation(VERTICAL);
            inflate(context, R.layout.base_load_view_error, this);
            this.setBackgroundColor(getResources().getColor(R.color.backgroundColorFA));
            this.titleView = (TextView) Views.find(this, R.id.tv_title);
            this.iconView = (ImageView) Views.find(this, R.id.iv_empty);
            this.reloadButton = (TextView) Views.find(this, R.id.tv_reload);
        }

        @Override
        public void onError(ApiRequest.ApiError apiError) {
            // Non-data errors use the network text for the code. Data errors use errorMsg if not
            // blank, then the error's own message if not empty, then a fallback with the code, so
            // code 500 with neither shows text ending in 500.
            String title = "";
            // 非类型2时显示网络错误文案
            if (apiError.getType() != ApiRequest.ApiError.TYPE_DATA){
                NetworkErrorStrings errors = AppContextHolder.getInstance().getErrorStrings();
                title = errors.stringOfNetorkError(apiError.getCode());
            }else {
                if (TextChecks.isNotBlank(errorMsg)){
                    title = errorMsg;
                }else {
                    if (TextChecks.isNotEmpty(apiError.getMessage())) {
                        title = apiError.getMessage();
                    }else {
                        title = "未知错误: " + apiError.getCode();
                    }
                }
            }

            this.titleView.setText(title);
        }

        /**
         * Must be set before onError runs to take effect, and only data-type errors use it.
         */
        public void setErrorMsg(String errorMsg) {
            this.errorMsg = errorMsg;
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks from any view other than the reload button refresh only when allValidRefresh is
        // true.
        if (v.getId() == R.id.tv_reload || allValidRefresh) {
            refresh();
        }
    }

    public void refresh() {
        // Without a retry handler nothing happens; otherwise the loading state is shown first so
        // the loading view is up while the retry runs.
        if (dataRetryHandler != null) {
            setLoadingState();
            dataRetryHandler.doDataRetry();
        }
    }

    public void setAllValidRefresh(boolean valid) {
        this.allValidRefresh = valid;
    }
}
