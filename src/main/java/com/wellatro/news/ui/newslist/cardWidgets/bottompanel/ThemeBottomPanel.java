/*
 * Draws the bottom strip of a theme card: a join-count label and a feedback button, wired up by
 * the host through the IBottomPanelView calls. onBindData stores the card that later clicks and
 * hints read. It shows the feedback button unless the card forbids feedback, and shows the join
 * count only when it is positive. A click on the feedback button opens a dislike menu whose chosen
 * reason goes to the dislike helper. A click on any other view this panel listens to goes to the
 * open-doc helper. Both helpers must be bound first, or those clicks do nothing.
 */
package com.wellatro.news.ui.newslist.cardWidgets.bottompanel;

import com.wellatro.news.R;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.ThemeCard;
import com.wellatro.news.ui.newslist.newstructure.card.helper.IDislikeHelper;
import com.wellatro.news.ui.newslist.newstructure.card.helper.IOpenDocHelper;
import com.wellatro.news.util.PopupTipsManager;
import com.wellatro.nightmode.widget.YdFrameLayout;

import unnamed.DislikeMenuDialog;
import unnamed.FeedbackHintTips;
import unnamed.DislikeReason;
import unnamed.FeedbackReasonListener;

public class ThemeBottomPanel extends YdFrameLayout implements IBottomPanelView<ThemeCard>, View.OnClickListener {
    private final Context mContext;
    private IDislikeHelper<ThemeCard> dislikeHelper;
    private IOpenDocHelper<ThemeCard> openDocHelper;
    private View fbButton;
    private TextView tvJoin;
    /**
     * Card from the last onBindData; null before the first bind, in which case showFeedbackHint
     * does nothing and click handlers pass null to the dialog and helpers.
     */
    private ThemeCard mCard;
    /**
     * Optional view outside this layout that mirrors the feedback button's visibility; null until
     * setExpandAreaFeedbackView is called.
     */
    private View expandAreaFeedbackView;

    public ThemeBottomPanel(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public ThemeBottomPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public ThemeBottomPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    private void init() {
        // Inflating with this panel as root attaches the layout's children to the panel and
        // returns the panel, so the lookups below search its children.
        View v = LayoutInflater.from(mContext).inflate(R.layout.theme_bottom_panel, this);

        tvJoin = v.findViewById(R.id.tv_join);
        fbButton = v.findViewById(R.id.bottom_panel_fb);
        fbButton.setOnClickListener(this);
    }

    /**
     * A null card or a set newsFeedBackFobidden flag hides the button and the expand-area view
     * with GONE, so they take no space; otherwise both become visible.
     */
    private void setFeedbackButtonVisibleState(Card card) {
        if (card != null && !card.newsFeedBackFobidden) {
            fbButton.setVisibility(VISIBLE);
            if (expandAreaFeedbackView != null) {
                expandAreaFeedbackView.setVisibility(VISIBLE);
            }
        } else {
            fbButton.setVisibility(GONE);
            if (expandAreaFeedbackView != null) {
                expandAreaFeedbackView.setVisibility(GONE);
            }
        }
    }

    @Override
    public void setBottomPanelAction(IBottomPanelAction action) {
        // not used by this panel
    }

    @Override
    public void onBindActionHelper(IDislikeHelper<ThemeCard> dislikeHelper, IOpenDocHelper<ThemeCard> openDocHelper) {
        this.dislikeHelper = dislikeHelper;
        this.openDocHelper = openDocHelper;
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.bottom_panel_fb) {
            // The menu is anchored to the feedback button, and the callback reads mCard only when
            // a reason arrives, so a rebind before then applies the reason to the newer card.
            new DislikeMenuDialog().show(getContext(), mCard, fbButton, new FeedbackReasonListener<DislikeReason>() {
                @Override
                public void onReason(DislikeReason dislikeReason) {
                    // Dislikes first, then reports; with no helper bound the chosen reason is
                    // dropped.
                    if (dislikeHelper != null) {
                        //不喜欢
                        dislikeHelper.dislikeDoc(mCard, dislikeReason);
                        //上报操作
                        dislikeHelper.reportDislikeDoc(mCard);
                    }
                }
            });
        } else {
            // Any id other than the feedback button, such as an expand-area view with its own id,
            // lands here and opens the card.
            if (openDocHelper != null) {
                //打开新闻
                openDocHelper.openDoc(mCard);
                //上报操作
                openDocHelper.reportOpenDoc(mCard);
            }
        }
    }

    @Override
    public void setExpandAreaFeedbackView(View expandAreaFeedbackView) {
        // The view gets this panel as its click listener before being stored; a null argument just
        // clears the stored view.
        if (expandAreaFeedbackView != null) {
            expandAreaFeedbackView.setOnClickListener(this);
        }
        this.expandAreaFeedbackView = expandAreaFeedbackView;
        // Syncs the new view with the current card at once, so a view set after binding still
        // hides when feedback is forbidden; before any bind mCard is null and both go GONE.
        setFeedbackButtonVisibleState(mCard);
    }

    @Override
    public void showFeedbackHint() {
        if (mCard != null) {
            // check feedback button visible state.
            if (fbButton != null) {
                // The tip is tied to a visible button, so cards that forbid feedback never show
                // it.
                if (fbButton.getVisibility() == VISIBLE) {
                    if (!PopupTipsManager.getInstance().shouldShowBadFeedbackHint()) {
                        // Runs only when shouldShowBadFeedbackHint returns false; the tip is
                        // attached to the root view, anchored at the button and keyed by the card
                        // id.
                        FeedbackHintTips.show(fbButton.getRootView(), fbButton, ((Card) mCard).id);
                    }
                }
            }
        }
    }

    @Override
    public void onBindData(ThemeCard card, boolean isRecommend) {
        // The card must be non-null, since joinCount is read below without a check.
        mCard = card;
        // check feedback button visible state.
        setFeedbackButtonVisibleState(mCard);
        //加入过
        if (mCard.joinCount > 0) {
            // theme_joined is a format pattern filled with joinCount; a count of 3 fills its
            // placeholder with 3, while zero or negative counts hide the label.
            String txt = String.format(mContext.getResources().getString(R.string.theme_joined), mCard.joinCount);
            tvJoin.setText(txt);
            tvJoin.setVisibility(View.VISIBLE);
        } else {
            tvJoin.setVisibility(View.GONE);
        }
    }
}
