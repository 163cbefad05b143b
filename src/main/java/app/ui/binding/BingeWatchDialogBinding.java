/*
 * Wraps the inflated binge-watch dialog layout, whose root is a ConstraintLayout, and gives typed
 * access to its dialog container, icon and text. inflate builds the view tree and hands its root
 * to bind, which looks up each child by id in a fixed order and either builds the binding or
 * throws on the first one absent.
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

public final class BingeWatchDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout unlockDialog;

  @NonNull
  public final ImageView bingeWatchIcon;

  @NonNull
  public final TextView bingeWatchText;

  /**
   * Private, so bind is the only path to an instance; every field is set once here and never
   * changes.
   */
  private BingeWatchDialogBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout unlockDialog, @NonNull ImageView bingeWatchIcon,
      @NonNull TextView bingeWatchText) {
    this.root = root;
    this.unlockDialog = unlockDialog;
    this.bingeWatchIcon = bingeWatchIcon;
    this.bingeWatchText = bingeWatchText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static BingeWatchDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BingeWatchDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but false lets the parent supply layout params while inflate returns the
    // layout's own root rather than the parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.layout_binge_watch_dialog, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BingeWatchDialogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.cl_unlock_dialog;
      ConstraintLayout unlockDialog = rootView.findViewById(id);
      if (unlockDialog == null) {
        break missingId;
      }

      id = R.id.iv_binge_watch_icon;
      ImageView bingeWatchIcon = rootView.findViewById(id);
      if (bingeWatchIcon == null) {
        break missingId;
      }

      id = R.id.tv_binge_watch_text;
      TextView bingeWatchText = rootView.findViewById(id);
      if (bingeWatchText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; a root of another type fails
      // here with ClassCastException.
      return new BingeWatchDialogBinding((ConstraintLayout) rootView, unlockDialog, bingeWatchIcon,
          bingeWatchText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
