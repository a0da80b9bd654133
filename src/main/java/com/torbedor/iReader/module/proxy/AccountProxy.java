/*
 * Forwards every IAccountBinder call to the binder held in the inherited mBinder field, and
 * answers locally when that field is null. In that case boolean queries return false, string
 * queries return null, and loadAccount and logout do nothing. Callers therefore cannot tell a
 * missing binder from a binder that answers false or null, and they must handle null strings.
 */
package com.torbedor.iReader.module.proxy;

import com.torbedor.iReader.module.idriver.account.IAccountBinder;

public class AccountProxy extends Proxy<IAccountBinder> implements IAccountBinder {

    public AccountProxy() {
    }

    @Override
    public String getModuleId() {
        return "account";
    }

    @Override
    public boolean hasAccountFirstLoad() {
        return mBinder != null ? mBinder.hasAccountFirstLoad() : false;
    }

    @Override
    public boolean hasAccount() {
        return mBinder != null ? mBinder.hasAccount() : false;
    }

    @Override
    public boolean checkRealName() {
        return mBinder != null ? mBinder.checkRealName() : false;
    }

    @Override
    public boolean hasToken() {
        return mBinder != null ? mBinder.hasToken() : false;
    }

    @Override
    public boolean hasZyEid() {
        return mBinder != null ? mBinder.hasZyEid() : false;
    }

    @Override
    public String getUserID() {
        return mBinder != null ? mBinder.getUserID() : null;
    }

    @Override
    public String getUserSSID() {
        return mBinder != null ? mBinder.getUserSSID() : null;
    }

    @Override
    public String getUserName() {
        return mBinder != null ? mBinder.getUserName() : null;
    }

    @Override
    public String getUserPhone() {
        return mBinder != null ? mBinder.getUserPhone() : null;
    }

    @Override
    public String getUserAvatar() {
        return mBinder != null ? mBinder.getUserAvatar() : null;
    }

    @Override
    public String getUserType() {
        return mBinder != null ? mBinder.getUserType() : null;
    }

    @Override
    public String getNickName() {
        return mBinder != null ? mBinder.getNickName() : null;
    }

    @Override
    public String getZyeid() {
        return mBinder != null ? mBinder.getZyeid() : null;
    }

    /**
     * The param is passed to the binder unchanged; with no binder, null comes back whatever param
     * holds.
     */
    @Override
    public String getRecryptString(String param) {
        return mBinder != null ? mBinder.getRecryptString(param) : null;
    }

    @Override
    public String getAuthInfo(String key) {
        return mBinder != null ? mBinder.getAuthInfo(key) : null;
    }

    @Override
    public String getAuthUID(String key) {
        return mBinder != null ? mBinder.getAuthUID(key) : null;
    }

    @Override
    public void loadAccount() {
        // With no binder the call is silently dropped, so nothing is loaded and the string getters
        // above keep returning null.
        if (mBinder != null) mBinder.loadAccount();
    }

    @Override
    public void logout() {
        if (mBinder != null) mBinder.logout();
    }
}
