/*
 * Builds a UserSig for userId on the device in one static call with no shared state. It signs four
 * fields with HMAC-SHA256, puts the signature and the same fields into JSON, compresses that with
 * zlib and Base64-encodes the result with a URL-safe alphabet.
 */
package com.lansanex.education.ui.helper;

import android.util.Base64;

import com.lansanex.education.BaseApplication;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.zip.Deflater;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

/**
 * 腾讯云 IM 调试用 UserSig 生成（同官方 Demo）：HMAC-SHA256 签名，JSON 经 zlib 压缩后做 URL 安全的 Base64。
 * 正式环境应由业务服务器签发。
 */
public class GenerateTestUserSig {

    /**
     * Validity in seconds, counted from TLS.time: 604800 = 7 × 24 × 3600, which is seven days.
     */
    private static final int EXPIRETIME = 604800;
    private static final String SECRETKEY = "YOUR_TENCENT_IM_SECRET_KEY";

    public static String genTestUserSig(String userId) {
        try {
            long sdkAppId = BaseApplication.SDKAPPID;
            long currTime = System.currentTimeMillis() / 1000;
            // The signed text is four lines in this fixed order, each ending in a newline. The
            // same values go into the JSON below.
            String content = "TLS.identifier:" + userId + "\n"
                    + "TLS.sdkappid:" + sdkAppId + "\n"
                    + "TLS.time:" + currTime + "\n"
                    + "TLS.expire:" + EXPIRETIME + "\n";
            Mac hmac = Mac.getInstance("HmacSHA256");
            hmac.init(new SecretKeySpec(SECRETKEY.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            String sig = Base64.encodeToString(hmac.doFinal(content.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);

            JSONObject sigDoc = new JSONObject();
            sigDoc.put("TLS.ver", "2.0");
            sigDoc.put("TLS.identifier", userId);
            sigDoc.put("TLS.sdkappid", sdkAppId);
            sigDoc.put("TLS.expire", EXPIRETIME);
            sigDoc.put("TLS.time", currTime);
            sigDoc.put("TLS.sig", sig);

            Deflater compressor = new Deflater();
            compressor.setInput(sigDoc.toString().getBytes(StandardCharsets.UTF_8));
            compressor.finish();
            byte[] buf = new byte[2048];
            int len = compressor.deflate(buf);
            compressor.end();
            // Standard Base64 is encoded first, then '+' becomes '*', '/' becomes '-' and '='
            // becomes '_'; for example 'ab+/=' turns into 'ab*-_'.
            return Base64.encodeToString(Arrays.copyOf(buf, len), Base64.NO_WRAP)
                    .replace('+', '*').replace('/', '-').replace('=', '_');
        } catch (Exception e) {
            // Any failure ends here and returns "", so callers must check for that.
            e.printStackTrace();
            return "";
        }
    }
}
