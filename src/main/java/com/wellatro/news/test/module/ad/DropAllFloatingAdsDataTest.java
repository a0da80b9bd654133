/*
 * Clickable test entry whose click performs the "drop floating data" action through AdHelperTest;
 * id and name only label it.
 */
package com.wellatro.news.test.module.ad;

public class DropAllFloatingAdsDataTest extends AdHelperTest {
    private static final long serialVersionUID = 7993049053045690296L;

    @Override
    public String id() {
        return "Drop all Floating Ads data";
    }

    @Override
    public String name() {
        return "Drop All Floating Ads Data";
    }

    @Override
    public String action() {
        return "drop floating data";
    }
}
