/*
 * Drives the comment button of a card. On bind it shows the comment count or a string resource,
 * and for cards from the Olympic channel it swaps in a special icon and highlight color. A click
 * records the comment click, then opens the article screen with the card, source type and page
 * type, asking it to scroll to the comments. An optional listener can stop the click before any of
 * this and is called afterwards. It also receives night mode changes and reapplies the Olympic
 * styling then.
 */
package com.wellatro.news.ui.newslist.cardWidgets.customwidgets.userinteraction;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.wellatro.customwidgets.imagetextview.TextWithImageView;
import com.wellatro.news.R;
import com.wellatro.news.data.Group;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.news.util.nightmodereceiver.NightModeObservable;

import unnamed.AppSettings;
import unnamed.NightModeListener;
import unnamed.ResourceUtils;

public class CommentInteraction extends BaseInteraction  implements View.OnClickListener, NightModeListener {
    private final TextWithImageView commentArea;
    private CardUserInteractionPanel.OnCommentClickListener onCommentClickListener;

    public CommentInteraction(TextWithImageView commentArea){
        this.commentArea = commentArea;
        this.commentArea.setOnClickListener(this);
        NightModeObservable.getInstance().addWeakListener(this);
    }

    public void onBindData(Card card,ActionHelperRelatedData relatedData) {
        super.onBindData(card, relatedData);
        if (card!=null) {
            //如果doc属于奥运频道，换一个icon
            if(TextUtils.equals(card.channelFromId, Group.FROMID_OLYMPIC)){
                commentArea.setImageDrawable(ResourceUtils.getDrawable(R.drawable.olympic_comment));
                commentArea.getTextView().setTextColor(ResourceUtils.getResources().getColor(R.color.card_text_highlight_color_olympic));
            }

            int commentCount = card.commentCount;
            // Positive counts are shown through the shared formatter. A count of zero or less
            // shows the fixed string resource instead.
            if (commentCount > 0) {
                commentArea.setText(getFormatCount(commentCount));
            }else {
                String comments = context.getResources().getString(2131820880);
                commentArea.setText(comments);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // When the listener intercepts, nothing else runs: no click record, no navigation and no
        // afterCommentClick call.
        if (this.onCommentClickListener != null && onCommentClickListener.interceptBeforeCommentClick()) {
            return;
        }
        AppSettings settings = AppSettings.getInstance();
        // Uses card and refreshData as set by the last onBindData.
        settings.recordCommentClick(card.cType, card.id);
        Intent intent = new Intent(this.context, NewsActivity.class);
        intent.putExtra("newsData", card);
        intent.putExtra("source_type", refreshData.sourceType);
        intent.putExtra("pageType", card.getPageType());
        intent.putExtra("scroll_to_comment", true);
        // The cast requires the bound context to be an Activity. overridePendingTransition(0, 0)
        // opens the article screen with no transition animation.
        Activity activity = (Activity) context;
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);

        if (this.onCommentClickListener != null) {
            this.onCommentClickListener.afterCommentClick();
        }
    }

    @Override
    public void onNightModeChange(boolean isNightMode) {
        // Only Olympic cards are restyled on a mode change, with the same drawable and color as in
        // onBindData.
        if(card!=null){
            if(TextUtils.equals(card.channelFromId, Group.FROMID_OLYMPIC)){
                commentArea.setImageDrawable(ResourceUtils.getDrawable(R.drawable.olympic_comment));
                commentArea.getTextView().setTextColor(ResourceUtils.getResources().getColor(R.color.card_text_highlight_color_olympic));
            }
        }
    }

    public void setOnCommentClickListener(CardUserInteractionPanel.OnCommentClickListener onCommentClickListener){
        this.onCommentClickListener = onCommentClickListener;
    }


    private void reportOpenDocFromComment() {
    }

    private void openDocFromComment() {
    }

}
