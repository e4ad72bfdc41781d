/*
 * Shows one handbook page from the app's assets in a WebView, with previous, next and reload
 * buttons. The year and a HandbookSubMenu come from the intent. currentPage is that page's
 * position in the catalog's page file list, for the page listeners to step from. loadPage builds
 * the asset URL, and loadUrl sets zoom and size on the UI thread before LoadUrlThread does the
 * loading.
 */
package com.soldania.bstracker.mobileoffice;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import com.soldania.bstracker.BaseActivity;
import com.soldania.bstracker.R;
import com.soldania.bstracker.component.NavigationView;

import java.util.ArrayList;

public class HandbookDetailActivity extends BaseActivity {

	WebView webView;
	NavigationView navigationView;
	HandbookSubMenu subMenu;
	Button prePageButton, nextPageButton, resetPageButton;
	String year = "";
	HandbookCatalog handbookData = HandbookDataSource.getCatalog();
	// 手册文件名列表，用于上一页，下一页的跳转
	ArrayList pageNames = handbookData.getPageFiles();
	// 当前浏览页面的index，初始值为-1
	int currentPage = -1;

	final void loadPage(String pageName) {
		// Pages must sit in assets under handbook/ followed by the year folder, so the year extra
		// picks which copy of the handbook is shown.
		loadUrl("file:///android_asset/handbook/" + year + "/" + pageName);
	}

	private void loadUrl(String url) {
		// 启用缩放控件
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setSupportZoom(true);
		webView.setInitialScale(100);
		// The view is measured to the full display width and height before the thread starts, so
		// it has a size when the page loads.
		webView.measure(this.getWindowManager().getDefaultDisplay().getWidth(),
				this.getWindowManager().getDefaultDisplay().getHeight());
		// 异步线程绘制页面
		Thread thread = new LoadUrlThread(this, url);
		thread.start();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.handbook_detail);

		// 获取年份
		year = getIntent().getStringExtra("year");
		// 获取传入的目录实体
		subMenu = (HandbookSubMenu) getIntent().getSerializableExtra(
				"handbookSubMenu");

		navigationView = (NavigationView) findViewById(R.id.nav);
		navigationView.setCenterText(this, year + "年"
				+ getString(R.string.nav_handbook));
		navigationView.showBackIcon();
		navigationView
				.setLeftOnClickListener(new HandbookDetailFinishListener(this));

		prePageButton = (Button) findViewById(R.id.btnPrePage);
		nextPageButton = (Button) findViewById(R.id.btnNextPage);
		resetPageButton = (Button) findViewById(R.id.btnResetPage);

		webView = (WebView) findViewById(R.id.webView);
		// 打开JAVASCRIPT功能，以响应用户动作
		webView.getSettings().setJavaScriptEnabled(true);
		// 滚动条覆盖在内容之上
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		webView.setClickable(true);
		webView.setLongClickable(true);
		webView.setFocusable(true);
		webView.requestFocus();
		webView.setInitialScale(100);

		// 获取该文件在目录列表中的位置，以支持上下页跳转
		currentPage = pageNames.indexOf(subMenu.getPageFile());

		// currentPage is -1 when the sub-menu's file is not in pageNames, since indexOf returns -1
		// for no match.
		prePageButton.setOnClickListener(new PreviousPageListener(this));
		nextPageButton.setOnClickListener(new NextPageListener(this));
		resetPageButton.setOnClickListener(new RefreshPageListener(this));

		// 加载页面
		loadPage(subMenu.getPageFile());
	}
}
