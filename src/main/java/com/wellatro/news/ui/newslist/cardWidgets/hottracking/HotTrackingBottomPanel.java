/*
 * Bottom bar shown under hot-tracking cards, with a tag icon, a play-count text, a formatted date
 * and a feedback button. onBindData stores the card and fills those views, and the click handlers
 * read that stored card, so a bind must come before any click. A click on the feedback button
 * opens a dislike menu, and the chosen reason goes to the dislike helper or, if that is absent, to
 * the bottom-panel action. Any other registered click opens the document through the open-doc
 * helper, or else through the bottom-panel action.
 */
package com.wellatro.news.ui.newslist.cardWidgets.hottracking;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.media.R;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.cardWidgets.bottompanel.IBottomPanelAction;
import com.wellatro.news.ui.newslist.cardWidgets.bottompanel.IBottomPanelView;
import com.wellatro.news.ui.newslist.data.HotTrackingCard;
import com.wellatro.news.ui.newslist.newstructure.card.helper.IDislikeHelper;
import com.wellatro.news.ui.newslist.newstructure.card.helper.IOpenDocHelper;
import com.wellatro.news.util.PopupTipsManager;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.ImageUrlUtil;
import unnamed.DislikeMenuDialog;
import unnamed.FeedbackHintTips;
import unnamed.DislikeReason;
import unnamed.FeedbackReasonListener;
import unnamed.AccountManager2;
import unnamed.ClickUtil2;

/**
 * Acts as its own click listener for the feedback button and for any view passed to
 * setExpandAreaFeedbackView.
 */
public class HotTrackingBottomPanel extends LinearLayout implements IBottomPanelView<HotTrackingCard>, View.OnClickListener {
    private TextView peopleNumView;
    /**
     * Set only by onBindData and read by every click path and by showFeedbackHint; null before the
     * first bind.
     */
    private HotTrackingCard mCard;
    private View fbButton;
    private YdTextView mTimeTextView;
    private YdNetworkImageView mIconImageView;
    private IBottomPanelAction bottomPanelAction;
    private View expandAreaFeedbackView;
    private IDislikeHelper<HotTrackingCard> dislikeHelper;
    private IOpenDocHelper<HotTrackingCard> openDocHelper;

    public HotTrackingBottomPanel(Context context) {
        super(context);
        initView();
    }

    public HotTrackingBottomPanel(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public HotTrackingBottomPanel(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Each constructor calls this, so the layout is inflated and the feedback button wired exactly
     * once per instance.
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_gap_info_layout, this);
        peopleNumView = findViewById(R.id.peoplenum);
        fbButton = findViewById(R.id.view_card_fb);
        fbButton.setOnClickListener(this);
        mTimeTextView = findViewById(R.id.time);
        mIconImageView = findViewById(R.id.icon);

    }

    private boolean needForbiddenFeedBack(HotTrackingCard card) {
        return card.getDocInfo().newsFeedBackFobidden;
    }

    /**
     * Ignores the card and hides the feedback button on every call.
     */
    private void setFeedbackButtonVisibleState(HotTrackingCard card) {
        fbButton.setVisibility(GONE);
    }

    @Override
    public void onBindActionHelper(IDislikeHelper<HotTrackingCard> dislikeHelper, IOpenDocHelper<HotTrackingCard> openDocHelper) {
        this.dislikeHelper = dislikeHelper;
        this.openDocHelper = openDocHelper;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Any view other than the feedback button, including an expand-area view, opens the
        // document.
        if (id != R.id.view_card_fb) {
            if (openDocHelper != null) {
                openDocHelper.openDoc(mCard);
                // The open is performed before it is reported.
                openDocHelper.reportOpenDoc(mCard);
            } else if (bottomPanelAction != null) {
                bottomPanelAction.onClickCard();
            }
        } else {
            // The menu is anchored at fbButton, and its callback reads mCard only when a reason is
            // chosen.
            new DislikeMenuDialog().show(getContext(), mCard.getDocInfo(), fbButton, new FeedbackReasonListener<DislikeReason>() {
                @Override
                public void onReason(DislikeReason o) {
                    if (dislikeHelper != null) {
                        dislikeHelper.dislikeDoc(mCard, o);
                        dislikeHelper.reportDislikeDoc(mCard);
                    } else if (bottomPanelAction != null) {
                        bottomPanelAction.onClickBadFeedback(o);
                    }
                }
            });
        }
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setBottomPanelAction(IBottomPanelAction bottomPanelAction) {
        this.bottomPanelAction = bottomPanelAction;
    }

    @Override
    public void setExpandAreaFeedbackView(View view) {
        // A null view is stored without a listener; the card argument is ignored by the visibility
        // helper.
        if (view != null) {
            view.setOnClickListener(this);
        }
        this.expandAreaFeedbackView = view;
        setFeedbackButtonVisibleState(mCard);
    }

    @Override
    public void showFeedbackHint() {
        // The hint needs a bound card, a visible feedback button and a false result from
        // shouldShowBadFeedbackHint.
        if (mCard != null && fbButton != null && fbButton.getVisibility() == VISIBLE
                && !PopupTipsManager.getInstance().shouldShowBadFeedbackHint()) {
            // The cast to Card exposes the id that the hint is keyed on.
            FeedbackHintTips.show(fbButton.getRootView(), fbButton, ((Card) mCard).id);
        }
    }

    @Override
    public void onBindData(HotTrackingCard card, boolean isStaticCard) {
        mCard = card;

        if (TextUtils.isEmpty(card.tag_icon)) {
            mIconImageView.setVisibility(View.GONE);
        } else {
            String imgurl = card.tag_icon;
            // A value without an http prefix is treated as a relative path and given a fixed host
            // prefix; https URLs also pass this check unchanged.
            if (!(imgurl.startsWith("http"))) {
                imgurl = "http://static.example/c/" + card.tag_icon;
            }
            // Whether the URL is loaded directly is decided from the final URL, after any prefix
            // is added.
            mIconImageView.withImageUrl(imgurl).withDirectUrl(ImageUrlUtil.isDirectUrl(imgurl)).build();
            mIconImageView.setVisibility(View.VISIBLE);
        }

        // Doc info must be non-null here, since its play-count text and date are read without a
        // check.
        peopleNumView.setText(mCard.getDocInfo().vineTopicPlayNumDesc);
        // Re-registers this as the feedback button's listener and hides the button on every bind.
        setExpandAreaFeedbackView(fbButton);
        // The date is formatted with the time-format setting held by AccountManager2.
        mTimeTextView.setText(ClickUtil2.formatTime(mCard.getDocInfo().date, getContext(), AccountManager2.getInstance().timeFormat));
    }

}
