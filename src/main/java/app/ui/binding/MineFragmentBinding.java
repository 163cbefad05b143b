/*
 * Binds the fragment_mine layout: a LinearLayout root holding five MjSettingItem rows, the user
 * header image, nickname and id texts, a login text, a ShapeView for logout, an MjMineAdView and
 * the user-info container. inflate creates the tree and bind looks up all thirteen children by id
 * in a fixed order, so the fragment holds one object with every view already resolved. A single
 * absent id makes bind throw instead of returning a partial binding, so no field is ever null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixrarix.dj.zhuzhu.R;
import com.ixrarix.dj.zhuzhu.mine.widget.MjSettingItem;
import com.ixrarix.dj.zhuzhu.mine.widget.ad.MjMineAdView;
import com.welvilia.ad.widget.ShapeView;

public final class MineFragmentBinding implements ViewBinding {
  /**
   * The root is kept private and exposed through getRoot, which ViewBinding requires; the other
   * thirteen fields are public for direct use.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final MjSettingItem adsetSetting;

  @NonNull
  public final MjSettingItem collectSetting;

  @NonNull
  public final MjSettingItem historySetting;

  @NonNull
  public final MjSettingItem logoffSetting;

  @NonNull
  public final MjSettingItem privacySetting;

  @NonNull
  public final ImageView userHeader;

  @NonNull
  public final LinearLayout nickContainer;

  @NonNull
  public final MjMineAdView mineAdView;

  @NonNull
  public final RelativeLayout userInfoLayout;

  @NonNull
  public final TextView loginText;

  @NonNull
  public final ShapeView logoutView;

  @NonNull
  public final TextView userIdText;

  @NonNull
  public final TextView userNickText;

  /**
   * Takes fourteen views in the same order as the fields; being private, only bind calls it, after
   * every lookup has succeeded.
   */
  private MineFragmentBinding(@NonNull LinearLayout root, @NonNull MjSettingItem adsetSetting,
      @NonNull MjSettingItem collectSetting, @NonNull MjSettingItem historySetting,
      @NonNull MjSettingItem logoffSetting, @NonNull MjSettingItem privacySetting,
      @NonNull ImageView userHeader, @NonNull LinearLayout nickContainer,
      @NonNull MjMineAdView mineAdView, @NonNull RelativeLayout userInfoLayout,
      @NonNull TextView loginText, @NonNull ShapeView logoutView, @NonNull TextView userIdText,
      @NonNull TextView userNickText) {
    this.root = root;
    this.adsetSetting = adsetSetting;
    this.collectSetting = collectSetting;
    this.historySetting = historySetting;
    this.logoffSetting = logoffSetting;
    this.privacySetting = privacySetting;
    this.userHeader = userHeader;
    this.nickContainer = nickContainer;
    this.mineAdView = mineAdView;
    this.userInfoLayout = userInfoLayout;
    this.loginText = loginText;
    this.logoutView = logoutView;
    this.userIdText = userIdText;
    this.userNickText = userNickText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view that bind received, so adding this root to a container shows the whole
    // layout.
    return root;
  }

  @NonNull
  public static MineFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, leaving the caller to add getRoot to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand below rather than passed through, so inflate returns the
    // layout root itself and not the parent, and bind always receives the view it expects.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineFragmentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each step stores its id before the lookup, so a break carries the failing id out of the
    // block; only the thirteenth success reaches the return, and the code after the block runs
    // only after a break.
    missingId: {
      id = R.id.item_setting_adset;
      MjSettingItem adsetSetting = rootView.findViewById(id);
      if (adsetSetting == null) {
        break missingId;
      }

      id = R.id.item_setting_collect;
      MjSettingItem collectSetting = rootView.findViewById(id);
      if (collectSetting == null) {
        break missingId;
      }

      id = R.id.item_setting_history;
      MjSettingItem historySetting = rootView.findViewById(id);
      if (historySetting == null) {
        break missingId;
      }

      id = R.id.item_setting_logoff;
      MjSettingItem logoffSetting = rootView.findViewById(id);
      if (logoffSetting == null) {
        break missingId;
      }

      id = R.id.item_setting_privacy;
      MjSettingItem privacySetting = rootView.findViewById(id);
      if (privacySetting == null) {
        break missingId;
      }

      id = R.id.iv_user_header;
      ImageView userHeader = rootView.findViewById(id);
      if (userHeader == null) {
        break missingId;
      }

      id = R.id.ll_nick;
      LinearLayout nickContainer = rootView.findViewById(id);
      if (nickContainer == null) {
        break missingId;
      }

      id = R.id.mine_v_ad;
      MjMineAdView mineAdView = rootView.findViewById(id);
      if (mineAdView == null) {
        break missingId;
      }

      id = R.id.rl_user_info;
      RelativeLayout userInfoLayout = rootView.findViewById(id);
      if (userInfoLayout == null) {
        break missingId;
      }

      id = R.id.tv_login_in;
      TextView loginText = rootView.findViewById(id);
      if (loginText == null) {
        break missingId;
      }

      id = R.id.tv_logout;
      // The declared type is taken from the assignment, so a view with this id that is not a
      // ShapeView fails with ClassCastException rather than yielding null.
      ShapeView logoutView = rootView.findViewById(id);
      if (logoutView == null) {
        break missingId;
      }

      id = R.id.tv_user_id;
      TextView userIdText = rootView.findViewById(id);
      if (userIdText == null) {
        break missingId;
      }

      id = R.id.tv_user_nick;
      TextView userNickText = rootView.findViewById(id);
      if (userNickText == null) {
        break missingId;
      }

      // Casting rootView to LinearLayout requires the layout's root element to be a LinearLayout.
      return new MineFragmentBinding((LinearLayout) rootView, adsetSetting, collectSetting,
          historySetting, logoffSetting, privacySetting, userHeader, nickContainer, mineAdView,
          userInfoLayout, loginText, logoutView, userIdText, userNickText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
