package com.soldania.bstracker.forecast;

import com.soldania.bstracker.BaseActivity;

/**
 * 公交车到站预测结果活动
 * 这个类已经被废弃
 */
@Deprecated
public class ForecastResultActivity extends BaseActivity {

}
