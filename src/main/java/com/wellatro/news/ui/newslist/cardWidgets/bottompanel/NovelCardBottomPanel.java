/*
 * Renders the bottom strip for novel cards: author, novel tag and a feedback button. onBindData
 * stores the card, sets the button's visibility and writes both texts. A feedback tap opens a
 * dislike menu, and the chosen reason goes to the dislike helper or, failing that, to the panel
 * action. Unlike the normal panel, there is no open-document path: taps on other views do nothing.
 */
package com.wellatro.news.ui.newslist.cardWidgets.bottompanel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.wellatro.news.R;
import com.wellatro.news.ui.newslist.data.NovelCard;
import com.wellatro.news.ui.newslist.newstructure.card.helper.IDislikeHelper;
import com.wellatro.news.ui.newslist.newstructure.card.helper.IOpenDocHelper;
import com.wellatro.news.util.PopupTipsManager;

import unnamed.DislikeMenuDialog;
import unnamed.FeedbackHintTips;
import unnamed.DislikeReason;
import unnamed.FeedbackReasonListener;

public class NovelCardBottomPanel extends FrameLayout implements View.OnClickListener, IBottomPanelView<NovelCard> {

    private TextView vAuthor;
    private TextView vType;
    private View vBadFeedback;

    private NovelCard card;
    private View expandAreaFeedbackView;
    private IBottomPanelAction bottomPanelAction;
    private IDislikeHelper<NovelCard> dislikeHelper;

    public NovelCardBottomPanel(Context context) {
        // The shorter constructors chain to the three-argument one, which is the only one that
        // runs init.
        this(context, null);
    }

    public NovelCardBottomPanel(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NovelCardBottomPanel(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    private void init() {
        // Attached to this panel as root, so the lookups below search the inflated children.
        LayoutInflater.from(getContext()).inflate(2131558729, this, true);
        vAuthor = (TextView) findViewById(R.id.tv_author);
        vType = (TextView) findViewById(R.id.tv_type);
        vBadFeedback = findViewById(R.id.feedback_button);
        vBadFeedback.setOnClickListener(this);
    }

    @Override
    public void onBindActionHelper(IDislikeHelper<NovelCard> dislikeHelper, IOpenDocHelper<NovelCard> openDocHelper) {
        // The open-document helper is ignored because this panel never opens the card.
        this.dislikeHelper = dislikeHelper;
    }

    @Override
    public void onBindData(NovelCard card, boolean exposeTimeStamp) {
        this.card = card;

        setupFeedback();

        // Author and tag are written straight from the card with no empty-value handling.
        vAuthor.setText(card.getAuthor());
        vType.setText(card.getNovelTag());
    }

    private void setupFeedback() {
        // Hidden only by the card's forbidden flag; unlike the normal panel, there is no card-type
        // check.
        if (card == null || card.newsFeedBackFobidden) {
            vBadFeedback.setVisibility(View.GONE);
            if (expandAreaFeedbackView != null) {
                expandAreaFeedbackView.setVisibility(View.GONE);
            }
        } else {
            vBadFeedback.setVisibility(View.VISIBLE);
            if (expandAreaFeedbackView != null) {
                expandAreaFeedbackView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Any other view using this listener is ignored.
        if (v == expandAreaFeedbackView || viewId == R.id.feedback_button) {
            new DislikeMenuDialog().show(getContext(), card, vBadFeedback, new FeedbackReasonListener<DislikeReason>() {
                @Override
                public void onReason(DislikeReason reason) {
                    // The dislike helper wins when set; with neither the helper nor the action,
                    // the reason is dropped.
                    if (dislikeHelper != null) {
                        dislikeHelper.dislikeDoc(card, reason);
                        dislikeHelper.reportDislikeDoc(card);
                    } else {
                        if (bottomPanelAction != null) {
                            bottomPanelAction.onClickBadFeedback(reason);
                        }
                    }
                }
            });
        }
    }

    @Override
    public void setBottomPanelAction(IBottomPanelAction bottomPanelAction) {
        this.bottomPanelAction = bottomPanelAction;
    }

    @Override
    public void setExpandAreaFeedbackView(View expandAreaFeedbackView) {
        // Unlike the normal panel, visibility is not reapplied here, so the view keeps its current
        // state until the next onBindData.
        this.expandAreaFeedbackView = expandAreaFeedbackView;
        if (expandAreaFeedbackView != null) {
            expandAreaFeedbackView.setOnClickListener(this);
        }
    }

    @Override
    public void showFeedbackHint() {
        // Shows the hint, keyed by card id, only when a card is bound, the button is visible and
        // no other popup tip is showing.
        if (card != null
                && vBadFeedback != null
                && vBadFeedback.getVisibility() == VISIBLE
                && !PopupTipsManager.getInstance().isShowingTips()) {
            FeedbackHintTips.show(
                    vBadFeedback.getRootView(),
                    vBadFeedback,
                    card.id);
        }
    }
}
