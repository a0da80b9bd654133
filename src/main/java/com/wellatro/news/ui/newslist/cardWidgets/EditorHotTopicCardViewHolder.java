/*
 * RecyclerView holder for the editor hot-topic card, inflating the same layout resource as
 * EditorHotTopicCardView. Taps on the item and on one inner child both reach onClick. onClick asks
 * the action helper to refresh editor news and reports a click event with the card's impression
 * id.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.data.EditorHotTopicCard;
import com.wellatro.news.ui.newslist.newstructure.card.helper.FunctionCardViewHelper;

import unnamed.ReportEvent;

public class EditorHotTopicCardViewHolder
        extends BaseItemViewHolderWithExtraData<EditorHotTopicCard, FunctionCardViewHelper<EditorHotTopicCard>>
        implements View.OnClickListener {

    private EditorHotTopicCard mCardData;
    private TextView hintTextView;

    public EditorHotTopicCardViewHolder(ViewGroup parent) {
        super(parent, 2131558837, new FunctionCardViewHelper<EditorHotTopicCard>());
        initWidgets();
        itemView.setOnClickListener(this);
    }

    private void initWidgets() {
        hintTextView = (TextView) findViewById(2131363588);
        // This second listener sends taps on the inner child to the same handler as the item
        // itself.
        findViewById(2131365213).setOnClickListener(this);
    }

    private void showItemData() {
        // Relies on mCardData having just been set by the bind. Without display info nothing
        // changes, and an empty hint leaves the previous text in place.
        if (mCardData.mDisplayInfo == null) {
            return;
        }

        if (!TextUtils.isEmpty(mCardData.clickHint)) {
            hintTextView.setText(mCardData.clickHint);
        }
    }

    @Override
    public void onClick(View view) {
        actionHelper.refreshEditorNews();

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

    @Override
    public void onBindViewHolder(EditorHotTopicCard item, ActionHelperRelatedData relatedData) {
        super.onBindViewHolder(item, relatedData);
        mCardData = item;
        showItemData();
    }
}
