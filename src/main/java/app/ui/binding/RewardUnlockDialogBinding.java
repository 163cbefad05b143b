/*
 * Wraps the reward unlock dialog layout: an outer ConstraintLayout root holding an inner
 * ConstraintLayout, a close image, a give-up text, a ShapeView and two description texts. Every
 * instance is created by bind, which the inflate overloads call after optionally attaching the new
 * view to a parent. bind looks up the six children in order and throws on the first one that is
 * absent, so an object is returned only when all six fields are non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixrarix.dj.zhuzhu.R;
import com.welvilia.ad.widget.ShapeView;

public final class RewardUnlockDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A second ConstraintLayout, distinct from the root and found by ID below; the root itself is
   * never looked up.
   */
  @NonNull
  public final ConstraintLayout unlockDialogLayout;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final TextView giveUpText;

  /**
   * Typed as ShapeView rather than TextView; the layout must declare that class under
   * tv_play_reward, or the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final ShapeView playRewardView;

  @NonNull
  public final TextView unlockDescText;

  @NonNull
  public final TextView unlockStateText;

  private RewardUnlockDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout unlockDialogLayout, @NonNull ImageView closeImage,
      @NonNull TextView giveUpText, @NonNull ShapeView playRewardView,
      @NonNull TextView unlockDescText, @NonNull TextView unlockStateText) {
    this.rootView = rootView;
    this.unlockDialogLayout = unlockDialogLayout;
    this.closeImage = closeImage;
    this.giveUpText = giveUpText;
    this.playRewardView = playRewardView;
    this.unlockDescText = unlockDescText;
    this.unlockStateText = unlockStateText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardUnlockDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewardUnlockDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_reward_unlock_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the inflated root even when that root was just added to parent, so the
    // returned binding's getRoot is never the parent.
    return bind(root);
  }

  @NonNull
  public static RewardUnlockDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.cl_unlock_dialog;
      ConstraintLayout unlockDialogLayout = rootView.findViewById(id);
      if (unlockDialogLayout == null) {
        break missingId;
      }

      id = R.id.iv_dialog_close;
      ImageView closeImage = rootView.findViewById(id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.tv_give_up_unlock;
      TextView giveUpText = rootView.findViewById(id);
      if (giveUpText == null) {
        break missingId;
      }

      id = R.id.tv_play_reward;
      ShapeView playRewardView = rootView.findViewById(id);
      if (playRewardView == null) {
        break missingId;
      }

      id = R.id.tv_unlock_desc;
      TextView unlockDescText = rootView.findViewById(id);
      if (unlockDescText == null) {
        break missingId;
      }

      id = R.id.tv_unlock_state;
      TextView unlockStateText = rootView.findViewById(id);
      if (unlockStateText == null) {
        break missingId;
      }

      return new RewardUnlockDialogBinding((ConstraintLayout) rootView, unlockDialogLayout,
          closeImage, giveUpText, playRewardView, unlockDescText, unlockStateText);
    }
    // For example, with the first five children present and tv_unlock_state absent, id holds
    // R.id.tv_unlock_state and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
