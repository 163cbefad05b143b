/*
 * Wraps another AppHost and forwards its lifecycle, layout, title, color and param calls to it,
 * adding page statistics on resume and pause. On each resume or pause it looks the delegate's page
 * name up in the analytics page-title map and, only when a non-empty title is found, starts or
 * ends a page record under that title. Because both steps use the same lookup, a page that starts
 * a record also ends it. createTitleView is the one call not forwarded: it always returns null.
 */
package app.host;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;

import app.analytics.AnalyticsFacade;
import app.AppHost;

/**
 * 对AppHost进行代理的辅助类
 *
 */
public class AppHostDelegate extends AppHost {
    /**
     * The delegate must be non-null, because every forwarded call dereferences it.
     */
    public AppHostDelegate(AppHost delegate) {
        this.delegate = delegate;
    }

    /**
     * Public and not final, so the wrapped host can be swapped after construction; later calls go
     * to the new one.
     */
    public AppHost delegate;

    @Override
    public Application getHostApplication() {
        return delegate.getHostApplication();
    }

    @Override
    public void attach(Application application) {
        delegate.attach(application);
    }

    @Override
    public void onStop() {
        delegate.onStop();
    }

    @Override
    public void onResume() {
        //页面统计
        delegate.onResume();
        // Runs after the delegate's own onResume. A page name with no entry in the map gives null,
        // TextUtils.isEmpty treats that like "", and no page is started.
        AnalyticsFacade analyticsFacade = AnalyticsFacade.INSTANCE;
        String pageTitle = analyticsFacade.getPageTitleMap().get(getPageName());
        if (!TextUtils.isEmpty(pageTitle)) {
            analyticsFacade.startPage(pageTitle, false);
        }
    }

    @Override
    public void onPause() {
        //页面统计
        delegate.onPause();
        // Mirrors onResume: the delegate pauses first, then the same map lookup decides whether
        // endPage runs.
        AnalyticsFacade facade = AnalyticsFacade.INSTANCE;
        String pageTitle = facade.getPageTitleMap().get(getPageName());
        if (!TextUtils.isEmpty(pageTitle)) {
            facade.endPage(pageTitle, false);
        }
    }

    @Override
    public int getTitleColor() {
        return delegate.getTitleColor();
    }

    @Override
    public String getPageName() {
        return delegate.getPageName();
    }

    @Override
    public void onDestroy() {
        delegate.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return delegate.getLayoutId();
    }

    @Override
    public boolean onBackPressed() {
        return delegate.onBackPressed();
    }

    @Override
    public String getTitle() {
        return delegate.getTitle();
    }

    @Override
    public int getBackgroundColor() {
        return delegate.getBackgroundColor();
    }

    @Override
    public View createContentView(Context parent) {
        return delegate.createContentView(parent);
    }

    @Override
    public View createTitleView(Context parent) {
        // Never forwarded; a host seen through this wrapper supplies no title view.
        return null;
    }

    @Override
    public View getContentView() {
        return delegate.getContentView();
    }

    @Override
    public void onStart() {
        delegate.onStart();
    }

    @Override
    public ArrayMap<String, String> getParams() {
        return delegate.getParams();
    }

    @Override
    public void setParams(ArrayMap<String, String> map) {
        delegate.setParams(map);
    }
}
