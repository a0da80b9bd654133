/*
 * Binds a navigation card of recommended image channels in one of two layouts, chosen by item
 * count. More than five items go into a horizontal RecyclerView fed by
 * RecommendedImageChannelAdapter. One to five items fill a fixed row of up to five icon-and-name
 * slots, and an empty list hides both. The slot views are looked up once in initWidgets and reused
 * across binds. Taps from the slots call doWhat directly, and the adapter is given this holder as
 * its FullContentNaviItemProcess callback.
 */
package com.wellatro.news.ui.newslist.cardWidgets.navi;

import androidx.media.R;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.data.Group;
import com.wellatro.news.image.YdNetworkImageView;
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
import unnamed.CardViewHolder;
import unnamed.DensityUtils;
import unnamed.ApplyHelper;

@Deprecated
public class FullContentNaviRecommendImageChannelCardViewHolder extends CardViewHolder<FullContentNaviCard, ActionHelperRelatedData> implements RecommendedImageChannelAdapter.FullContentNaviItemProcess{

    /**
     * Passed to the click helper with each delegated click as this card's logging id.
     */
    public int cardLogId = 35;
    private RecyclerView mListRecyclerView;

    /**
     * Click helper shared by both layouts, created with the "recTabs" label and given fresh
     * related data on each bind.
     */
    public FullContentNaviClickHelper mDelegate = new FullContentNaviClickHelper("recTabs");

    /**
     * Container of the fixed slot row, shown for one to five items and hidden when the
     * RecyclerView is used.
     */
    private YdLinearLayout mGroup4or5;
    private LinearLayout mItem0;
    private LinearLayout mItem1;
    private LinearLayout mItem2;
    private LinearLayout mItem3;
    private LinearLayout mItem4;
    /**
     * Spacer that is hidden only when exactly four items are shown; the two "more" views are shown
     * only in that same case.
     */
    private View mLastSpace;
    private View mMoreLeft;
    private View mMoreRight;

    private YdNetworkImageView mItem0_ImageView;
    private YdTextView mItem0_Name;

    private YdNetworkImageView mItem1_ImageView;
    private YdTextView mItem1_Name;

    private YdNetworkImageView mItem2_ImageView;
    private YdTextView mItem2_Name;

    private YdNetworkImageView mItem3_ImageView;
    private YdTextView mItem3_Name;

    private YdNetworkImageView mItem4_ImageView;
    private YdTextView mItem4_Name;

    /**
     * Inflates the recommended-image layout and resolves every child view once, so later binds
     * only change content and visibility.
     */
    public FullContentNaviRecommendImageChannelCardViewHolder(ViewGroup viewGroup) {
        super(viewGroup, R.layout.card_full_content_navi_recommended_image_navi);

        initWidgets();
    }

    /**
     * Hides every slot, then reveals the first size slots by falling through a switch that has no
     * breaks. For three items, case 3 runs and falls into cases 2 and 1, which shows slots 2, 1
     * and 0. A list longer than five matches no case and leaves all slots hidden, though
     * onBindViewHolder never passes such a list here.
     */
    private void handleItemVisible(ArrayList<FullContentNaviItem> contentList){
        mItem0.setVisibility(View.GONE);
        mItem1.setVisibility(View.GONE);
        mItem2.setVisibility(View.GONE);
        mItem3.setVisibility(View.GONE);
        mItem4.setVisibility(View.GONE);
        // A null or empty list leaves all five slots hidden.
        if(contentList == null || contentList.isEmpty()){
            return;
        }
        int size = contentList.size();
        switch (size){
            case 5:
                mItem4.setVisibility(View.VISIBLE);
            case 4:
                mItem3.setVisibility(View.VISIBLE);
            case 3:
                mItem2.setVisibility(View.VISIBLE);
            case 2:
                mItem1.setVisibility(View.VISIBLE);
            case 1:
                mItem0.setVisibility(View.VISIBLE);
        }
    }

