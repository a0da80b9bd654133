/*
 * Tap entry that runs three fingerprint calls in a fixed order on every click: it refreshes the
 * store first, then fetches through the helper singleton, then matches, so the match step follows
 * the refresh and fetch calls. id() and name() return the same text.
 */
package com.wellatro.news.test.module.others;

import android.view.View;

import com.wellatro.news.test.module.ClickableTest;

import unnamed.FingerprintHelper;
import unnamed.FingerprintStore;

/**
 * 先更新指纹，再拿唯一指纹进行匹配
 *
 */
public class FetchMatchFingerprintTest extends ClickableTest {

    private static final long serialVersionUID = -5364031185963914676L;

    @Override
    public void onClick(View view) {
        // 更新指纹
        FingerprintStore.getInstance().updateFingerprint();
        // 获取指纹并匹配唯一指纹
        FingerprintHelper.getInstance().fetchFingerprint();
        FingerprintHelper.getInstance().matchFingerprint();
    }

    @Override
    public String id() {
        return "Fetch Match Fingerprint";
    }

    @Override
    public String name() {
        return "Fetch Match Fingerprint";
    }
}
