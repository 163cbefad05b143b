/*
 * Keeps one cached tab view per module and rebuilds it when a different Context asks for it; start
 * chains the module's start to onInit.
 */
package app.ui.base;

import android.content.Context;
import android.view.View;

import lib.base.module.BaseModule;

/**
 * A module that is also a bottom tab: its title, icon, text colour, index and tag, and the view
 * it shows, created by {@link #obtainView} once for each screen that shows it. {@link #onInit}
 * runs when the module starts (consent known); {@link #onShow} each time the tab is shown.
 */
public abstract class AppHost extends BaseModule {
    private View moduleView;

    public abstract String getTitle();

    public abstract int getIconRes();

    public abstract int getTextColorRes();

    public abstract int getTabIndex();

    public abstract String getTabTag();

    public abstract int getItemId();

    protected abstract View createView(Context context);

    /** The tab's view; null until {@link #obtainView} has created it. */
    public View getModuleView() {
        return moduleView;
    }

    public View obtainView(Context context) {
        // Identity check: a recreated activity passes a new Context and gets a fresh view, while
        // the same Context gets the cached one.
        if (moduleView == null || moduleView.getContext() != context) {
            moduleView = createView(context);
        }
        return moduleView;
    }

    public void onShow() {
    }

    public void onHide() {
    }

    public void onInit() {
    }

    @Override
    public void start() {
        super.start();
        // Runs only after the base start has finished.
        onInit();
    }
}
