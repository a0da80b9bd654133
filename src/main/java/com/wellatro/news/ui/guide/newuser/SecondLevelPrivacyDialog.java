/*
 * Shows a second-step privacy dialog that cannot be cancelled, whose message holds an underlined,
 * coloured link that reopens the first-level privacy dialog. Its agree and disagree buttons both
 * dismiss it and call the same listener type the first-level dialog uses, and agree also stores
 * permission state 1. When the link is tapped, the listener set here is passed on to the
 * first-level dialog, so either dialog's outcome reaches the same caller. Both dialogs register
 * under the same tag string.
 */
package com.wellatro.news.ui.guide.newuser;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.bun.miitmdid.R;
import com.wellatro.news.ui.guide.welcomFragment.PrivacyPermissionHelper;

import unnamed.Logger2;
import unnamed.LinkClickableSpan;
import unnamed.LogHelper;
import unnamed.ResourceUtils;

public class SecondLevelPrivacyDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Equal to PrivacyDialog.TAG, so a lookup by this tag finds either dialog.
     */
    public static final String TAG = "PrivacyDialog";
    private boolean hasClick = false;
    private PrivacyDialog.DialogListener mListener;

    /**
     * Builds textPre + textLink + textAfter and spans only the link part. linkStart is taken right
     * after the link is appended, so it equals textPre's length. Example: with "同意  " (4 chars)
     * and "隐私政策" (4 chars), linkStart is 4 and both spans cover 4 to 8. SPAN_EXCLUSIVE_EXCLUSIVE
     * keeps the spans from growing into text inserted at either edge.
     */
    private CharSequence getSpanText(@NonNull String textPre, @NonNull String textLink,
                                     @NonNull String textAfter) {
        SpannableStringBuilder blogText = new SpannableStringBuilder(textPre);
        blogText.append(textLink);

        final int linkStart = blogText.length() - textLink.length();
        LinkClickableSpan linkClickableSpan = new LinkClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // This dialog closes before the first-level dialog opens; its removal is still
                // pending and the two share the tag, so the first-level dialog skips the
                // duplicate check.
                dismiss();
                final PrivacyDialog privacyDialog = PrivacyDialog.newInstance();
                privacyDialog.setDialogListener(mListener);
                // Shown through the manager that held this dialog, with the same listener passed
                // on.
                privacyDialog.show(getParentFragmentManager(), PrivacyDialog.TAG);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Only the underline is set here; the colour comes from the separate
                // ForegroundColorSpan.
                ds.setUnderlineText(true);
            }
        };
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(
                ResourceUtils.getColor(R.color.text_blue));
        // The link range was computed before this append, so adding textAfter does not shift it.
        blogText.append(textAfter);
        blogText.setSpan(foregroundColorSpan, linkStart, linkStart + textLink.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        blogText.setSpan(linkClickableSpan, linkStart, linkStart + textLink.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return blogText;
    }


    public static SecondLevelPrivacyDialog newInstance() {
        final Bundle args = new Bundle();
        final SecondLevelPrivacyDialog fragment = new SecondLevelPrivacyDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Disagree dismisses before calling the listener, unlike the first-level dialog, which stays
     * open on disagree.
     */
    private void onBtnLeftClick() {
        LogHelper.reportSecondLevelClick("no");
        hasClick = true;
        dismiss();
        if (mListener != null) {
            mListener.onDisagree();
        }
    }

    /**
     * Same order as the first-level agree path: store the state, dismiss, then call onAgree.
     */
    private void onBtnRightClick() {
        LogHelper.reportSecondLevelClick("yes");
        hasClick = true;
        PrivacyPermissionHelper.getInstance().setPermissionState(1);
        dismiss();
        if (mListener != null) {
            mListener.onAgree();
        }
    }

    /**
     * Any exception from the base dismiss is logged instead of reaching the button or link
     * handler.
     */
    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {
            Logger2.logException(e);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                onBtnLeftClick();
                break;
            case R.id.btn_right:
                onBtnRightClick();
                break;
        }
    }

    @Override
    public @NonNull Dialog onCreateDialog(Bundle savedInstanceState) {
        // Same window setup as PrivacyDialog: no title, transparent background, dim 0.4, outside
        // taps ignored. setCancelable(false) also blocks the back key.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null) {
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setDimAmount(0.4f);
            dialog.setCanceledOnTouchOutside(false);
        }
        setCancelable(false);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View dialog = inflater.inflate(R.layout.dialog_second_level_privacy, container, false);
        return dialog;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final View btnLeft = view.findViewById(R.id.btn_left);
        final View btnRight = view.findViewById(R.id.btn_right);

        btnLeft.setOnClickListener(this);
        btnRight.setOnClickListener(this);
        TextView tv = (TextView) view.findViewById(R.id.tv_privacy);
        tv.setText(getSpanText("同意  ", "隐私政策", "  可以更好地为您服务"));
        // The transparent highlight hides the tap highlight that LinkMovementMethod draws over the
        // link.
        tv.setHighlightColor(getContext().getResources().getColor(R.color.transparent));
        tv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 设置一个监听器，用户响应用户交互事件
     *
     * @param listener 事件监听器
     */
    public void setDialogListener(PrivacyDialog.DialogListener listener) {
        // Used by both buttons and also passed on to the first-level dialog when the link is
        // tapped.
        this.mListener = listener;
    }

    /**
     * Both show paths, including show(FragmentActivity), report the show event before the fragment
     * is added.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        LogHelper.reportSecondLevelShow();
        super.show(manager, tag);
    }

    /**
     * Skips when a fragment with TAG exists; because TAG matches PrivacyDialog's, an open
     * first-level dialog also blocks this one.
     */
    public void show(FragmentActivity activity) {
        if (activity != null && activity.getSupportFragmentManager() != null
                && activity.getSupportFragmentManager().findFragmentByTag(TAG) == null) {
            this.show(activity.getSupportFragmentManager(), TAG);
        }
    }
}
