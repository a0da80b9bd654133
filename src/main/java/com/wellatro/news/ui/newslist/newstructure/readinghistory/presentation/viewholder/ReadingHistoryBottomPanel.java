/*
 * Bottom strip of a reading history row that shows the card's formatted time and, for content
 * cards, its source with an icon. Every constructor inflates the layout into the view itself, and
 * onBindData fills the two text views. The action, helper, feedback and hint callbacks of
 * IBottomPanelView do nothing, so this panel has no click actions of its own.
 */
package com.wellatro.news.ui.newslist.newstructure.readinghistory.presentation.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.ui.newslist.cardWidgets.bottompanel.IBottomPanelAction;
import com.wellatro.news.ui.newslist.cardWidgets.bottompanel.IBottomPanelView;
import com.wellatro.news.ui.newslist.newstructure.card.helper.IDislikeHelper;
import com.wellatro.news.ui.newslist.newstructure.card.helper.IOpenDocHelper;
import com.wellatro.nightmode.widget.YdFrameLayout;

import unnamed.AccountManager2;
import unnamed.ClickUtil2;
import unnamed.AppContext;
import unnamed.FocusCardSwitch;

public class ReadingHistoryBottomPanel extends YdFrameLayout implements IBottomPanelView<Card> {

    private TextView time;
    private TextView source;

    public ReadingHistoryBottomPanel(Context context) {
        super(context);
        init();
    }

    public ReadingHistoryBottomPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ReadingHistoryBottomPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflating with this as root attaches the layout's children to the panel, so the
        // findViewById calls below resolve inside it.
        LayoutInflater.from(getContext()).inflate(2131559976, this);
        time = findViewById(2131364566);
        source = findViewById(2131364561);
    }


    @Override
    public void onBindData(Card data, boolean isWifiConnection) {
        // The card date is formatted with the application context and the current account's
        // default direction; the Wi-Fi flag is not used.
        time.setText(ClickUtil2.formatTime(data.date, AppContext.getContext(), AccountManager2.get().defaultDirection));
        // Content cards must set the source back to VISIBLE, because a previous bind of a
        // non-content card may have hidden it.
        if (data instanceof ContentCard) {
            source
                    .setText(((ContentCard) data).source);
            // Only the end (right) drawable is set, chosen from the card's weMediaPlusV value.
            source
                    .setCompoundDrawablesWithIntrinsicBounds(0, 0, FocusCardSwitch.getIcon(((ContentCard) data).weMediaPlusV), 0);
            // setCompoundDrawablePadding takes pixels, so this gap is 3 px, not 3 dp.
            source
                    .setCompoundDrawablePadding(3);
            source
                    .setVisibility(View.VISIBLE);
        } else {
            // GONE removes the source view from layout, so it takes no space for non-content
            // cards.
            source
                    .setVisibility(View.GONE);
        }
    }

    @Override
    public void setBottomPanelAction(IBottomPanelAction action) {

    }

    @Override
    public void onBindActionHelper(IDislikeHelper<Card> helper, IOpenDocHelper<Card> openDocHelper) {

    }

    @Override
    public void setExpandAreaFeedbackView(View view) {

    }

    @Override
    public void showFeedbackHint() {

    }
}
