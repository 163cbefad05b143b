/*
 * Looks up the four setting rows of activity_private_setting once and holds them as fields, so the
 * screen need not search again. inflate builds the layout and hands its root to bind, which checks
 * each required id in turn and fails on the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixrarix.dj.zhuzhu.R;
import com.ixrarix.dj.zhuzhu.mine.widget.MjSettingItem;

/**
 * Binds activity_private_setting. The root must be a LinearLayout.
 */
public final class ActivityPrivateSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MjSettingItem privacyPolicy;

  @NonNull
  public final MjSettingItem userAgreement;

  @NonNull
  public final MjSettingItem childProtection;

  @NonNull
  public final MjSettingItem adSetting;

  private ActivityPrivateSettingBinding(@NonNull LinearLayout rootView, @NonNull MjSettingItem privacyPolicy, @NonNull MjSettingItem userAgreement, @NonNull MjSettingItem childProtection, @NonNull MjSettingItem adSetting) {
    this.rootView = rootView;
    this.privacyPolicy = privacyPolicy;
    this.userAgreement = userAgreement;
    this.childProtection = childProtection;
    this.adSetting = adSetting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivateSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no layout params from a parent and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivateSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only supplies layout params. Attaching is done
    // separately below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_private_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivateSettingBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so a break leaves id naming the first view not found,
    // and the later ids are never searched.
    missingId: {
      id = R.id.item_privacy_policy;
      MjSettingItem privacyPolicy = rootView.findViewById(id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.item_user_agreement;
      MjSettingItem userAgreement = rootView.findViewById(id);
      if (userAgreement == null) {
        break missingId;
      }

      id = R.id.item_child_protection;
      MjSettingItem childProtection = rootView.findViewById(id);
      if (childProtection == null) {
        break missingId;
      }

      id = R.id.item_ad_setting;
      MjSettingItem adSetting = rootView.findViewById(id);
      if (adSetting == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ActivityPrivateSettingBinding((LinearLayout) rootView, privacyPolicy, userAgreement, childProtection, adSetting);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the full package:type/name form of the missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
