/*
 * Works like FetchLaunchScreenTest, but the action string handed to AdActionHelper is
 * "launchScreenApiTest".
 */
package com.wellatro.news.test.module.ad;

public class FetchTestLaunchScreen extends AdHelperTest {
    private static final long serialVersionUID = -7595072156801967670L;

    @Override
    public String id() {
        return "Fetch 'test' Launch Screen";
    }

    @Override
    public String name() {
        return "Fetch 'Test' Launch Screen";
    }

    @Override
    public String action() {
        return "launchScreenApiTest";
    }
}
