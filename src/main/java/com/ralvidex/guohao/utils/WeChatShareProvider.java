/*
 * Empty FileProvider subclass, separate from BuglyFileProvider, that inherits all behavior
 * unchanged.
 */
package com.ralvidex.guohao.utils;

import androidx.core.content.FileProvider;

public class WeChatShareProvider extends FileProvider {
}
