/*
 * Tap entry that calls the static WifiInfoSender.send with no arguments, so it uses nothing from
 * the tapped view; id() and name() return the send wifi info labels.
 */
package com.wellatro.news.test.module.others;

import android.view.View;

import com.wellatro.news.test.module.ClickableTest;

import unnamed.WifiInfoSender;

public class SendWifiInfoTest extends ClickableTest {
    private static final long serialVersionUID = 231682774696325626L;

    @Override
    public void onClick(View view) {
        WifiInfoSender.send();
    }

    @Override
    public String id() {
        return "sendWifiInfo";
    }

    @Override
    public String name() {
        return "Send Wifi Info";
    }
}
