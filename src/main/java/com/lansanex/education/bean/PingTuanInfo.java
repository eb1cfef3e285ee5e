/*
 * Holds the inv_headurl and inv_username strings of one user.
 */
package com.lansanex.education.bean;

public class PingTuanInfo {
    public String inv_headurl;
    public String inv_username;
}
