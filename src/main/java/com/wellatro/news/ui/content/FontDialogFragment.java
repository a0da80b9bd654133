/*
 * Bottom-sheet dialog for an article page offering font size, a night-mode toggle, "not
 * interested" and report entries, refresh and close. newInstance stores the card, push id and push
 * flag as arguments, which initData reads back. The doc id, channel id and source type come from
 * the host activity's intent in onViewCreated. Font choices 0 to 3 flow from onClick into
 * updateFont, which applies, stores and locally broadcasts the size. A receiver registered in
 * onViewCreated and removed in onDestroyView reapplies the theme on night-mode changes and
 * repaints the font buttons.
 */
package com.wellatro.news.ui.content;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.wellatro.customwidgets.dialogframent.BaseBottomSheetDialogFragment;
import com.wellatro.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.comment.HipuBasedCommentActivity;

import unnamed.AnalyticsReporter;
import unnamed.AppContext;
import unnamed.DensityUtils;
import unnamed.EventTracker;
import unnamed.FontSizeManager;
import unnamed.NightModeManager;
import unnamed.PreferenceUtils;
import unnamed.ReceiverRegistrar;
import unnamed.ReportEvent;
import unnamed.ResourceUtils;
import unnamed.ThemeManager;
import unnamed.ThemeUtil;

public class FontDialogFragment extends BaseBottomSheetDialogFragment implements View.OnClickListener {
    /**
     * The dislike and report screens both start with this code on the host activity, so the result
     * code alone does not tell the two apart.
     */
    public static final int REQUEST_FEEDBACK = 202;
    private static final String KEY_CARD = "KEY_CARD";
    private static final String KEY_PUSH_ID = "KEY_PUSH_ID";
    private static final String KEY_FROM_PUSH = "KEY_FROM_PUSH";
    private Activity activity;
    private View root, vNoInterest, vDetailReport, vRefresh;
    private String mDocId;
    private String mChannelId;
    private TextView vSmallFont, vMidFont, vBigFont, vSuperbigFont, vFinish;
    /**
     * The size currently applied (0 small, 1 middle, 2 large, 3 superbig), read from
     * FontSizeManager when the view is created and advanced after each change.
     */
    private int mOldFontSize;
    /**
     * The size just tapped, compared against mOldFontSize to skip taps that change nothing.
     */
    private int mNewFontSize;
    private int mSourceType;

    private BroadcastReceiver nightModeReceiver;
    private ImageView vNightModeToggle;

    private String pushId;
    private boolean isFromPush;
    private Card mCard;

    /**
     * Values go into the arguments bundle so they can be restored when the system recreates the
     * fragment; the card must be Serializable.
     */
    public static FontDialogFragment newInstance(Card card, String pushId, boolean isFromPush) {
        FontDialogFragment fragment = new FontDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_CARD, card);
        bundle.putString(KEY_PUSH_ID, pushId);
        bundle.putBoolean(KEY_FROM_PUSH, isFromPush);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Opens the report screen for the current doc. mDocId and mChannelId are read in
     * onViewCreated, so they are null if the host's close extra made that method return early.
     */
    private void detailReport(final View view) {
        Intent detailReportIntent = new Intent(activity, DocFeedbackActivity.class);
        detailReportIntent.putExtra("docid", mDocId);
        detailReportIntent.putExtra("channelid", mChannelId);
        detailReportIntent.putExtra("feedback_at_bottom", true);
        Bundle bundle = new Bundle();
        bundle.putSerializable("card", mCard);
        detailReportIntent.putExtras(bundle);
        activity.startActivityForResult(detailReportIntent, REQUEST_FEEDBACK);
        new ReportEvent.Builder(3065)
                .page(29)
                .docId(mDocId).send();
        EventTracker.onEvent(view.getContext(), "clickDislikeInDoc");
    }

    private void initData() {
        Bundle bundle = getArguments();
        // With no arguments mCard stays null, and onViewCreated then leaves both feedback entries
        // visible.
        if (bundle == null) {
            return;
        }
        mCard = (Card) bundle.getSerializable(KEY_CARD);
        pushId = bundle.getString(KEY_PUSH_ID);
        isFromPush = bundle.getBoolean(KEY_FROM_PUSH);
    }

