package com.wellatro.news.push.huawei;

import com.qihoo360.replugin.component.dummy.DummyReceiver;

/**
 * Huawei Push Receiver,
 * 使用RePlugin 的 DummyReceiver
 */
public class HwPushReceiver extends DummyReceiver {
}
