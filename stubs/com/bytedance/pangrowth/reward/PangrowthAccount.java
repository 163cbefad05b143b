// Stand-in for Pangrowth's account record: the app's signed-in user as the reward SDK sees it.
package com.bytedance.pangrowth.reward;

public class PangrowthAccount {
    private boolean login;
    private String sessionId;
    private long userId;

    public boolean isLogin() {
        return login;
    }

    public void setLogin(boolean login) {
        this.login = login;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
