/*
 * Connects the header row holder of MainKindNewAdapter to the views of its inflated layout and
 * releases them again, following ButterKnife's Unbinder contract. The constructor looks up each id
 * under the source view and writes the view into the holder's fields. unbind later clears those
 * fields and the stored target, so one binding serves a single bind-and-unbind cycle.
 */
package com.lansanex.education.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lansanex.education.R;
import com.youth.banner.Banner;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.raphets.roundimageview.RoundImageView;

public class MainKindNewAdapter$ViewHolderHead_ViewBinding implements Unbinder {
  private MainKindNewAdapter.ViewHolderHead target;

  @UiThread
  public MainKindNewAdapter$ViewHolderHead_ViewBinding(MainKindNewAdapter.ViewHolderHead target,
      View source) {
    this.target = target;

    // Each lookup throws when the id is absent under source or the view is not of the given class;
    // the quoted field name is used in that error message.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.menuViewpager = Utils.findRequiredViewAsType(source, R.id.menu_viewpager, "field 'menuViewpager'", ViewPager.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.imgAd = Utils.findRequiredViewAsType(source, R.id.img_ad, "field 'imgAd'", RoundImageView.class);
    target.imgAdClose = Utils.findRequiredViewAsType(source, R.id.img_ad_close, "field 'imgAdClose'", ImageView.class);
    target.flayoutAd = Utils.findRequiredViewAsType(source, R.id.flayout_ad, "field 'flayoutAd'", FrameLayout.class);
    target.reclyAnswerTab = Utils.findRequiredViewAsType(source, R.id.recly_answer_tab, "field 'reclyAnswerTab'", RecyclerView.class);
    target.imgTabAdd = Utils.findRequiredViewAsType(source, R.id.img_tab_add, "field 'imgTabAdd'", ImageView.class);
    target.imgTabSetting = Utils.findRequiredViewAsType(source, R.id.img_tab_setting, "field 'imgTabSetting'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainKindNewAdapter.ViewHolderHead target = this.target;
    // Dropping the target before clearing fields makes a second unbind call fail here instead of
    // passing unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.menuViewpager = null;
    target.magicIndicator = null;
    target.imgAd = null;
    target.imgAdClose = null;
    target.flayoutAd = null;
    target.reclyAnswerTab = null;
    target.imgTabAdd = null;
    target.imgTabSetting = null;
  }
}
