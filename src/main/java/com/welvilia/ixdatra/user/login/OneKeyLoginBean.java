/*
 * Holds one token string, which is null until setToken or field-based JSON parsing fills it.
 */
package com.welvilia.ixdatra.user.login;

/**
 * The result JSON of a successful one-key login (code 1000): the token the backend exchanges
 * for the phone number.
 */
public class OneKeyLoginBean {
    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
