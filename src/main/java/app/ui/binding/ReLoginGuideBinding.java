/*
 * Exposes the re-login guide layout, a LinearLayout holding four text views: a login action, a
 * keep-guest option, a content text and a title. Views reach this class either through inflate,
 * which builds the layout and optionally attaches it, or through bind on an existing view. bind
 * requires all four children and builds the object only after every lookup succeeds.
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

import com.ixrarix.dj.zhuzhu.R;

public final class ReLoginGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView loginButton;

  @NonNull
  public final TextView keepGuestText;

  @NonNull
  public final TextView popContentText;

  @NonNull
  public final TextView popTitleText;

  private ReLoginGuideBinding(@NonNull LinearLayout rootView, @NonNull TextView loginButton,
      @NonNull TextView keepGuestText, @NonNull TextView popContentText,
      @NonNull TextView popTitleText) {
    this.rootView = rootView;
    this.loginButton = loginButton;
    this.keepGuestText = keepGuestText;
    this.popContentText = popContentText;
    this.popTitleText = popTitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReLoginGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReLoginGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_re_login_guide, parent, false);
    // Attaching after inflation, rather than through the inflater, keeps root pointing at the
    // layout's own root. When attachToParent is true, the parent argument must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReLoginGuideBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.tv_goto_login;
      TextView loginButton = rootView.findViewById(id);
      if (loginButton == null) {
        break missingId;
      }

      // This lookup must match the layout's ID spelling exactly; a mismatch surfaces as the
      // missing-view exception.
      id = R.id.tv_keep_gues;
      TextView keepGuestText = rootView.findViewById(id);
      if (keepGuestText == null) {
        break missingId;
      }

      id = R.id.tv_login_pop_content;
      TextView popContentText = rootView.findViewById(id);
      if (popContentText == null) {
        break missingId;
      }

      id = R.id.tv_login_pop_title;
      TextView popTitleText = rootView.findViewById(id);
      if (popTitleText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout whose root changes type fails here with a
      // ClassCastException instead of the missing-view message.
      return new ReLoginGuideBinding((LinearLayout) rootView, loginButton, keepGuestText,
          popContentText, popTitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
