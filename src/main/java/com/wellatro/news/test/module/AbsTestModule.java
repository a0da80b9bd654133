package com.wellatro.news.test.module;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A named group of tests; the tester screen lists the modules and, for a module, its tests in the
 * order of the additions.
 */
public abstract class AbsTestModule implements Serializable {
    private static final long serialVersionUID = 1L;

    protected final List<AbsTest> mTests = new ArrayList<>();

    public abstract String name();

    public List<AbsTest> getTests() {
        return mTests;
    }
}
