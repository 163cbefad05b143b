/*
 * Binds the rank video list layout to its root ConstraintLayout and a RankVideoListView, exposed
 * as rankList although its id is R.id.listview. The short inflate overload passes a null parent
 * and no attach, and both paths finish in bind.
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
import com.welvilia.ixdatra.category.view.RankVideoListView;

/**
 * A {@link ViewBinding} implementation for {@code activity_rank_video_list.xml}.
 */
@SuppressWarnings("unused")
public final class RankVideoListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final RankVideoListView rankList;

  private RankVideoListBinding(@NonNull ConstraintLayout root,
      @NonNull RankVideoListView rankList) {
    this.root = root;
    this.rankList = rankList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static RankVideoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RankVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the root afterwards keeps attaching under the
    // caller's flag; a true flag needs a non-null parent.
    View root = inflater.inflate(com.ixrarix.dj.zhuzhu.R.layout.activity_rank_video_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RankVideoListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.listview;
      RankVideoListView rankList = rootView.findViewById(id);
      if (rankList == null) {
        break missingId;
      }

      // Reached only when the list view was found; a root of any type other than ConstraintLayout
      // fails here with ClassCastException.
      return new RankVideoListBinding((ConstraintLayout) rootView, rankList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