    private void initWidgets() {
        mListRecyclerView = findViewById(R.id.recycler_view);

        // Spacings of 17 and 15 units are scaled by screen density and truncated by the int cast;
        // at density 2.75 they become 46 and 41 pixels.
        float screenDensity = DensityUtils.getDensity();
        HorizontalSpaceItemDecoration spaceItemDecoration = new HorizontalSpaceItemDecoration((int)(17 * screenDensity),(int)(15 * screenDensity));
        mListRecyclerView.addItemDecoration(spaceItemDecoration);
        // Horizontal and not reversed, so a long list scrolls sideways in item order.
        mListRecyclerView.setLayoutManager(new LinearLayoutManager(AppContext.getContext(), LinearLayoutManager.HORIZONTAL, false));

        mGroup4or5 = findViewById(R.id.group45Id);

        mItem0 = findViewById(R.id.item0);
        mItem1 = findViewById(R.id.item1);
        mItem2 = findViewById(R.id.item2);
        mItem3 = findViewById(R.id.item3);
        mItem4 = findViewById(R.id.item4);

        mLastSpace = findViewById(R.id.right_not_show);
        mMoreLeft = findViewById(R.id.add_more_left);
        mMoreRight = findViewById(R.id.add_more_right);

        // Every slot uses the same item_image and item_name ids, so each lookup is scoped to its
        // own slot layout.
        mItem0_ImageView = (YdNetworkImageView) mItem0.findViewById(R.id.item_image);
        mItem0_Name = (YdTextView) mItem0.findViewById(R.id.item_name);

        mItem1_ImageView = (YdNetworkImageView) mItem1.findViewById(R.id.item_image);
        mItem1_Name = (YdTextView) mItem1.findViewById(R.id.item_name);

        mItem2_ImageView = (YdNetworkImageView) mItem2.findViewById(R.id.item_image);
        mItem2_Name = (YdTextView) mItem2.findViewById(R.id.item_name);

        mItem3_ImageView = (YdNetworkImageView) mItem3.findViewById(R.id.item_image);
        mItem3_Name = (YdTextView) mItem3.findViewById(R.id.item_name);

        mItem4_ImageView = (YdNetworkImageView) mItem4.findViewById(R.id.item_image);
        mItem4_Name = (YdTextView) mItem4.findViewById(R.id.item_name);

    }


