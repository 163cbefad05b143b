/*
 * Binds the launcher layout, which has no child the code needs, so the binding holds only the root
 * RelativeLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixrarix.dj.zhuzhu.R;

/**
 * A {@link ViewBinding} implementation for {@code activity_launcher.xml}.
 */
@SuppressWarnings("unused")
public final class LauncherBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  private LauncherBinding(@NonNull RelativeLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static LauncherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LauncherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_launcher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LauncherBinding bind(@NonNull View rootView) {
    // bind does its own null check with the message rootView and then casts; a root that is not a
    // RelativeLayout fails with ClassCastException instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LauncherBinding((RelativeLayout) rootView);
  }
}
