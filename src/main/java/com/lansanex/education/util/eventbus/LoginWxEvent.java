/*
 * Immutable holder for one code string, set once in the constructor.
 */
package com.lansanex.education.util.eventbus;

/** 微信已授权登录，带回的 code */
public class LoginWxEvent {
    private String code;

    public LoginWxEvent(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
