/*
 * Builds the account-deletion parameters for the signed-in account, with a secret derived from the
 * user id, the app id and the device unique id.
 */
package com.wellatro.account.api.request;

import com.wellatro.network.QueryMap;
import com.wellatro.news.data.HipuAccount;

import unnamed.AccountManager;
import unnamed.LoginConfig;
import unnamed.PasswordEncryptor;
import unnamed.ServiceLocator;
import unnamed.TimeUtil2;

public class DeleteAccountRequest extends QueryMap {
    public DeleteAccountRequest() {
        // The joined string is hashed, then encoded; the unique id is read twice, for deviceid and
        // inside the secret.
        HipuAccount account = ServiceLocator.get(AccountManager.class).getAccount();
        putSafety("deviceid", TimeUtil2.getUniqueId())
            .putSafety("platform", 1)
            .putSafety("appid", LoginConfig.getAppId())
            .putSafety("secret", PasswordEncryptor.encodeSecret(PasswordEncryptor.hashSecret(account.userId + LoginConfig.getAppId() + TimeUtil2.getUniqueId())));
    }
}
