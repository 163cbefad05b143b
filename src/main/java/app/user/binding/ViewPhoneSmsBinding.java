/*
 * Gives typed access to the phone and code inputs, the send-code text and the error text of
 * view_phone_sms. inflate puts the merge layout's children straight into parent and then binds
 * against parent. bind looks up each required view in turn and throws, naming the first one that
 * is missing. Every view is checked before the constructor runs, so no field can be null.
 */
package app.user.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.welvilia.ixdatra.user.R;

/**
 * Binds view_phone_sms, a merge layout inflated into the PhoneSmsView itself; the root is that view.
 */
public final class ViewPhoneSmsBinding implements ViewBinding {
  /**
   * This is the view passed to bind; inflate makes it the parent itself.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout contentPhone;

  @NonNull
  public final EditText etInputPhone;

  @NonNull
  public final LinearLayout contentSms;

  @NonNull
  public final EditText etInputCode;

  @NonNull
  public final TextView tvSendCode;

  @NonNull
  public final TextView tvErrorMsg;

  private ViewPhoneSmsBinding(@NonNull View rootView, @NonNull LinearLayout contentPhone, @NonNull EditText etInputPhone, @NonNull LinearLayout contentSms, @NonNull EditText etInputCode, @NonNull TextView tvSendCode, @NonNull TextView tvErrorMsg) {
    this.rootView = rootView;
    this.contentPhone = contentPhone;
    this.etInputPhone = etInputPhone;
    this.contentSms = contentSms;
    this.etInputCode = etInputCode;
    this.tvSendCode = tvSendCode;
    this.tvErrorMsg = tvErrorMsg;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPhoneSmsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A merge layout cannot be inflated without a parent, so null is refused up front.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The merge layout is inflated into parent, and the lookups then search parent.
    inflater.inflate(R.layout.view_phone_sms, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewPhoneSmsBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the id that was not found.
    int id;
    missingId: {
      id = R.id.content_phone;
      // findViewById searches the whole subtree of rootView, so these views need not be its direct
      // children.
      LinearLayout contentPhone = rootView.findViewById(id);
      if (contentPhone == null) {
        break missingId;
      }

      id = R.id.et_input_phone;
      EditText etInputPhone = rootView.findViewById(id);
      if (etInputPhone == null) {
        break missingId;
      }

      id = R.id.content_sms;
      LinearLayout contentSms = rootView.findViewById(id);
      if (contentSms == null) {
        break missingId;
      }

      id = R.id.et_input_code;
      EditText etInputCode = rootView.findViewById(id);
      if (etInputCode == null) {
        break missingId;
      }

      id = R.id.tv_send_code;
      TextView tvSendCode = rootView.findViewById(id);
      if (tvSendCode == null) {
        break missingId;
      }

      id = R.id.tv_error_msg;
      TextView tvErrorMsg = rootView.findViewById(id);
      if (tvErrorMsg == null) {
        break missingId;
      }

      return new ViewPhoneSmsBinding(rootView, contentPhone, etInputPhone, contentSms, etInputCode, tvSendCode, tvErrorMsg);
    }
    // For example, if et_input_code is absent, the message ends with that id's full resource name:
    // package, type and entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
