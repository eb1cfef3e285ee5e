package com.lansanex.education.util.eventbus;

/** WeChat authorised the log-in and returned this code. */
public class LoginWxEvent {
    private String code;

    public LoginWxEvent(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
