/*
 * Binds the first permission pager layout, whose root is a NestedScrollView, along with a
 * MjPermissionCheckBox and two agreement TextViews. bind checks cb_iphone, rp_agreementContent and
 * rp_agreementContent_4 in that order and stops at the first missing one. RequestPermissionBinding
 * also calls bind on the pager view it finds, so this class serves both as a standalone binding
 * and as a nested one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.ixrarix.dj.zhuzhu.R;
import com.ixrarix.dj.zhuzhu.requedtpermission.MjPermissionCheckBox;

/**
 * A {@link ViewBinding} implementation for {@code pager_request_permission0.xml}.
 */
@SuppressWarnings("unused")
public final class PermissionPagerBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView root;

  @NonNull
  public final MjPermissionCheckBox phoneCheckBox;

  @NonNull
  public final NestedScrollView contentScroll;

  @NonNull
  public final TextView agreementText;

  @NonNull
  public final TextView agreementContentText;

  private PermissionPagerBinding(@NonNull NestedScrollView root,
      @NonNull MjPermissionCheckBox phoneCheckBox, @NonNull NestedScrollView contentScroll,
      @NonNull TextView agreementText, @NonNull TextView agreementContentText) {
    this.root = root;
    this.phoneCheckBox = phoneCheckBox;
    this.contentScroll = contentScroll;
    this.agreementText = agreementText;
    this.agreementContentText = agreementContentText;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return root;
  }

  @NonNull
  public static PermissionPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pager_request_permission0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionPagerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cb_iphone;
      MjPermissionCheckBox phoneCheckBox = rootView.findViewById(id);
      if (phoneCheckBox == null) {
        break missingId;
      }

      // contentScroll is the root cast again, the same object as root, which is why it has no id
      // and cannot be missing. The cast fails with ClassCastException if the root is not a
      // NestedScrollView.
      NestedScrollView contentScroll = (NestedScrollView) rootView;

      id = R.id.rp_agreementContent;
      TextView agreementText = rootView.findViewById(id);
      if (agreementText == null) {
        break missingId;
      }

      id = R.id.rp_agreementContent_4;
      TextView agreementContentText = rootView.findViewById(id);
      if (agreementContentText == null) {
        break missingId;
      }

      return new PermissionPagerBinding((NestedScrollView) rootView, phoneCheckBox, contentScroll,
          agreementText, agreementContentText);
    }
    // For example, with cb_iphone and rp_agreementContent present but rp_agreementContent_4
    // absent, id ends as rp_agreementContent_4 and that name goes into the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
