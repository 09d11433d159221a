package com.ironsource.mediationsdk;

/**
 * Stand-in (see IronSource): the banner sizes the app asks for.
 */
public final class ISBannerSize {
    public static final ISBannerSize BANNER = new ISBannerSize();
    public static final ISBannerSize RECTANGLE = new ISBannerSize();

    private ISBannerSize() {
    }
}
