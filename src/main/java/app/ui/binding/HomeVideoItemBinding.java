/*
 * Maps the home video item layout to an object with a play image, a types container, a rank text
 * and a title text under a ConstraintLayout root. The inflate methods create the view without
 * attaching it, add it to the parent only on request, and then call bind. bind checks the four
 * children in a fixed order and either builds the object or throws an exception naming the first
 * absent ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.commonx.imageload.ImageViewX;
import com.ixrarix.dj.zhuzhu.R;

public final class HomeVideoItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageViewX playImage;

  /**
   * A LinearLayout container; this class only holds the reference and adds nothing to it.
   */
  @NonNull
  public final LinearLayout typesLayout;

  @NonNull
  public final TextView rankText;

  @NonNull
  public final TextView titleText;

  private HomeVideoItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageViewX playImage,
      @NonNull LinearLayout typesLayout, @NonNull TextView rankText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.playImage = playImage;
    this.typesLayout = typesLayout;
    this.rankText = rankText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeVideoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeVideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_home_video_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeVideoItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.iv_play;
      ImageViewX playImage = rootView.findViewById(id);
      if (playImage == null) {
        break missingId;
      }

      id = R.id.ll_types;
      LinearLayout typesLayout = rootView.findViewById(id);
      if (typesLayout == null) {
        break missingId;
      }

      id = R.id.tv_rank;
      TextView rankText = rootView.findViewById(id);
      if (rankText == null) {
        break missingId;
      }

      // This ID comes from a different R class than the other three lookups; it is the same
      // reference used for the category item's title.
      id = com.welvilia.ad.R.id.tv_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      return new HomeVideoItemBinding((ConstraintLayout) rootView, playImage, typesLayout, rankText,
          titleText);
    }
    // If, say, iv_play and ll_types exist but tv_rank does not, the sequence stops at the third
    // check and this is the resource name of tv_rank.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
