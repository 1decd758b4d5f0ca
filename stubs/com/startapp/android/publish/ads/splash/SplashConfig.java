// Stand-in for the StartApp ad network's splash settings. The ad service is not rebuilt here.
package com.startapp.android.publish.ads.splash;

public class SplashConfig {
    public enum Orientation { PORTRAIT }

    public enum Theme { BLAZE }

    /**
     * Stores nothing and returns this; StartApp's setters configure the splash.
     */
    public SplashConfig setAppName(String appName) {
        return this;
    }

    public SplashConfig setOrientation(Orientation orientation) {
        return this;
    }

    public SplashConfig setTheme(Theme theme) {
        return this;
    }
}
