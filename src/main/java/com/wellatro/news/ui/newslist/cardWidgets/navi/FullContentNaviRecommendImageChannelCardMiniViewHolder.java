/*
 * Shows a card of channel icons in one of two layouts chosen by entry count. More than five
 * entries go to a horizontal RecyclerView with a new RecommendedImageChannelAdapter that gets this
 * holder as its FullContentNaviItemProcess; one to five entries fill a fixed group of five
 * icon-and-name slots; an empty list hides both. The constructor caches every slot view and sets
 * up the list's layout manager and spacing once, and each bind only chooses and fills the visible
 * layout. Slot taps call doWhat, which sends URL-template items with the apply-site marker to
 * ApplyJumpHelper and all others to the click helper with cardLogId.
 */
package com.wellatro.news.ui.newslist.cardWidgets.navi;

import androidx.media.R;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.image.YdRoundedImageView;
import com.wellatro.news.ui.newslist.RecommendedImageChannelAdapter;
import com.wellatro.news.ui.newslist.cardWidgets.HorizontalSpaceItemDecoration;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.data.FullContentNaviCard;
import com.wellatro.news.ui.newslist.data.FullContentNaviItem;
import com.wellatro.news.ui.omni.FullContentNaviClickHelper;
import com.wellatro.nightmode.widget.YdLinearLayout;
import com.wellatro.nightmode.widget.YdTextView;

import java.util.ArrayList;

import unnamed.AppContext;
import unnamed.ApplyJumpHelper;
import unnamed.CardViewHolder;
import unnamed.DensityUtils;

