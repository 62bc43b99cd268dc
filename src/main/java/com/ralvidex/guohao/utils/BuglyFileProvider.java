/*
 * Empty FileProvider subclass that inherits all file-serving behavior unchanged.
 */
package com.ralvidex.guohao.utils;

import androidx.core.content.FileProvider;

public class BuglyFileProvider extends FileProvider {
}
