/*
 * Binds the login guide panel's views to typed fields under a RelativeLayout root. Both inflate
 * methods end in bind, which looks up eight ids in fixed order and throws with the resource name
 * of the first one absent.
 */
package app.user.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welvilia.ixdatra.user.R;
import com.welvilia.ui.RectangleCheckBox;

public final class LayoutLoginGuideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView privacy;

  @NonNull
  public final TextView service;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvTint;

  /**
   * Found under id v_checkbox, the same id name the login screen uses; lookups are scoped to this
   * root, so the two do not clash.
   */
  @NonNull
  public final RectangleCheckBox vCheckbox;

  private LayoutLoginGuideBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivClose,
      @NonNull LinearLayout ll, @NonNull LinearLayout llContent, @NonNull TextView privacy,
      @NonNull TextView service, @NonNull TextView tvLogin, @NonNull TextView tvTint,
      @NonNull RectangleCheckBox vCheckbox) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ll = ll;
    this.llContent = llContent;
    this.privacy = privacy;
    this.service = service;
    this.tvLogin = tvLogin;
    this.tvTint = tvTint;
    this.vCheckbox = vCheckbox;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoginGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoginGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent only supplies layout params; addView then attaches when
    // asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_login_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoginGuideBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before every lookup, so on break it holds the id of the first absent view, and
    // later ids go unchecked.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = rootView.findViewById(id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.privacy;
      TextView privacy = rootView.findViewById(id);
      if (privacy == null) {
        break missingId;
      }

      id = R.id.service;
      TextView service = rootView.findViewById(id);
      if (service == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = rootView.findViewById(id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_tint;
      TextView tvTint = rootView.findViewById(id);
      if (tvTint == null) {
        break missingId;
      }

      id = R.id.v_checkbox;
      // Declared as RectangleCheckBox; a view of another type under this id fails the assignment
      // with ClassCastException.
      RectangleCheckBox vCheckbox = rootView.findViewById(id);
      if (vCheckbox == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast.
      return new LayoutLoginGuideBinding((RelativeLayout) rootView, ivClose, ll, llContent,
          privacy, service, tvLogin, tvTint, vCheckbox);
    }
    // getResourceName yields the package:type/entry name used in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
