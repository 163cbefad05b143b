// Stand-in for the one-key sign-in SDK's click listener of a custom view on its page.
package sdk.auth.listener;

import android.content.Context;
import android.view.View;

public interface ViewClickListener {
    void onClick(Context context, View view);
}
