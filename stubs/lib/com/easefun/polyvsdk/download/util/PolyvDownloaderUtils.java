// Stand-in for the Polyv VOD SDK (com.easefun.polyvsdk), which needs the unserved ijkplayer: only the members the app calls.
package com.easefun.polyvsdk.download.util;

import com.easefun.polyvsdk.PolyvSDKClient;
import com.easefun.polyvsdk.download.vo.PolyvDownloaderVideoVO;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class PolyvDownloaderUtils {
    /** The finished downloads ("vid_bitrate.mp4") in the download dir, newest first. */
    public static List<PolyvDownloaderVideoVO> getDownloadVideoList() {
        List<PolyvDownloaderVideoVO> list = new ArrayList<>();
        File dir = PolyvSDKClient.getInstance().getDownloadDir();
        File[] files = dir == null ? null : dir.listFiles((d, name) -> name.endsWith(".mp4") && name.contains("_"));
        if (files == null) {
            return list;
        }
        Arrays.sort(files, Comparator.comparingLong(File::lastModified).reversed());
        for (File f : files) {
            String name = f.getName();
            list.add(new PolyvDownloaderVideoVO(name.substring(0, name.lastIndexOf('_'))));
        }
        return list;
    }
}
