/*
 * Shows a non-cancelable prompt asking the user to turn on notifications, with one button that
 * opens this app's system details settings and one that just closes it. show and dismiss bracket
 * the prompt's lifetime: show marks the home page as blocked in PopupTipsManager and sets
 * PushTipStatus to showing, and dismiss undoes both and records a home visit. Each path sends a
 * ReportEvent: one when shown and one per button.
 */
package com.wellatro.news.ui.widgets.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.Nullable;

import com.hipu.wellatro.R;
import com.wellatro.news.util.PopupTipsManager;

import unnamed.PushTipStatus;
import unnamed.ReportEvent;

/**
 * Miui9 特有的推送提示弹窗
 */
public class MIUI9PushTipDialog extends DialogFragment implements View.OnClickListener {

    @Override
    public void dismiss() {
        super.dismiss();
        // Both button handlers end in dismiss, so the flags set in show are cleared whichever
        // choice the user makes.
        PopupTipsManager.getInstance().setHomePageBlocked(false);
        PopupTipsManager.getInstance().recordHomeVisit();
        PushTipStatus.getInstance().setShowing(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_miui9_open_push:
                new ReportEvent.Builder(1904).setPage(1027).send();
                // 跳转到应用详情页，由用户手动开启通知
                startActivity(new Intent().setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).setData(Uri.fromParts("package", getActivity().getPackageName(), null)).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                // Closed right after the settings screen is launched, so the prompt is gone when
                // the user comes back.
                dismiss();
                break;
            case R.id.ll_miui9_dismiss:
                new ReportEvent.Builder(1906).setPage(1027).send();
                dismiss();
                break;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null) {
            // requestFeature is only allowed before the window gets content, which DialogFragment
            // adds after onCreateDialog returns.
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.dialog_round_bg));
        }
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_miui9_push_tip, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.ll_miui9_dismiss).setOnClickListener(this);
        view.findViewById(R.id.ll_miui9_open_push).setOnClickListener(this);
        // With cancel disabled, back presses and outside touches do not close it, so only the two
        // buttons reach dismiss.
        setCancelable(false);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
        new ReportEvent.Builder(1905).setPage(1027).send();
        PopupTipsManager.getInstance().setHomePageBlocked(true);
        PushTipStatus.getInstance().setShowing(true);
    }
}
