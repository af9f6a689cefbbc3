package com.ad.callerid.Exit.services;

/**
 * One of the maker's apps: its name, package name, icon and promo banner (paths under
 * Common.PreviewURL; the banner is "" when the app has none).
 */
public class CommonAllApp {
    /**
     * Set once in the constructor and never changed. icon and promoBanner are joined to
     * Common.PreviewURL.
     */
    private String appName, packageName, icon, promoBanner;

    public CommonAllApp(String appName, String packageName, String icon, String promoBanner) {
        this.appName = appName;
        this.packageName = packageName;
        this.icon = icon;
        this.promoBanner = promoBanner;
    }

    public String getAppName() {
        return appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getIcon() {
        return icon;
    }

    public String getPromoBanner() {
        return promoBanner;
    }
}
