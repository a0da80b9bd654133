/*
 * Drives a horizontally paging gallery card whose pages come from a CardContainer, and advances it
 * every 4.5 seconds while it is attached. The container's item count includes two extra edge
 * pages, one before the first real page and one after the last. The pager therefore starts on
 * position 1, and onPageSelected jumps without animation from an edge page to the matching real
 * page, so paging wraps around. setItemData stores the list host and provider; bindViews then
 * either performs first-time setup or resets the indicator and adapter for the new provider.
 * Attach and detach toggle paused, which stops or restarts the self-rescheduling auto-scroll
 * chain.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.annotation.TargetApi;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.content.NewsActivity;
import com.wellatro.news.ui.widgets.IndicatorView;

import unnamed.ActionLogger;
import unnamed.AnalyticsReporter;
import unnamed.BaseNewsList;
import unnamed.CardContainer;
import unnamed.NewsItem;
import unnamed.NewsListHost;
import unnamed.UserManager;

/**
 * 图集卡片上面大图的滑动效果
 */
public class GalleryCardView extends NewsBaseCardView {

    private CardContainer itemProvider;
    private ViewPager viewPager = null;
    private IndicatorView indicator = null;
    Context cardContext;
    private boolean paused = false;
    /**
     * Only ever true in this class, so each auto-scroll tick moves to the next page.
     */
    private boolean autoScrollForward = true;
    public int cardType = 51;
    /**
     * Set by any page selection and cleared whenever a new tick is scheduled. If it is still set
     * when the tick runs, that tick skips advancing.
     */
    private boolean userScrolled = false;
    /**
     * True while an auto-scroll callback is posted but has not yet run. This keeps
     * onAttachedToWindow from starting a second chain.
     */
    private boolean autoScrollPending = false;

    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // the first and last pages are wrap-around copies; jump to the matching real page
            int target;
            // With a count of 5 there are three real pages, at positions 1 to 3. Selecting 0 jumps
            // to 3, and selecting 4 jumps to 1. The indicator gets target-1, so position 3 shows
            // index 2.
            if(position == 0){
                target = itemProvider.getItemCount() - 2;
            }else if (position == itemProvider.getItemCount() - 2 + 1) {
                target = 1;
            } else {
                target = position;
            }
            if (target != position) {
                // Jumping without animation fires onPageSelected again with the target, which then
                // takes the plain branch.
                viewPager.setCurrentItem(target, false);
            }
            indicator.setCurrentIndex(target-1);

            // Any selection sets this flag, including one caused by auto-scroll. initSizes clears
            // it again right after an auto-scroll move.
            userScrolled = true;

        }

    };


    public GalleryCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        cardContext= context;
        inflateView(context);
    }
    
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public GalleryCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        cardContext= context;
        inflateView(context);
    }

    public GalleryCardView(Context context) {
        this(context,null);
        cardContext= context;
    }

    private void inflateView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.card_gallery, this);
    }

    /**
     * Must be called before the card is used, because bindViews and the adapter read itemProvider
     * and tap handling reads listContext.
     */
    public void setItemData(NewsListHost context, NewsItem newsItem) {
        listContext = context;
        itemProvider = (CardContainer) newsItem;
        bindViews();
    }

    @Override
    protected void bindViews() {
        // Setup runs once. A later setItemData with another provider resizes the indicator and
        // gives the pager a fresh adapter.
        if (viewsInitialized) {
            indicator.setTotalCount(itemProvider.getItemCount()-2);
            indicator.setCurrentIndex(0);
            viewPager.setAdapter(new CardPagerAdapter());
            // Position 1 is the first real page, since position 0 is the copy of the last one.
            viewPager.setCurrentItem(1);
            return;
        }
        viewsInitialized = true;
        viewPager = (ViewPager) findViewById(R.id.pager);
        indicator = (IndicatorView) findViewById(R.id.indicator);
        // The indicator counts real pages only, so its total is two below the provider count.
        indicator.setTotalCount(itemProvider.getItemCount()-2);
        indicator.setCurrentIndex(0);
        indicator.setSize(5, 5);
        indicator.setInnerCircleHeight(5);
        indicator.setShape(1);
        indicator.setPadding(6);
        indicator.setAlignRight(true);
        indicator.setColors(getResources().getColor(R.color.navi_tab_color_h), getResources().getColor(R.color.half_alpha_white));
        viewPager.setAdapter(new CardPagerAdapter());
        viewPager.setOnPageChangeListener(pageChangeListener);
        viewPager.setCurrentItem(1);
        initSizes();

    }

    /**
     * Schedules the next tick 4500 ms later unless paused. Because userScrolled is reset here,
     * only a page change made during the wait cancels the coming tick.
     */
    private void initSizes() {
        if (!paused) {
            userScrolled = false;
            autoScrollPending = true;
            viewPager.postDelayed(new Runnable() {

                @Override
                public void run() {
                    autoScrollPending = false;
                    addDimOverlay();
                }
            }, 4500);
        }
    }

    private void addDimOverlay() {
        int cur = viewPager.getCurrentItem();
        if(!userScrolled){
            if (autoScrollForward) {
                // Moves one page with animation. On reaching the trailing copy, onPageSelected
                // wraps back to position 1.
                viewPager.setCurrentItem(cur + 1, true);
            } else {
                viewPager.setCurrentItem(cur - 1, true);
            }
        }
        initSizes();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        paused = false;
        // Restarts auto-scroll after a reattach, but only when the views exist and no tick is
        // already posted, so chains do not pile up.
        if (viewPager != null && !autoScrollPending) {
            initSizes();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        paused = true;
    }

    class CardPagerAdapter extends PagerAdapter{

        public CardPagerAdapter(){

        }

        @Override
        public int getCount() {
            // The count includes the two edge copies, so pager positions match the provider's
            // indices one to one.
            return itemProvider == null ? 0 : itemProvider.getItemCount();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            View view = LayoutInflater.from(container.getContext()).inflate(R.layout.gallery_item, container, false);
            YdNetworkImageView image = (YdNetworkImageView) view
                    .findViewById(R.id.image);
            // Returns null without adding the inflated view when the provider has no item at this
            // position.
            final NewsItem item = itemProvider.getItem(position);
            if (item == null) {
                return null;
            } else {
                image.setImageUrl(item.imageUrl, 1, true);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The item is fetched again by position at tap time, so the tap uses
                        // whatever the provider holds at that moment.
                        final NewsItem item = itemProvider.getItem(position);
                        if (item != null) {
                            ActionLogger sender = new ActionLogger(null);
                            sender.reportCardClick(item.docId, item.sourceId, item.impId, item.extra);
                            sender.send();

                            ContentValues newsItem = new ContentValues();
                            newsItem.put("docId", item.docId);
                            AnalyticsReporter.reportEvent(getContext(),
                                    "clickGalleryCard");
                            // Marks the tapped item as selected on the host. When the host has a
                            // data source, it is shared through UserManager before the article
                            // opens.
                            listContext.setSelectedItem(item);
                            BaseNewsList list = (BaseNewsList) listContext.getDataSource();
                            if (null != list) {
                                UserManager.getInstance().listDataSource = list;
                            }
                            Intent intent = new Intent(cardContext, NewsActivity.class);
                            intent.putExtra("docid", item.docId);
                            intent.putExtra("impid", item.impId);
                            intent.putExtra("logmeta", item.logMeta);
                            intent.putExtra("source_type", listContext.getSourceType());

                            cardContext.startActivity(intent);
                        }
                    }
                });
                try{
                    container.addView(view, 0);
                }catch(Exception e){
                    return null;
                }
                return view;
            }
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

    }
}
