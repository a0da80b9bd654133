/*
 * Shows a card's date, comment count and sticky marker in a strip that inflates its own layout.
 * Every constructor calls init, which caches the three text views before any bind can use them.
 * onBindData fills those views from a Card and hides the whole strip when there is nothing to
 * show. The other interface callbacks have empty bodies, so actions, helpers and clicks given to
 * this view do nothing.
 */
package com.wellatro.news.profile.viewholder.common;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.cardWidgets.bottompanel.IBottomPanelAction;
import com.wellatro.news.ui.newslist.cardWidgets.bottompanel.IBottomPanelView;
import com.wellatro.news.ui.newslist.newstructure.card.helper.IDislikeHelper;
import com.wellatro.news.ui.newslist.newstructure.card.helper.IOpenDocHelper;
import com.wellatro.nightmode.widget.YdLinearLayout;

import unnamed.AccountManager2;
import unnamed.ClickUtil2;

public class ProfileItemBottomView extends YdLinearLayout implements IBottomPanelView<Card>, View.OnClickListener {

    public TextView  dateView;
    public TextView  commentCountView;
    public TextView  stickyView;
    /**
     * Card from the most recent onBindData call; nothing in this class reads it later.
     */
    public Card      card;

    public ProfileItemBottomView(Context context) {
        super(context);
        init();
    }

    public final void init() {
        View view = LayoutInflater.from(getContext()).inflate(2131559604, this);

        dateView = view.findViewById(2131364566);
        commentCountView = view.findViewById(2131366099);
        stickyView = view.findViewById(2131365493);
    }

    @Override
    public void onBindData(Card data, boolean enableDislike) {
        this.card = data;

        // The strip is hidden only when the date is empty and the count is zero or less. For
        // example, an empty date with 3 comments still shows the strip, and the date view is then
        // filled from the empty date.
        if (TextUtils.isEmpty(card.date) && card.commentCount <= 0) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
            if (card.commentCount > 0) {
                // The count is shown as its decimal value followed by a fixed suffix character, so
                // 12 comments become "12" plus that suffix.
                commentCountView.setText(String.valueOf(card.commentCount) + "评");
                commentCountView.setVisibility(View.VISIBLE);
            } else {
                commentCountView.setVisibility(View.GONE);
            }

            // Formatting is left to ClickUtil2.formatDate, using the date format option held by
            // the AccountManager2 instance.
            dateView.setText(ClickUtil2.formatDate(card.date, getContext(), AccountManager2.getInstance().dateFormatOption));
        }

        // This runs outside the visibility check, so the sticky marker is updated even when the
        // strip itself is gone.
        stickyView.setVisibility(data.isSticky() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setBottomPanelAction(IBottomPanelAction action) {

    }

    @Override
    public void setExpandAreaFeedbackView(View expandAreaFeedbackView) {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onBindActionHelper(IDislikeHelper<Card> helper, IOpenDocHelper<Card> openDocHelper) {

    }

    @Override
    public void showFeedbackHint() {

    }

    public ProfileItemBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ProfileItemBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
}
