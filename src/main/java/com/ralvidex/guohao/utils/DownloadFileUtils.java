package com.ralvidex.guohao.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

/**
 * Saves a downloaded body to a file.
 */
public class DownloadFileUtils {

    /** Writes the body to dir + fileName (fileName may start with "/") and returns the file. */
    public static File saveToFile(ResponseBody body, String dir, String fileName) throws IOException {
        File file = new File(dir, fileName);
        file.getParentFile().mkdirs();
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        }
        return file;
    }
}
