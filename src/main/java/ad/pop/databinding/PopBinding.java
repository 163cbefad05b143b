/*
 * Binds the pop-up dialog layout to typed fields. inflate reads the layout and passes its root to
 * bind, which looks up the ad frame, the close button and the countdown text once and keeps them,
 * so callers use the fields instead of repeated lookups.
 */
package ad.pop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ad.pop.widget.AdFrameView;

import com.welvilia.ad.R;

/**
 * A {@link ViewBinding} implementation for {@code pop.xml}, the pop-up ad dialog.
 */
public final class PopBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final AdFrameView adPop;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView tvCountDown;

  private PopBinding(@NonNull FrameLayout root, @NonNull AdFrameView adPop,
      @NonNull ImageView close, @NonNull TextView tvCountDown) {
    this.root = root;
    this.adPop = adPop;
    this.close = close;
    this.tvCountDown = tvCountDown;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static PopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and the root is added by hand afterwards, so parent must
    // be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopBinding bind(@NonNull View rootView) {
    AdFrameView adPop = rootView.findViewById(R.id.ad_pop);
    ImageView close = rootView.findViewById(R.id.close);
    TextView tvCountDown = rootView.findViewById(R.id.tv_count_down);
    // All three views are required, so a layout that lacks any of them fails here rather than
    // later, when the view is used.
    if (adPop == null || close == null || tvCountDown == null) {
      throw new NullPointerException("Missing required view in pop.xml");
    }
    // The layout's root must be a FrameLayout, or this cast throws.
    return new PopBinding((FrameLayout) rootView, adPop, close, tvCountDown);
  }
}
