/*
 * Shows the items of a FullContentNaviCard in one of two modes. More than five items go to a
 * horizontal RecyclerView. One to five items fill fixed slots inside a group layout. An empty list
 * hides both. Widgets are looked up once, lazily, on the first setData. Taps from the slots and
 * from the adapter both reach doWhat. It sends URL items whose actionId contains a given marker to
 * ApplyPageHelper and all other items to mDelegate. The view also applies the theme's card padding
 * as horizontal margins on the group.
 */
package com.wellatro.news.ui.newslist.cardWidgets.navi;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.image.YdRoundedImageView;
import com.wellatro.news.ui.newslist.FeedUiController;
import com.wellatro.news.ui.newslist.RecommendedImageChannelAdapter;
import com.wellatro.news.ui.newslist.cardWidgets.HorizontalSpaceItemDecoration;
import com.wellatro.news.ui.newslist.data.FullContentNaviCard;
import com.wellatro.news.ui.newslist.data.FullContentNaviItem;
import com.wellatro.news.ui.omni.FullContentNaviClickHelper;
import com.wellatro.nightmode.widget.YdLinearLayout;
import com.wellatro.nightmode.widget.YdTextView;

import java.util.ArrayList;

import unnamed.ApplyPageHelper;
import unnamed.DensityUtils;

public class RecommendedImageChannelCardView extends LinearLayout implements RecommendedImageChannelAdapter.FullContentNaviItemProcess, FeedUiController.ISupportPaddingAdjustment {

    private final Context mContext;
    private boolean mbViewInited;
    private RecyclerView mListRecyclerView;
    private YdLinearLayout mGroup4or5;
    private LinearLayout mItem0;
    private LinearLayout mItem1;
    private LinearLayout mItem2;
    private LinearLayout mItem3;
    private LinearLayout mItem4;
    private YdRoundedImageView mItem0_ImageView;
    private YdTextView mItem0_Name;
    private YdRoundedImageView mItem1_ImageView;
    private YdTextView mItem1_Name;
    private YdRoundedImageView mItem2_ImageView;
    private YdTextView mItem2_Name;
    private YdRoundedImageView mItem3_ImageView;
    private YdTextView mItem3_Name;
    private YdRoundedImageView mItem4_ImageView;
    private YdTextView mItem4_Name;
    private View mLastSpace;
    private View mMoreLeft;
    private View mMoreRight;

    public int cardLogId = 34;

    public RecommendedImageChannelCardView(Context context) {
        this(context, null);
    }

