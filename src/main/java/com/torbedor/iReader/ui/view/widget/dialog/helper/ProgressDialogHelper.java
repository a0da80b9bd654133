/*
 * Manages one reusable loading dialog: a transparent, centered popup with a progress bar and a
 * message line, styled for the app's day or night setting. The dialog is built once by
 * buildDialog, from the view made in createDialogView, and kept in the dialog field. showDialog,
 * show and showMessage reuse that dialog: they update its text, its cancelable flag and its
 * dismiss listener. When the night setting has changed since the view was last styled, they
 * restyle it. The cancel listener and release share dialogListener and cancelTag under a
 * ReentrantLock, and dismissDialog drops the cached dialog so the next show builds a fresh one.
 */
package com.torbedor.iReader.ui.view.widget.dialog.helper;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.MaterialProgressBar;
import com.torbedor.iReader.ui.view.widget.dialog.ZYDialog;

import java.util.concurrent.locks.ReentrantLock;

public class ProgressDialogHelper {
    /**
     * Single cached dialog. buildDialog creates it only while this is null, and dismissDialog sets
     * it back to null so the next showDialog builds a new one.
     */
    public ZYDialog dialog;
    /**
     * Message label of the current dialog view, assigned in createDialogView; showDialog and
     * showMessage write to it on a reused dialog.
     */
    public TextView messageView;
    /**
     * Taken by the cancel callback and by release around reading or clearing dialogListener and
     * cancelTag.
     */
    public ReentrantLock lock = null;
    public Context context;
    public APP.CancelCallback dialogListener;// 取消请求回调监听
    public Object cancelTag;

    /**
     * Night setting the current view was styled for; showDialog compares it with the live config
     * to decide whether a reused dialog needs restyling.
     */
    public boolean nightMode = false;

    public ProgressDialogHelper(Context context) {
        this.context = context;
        lock = new ReentrantLock();
    }

    public ZYDialog buildDialog(String message, DialogInterface.OnDismissListener listener) {
        return buildDialog(message, true, listener);
    }


