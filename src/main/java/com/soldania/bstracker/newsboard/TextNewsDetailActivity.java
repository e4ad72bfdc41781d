/*
 * Shows one text news article in a WebView with JavaScript enabled. The URL is built from the
 * "folderName" and "id" intent extras as folder/id under the news path, then passed through
 * HttpUtils.serverUrl. The navigation bar shows the home icon, and a tap on it is handled by
 * DetailCloseClickListener.
 */
package com.soldania.bstracker.newsboard;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.soldania.bstracker.BaseActivity;
import com.soldania.bstracker.R;
import com.soldania.bstracker.component.NavigationView;

import unnamed.HttpUtils;

public class TextNewsDetailActivity extends BaseActivity {

    private static final String TAG = TextNewsDetailActivity.class.getSimpleName();

    NavigationView navView;

    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.text_news_detail);

        Intent intent = getIntent();
        String id = intent.getStringExtra("id");
        String path = intent.getStringExtra("folderName");

        webView = (WebView) findViewById(R.id.textNewsWebView);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);

        // A missing extra is concatenated as the text "null", so a URL is still built.
        webView.loadUrl(HttpUtils.serverUrl("http://203.0.113.10:7070/news/" + path + "/" + id));

        navView = (NavigationView) findViewById(R.id.nav);
        navView.setCenterTextRes(this, R.string.nav_hyxw);
        navView.showHomeIcon();
        navView.setLeftOnClickListener(new DetailCloseClickListener(this));
    }
}
