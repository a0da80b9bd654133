/*
 * Base class for the publish screens. It registers each activity with PublishUtils on creation and
 * forwards permission results to both PermissionManager and PermissionHelper. It also tracks
 * dialogs through weak references, so any still showing are dismissed in onDestroy. getPageId
 * supplies the page id used in event reports and returns 0 unless a subclass overrides it.
 */
package com.wellatro.news.ui.publish;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.wellatro.news.common.PermissionTipDialog;
import com.wellatro.news.ui.BaseActivity;

import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.LinkedList;

import unnamed.PermissionManager;
import unnamed.PermissionHelper;
import unnamed.PublishUtils;

public abstract class PublishBaseActivity extends BaseActivity {
    public ParamParser paramParser = new ParamParser();
    private PermissionTipDialog dialog;
    /**
     * Weak references keep a tracked dialog from being held alive by this list; cleared entries
     * stay in the list and are skipped.
     */
    private final Collection<WeakReference<Dialog>> dialogRefList = new LinkedList<>();

    public int getPageId() {
        return 0;
    }

    /**
     * Called before super.onDestroy, so dialogs still showing over this activity are closed before
     * the activity goes away.
     */
    private void dismissDialogs() {
        for (WeakReference<Dialog> dialogWeakReference : dialogRefList) {
            if (dialogWeakReference == null) {
                continue;
            }
            Dialog dialog = dialogWeakReference.get();
            if (dialog == null) {
                continue;
            }
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    public void addToDialogRefList(Dialog dialog) {
        dialogRefList.add(new WeakReference<>(dialog));
    }

    @Override
    public void finalize() throws Throwable {
        super.finalize();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PublishUtils.register(this);
    }

    @Override
    public void onDestroy() {
        dismissDialogs();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // PermissionManager receives no request code, while PermissionHelper receives the code but
        // not the permission names; every result goes to both.
        PermissionManager.getInstance().onRequestPermissionsResult(this, permissions, grantResults);
        PermissionHelper.dispatchResult(requestCode, grantResults);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    public static class ParamParser {

    }
}
