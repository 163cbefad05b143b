/*
 * Binds the reward layout, a FrameLayout root containing one FrameLayout content area, into an
 * object exposing that area. inflate and bind follow the same sequence as the other bindings here:
 * create the view without attaching it, optionally add it to the parent, then look up the single
 * child.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixrarix.dj.zhuzhu.R;

public final class RewardTtBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout rewardContent;

  private RewardTtBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout rewardContent) {
    this.rootView = rootView;
    this.rewardContent = rewardContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardTtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewardTtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_reward_tt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardTtBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.fl_reward_content;
      // Both the root and the child are FrameLayouts, but only the child is found by ID; the root
      // is taken as given and cast below.
      FrameLayout rewardContent = rootView.findViewById(id);
      if (rewardContent == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails this cast with a ClassCastException.
      return new RewardTtBinding((FrameLayout) rootView, rewardContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
