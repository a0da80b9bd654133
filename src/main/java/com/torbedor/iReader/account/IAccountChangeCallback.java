package com.torbedor.iReader.account;

import com.torbedor.iReader.reject.VersionCode;

/**
 * 用户状态变化回调接口
 *
 */
@VersionCode(600)
public interface IAccountChangeCallback {
    /**
     * 用户准备退出
     */
    boolean onBeforeAccountChange(String name, String data);

    /**
     * 用户状态改变后回调接口
     */
    boolean onAfterAccountChange(String name, String data);
}
