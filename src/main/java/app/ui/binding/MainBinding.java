/*
 * Binds the main screen layout: the root RelativeLayout, a FrameLayout fragment container and a
 * BottomTabLayout tab bar. bind looks up the container, then the tab bar, and throws naming the
 * first id it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixrarix.dj.zhuzhu.R;
import com.welvilia.ixdatra.bottom.BottomTabLayout;

/**
 * A {@link ViewBinding} implementation for {@code activity_main.xml}.
 */
@SuppressWarnings("unused")
public final class MainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final BottomTabLayout bottomTabs;

  private MainBinding(@NonNull RelativeLayout root, @NonNull FrameLayout fragmentContainer,
      @NonNull RelativeLayout contentLayout, @NonNull BottomTabLayout bottomTabs) {
    this.root = root;
    this.fragmentContainer = fragmentContainer;
    this.contentLayout = contentLayout;
    this.bottomTabs = bottomTabs;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated unattached and added to parent only when attachToParent is true; in
    // that case parent must not be null.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = rootView.findViewById(id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // contentLayout is the root itself, the same object as root, so it needs no lookup and no
      // missing-id check.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = R.id.tab_bottom_bar;
      BottomTabLayout bottomTabs = rootView.findViewById(id);
      if (bottomTabs == null) {
        break missingId;
      }

      return new MainBinding((RelativeLayout) rootView, fragmentContainer, contentLayout,
          bottomTabs);
    }
    // id still holds the id of the lookup that failed, R.id.fragmentContainer or
    // R.id.tab_bottom_bar, and getResourceName spells it out for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
