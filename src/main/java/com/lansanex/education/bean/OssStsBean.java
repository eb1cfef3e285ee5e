/*
 * Holds one data object with an access key id, key secret and security token as strings.
 */
package com.lansanex.education.bean;

public class OssStsBean {
    public OssStsInfo data;

    public static class OssStsInfo {
        public String AccessKeyId;
        public String AccessKeySecret;
        public String SecurityToken;
    }
}
