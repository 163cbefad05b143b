/*
 * Binds activity_watching_list, whose ConstraintLayout root holds an empty-state LinearLayout and
 * a RecyclerView. inflate creates the layout and bind finds both children, so the screen gets one
 * object with both views resolved or an exception naming the missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixrarix.dj.zhuzhu.R;

public final class WatchingListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Non-null whether or not it is visible; the binding only holds it and leaves showing or hiding
   * it to the caller.
   */
  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final RecyclerView recyclerView;

  private WatchingListBinding(@NonNull ConstraintLayout root, @NonNull LinearLayout emptyView,
      @NonNull RecyclerView recyclerView) {
    this.root = root;
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static WatchingListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WatchingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_watching_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WatchingListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.ll_empty_view;
      LinearLayout emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      // Looked up with an id from a different R class than the layout itself.
      id = com.welvilia.ad.R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      return new WatchingListBinding((ConstraintLayout) rootView, emptyView, recyclerView);
    }
    // Reached when either lookup fails; if ll_empty_view is missing, the RecyclerView is never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
