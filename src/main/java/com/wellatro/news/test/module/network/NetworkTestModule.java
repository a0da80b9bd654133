/*
 * Groups the network debug entries into one module. The constructor adds eleven entries to the
 * inherited mTests collection, and name() returns the module's display title.
 */
package com.wellatro.news.test.module.network;

import com.wellatro.news.test.module.AbsTestModule;
import com.wellatro.news.test.module.others.HttpsCasTest;

public class NetworkTestModule extends AbsTestModule {
    private static final long serialVersionUID = 1280421491769126308L;

    public NetworkTestModule() {
        mTests.add(new SwitchServerQuicklyTest());
        mTests.add(new SwitchServerTest());
        mTests.add(new GatewayToTheMisteryTest());
        mTests.add(new WebViewTest());
        mTests.add(new SetCurrentTimeTest());
        mTests.add(new HybridTest());
        mTests.add(new NetworkDetectTest());
        mTests.add(new JsAccessTest());
        mTests.add(new PushTest());
        mTests.add(new DownloadTest());
        // HttpsCasTest is imported from the others package but is listed here together with the
        // network entries.
        mTests.add(new HttpsCasTest());
    }

    @Override
    public String name() {
        return "网络";
    }
}
