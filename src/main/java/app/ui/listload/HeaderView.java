package app.ui.listload;

import android.content.Context;
import android.util.AttributeSet;

import com.welvilia.ui.R;

import app.base.widget.load.RefreshHeaderView;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

import org.libpag.PAGView;

/**
 * Pull-to-refresh header whose only visible state is a looping PAG animation.
 */
public class HeaderView extends RefreshHeaderView {

    public PAGView loadingAnim;

    public HeaderView(Context context) {
        this(context, null);
    }

    public HeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(context, R.layout.base_load_view_header, this);

        loadingAnim = findViewById(R.id.pag_loading);
        loadingAnim.setRepeatCount(0);
        // A repeat count of 0 loops until onUIReset stops it.
        loadingAnim.setPath("assets://loading_more.pag");
    }

    /**
     * onUIReset stops the animation if it is running, onUIRefreshPrepare rewinds it to the first
     * frame without playing, and onUIRefreshBegin starts it if stopped.
     */
    @Override
    public void onUIReset(PtrFrameLayout frame) {
        if (loadingAnim != null){
            if (loadingAnim.isPlaying()) {
                loadingAnim.stop();
            }
        }
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        if (loadingAnim != null){
            loadingAnim.setProgress(0);
        }
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        if (loadingAnim != null) {
            if (!loadingAnim.isPlaying()) {
                loadingAnim.play();
            }
        }
    }

    /**
     * onUIRefreshComplete and onUIPositionChange leave the animation unchanged.
     */
    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {

    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean touching, byte status, PtrIndicator indicator) {

    }
}
