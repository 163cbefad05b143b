/*
 * Binds a checkbox layout whose children are inflated straight into a given parent, so the
 * binding's root is that parent. Its one required child is the ImageView iv_cb.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ixrarix.dj.zhuzhu.R;

/**
 * A {@link ViewBinding} implementation for {@code view_request_permission_checkbox.xml}.
 */
@SuppressWarnings("unused")
public final class PermissionCheckboxBinding implements ViewBinding {
  @NonNull
  private final View root;

  @NonNull
  public final ImageView checkIcon;

  private PermissionCheckboxBinding(@NonNull View root, @NonNull ImageView checkIcon) {
    this.root = root;
    this.checkIcon = checkIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static PermissionCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // inflate with a non-null parent and no attach flag attaches the new views to parent, and bind
    // then searches parent for iv_cb. Unlike the other bindings, there is no inflate without a
    // parent.
    inflater.inflate(R.layout.view_request_permission_checkbox, parent);
    return bind(parent);
  }

  @NonNull
  public static PermissionCheckboxBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_cb;
      ImageView checkIcon = rootView.findViewById(id);
      if (checkIcon == null) {
        break missingId;
      }

      return new PermissionCheckboxBinding(rootView, checkIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
