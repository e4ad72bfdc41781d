/*
 * Shows the main menu: a weather and date header plus image buttons. Each button opens an activity
 * or URL directly, or pops up a SubMenuPopup of further entries. A weather load runs in
 * DataLoadThread, which writes weatherData and signals MenuHandler, which then calls
 * refreshWeatherView on the main thread; the refresh listeners start the loading animation before
 * the load. Each popup button swaps to a "minus" icon when it opens and a dismiss listener
 * restores the normal icon. Back must be pressed twice within two seconds to exit, and the options
 * menu offers logout and the help page.
 */
package com.soldania.bstracker.menu;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.soldania.bstracker.BaseActivity;
import com.soldania.bstracker.R;
import com.soldania.bstracker.component.NavigationView;
import com.soldania.bstracker.component.WeatherForecast;
import com.soldania.bstracker.dial.QuickDialActivity;
import com.soldania.bstracker.forecast.ForecastActivity;
import com.soldania.bstracker.helper.SoftShareActivity;
import com.soldania.bstracker.history.NotUploadView;
import com.soldania.bstracker.login.LoginActivity;
import com.soldania.bstracker.mobileoffice.InformationAnnounceMainActivity;
import com.soldania.bstracker.mobileoffice.MeetingAnnounceActivity;
import com.soldania.bstracker.mobileoffice.RsybActivity;
import com.soldania.bstracker.mobileoffice.TodoWorkActivity;
import com.soldania.bstracker.mobileoffice.YyrbActivity;
import com.soldania.bstracker.newsboard.TextNewsActivity;
import com.soldania.bstracker.newsboard.VideoNewsActivity;
import com.soldania.bstracker.servicestatus.ServiceLineListActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Timer;

import unnamed.ChineseCalendar;
import unnamed.ListItem;

public class MainMenuActivity extends BaseActivity {

    private static final String TAG = MainMenuActivity.class.getName();

