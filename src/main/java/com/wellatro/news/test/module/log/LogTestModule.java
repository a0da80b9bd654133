/*
 * A test module named "Log" that groups log tests.
 */
package com.wellatro.news.test.module.log;

import com.wellatro.news.test.module.AbsTestModule;

public class LogTestModule extends AbsTestModule{
    @Override
    public String name() {
        return "Log";
    }

    /**
     * Fills the inherited mTests list with five log tests, in this order.
     */
    public LogTestModule() {
        mTests.add(new LogcatTest());
        mTests.add(new FileLogTest());
        mTests.add(new NetLogTest());
        mTests.add(new UploadLogTest());
        mTests.add(new MiguShortVideoErrorTest());
    }

}
