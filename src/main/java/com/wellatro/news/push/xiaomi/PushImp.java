/*
 * Implements the IPush binder stub by mapping the numeric operation ids given to delegate onto
 * PushDelegate calls, and returns the token PushDelegate holds.
 */
package com.wellatro.news.push.xiaomi;

import android.content.Context;
import android.os.Bundle;

import com.wellatro.news.plugexport.IPush;

import unnamed.PushDelegate;

public class PushImp extends IPush.Stub {

    private final PushDelegate pushDelegate;

    public PushImp(Context context) {
        // One PushDelegate is built per stub from the given context and used for every later call.
        pushDelegate = new PushDelegate(context);
    }

    @Override
    public void delegate(int id, Bundle bundle) {
        // Ids 0 to 3 need no bundle, and id 0 passes its bundle, even null, to init. Ids 4 to 6 do
        // nothing without a bundle. Any other id is ignored.
        switch (id) {
            case 0:
                pushDelegate.init(bundle);
                break;
            case 1:
                pushDelegate.register();
                break;
            case 2:
                pushDelegate.unregister();
                break;
            case 3:
                pushDelegate.unbind();
                break;
            case 4:
                if (bundle != null) {
                    // getStringArray returns null when the key is missing, so such a bundle passes
                    // null topics on.
                    String[] topics = bundle.getStringArray("topics");
                    pushDelegate.subscribeTopics(topics);
                }
                break;
            case 5:
                if (bundle != null) {
                    String token = bundle.getString("xiaomi_push_token");
                    pushDelegate.onToken(token);
                }
                break;
            case 6:
                if (bundle != null) {
                    String regId = bundle.getString("xiaomi_reg_id");
                    pushDelegate.onRegId(regId);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public String getToken() {
        return pushDelegate.getToken();
    }
}
