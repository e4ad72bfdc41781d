/*
 * Builds the bus arrival forecast page: a navigation bar whose back icon closes the page, a
 * station text field, a query button and a scan button. Each control gets its own listener object
 * that holds this activity, and the query button starts disabled.
 */
package com.soldania.bstracker.forecast;

import android.os.Bundle;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.TextView;

import com.soldania.bstracker.BaseActivity;
import com.soldania.bstracker.R;
import com.soldania.bstracker.component.NavigationView;

/**
 * 公交车到站预测活动
 */
public class ForecastActivity extends BaseActivity {
    
    // 页面组件
    NavigationView nav;
    Button scanButton;
    TextView stationText;
    Button queryButton;
    
    // 监听器
    TextWatcher stationWatcher = new StationTextWatcher(this);
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forecast);
        
        nav = (NavigationView)findViewById(R.id.nav);
        stationText = (TextView)findViewById(R.id.txtStation);
        scanButton = (Button)findViewById(R.id.btnScanQR);
        queryButton = (Button)findViewById(R.id.btnQuery);
        // Disabled before any listener is attached, so it cannot be clicked until something
        // enables it.
        queryButton.setEnabled(false);
        
        // 初始化导航组件
        nav.setCenterTextRes(this, R.string.nav_forecast);
        nav.showBackIcon();
        nav.setLeftOnClickListener(new ForecastCloseListener(this));
        
        // 初始化输入框
        stationText.addTextChangedListener(stationWatcher);
        
        // 初始化查询按钮
        queryButton.setOnClickListener(new ForecastQueryListener(this));
        
        // 初始化扫描按钮
        scanButton.setOnClickListener(new ForecastScanListener(this));
    }
}
