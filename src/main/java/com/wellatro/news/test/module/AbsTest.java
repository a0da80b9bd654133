package com.wellatro.news.test.module;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.io.Serializable;

/**
 * One entry of a test module: a row of the tester screen, named and identified.
 */
public abstract class AbsTest implements Serializable {
    private static final long serialVersionUID = 1L;

    public abstract String id();

    public abstract String name();

    public abstract View provideContentView(Context context, ViewGroup parent);
}
