/*
 * A debug test entry that opens TestLocalDNSActivity; createIntent builds a plain explicit intent
 * for that activity, with no extras or flags added.
 */
package com.wellatro.news.test.module.network;

import android.content.Context;
import android.content.Intent;

import com.wellatro.news.test.TestLocalDNSActivity;
import com.wellatro.news.test.module.StartActivityTest;

public class SwitchServerTest extends StartActivityTest {

    private static final long serialVersionUID = 1859131076259070943L;

    @Override
    public Intent createIntent(Context context) {
        Intent intent = new Intent(context, TestLocalDNSActivity.class);
        return intent;
    }

    @Override
    public String name() {
        return "切换服务器";
    }

    @Override
    public String id() {
        return "Switch Server";
    }
}
