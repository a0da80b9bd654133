/*
 * Clickable test entry that hands the "ad location" action to AdActionHelper on click, through
 * AdHelperTest.
 */
package com.wellatro.news.test.module.ad;

public class SetAdLocationTest extends AdHelperTest {
    private static final long serialVersionUID = 4019184910173764795L;

    @Override
    public String id() {
        return "Set Ad location";
    }

    @Override
    public String name() {
        return "Set Ad Location";
    }

    @Override
    public String action() {
        return "ad location";
    }
}
