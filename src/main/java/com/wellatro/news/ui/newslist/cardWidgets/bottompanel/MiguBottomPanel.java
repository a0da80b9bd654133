/*
 * Renders the footer of Migu TV live cards and picks what to show from the card's display type and
 * live status. onBindData stores the card and sets feedback visibility. For display type 122 it
 * then runs the logo, status text, status background, online-count and date steps, each switching
 * on the same liveStatus value. Type 121 hides the status background and online count and shows
 * only the date, and other types get feedback handling only. Clicks and the feedback hint work
 * from the stored card, with the injected helpers taking priority over the IBottomPanelAction
 * fallback.
 */
package com.wellatro.news.ui.newslist.cardWidgets.bottompanel;

import com.wellatro.news.R;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.FeedUiController;
import com.wellatro.news.ui.newslist.data.MiguTvCard;
import com.wellatro.news.ui.newslist.newstructure.card.helper.IDislikeHelper;
import com.wellatro.news.ui.newslist.newstructure.card.helper.IOpenDocHelper;
import com.wellatro.news.util.PopupTipsManager;
import com.wellatro.nightmode.widget.YdFrameLayout;

import java.text.DecimalFormat;

import unnamed.AccountManager2;
import unnamed.ClickUtil2;
import unnamed.DensityUtils;
import unnamed.DislikeMenuDialog;
import unnamed.DislikeReason;
import unnamed.FeedbackHintTips;
import unnamed.FeedbackReasonListener;
import unnamed.FontSizeManager;

/**
 * 咪咕默认面板
 */
public class MiguBottomPanel<GenericCard extends Card> extends YdFrameLayout implements IBottomPanelView<GenericCard>, View.OnClickListener {

    /**
     * 底部面板中的日期标题
     */
    public TextView tvDate;
    /**
     * 默认的面板反馈按钮
     */
    public View fbButton;
    private boolean mbExposeTimeStamp;
    private GenericCard mCard;
    private IBottomPanelAction bottomPanelAction;
    private IDislikeHelper<GenericCard> dislikeHelper;
    private IOpenDocHelper<GenericCard> openDocHelper;
    private View expandAreaFeedbackView;
    private final Context mContext;
    private YdNetworkImageView mMiguLiveLogo;
    private TextView mMiguStatusTxt;
    private TextView mOnLinePeople;
    private View mMiguStatusBg;

    public MiguBottomPanel(Context context) {
        super(context);
        mContext = context;
        init();
    }


