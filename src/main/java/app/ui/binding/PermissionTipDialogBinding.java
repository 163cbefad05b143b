/*
 * Binds the permission-tip dialog layout: a LinearLayout root with a close icon, a permission
 * name, its description and a text for opening the permission. inflate creates the layout and bind
 * finds the four children in order, throwing on the first missing one. The layout and
 * tv_open_permission come from the fully qualified R class, while the other three ids come from
 * the R imported above.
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
import androidx.viewbinding.ViewBinding;

import com.welvilia.ad.R;

public final class PermissionTipDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView openPermissionText;

  @NonNull
  public final TextView permissionDesc;

  @NonNull
  public final TextView permissionName;

  private PermissionTipDialogBinding(@NonNull LinearLayout root, @NonNull ImageView closeIcon,
      @NonNull TextView openPermissionText, @NonNull TextView permissionDesc,
      @NonNull TextView permissionName) {
    this.root = root;
    this.closeIcon = closeIcon;
    this.openPermissionText = openPermissionText;
    this.permissionDesc = permissionDesc;
    this.permissionName = permissionName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static PermissionTipDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionTipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Fully qualified because the plain name R in this file refers to the imported class.
    View root = inflater.inflate(com.ixrarix.dj.zhuzhu.R.layout.dialog_permission_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionTipDialogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView closeIcon = rootView.findViewById(id);
      if (closeIcon == null) {
        break missingId;
      }

      // The only lookup that uses the fully qualified R class; the open-permission text in the
      // layout must carry this exact id.
      id = com.ixrarix.dj.zhuzhu.R.id.tv_open_permission;
      TextView openPermissionText = rootView.findViewById(id);
      if (openPermissionText == null) {
        break missingId;
      }

      id = R.id.tv_permission_desc;
      TextView permissionDesc = rootView.findViewById(id);
      if (permissionDesc == null) {
        break missingId;
      }

      id = R.id.tv_permission_name;
      TextView permissionName = rootView.findViewById(id);
      if (permissionName == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast; getRoot then returns it with that type.
      return new PermissionTipDialogBinding((LinearLayout) rootView, closeIcon, openPermissionText,
          permissionDesc, permissionName);
    }
    // The message names the first id that was absent; for instance, a layout without
    // tv_permission_desc stops at the third lookup and reports that one, with the fourth never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
