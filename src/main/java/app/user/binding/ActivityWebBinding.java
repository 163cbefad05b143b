/*
 * Wraps a layout whose root is itself the MjJsWebView, so the binding holds that one view as both
 * root and webView.
 */
package app.user.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixrarix.dj.zhuzhu.user.js.MjJsWebView;
import com.welvilia.ixdatra.user.R;

public final class ActivityWebBinding implements ViewBinding {
  @NonNull
  private final MjJsWebView rootView;

  @NonNull
  public final MjJsWebView webView;

  private ActivityWebBinding(@NonNull MjJsWebView rootView, @NonNull MjJsWebView webView) {
    this.rootView = rootView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public MjJsWebView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; addView attaches only when asked, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebBinding bind(@NonNull View rootView) {
    // Needed here because casting null succeeds, so without this check a null root would be
    // stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No id lookup: the root is cast directly, which throws ClassCastException if the layout root
    // is another view type.
    MjJsWebView webView = (MjJsWebView) rootView;

    return new ActivityWebBinding((MjJsWebView) rootView, webView);
  }
}
