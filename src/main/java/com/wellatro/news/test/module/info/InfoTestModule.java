/*
 * Groups the basic-info debug entries into one module. The constructor adds six entries to the
 * inherited mTests collection, and name() returns the module's display title.
 */
package com.wellatro.news.test.module.info;

import com.wellatro.news.test.module.AbsTestModule;

/**
 * Info module
 */

public class InfoTestModule extends AbsTestModule {

    private static final long serialVersionUID = 3206880562568038887L;

    public InfoTestModule() {
        mTests.add(new InternalVersionInfoTest());
        mTests.add(new ScreenResolutionTest());
        mTests.add(new WoTest());
        mTests.add(new PluginInfoTest());
        mTests.add(new SubmoduleTest());
        mTests.add(new LocationMockTest());
    }

    @Override
    public String name() {
        return "基本信息";
    }
}
