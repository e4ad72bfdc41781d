/*
 * Shows the help page: a navigation bar whose back icon finishes the activity, and a web view that
 * loads an HTML file bundled with the app.
 */
package com.soldania.bstracker.helper;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.soldania.bstracker.R;
import com.soldania.bstracker.component.NavigationView;

/**
 * 用于显示帮助文件
 */
public class HelperViewActivity extends Activity {

    NavigationView nav;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.helper_view);
        
        nav = (NavigationView)findViewById(R.id.nav);
        nav.setCenterTextRes(this, R.string.nav_helper_title);
        nav.showBackIcon();
        nav.setLeftOnClickListener(new HelperViewCloseListener(this));
        
        WebView webView = (WebView)findViewById(R.id.webView);
        webView.loadUrl("file:///android_asset/BusTrackerServerHelper.html");
    }
    
}