    public RecommendedImageChannelCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init(this.mContext);
    }

    public RecommendedImageChannelCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        init(this.mContext);
    }


    /**
     * Returns the same layout id that init inflates.
     */
    @Override
    public int getLayoutResId() {
        return 2131559026;
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(2131559026, this);
    }

    private void initWidgets() {
        if (mbViewInited) {
            return;
        }
        mbViewInited = true;

        mListRecyclerView = (RecyclerView) findViewById(2131363509);

        float density = DensityUtils.getDensity();
        // Gaps are smaller than in the header-image card view. At density 3.0, they come to 51 px
        // before the first item and 45 px between the others.
        int spanFirstItem = (int) (17 * density);
        int spanOtherItem = (int) (15 * density);
        HorizontalSpaceItemDecoration decoration = new HorizontalSpaceItemDecoration(spanFirstItem, spanOtherItem);
        mListRecyclerView.addItemDecoration(decoration);

        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        mListRecyclerView.setLayoutManager(linearLayoutManager);

        // Each slot holds an image and a name under the same child ids, so they are looked up
        // inside each slot rather than from the root.
        mGroup4or5 = (YdLinearLayout) findViewById(2131363516);
        mItem0 = (LinearLayout) findViewById(2131363879);
        mItem1 = (LinearLayout) findViewById(2131363880);
        mItem2 = (LinearLayout) findViewById(2131363881);
        mItem3 = (LinearLayout) findViewById(2131363882);
        mItem4 = (LinearLayout) findViewById(2131363883);

        mLastSpace = (View) findViewById(2131364081);
        mMoreLeft = (View) findViewById(2131364459);
        mMoreRight = (View) findViewById(2131364464);

        // The slot references are cached here. Later binds only change content and visibility, and
        // never look the views up again.
        mItem0_ImageView = (YdRoundedImageView) mItem0.findViewById(2131363787);
        mItem0_Name = (YdTextView) mItem0.findViewById(2131364499);

        mItem1_ImageView = (YdRoundedImageView) mItem1.findViewById(2131363787);
        mItem1_Name = (YdTextView) mItem1.findViewById(2131364499);

        mItem2_ImageView = (YdRoundedImageView) mItem2.findViewById(2131363787);
        mItem2_Name = (YdTextView) mItem2.findViewById(2131364499);

        mItem3_ImageView = (YdRoundedImageView) mItem3.findViewById(2131363787);
        mItem3_Name = (YdTextView) mItem3.findViewById(2131364499);

        mItem4_ImageView = (YdRoundedImageView) mItem4.findViewById(2131363787);
        mItem4_Name = (YdTextView) mItem4.findViewById(2131364499);

    }

    /**
     * All five slots are hidden first, then the first n are shown. A size above five matches no
     * case and leaves every slot hidden, although setData only calls this with one to five items.
     */
    private void handleItemVisible(final ArrayList<FullContentNaviItem> datas) {
        mItem0.setVisibility(GONE);
        mItem1.setVisibility(GONE);
        mItem2.setVisibility(GONE);
        mItem3.setVisibility(GONE);
        mItem4.setVisibility(GONE);

        if (datas == null || datas.isEmpty()) {
            return;
        }

        switch (datas.size()) {
            case 1:
                mItem0.setVisibility(VISIBLE);
                break;
            case 2:
                mItem0.setVisibility(VISIBLE);
                mItem1.setVisibility(VISIBLE);
                break;
            case 3:
                mItem0.setVisibility(VISIBLE);
                mItem1.setVisibility(VISIBLE);
                mItem2.setVisibility(VISIBLE);
                break;
            case 4:
                mItem0.setVisibility(VISIBLE);
                mItem1.setVisibility(VISIBLE);
                mItem2.setVisibility(VISIBLE);
                mItem3.setVisibility(VISIBLE);
                break;
            case 5:
                mItem0.setVisibility(VISIBLE);
                mItem1.setVisibility(VISIBLE);
                mItem2.setVisibility(VISIBLE);
                mItem3.setVisibility(VISIBLE);
                mItem4.setVisibility(VISIBLE);
                break;
        }
    }

    /**
     * Slots are filled in order and filling stops at the first missing or null entry. With [a,
     * null, c], only slot 0 gets data and a click listener, while slots 1 and 2 are still made
     * visible later with whatever they held before.
     */
    private void showGroup4_or_5(final ArrayList<FullContentNaviItem> datas) {
        if (datas.size() < 1 || datas.get(0) == null) {
            return;
        }
        FullContentNaviItem item0 = datas.get(0);
        mItem0_ImageView.setImageUrl(item0.icon, 4, true);
        mItem0_Name.setText(item0.title);
        mItem0.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener reads datas.get(0) when tapped rather than at bind time, so a later
                // change to the card's list changes what the tap opens.
                doWhat(datas.get(0));
            }
        });

        if (datas.size() < 2 || datas.get(1) == null) {
            return;
        }
        FullContentNaviItem item1 = datas.get(1);
        mItem1_ImageView.setImageUrl(item1.icon, 4, true);
        mItem1_Name.setText(item1.title);
        mItem1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                doWhat(datas.get(1));
            }
        });

        if (datas.size() < 3 || datas.get(2) == null) {
            return;
        }
        FullContentNaviItem item2 = datas.get(2);
        mItem2_ImageView.setImageUrl(item2.icon, 4, true);
        mItem2_Name.setText(item2.title);
        mItem2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                doWhat(datas.get(2));
            }
        });

        if (datas.size() < 4 || datas.get(3) == null) {
            return;
        }
        FullContentNaviItem item3 = datas.get(3);
        mItem3_ImageView.setImageUrl(item3.icon, 4, true);
        mItem3_Name.setText(item3.title);
        mItem3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                doWhat(datas.get(3));
            }
        });

        // This point is reached only with five or more items and a non-null fifth entry.
        if (datas.size() == 4 || datas.size() < 5 || datas.get(4) == null) {
            return;
        }
        FullContentNaviItem item4 = datas.get(4);
        mItem4_ImageView.setImageUrl(item4.icon, 4, true);
        mItem4_Name.setText(item4.title);
        mItem4.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                doWhat(datas.get(4));
            }
        });
    }

    @Override
    public void adjustCardViewPadding() {
        // The group is looked up by id rather than through mGroup4or5, so this works even before
        // initWidgets has run. Its layout params must be MarginLayoutParams for the cast to
        // succeed.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) findViewById(2131363516).getLayoutParams();
        int padding = getResources().getDimensionPixelOffset(FeedUiController.getInstance().applyCardPadding());
        // Only the left and right margins change, and both get the same pixel offset from the
        // theme's card padding resource.
        params.leftMargin = params.rightMargin = padding;
        findViewById(2131363516).setLayoutParams(params);
    }

    @Override
    public void doWhat(FullContentNaviItem item) {
        // For example, a URL item whose actionId contains the marker opens ApplyPageHelper, while
        // the same actionId on a CHANNEL item goes to mDelegate. The item must be non-null.
        if (item.template == FullContentNaviItem.TEMPLATE.URL &&
                item.actionId != null &&
                item.actionId.contains("partner-portal.example")) {
            ApplyPageHelper helper = new ApplyPageHelper(mContext);
            helper.open(item);
        } else {
            mDelegate.onItemClick(mContext, item, cardLogId);
        }
    }

    public void setData(FullContentNaviCard card) {
        if (card == null) {
            return;
        }

        initWidgets();

        // contentList must be non-null here. Six items use the list. Five items fill all slots,
        // show the last spacer and hide both more views. Four items hide the spacer and show both
        // more views. Zero items hide the list and the group.
        if (card.contentList.size() > 5) {
            // A new adapter is made on each bind and replaces the previous one.
            RecommendedImageChannelAdapter adapter = new RecommendedImageChannelAdapter(this);
            adapter.setData(card.contentList);
            mListRecyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            mGroup4or5.setVisibility(GONE);
            mListRecyclerView.setVisibility(VISIBLE);
        } else if (!card.contentList.isEmpty()) {
            // Slot content is filled before handleItemVisible decides which slots are shown.
            showGroup4_or_5(card.contentList);
            mListRecyclerView.setVisibility(GONE);
            mGroup4or5.setVisibility(VISIBLE);
            // Exactly four items hide the trailing spacer and reveal the two more views. Any other
            // count from one to five does the reverse.
            mLastSpace.setVisibility(card.contentList.size() == 4 ? GONE : VISIBLE);
            handleItemVisible(card.contentList);
            mMoreLeft.setVisibility(card.contentList.size() == 4 ? VISIBLE : GONE);
            mMoreRight.setVisibility(card.contentList.size() == 4 ? VISIBLE : GONE);
        } else {
            mListRecyclerView.setVisibility(GONE);
            mGroup4or5.setVisibility(GONE);
        }
    }

    /**
     * Initialized before the constructor body runs, like the other card view, and passed the same
     * "recTabs" tag.
     */
    public FullContentNaviClickHelper mDelegate = new FullContentNaviClickHelper("recTabs");
}
