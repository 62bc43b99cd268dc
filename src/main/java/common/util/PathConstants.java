package common.util;

import com.ralvidex.guohao.utils.AppContext;

/**
 * Where downloaded files are kept.
 */
public class PathConstants {
    public static final String VIDEO_DOWNLOAD_DIR = AppContext.get().getCacheDir().getPath() + "/video";
}
