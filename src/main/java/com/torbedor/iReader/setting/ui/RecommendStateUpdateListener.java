package com.torbedor.iReader.setting.ui;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.app.APP;
import com.torbedor.net.HttpEventListener;
import com.torbedor.net.HttpRequest;

/**
 * The answer to changing book recommendation on the shelf: the new state (1/0) is kept when the
 * server took it.
 */
public class RecommendStateUpdateListener implements HttpEventListener {
    private final FragmentSettingDefault mFragment;
    private final int mValue;

    public RecommendStateUpdateListener(FragmentSettingDefault fragment, int value) {
        mFragment = fragment;
        mValue = value;
    }

    @Override
    public void onHttpEvent(HttpRequest request, int id, Object param) {
        if (id == 5) {
            SPHelper.getInstance().setInt("sp_bkshelf_recommend", mValue);
            mFragment.recommendChanged = false;
        } else if (id == 0) {
            APP.showToast("推荐书籍状态设置失败，请检查网络后重试");
        }
    }
}
