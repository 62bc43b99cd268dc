// Stand-in for AgentWeb (not served here): the page client an AgentWeb takes; the platform one as is.
package com.just.agentweb;

public class WebViewClient extends android.webkit.WebViewClient {
}
