// Stand-in for ImagePicker (com.lcw.library.imagepicker, not served here): tells videos by file name.
package com.lcw.library.imagepicker.utils;

import java.net.URLConnection;

public class MediaFileUtil {
    public static boolean isVideoFileType(String path) {
        String type = path == null ? null : URLConnection.guessContentTypeFromName(path);
        return type != null && type.startsWith("video/");
    }
}