    /**
     * Indexed by Calendar.DAY_OF_WEEK, which runs from 1 (Sunday) to 7 (Saturday). Slot 0 is never
     * read and stays empty so no offset is needed.
     */
    private static final String[] WEEK_NAMES = new String[] { "", "日", "一", "二", "三", "四", "五", "六" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$

    TextView loginInfoView;

    WeatherForecast weatherView;

    /**
     * Written by DataLoadThread on its own thread and read by refreshWeatherView after message 144
     * arrives; it is null when the fetch returned nothing.
     */
    ListItem weatherData;

    /**
     * The weather view's refresh image; both refresh listeners swap the loading animation into it.
     */
    ImageView refreshIcon;

    NavigationView navigationView;

    /**
     * Set by WeatherRefreshListener when it starts the animation, and stopped and cleared by
     * refreshWeatherView; null when no animation is being tracked.
     */
    AnimationDrawable refreshAnimation;

    /**
     * The popup currently or most recently shown. onMenuClick dismisses it before replacing it, so
     * only one sub-menu is visible at a time.
     */
    SubMenuPopup subMenuPopup = null;

    /**
     * True from the first Back press until either a second press or the reset by ExitResetTask
     * after 2000 ms; the reset runs on the Timer's thread.
     */
    boolean exitPending = false;

    /**
     * The pending reset timer. Each first Back press cancels it and creates a new one.
     */
    Timer exitTimer = null;

    /**
     * Constructed with the activity on the main thread and bound to that thread's looper, so
     * messages posted from DataLoadThread are handled on the main thread.
     */
    Handler handler = new MenuHandler(this);

    /**
     * Each call starts a new DataLoadThread and returns at once; the view is updated later, when
     * message 144 arrives.
     */
    public void loadWeatherData() {
        try {
            new DataLoadThread(this).start();
        } catch (Exception e) {
            Log.e(TAG, e.getLocalizedMessage(), e);
        }
    }

    /**
     * Runs on the main thread after a load finishes. It first ends the tracked loading animation,
     * then applies the fetched condition code and temperature.
     */
    public void refreshWeatherView() {
        weatherView.updateLastUpdateTime();
        weatherView.setRefreshIcon();
        // Stops only the animation stored in refreshAnimation. WeatherReloadListener keeps its
        // animation in a local variable, so this branch stops only animations started by
        // WeatherRefreshListener.
        if (null != refreshAnimation && refreshAnimation.isRunning()) {
            refreshAnimation.stop();
            refreshAnimation = null;
        }

        if (weatherData != null) {
            // getOrder supplies the condition code and getValue the temperature, shown with a
            // Celsius suffix; a null value leaves the previous temperature text in place.
            weatherView.setConditionCode(weatherData.getOrder());
            if (null != weatherData.getValue())
                weatherView.setTemperature(weatherData.getValue() + "℃"); //$NON-NLS-1$
        }
    }

    @Override
    public void onBackPressed() {
        // The first press arms the exit and shows a hint. A second press within 2000 ms finishes
        // the activity and ends the process with System.exit(0).
        if (!exitPending) {
            exitPending = true;
            Toast.makeText(this, R.string.text_click_more_to_exit_app,
                    Toast.LENGTH_SHORT).show();

            // Cancel any earlier timer so only one reset task is pending. A cancelled Timer cannot
            // schedule again, which is why a new one is created below.
            if (null != exitTimer) {
                exitTimer.cancel();
            }

            exitTimer = new Timer();

            // After 2000 ms, ExitResetTask clears exitPending, so a later Back press starts the
            // sequence over.
            exitTimer.schedule(new ExitResetTask(this), 2000);
        } else {
            finish();
            System.exit(0);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        LayoutInflater layoutInflater = this.getLayoutInflater();

        View mainMenuView = layoutInflater.inflate(R.layout.main_menu, null);

        setContentView(mainMenuView);

        navigationView = (NavigationView) this.findViewById(R.id.nav);

        // The main menu hides both navigation buttons and shows only the title.
        navigationView.setLeftButtonVisibility(View.GONE);

        navigationView.setRightButtonVisibility(View.GONE);

        navigationView.setCenterTextRes(this, R.string.nav_main);

        loginInfoView = (TextView) findViewById(R.id.loginInfo);

        weatherView = (WeatherForecast) findViewById(R.id.weather);

        refreshIcon = weatherView.getRefreshView();

        weatherView.setRefreshOnClickListener(new WeatherRefreshListener(this));

        // Formats a four-digit year, two-digit month and two-digit day, each followed by its
        // Chinese unit character, using the default locale.
        String _DATE_FORMAT = "yyyy年MM月dd日"; //$NON-NLS-1$

        Calendar calendar = Calendar.getInstance();

        SimpleDateFormat format = new SimpleDateFormat(_DATE_FORMAT);

        String dateStr = format.format(calendar.getTime());

        // DAY_OF_WEEK is 1 for Sunday through 7 for Saturday, so it indexes WEEK_NAMES directly;
        // for example, a Wednesday gives 4 and the suffix 星期三.
        int index = calendar.get(Calendar.DAY_OF_WEEK);

        String wDayStr = dateStr + " 星期" + WEEK_NAMES[index]; //$NON-NLS-1$

        weatherView.setCurrentDate(wDayStr);

        // Built from the same Calendar instance, so the lunar label matches the Gregorian date
        // shown above it.
        ChineseCalendar cCalendar = new ChineseCalendar(calendar);

        // Joins the lunar year label, 年, the year note in parentheses, and then the calendar's own
        // string form.
        String lunarYearStr = cCalendar.getYearLabel() + "年" + "(" + cCalendar.getYearNote() + ")" //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
                + cCalendar.toString();

        weatherView.setChineseDateStr(lunarYearStr);

        weatherView.setRefreshOnClickListener(new WeatherReloadListener(this));

        // Ready to load weather data
        loadWeatherData();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Menu.FIRST is logout and Menu.FIRST + 1 is the help book; onOptionsItemSelected switches
        // on these same ids.
        MenuItem item = null;

        item = menu.add(Menu.NONE, Menu.FIRST, Menu.NONE,
                R.string.mainMenuOptionLogout);
        item.setIcon(android.R.drawable.ic_menu_close_clear_cancel);
        menu.add(Menu.NONE, Menu.FIRST + 1, Menu.NONE, R.string.text_help_book);

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Receives the tapped main-menu image. Popup buttons build a fresh entry list and show it; the
     * others start an activity or open a URL at once. An unknown view id does nothing.
     */
    public void onMenuClick(View view) {
        // Built anew on every tap, so each popup gets only its own entries.
        ArrayList<SubMenuInfo> subMenus = new ArrayList<SubMenuInfo>();

        switch (view.getId()) {
        // 移动办公
            case R.id.imgMenuYdbg: {

                ImageView img = (ImageView) view;
                // Switches to the open-state icon; YdbgDismissListener restores the normal icon
                // when the popup closes.
                img.setImageResource(R.drawable.menu_ydbg_minus);

                subMenus.clear();
                // Each entry pairs a label, an icon and an id with an activity class name here;
                // other cases pass null for the class and give a URL instead.
                subMenus.add(new SubMenuInfo(R.string.subMenuText_YingYunRiBao,
                        R.drawable.sub_menu_yyrb, R.id.subMenuYyrb, 1,
                        YyrbActivity.class.getName()));
                subMenus.add(new SubMenuInfo(R.string.subMenuText_RenShiYueBao,
                        R.drawable.sub_menu_rsyb, R.id.subMenuRsyb, 1,
                        RsybActivity.class.getName()));
                subMenus.add(new SubMenuInfo(R.string.subMenuText_HuiYiTongZhi,
                        R.drawable.sub_menu_hytz, R.id.subMenuHytz, 1,
                        MeetingAnnounceActivity.class.getName()));
                subMenus.add(new SubMenuInfo(
                        R.string.subMenuText_DaiBanShiXiang,
                        R.drawable.sub_menu_dbsx, R.id.subMenuDbsx, 1,
                        TodoWorkActivity.class.getName()));
                subMenus.add(new SubMenuInfo(R.string.subMenuText_XinXiPiLu,
                        R.drawable.sub_menu_xxpl, R.id.subMenuXxpl, 1,
                        InformationAnnounceMainActivity.class.getName()));

                // Close any popup still showing before the reference is replaced, so the old
                // window does not stay on screen.
                if (null != subMenuPopup && subMenuPopup.isShowing()) {
                    subMenuPopup.dismiss();
                }

                subMenuPopup = new SubMenuPopup(view, subMenus);
                // Only the Ydbg and Swcl popups are given a menu id; the other popups leave it
                // unset.
                subMenuPopup.setMenuId(R.id.imgMenuYdbg);
                subMenuPopup.setOnDismissListener(new YdbgDismissListener(this, view));
                subMenuPopup.showAtAnchor();

            }
                break;
            // 营运状态
            case R.id.imgMenuYyzt: {
                // Opens the service line list directly, with no popup.
                Intent intent = new Intent(this, ServiceLineListActivity.class);
                startActivity(intent);
            }
                break;

            // 事务处理
            case R.id.imgMenuSwcl:

                ImageView swclView = (ImageView) view;
                swclView.setImageResource(R.drawable.menu_swcl_minus);

                subMenus.clear();

                // Both Fqsw and DuBan open SubMenuView, which picks its list by matching its
                // MenuId extra against these same ids, subMenuFqsw and subMenuDuBan.
                subMenus.add(new SubMenuInfo(R.string.subMenuText_ShiWuFaQi,
                        R.drawable.sub_menu_fqsw, R.id.subMenuFqsw, 1,
                        SubMenuView.class.getName()));
                subMenus.add(new SubMenuInfo(R.string.subMenuText_DuBan,
                        R.drawable.sub_menu_duban, R.id.subMenuDuBan, 1,
                        SubMenuView.class.getName()));
                subMenus.add(new SubMenuInfo(R.string.subMenuText_JinJiShiJian,
                        R.drawable.sub_menu_jjsj, R.id.subMenuJjsj, 1,
                        QuickDialActivity.class.getName()));
                subMenus.add(new SubMenuInfo(R.string.subMenuText_LiShiJiLu,
                        R.drawable.sub_menu_lsjl, R.id.subMenuLsjl, 1,
                        NotUploadView.class.getName()));

                if (null != subMenuPopup && subMenuPopup.isShowing()) {
                    subMenuPopup.dismiss();
                }

                subMenuPopup = new SubMenuPopup(view, subMenus);
                subMenuPopup.setMenuId(R.id.imgMenuSwcl);
                subMenuPopup.setOnDismissListener(new SwclDismissListener(this, view));
                subMenuPopup.showAtAnchor();

                break;
            // 综合查询
            case R.id.imgMenuZhcx: {

                ImageView zhcxView = (ImageView) view;
                zhcxView.setImageResource(R.drawable.menu_zhcx_minus);

                subMenus.clear();

                subMenus.add(new SubMenuInfo(R.string.subMenuText_RenLiZiYuan,
                        R.drawable.sub_menu_rlzy, R.id.subMenuRlzy, 1, null,
                        "http://203.0.113.20:8480/gcbase/index.jsp"));
                subMenus.add(new SubMenuInfo(R.string.subMenuText_YingYunYeWu,
                        R.drawable.sub_menu_yyyw, R.id.subMenuYyyw, 1, null,
                        "http://203.0.113.20:8484/busopr/gcbase/m/login.jsp"));
                // Uses the constructor variant that takes a boolean and a trailing title argument;
                // here the title is null, while the help entry further down passes a title string.
                subMenus.add(new SubMenuInfo(R.string.subMenuText_CheLiangZhuangTai,
                        R.drawable.sub_menu_gjgg, R.id.subMenuClzt,
                        1, true, "http://203.0.113.30:8181/BusState.aspx", null));

                if (null != subMenuPopup && subMenuPopup.isShowing()) {
                    subMenuPopup.dismiss();
                }

                subMenuPopup = new SubMenuPopup(view, subMenus);
                // Zhcx has its own icon-reset listener, and onResume also resets this icon along
                // with the Swcl one.
                subMenuPopup.setOnDismissListener(new ZhcxArrowResetListener(this, view));
                subMenuPopup.showAtAnchor();

            }
                break;
            case R.id.imgMenuYbhc: {
                ImageView ybhcView = (ImageView) view;
                ybhcView.setImageResource(R.drawable.menu_ybhc_minus);

                subMenus.clear();

                subMenus.add(new SubMenuInfo(R.string.subMenuText_Yubao,
                        R.drawable.sub_menu_xlyb, R.id.subMenuXlyb, 1,
                        ForecastActivity.class.getName()));
                subMenus.add(new SubMenuInfo(R.string.subMenuText_HuanCheng,
                        R.drawable.sub_menu_hccx, R.id.subMenuHccx, 1, null,
                        "http://map.baidu.com/mobile/"));

                if (null != subMenuPopup && subMenuPopup.isShowing()) {
                    subMenuPopup.dismiss();
                }

                subMenuPopup = new SubMenuPopup(view, subMenus);
                subMenuPopup.setOnDismissListener(new YbhcArrowResetListener(this, view));
                subMenuPopup.showAtAnchor();
            }
                break;
            // 站点查询
            case R.id.imgMenuZdcx:

                // Station search opens directly as a URL, with no popup.
                openUrl("http://203.0.113.40:8989/MobileWeb/SearchStations.aspx");

                break;

            // 广告查询
            case R.id.imgMenuGgcx:

                openUrl("http://203.0.113.40:8989/MobileWeb/SearchAd.aspx");

                break;

            // 新闻资讯
            case R.id.imgMenuXwzx: {

                ImageView XwzxView = (ImageView) view;
                XwzxView.setImageResource(R.drawable.menu_xwzx_minus);

                subMenus.clear();

                subMenus.add(new SubMenuInfo(R.string.subMenuText_HangYeXinWen,
                        R.drawable.sub_menu_hyxw, R.id.subMenuHyxw, 1,
                        TextNewsActivity.class.getName()));
                subMenus.add(new SubMenuInfo(R.string.subMenuText_ShiPinXinWen,
                        R.drawable.sub_menu_spxw, R.id.subMenuSpxw, 1,
                        VideoNewsActivity.class.getName()));
                subMenus.add(new SubMenuInfo(R.string.subMenuText_84000,
                        R.drawable.sub_menu_84000, R.id.subMenu84000, 1, null,
                        "http://www.busline.example"));
                subMenus.add(new SubMenuInfo(R.string.subMenuText_SHJiaoGuanJu,
                        R.drawable.sub_menu_shjt, R.id.subMenuShjt, 1, null,
                        "http://www.jt.sh.cn"));

                if (null != subMenuPopup && subMenuPopup.isShowing()) {
                    subMenuPopup.dismiss();
                }

                subMenuPopup = new SubMenuPopup(view, subMenus);
                subMenuPopup.setOnDismissListener(new XwzxArrowResetListener(this, view));
                subMenuPopup.showAtAnchor();
            }
                break;

            // 分享与帮助
            case R.id.imgMenuBsfb: {

                ImageView share = (ImageView) view;

                share.setImageResource(R.drawable.menu_bsfb_minus);

                subMenus.clear();

                subMenus.add(new SubMenuInfo(R.string.weibo_east,
                        R.drawable.east_t, R.id.weibo_east, 1, null,
                        "http://t.eastday.com/index.php?m=blog&uid=10001"));
                subMenus.add(new SubMenuInfo(R.string.weibo_sina,
                        R.drawable.sina_logo, R.id.weibo_sina, 1, null,
                        "http://e.weibo.com/u/1000000001"));
                subMenus.add(new SubMenuInfo(R.string.weibo_tencent,
                        R.drawable.tencent_logo, R.id.weibo_tencent, 1, null,
                        "http://t.qq.com/example_account"));
                subMenus.add(new SubMenuInfo(R.string.weibo_xinmin,
                        R.drawable.xinmin_logo, R.id.weibo_xinmin, 1, null,
                        "http://t.xinmin.cn/index.php?m=blog&uid=10002"));

                subMenus.add(new SubMenuInfo(
                        R.string.subMenuText_RuanJianFenXiang,
                        R.drawable.main_menu_rjfx, R.id.subMenuRjfx, 1,
                        com.soldania.bstracker.helper.SoftShareActivity.class.getName()));

                // Points to the same help page as the options-menu item, titled with
                // mainMenuText7.
                subMenus.add(new SubMenuInfo(R.string.mainMenuText7,
                        R.drawable.main_menu_sybz, R.id.subMenuSybz, 1, true,
                        "http://www.busline.example/m/help/help.htm", getString(R.string.mainMenuText7)));

                if (null != subMenuPopup && subMenuPopup.isShowing()) {
                    subMenuPopup.dismiss();
                }

                subMenuPopup = new SubMenuPopup(view, subMenus);
                subMenuPopup.setOnDismissListener(new BsfbArrowResetListener(this, view));
                subMenuPopup.showAtAnchor();
            }
                break;

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case Menu.FIRST:
                // Logout removes the credentials and the name but keeps isoauser and freelogin.
                // With phoneNum gone, LoginActivity.onCreate neither logs in automatically nor
                // skips its form.
                SharedPreferences.Editor prefsEditor = getSharedPreferences(
                        "data", MODE_PRIVATE).edit();
                prefsEditor.remove("phoneNum");
                prefsEditor.remove("password");
                prefsEditor.remove("username");

                // Committed before LoginActivity starts, so its onCreate reads the cleared values.
                prefsEditor.commit();
                Intent intent = new Intent(this, LoginActivity.class);
                startActivity(intent);
                // finish() so that Back from the login screen cannot return to the menu.
                finish();
                break;
            case Menu.FIRST + 1:
                openUrlWithTitle(true, "http://www.busline.example/m/help/help.htm",
                        getString(R.string.text_help_book));
                break;
        }
        // Returns true for every item, including ids not handled above.
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Shows the name saved by the last successful login, or an empty string when none is
        // stored, such as after a logout.
        SharedPreferences prefs = getSharedPreferences("data", MODE_PRIVATE);

        loginInfoView.setText(prefs.getString("username", ""));

        {
            // Restores the normal icons in case a popup was still open when another activity took
            // over; only these two buttons are reset here.
            ImageView view = (ImageView) findViewById(R.id.imgMenuSwcl);
            view.setImageResource(R.drawable.main_menu_swcl);
        }

        {

            ImageView view = (ImageView) findViewById(R.id.imgMenuZhcx);

            view.setImageResource(R.drawable.main_menu_zhcx);

        }

    }

}