    /**
     * Returns the cached dialog when one exists, ignoring message, cancelable and listener in that
     * case. Otherwise it builds a centered, wrap-width, non-animated dialog that touches outside
     * cannot dismiss.
     */
    public ZYDialog buildDialog(String message, boolean cancelable, final DialogInterface.OnDismissListener listener) {
        if (dialog == null) {
            dialog = ZYDialog.newDialog(context)
                    .setTheme(R.style.DialogFullScreen)
                    .setGravity(Gravity.CENTER)
                    .setUseAnimation(false)
                    .setWindowWidth(WindowManager.LayoutParams.WRAP_CONTENT)
                    .setBackgroundResource(R.color.transparent)
                    .setRadius(APP.getResources().getDimensionPixelSize(R.dimen.dialog_circle_radius))
                    .setCanceledOnTouchOutside(false)
                    .setCancelable(cancelable)
                    .setRootView(createDialogView(message))
                    .setOnDismissListener(listener)
                    .create();
            try {
                // On cancel the registered callback receives cancelTag and is then cleared, so it
                // runs once per setDialogListener call.
                dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        try {
                            lock.lock();
                            if (dialogListener != null) {
                                dialogListener.onCancel(cancelTag);
                                dialogListener = null;
                            }
                            lock.unlock();
                        } catch (Exception e) {
                        }
                    }
                });
                dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialogInterface, int kCode, KeyEvent event) {
                        // Only the key-down half of Back is consumed and turned into cancel(),
                        // which runs the cancel listener above; every other key returns false.
                        if (dialog != null && kCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                            dialog.cancel();
                            return true;
                        }
                        return false;
                    }
                });
            } catch (Exception e) {
            }
        }
        return dialog;
    }

    public void cancel() {
        if (dialog == null) return;
        dialog.cancel();
    }

    /**
     * Unlike hide, this drops the reference, so a later showDialog inflates a new view through
     * buildDialog.
     */
    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        this.dialog = null;
    }

    public APP.CancelCallback getDialogListener() {
        return dialogListener;
    }

    /**
     * Dismisses but keeps the instance for reuse, then sends an empty message through APP.
     */
    public void hide() {

        if (dialog == null) return;
        dialog.dismiss();
        APP.sendEmptyMessage(920008);

    }

    public boolean isDialogProgressShown() {
        return dialog != null && dialog.isShowing();
    }

    /**
     * Dismisses, then clears the callback and tag under the lock, so a later cancel event finds no
     * callback to run; the dialog reference itself is kept.
     */
    public void release() {
        if (dialog == null) return;

        try {
            lock.lock();
            dialog.dismiss();
            dialogListener = null;
            cancelTag = null;
        } catch (Exception e) {

        } finally {
            lock.unlock();
        }

    }


    /**
     * Stores the callback and the tag handed back to it on cancel; a second call replaces both.
     */
    public void setDialogListener(APP.CancelCallback listener, Object obj) {
        dialogListener = listener;
        cancelTag = obj;
    }

    /**
     * A null or empty message falls back to the loading tip string; any exception raised while
     * showing is swallowed.
     */
    public void show(String message) {
        try {
            if (message != null && !message.equals("")) {
                showMessage(message);
            } else {
                showMessage(APP.getString(R.string.tip_loading));
            }
        } catch (Exception e) {

        }

    }
    /**
     * Cancelable variant of showDialog.
     */
    public void showDialog(String message, DialogInterface.OnDismissListener listener) {
        showDialog(message,true,listener);
    }



    /**
     * Reuses the cached dialog when present, else builds one; both paths end with show().
     */
    public void showDialog(String message,boolean cancelable, final DialogInterface.OnDismissListener listener) {

        if (dialog != null) {

            // The wrapper clears dialogListener on every dismissal of a reused dialog before
            // delegating to the caller's listener. A freshly built dialog gets the caller's
            // listener unwrapped.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    dialogListener=null;
                    if (listener!=null){
                        listener.onDismiss(dialog);
                    }
                }
            });
            dialog.setCancelable(cancelable);
            messageView.setText(message);
            //夜间模式切换后更新弹窗样式
            if (nightMode != ConfigMgr.getInstance().getGeneralConfig().mEnableNight){
                // Restyle only when the night setting differs from the one recorded: swap the
                // shadow background and recolor the progress bar through Util.getNightColor.
                nightMode = ConfigMgr.getInstance().getGeneralConfig().mEnableNight;
                View rootView = dialog.getRootView();
                if (rootView!=null){
                    if (ConfigMgr.getInstance().getGeneralConfig().mEnableNight) {
                        rootView.setBackgroundResource(R.drawable.pop_list_shadow_neight);
                    } else {
                        rootView.setBackgroundResource(R.drawable.pop_list_shadow);
                    }
                    MaterialProgressBar progressBar = (MaterialProgressBar) rootView.findViewById(R.id.alert_progressBar_id);
                    progressBar.setProgressColor(Util.getNightColor(APP.getResources().getColor(R.color.theme_color_font)));
                }

            }

        } else {
            // Record the setting before building, since createDialogView styles the view from this
            // same config.
            nightMode = ConfigMgr.getInstance().getGeneralConfig().mEnableNight;
            dialog = buildDialog(message, cancelable, listener);
        }
        dialog.show();
    }

    /**
     * Inflates base_text_progress with the application context and no parent. It then sets the
     * background, the progress color and the text color from the current night setting, and stores
     * the label in messageView.
     */
    private ViewGroup createDialogView(String message) {
        ViewGroup rootView = (ViewGroup) LayoutInflater.from(APP.getAppContext()).inflate(R.layout.base_text_progress, null);
        if (ConfigMgr.getInstance().getGeneralConfig().mEnableNight) {
            rootView.setBackgroundResource(R.drawable.pop_list_shadow_neight);
        } else {
            rootView.setBackgroundResource(R.drawable.pop_list_shadow);
        }
        MaterialProgressBar progressBar = (MaterialProgressBar) rootView.findViewById(R.id.alert_progressBar_id);
        progressBar.setProgressColor(Util.getNightColor(APP.getResources().getColor(R.color.theme_color_font)));
        messageView = (TextView) rootView.findViewById(R.id.alert_text_show_id);
        messageView.setTextColor(Util.getNightColor(APP.getResources().getColor(R.color.color_common_text_tertiary)));
        messageView.setText(message);
        return rootView;
    }

    /**
     * 显示加载中提示
     */
    private void showMessage(String message) {
        // A dialog that is already showing only gets new text. Otherwise this goes through
        // showDialog with cancelable true and no dismiss listener.
        if (dialog != null && dialog.isShowing()) {
            messageView.setText(message);
        } else {
            showDialog(message,true, null);
        }
    }

}
