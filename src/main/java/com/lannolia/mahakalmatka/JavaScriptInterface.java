/*
 * Bridge exposed to a WebView's JavaScript: page script calls closeWebView to jump to AddPoint.
 * Bridge calls arrive on a WebView background thread, so the navigation is posted to the view's UI
 * thread before the activity starts.
 */
package com.lannolia.mahakalmatka;

import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

public class JavaScriptInterface {
    private WebView webView;
    Context context;

    public JavaScriptInterface(WebView webView, Context context) {
        this.webView = webView;
        this.context = context;
    }

    @JavascriptInterface
    public void closeWebView() {
        webView.post(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(context, AddPoint.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
            }
        });
    }
}
