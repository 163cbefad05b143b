/*
 * Collects the ruler seek bar and its minimum, default and maximum labels after view_tip_seekbar
 * is merged into the TipSeekBar. inflate merges into the parent and binds the parent, so that view
 * is the root. bind fails on the first of the four ids it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ixrarix.dj.zhuzhu.R;
import ui.widget.RulerSeekBar;

/**
 * Binds view_tip_seekbar, a merge layout inflated into the TipSeekBar itself.
 */
public final class ViewTipSeekbarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RulerSeekBar sbSize;

  @NonNull
  public final TextView tvMin;

  @NonNull
  public final TextView tvDefault;

  @NonNull
  public final TextView tvMax;

  private ViewTipSeekbarBinding(@NonNull View rootView, @NonNull RulerSeekBar sbSize, @NonNull TextView tvMin, @NonNull TextView tvDefault, @NonNull TextView tvMax) {
    this.rootView = rootView;
    this.sbSize = sbSize;
    this.tvMin = tvMin;
    this.tvDefault = tvDefault;
    this.tvMax = tvMax;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTipSeekbarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A merge layout needs a parent, so null from Java is refused before inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The merge layout is inflated into parent, and the lookups then search parent.
    inflater.inflate(R.layout.view_tip_seekbar, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewTipSeekbarBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order sb_size, tv_min, tv_default, tv_max. id is set before each one, so
    // after a break it names the first missing view and the later ones are skipped.
    missingId: {
      id = R.id.sb_size;
      // The found view is assigned to a RulerSeekBar, so a view of another type with this id fails
      // with ClassCastException rather than the missing-id error.
      RulerSeekBar sbSize = rootView.findViewById(id);
      if (sbSize == null) {
        break missingId;
      }

      id = R.id.tv_min;
      TextView tvMin = rootView.findViewById(id);
      if (tvMin == null) {
        break missingId;
      }

      id = R.id.tv_default;
      TextView tvDefault = rootView.findViewById(id);
      if (tvDefault == null) {
        break missingId;
      }

      id = R.id.tv_max;
      TextView tvMax = rootView.findViewById(id);
      if (tvMax == null) {
        break missingId;
      }

      return new ViewTipSeekbarBinding(rootView, sbSize, tvMin, tvDefault, tvMax);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
