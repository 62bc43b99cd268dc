/*
 * Adds nothing to FileProvider, but gives a separate class for its own manifest provider entry.
 */
package com.ralvidex.guohao.provider;

import androidx.core.content.FileProvider;

public class DownloadProvider extends FileProvider {
}
