/*
 * Binds a commodity card inside the list adapter's view holder flow, filling the container of up
 * to four price rows from a DaZongCard. It does the same work as the standalone card view, but
 * gets its context and layout through the holder base class. Each bind rebuilds the rows and
 * attaches click handlers that report the tap and open the entry's page.
 */
package com.wellatro.news.ui.newslist.cardWidgets.bailiandazong;

import com.wellatro.news.R;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.data.DaZongCard;
import com.wellatro.news.ui.newslist.newstructure.card.helper.CommonNewsCardViewHelper;
import com.wellatro.nightmode.widget.YdLinearLayout;

import unnamed.ReportEvent;

public class DaZongGoodsCardViewHolder
        extends BaseItemViewHolderWithExtraData<DaZongCard, CommonNewsCardViewHelper<DaZongCard>> {

    private final YdLinearLayout llRootLayout;

    public DaZongGoodsCardViewHolder(ViewGroup viewGroup) {
        super(viewGroup, R.layout.card_layout_dazong_goods, new CommonNewsCardViewHelper<>());
        // The container is looked up once in the constructor and reused on every bind.
        llRootLayout = (YdLinearLayout) findViewById(R.id.root_dazong_container);
    }

    @Override
    public void onBindViewHolder(final DaZongCard daZongCard, ActionHelperRelatedData actionHelperRelatedData) {
        // The base bind runs first, so any shared holder state is set before the rows are rebuilt.
        super.onBindViewHolder(daZongCard, actionHelperRelatedData);

        // Holders are recycled, so the old rows must be removed or a rebound card would show the
        // previous card's rows as well.
        llRootLayout.removeAllViews();

        int count = daZongCard.getContents().size();

        // 最多4个商品
        if (count > 4) {
            // Cap at four rows; for example, seven entries still give rows 0 to 3 only.
            count = 4;
        }

        for (int i = 0; i < count; i++) {
            final DaZongCard.DaZongContent daZongContent = daZongCard.getContents().get(i);
            DaZongGoodsContentView contentView = new DaZongGoodsContentView(getContext());
            contentView.setType(daZongContent.type)
                    .setName(daZongContent.name)
                    .setArea(daZongContent.area)
                    .setChange(daZongContent.change)
                    .setChangetType(daZongContent.changeType)
                    .setPrice(daZongContent.price)
                    .setDivideLineVisibility(i == count - 1 ? View.INVISIBLE : View.VISIBLE);

            // Each listener holds the final content of its own row, so taps open the matching URL
            // and title.
            contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 大宗项点击上报
                    new ReportEvent.Builder(300)
                            .actionId(1048)
                            .pageId(daZongCard.pageId)
                            .impId(daZongCard.impId)
                            .send();

                    // The page opens with a top toolbar and the entry's name as its title.
                    HipuWebViewActivity.launch(
                            new HipuWebViewActivity.Builder(getContext())
                                    .url(daZongContent.url)
                                    .toolbarType("top")
                                    .title(daZongContent.name)
                    );
                }
            });

            llRootLayout.addView(contentView);

        }

    }
}
