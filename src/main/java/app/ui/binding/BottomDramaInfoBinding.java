/*
 * Gives typed access to the layout_bottom_drama_info panel: a close button, a count row inside a
 * horizontal scroll, a RecyclerView list, title and count texts, and a divider line. inflate
 * creates the layout from its resource and passes the root to bind, which resolves the seven
 * children by id one after another. Only when all seven exist does bind call the private
 * constructor; otherwise it throws, so holders of a binding may use any field without null checks.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixrarix.dj.zhuzhu.R;

public final class BottomDramaInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final LinearLayout dramaCountContainer;

  @NonNull
  public final RecyclerView dramaList;

  @NonNull
  public final HorizontalScrollView countScroll;

  @NonNull
  public final TextView dramaCountText;

  @NonNull
  public final TextView dramaTitleText;

  /**
   * Declared as plain View, so a view of any type carrying this id satisfies the lookup.
   */
  @NonNull
  public final View divider;

  private BottomDramaInfoBinding(@NonNull ConstraintLayout root, @NonNull ImageView closeButton,
      @NonNull LinearLayout dramaCountContainer, @NonNull RecyclerView dramaList,
      @NonNull HorizontalScrollView countScroll, @NonNull TextView dramaCountText,
      @NonNull TextView dramaTitleText, @NonNull View divider) {
    this.root = root;
    this.closeButton = closeButton;
    this.dramaCountContainer = dramaCountContainer;
    this.dramaList = dramaList;
    this.countScroll = countScroll;
    this.dramaCountText = dramaCountText;
    this.dramaTitleText = dramaTitleText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static BottomDramaInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout attributes on the root element are not turned into layout
    // params until the root is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomDramaInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_bottom_drama_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomDramaInfoBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups run in declaration order and stop at the first missing id; for example, if the first
    // three views are found but scroll_count is absent, the break leaves id at R.id.scroll_count,
    // the three remaining lookups never run, and the exception names that id.
    missingId: {
      id = R.id.iv_close_bottom_dialog;
      ImageView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.ll_drama_count;
      LinearLayout dramaCountContainer = rootView.findViewById(id);
      if (dramaCountContainer == null) {
        break missingId;
      }

      id = R.id.rv_drama_list;
      RecyclerView dramaList = rootView.findViewById(id);
      if (dramaList == null) {
        break missingId;
      }

      id = R.id.scroll_count;
      HorizontalScrollView countScroll = rootView.findViewById(id);
      if (countScroll == null) {
        break missingId;
      }

      id = R.id.tv_bottom_drama_count;
      TextView dramaCountText = rootView.findViewById(id);
      if (dramaCountText == null) {
        break missingId;
      }

      id = R.id.tv_bottom_drama_title;
      TextView dramaTitleText = rootView.findViewById(id);
      if (dramaTitleText == null) {
        break missingId;
      }

      id = R.id.v_line;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      return new BottomDramaInfoBinding((ConstraintLayout) rootView, closeButton,
          dramaCountContainer, dramaList, countScroll, dramaCountText, dramaTitleText, divider);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
