/*
 * Binds the home category item layout, a LinearLayout with a category image and a title text, into
 * an object with a typed field for each. Callers either inflate it or pass an existing view to
 * bind. bind looks the two children up in order and throws if either one is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.commonx.imageload.ImageViewX;
import com.ixrarix.dj.zhuzhu.R;

public final class HomeCategoryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageViewX categoryImage;

  @NonNull
  public final TextView categoryTitle;

  private HomeCategoryItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageViewX categoryImage, @NonNull TextView categoryTitle) {
    this.rootView = rootView;
    this.categoryImage = categoryImage;
    this.categoryTitle = categoryTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_home_category_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeCategoryItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.iv_category;
      ImageViewX categoryImage = rootView.findViewById(id);
      if (categoryImage == null) {
        break missingId;
      }

      // The title's ID is read from a different R class than the image's ID, and the layout must
      // use that same ID for this lookup to succeed.
      id = com.welvilia.ad.R.id.tv_title;
      TextView categoryTitle = rootView.findViewById(id);
      if (categoryTitle == null) {
        break missingId;
      }

      return new HomeCategoryItemBinding((LinearLayout) rootView, categoryImage, categoryTitle);
    }
    // For example, if iv_category is found but the title is not, id was last set to the title's
    // ID, so that is the name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
