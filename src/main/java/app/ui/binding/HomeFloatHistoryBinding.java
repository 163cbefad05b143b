/*
 * Gives typed access to the floating watch-history card on the home screen: a card wrapper, a
 * close image, a video image and four text views, all under a ConstraintLayout root. Creation
 * always passes through bind, either directly or after one of the inflate overloads, and bind
 * resolves the seven children one after another. The first lookup that returns null stops the
 * sequence, so later children are never searched. An exception naming that ID is thrown instead of
 * returning a half-filled object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.commonx.imageload.ImageViewX;
import com.ixrarix.dj.zhuzhu.R;

public final class HomeFloatHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardImage;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageViewX videoImage;

  @NonNull
  public final TextView continueWatchingText;

  @NonNull
  public final TextView videoNameText;

  @NonNull
  public final TextView videoNumberText;

  @NonNull
  public final TextView watchHistoryText;

  private HomeFloatHistoryBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardImage,
      @NonNull ImageView closeButton, @NonNull ImageViewX videoImage,
      @NonNull TextView continueWatchingText, @NonNull TextView videoNameText,
      @NonNull TextView videoNumberText, @NonNull TextView watchHistoryText) {
    this.rootView = rootView;
    this.cardImage = cardImage;
    this.closeButton = closeButton;
    this.videoImage = videoImage;
    this.continueWatchingText = continueWatchingText;
    this.videoNameText = videoNameText;
    this.videoNumberText = videoNumberText;
    this.watchHistoryText = watchHistoryText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFloatHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing no parent and not attaching; the caller must add the returned root to
    // a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFloatHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_home_float_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFloatHistoryBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // The labeled block lets each failed check jump past the constructor call to the shared throw
    // below, with id recording which lookup failed.
    missingId: {
      id = R.id.card_image;
      CardView cardImage = rootView.findViewById(id);
      if (cardImage == null) {
        break missingId;
      }

      // This ID comes from a different R class than the rest of this method's lookups.
      id = com.welvilia.ad.R.id.iv_close;
      ImageView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.iv_video;
      ImageViewX videoImage = rootView.findViewById(id);
      if (videoImage == null) {
        break missingId;
      }

      id = R.id.tv_continue_watching;
      TextView continueWatchingText = rootView.findViewById(id);
      if (continueWatchingText == null) {
        break missingId;
      }

      id = R.id.tv_video_name;
      TextView videoNameText = rootView.findViewById(id);
      if (videoNameText == null) {
        break missingId;
      }

      id = R.id.tv_video_number;
      TextView videoNumberText = rootView.findViewById(id);
      if (videoNumberText == null) {
        break missingId;
      }

      id = R.id.tv_watch_history;
      TextView watchHistoryText = rootView.findViewById(id);
      if (watchHistoryText == null) {
        break missingId;
      }

      // The seven children and the root go to the constructor in declaration order; the root is
      // cast to ConstraintLayout, which throws if the layout's root is another type.
      return new HomeFloatHistoryBinding((ConstraintLayout) rootView, cardImage, closeButton,
          videoImage, continueWatchingText, videoNameText, videoNumberText, watchHistoryText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
