// Stand-in for the one-key sign-in SDK's page event listener. Phases: 1 the page opened (result 1),
// 2 the privacy box changed (result 1 checked, 0 unchecked), 3 the login button was tapped
// (result 1 with the box checked, 0 without).
package sdk.auth.listener;

public interface LoginEventListener {
    void onEvent(int phase, int result, String data);
}
