/*
 * Finds the icon, title, description and divider line of a setting row after view_setting_item is
 * merged into the row view. inflate merges into the given parent and binds that parent, so the row
 * view is both container and root. bind fails on the first of the four ids it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ixrarix.dj.zhuzhu.R;

/**
 * Binds view_setting_item, a merge layout inflated into the SettingItemView itself; the root is that view.
 */
public final class ViewSettingItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final View baseline;

  private ViewSettingItemBinding(@NonNull View rootView, @NonNull ImageView ivIcon, @NonNull TextView tvTitle, @NonNull TextView tvDes, @NonNull View baseline) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvTitle = tvTitle;
    this.tvDes = tvDes;
    this.baseline = baseline;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects null from Java callers before inflating, since a merge layout cannot be inflated
    // without a parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The merge layout is inflated into parent, and the lookups then search parent.
    inflater.inflate(R.layout.view_setting_item, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewSettingItemBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so after a break it holds the first id not found, and the
    // later ones are skipped.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView tvDes = rootView.findViewById(id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.baseline;
      // Held as a plain View, so a view of any type with this id passes.
      View baseline = rootView.findViewById(id);
      if (baseline == null) {
        break missingId;
      }

      return new ViewSettingItemBinding(rootView, ivIcon, tvTitle, tvDes, baseline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throws with the resource name rather than the raw id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
