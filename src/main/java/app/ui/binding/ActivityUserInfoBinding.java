/*
 * Holds the info and logout rows of activity_user_info, found once by bind; inflate creates the
 * layout and passes it to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixrarix.dj.zhuzhu.R;
import com.ixrarix.dj.zhuzhu.mine.widget.MjSettingItem;

/**
 * Binds activity_user_info. The root must be a LinearLayout.
 */
public final class ActivityUserInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MjSettingItem infoItem;

  @NonNull
  public final MjSettingItem logoutItem;

  private ActivityUserInfoBinding(@NonNull LinearLayout rootView, @NonNull MjSettingItem infoItem, @NonNull MjSettingItem logoutItem) {
    this.rootView = rootView;
    this.infoItem = infoItem;
    this.logoutItem = logoutItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching happens next and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserInfoBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so when the block is left by break it names the missing row.
    // Logout is checked only if info was found.
    missingId: {
      id = R.id.item_info;
      MjSettingItem infoItem = rootView.findViewById(id);
      if (infoItem == null) {
        break missingId;
      }

      id = R.id.item_logout;
      MjSettingItem logoutItem = rootView.findViewById(id);
      if (logoutItem == null) {
        break missingId;
      }

      // Only a LinearLayout root passes this cast.
      return new ActivityUserInfoBinding((LinearLayout) rootView, infoItem, logoutItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name of the missing id, not its number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
