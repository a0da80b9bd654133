/*
 * Shows a bottom sheet for one insight card that displays whether the card's theme is subscribed
 * and offers a negative-feedback action. newInstance puts the card into the arguments, and
 * onCreate reads it back and copies its theme name and id. Only later does onViewCreated call
 * init, which binds the views and styles the subscribe button from themeSubscribed. When the
 * feedback button is pressed, onClick shows a toast, tells the optional listener, logs an event
 * built from the card's tracking fields and closes the sheet.
 */
package com.wellatro.news.ui.newslist.cardWidgets.Insight;

import com.wellatro.news.R;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.wellatro.customwidgets.dialogframent.BaseBottomSheetDialogFragment;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.Insight.InsightCard;
import com.wellatro.news.ui.newslist.cardWidgets.Insight.feedback.InsightBottomDialogActionListener;
import com.wellatro.news.ui.newslist.newstructure.channel.Insight.InsightChannelSubDataManager;
import com.wellatro.nightmode.widget.YdProgressBar;
import com.wellatro.nightmode.widget.YdTextView;

import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.ActionLogger;
import unnamed.ResourceUtils;
import unnamed.ToastUtil;

import wellatro.data.rawlog.online.nano.OnlineAlgoMeta;
import wellatro.data.rawlog.online.nano.OnlineEntity;

@Deprecated
public class InsightBottomDialogFragment extends BaseBottomSheetDialogFragment implements View.OnClickListener {

    private String themeName;
    private int themeId;
    /**
     * Optional and null-checked before each use; unlike the card it is not kept in the arguments,
     * so a recreated fragment has no listener until setListener is called again.
     */
    private InsightBottomDialogActionListener listener;
    private AtomicBoolean isSubScribing = new AtomicBoolean(false);
    private YdTextView themeNameText;
    private YdTextView themeTipButton;
    private YdProgressBar progressBar;
    private YdTextView badFeedbackButton;
    /**
     * May be null if the arguments lacked it, which is why init and onlineReport check it before
     * use.
     */
    private InsightCard card;

    private void changeStatus() {
        card.themeSubscribed = getDesiredSubscribeState();
        boolean newStatus = card.themeSubscribed == 1;
        updateTipStatus(newStatus);
        InsightChannelSubDataManager.INSTANCE.subThemeId(themeId, newStatus);
        if (newStatus) {
            onlineReport(54);
            ToastUtil.show(ResourceUtils.getString(R.string.sub_success));
        } else {
            onlineReport(55);
            ToastUtil.show(ResourceUtils.getString(R.string.unsub));
        }

        if (listener != null) {
            listener.doNotify(themeId, newStatus);
        }
        dismissAllowingStateLoss();
    }

    private int getDesiredSubscribeState() {
        return card.themeSubscribed == 0 ? 1 : 0;
    }

    /**
     * Needs onCreate to have run first, since it reads themeName and card; the progress bar starts
     * hidden.
     */
    private void init(View view) {
        themeNameText = view.findViewById(R.id.theme);
        themeTipButton = ((YdTextView) view.findViewById(R.id.tipFormat));
        progressBar = (YdProgressBar) view.findViewById(R.id.progress_bar);
        badFeedbackButton = (YdTextView) view.findViewById(R.id.reportNegative);

        progressBar.setVisibility(View.GONE);
        themeNameText.setText(String.format(ResourceUtils.getString(R.string.feedback_card), themeName));
        themeTipButton.setOnClickListener(this);
        badFeedbackButton.setOnClickListener(this);

        // Without a card the button keeps the look from the layout; a themeSubscribed of 1 gives
        // the unsubscribe style and any other value gives the subscribe style.
        if (card != null) {
            updateTipStatus(card.themeSubscribed == 1);
        }
    }

    /**
     * The card goes into the arguments under the same key that onCreate reads, so it is restored
     * if the framework rebuilds the fragment.
     */
    public static InsightBottomDialogFragment newInstance(InsightCard insightCard) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("card", insightCard);
        InsightBottomDialogFragment fragment = new InsightBottomDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Logs one action for this card, carrying its transInfo under the key jsonstring, its
     * impression id, its source channel, category 25 and position 1; with no card nothing is sent.
     */
    private void onlineReport(int actionId) {
        if (card == null) {
            return;
        }
        OnlineAlgoMeta algoMeta = new ActionLogger.LogMetaBuilder().put("jsonstring", card.transInfo).build();
        OnlineEntity entity = new ActionLogger.LogExtraBuilder().setMeta(algoMeta).setImpId(card.impId).build();
        new ActionLogger.LogEventBuilder(actionId).setEntity(entity).setChannelId(((Card) card).channelFromId).setCategory(25).setPosition(1).report();
    }

    private void subscribe() {
        if (!isSubScribing.compareAndSet(false, true)) {
            return;
        }
    }

    /**
     * True shows the unsubscribe label on a gray background with the not-attention icon at the
     * left; false shows the subscribe label on red with the attention icon.
     */
    private void updateTipStatus(boolean subed) {
        if (subed) {
            themeTipButton.setText(ResourceUtils.getString(R.string.insight_unsubscribe));
            themeTipButton.setTextColor(ResourceUtils.getColor(R.color.c12));
            themeTipButton.setBackground(ResourceUtils.getDrawable(R.drawable.insight_gray_no_radius_bg));
            themeTipButton.setCompoundDrawablesWithIntrinsicBounds(ResourceUtils.getDrawable(R.drawable.icon_not_attention), null, null, null);
        } else {
            themeTipButton.setText(ResourceUtils.getString(R.string.insight_subscribe));
            themeTipButton.setTextColor(ResourceUtils.getColor(R.color.c48));
            themeTipButton.setBackground(ResourceUtils.getDrawable(R.drawable.insight_red_no_radius_bg));
            themeTipButton.setCompoundDrawablesWithIntrinsicBounds(ResourceUtils.getDrawable(R.drawable.icon_attention), null, null, null);
        }
    }

    @Override
    public boolean allowDismissWhenActionDown() {
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tipFormat:
                subscribe();
                break;
            case R.id.reportNegative:

                // The steps run in this order: toast, listener callback with the theme id, action
                // 5 log, then dismiss. The state-loss variant of dismiss avoids an exception if
                // the host has already saved its state.
                ToastUtil.showToast(R.string.feedback_note, true);
                if (listener != null) {
                    listener.dofeedback(themeId);
                }

                onlineReport(5);

                dismissAllowingStateLoss();
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            card = (InsightCard) bundle.getSerializable("card");
            if (card != null) {
                themeName = card.theme;
                themeId = card.themeId;
            }
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The window may be null, so its setup is guarded. The title feature must be requested
        // before any content is set, and the transparent background with a 0.5 dim lets the
        // layout's own shape show over a half-darkened screen.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null) {
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setDimAmount(0.5f);
        }
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the dialog fragment attaches the returned view itself.
        return inflater.inflate(R.layout.layout_insight_fragment_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init(view);

    }

    public void setListener(InsightBottomDialogActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
    }
}
