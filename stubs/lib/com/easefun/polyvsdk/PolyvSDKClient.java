// Stand-in for the Polyv VOD SDK (com.easefun.polyvsdk), which needs the unserved ijkplayer: only the members the app calls.
package com.easefun.polyvsdk;

import android.content.Context;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class PolyvSDKClient {
    private static final PolyvSDKClient INSTANCE = new PolyvSDKClient();

    private String userId;
    private String secretKey;
    private String readToken;
    private String writeToken;
    private String viewerId;
    private Context context;
    private volatile File downloadDir;

    public static PolyvSDKClient getInstance() {
        return INSTANCE;
    }

    /** The config string is "userid,secretkey,readtoken,writetoken", AES/CBC encrypted with the key and iv, in Base64. */
    public boolean settingsWithConfigString(String config, String aesKey, String iv) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(aesKey.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
            String[] parts = new String(cipher.doFinal(Base64.getDecoder().decode(config)), StandardCharsets.UTF_8).split(",");
            if (parts.length < 4) {
                return false;
            }
            settingsWithUserid(parts[0], parts[1], parts[2], parts[3]);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public void settingsWithUserid(String userId, String secretKey, String readToken, String writeToken) {
        this.userId = userId;
        this.secretKey = secretKey;
        this.readToken = readToken;
        this.writeToken = writeToken;
    }

    public void initSetting(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setViewerId(String viewerId) {
        this.viewerId = viewerId;
    }

    public void setDownloadDir(File dir) {
        downloadDir = dir;
    }

    public File getDownloadDir() {
        return downloadDir;
    }
}
