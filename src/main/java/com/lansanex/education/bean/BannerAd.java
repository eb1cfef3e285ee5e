/*
 * Holds one banner's id, image URL, link URL and kind, all as strings.
 */
package com.lansanex.education.bean;

public class BannerAd {
    public String id;
    public String image_url;
    public String link_url;
    public String kind;
}
