/*
 * Immutable menu item descriptor with three public constructors that all delegate to one private
 * constructor. The first two target a screen class, optionally with a URL, and always leave
 * browser false and the title null. The third targets a URL with the browser flag and a title, and
 * leaves className null.
 */
package com.soldania.bstracker.menu;

/**
 * One item of a main-menu popup: its text and icon, its id, and what a tap opens (a screen class,
 * an outside URL, or a page in the in-app browser).
 */
public class SubMenuInfo {

    /**
     * String resource id of the item's label; iconRes is likewise a resource id.
     */
    private final int text;

    private final int iconRes;

    private final int menuInfoId;

    private final int type;

    private final String className;

    private final String url;

    private final boolean browser;

    private final String browserTitle;

    public SubMenuInfo(int text, int iconRes, int menuInfoId, int type, String className) {
        // Delegates with a null url, which gives an item that targets only a screen class.
        this(text, iconRes, menuInfoId, type, className, null);
    }

    public SubMenuInfo(int text, int iconRes, int menuInfoId, int type, String className, String url) {
        this(text, iconRes, menuInfoId, type, className, false, url, null);
    }

    public SubMenuInfo(int text, int iconRes, int menuInfoId, int type, boolean browser, String url,
            String browserTitle) {
        // className is passed as null, so items built this way carry only the url, the browser
        // flag and the title.
        this(text, iconRes, menuInfoId, type, null, browser, url, browserTitle);
    }

    private SubMenuInfo(int text, int iconRes, int menuInfoId, int type, String className,
            boolean browser, String url, String browserTitle) {
        this.text = text;
        this.iconRes = iconRes;
        this.menuInfoId = menuInfoId;
        this.type = type;
        this.className = className;
        this.browser = browser;
        this.url = url;
        this.browserTitle = browserTitle;
    }

    public int getText() {
        return text;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getMenuInfoId() {
        return menuInfoId;
    }

    public String getClassName() {
        return className;
    }

    public String getUrl() {
        return url;
    }

    public boolean isBrowser() {
        return browser;
    }

    public String getBrowserTitle() {
        return browserTitle;
    }
}
