/*
 * Handles the answer to the shelf recommendation query. On event 0 or 5 it hides the progress
 * dialog. On 5 with a code 0 answer, it also stores body.status under sp_bkshelf_recommend. It
 * then refreshes the fragment's switch on the UI thread.
 */
package com.torbedor.iReader.setting.ui;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.app.APP;
import com.torbedor.net.HttpEventListener;
import com.torbedor.net.HttpRequest;

import org.json.JSONObject;

/**
 * The answer to "is book recommendation on the shelf on?" (JSON body.status 1/0): kept and shown.
 */
public class RecommendStateQueryListener implements HttpEventListener {
    private final FragmentSettingDefault mFragment;

    public RecommendStateQueryListener(FragmentSettingDefault fragment) {
        mFragment = fragment;
    }

    @Override
    public void onHttpEvent(HttpRequest request, int id, Object param) {
        // Events other than 0 and 5 leave the dialog up and change nothing.
        if (id != 0 && id != 5) {
            return;
        }
        APP.hideProgressDialog();
        if (id == 5 && param != null) {
            try {
                JSONObject json = new JSONObject(param.toString());
                if (json.optInt("code", -1) == 0 && json.optJSONObject("body") != null) {
                    // A body without status is stored as 1.
                    SPHelper.getInstance().setInt("sp_bkshelf_recommend", json.optJSONObject("body").optInt("status", 1));
                }
            } catch (Exception e) {
                // unreadable answer: the kept state stays
            }
        }
        if (mFragment.getActivity() != null) {
            // The refresh runs on event 0 and after bad answers too, but only while the fragment
            // is attached.
            mFragment.getActivity().runOnUiThread(() -> FragmentSettingDefault.refreshRecommendSwitch(mFragment));
        }
    }
}