public class FullContentNaviRecommendImageChannelCardMiniViewHolder
        extends CardViewHolder<FullContentNaviCard, ActionHelperRelatedData> implements RecommendedImageChannelAdapter.FullContentNaviItemProcess {

    /**
     * Log id passed to the click helper for every item handled by doWhat.
     */
    public int cardLogId = 35;

    /**
     * Visible only when the card has more than five entries.
     */
    private RecyclerView mListRecyclerView;
    /**
     * Parent of the five fixed slots, visible for one to five entries.
     */
    private YdLinearLayout mGroup4or5;
    /**
     * Each slot is a LinearLayout whose icon and name views are found by the same child ids in
     * every slot.
     */
    private LinearLayout mItem0;
    private YdRoundedImageView mItem0_ImageView;
    private YdTextView mItem0_Name;
    private LinearLayout mItem1;
    private YdRoundedImageView mItem1_ImageView;
    private YdTextView mItem1_Name;
    private LinearLayout mItem2;
    private YdRoundedImageView mItem2_ImageView;
    private YdTextView mItem2_Name;
    private LinearLayout mItem3;
    private YdRoundedImageView mItem3_ImageView;
    private YdTextView mItem3_Name;
    private LinearLayout mItem4;
    private YdRoundedImageView mItem4_ImageView;
    private YdTextView mItem4_Name;

    public FullContentNaviClickHelper mDelegate
            = new FullContentNaviClickHelper("recTabs");

    public FullContentNaviRecommendImageChannelCardMiniViewHolder(ViewGroup parent) {
        super(parent, R.layout.full_content_navi_recommend_list_card_mini_guangdong);
        initWidgets();
    }

    private void initWidgets() {
        mListRecyclerView = (RecyclerView)findViewById(R.id.recycler);
        // Item spacing is converted from dp to pixels with the screen density and truncated by the
        // int cast; at density 2.75 the values 17 and 15 become 46 and 41 pixels.
        float density = DensityUtils.getDensity();
        mListRecyclerView.addItemDecoration(new HorizontalSpaceItemDecoration(
                (int)(17 * density), (int)(15 * density)));
        // The layout manager and decoration are set only once here, so binds just swap the adapter
        // and do not stack decorations.
        mListRecyclerView.setLayoutManager(new LinearLayoutManager(AppContext.getContext(), LinearLayoutManager.HORIZONTAL, false));

        mGroup4or5 = (YdLinearLayout) findViewById(R.id.group_4or5_parent);
        mItem0 = (LinearLayout) findViewById(R.id.content0);
        mItem1 = (LinearLayout) findViewById(R.id.content1);
        mItem2 = (LinearLayout) findViewById(R.id.content2);
        mItem3 = (LinearLayout) findViewById(R.id.content3);
        mItem4 = (LinearLayout) findViewById(R.id.content4);
        mItem0_ImageView = (YdRoundedImageView) mItem0.findViewById(R.id.icon_image_view);
        mItem0_Name = (YdTextView) mItem0.findViewById(R.id.name_text_view);
        mItem1_ImageView = (YdRoundedImageView) mItem1.findViewById(R.id.icon_image_view);
        mItem1_Name = (YdTextView) mItem1.findViewById(R.id.name_text_view);
        mItem2_ImageView = (YdRoundedImageView) mItem2.findViewById(R.id.icon_image_view);
        mItem2_Name = (YdTextView) mItem2.findViewById(R.id.name_text_view);
        mItem3_ImageView = (YdRoundedImageView) mItem3.findViewById(R.id.icon_image_view);
        mItem3_Name = (YdTextView) mItem3.findViewById(R.id.name_text_view);
        mItem4_ImageView = (YdRoundedImageView) mItem4.findViewById(R.id.icon_image_view);
        mItem4_Name = (YdTextView) mItem4.findViewById(R.id.name_text_view);
    }

    /**
     * Fills the slots in order and stops at the first missing or null entry, so slots after it
     * keep their previous contents and listeners; which slots are visible is decided separately by
     * handleItemVisible.
     */
    private void showGroup4_or_5(final ArrayList<FullContentNaviItem> contentList) {
        if (contentList.size() < 1 || contentList.get(0) == null) {
            return;
        }

        final FullContentNaviItem data0 = contentList.get(0);
        mItem0_ImageView.withStrokeWidth_2(0).withImageUrl_2(data0.icon).withDirectUrl(true)
                .withImageSize(4).build();
        mItem0_Name.setText(data0.title);
        mItem0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener reads the list when tapped instead of using data0, so it gets
                // whatever object is at index 0 at that moment.
                doWhat(contentList.get(0));
            }
        });


        if (contentList.size() < 2 || contentList.get(1) == null) {
            return;
        }

        final FullContentNaviItem data1 = contentList.get(1);
        mItem1_ImageView.withStrokeWidth_2(0).withImageUrl_2(data1.icon).withDirectUrl(true)
                .withImageSize(4).build();
        mItem1_Name.setText(data1.title);
        mItem1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doWhat(contentList.get(1));
            }
        });


        if (contentList.size() < 3 || contentList.get(2) == null) {
            return;
        }

        final FullContentNaviItem data2 = contentList.get(2);
        mItem2_ImageView.withStrokeWidth_2(0).withImageUrl_2(data2.icon).withDirectUrl(true)
                .withImageSize(4).build();
        mItem2_Name.setText(data2.title);
        mItem2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doWhat(contentList.get(2));
            }
        });


        if (contentList.size() < 4 || contentList.get(3) == null) {
            return;
        }

        final FullContentNaviItem data3 = contentList.get(3);
        mItem3_ImageView.withStrokeWidth_2(0).withImageUrl_2(data3.icon).withDirectUrl(true)
                .withImageSize(4).build();
        mItem3_Name.setText(data3.title);
        mItem3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doWhat(contentList.get(3));
            }
        });

        // A four-entry list stops here, leaving slot 4 unbound.
        if (contentList.size() == 4) {
            return;
        }

        if (contentList.size() < 5 || contentList.get(4) == null) {
            return;
        }

        final FullContentNaviItem data4 = contentList.get(4);
        mItem4_ImageView.withStrokeWidth_2(0).withImageUrl_2(data4.icon).withDirectUrl(true)
                .withImageSize(4).build();
        mItem4_Name.setText(data4.title);
        mItem4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doWhat(contentList.get(4));
            }
        });
    }

    /**
     * All five slots are hidden first so a holder reused after a larger card does not keep extra
     * slots visible; then the first size slots are shown. For example, three entries show slots 0
     * to 2, and any size above five shows none.
     */
    private void handleItemVisible(ArrayList<FullContentNaviItem> contentList) {
        mItem0.setVisibility(View.GONE);
        mItem1.setVisibility(View.GONE);
        mItem2.setVisibility(View.GONE);
        mItem3.setVisibility(View.GONE);
        mItem4.setVisibility(View.GONE);
        // The null check only protects this method; the caller passes a list it has already
        // checked for size.
        if (contentList == null || contentList.isEmpty()) {
            return;
        }
        switch (contentList.size()) {
            case 1:
                mItem0.setVisibility(View.VISIBLE);
                break;
            case 2:
                mItem0.setVisibility(View.VISIBLE);
                mItem1.setVisibility(View.VISIBLE);
                break;
            case 3:
                mItem0.setVisibility(View.VISIBLE);
                mItem1.setVisibility(View.VISIBLE);
                mItem2.setVisibility(View.VISIBLE);
                break;
            case 4:
                mItem0.setVisibility(View.VISIBLE);
                mItem1.setVisibility(View.VISIBLE);
                mItem2.setVisibility(View.VISIBLE);
                mItem3.setVisibility(View.VISIBLE);
                break;
            case 5:
                mItem0.setVisibility(View.VISIBLE);
                mItem1.setVisibility(View.VISIBLE);
                mItem2.setVisibility(View.VISIBLE);
                mItem3.setVisibility(View.VISIBLE);
                mItem4.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void doWhat(FullContentNaviItem data) {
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
        // The helper gets the related data on every bind, before either layout is filled.
        mDelegate.setRelatedData(extra);
        // More than five entries: a new adapter is built on each bind and replaces any earlier one
        // on the list. For example, six entries show the list and hide the slots, while five
        // entries use the slots.
        if (data.contentList.size() > 5) {
            RecommendedImageChannelAdapter adapter = new RecommendedImageChannelAdapter(this);
            adapter.setData(data.contentList);
            mListRecyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();


            mGroup4or5.setVisibility(View.GONE);
            mListRecyclerView.setVisibility(View.VISIBLE);
        } else if (!data.contentList.isEmpty()) {
            // Slot contents are bound first, then handleItemVisible decides which slots show, so a
            // null entry can leave a slot visible with content from an earlier bind.
            showGroup4_or_5(data.contentList);


            mListRecyclerView.setVisibility(View.GONE);
            mGroup4or5.setVisibility(View.VISIBLE);
            handleItemVisible(data.contentList);
        } else {
            // An empty list hides both layouts, so the card shows neither the list nor the slots.
            mListRecyclerView.setVisibility(View.GONE);
            mGroup4or5.setVisibility(View.GONE);
        }
    }
}
