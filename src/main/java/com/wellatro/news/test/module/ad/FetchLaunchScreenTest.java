/*
 * Clickable test entry that performs the "launchScreenApi" action through AdHelperTest when
 * clicked.
 */
package com.wellatro.news.test.module.ad;

public class FetchLaunchScreenTest extends AdHelperTest {
    private static final long serialVersionUID = 4522043862770525558L;

    @Override
    public String id() {
        return "Fetch Launch Screen";
    }

    @Override
    public String name() {
        return "Fetch Launch Screen";
    }

    @Override
    public String action() {
        return "launchScreenApi";
    }
}
