/*
 * Shows up to four themes in a two-by-two grid, under a header with a title, icon and feedback
 * button. The constructor inflates the layout through FeedUiController and binds the four cells
 * and two rows by id. setItemData keeps the card when it is a ThemeItemListCard and lays it out in
 * showWidgets. A tap on the header's feedback button opens a dislike menu, and a chosen reason
 * goes to the helper given to setFeedBackActionHelper, if one was set.
 */
package com.wellatro.news.ui.newslist.cardWidgets.theme;

import com.wellatro.news.R;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.wellatro.news.data.ListViewItemData;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.FeedUiController;
import com.wellatro.news.ui.newslist.data.ThemeItemListCard;
import com.wellatro.news.ui.newslist.newstructure.card.helper.NewsBaseCardViewHelper;
import com.wellatro.news.ui.newthememode.widget.ThemeSepcialHeaderView;

import java.util.List;

import unnamed.DislikeMenuDialog;
import unnamed.DislikeReason;
import unnamed.FeedbackReasonListener;

public class ThemeItemListCardView extends RelativeLayout implements View.OnClickListener, FeedUiController.ISupportPaddingAdjustment {

    /**
     * MAX_COUNT cells in LINE_COUNT rows of two. The arrays below and the ids looked up in
     * initWidgets must match these counts.
     */
    private static final int MAX_COUNT = 4, LINE_COUNT = 2;
    public ThemeItemListCard themeItemListCard;
    private ThemeSepcialHeaderView headerView;
    private final ThemeItemListCardItemView[] itemView = new ThemeItemListCardItemView[MAX_COUNT];
    private final ViewGroup[] lines = new ViewGroup[LINE_COUNT];
    private NewsBaseCardViewHelper mActionHelper;

    public ThemeItemListCardView(Context context) {
        super(context);
        init(context);
    }

    public ThemeItemListCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ThemeItemListCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        FeedUiController.getInstance().inflateLayout(this);
        // initWidgets looks up children by id, so it must run after the inflation above.
        initWidgets();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.popular_theme_list_card;
    }

    private void initWidgets() {
        headerView = findViewById(R.id.headerView);
        itemView[0] = findViewById(R.id.theme_item_view_0);
        itemView[1] = findViewById(R.id.theme_item_view_1);
        itemView[2] = findViewById(R.id.theme_item_view_2);
        itemView[3] = findViewById(R.id.theme_item_view_3);
        lines[0] = findViewById(R.id.themeLine);
        lines[1] = findViewById(R.id.themeLine2);
    }

    @Override
    public void onClick(View v) {

    }

    private void showWidgets() {
        final List<ThemeItemListCard.ThemeItemListBean> list = themeItemListCard.contentList;
        // With an empty list, rows and cells keep their previous state and only the header is
        // updated.
        if (!list.isEmpty()) {
            int showCount = Math.min(list.size(), MAX_COUNT);
            // Example: three themes give showCount 3 and lineCount 1 + 1 = 2. Both rows show,
            // cells 0 to 2 get data and cell 3 is made invisible. Six themes are capped at four.
            int lineCount = (showCount / 2) + (showCount % 2 == 0 ? 0 : 1);
            for (int i = 0; i < lines.length; i++) {
                if (i < lineCount) {
                    lines[i].setVisibility(View.VISIBLE);
                } else {
                    lines[i].setVisibility(View.GONE);
                }
            }
            // Only cells in visible rows are touched. Cells in hidden rows keep their old state,
            // but their row is GONE.
            for (int i = 0; i < lineCount * 2; i++) {
                    if (itemView[i] != null) {
                        if (i < showCount) {
                            itemView[i].setVisibility(VISIBLE);
                            itemView[i].setData(list.get(i));
                        } else {
                            // INVISIBLE rather than GONE keeps the empty cell's space, so the
                            // filled cell beside it keeps its place in the row.
                            itemView[i].setVisibility(View.INVISIBLE);
                        }
                    }
            }
        }
        // The feedback button is bound only when the card allows feedback, with mFeedBackListener
        // as its handler.
        headerView.setTitle(themeItemListCard.mDisplayInfo.headerName, false)
                .setCover(themeItemListCard.mDisplayInfo.headerIcon, -2, -2, false)
                .bindFeedback(!themeItemListCard.newsFeedBackFobidden, mFeedBackListener, themeItemListCard);
    }

    @Override
    public void adjustCardViewPadding() {
        FeedUiController.getInstance().adjustCardViewPadding(this);
    }

    /**
     * Forwards feedback taps to clickFeedBack, with the tapped view as the menu's anchor.
     */
    public ThemeSepcialHeaderView.BadFeedbackListener mFeedBackListener
            = new ThemeSepcialHeaderView.BadFeedbackListener() {
        @Override
        public void onClickBadFeedback(View x) {
            clickFeedBack(x);
        }
    };

    public void clickFeedBack(View tagBarFeedBack) {
        if (tagBarFeedBack == null) {
            return;
        }
        DislikeMenuDialog mFeedbackDialog = new DislikeMenuDialog();
        mFeedbackDialog.show(getContext(), themeItemListCard, tagBarFeedBack, new FeedbackReasonListener<DislikeReason>() {
            @Override
            public void onReason(DislikeReason dislikeReason) {
                // Without a helper set through setFeedBackActionHelper, the chosen reason is
                // dropped.
                if (null != mActionHelper) {
                    mActionHelper.dislikeItem(themeItemListCard, dislikeReason);
                }
            }
        });
    }

    public void setFeedBackActionHelper(NewsBaseCardViewHelper mActionHelper) {
        this.mActionHelper = mActionHelper;
    }

    public void setItemData(ListViewItemData itemData) {
        if (itemData != null) {
            Card card = itemData.c;
            if (card instanceof ThemeItemListCard) {
                // Other card types are ignored, so the previous card's content stays on screen.
                themeItemListCard = (ThemeItemListCard) card;
                showWidgets();
            }
        }
    }


}
