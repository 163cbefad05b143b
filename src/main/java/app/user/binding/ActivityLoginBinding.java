/*
 * Binds the login screen's back button, login and policy texts, check box and phone SMS-code
 * widget to typed fields. Both inflate paths end in bind, which looks each id up in order under
 * the root and throws at the first one missing, naming its resource.
 */
package app.user.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixrarix.dj.zhuzhu.user.login.MjPhoneSMSCodeWidget;
import com.welvilia.ixdatra.user.R;
import com.welvilia.ui.RectangleCheckBox;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvPolicy;

  @NonNull
  public final TextView tvPolicyTip;

  /**
   * Found under id v_checkbox; the field name does not follow the id.
   */
  @NonNull
  public final RectangleCheckBox checkBox;

  /**
   * Found under id v_phone_sms.
   */
  @NonNull
  public final MjPhoneSMSCodeWidget smsCodeWidget;

  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull TextView tvLogin, @NonNull TextView tvPolicy, @NonNull TextView tvPolicyTip,
      @NonNull RectangleCheckBox checkBox, @NonNull MjPhoneSMSCodeWidget smsCodeWidget) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvLogin = tvLogin;
    this.tvPolicy = tvPolicy;
    this.tvPolicyTip = tvPolicyTip;
    this.checkBox = checkBox;
    this.smsCodeWidget = smsCodeWidget;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent only supplies layout params; attaching is done by addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores the id before findViewById, so a break leaves id on the first absent view,
    // and later views are not searched.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = rootView.findViewById(id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_policy;
      TextView tvPolicy = rootView.findViewById(id);
      if (tvPolicy == null) {
        break missingId;
      }

      id = R.id.tv_policy_tip;
      TextView tvPolicyTip = rootView.findViewById(id);
      if (tvPolicyTip == null) {
        break missingId;
      }

      id = R.id.v_checkbox;
      RectangleCheckBox checkBox = rootView.findViewById(id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.v_phone_sms;
      MjPhoneSMSCodeWidget smsCodeWidget = rootView.findViewById(id);
      if (smsCodeWidget == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ActivityLoginBinding((LinearLayout) rootView, ivBack, tvLogin, tvPolicy,
          tvPolicyTip, checkBox, smsCodeWidget);
    }
    // getResourceName gives the package:type/entry name of the missing id for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
