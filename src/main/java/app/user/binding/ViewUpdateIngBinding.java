/*
 * Gives typed access to the version text, progress bar, progress text and background-download
 * image of view_update_ing. inflate adds the merge layout's children to parent and binds against
 * it, so parent is also the root. bind checks the four ids in order and throws on the first one
 * missing.
 */
package app.user.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.welvilia.ixdatra.user.R;

/**
 * Binds view_update_ing, a merge layout inflated into the UpdateProgressView itself.
 */
public final class ViewUpdateIngBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final ImageView ivBackgroundDownload;

  private ViewUpdateIngBinding(@NonNull View rootView, @NonNull TextView tvVersion, @NonNull ProgressBar progress, @NonNull TextView tvProgress, @NonNull ImageView ivBackgroundDownload) {
    this.rootView = rootView;
    this.tvVersion = tvVersion;
    this.progress = progress;
    this.tvProgress = tvProgress;
    this.ivBackgroundDownload = ivBackgroundDownload;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUpdateIngBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Refused up front because the merge layout's children need a parent to be added to.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The merge layout is inflated into parent, and the lookups then search parent.
    inflater.inflate(R.layout.view_update_ing, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewUpdateIngBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, which is the one named in the exception when that lookup
    // fails.
    int id;
    missingId: {
      id = R.id.tv_version;
      TextView tvVersion = rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = rootView.findViewById(id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.iv_background_download;
      ImageView ivBackgroundDownload = rootView.findViewById(id);
      if (ivBackgroundDownload == null) {
        break missingId;
      }

      // Reached only when all four views were found; any miss breaks out of the labeled block to
      // the throw below.
      return new ViewUpdateIngBinding(rootView, tvVersion, progress, tvProgress, ivBackgroundDownload);
    }
    // getResourceName turns the numeric id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
