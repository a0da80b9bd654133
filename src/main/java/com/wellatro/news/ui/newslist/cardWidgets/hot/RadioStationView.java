/*
 * Shows a list of radio-station cards as an auto-playing gallery ViewPager in which each page
 * stacks up to two entries under a vertical line view. A holder calls onAttach, then
 * onBindViewHolder with the card list, and onDetach when done. Binding copies the list into
 * mCards, sizes the pager frame and installs a fresh SlidePageAdapter, which reads mCards for
 * every page it builds. When the list has more than one card it is stored twice, so that pages can
 * pair each card with the next one and wrap past the end. Pause and resume stop and restart auto
 * play, and an image-size event recomputes the pager height.
 */
package com.wellatro.news.ui.newslist.cardWidgets.hot;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.viewpager.widget.PagerAdapter;

import com.wellatro.customwidgets.view.gallery.GalleryViewPager;
import com.wellatro.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.ui.newslist.data.RadioStationListCard;
import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.nightmode.widget.YdConstraintLayout;
import com.wellatro.nightmode.widget.YdTextView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

import unnamed.DensityUtils;
import unnamed.GalleryPageTransformer;
import unnamed.ImageSizeChangeEvent;
import unnamed.ResourceUtils;
import unnamed.ThemeManager;
import unnamed.ThemeableView;
import unnamed.ReportEvent;

public class RadioStationView extends YdConstraintLayout implements LifecycleObserver, ThemeableView {
    /**
     * Last list instance passed to updateViewPager. It is compared by reference, so binding the
     * same list object again does nothing, while an equal but new list rebuilds the adapter.
     */
    private ArrayList<RadioStationListCard> itemDataList;
    private GalleryViewPager viewPager;
    private FrameLayout pagerLayout;
    /**
     * Working copy read by SlidePageAdapter. It holds the cards once when there is one card or
     * none, and the cards twice in a row when there are more.
     */
    private ArrayList<RadioStationListCard> mCards = new ArrayList<>();

    public RadioStationView(Context context) {
        super(context);
        init(context, null);
    }

