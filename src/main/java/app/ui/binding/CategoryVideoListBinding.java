/*
 * Inflates the category video list layout and holds its root ConstraintLayout and its one required
 * child, a CommonVideoListView found by R.id.listview. Both inflate overloads end in bind, which
 * checks that the child exists before building the binding.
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
import com.welvilia.ixdatra.category.view.CommonVideoListView;

/**
 * A {@link ViewBinding} implementation for {@code activity_category_video_list.xml}.
 */
@SuppressWarnings("unused")
public final class CategoryVideoListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final CommonVideoListView listView;

  private CategoryVideoListBinding(@NonNull ConstraintLayout root,
      @NonNull CommonVideoListView listView) {
    this.root = root;
    this.listView = listView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static CategoryVideoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the XML root's layout params are resolved against it. Attaching
    // is done by hand just below, and a true attachToParent with a null parent throws a
    // NullPointerException at addView.
    View root = inflater.inflate(com.ixrarix.dj.zhuzhu.R.layout.activity_category_video_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryVideoListBinding bind(@NonNull View rootView) {
    int id;
    // A missing child breaks out of this block with id still set, and that id is named in the
    // exception.
    missingId: {
      id = R.id.listview;
      CommonVideoListView listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      return new CategoryVideoListBinding((ConstraintLayout) rootView, listView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
