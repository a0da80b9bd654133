/*
 * Shows a privacy consent dialog that cannot be cancelled, with disagree and agree buttons and two
 * text views with link styling. Agreeing stores permission state 1, dismisses the dialog and calls
 * the listener's onAgree. Disagreeing calls onDisagree and opens a browse-only channel page,
 * leaving the dialog in place. Showing it reports a show event, delayed by two seconds when the
 * account user id is -1. The show(FragmentActivity) overload avoids adding a second dialog under
 * the same tag.
 */
package com.wellatro.news.ui.guide.newuser;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.bun.miitmdid.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.guide.welcomFragment.PrivacyPermissionHelper;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channelpage.OnlyBrowseChannelActivity;

import java.util.Timer;
import java.util.TimerTask;

import unnamed.AppContext;
import unnamed.EventTracker;
import unnamed.LogHelper;
import unnamed.Logger2;
import unnamed.AccountManager2;
import unnamed.TextStyler;

public class PrivacyDialog extends DialogFragment implements View.OnClickListener {

    public static final String TAG              = "PrivacyDialog";
    private             boolean hasClick        = false;
    /**
     * Optional; both button handlers check it for null.
     */
    private             DialogListener mListener;


    /**
     * Attaches an empty arguments bundle, so getArguments returns non-null.
     */
    public static PrivacyDialog newInstance() {
        final Bundle args = new Bundle();
        final PrivacyDialog fragment = new PrivacyDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Unlike the agree path this does not dismiss. It calls the listener first, then launches the
     * channel activity with a fixed channel id, a group id and source type 1.
     */
    private void onBtnLeftClick() {
        LogHelper.reportPrivacyClick("no");
        hasClick = true;
        if (mListener != null) {
            mListener.onDisagree();
        }
        Channel channel = new Channel();
        channel.fromId = "e2776219";
        ChannelData channelData = ChannelData.newBuilder()
                .channel(channel)
                .groupFromId("g181")
                .sourceType(1)
                .build();
        OnlyBrowseChannelActivity.launch(getActivity(), channelData);
    }

    /**
     * The permission state is stored before dismissing and before onAgree, so the listener already
     * sees state 1.
     */
    private void onBtnRightClick() {
        LogHelper.reportPrivacyClick("yes");
        EventTracker.onEventWithParam(null, "privacy", "yes");
        hasClick = true;
        PrivacyPermissionHelper.getInstance().setPermissionState(1);
        dismiss();
        if (mListener != null) {
            mListener.onAgree();
        }
    }

    /**
     * Any exception from the base dismiss is logged, not thrown back into the click handler.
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
        // The window feature is requested before content is added. The title is removed, the
        // background made transparent, the dim set to 0.4 and outside taps ignored.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null) {
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setDimAmount(0.4f);
            dialog.setCanceledOnTouchOutside(false);
        }
        // Cancelable is false, so the back key does not close it either; within this class only
        // the agree path dismisses.
        setCancelable(false);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View dialog = inflater.inflate(R.layout.dialog_privacy, container, false);
        return dialog;
    }

    /**
     * Marks this method as needing API level 23 or higher.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final View btnLeft = view.findViewById(R.id.btn_left);
        final View btnRight = view.findViewById(R.id.btn_right);

        btnLeft.setOnClickListener(this);
        btnRight.setOnClickListener(this);
        TextView tv = view.findViewById(R.id.tv_privacy);
        // Both text views get the same link styling, and LinkMovementMethod makes their link spans
        // respond to taps.
        TextStyler.applyLinkText(tv, AppContext.get(), true);
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        TextView tvProtocol = view.findViewById(R.id.tv_protocol);
        TextStyler.applyLinkText(tvProtocol, AppContext.get(), true);
        tvProtocol.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 设置一个监听器，用户响应用户交互事件
     *
     * @param listener 事件监听器
     */
    public void setDialogListener(DialogListener listener) {
        this.mListener = listener;
    }

    /**
     * When the user id is -1, the show events are sent two seconds later on a Timer thread that
     * cancels itself after its one run; otherwise they are sent at once. In both cases the dialog
     * is shown right away.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        if (AccountManager2.getInstance().getAccount().userId == -1) {
            final Timer timer = new Timer();

            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    EventTracker.onEventWithParam(null, "privacy", "show");
                    LogHelper.reportPrivacyShow();
                    timer.cancel();
                }
            }, 2000L);
        } else {
            EventTracker.onEventWithParam(null, "privacy", "show");
            LogHelper.reportPrivacyShow();
        }
        super.show(manager, tag);
    }

    /**
     * Skips when a fragment with TAG already exists in the activity's support fragment manager, so
     * repeated calls add only one dialog.
     */
    public void show(FragmentActivity activity) {
        // Duplicate check uses the same support fragment manager that show uses.
        if (activity != null && activity.getSupportFragmentManager() != null && activity.getSupportFragmentManager().findFragmentByTag(TAG) == null) {
            this.show(activity.getSupportFragmentManager(), TAG);
        }
    }

    /**
     * 用于定义对话框的用户事件接口
     */
    public interface DialogListener {

        void onAgree();

        void onDisagree();
    }

}
