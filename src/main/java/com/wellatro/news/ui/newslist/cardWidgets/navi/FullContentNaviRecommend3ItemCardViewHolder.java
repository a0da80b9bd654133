/*
 * Shows a card of three left-image channel entries and sends each tap through doWhat. The
 * constructor caches the container, the three entry widgets and the two side spacers, and sizes
 * both spacers once from a dimension scaled by FullContentNaviUtils.getRealSize. onBindViewHolder
 * passes the related data to the click helper, skips cards with fewer than three entries, binds
 * entries 0 to 2 and then adjusts the container's background and padding for the card. doWhat
 * sends URL-template items whose actionId contains the apply-site marker to ApplyJumpHelper and
 * every other item to the click helper with cardLogId.
 */
package com.wellatro.news.ui.newslist.cardWidgets.navi;

import androidx.media.R;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.wellatro.news.ui.newslist.RecommendedImageChannelAdapter;
import com.wellatro.news.ui.newslist.cardWidgets.navi.widgets.FullContentLeftImageChannel;
import com.wellatro.news.ui.newslist.cardWidgets.navi.widgets.FullContentNaviUtils;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.data.FullContentNaviCard;
import com.wellatro.news.ui.newslist.data.FullContentNaviItem;
import com.wellatro.news.ui.omni.FullContentNaviClickHelper;
import com.wellatro.nightmode.widget.YdLinearLayout;

import java.util.ArrayList;

import unnamed.ApplyJumpHelper;
import unnamed.CardViewHolder;
import unnamed.DensityUtils;

public class FullContentNaviRecommend3ItemCardViewHolder
        extends CardViewHolder<FullContentNaviCard, ActionHelperRelatedData> implements RecommendedImageChannelAdapter.FullContentNaviItemProcess {

    public int cardLogId = 35;

    public FullContentNaviClickHelper mDelegate
            = new FullContentNaviClickHelper("recTabs");

    public FullContentNaviRecommend3ItemCardViewHolder(ViewGroup parent) {
        super(parent, R.layout.full_content_navi_recommend_3item_card);
        initWidgets();
    }

    /**
     * Width used for both side spacers: the navi_66 dimension in pixels, passed through
     * getRealSize.
     */
    private int getMarginLeftRight() {
        int ret = DensityUtils.getDimenPx(R.dimen.full_content_navi_66);
        return FullContentNaviUtils.getRealSize(ret);
    }

    private YdLinearLayout mContainer;
    private FullContentLeftImageChannel mItem0;
    private FullContentLeftImageChannel mItem1;
    private FullContentLeftImageChannel mItem2;
    private LinearLayout.LayoutParams mMoreLeftParams;
    private LinearLayout.LayoutParams mMoreRightParams;
    private View mMoreLeft;
    private View mMoreRight;

    private void initWidgets() {
        mContainer = (YdLinearLayout)findViewById(R.id.navi_parent);
        mItem0 = (FullContentLeftImageChannel) findViewById(R.id.content0);
        mItem1 = (FullContentLeftImageChannel)findViewById(R.id.content1);
        mItem2 = (FullContentLeftImageChannel) findViewById(R.id.content2);
        mMoreLeft = findViewById(R.id.more_left);
        mMoreLeftParams = (LinearLayout.LayoutParams)mMoreLeft.getLayoutParams();
        mMoreRight = findViewById(R.id.more_right);
        mMoreRightParams = (LinearLayout.LayoutParams)mMoreRight.getLayoutParams();

        // Set once in the constructor rather than per bind, since this width does not depend on
        // the card's entry count.
        int width = getMarginLeftRight();
        mMoreLeftParams.width = width;
        mMoreLeft.setLayoutParams(mMoreLeftParams);
        mMoreRightParams.width = width;
        mMoreRight.setLayoutParams(mMoreRightParams);
    }

    private void showContent(ArrayList<FullContentNaviItem> contentList) {
        // Entries after index 2 are ignored, and a shorter list leaves the widgets with whatever
        // they last bound.
        if (contentList.size() < 3) {
            return;
        }
        showItemContent(mItem0, contentList.get(0));
        showItemContent(mItem1, contentList.get(1));
        showItemContent(mItem2, contentList.get(2));
    }

    private void showItemContent(FullContentLeftImageChannel item, final FullContentNaviItem data) {
        if (item == null) {
            return;
        }

        // A null entry hides the whole card view, itemView, not only this entry widget.
        if (data == null) {
            itemView.setVisibility(View.GONE);
            return;
        }

        item.onBindData(data);
        // The listener captures this entry's data, so each bind replaces it with a listener for
        // the new entry.
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doWhat(data);
            }
        });
    }

    @Override
    public void doWhat(FullContentNaviItem data) {
        if (data == null) {
            return;
        }

        // Only URL-template items are checked for the apply-site marker; other templates go
        // straight to the click helper even if their actionId contains it.
        if (data.template == FullContentNaviItem.TEMPLATE.URL) {
            if (data.actionId != null && data.actionId.contains("apply.partner-site.example")) {
                new ApplyJumpHelper(getContext()).jump(data);
                return;
            }
        }
        mDelegate.onItemClick(getContext(), data, cardLogId);
    }

    @Override
    public void onBindViewHolder(FullContentNaviCard data, ActionHelperRelatedData extra) {
        mDelegate.setRelatedData(extra);
        // This check guards both showContent and changeBgAndPadding, so a card with fewer than
        // three entries leaves contents, background and padding as last set.
        if (data == null || data.contentList.size() < 3) {
            return;
        }
        showContent(data.contentList);
        FullContentNaviUtils.changeBgAndPadding(mContainer, data);
    }
}
