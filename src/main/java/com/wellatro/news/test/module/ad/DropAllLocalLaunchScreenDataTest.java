/*
 * Clickable test entry whose click performs the "drop data" action through AdHelperTest, a
 * different action string from the floating-ad entry.
 */
package com.wellatro.news.test.module.ad;

public class DropAllLocalLaunchScreenDataTest extends AdHelperTest {
    private static final long serialVersionUID = -4618316142376603603L;

    @Override
    public String id() {
        return "Drop all local Launch Screen data";
    }

    @Override
    public String name() {
        return "Drop All Local Launch Screen Data";
    }

    @Override
    public String action() {
        return "drop data";
    }
}
