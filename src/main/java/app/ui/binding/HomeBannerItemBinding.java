/*
 * Turns one banner item layout into an object holding its root ConstraintLayout and the ImageViewX
 * that shows the banner picture. The inflate overloads and bind keep the same order: inflate
 * without attaching, optionally add the view to the parent, then bind. bind checks the one
 * required child before casting the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.commonx.imageload.ImageViewX;
import com.ixrarix.dj.zhuzhu.R;

public final class HomeBannerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageViewX banner;

  private HomeBannerItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageViewX banner) {
    this.rootView = rootView;
    this.banner = banner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_home_banner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeBannerItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.iv_banner;
      // findViewById searches the root and its descendants, and the assignment relies on the view
      // found being an ImageViewX; a different class under this ID fails with a ClassCastException
      // rather than the missing-view message.
      ImageViewX banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      return new HomeBannerItemBinding((ConstraintLayout) rootView, banner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
