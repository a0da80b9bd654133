/*
 * Shows the pop-up dialog for one bean on the given activity. The picture is read only from the
 * image cache, under the cache directory plus the hash of the picture address, so it must have
 * been loaded there beforehand. The dialog lives in the manager's dialog field, which the dismiss
 * listener clears. After showing, the bean id and today's date (server time when available) are
 * written to shared preferences under the manager's show-date key.
 */
package com.torbedor.iReader.globalDialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.Entrance.EntranceNavigator;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.globalDialog.bean.GlobalDialogBean;
import com.torbedor.iReader.plugin.PluginRely;
import com.torbedor.iReader.tools.DATE;
import com.torbedor.iReader.tools.Util;

/**
 * Shows a pop-up: its (preloaded) picture opens its address when tapped, the close button closes
 * it; the pop-up is recorded as shown ("id_date") so it is not shown again too soon.
 */
public class PopDialogShowTask implements Runnable {
    private final GlobalDialogMgr mMgr;
    private final GlobalDialogBean mBean;
    private final Activity mActivity;

    public PopDialogShowTask(GlobalDialogMgr mgr, GlobalDialogBean bean, Activity activity) {
        mMgr = mgr;
        mBean = bean;
        mActivity = activity;
    }

    @Override
    public void run() {
        // A finishing activity cannot host a new dialog.
        if (mActivity.isFinishing()) {
            return;
        }
        Bitmap picture = VolleyLoader.getInstance().getCachedBitmap(PluginRely.getCacheDir() + mBean.picUrl.hashCode());
        // With no cached picture there is no dialog and no shown-date record, so a later run can
        // still try.
        if (picture == null) {
            return;
        }
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any click dismisses the dialog; only a click on the picture also opens the
                // address.
                if (v.getId() == R.id.iv_dialog && mBean.jumpUrl != null) {
                    EntranceNavigator.open(mBean.jumpUrl, "");
                }
                if (mMgr.dialog != null) {
                    mMgr.dialog.dismiss();
                }
            }
        };
        mMgr.dialog = mMgr.buildDialog(mActivity, click, new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Cleared so the manager never keeps a dismissed dialog.
                mMgr.dialog = null;
            }
        });
        ((ImageView) mMgr.dialog.getRootView().findViewById(R.id.iv_dialog)).setImageBitmap(picture);
        mMgr.dialog.getRootView().setTag(mMgr.buildTargetKey());
        mMgr.dialog.show();
        SPHelperTemp.getInstance().setString(GlobalDialogMgr.SP_SHOW_DATE,
                mBean.id + "_" + DATE.getDateYMD(Util.getServerTimeOrPhoneTime()));
    }
}
