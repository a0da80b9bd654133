/*
 * Shows a card of four or five top-image channel entries and sends each tap through doWhat. On
 * bind it passes the related data to the click helper, skips cards with fewer than four entries,
 * resizes both side spacers by entry count, binds entries 0 to 3, then shows or hides the fifth
 * entry together with its divider, and finally adjusts the container's background and padding.
 * Spacer widths are recomputed on every bind because the same holder can be reused for both
 * counts. doWhat sends URL-template items with the apply-site marker to ApplyJumpHelper and all
 * others to the click helper with cardLogId.
 */
package com.wellatro.news.ui.newslist.cardWidgets.navi;

import androidx.media.R;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.wellatro.news.ui.newslist.RecommendedImageChannelAdapter;
import com.wellatro.news.ui.newslist.cardWidgets.navi.widgets.FullContentNaviUtils;
import com.wellatro.news.ui.newslist.cardWidgets.navi.widgets.FullContentTopImageChannel;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.data.FullContentNaviCard;
import com.wellatro.news.ui.newslist.data.FullContentNaviItem;
import com.wellatro.news.ui.omni.FullContentNaviClickHelper;
import com.wellatro.nightmode.widget.YdLinearLayout;

import java.util.ArrayList;

import unnamed.ApplyJumpHelper;
import unnamed.CardViewHolder;
import unnamed.DensityUtils;

public class FullContentNaviRecommend4or5ItemCardViewHolder
        extends CardViewHolder<FullContentNaviCard, ActionHelperRelatedData> implements RecommendedImageChannelAdapter.FullContentNaviItemProcess {

    private static final int FOUR_COUNT = 4;
    private static final int FIVE_CONT = 5;
    public int cardLogId = 35;

    public FullContentNaviClickHelper mDelegate
            = new FullContentNaviClickHelper("recTabs");

    public FullContentNaviRecommend4or5ItemCardViewHolder(ViewGroup parent) {
        super(parent, R.layout.full_content_navi_recommend_4or5item_card);
        initWidgets();
    }

    /**
     * Both spacers get the same width, and setLayoutParams is called again so the changed width is
     * applied on the next layout pass.
     */
    private void changeMarginLeftRight(int count) {
        int width = getMarginLeftRight(count);
        mMoreLeftParams.width = width;
        mMoreLeft.setLayoutParams(mMoreLeftParams);
        mMoreRightParams.width = width;
        mMoreRight.setLayoutParams(mMoreRightParams);
    }

    /**
     * A count of 4 uses the navi_52 dimension and any other count uses navi_445, each scaled by
     * getRealSize; for example a five-entry card gets the navi_445 width and a four-entry card the
     * navi_52 width.
     */
    private int getMarginLeftRight(int count) {
        int ret = DensityUtils.getDimenPx(R.dimen.full_content_navi_445);
        return FullContentNaviUtils.getRealSize(count == FOUR_COUNT ? DensityUtils.getDimenPx(R.dimen.full_content_navi_52) : ret);
    }

    private YdLinearLayout mContainer;
    private FullContentTopImageChannel mItem0;
    private FullContentTopImageChannel mItem1;
    private FullContentTopImageChannel mItem2;
    private FullContentTopImageChannel mItem3;
    private FullContentTopImageChannel mItem4;
    private View mDivider4;
    private LinearLayout.LayoutParams mMoreLeftParams;
    private LinearLayout.LayoutParams mMoreRightParams;
    private View mMoreLeft;
    private View mMoreRight;

    private void initWidgets() {
        mContainer = (YdLinearLayout)findViewById(R.id.navi_parent);
        mItem0 = (FullContentTopImageChannel) findViewById(R.id.content0);
        mItem1 = (FullContentTopImageChannel) findViewById(R.id.content1);
        mItem2 = (FullContentTopImageChannel) findViewById(R.id.content2);
        mItem3 = (FullContentTopImageChannel) findViewById(R.id.content3);
        mItem4 = (FullContentTopImageChannel) findViewById(R.id.content4);
        // Divider belonging to the fifth entry; showContent always shows or hides it together with
        // mItem4.
        mDivider4 = findViewById(R.id.line4);
        mMoreLeft = findViewById(R.id.more_left);
        mMoreLeftParams = (LinearLayout.LayoutParams)mMoreLeft.getLayoutParams();
        mMoreRight = findViewById(R.id.more_right);
        mMoreRightParams = (LinearLayout.LayoutParams)mMoreRight.getLayoutParams();
    }

    private void showContent(ArrayList<FullContentNaviItem> contentList) {
        if (contentList.size() < 4) {
            return;
        }
        showItemContent(mItem0, contentList.get(0));
        showItemContent(mItem1, contentList.get(1));
        showItemContent(mItem2, contentList.get(2));
        showItemContent(mItem3, contentList.get(3));
        // Four entries hide the fifth widget and its divider; five or more bind index 4 and show
        // both again, so a holder reused after a four-entry card gets the fifth slot back.
        if (contentList.size() < 5) {
            mItem4.setVisibility(View.GONE);
            mDivider4.setVisibility(View.GONE);
        } else {
            // Entries after index 4 are never shown.
            showItemContent(mItem4, contentList.get(4));
            mItem4.setVisibility(View.VISIBLE);
            mDivider4.setVisibility(View.VISIBLE);
        }
    }

    private void showItemContent(FullContentTopImageChannel item, final FullContentNaviItem data) {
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

        // Only URL-template items are checked for the apply-site marker; other templates go to the
        // click helper regardless of actionId.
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
        // Fewer than four entries returns before any change, leaving the previous contents, spacer
        // widths and background untouched.
        if (data == null || data.contentList.size() < 4) {
            return;
        }
        // Spacer width is set from the list size before the entries are bound.
        changeMarginLeftRight(data.contentList.size());
        showContent(data.contentList);
        FullContentNaviUtils.changeBgAndPadding(mContainer, data);
    }
}
