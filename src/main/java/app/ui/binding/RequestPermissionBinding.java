/*
 * Binds the permission request screen: a RelativeLayout root, a nested permission pager, and the
 * cancel and agree TextViews. The pager is found by R.id.pager0 and handed to
 * PermissionPagerBinding.bind, so this binding carries a full pager binding rather than a bare
 * view. Lookups run pager, cancel, agree, and the first missing one ends bind with an exception.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixrarix.dj.zhuzhu.R;

/**
 * A {@link ViewBinding} implementation for {@code activity_request_permission.xml}.
 */
@SuppressWarnings("unused")
public final class RequestPermissionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final PermissionPagerBinding pagerPermission;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView agreeButton;

  private RequestPermissionBinding(@NonNull RelativeLayout root,
      @NonNull PermissionPagerBinding pagerPermission, @NonNull TextView cancelButton,
      @NonNull TextView agreeButton) {
    this.root = root;
    this.pagerPermission = pagerPermission;
    this.cancelButton = cancelButton;
    this.agreeButton = agreeButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static RequestPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RequestPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_request_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RequestPermissionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pager0;
      View pagerPermission = rootView.findViewById(id);
      if (pagerPermission == null) {
        break missingId;
      }
      // PermissionPagerBinding.bind throws its own NullPointerException if one of the pager's
      // children is missing. It is not caught here, so that message names the pager's child, not
      // an id from this layout. The pager view must also be a NestedScrollView for that bind's
      // cast.
      PermissionPagerBinding binding_pagerPermission = PermissionPagerBinding.bind(pagerPermission);

      id = R.id.rp_cancle;
      TextView cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.rp_permission_agree;
      TextView agreeButton = rootView.findViewById(id);
      if (agreeButton == null) {
        break missingId;
      }

      return new RequestPermissionBinding((RelativeLayout) rootView, binding_pagerPermission,
          cancelButton, agreeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
