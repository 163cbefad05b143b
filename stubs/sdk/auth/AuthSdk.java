// Stand-in for the one-key sign-in SDK's event hub: the page events of the one-key page
// (com.chuanglan.shanyan_sdk.view.ShanYanOneKeyActivity) go to every listener added here.
package sdk.auth;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import sdk.auth.listener.LoginEventListener;

public final class AuthSdk {
    private static final AuthSdk INSTANCE = new AuthSdk();
    private final List<LoginEventListener> listeners = new CopyOnWriteArrayList<>();

    public static AuthSdk getInstance() {
        return INSTANCE;
    }

    public void addLoginListener(LoginEventListener listener) {
        listeners.add(listener);
    }

    public void dispatch(int phase, int result, String data) {
        for (LoginEventListener l : listeners) l.onEvent(phase, result, data);
    }

    /** Closes the one-key sign-in page if it is open. */
    public void close() {
        com.chuanglan.shanyan_sdk.OneKeyLoginManager.getInstance().finishAuthActivity();
    }
}
