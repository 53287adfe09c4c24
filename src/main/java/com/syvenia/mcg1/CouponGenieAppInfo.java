/*
 * Supplies fixed application metadata to the Titanium runtime through ITiAppInfo. Every getter
 * returns a constant, and analytics and fullscreen are both reported as off.
 */
package com.syvenia.mcg1;

import org.appcelerator.titanium.ITiAppInfo;
import org.appcelerator.titanium.TiApplication;

public final class CouponGenieAppInfo implements ITiAppInfo
{
    private static final String LCAT = "AppInfo";

    /**
     * The application argument is accepted but never stored or read, so nothing here depends on
     * it.
     */
    public CouponGenieAppInfo(TiApplication app) {
    }

    @Override
    public String getDeployType() {
        return "production";
    }

    @Override
    public String getId() {
        return "com.syvenia.mcg1";
    }

    @Override
    public String getName() {
        return "Coupon Genie";
    }

    @Override
    public String getVersion() {
        return "2.0.2";
    }

    @Override
    public String getPublisher() {
        return "Example Media, Inc";
    }

    @Override
    public String getUrl() {
        return "http://www.app.example";
    }

    @Override
    public String getCopyright() {
        return "2015 Example Media";
    }

    @Override
    public String getDescription() {
        return "customized offers for you";
    }

    @Override
    public String getIcon() {
        return "appicon.png";
    }

    @Override
    public boolean isAnalyticsEnabled() {
        return false;
    }

    @Override
    public String getGUID() {
        return "YOUR_APP_GUID";
    }

    @Override
    public boolean isFullscreen() {
        return false;
    }

    @Override
    public String getBuildType() {
        return "";
    }
}
