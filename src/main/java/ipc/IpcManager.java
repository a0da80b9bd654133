package ipc;

import android.content.Context;

import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.AccountLoginTask;

import java.util.HashMap;

/**
 * Hands the host app's account to the reader. The reader runs in the host's process here, so the
 * account goes straight to the reader's account store.
 */
public class IpcManager {

    public void bindAccount(Context context, String uid, String token, String type, HashMap<String, String> otherLoginInfo) {
        AccountLoginTask.update(uid, token, type, otherLoginInfo);
    }

    public void logout(Context context) {
        Account.getInstance().logout();
    }
}
