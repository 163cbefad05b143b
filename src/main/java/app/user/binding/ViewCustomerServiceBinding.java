/*
 * Binds a layout that is inflated straight into a parent, so the parent itself becomes the
 * binding's root, and exposes its close button and text view.
 */
package app.user.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.welvilia.ixdatra.user.R;

public final class ViewCustomerServiceBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvGoQq;

  private ViewCustomerServiceBinding(@NonNull View rootView, @NonNull ImageView ivClose,
      @NonNull TextView tvGoQq) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvGoQq = tvGoQq;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCustomerServiceBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Required because the layout is attached at inflation and has no root of its own to return.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, and bind then searches the parent, so the
    // parent's other children fall within the same lookup scope.
    inflater.inflate(R.layout.view_customer_service, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewCustomerServiceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_go_qq;
      TextView tvGoQq = rootView.findViewById(id);
      if (tvGoQq == null) {
        break missingId;
      }

      // No cast here: the root is kept as a plain View.
      return new ViewCustomerServiceBinding(rootView, ivClose, tvGoQq);
    }
    // Names the first absent id, as the other bindings do.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
