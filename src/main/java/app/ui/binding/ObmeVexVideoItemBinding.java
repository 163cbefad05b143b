/*
 * Turns one video-item layout into typed views: a card, an ImageViewX cover, a description text
 * and a name text under a ConstraintLayout root. inflate creates the item, optionally inside a
 * parent, and bind resolves the four children by id before constructing the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.commonx.imageload.ImageViewX;
import com.ixrarix.dj.zhuzhu.R;

/**
 * Binding for layout_obmevex_video_item. An instance exists only if all four views were
 * found.
 */
public final class ObmeVexVideoItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final CardView card;

  /**
   * Declared as ImageViewX; the lookup assigns whatever view has iv_video to this type, so a view
   * of another class fails with ClassCastException.
   */
  @NonNull
  public final ImageViewX videoCover;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView videoName;

  private ObmeVexVideoItemBinding(@NonNull ConstraintLayout root, @NonNull CardView card,
      @NonNull ImageViewX videoCover, @NonNull TextView descText, @NonNull TextView videoName) {
    this.root = root;
    this.card = card;
    this.videoCover = videoCover;
    this.descText = descText;
    this.videoName = videoName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ObmeVexVideoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ObmeVexVideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing a parent with attachToParent false gives the root layout params from that parent
    // without adding it to the parent.
    View root = inflater.inflate(R.layout.layout_obmevex_video_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ObmeVexVideoItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.cardview;
      CardView card = rootView.findViewById(id);
      if (card == null) {
        break missingId;
      }

      id = R.id.iv_video;
      ImageViewX videoCover = rootView.findViewById(id);
      if (videoCover == null) {
        break missingId;
      }

      // This id comes from a different R class than the layout and the other ids, so the view in
      // this layout must carry that class's tv_desc id.
      id = com.welvilia.ad.R.id.tv_desc;
      TextView descText = rootView.findViewById(id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.tv_video_name;
      TextView videoName = rootView.findViewById(id);
      if (videoName == null) {
        break missingId;
      }

      return new ObmeVexVideoItemBinding((ConstraintLayout) rootView, card, videoCover,
          descText, videoName);
    }
    // Reached only through a break; id then holds whichever of the four ids was found missing
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
