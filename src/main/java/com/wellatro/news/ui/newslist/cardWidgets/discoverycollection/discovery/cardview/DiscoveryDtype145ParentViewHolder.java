/*
 * Renders a discovery card as a header above three fixed child slots. The constructor inflates the
 * layout, wires the header click and wraps item0 to item2 in child holders. onBindViewHolder
 * stores the card, gives it and the adapter position to the shared action helper, fills the
 * header, then binds and reports the first three items built from the card. Header taps report the
 * click and pass the last bound card to the helper.
 */
package com.wellatro.news.ui.newslist.cardWidgets.discoverycollection.discovery.cardview;

import com.wellatro.news.R;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.news.ui.newslist.cardWidgets.discoverycollection.DiscoveryCollectionUtils;
import com.wellatro.news.ui.newslist.cardWidgets.discoverycollection.discovery.Bean.DiscoveryCardItemData;
import com.wellatro.news.ui.newslist.cardWidgets.discoverycollection.discovery.action.DiscoveryOneThemeMultiCardActionHelper;
import com.wellatro.news.ui.newslist.cardWidgets.discoverycollection.discovery.cardview.widgets.DiscoveryCardHeaderView;
import com.wellatro.news.ui.newslist.cardWidgets.discoverycollection.discovery.viewHolder.DiscoveryDtype145ChildViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.data.DiscoveryCard;

import java.util.List;

public class DiscoveryDtype145ParentViewHolder
        extends BaseItemViewHolderWithExtraData<DiscoveryCard, DiscoveryOneThemeMultiCardActionHelper>
        implements View.OnClickListener {
    private static final String TAG = "DiscoveryDtype145ParentViewHolder";
    private static final int LEN = 3;

    /**
     * One child holder per slot. Its length, together with LEN, bounds the binding loop.
     */
    private final DiscoveryDtype145ChildViewHolder[] items = new DiscoveryDtype145ChildViewHolder[3];
    private static final String ICON_URL = "http://img.example/get-image/0SJMUbgspH6";

    private DiscoveryCardHeaderView mHeader;
    private DiscoveryCard mCard;

    public DiscoveryDtype145ParentViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_discovery_type145, new DiscoveryOneThemeMultiCardActionHelper());

        mHeader = (DiscoveryCardHeaderView) findViewById(R.id.header);
        mHeader.setOnClickListener(this);
        items[0] = new DiscoveryDtype145ChildViewHolder(findViewById(R.id.item0));
        items[1] = new DiscoveryDtype145ChildViewHolder(findViewById(R.id.item1));
        items[2] = new DiscoveryDtype145ChildViewHolder(findViewById(R.id.item2));

    }

    @Override
    public void onClick(View view) {
        // Reports the click first, then hands over the last bound card. Before the first bind,
        // mCard is null.
        if (view.getId() == R.id.header) {
            actionHelper.reportClickHeader();
            actionHelper.onClickHeader(mCard);
        }
    }

    @Override
    public void onBindViewHolder(DiscoveryCard data, ActionHelperRelatedData actionHelperRelatedData) {
        super.onBindViewHolder(data, actionHelperRelatedData);
        mCard = data;
        actionHelper.setDiscoveryCollectionCard(mCard);
        // Records this holder's position in the outer list at bind time for the helper.
        actionHelper.setPosInPage(getAdapterPosition());
        // 设置标题和图标
        mHeader.setTitle(mCard.mDisplayInfo == null ? "" : mCard.mDisplayInfo.headerName).setIcon(ICON_URL);

        List<DiscoveryCardItemData> itemDataList = DiscoveryCollectionUtils.buildOneThemeMultiCardList(mCard);
        // With fewer than three items, no slot is bound or reported, and the slots keep whatever
        // they showed before. With more than three items, only the first three are shown.
        if (itemDataList.size() >= 3) {
            // len is min(3, 3) = 3, so i runs 0, 1, 2 over both the slots and the list entries.
            for (int i = 0, len = Math.min(LEN, items.length); i < len; i++) {
                DiscoveryDtype145ChildViewHolder item = items[i];
                item.onBindData(itemDataList.get(i), i, actionHelper);
                // Every bind reports exposure for each bound item, using its slot index.
                actionHelper.reportCardExpose(itemDataList.get(i).data, i);
            }
        }
    }

}
