/*
 * A standalone frame view for the editor hot-topic card. It inflates its layout into itself and
 * shows the card's click hint. When tapped, it asks the action helper to refresh editor news and
 * reports a click event. Callers set the helper, then pass data through setItemData, which also
 * looks up the hint view.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.EditorHotTopicCard;
import com.wellatro.news.ui.newslist.newstructure.card.helper.FunctionCardViewHelper;

import unnamed.ReportEvent;

public class EditorHotTopicCardView extends FrameLayout implements View.OnClickListener {

    private EditorHotTopicCard mCardData;
    private TextView hintTextView;
    private FunctionCardViewHelper mActionHelper;

    public EditorHotTopicCardView(Context context) {
        super(context);
        init(context);
    }

    public EditorHotTopicCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EditorHotTopicCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(2131558837, this);
        // Inflating with this as the root attaches the layout and returns this view, so the
        // listener covers the whole frame.
        view.setOnClickListener(this);
    }

    private void initWidgets() {
        // The hint view is looked up on each setItemData call, not at construction, so it exists
        // only after data has been set.
        hintTextView = (TextView) findViewById(2131363588);
    }

    private void showItemData() {
        // The hint changes only when display info exists and the hint is non-empty. Otherwise the
        // current text stays.
        if (mCardData != null &&
                mCardData.mDisplayInfo != null &&
                !TextUtils.isEmpty(mCardData.clickHint)) {
            hintTextView.setText(mCardData.clickHint);
        }
    }

    @Override
    public void onClick(View view) {
        // The helper is optional. Without it, a tap still reports the event but triggers no
        // refresh.
        if (mActionHelper != null) {
            mActionHelper.refreshEditorNews();
        }

        String impId = "";
        if (mCardData != null) {
            impId = mCardData.impId;
        }
        new ReportEvent.Builder(801)
                .page(17)
                .card(80)
                .impId(impId)
                .submit();
    }

    public void setActionHelper(FunctionCardViewHelper actionHelper) {
        this.mActionHelper = actionHelper;
    }

    public void setItemData(Card card) {
        // The cast throws ClassCastException for any other Card subtype.
        mCardData = (EditorHotTopicCard) card;
        initWidgets();
        showItemData();
    }

}
