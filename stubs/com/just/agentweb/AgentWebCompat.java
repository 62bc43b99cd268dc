// Stand-in for AgentWeb (not served here): gives WebView its own data folder in a process other than the
// main one, which Android 9+ requires when two processes use WebView.
package com.just.agentweb;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.webkit.WebView;

public final class AgentWebCompat {
    public static void setDataDirectorySuffix(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) return;
        String process = Application.getProcessName();
        if (process != null && !process.equals(context.getPackageName())) {
            WebView.setDataDirectorySuffix(process.replace('/', '_'));
        }
    }
}
