package com.youth.banner;

/**
 * Stand-in for youth banner 1.4's BannerConfig, which no reachable registry serves: the indicator
 * style this app names.
 */
public class BannerConfig {
    /** A row of dots under the pages, one per page, the current one highlighted. */
    public static final int CIRCLE_INDICATOR = 1;
}
