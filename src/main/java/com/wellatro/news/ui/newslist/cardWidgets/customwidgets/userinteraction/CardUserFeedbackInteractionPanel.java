/*
 * Shows a card's like and comment counts and a feedback button that opens a dislike menu.
 * onBindData stores the card and a dislike helper and updates the two count labels. Clicking the
 * button shows the menu for the stored card, and a picked reason is passed with that card to the
 * helper. The menu uses whatever card the last onBindData stored.
 */
package com.wellatro.news.ui.newslist.cardWidgets.customwidgets.userinteraction;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.card.helper.IDislikeHelper;
import com.wellatro.nightmode.widget.YdFrameLayout;

import unnamed.DislikeMenuDialog;
import unnamed.DislikeReason;
import unnamed.FeedbackReasonListener;

public class CardUserFeedbackInteractionPanel extends YdFrameLayout implements View.OnClickListener{
    private TextView thumbUpCount;
    private TextView commentCount;
    private View feedbackButton ;
    private Card card;
    private IDislikeHelper dislikeHelper;
    public CardUserFeedbackInteractionPanel(Context context) {
        super(context);
        init(context);
    }

    /**
     * All three constructors call this, so the child views and the button's click listener are set
     * up however the panel is created.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_user_feedback_interaction_panel,this);
        thumbUpCount = findViewById(R.id.thumb_up_count);
        commentCount = findViewById(R.id.comment_count);
        feedbackButton = findViewById(R.id.feedback_button);
        feedbackButton.setOnClickListener(this);
    }

    public CardUserFeedbackInteractionPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CardUserFeedbackInteractionPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void onBindData(Card card, IDislikeHelper dislikeHelper){
        this.card = card;
        this.dislikeHelper = dislikeHelper;
        // A count of zero or less hides its label. A positive count makes it visible
        // again, so a recycled view shows the label when the new card has a count.
        if (card.up<=0){
            thumbUpCount.setVisibility(GONE);
        }else {
            thumbUpCount.setVisibility(VISIBLE);
            // The count and its suffix are joined as they are, so 15 likes show as "15赞". No
            // formatting of large numbers happens here.
            thumbUpCount.setText(card.up+"赞");
        }
        if (card.commentCount<=0){
            commentCount.setVisibility(GONE);
        }else {
            commentCount.setVisibility(VISIBLE);
            commentCount.setText(card.commentCount+"评");
        }
    }

    @Override
    public void onClick(View v) {
        if (v==feedbackButton){
            new DislikeMenuDialog().show(getContext(), card, feedbackButton, new FeedbackReasonListener<DislikeReason>() {
                @Override
                public void onReason(DislikeReason dislikeReason) {
                    // With no helper, the chosen reason is dropped and nothing else happens.
                    if (dislikeHelper !=null)
                    dislikeHelper.dislikeDoc(card,dislikeReason);
                }
            });
        }
    }
}
