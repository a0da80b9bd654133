/*
 * Recycler view holder form of ThemeItemListCardView, with the same two-by-two theme grid and
 * header and a CommonNewsCardViewHelper as its action helper. The constructor binds the header,
 * four cells and two rows once. Each bind stores the card for the dislike menu, fills rows and
 * cells from its content list, and sets the header title and a fixed-size icon.
 */
package com.wellatro.news.ui.newslist.cardWidgets.theme;

import com.wellatro.news.R;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.data.ThemeItemListCard;
import com.wellatro.news.ui.newslist.newstructure.card.helper.CommonNewsCardViewHelper;
import com.wellatro.news.ui.newthememode.widget.ThemeSepcialHeaderView;

import java.util.List;

import unnamed.DensityUtils;
import unnamed.DislikeMenuDialog;
import unnamed.DislikeReason;
import unnamed.FeedbackReasonListener;

public class ThemeItemListViewHolder extends NewsBaseViewHolder<ThemeItemListCard, CommonNewsCardViewHelper<ThemeItemListCard>> {

    private final ThemeSepcialHeaderView headerView;
    private final ThemeItemListCardItemView[] itemViews = new ThemeItemListCardItemView[MAX_COUNT];
    private final ViewGroup[] lines = new ViewGroup[LINE_COUNT];
    /**
     * Used to size the arrays above. Static constants are set before any instance field, so
     * declaring them below is fine.
     */
    private static final int MAX_COUNT = 4, LINE_COUNT = 2;
    private ThemeItemListCard themeItemListCard;

    public ThemeItemListViewHolder(ViewGroup viewGroup) {
        super(viewGroup, R.layout.popular_theme_list_card, new CommonNewsCardViewHelper());

        headerView = findViewById(R.id.headerView);
        itemViews[0] = findViewById(R.id.theme_item_view_0);
        itemViews[1] = findViewById(R.id.theme_item_view_1);
        itemViews[2] = findViewById(R.id.theme_item_view_2);
        itemViews[3] = findViewById(R.id.theme_item_view_3);

        lines[0] = findViewById(R.id.themeLine);
        lines[1] = findViewById(R.id.themeLine2);
        // Removes any click listener on the card root, so a tap outside a cell does nothing. Each
        // cell handles its own taps.
        itemView.setOnClickListener(null);
    }

    public ThemeSepcialHeaderView.BadFeedbackListener mFeedBackListener = new ThemeSepcialHeaderView.BadFeedbackListener() {
        @Override
        public void onClickBadFeedback(View x) {
            clickFeedBack(x);
        }
    };

    private void clickFeedBack(View tagBarFeedBack) {
        if (tagBarFeedBack == null) {
            return;
        }
        DislikeMenuDialog mFeedbackDialog = new DislikeMenuDialog();
        // themeItemListCard is the card from the latest bind, so the menu and any dislike refer to
        // what this holder currently shows.
        mFeedbackDialog.show(getContext(), themeItemListCard, tagBarFeedBack, new FeedbackReasonListener<DislikeReason>() {
            @Override
            public void onReason(DislikeReason dislikeReason) {
                // actionHelper comes from the base holder, and when it is null the chosen reason
                // is dropped.
                if (null != actionHelper) {
                    actionHelper.dislikeItem(themeItemListCard, dislikeReason);
                }
            }
        });

    }

    @Override
    public void onBindViewHolder(ThemeItemListCard data, ActionHelperRelatedData actionHelperRelatedData) {
        // The base bind runs before this holder fills its own views.
        super.onBindViewHolder(data, actionHelperRelatedData);

        themeItemListCard = data;

        final List<ThemeItemListCard.ThemeItemListBean> list = themeItemListCard.contentList;
        if (!list.isEmpty()) {
            int showCount = Math.min(list.size(), MAX_COUNT);
            // Example: one theme gives showCount 1 and lineCount 1. The second row is hidden, cell
            // 0 is filled and cell 1 is made invisible so the row keeps its layout.
            int lineCount = (showCount / 2) + (showCount % 2 == 0 ? 0 : 1);
            for (int i = 0; i < lines.length; i++) {
                if (i < lineCount) {
                    lines[i].setVisibility(View.VISIBLE);
                } else {
                    lines[i].setVisibility(View.GONE);
                }
            }
            for (int i = 0; i < lineCount * 2; i++) {
                if (itemViews[i] != null) {
                    if (i < showCount) {
                        itemViews[i].setVisibility(View.VISIBLE);
                        itemViews[i].setData(list.get(i));
                    } else {
                        itemViews[i].setVisibility(View.INVISIBLE);
                    }
                }
            }
        }
        // Unlike ThemeItemListCardView, the icon gets explicit sizes of 19 and 21 dp, converted to
        // pixels.
        headerView.setTitle(data.mDisplayInfo.headerName, false)
                .setCover(data.mDisplayInfo.headerIcon, DensityUtils.dp(19.0f), DensityUtils.dp(21.0f), false);
    }

}
