// Stand-in for commonx uix's DefaultLoadingView: the state layer over a list. It shows one of the
// loading, empty and error views that its subclass creates (each made on first use), or hides
// itself for the content.
package com.commonx.uix.data;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import app.base.widget.load.DataRetryHandler;
import app.base.widget.load.EmptyStateView;
import app.base.widget.load.ErrorStateView;
import app.base.widget.load.LoadingStateView;
import request.core.ApiRequest;

public abstract class DefaultLoadingView extends FrameLayout implements LoadingStateView, View.OnClickListener {
    protected boolean canPTRWhenEmpty;
    protected DataRetryHandler dataRetryHandler;
    private View loadingView;
    private View emptyView;
    private View errorView;

    public DefaultLoadingView(Context context) {
        super(context);
    }

    public DefaultLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract View createLoadingView();

    public abstract View createEmptyView();

    public abstract View createErrorView();

    protected LayoutParams createDefaultLP() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public void setDataRetryHandler(DataRetryHandler handler) {
        dataRetryHandler = handler;
    }

    @Override
    public void setCanPTRWhenEmpty(boolean can) {
        canPTRWhenEmpty = can;
    }

    @Override
    public void setLoadingState() {
        if (loadingView == null) loadingView = attach(createLoadingView());
        show(loadingView);
        startProgress();
    }

    @Override
    public void setEmptyState() {
        stopProgress();
        if (emptyView == null) emptyView = attach(createEmptyView());
        show(emptyView);
        if (emptyView instanceof EmptyStateView) ((EmptyStateView) emptyView).onEmpty();
    }

    @Override
    public void setErrorState(ApiRequest.ApiError error) {
        stopProgress();
        if (errorView == null) errorView = attach(createErrorView());
        show(errorView);
        if (errorView instanceof ErrorStateView) ((ErrorStateView) errorView).onError(error);
    }

    @Override
    public void setContentState() {
        stopProgress();
        show(null);
        setVisibility(GONE);
    }

    /** A click on a state view asks for the data again. */
    @Override
    public void onClick(View v) {
        if (dataRetryHandler != null) {
            setLoadingState();
            dataRetryHandler.doDataRetry();
        }
    }

    private View attach(View view) {
        if (view.getParent() == null) {
            addView(view, view.getLayoutParams() != null ? view.getLayoutParams() : createDefaultLP());
        }
        return view;
    }

    private void show(View shown) {
        setVisibility(VISIBLE);
        for (View v : new View[]{loadingView, emptyView, errorView}) {
            if (v != null) v.setVisibility(v == shown ? VISIBLE : GONE);
        }
    }
}
