/*
 * View holder for a hot-search card with an optional description and up to six entries, laid out
 * two per line over three lines. onBindViewHolder stores the HotSearchListCard and fills the slots
 * from its children. A tap on a slot passes the card and that slot's index to
 * HotSearchActionHelper. Attaching the view reports the card as shown through the same helper.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.media.R;

import com.wellatro.news.data.RecommendChannelCard;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.data.HotSearchListCard;
import com.wellatro.news.ui.newslist.newstructure.card.helper.HotSearchActionHelper;

import java.util.ArrayList;

public class HotSearchCardViewHolder extends BaseItemViewHolderWithExtraData<HotSearchListCard, HotSearchActionHelper> {
    private static final String cardTitle = "实时热搜";
    public HotSearchListCard mCardData;
    public String actionSource = "realtime";
    public View[] chnItems;
    public int cardLogId = 20;
    private View.OnClickListener mClickListener;
    public TextView tvDesc;
    public TextView[] tvHotChns;

    public HotSearchCardViewHolder(ViewGroup parent) {
        super(parent, 2131558831, new HotSearchActionHelper());
        initWidgets();
    }

    /**
     * Each line reuses the same child ids for its left and right entries, so the lookups are
     * scoped to that line's view: slots 0 and 1 come from line one, 2 and 3 from line two, and 4
     * and 5 from line three.
     */
    private void initWidgets() {
        this.tvHotChns = new TextView[6];
        this.chnItems = new View[6];
        this.tvDesc = (TextView) findViewById(2131363555);
        View line1 = findViewById(R.id.line1);
        this.tvHotChns[0] = (TextView) line1.findViewById(2131365788);
        this.tvHotChns[1] = (TextView) line1.findViewById(2131365789);
        this.chnItems[0] = line1.findViewById(2131363880);
        this.chnItems[1] = line1.findViewById(2131363881);
        View line2 = findViewById(2131364120);
        this.tvHotChns[2] = (TextView) line2.findViewById(2131365788);
        this.tvHotChns[3] = (TextView) line2.findViewById(2131365789);
        this.chnItems[2] = line2.findViewById(2131363880);
        this.chnItems[3] = line2.findViewById(2131363881);
        View line3 = findViewById(R.id.line3);
        this.tvHotChns[4] = (TextView) line3.findViewById(2131365788);
        this.tvHotChns[5] = (TextView) line3.findViewById(2131365789);
        this.chnItems[4] = line3.findViewById(2131363880);
        this.chnItems[5] = line3.findViewById(2131363881);
        // One shared listener serves all slots and reads the slot index from the view's tag, which
        // is set during binding.
        this.mClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HotSearchCardViewHolder.this.actionHelper.handleHotSearch(HotSearchCardViewHolder.this.mCardData, (Integer) view.getTag());
            }
        };
    }

    @Override
    public void onAttach() {
        super.onAttach();
        // Reports using mCardData, so this assumes the holder was bound before it is attached.
        this.actionHelper.reportShown(this.mCardData);
    }

    private void showItemData() {
        if (!TextUtils.isEmpty(this.mCardData.description)) {
            this.tvDesc.setVisibility(View.VISIBLE);
            this.tvDesc.setText(this.mCardData.description);
        } else {
            this.tvDesc.setVisibility(View.GONE);
        }
        ArrayList<RecommendChannelCard> itemList = this.mCardData.getChildren();
        int nsize = itemList.size();
        int i = 0;
        // Fills at most six slots even if the card has more children; with four children, slots 0
        // to 3 are filled here.
        while (i < 6 && i < nsize) {
            RecommendChannelCard chn = itemList.get(i);
            this.tvHotChns[i].setText(chn.name);
            // Only entries tagged "hot" get a drawable on the right; other entries have any
            // drawable cleared, since the view may still show one from an earlier bind.
            if (!"hot".equals(chn.tag)) {
                this.tvHotChns[i].setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            } else {
                this.tvHotChns[i].setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131231888, 0);
            }
            this.chnItems[i].setTag(Integer.valueOf(i));
            this.chnItems[i].setOnClickListener(this.mClickListener);
            i++;
        }
        // Clear the slots left over when there are fewer than six items
        while (i < 6) {
            this.tvHotChns[i].setText("");
            this.tvHotChns[i].setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            // Removing the listener and the tag keeps an empty slot from sending a stale index
            // left over from a previous card.
            this.chnItems[i].setOnClickListener(null);
            this.chnItems[i].setTag(null);
            i++;
        }
    }

    @Override
    public void onBindViewHolder(HotSearchListCard card, ActionHelperRelatedData helperRelatedData) {
        super.onBindViewHolder(card, helperRelatedData);
        this.mCardData = card;
        showItemData();
    }
}
