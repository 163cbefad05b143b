/*
 * Collects the mine page's header, VIP tip, ad card and setting rows after view_mine has been
 * merged into the page view. Because the layout is a merge, inflate has no separate root: it
 * inflates into the parent and binds the parent itself, so getRoot returns the view the caller
 * passed. bind checks the eleven ids in field order and stops at the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import app.mine.MineBannerView;
import com.commonx.imageload.ImageViewX;
import com.ixrarix.dj.zhuzhu.R;
import com.ixrarix.dj.zhuzhu.mine.widget.MjSettingItem;

/**
 * Binds view_mine, a merge layout inflated into the MineView itself; the root is that view.
 */
public final class ViewMineBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageViewX ivHead;

  @NonNull
  public final TextView tvUserNick;

  @NonNull
  public final TextView tvUserId;

  /**
   * Filled from the view with id tv_login.
   */
  @NonNull
  public final TextView tvLogn;

  @NonNull
  public final ImageView ivVipTip;

  /**
   * The ad card; its reload asks for a new ad.
   */
  @NonNull
  public final MineBannerView banner;

  @NonNull
  public final MjSettingItem permissionItem;

  @NonNull
  public final MjSettingItem imeSetting;

  @NonNull
  public final MjSettingItem settingItem;

  @NonNull
  public final MjSettingItem secondItem;

  @NonNull
  public final MjSettingItem updateItem;

  private ViewMineBinding(@NonNull View rootView, @NonNull ImageViewX ivHead, @NonNull TextView tvUserNick, @NonNull TextView tvUserId, @NonNull TextView tvLogn, @NonNull ImageView ivVipTip, @NonNull MineBannerView banner, @NonNull MjSettingItem permissionItem, @NonNull MjSettingItem imeSetting, @NonNull MjSettingItem settingItem, @NonNull MjSettingItem secondItem, @NonNull MjSettingItem updateItem) {
    this.rootView = rootView;
    this.ivHead = ivHead;
    this.tvUserNick = tvUserNick;
    this.tvUserId = tvUserId;
    this.tvLogn = tvLogn;
    this.ivVipTip = ivVipTip;
    this.banner = banner;
    this.permissionItem = permissionItem;
    this.imeSetting = imeSetting;
    this.settingItem = settingItem;
    this.secondItem = secondItem;
    this.updateItem = updateItem;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMineBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The null check catches Java callers, which the NonNull annotation does not stop.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The merge layout is inflated into parent, and the lookups then search parent.
    inflater.inflate(R.layout.view_mine, parent);
    // Any views the parent already held are searched as well, since bind looks through the whole
    // parent.
    return bind(parent);
  }

  @NonNull
  public static ViewMineBinding bind(@NonNull View rootView) {
    int id;
    // Each id is assigned before its lookup, so on break id names the first missing view in this
    // order and the later views are not searched. findViewById also finds views nested deeper
    // below rootView.
    missingId: {
      id = R.id.iv_head;
      ImageViewX ivHead = rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.tv_user_nick;
      TextView tvUserNick = rootView.findViewById(id);
      if (tvUserNick == null) {
        break missingId;
      }

      id = R.id.tv_user_id;
      TextView tvUserId = rootView.findViewById(id);
      if (tvUserId == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogn = rootView.findViewById(id);
      if (tvLogn == null) {
        break missingId;
      }

      id = R.id.iv_vip_tip;
      ImageView ivVipTip = rootView.findViewById(id);
      if (ivVipTip == null) {
        break missingId;
      }

      id = R.id.mine_banner;
      MineBannerView banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.item_permission;
      MjSettingItem permissionItem = rootView.findViewById(id);
      if (permissionItem == null) {
        break missingId;
      }

      id = R.id.item_ime_setting;
      MjSettingItem imeSetting = rootView.findViewById(id);
      if (imeSetting == null) {
        break missingId;
      }

      id = R.id.item_setting;
      MjSettingItem settingItem = rootView.findViewById(id);
      if (settingItem == null) {
        break missingId;
      }

      id = R.id.item_second;
      MjSettingItem secondItem = rootView.findViewById(id);
      if (secondItem == null) {
        break missingId;
      }

      id = R.id.item_update;
      MjSettingItem updateItem = rootView.findViewById(id);
      if (updateItem == null) {
        break missingId;
      }

      // rootView is kept as given, with no cast, so any View type works as the root.
      return new ViewMineBinding(rootView, ivHead, tvUserNick, tvUserId, tvLogn, ivVipTip, banner, permissionItem, imeSetting, settingItem, secondItem, updateItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message holds the full resource name of the missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