    /**
     * Unlike detailReport, this also passes the source type and push id, and tags the event with
     * click_source "from_push" when the dialog was opened from a push.
     */
    private void noInterestReport(final View view) {
        Intent dislikeIntent = new Intent(activity, DislikeActivity.class);
        dislikeIntent.putExtra("docid", mDocId);
        dislikeIntent.putExtra("channelid", mChannelId);
        dislikeIntent.putExtra("source_type", mSourceType);
        dislikeIntent.putExtra("pushId", pushId);
        dislikeIntent.putExtra("feedback_at_bottom", true);
        Bundle bundle = new Bundle();
        bundle.putSerializable("card", mCard);
        dislikeIntent.putExtras(bundle);
        activity.startActivityForResult(dislikeIntent, REQUEST_FEEDBACK);
        ReportEvent.Builder builder = new ReportEvent.Builder(3054).page(29).docId(mDocId);
        if (isFromPush) {
            ContentValues values = new ContentValues();
            values.put("click_source", "from_push");
            builder.extras(values);
        }
        builder.send();
        EventTracker.onEvent(view.getContext(), "clickDislikeInDoc");
    }

    private void onClickLarge() {
        mNewFontSize = 2;
        updateFont(2);
    }

    private void onClickMiddle() {
        mNewFontSize = 1;
        updateFont(1);
    }

    /**
     * The fourth, largest size: superbig maps to 3.
     */
    private void onClickSLarge() {
        mNewFontSize = 3;
        updateFont(3);
    }

    private void onClickSmall() {
        mNewFontSize = 0;
        updateFont(0);
    }

    private void onClickToggle() {
        if (NightModeManager.toggleNightMode()) {
            updateNightMode(ThemeManager.getInstance().isNightMode());
        }
    }

    private void updateFont(int fontSize) {
        // Example: opened at size 1, tapping middle does nothing; tapping large applies 2 and
        // moves mOldFontSize to 2, so a second tap on large is also skipped.
        if (mNewFontSize == mOldFontSize) {
            return;
        }

        updateFontUI(mNewFontSize);

        // The size is stored globally and in preferences under "font_size" before the broadcast
        // goes out, so any receiver that reads the stored size sees the new value.
        FontSizeManager.setFontSize(fontSize);
        PreferenceUtils.putInt("font_size", fontSize);
        mOldFontSize = mNewFontSize;

        // font size changed, broadcast
        Intent intent = new Intent();
        intent.setAction("com.hipu.wellatro.news_activity.font_size_changed");
        // A local broadcast stays inside the app process; receivers must listen for this exact
        // action string.
        LocalBroadcastManager.getInstance(AppContext.getContext()).sendBroadcast(intent);
    }

    private void updateFontUI(int fontSize) {
        // For 0 to 3 exactly one button is highlighted; any other value leaves all four
        // unselected.
        updateSingleFont(vSmallFont, fontSize == 0);
        updateSingleFont(vMidFont, fontSize == 1);
        updateSingleFont(vBigFont, fontSize == 2);
        updateSingleFont(vSuperbigFont, fontSize == 3);
    }

    private void updateNightMode(boolean isNightMode) {
        ImageView button = root.findViewById(R.id.night_mode_toggle);
        if (isNightMode) {
            button.setImageResource(R.drawable.setting_nightmode_selected);
        } else {
            button.setImageResource(R.drawable.setting_nightmode_normal);
        }
    }

    /**
     * Backgrounds come in three shapes: small, superbig, and a middle shape shared by the middle
     * and large buttons. The choice also depends on selection and on the current night mode.
     */
    private void updateSingleFont(TextView textView, boolean isSelected) {
        Resources res = root.getResources();
        int id = textView.getId();
        boolean isNightMode = ThemeManager.getInstance().isNightMode();
        if (isSelected) {
            if (id == R.id.font_size_small) {
                textView.setBackgroundResource(R.drawable.setting_detail_font_small_highlight_bg);
            } else if (id == R.id.font_size_superbig) {
                textView.setBackgroundResource(R.drawable.setting_detail_font_superbig_highlight_bg);
            } else {
                textView.setBackgroundResource(R.drawable.setting_detail_font_middle_highlight_bg);
            }

            if (isNightMode) {
                // night mode
                textView.setTextColor(res.getColor(R.color.setting_font_selected_night));
            } else {
                textView.setTextColor(res.getColor(R.color.setting_font_selected_normal));
            }
        } else {
            if (isNightMode) {
                // night mode
                if (id == R.id.font_size_small) {
                    textView.setBackgroundResource(R.drawable.setting_detail_font_small_night);
                } else if (id == R.id.font_size_superbig) {
                    textView.setBackgroundResource(R.drawable.setting_detail_font_superbig_night);
                } else {
                    textView.setBackgroundResource(R.drawable.setting_detail_font_middle_night);
                }

                textView.setTextColor(res.getColor(R.color.setting_font_selected_night));
            } else {
                if (id == R.id.font_size_small) {
                    textView.setBackgroundResource(R.drawable.setting_detail_font_small);
                } else if (id == R.id.font_size_superbig) {
                    textView.setBackgroundResource(R.drawable.setting_detail_font_superbig);
                } else {
                    textView.setBackgroundResource(R.drawable.setting_detail_font_middle);
                }

                textView.setTextColor(res.getColor(R.color.setting_font_unselected_normal));
            }
        }
    }