    public RadioStationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RadioStationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }


    /**
     * Registers only when this view itself is a LifecycleOwner. The view holder separately
     * observes its context's lifecycle and forwards pause and resume here.
     */
    private void addLifecycleObserver() {
        if (this instanceof LifecycleOwner) {
            ((LifecycleOwner) this).getLifecycle().addObserver(this);
        }
    }

    private void removeLifecycleObserver() {
        if (this instanceof LifecycleOwner) {
            ((LifecycleOwner) this).getLifecycle().removeObserver(this);
        }
    }

    /**
     * 设置 View 的高度，height 单位为 dp
     */
    public static void setViewLayoutParams(View view, int height) {
        // Converts the dp value with DensityUtils.dp2px before assigning it, and calls
        // setLayoutParams only when the current height differs from the given number.
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp.height != height) {
            lp.height = DensityUtils.dp2px(height);
            view.setLayoutParams(lp);
        }
    }

    /**
     * 更新 ViewPager 数据，对比新旧数据，以确认是否更新 Adapter
     *
     * @param cards 新的数据
     */
    private void updateViewPager(ArrayList<RadioStationListCard> cards) {
        // A null list or the already-bound list leaves the adapter, auto play and reporting
        // untouched.
        if (cards == null || cards == itemDataList) {
            return;
        }
        itemDataList = cards;
        mCards.clear();
        mCards.addAll(cards);
        if (cards.size() > 1) {
            // Appending the list a second time lets page p show entries 2p and 2p+1 without
            // running off the end: for [A, B, C], mCards becomes [A, B, C, A, B, C], getCount is 3
            // and the pages show A+B, C+A and B+C. Two-entry pages get a 145 dp frame, the
            // single-entry case 80 dp.
            mCards.addAll(cards);
            setViewLayoutParams(pagerLayout, 145);
        } else {
            setViewLayoutParams(pagerLayout, 80);
        }
        // A new adapter is set on every rebuild, so the pager replaces pages built from the old
        // mCards contents.
        viewPager.setAdapter(new SlidePageAdapter());
        if (cards.size() > 1) {
            // Auto play starts only when there are several cards; a single page stays still.
            resume();
        }
        // This event is sent once per actual rebuild, not once per bind call.
        new ReportEvent.Builder(2501).setPageId(6048).setCardId(6564).send();
    }

    public void init(Context context, AttributeSet attrs) {
        // Inflates the layout into this view, so the pager and frame lookups below depend on ids
        // in that layout.
        inflate(getContext(), R.layout.view_radio_headline_list, this);
        viewPager = findViewById(R.id.topPageViewPager);
        pagerLayout = findViewById(R.id.pager_layout);
        final GalleryPageTransformer pageTransformer = new GalleryPageTransformer(getContext());
        pageTransformer.attach(viewPager);

        // The background is chosen from the current night-mode flag at creation; setTheme repeats
        // the same choice when the theme changes.
        boolean isNightMode = ThemeManager.getInstance().isNightMode();
        pagerLayout.setBackground(ResourceUtils.getDrawable(isNightMode ? R.drawable.bg_broad_casting_night : R.drawable.bg_broad_casting));
    }

    public void onAttach() {
        addLifecycleObserver();
        // EventBus rejects registering the same subscriber twice, so repeated attaches are
        // guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void onBindViewHolder(ArrayList<RadioStationListCard> cards) {
        updateViewPager(cards);
    }

    public void onDetach() {
        removeLifecycleObserver();
        // Pairs with onAttach; after this, image-size events no longer reach the view.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseEvent event) {
        // Any IBaseEvent arrives here on the main thread, but only image-size changes act.
        if (event instanceof ImageSizeChangeEvent) {
            ViewGroup.LayoutParams lp = viewPager.getLayoutParams();
            int bannerMarginStart = DensityUtils.getDimension(R.dimen.card_oneimg_margin_left_n)
                    + DensityUtils.getDimension(R.dimen.card_oneimg_margin_right_n);
            // The height is 5/12 of the screen width minus both card margins: for a 1080 px screen
            // and 60 px of margins, 5 * 1020 / 12 = 425 px, truncated by the int cast.
            lp.height = (int) (5f * (DensityUtils.getScreenWidth() - bannerMarginStart) / 12);
            viewPager.setLayoutParams(lp);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void pause() {
        viewPager.stopAutoPlay();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void resume() {
        // Resume restarts auto play through start, so it is subject to the visibility check there.
        start();
    }

    @Override
    public void setTheme(Resources.Theme theme) {
        boolean isNightMode = ThemeManager.getInstance().isNightMode();
        pagerLayout.setBackground(ResourceUtils.getDrawable(isNightMode ? R.drawable.bg_broad_casting_night : R.drawable.bg_broad_casting));
    }

    public void start() {
        // Hidden or gone views do not start auto play, and this also applies to resume calls from
        // the lifecycle.
        if (getVisibility() == VISIBLE) {
            viewPager.startAutoPlay();
        }
    }

    /**
     * The ThemeableView stable-attribute methods keep no state, and getView returns null rather
     * than this view.
     */
    @Override
    public void addStableAttrs(long... attrs) {}

    @Override
    public void clearStableAttrs(long... attrs) {}

    @Override
    public View getView() {
        return null;
    }

    @Override
    public boolean isAttrStable(long attr) {
        return false;
    }

    public class SlidePageAdapter extends PagerAdapter {
        /**
         * One-slot cache of the last page removed by destroyItem. The next instantiateItem reuses
         * it instead of inflating a new page.
         */
        private View viewCache;

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            viewCache = (View) object;
            container.removeView(viewCache);
        }

        @Override
        public int getCount() {
            if (mCards == null) {
                return 0;
            }

            // mCards holds the list twice when it has more than one card, so half its size is the
            // page count. With one card, 1 / 2 is 0 and the count falls back to 1; an empty list
            // gives 0.
            return mCards.size() / 2 == 0 ? mCards.size() : mCards.size() / 2;
        }

        @SuppressLint("SetTextI18n")
        @NotNull
        public View getItemView(int position, LayoutInflater inflater, ViewGroup container,
                                boolean showUi) {
            // Inflating with attachToRoot false only borrows the container's layout params;
            // listItem adds the view itself.
            View listItemView = inflater.inflate(R.layout.item_radio_headline_pager, container, false);
            View split = listItemView.findViewById(R.id.item_bottom_split);

            // showUi only toggles the bottom divider, which is shown on the upper entry of a
            // two-entry page.
            split.setVisibility(showUi ? View.VISIBLE : View.GONE);
            YdTextView time = listItemView.findViewById(R.id.time);
            YdTextView justNow = listItemView.findViewById(R.id.justNow);

            // An index past the end of mCards yields a bare inflated row with no texts set.
            if (position >= mCards.size()) {
                return listItemView;
            }
            RadioStationListCard radioStationListCard = mCards.get(position);
            if (radioStationListCard != null) {
                String dateStr = TimeUtil.getStringToDate(radioStationListCard.time);
                // The under-a-minute label from TimeUtil goes into justNow, while time is hidden
                // but keeps its space. Any other label goes into time, and justNow is removed.
                if (dateStr.equals("刚刚")) {
                    justNow.setText(dateStr);
                    justNow.setVisibility(VISIBLE);
                    time.setVisibility(INVISIBLE);
                } else {
                    time.setText(TimeUtil.getStringToDate(radioStationListCard.time));
                    justNow.setVisibility(GONE);
                    time.setVisibility(VISIBLE);
                }

                YdTextView location = listItemView.findViewById(R.id.location);
                location.setText(radioStationListCard.location);

                YdTextView title = listItemView.findViewById(R.id.title);
                title.setText(radioStationListCard.title);

                YdTextView userName = listItemView.findViewById(R.id.user_name);
                userName.setText(radioStationListCard.userName);


                YdTextView adoptInfo = listItemView.findViewById(R.id.info);
                View yd_wrap_info_layout = listItemView.findViewById(R.id.yd_wrap_info_layout);
                // The click target is the wrapper layout, not the whole row.
                yd_wrap_info_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), NewsActivity.class);
                        // A card without an id gets its docid copied into id before it is sent,
                        // and this change stays on the card object held in mCards.
                        if (TextUtils.isEmpty(((Card) radioStationListCard).id)) {
                            Card card = radioStationListCard;
                            card.id = card.docid;
                        }
                        // NewsActivity receives the card under the key newsData.
                        intent.putExtra("newsData", radioStationListCard);
                        getContext().startActivity(intent);
                    }
                });
                StringBuilder adoptString;
                adoptInfo.setVisibility(VISIBLE);
                // Only adopt_state 1 shows the adoption line; other states make it INVISIBLE, so
                // the row keeps its height.
                if (radioStationListCard.adopt_state == 1) {
                    adoptString = new StringBuilder("被采用");
                    if (radioStationListCard.getFee() > 0) {
                        adoptString.append(" · 获得稿费");
                        adoptString.append(radioStationListCard.getFee() + "元");
                        SpannableStringBuilder builder = new SpannableStringBuilder(adoptString);
                        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.gray_1));
                        // Index 10 is the length of the fixed prefix (three characters, then a
                        // space, a dot, a space and four characters), so the grey span covers just
                        // the fee amount and its unit.
                        builder.setSpan(colorSpan, 10, adoptString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        adoptInfo.setText(builder);
                    } else {
                        adoptInfo.setText(adoptString);
                    }
                } else {
                    adoptInfo.setVisibility(INVISIBLE);
                }
            }

            return listItemView;
        }

        @Override
        @SuppressLint("WrongConstant")
        public Object instantiateItem(ViewGroup container, int position) {
            LayoutInflater inflater = LayoutInflater.from(container.getContext());
            // Takes the cached page if one exists, and the cache is cleared below so the same view
            // is not handed out twice.
            View slidePageView = viewCache;
            if (viewCache == null) {
                // A reused page still holds the children added for its previous position; they are
                // cleared below before new ones are added.
                slidePageView = inflater.inflate(R.layout.simple_vertical_linear_layout, container, false);
            }

            viewCache = null;
            LinearLayout linearLayout = (LinearLayout) slidePageView.findViewById(R.id.slide_pager);
            linearLayout.removeAllViews();
            // The vertical line view is added first, so the entries follow it in the linear
            // layout.
            View headline_vertical_line = inflater.inflate(R.layout.view_headline_vertical_line, linearLayout,
                    false);
            linearLayout.addView(headline_vertical_line);
            listItem(position, inflater, linearLayout);

            container.addView(slidePageView);
            return slidePageView;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page object is its own root view, so an identity comparison is enough.
            return view == object;
        }

        private void listItem(int position, LayoutInflater inflater, LinearLayout slidePager) {
            // With several cards, page position shows entries 2*position and 2*position+1 of the
            // doubled list, the first with a divider; with one card the page shows that card
            // alone.
            if (mCards.size() > 1) {
                View listItemView = getItemView(position * 2, inflater, slidePager, true);
                View listItemView2 = getItemView(position * 2 + 1, inflater, slidePager, false);
                slidePager.addView(listItemView);
                slidePager.addView(listItemView2);
            } else {
                View listItemView = getItemView(position, inflater, slidePager, false);
                slidePager.addView(listItemView);
            }
        }
    }
}
