/*
 * Connects the fragment_obmevex layout to code: inflate builds it and bind checks for six required
 * children, returning a binding whose fields the caller uses directly. The binding only exposes
 * the views; which empty view or container is visible is left to whoever holds it.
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

/**
 * Binding for fragment_obmevex. It holds two containers, their two empty views and two
 * "more" texts, and each must exist in the layout.
 */
public final class ObmeVexFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout collectEmptyView;

  @NonNull
  public final LinearLayout favoriteContainer;

  @NonNull
  public final LinearLayout historyEmptyView;

  @NonNull
  public final LinearLayout watchingContainer;

  @NonNull
  public final TextView collectMoreText;

  @NonNull
  public final TextView historyMoreText;

  /**
   * Private; reached only from bind, and only after all six lookups have returned non-null views.
   */
  private ObmeVexFragmentBinding(@NonNull LinearLayout root,
      @NonNull LinearLayout collectEmptyView, @NonNull LinearLayout favoriteContainer,
      @NonNull LinearLayout historyEmptyView, @NonNull LinearLayout watchingContainer,
      @NonNull TextView collectMoreText, @NonNull TextView historyMoreText) {
    this.root = root;
    this.collectEmptyView = collectEmptyView;
    this.favoriteContainer = favoriteContainer;
    this.historyEmptyView = historyEmptyView;
    this.watchingContainer = watchingContainer;
    this.collectMoreText = collectMoreText;
    this.historyMoreText = historyMoreText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ObmeVexFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ObmeVexFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument makes inflate return the inflated root rather than the parent, while a
    // given parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.fragment_obmevex, parent, false);
    // Passing true with a null parent fails at this addView call, so a container is needed
    // whenever attachment is asked for.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ObmeVexFragmentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Breaking out of this labeled block skips the return and falls through to the error path with
    // id still naming the view that was not found.
    missingId: {
      id = R.id.ll_collect_empty_view;
      LinearLayout collectEmptyView = rootView.findViewById(id);
      if (collectEmptyView == null) {
        break missingId;
      }

      id = R.id.ll_favorite_container;
      LinearLayout favoriteContainer = rootView.findViewById(id);
      if (favoriteContainer == null) {
        break missingId;
      }

      id = R.id.ll_history_empty_view;
      LinearLayout historyEmptyView = rootView.findViewById(id);
      if (historyEmptyView == null) {
        break missingId;
      }

      id = R.id.ll_watching_container;
      LinearLayout watchingContainer = rootView.findViewById(id);
      if (watchingContainer == null) {
        break missingId;
      }

      id = R.id.tv_collect_more;
      TextView collectMoreText = rootView.findViewById(id);
      if (collectMoreText == null) {
        break missingId;
      }

      id = R.id.tv_history_more;
      TextView historyMoreText = rootView.findViewById(id);
      if (historyMoreText == null) {
        break missingId;
      }

      return new ObmeVexFragmentBinding((LinearLayout) rootView, collectEmptyView,
          favoriteContainer, historyEmptyView, watchingContainer, collectMoreText,
          historyMoreText);
    }
    // For example, a layout lacking tv_history_more passes the first five lookups, breaks at the
    // sixth, and this line resolves that id's resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
