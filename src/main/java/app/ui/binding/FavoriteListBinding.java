/*
 * Wraps the favorites list layout: inflate builds the view tree, then bind looks up the
 * FavoriteVideoListView by R.id.listview. It returns a binding holding that view and the root
 * ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.welvilia.ad.R;
import com.welvilia.ixdatra.home.view.FavoriteVideoListView;

/**
 * A {@link ViewBinding} implementation for {@code activity_favorite_list.xml}.
 */
@SuppressWarnings("unused")
public final class FavoriteListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final FavoriteVideoListView listView;

  private FavoriteListBinding(@NonNull ConstraintLayout root,
      @NonNull FavoriteVideoListView listView) {
    this.root = root;
    this.listView = listView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FavoriteListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavoriteListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; when attachToParent is true the root is added to parent
    // afterwards, so parent must then be non-null.
    View root = inflater.inflate(com.ixrarix.dj.zhuzhu.R.layout.activity_favorite_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoriteListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.listview;
      FavoriteVideoListView listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      return new FavoriteListBinding((ConstraintLayout) rootView, listView);
    }
    // getResourceName turns the failing id into its full name, in the form package:id/listview,
    // for the message. The earlier cast of rootView throws ClassCastException if the layout root
    // is not a ConstraintLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
