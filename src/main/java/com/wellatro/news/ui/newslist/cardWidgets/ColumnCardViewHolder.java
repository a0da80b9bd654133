/*
 * Shows a column card as a header bar over a horizontal list of the card's children, and saves
 * exposure info for the children on screen. The constructor sets up the list once. Each bind
 * stores the card, hands it to the action helper and builds a new adapter. Exposure is saved
 * whenever the list comes to rest, and once more shortly after attach.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.openadsdk.R;
import com.wellatro.news.ui.newslist.ColumnCardAdapter;
import com.wellatro.news.ui.newslist.FeedUiController;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.data.ColumnCard;
import com.wellatro.news.ui.newslist.newstructure.card.helper.ColumnCardViewHelper;

import unnamed.CardExposureReporter;
import unnamed.DrawableUtils;
import unnamed.AppContext;
import unnamed.SkinManager2;
import unnamed.FontSizeManager;

public class ColumnCardViewHolder extends BaseItemViewHolderWithExtraData<ColumnCard, ColumnCardViewHelper> {
    private ImageView mTitleImage;
    private TextView mTextviewColumnName;
    private View mTitleBar;
    private RecyclerView mListRecyclerView;
    /**
     * Card from the latest bind. fillData and the exposure save both read it, so neither may run
     * before onBindViewHolder has set it.
     */
    private ColumnCard mCard;

    public ColumnCardViewHolder(ViewGroup group) {
        super(group, 2131558780, ColumnCardViewHelper.createFrom());

        // Widgets are set up once per holder, not per bind. Adding the decoration and scroll
        // listener on every bind would stack copies of them.
        initWidgets();
    }

    private void fillData() {
        mTitleImage.setImageDrawable(DrawableUtils.getDrawable(2131231937, SkinManager2.getInstance().getCurrentSkin()));

        // A new adapter is built on each bind, so the list never keeps children from a previously
        // bound card.
        ColumnCardAdapter adapter = new ColumnCardAdapter(getContext(), actionHelper);
        mTextviewColumnName.setText(mCard.mBannerName);

        adapter.setData(mCard.getChildren());
        mListRecyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        mTitleBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionHelper.clickHeader();
            }
        });
    }

    /**
     * Sends the layout manager, the holder's layout position, the card and its content list to the
     * reporter. relatedData here is the inherited field, not the bind parameter.
     */
    private void storageCardExposeOnlineInfo(RecyclerView.LayoutManager layoutManager) {
        //首先要设置曝光的卡片的曝光信息的缓存
        CardExposureReporter
                .getInstance()
                .saveExposeInfo(relatedData.refreshData, layoutManager, getLayoutPosition(), mCard, mCard.contentList);
    }

    public void initWidgets() {
        mTitleImage = (ImageView) findViewById(R.id.title_image);
        mTextviewColumnName = (TextView) findViewById(R.id.textview_column_name);
        mTextviewColumnName.setTextSize(FontSizeManager.scaleSize(13f));
        mTitleBar = findViewById(R.id.title_bar);
        mListRecyclerView = (RecyclerView) findViewById(R.id.list_recycler_view);
        int paddingLeftRight = (int) getResources().getDimension(FeedUiController.getInstance().applyCardPadding());
        mListRecyclerView.addItemDecoration(new HorizontalSpaceItemDecoration(paddingLeftRight));
        mListRecyclerView.setLayoutManager(new
                HeightDetectedLinearLayoutManager(AppContext.getContext(), LinearLayoutManager.HORIZONTAL,
                false));

        mListRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull final RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only the idle state saves, so a fling records where the list finally rests
                // rather than each frame along the way.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    storageCardExposeOnlineInfo(recyclerView.getLayoutManager());
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    @Override
    public void onAttach() {
        super.onAttach();
        // Without this delayed save, a card the user never scrolls would save no exposure, because
        // the scroll listener only fires on scroll-state changes.
        mListRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                storageCardExposeOnlineInfo(mListRecyclerView.getLayoutManager());
            }
        }, 500);
    }

    @Override
    public void onBindViewHolder(ColumnCard item, ActionHelperRelatedData relatedData) {
        super.onBindViewHolder(item, relatedData);
        // The card must be stored before fillData, which reads its banner name and children.
        this.mCard = item;
        actionHelper.setColumnCard(mCard);
        fillData();
    }
}
