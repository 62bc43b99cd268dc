package common.util;

import android.net.Uri;

import java.io.File;

/**
 * The file: uri of a local path.
 */
public class FileUriUtils {

    public static Uri getUriFromPath(String path) {
        return Uri.fromFile(new File(path));
    }
}