    @Override
    public void onClick(final View v) {
        // Dispatches taps from every view registered in onViewCreated; unknown ids are ignored.
        switch (v.getId()) {
            case R.id.night_mode_toggle:
                // toggle night&normal mode
                onClickToggle();
                break;
            case R.id.font_size_small:
                onClickSmall();
                break;
            case R.id.font_size_middle:
                onClickMiddle();
                break;
            case R.id.font_size_large:
                onClickLarge();
                break;
            case R.id.font_size_superbig:
                onClickSLarge();
                break;
            case R.id.no_interest:
                noInterestReport(v);
                break;
            case R.id.detail_report:
                detailReport(v);
                break;
            case R.id.close_dialog:
                dismiss();
                break;
            case R.id.font_refresh_view:
                onRefresh(v);
                break;
            default:
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The host activity is captured here because initData and onViewCreated both rely on it.
        activity = getActivity();
        initData();
        return inflater.inflate(R.layout.doc_action_dialog, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here keeps the receiver from outliving the view it repaints through root.
        ReceiverRegistrar.unregister(activity, nightModeReceiver);
        nightModeReceiver = null;
    }

    /**
     * The dialog closes first; the page is refreshed only when the host is a
     * HipuBasedCommentActivity, otherwise the tap only sends the event.
     */
    public void onRefresh(final View v) {
        new ReportEvent.Builder(3232).send();
        dismiss();
        if (activity instanceof HipuBasedCommentActivity) {
            ((HipuBasedCommentActivity) activity).onRefresh(v);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mOldFontSize = FontSizeManager.getFontSize();
        root = view;
        vNightModeToggle = root.findViewById(R.id.night_mode_toggle);
        vSmallFont = root.findViewById(R.id.font_size_small);
        vMidFont = root.findViewById(R.id.font_size_middle);
        vBigFont = root.findViewById(R.id.font_size_large);
        vSuperbigFont = root.findViewById(R.id.font_size_superbig);
        vNoInterest = root.findViewById(R.id.no_interest);
        vDetailReport = root.findViewById(R.id.detail_report);
        vRefresh = root.findViewById(R.id.font_refresh_view);
        vFinish = root.findViewById(R.id.close_dialog);
        final int widthPixels = DensityUtils.getScreenWidth();
        // Screens narrower than 481 pixels get a shorter refresh label.
        if (widthPixels < 481) {
            ((TextView) root.findViewById(R.id.font_refresh)).setText(ResourceUtils.getString(R.string.update_feed_status_bar_small));
        }

        Intent data = activity.getIntent();
        // When the host intent carries close=true, the host is finished and setup stops before the
        // receiver and click listeners are attached.
        if (data.getBooleanExtra("close", false)) {
            activity.finish();
            return;
        }

        mDocId = data.getStringExtra("docid");
        mChannelId = data.getStringExtra("channelid");
        mSourceType = data.getIntExtra("source_type", 0);
        AnalyticsReporter.reportPage(29, null);

        // listen night mode toggling
        nightModeReceiver = ReceiverRegistrar.register(activity, new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The theme is reapplied to the whole dialog view, and then the font buttons are
                // repainted, because their drawables are chosen in code per mode.
                ThemeUtil.applyTheme(root, activity.getTheme(), false);
                updateFontUI(mOldFontSize);
            }
        });

        if (mCard != null) {
            // A card that forbids feedback hides both the "not interested" and report entries.
            vNoInterest.setVisibility(mCard.newsFeedBackFobidden ? View.GONE : View.VISIBLE);
            vDetailReport.setVisibility(mCard.newsFeedBackFobidden ? View.GONE : View.VISIBLE);
        }
        vNightModeToggle.setOnClickListener(this);
        vSmallFont.setOnClickListener(this);
        vMidFont.setOnClickListener(this);
        vBigFont.setOnClickListener(this);
        vSuperbigFont.setOnClickListener(this);
        vNoInterest.setOnClickListener(this);
        vDetailReport.setOnClickListener(this);
        vFinish.setOnClickListener(this);
        // The refresh view may be absent from the layout, so it is checked before wiring.
        if (vRefresh != null) {
            vRefresh.setOnClickListener(this);
        }

        // Paints the stored size and the current mode once at open; later changes come through
        // updateFont and the receiver.
        updateFontUI(mOldFontSize);
        updateNightMode(ThemeManager.getInstance().isNightMode());
    }
}