    public MiguBottomPanel(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public MiguBottomPanel(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    /**
     * Builds the participant label. Negative counts are clamped to 0, counts below 10000 are shown
     * whole, and larger ones are shown in units of ten thousand with two decimals. For example,
     * 9999 gives "9999" with the plain suffix, while 12345 becomes 1.2345 and is formatted as
     * "1.23" with the ten-thousand suffix.
     */
    private String handleLivePeople(long liveNums) {
        if (liveNums < 0) {
            liveNums = 0;
        }
        StringBuilder sb = new StringBuilder();
        if (liveNums < 10000) {
            sb.append(liveNums).append("人参与");
        } else {
            float num = liveNums / 10000f;
            DecimalFormat df = new DecimalFormat("0.00");// 格式化小数
            String s = df.format(num);// 返回的是String类型

            sb.append(s).append("万人参与");

        }

        return sb.toString();
    }

    /**
     * 初始化
     */
    private void init() {
        // Called from every constructor. It inflates into this view and caches the children that
        // onBindData later fills.
        final View rootView = LayoutInflater.from(mContext).inflate(R.layout.card_bottompanel_migudefault, this);
        tvDate = rootView.findViewById(R.id.tv_date);

        mMiguStatusBg = rootView.findViewById(R.id.left_status_bg);
        mMiguLiveLogo = rootView.findViewById(R.id.migu_logo);
        mMiguStatusTxt = rootView.findViewById(R.id.migu_live_status);
        mOnLinePeople = rootView.findViewById(R.id.migu_online_people);
        fbButton = rootView.findViewById(R.id.view_feedback);
        fbButton.setOnClickListener(this);
        // Fixed date text sizes apply only when the new card theme is off. A width below 481 gets
        // size 11; a wider screen gets 12 scaled by the font size setting.
        if (!FeedUiController.getInstance().isCurApplyNewThemeForCard()) {
            if (DensityUtils.getWidth() < 481) {
                tvDate.setTextSize(11);
            } else {
                float scaledFontSize = FontSizeManager.scale(12);
                tvDate.setTextSize(scaledFontSize);
            }
        }

    }

    /**
     * Feedback is suppressed either by the card's own flag or when the card has the
     * recommend-appcard cType.
     */
    private boolean needForbiddenFeedBack(Card card) {
        return card.newsFeedBackFobidden || card.cTypeIs("recommend_appcard_view_newslike");
    }

    /**
     * A null card or a suppressed card hides both the built-in button and any expand-area view.
     * Otherwise both are shown together.
     */
    private void setFeedbackButtonVisibleState(Card card) {
        if (card == null || needForbiddenFeedBack(card)) {
            fbButton.setVisibility(View.GONE);
            if (expandAreaFeedbackView != null) expandAreaFeedbackView.setVisibility(View.GONE);
        } else {
            fbButton.setVisibility(View.VISIBLE);
            if (expandAreaFeedbackView != null) expandAreaFeedbackView.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onBindActionHelper(IDislikeHelper<GenericCard> dislikeHelper, IOpenDocHelper<GenericCard> openDocHelper) {
        this.dislikeHelper = dislikeHelper;
        this.openDocHelper = openDocHelper;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (v == expandAreaFeedbackView || id == R.id.view_feedback) {
            new DislikeMenuDialog().show(getContext(), mCard, fbButton, new FeedbackReasonListener<DislikeReason>() {
                @Override
                public void onReason(DislikeReason dislikeReason) {
                    if (dislikeHelper != null) {
                        dislikeHelper.dislikeDoc(mCard, dislikeReason);
                        dislikeHelper.reportDislikeDoc(mCard);
                    } else if (bottomPanelAction != null) {
                        bottomPanelAction.onClickBadFeedback(dislikeReason);
                    }
                }
            });

        } else {
            if (openDocHelper != null) {
                openDocHelper.openDoc(mCard);
                openDocHelper.reportOpenDoc(mCard);
            } else if (bottomPanelAction != null) {
                bottomPanelAction.onClickCard();
            }
        }
    }

    @Override
    public void setBottomPanelAction(IBottomPanelAction bottomPanelAction) {
        this.bottomPanelAction = bottomPanelAction;
    }

    @Override
    public void onBindData(GenericCard card, boolean exposeTimeStamp) {
        // A null card is tolerated here: feedback is hidden, and the instanceof checks below skip
        // every Migu step.
        mCard = card;
        mbExposeTimeStamp = exposeTimeStamp;


        setFeedbackButtonVisibleState(mCard);
        // Views that a branch does not touch keep their previous state. For example, type 121
        // leaves the logo and the status text as an earlier bind set them.
        if (mCard instanceof MiguTvCard && mCard.displayType == 122) {
            processMiguLogo(mCard);
            processMiguStatusTxt(mCard);
            processMiguBg(mCard);
            processMiguOnlinePeople(mCard);
            processMiguDate(mCard);
        } else if (mCard instanceof MiguTvCard && mCard.displayType == 121) {
            mMiguStatusBg.setVisibility(GONE);
            mOnLinePeople.setVisibility(GONE);
            processMiguDateForLarge(mCard);
        }
    }

    /**
     * Each process step switches on liveStatus. A null status throws NullPointerException from the
     * string switch, and any value other than tv_pre, tv_ing or tv_end leaves the views unchanged.
     * Here only tv_ing shows the logo, and the display type picks the big or small drawable.
     */
    private void processMiguLogo(GenericCard card) {
        if (card instanceof MiguTvCard) {
            MiguTvCard myCard = (MiguTvCard) card;
            switch (myCard.liveStatus) {
                case "tv_pre":
                    mMiguLiveLogo.setVisibility(GONE);
                    break;
                case "tv_ing":
                    mMiguLiveLogo.setVisibility(View.VISIBLE);
                    if (122 == card.displayType) {
                        mMiguLiveLogo.withStrokeWidth(0).withLocalDrawable(R.drawable.icon_migu_live_big).build();
                    } else {
                        mMiguLiveLogo.withStrokeWidth(0).withLocalDrawable(R.drawable.icon_migu_live_small).build();
                    }
                    break;
                case "tv_end":
                    mMiguLiveLogo.setVisibility(GONE);
                    break;
            }
        }
    }


    /**
     * Sets the status label for the three known states. For any other value, the previous text
     * stays.
     */
    private void processMiguStatusTxt(GenericCard card) {
        if (card instanceof MiguTvCard) {
            MiguTvCard myCard = (MiguTvCard) card;
            switch (myCard.liveStatus) {
                case "tv_pre":
                    mMiguStatusTxt.setText("直播预告");
                    break;
                case "tv_ing":
                    mMiguStatusTxt.setText("直播中");
                    break;
                case "tv_end":
                    mMiguStatusTxt.setText("直播结束");
                    break;
            }
        }
    }

    /**
     * Every known state shows the background and only swaps its drawable.
     */
    private void processMiguBg(GenericCard card) {
        if (card instanceof MiguTvCard) {
            MiguTvCard myCard = (MiguTvCard) card;
            switch (myCard.liveStatus) {
                case "tv_pre":
                    mMiguStatusBg.setVisibility(VISIBLE);
                    mMiguStatusBg.setBackgroundResource(R.drawable.bg_live_broadcast_before);
                    break;
                case "tv_ing":
                    mMiguStatusBg.setVisibility(VISIBLE);
                    mMiguStatusBg.setBackgroundResource(R.drawable.bg_live_broadcast_in);
                    break;
                case "tv_end":
                    mMiguStatusBg.setVisibility(VISIBLE);
                    mMiguStatusBg.setBackgroundResource(R.drawable.bg_live_broadcast_after);
                    break;
            }
        }
    }

    /**
     * The online count appears only while live and above zero. For example, tv_ing with 0 or a
     * negative count hides it, so handleLivePeople's clamp is never reached from here.
     */
    private void processMiguOnlinePeople(GenericCard card) {
        if (card instanceof MiguTvCard && card instanceof MiguTvCard) {
            MiguTvCard myCard = (MiguTvCard) card;
            switch (myCard.liveStatus) {
                case "tv_pre":
                    mOnLinePeople.setVisibility(GONE);
                    break;
                case "tv_end":
                    mOnLinePeople.setVisibility(GONE);
                    break;
                case "tv_ing":
                    if (myCard.onLinePeople <= 0) {
                        mOnLinePeople.setVisibility(GONE);
                    } else {
                        mOnLinePeople.setVisibility(VISIBLE);
                        mOnLinePeople.setText(handleLivePeople(myCard.onLinePeople));
                    }
                    break;
            }
        }
    }

    /**
     * The date is hidden while live. Before and after the broadcast, it is shown, formatted with
     * the current user info.
     */
    private void processMiguDate(GenericCard card) {
        if (card instanceof MiguTvCard) {
            MiguTvCard myCard = (MiguTvCard) card;
            switch (myCard.liveStatus) {
                case "tv_pre":
                    tvDate.setVisibility(VISIBLE);
                    tvDate.setText(ClickUtil2.formatDate(mCard.date, getContext(), AccountManager2.getInstance().userInfo));
                    break;
                case "tv_end":
                    tvDate.setVisibility(VISIBLE);
                    tvDate.setText(ClickUtil2.formatDate(mCard.date, getContext(), AccountManager2.getInstance().userInfo));
                    break;
                case "tv_ing":
                    tvDate.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * Large cards show the date whatever the live status is.
     */
    private void processMiguDateForLarge(GenericCard card) {
        if (card instanceof MiguTvCard) {
            tvDate.setVisibility(VISIBLE);
            tvDate.setText(ClickUtil2.formatDate(mCard.date, getContext(), AccountManager2.getInstance().userInfo));

        }
    }

    /**
     * This may run before a card is bound. mCard is then null, so the new view starts hidden until
     * onBindData recomputes visibility.
     */
    @Override
    public void setExpandAreaFeedbackView(View feedbackView) {
        if (feedbackView != null) feedbackView.setOnClickListener(this);
        this.expandAreaFeedbackView = feedbackView;
        setFeedbackButtonVisibleState(mCard);
    }

    @Override
    public void showFeedbackHint() {
        if (mCard != null && fbButton != null && fbButton.getVisibility() == View.VISIBLE
                && !PopupTipsManager.getInstance().shouldShowBadFeedbackHint()) {
            FeedbackHintTips.show(fbButton.getRootView(), fbButton, mCard.id);
        }
    }
}
