/*
 * Finds the name and count texts of a task row after view_task_item is merged into the row view,
 * which becomes the root. bind checks tv_name before tv_count and reports the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ixrarix.dj.zhuzhu.R;

/**
 * Binds view_task_item, a merge layout inflated into the TaskItemView itself.
 */
public final class ViewTaskItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvCount;

  private ViewTaskItemBinding(@NonNull View rootView, @NonNull TextView tvName, @NonNull TextView tvCount) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.tvCount = tvCount;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTaskItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Refuses null from Java callers, since the merge needs a real parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The merge layout is inflated into parent, and the lookups then search parent.
    inflater.inflate(R.layout.view_task_item, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewTaskItemBinding bind(@NonNull View rootView) {
    int id;
    // id holds the id of the current lookup, so the break leaves it pointing at the missing view;
    // tv_count is not searched when tv_name is absent.
    missingId: {
      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      return new ViewTaskItemBinding(rootView, tvName, tvCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Fails with the resource name of that id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
