/*
 * Binds the short play detail layout: its root ConstraintLayout plus seven named children, namely
 * the bottom info block, the play container, two icons, the binge-watch row and two titles. bind
 * looks them up one at a time and stops at the first that is missing, so a binding exists only
 * when all seven were found. inflate creates the tree without attaching it and then, if asked,
 * adds it to the parent before binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixrarix.dj.zhuzhu.R;

/**
 * A {@link ViewBinding} implementation for {@code activity_short_play_detail.xml}.
 */
@SuppressWarnings("unused")
public final class IxdaTraDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout bottomInfo;

  @NonNull
  public final FrameLayout playDetailContainer;

  @NonNull
  public final ImageView bingeWatchIcon;

  @NonNull
  public final ImageView dramaPlayIcon;

  @NonNull
  public final LinearLayout bingeWatchLayout;

  @NonNull
  public final TextView bookTitle;

  @NonNull
  public final TextView dramaTitle;

  private IxdaTraDetailBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout bottomInfo, @NonNull FrameLayout playDetailContainer,
      @NonNull ImageView bingeWatchIcon, @NonNull ImageView dramaPlayIcon,
      @NonNull LinearLayout bingeWatchLayout, @NonNull TextView bookTitle,
      @NonNull TextView dramaTitle) {
    this.root = root;
    this.bottomInfo = bottomInfo;
    this.playDetailContainer = playDetailContainer;
    this.bingeWatchIcon = bingeWatchIcon;
    this.dramaPlayIcon = dramaPlayIcon;
    this.bingeWatchLayout = bingeWatchLayout;
    this.bookTitle = bookTitle;
    this.dramaTitle = dramaTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static IxdaTraDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IxdaTraDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the XML root's layout params fit the parent's type,
    // while attaching stays under attachToParent.
    View root = inflater.inflate(R.layout.activity_short_play_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IxdaTraDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so when a lookup fails and breaks out of the
    // label, id names exactly that view. For example, if cl_bottom_info is found but
    // fl_play_detail is not, the message names fl_play_detail and the five later ids are never
    // looked up.
    missingId: {
      id = R.id.cl_bottom_info;
      ConstraintLayout bottomInfo = rootView.findViewById(id);
      if (bottomInfo == null) {
        break missingId;
      }

      id = R.id.fl_play_detail;
      FrameLayout playDetailContainer = rootView.findViewById(id);
      if (playDetailContainer == null) {
        break missingId;
      }

      id = R.id.iv_binge_watch_state;
      ImageView bingeWatchIcon = rootView.findViewById(id);
      if (bingeWatchIcon == null) {
        break missingId;
      }

      id = R.id.iv_drama_play;
      ImageView dramaPlayIcon = rootView.findViewById(id);
      if (dramaPlayIcon == null) {
        break missingId;
      }

      id = R.id.ll_binge_watch;
      LinearLayout bingeWatchLayout = rootView.findViewById(id);
      if (bingeWatchLayout == null) {
        break missingId;
      }

      id = R.id.tv_drama_book_title;
      TextView bookTitle = rootView.findViewById(id);
      if (bookTitle == null) {
        break missingId;
      }

      id = R.id.tv_drama_title;
      TextView dramaTitle = rootView.findViewById(id);
      if (dramaTitle == null) {
        break missingId;
      }

      return new IxdaTraDetailBinding((ConstraintLayout) rootView, bottomInfo,
          playDetailContainer, bingeWatchIcon, dramaPlayIcon, bingeWatchLayout, bookTitle,
          dramaTitle);
    }
    // The label and this local share the name missingId; Java keeps labels and variables in
    // separate namespaces, so they do not clash.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
