// Stand-in for Banner 1.x (com.youth.banner), not served here: only the members the app calls.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
