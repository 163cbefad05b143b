/*
 * Holds typed references to the drama info item layout: a cover image, an unlock container, an
 * index text and a border view, all inside a ConstraintLayout root. Both inflate overloads funnel
 * into bind, which resolves the four children in a fixed order. It returns the object only if
 * every child exists, and otherwise throws before any object is built. The fields are final, so a
 * binding stays tied to the view tree it was made from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixrarix.dj.zhuzhu.R;

public final class DramaInfoItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final LinearLayout unlockLayout;

  @NonNull
  public final TextView dramaIndexText;

  /**
   * Typed only as View, so any widget carrying this ID satisfies the lookup.
   */
  @NonNull
  public final View selectedBorder;

  private DramaInfoItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView coverImage,
      @NonNull LinearLayout unlockLayout, @NonNull TextView dramaIndexText,
      @NonNull View selectedBorder) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.unlockLayout = unlockLayout;
    this.dramaIndexText = dramaIndexText;
    this.selectedBorder = selectedBorder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DramaInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container, so a caller that adds it
    // somewhere itself must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DramaInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_item_drama_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DramaInfoItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.iv_cover_img;
      ImageView coverImage = rootView.findViewById(id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.ll_unlock;
      LinearLayout unlockLayout = rootView.findViewById(id);
      if (unlockLayout == null) {
        break missingId;
      }

      id = R.id.tv_drama_current_index;
      TextView dramaIndexText = rootView.findViewById(id);
      if (dramaIndexText == null) {
        break missingId;
      }

      id = R.id.v_selected_border;
      View selectedBorder = rootView.findViewById(id);
      if (selectedBorder == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; a root of another type fails
      // here with a ClassCastException even though every child was found.
      return new DramaInfoItemBinding((ConstraintLayout) rootView, coverImage, unlockLayout,
          dramaIndexText, selectedBorder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
