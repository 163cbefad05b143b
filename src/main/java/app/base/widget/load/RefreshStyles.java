/*
 * One static call sets a refresh layout's header, resistance, trigger distance and closing
 * timings.
 */
package app.base.widget.load;

import app.ui.listload.HeaderView;

/** Gives a refresh layout the app's header (the looping animation) and its pull settings. */
public final class RefreshStyles {

    private RefreshStyles() {
    }

    public static void apply(RefreshLayout layout) {
        HeaderView header = new HeaderView(layout.getContext());
        layout.setHeaderView(header);
        layout.addPtrUIHandler(header);
        layout.setResistance(1.7f);
        // A refresh triggers at 1.2 header heights of pull; for example, a 100 px header needs 120
        // px.
        layout.setRatioOfHeaderHeightToRefresh(1.2f);
        layout.setDurationToClose(200);
        layout.setDurationToCloseHeader(300);
        layout.setKeepHeaderWhenRefresh(true);
        // False means the refresh starts when the user releases, not as soon as the pull reaches
        // the trigger distance.
        layout.setPullToRefresh(false);
    }
}
