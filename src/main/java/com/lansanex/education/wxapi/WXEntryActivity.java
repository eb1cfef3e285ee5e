/*
 * Receives callbacks from the WeChat SDK. onCreate hands the launching intent to the API, which
 * calls back onReq or onResp on this activity. A successful authorization response has its code
 * posted on the default EventBus as a LoginWxEvent, and the activity then closes.
 */
package com.lansanex.education.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.lansanex.education.util.eventbus.LoginWxEvent;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/** 微信回调入口：微信授权的登录以 LoginWxEvent 交回 LoginActivity */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        // Must run after the API is created, since it dispatches the intent's result to this
        // handler's onReq or onResp.
        api.handleIntent(getIntent(), this);
    }

    /**
     * Requests sent from WeChat are ignored, and the activity stays open for them.
     */
    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Only a successful SendAuth response is forwarded; cancelled, denied or other responses
        // post nothing, so the login listener gets no event for them.
        if (baseResp instanceof SendAuth.Resp && baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
            EventBus.getDefault().post(new LoginWxEvent(((SendAuth.Resp) baseResp).code));
        }
        // Finishes after every response, success or not, so this entry screen never stays on top.
        finish();
    }
}
