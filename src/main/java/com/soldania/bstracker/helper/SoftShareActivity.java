/*
 * Shows the software sharing page with a back-navigation bar and a line of text giving the
 * installed version name.
 */
package com.soldania.bstracker.helper;

import android.os.Bundle;
import android.widget.TextView;

import com.soldania.bstracker.BaseActivity;
import com.soldania.bstracker.R;
import com.soldania.bstracker.component.NavigationView;

import unnamed.AppInfoUtils;

/**
 * <p>
 * 软件分享页面
 * </p>
 */
public class SoftShareActivity extends BaseActivity {

    NavigationView nav;
    TextView versionText;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.soft_share);
        
        nav = (NavigationView)findViewById(R.id.nav);
        nav.showBackIcon();
        nav.setLeftOnClickListener(new SoftShareCloseListener(SoftShareActivity.this));
        nav.setCenterTextRes(this, R.string.nav_soft_share);
        versionText = (TextView)findViewById(R.id.txtVersion);
        
        // The version name is appended to a fixed Chinese prefix; a null result would appear as
        // the text null.
        String versionName = AppInfoUtils.getVersionName(this);
        versionText.setText("当前软件版本为 " + versionName);
    }

}
