/*
 * Footer shown while more list items load. showLoading reveals and plays the PAG animation.
 * hideLoading hides, rewinds and stops it and drops any click handling. onError does the same to
 * the animation but makes the footer tappable, so a tap shows the loading animation again and
 * calls the handler given to setOnLoadMoreRetryHandler.
 */
package app.ui.listload;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.welvilia.ui.R;

import app.base.widget.load.DataRetryHandler;
import app.base.widget.load.LoadMoreStateView;

import org.libpag.PAGView;

public class LoadMoreView extends LinearLayout implements LoadMoreStateView {

    public PAGView loadMoreAnim;

    public LoadMoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setOrientation(HORIZONTAL);
        inflate(context, R.layout.base_load_view_more, this);

        loadMoreAnim = findViewById(R.id.pag_more);
        loadMoreAnim.setRepeatCount(0);
        loadMoreAnim.setPath("assets://loading_more.pag");
    }

    private DataRetryHandler retryHandler;

    @Override
    public void setOnLoadMoreRetryHandler(DataRetryHandler handler) {
        this.retryHandler = handler;
    }

    @Override
    public void hideLoading() {
        // Clearing the listener stops a tap left over from onError from retrying once loading is
        // hidden.
        setOnClickListener(null);
        setClickable(false);
        if (loadMoreAnim != null) {
            loadMoreAnim.setVisibility(GONE);
            loadMoreAnim.setProgress(0);
            loadMoreAnim.stop();
        }
    }

    @Override
    public void showLoading() {
        setOnClickListener(null);
        if (loadMoreAnim != null) {
            // Visibility and play are applied together, so a call while already playing changes
            // nothing.
            if (!loadMoreAnim.isPlaying()) {
                loadMoreAnim.setVisibility(VISIBLE);
                loadMoreAnim.play();
            }
        }
    }

    @Override
    public void onError() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                if (retryHandler != null) {
                    retryHandler.doDataRetry();
                }
            }
        });
        if (loadMoreAnim != null) {
            loadMoreAnim.setVisibility(GONE);
            loadMoreAnim.setProgress(0);
            loadMoreAnim.stop();
        }
    }
}
