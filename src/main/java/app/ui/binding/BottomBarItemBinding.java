/*
 * Wraps the bottom bar item layout, a RelativeLayout holding an image, a text and a tip image,
 * into an object with a typed field for each child. Callers either inflate the layout through one
 * of the inflate methods or hand an already inflated view to bind. Both paths end in bind, which
 * looks up every child and builds the object only when all of them are present. The root view is
 * kept private and exposed through getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixrarix.dj.zhuzhu.R;

public final class BottomBarItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bottomImg;

  @NonNull
  public final TextView bottomtext;

  @NonNull
  public final ImageView ivTabTip;

  private BottomBarItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView bottomImg,
      @NonNull TextView bottomtext, @NonNull ImageView ivTabTip) {
    this.rootView = rootView;
    this.bottomImg = bottomImg;
    this.bottomtext = bottomtext;
    this.ivTabTip = ivTabTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomBarItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomBarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, but attachToRoot
    // stays false. Attaching is done by hand below, so bind always receives the layout's own root
    // rather than the parent. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_bottombaritem_def, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomBarItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.bottom_img;
      ImageView bottomImg = rootView.findViewById(id);
      if (bottomImg == null) {
        break missingId;
      }

      id = R.id.bottomtext;
      TextView bottomtext = rootView.findViewById(id);
      if (bottomtext == null) {
        break missingId;
      }

      id = R.id.iv_tab_tip;
      ImageView ivTabTip = rootView.findViewById(id);
      if (ivTabTip == null) {
        break missingId;
      }

      return new BottomBarItemBinding((RelativeLayout) rootView, bottomImg, bottomtext, ivTabTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
