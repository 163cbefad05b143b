/*
 * Binds the fragment_theatre layout: a RelativeLayout root holding a ViewStub, a HomeVideoListView
 * and a page title. inflate builds the layout and bind resolves the three children by id, throwing
 * if any is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixrarix.dj.zhuzhu.R;
import com.welvilia.ixdatra.home.view.HomeVideoListView;

public final class TheatreFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  /**
   * Held as the stub itself; once a ViewStub is inflated it removes itself from the hierarchy, so
   * this reference then no longer points at a view in the tree.
   */
  @NonNull
  public final ViewStub floatStub;

  @NonNull
  public final HomeVideoListView videoList;

  @NonNull
  public final TextView pageTitle;

  private TheatreFragmentBinding(@NonNull RelativeLayout root, @NonNull ViewStub floatStub,
      @NonNull HomeVideoListView videoList, @NonNull TextView pageTitle) {
    this.root = root;
    this.floatStub = floatStub;
    this.videoList = videoList;
    this.pageTitle = pageTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static TheatreFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TheatreFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent without attaching, so the returned view is the RelativeLayout root
    // that bind later casts.
    View root = inflater.inflate(R.layout.fragment_theatre, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TheatreFragmentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.float_stub;
      ViewStub floatStub = rootView.findViewById(id);
      if (floatStub == null) {
        break missingId;
      }

      // The list id is taken from another R class, so the layout must use that class's listview
      // id.
      id = com.welvilia.ad.R.id.listview;
      HomeVideoListView videoList = rootView.findViewById(id);
      if (videoList == null) {
        break missingId;
      }

      id = R.id.tv_page_title;
      TextView pageTitle = rootView.findViewById(id);
      if (pageTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, matching getRoot's return type.
      return new TheatreFragmentBinding((RelativeLayout) rootView, floatStub, videoList, pageTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
