/*
 * Payment page for a deposit, opened by AddPoint with the "amount" and "username" extras. The page
 * is the API's ADDFUND address for the stored token, the subdomain and a fresh order id and
 * transaction id; its script returns to AddPoint through JavaScriptInterface.closeWebView().
 */
package com.lannolia.mahakalmatka;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.lannolia.mahakalmatka.api.RetrofitClient;
import com.lannolia.mahakalmatka.api.api;
import com.lannolia.mahakalmatka.storage.ShareprefManager;

public class WebViewActivityes extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view_activityes);

        WebView webView = findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new JavaScriptInterface(webView, this), "Android");

        api apis = RetrofitClient.getRetrofit().create(api.class);
        String url = apis.ADDFUND(ShareprefManager.getExamData("TOKEN", this),
                getIntent().getStringExtra("username"), getString(R.string.subdomain),
                getIntent().getStringExtra("amount"), String.valueOf(AddPoint.generateID()),
                String.valueOf(AddPoint.generateID())).request().url().toString();
        webView.loadUrl(url);
    }
}
