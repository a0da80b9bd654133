package com.torbedor.iReader.globalDialog;

import com.torbedor.net.HttpEventListener;
import com.torbedor.net.HttpRequest;

/**
 * The answer to the pop-up data request: 5 brings the JSON, 0 (failure) falls back to the cached
 * answer.
 */
public class ModuleBinder implements HttpEventListener {
    private final GlobalDialogMgr mMgr;

    public ModuleBinder(GlobalDialogMgr mgr) {
        mMgr = mgr;
    }

    @Override
    public void onHttpEvent(HttpRequest request, int id, Object param) {
        if (id == 5 && param != null) {
            mMgr.parseResponse(param.toString(), false);
        } else if (id == 0) {
            mMgr.loadCachedResponse();
        }
    }
}