    /**
     * Fills the slots in order and stops at the first index that is past the end of the list or
     * holds null; visibility is decided separately in handleItemVisible. For a list of three,
     * slots 0 to 2 each get an image, a title and a click listener, and the method returns at the
     * size check before slot 3.
     */
    private void showGroup4_or_5(final ArrayList<FullContentNaviItem> contentList){
        if(contentList.size() < 1 || (contentList.get(0) == null)){
            return;
        }
        FullContentNaviItem item = contentList.get(0);
        // The icon loads from item.icon as a direct URL with zero stroke width.
        mItem0_ImageView.withStrokeWidth_2(0).withImageUrl_2(item.icon).withDirectUrl(true).withImageSize(4).build();
        mItem0_Name.setText(item.title);
        // An item whose channelFromId matches the Olympic group gets the olympic_silver_start text
        // colour on its name.
        if (TextUtils.equals(item.channelFromId, Group.FROMID_OLYMPIC) ) {
            mItem0_Name.addStableAttrs(2L);
            mItem0_Name.setTextColor(getResources().getColor(R.color.olympic_silver_start));
        }
        // The listener reads the item from the captured list at click time rather than holding the
        // bound item, so it dispatches whatever sits at index 0 of that list.
        mItem0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final FullContentNaviItem item = contentList.get(0);
                doWhat(item);
            }
        });

        if(contentList.size() < 2 || (contentList.get(1) == null)){
            return;
        }
        FullContentNaviItem item1 = contentList.get(1);
        mItem1_ImageView.withStrokeWidth_2(0).withImageUrl_2(item1.icon).withDirectUrl(true).withImageSize(4).build();
        mItem1_Name.setText(item1.title);
        if (TextUtils.equals(item1.channelFromId, Group.FROMID_OLYMPIC) ) {
            mItem1_Name.addStableAttrs(2L);
            mItem1_Name.setTextColor(getResources().getColor(R.color.olympic_silver_start));
        }
        mItem1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final FullContentNaviItem item = contentList.get(1);
                doWhat(item);
            }
        });

        if(contentList.size() < 3 || (contentList.get(2) == null)){
            return;
        }
        FullContentNaviItem item2 = contentList.get(2);
        mItem2_ImageView.withStrokeWidth_2(0).withImageUrl_2(item2.icon).withDirectUrl(true).withImageSize(4).build();
        mItem2_Name.setText(item2.title);
        if (TextUtils.equals(item2.channelFromId, Group.FROMID_OLYMPIC) ) {
            mItem2_Name.addStableAttrs(2L);
            mItem2_Name.setTextColor(getResources().getColor(R.color.olympic_silver_start));
        }
        mItem2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final FullContentNaviItem item = contentList.get(2);
                doWhat(item);
            }
        });

        if(contentList.size() < 4 || (contentList.get(3) == null)){
            return;
        }
        FullContentNaviItem item3 = contentList.get(3);
        mItem3_ImageView.withStrokeWidth_2(0).withImageUrl_2(item3.icon).withDirectUrl(true).withImageSize(4).build();
        mItem3_Name.setText(item3.title);
        if (TextUtils.equals(item3.channelFromId, Group.FROMID_OLYMPIC) ) {
            mItem3_Name.addStableAttrs(2L);
            mItem3_Name.setTextColor(getResources().getColor(R.color.olympic_silver_start));
        }
        mItem3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final FullContentNaviItem item = contentList.get(3);
                doWhat(item);
            }
        });

        // Slot 4 is filled only when the list is not exactly four long; a four-item list ends
        // here, matching the layout that hides the last spacer and shows the two side views.
        if(contentList.size() != 4){
            if(contentList.size() < 5 || (contentList.get(4) == null)){
                return;
            }
            FullContentNaviItem item4 = contentList.get(4);
            mItem4_ImageView.withStrokeWidth_2(0).withImageUrl_2(item4.icon).withDirectUrl(true).withImageSize(4).build();
            mItem4_Name.setText(item4.title);
            if (TextUtils.equals(item4.channelFromId, Group.FROMID_OLYMPIC) ) {
                mItem4_Name.addStableAttrs(2L);
                mItem4_Name.setTextColor(getResources().getColor(R.color.olympic_silver_start));
            }
            mItem4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final FullContentNaviItem item = contentList.get(4);
                    doWhat(item);
                }
            });
        }

    }
    /**
     * An item with the URL template whose actionId contains the partner apply marker goes to
     * ApplyHelper. Every other item goes to the click helper with cardLogId, including a URL item
     * whose actionId is null.
     */
    @Override
    public void doWhat(FullContentNaviItem item) {
        if(item.template == FullContentNaviItem.TEMPLATE.URL
                && item.actionId != null
                && item.actionId.contains("apply.partner.example")){
            new ApplyHelper(getContext()).handle(item);
        }else {
            mDelegate.onItemClick(getContext(), item, cardLogId);
        }
    }

    /**
     * Related data is set on the click helper before either layout is bound, so a later tap
     * carries this bind's data. Six or more items use the list, one to five use the slots, and
     * zero hides both.
     */
    @Override
    public void onBindViewHolder(FullContentNaviCard data, ActionHelperRelatedData actionHelperRelatedData) {
        mDelegate.setRelatedData(actionHelperRelatedData);
        if(data.contentList.size() > 5){
            // A new adapter is created on every bind and attached before notifyDataSetChanged.
            final RecommendedImageChannelAdapter adapter = new RecommendedImageChannelAdapter(this);
            adapter.setData(data.contentList);
            mListRecyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();

            mGroup4or5.setVisibility(View.GONE);
            mListRecyclerView.setVisibility(View.VISIBLE);
        }else{
            if(!data.contentList.isEmpty()){
                // Slots are filled before visibility is set; handleItemVisible then reveals
                // exactly as many slots as there are items.
                showGroup4_or_5(data.contentList);
                mListRecyclerView.setVisibility(View.GONE);
                mGroup4or5.setVisibility(View.VISIBLE);
                mLastSpace.setVisibility(data.contentList.size() == 4 ? View.GONE : View.VISIBLE);
                handleItemVisible(data.contentList);
                int visible = data.contentList.size() == 4 ? View.VISIBLE : View.GONE; //做一个居中操作
                mMoreLeft.setVisibility(visible);
                mMoreRight.setVisibility(visible);
            }else {
                mListRecyclerView.setVisibility(View.GONE);
                mGroup4or5.setVisibility(View.GONE);
            }
        }
    }
}
