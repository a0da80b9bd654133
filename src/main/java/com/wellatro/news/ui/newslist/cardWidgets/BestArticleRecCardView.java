/*
 * Shows a recommendation card as a title above a horizontal RecyclerView of recommended documents,
 * where the first slot is a placeholder item with its own layout. setItemData must be called
 * before anything else, because the list and its adapter are created lazily on the first call from
 * the card and related data passed in. The first time a card id is shown, the list starts hidden
 * and expands with a height animation after a short delay. Expanded ids are kept in a static list,
 * so later binds show the list at once. Exposure of visible items is stored after binding and
 * whenever scrolling stops, and touch interception is steered so horizontal swipes stay in the
 * list.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import com.wellatro.news.R;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.data.BestArticleRecCard;
import com.wellatro.news.ui.newslist.viewholder.BestArticleRecItemAdapter;
import com.wellatro.news.ui.newslist.viewholder.base.RecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

import unnamed.CardExposureReporter;

public class BestArticleRecCardView extends LinearLayout {

    /**
     * Static, so it lasts across instances and recycled views: once a card id is here, later binds
     * skip the expand animation.
     */
    private static final List<String> requestExpandDocs = new ArrayList<>();

    private TextView cardTitle;
    private CharSequence defaultTitle;
    private RecyclerView mCardList;

    private ActionHelperRelatedData relatedData;
    private Card articleRecCard;
    private int layoutPosition;
    private BestArticleRecItemAdapter mAdapter;
    /**
     * Item list handed to the adapter: index 0 is the placeholder added in setItemData, followed
     * by the card's own items.
     */
    private final List<BestArticleRecCard.RecCardItem> recCardItems = new ArrayList<>();

    public BestArticleRecCardView(Context context) {
        super(context);
        init(context);
    }

    /**
     * Carries the delayed expand. It is cleared on each bind and on detach, so an expand queued
     * for an earlier bind does not run.
     */
    private final Handler handler = new Handler();

    public BestArticleRecCardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BestArticleRecCardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private Context mContext;

    private void init(Context context) {
        mContext = context;
        mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        LayoutInflater.from(context).inflate(R.layout.best_article_rec_cardview, this);
    }

    /**
     * Guards initWidgets, so the views and adapter are set up once per view instance.
     */
    private boolean initWeight;

    /**
     * Reads relatedData and articleRecCard, so it must run after setItemData has assigned them.
     * The adapter keeps the refresh data and card given here.
     */
    private void initWidgets() {
        if (initWeight) {
            return;
        }
        initWeight = true;
        cardTitle = (TextView) findViewById(2131362515);
        defaultTitle = cardTitle.getText();
        mCardList = (RecyclerView) findViewById(R.id.list);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        mCardList.setLayoutManager(linearLayoutManager);
        mCardList.setFocusable(false);
        mAdapter = new BestArticleRecItemAdapter(getContext(), new RecyclerViewAdapter.MultiItemType() {
            @Override
            public int getLayoutId(int position) {
                // Position 0 is the placeholder item, drawn with a different layout from the
                // documents.
                if (position == 0) {
                    return R.layout.best_article_rec_all_rec_cardview;
                }
                return R.layout.best_article_rec_cardview_doc;
            }
        }, relatedData.refreshData, articleRecCard);
        mCardList.setAdapter(mAdapter);

        // Exposure is stored only when scrolling settles, so one swipe produces one report for
        // whatever is then visible.
        mCardList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {//静止状态
                    storageCardExposeOnlineInfo(recyclerView.getLayoutManager());
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * Hands the layout manager to the reporter together with the feed position, the card and the
     * item list; relatedData must already be set.
     */
    private void storageCardExposeOnlineInfo(RecyclerView.LayoutManager linearLayoutManager) {
        CardExposureReporter.getInstance().storeExposure(
                relatedData.refreshData, linearLayoutManager,
                layoutPosition, articleRecCard, recCardItems);
    }

    public void onDetachedFromWindow() {
        // Cancels the pending expand posted through handler so it does not run on a detached view.
        handler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    /**
     * Position at the last ACTION_DOWN. Moves are measured from here, not from the previous move
     * event.
     */
    private float mLastMotionY;
    // 左滑的记录
    private float mLastMotionX;

    /**
     * System touch slop, used only as the threshold for vertical movement.
     */
    private int mTouchSlop;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        ViewParent viewParent = getParent();
        if (viewParent != null) {
            final int action = ev.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    mLastMotionY = ev.getY();
                    mLastMotionX = ev.getX();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // 水平滑动大于垂直滑动的时候屏蔽翻页和可水平滑动的View滑动事件的拦截
                    int deltaX = (int) Math.abs(ev.getX() - mLastMotionX);
                    // Any horizontal movement of at least one whole pixel counts, while vertical
                    // movement must pass the touch slop.
                    boolean hScroll = deltaX > 0;
                    int deltaY = (int) Math.abs(ev.getY() - mLastMotionY);
                    boolean vScroll = deltaY > mTouchSlop;

                    if (hScroll) {
                        // Horizontal wins unless vertical movement is more than twice as large.
                        // With slop 8, dx 20 and dy 30 keep the gesture here because 20 >= 15,
                        // while dx 10 and dy 30 let the parent take it.
                        if (!vScroll || deltaX >= deltaY * 0.5) {
                            viewParent.requestDisallowInterceptTouchEvent(true);
                        } else if (deltaY > deltaX) {
                            viewParent.requestDisallowInterceptTouchEvent(false);
                        }
                    } else if (vScroll) {
                        // 垂直滑动的时候允许翻页
                        viewParent.requestDisallowInterceptTouchEvent(false);
                    } else if (deltaY == 0 && deltaX == 0) {
                        // A move with no displacement still claims the gesture for this view.
                        viewParent.requestDisallowInterceptTouchEvent(true);
                    }
                    break;
            }
        }

        // The view adds no interception of its own; it only steers whether the parent may
        // intercept.
        return super.onInterceptTouchEvent(ev);
    }

    public void setItemData(Card card, ActionHelperRelatedData relatedData, int layoutPosition) {
        // Other card types are ignored, leaving the view showing its previous content.
        if (!(card instanceof BestArticleRecCard)) {
            return;
        }
        this.articleRecCard = card;
        this.relatedData = relatedData;
        this.layoutPosition = layoutPosition;
        initWidgets();

        BestArticleRecCard articleRecCard = (BestArticleRecCard) card;
        if (!TextUtils.isEmpty(articleRecCard.recommendedReason)) {
            cardTitle.setText(articleRecCard.recommendedReason);
        } else {
            // An empty reason falls back to the title text the layout had when the widgets were
            // first set up.
            cardTitle.setText(defaultTitle);
        }
        // Rebuilt on every bind because the view is reused across cards.
        recCardItems.clear();
        recCardItems.add(new BestArticleRecCard.RecCardItem(0));//第一个任何数据，主要是为了占位
        List<BestArticleRecCard.RecCardItem> recCardItems = articleRecCard.getRecCardItems();
        for (Card doc : recCardItems) {
            // Each document takes the parent card's channelFromId.
            doc.channelFromId = card.channelFromId;
        }
        this.recCardItems.addAll(recCardItems);
        mAdapter.setList(this.recCardItems);
        // Resets the horizontal scroll, which would otherwise carry over from the previous card
        // shown in this view.
        mCardList.scrollToPosition(0);

        // Drops a delayed expand still pending from the previous bind.
        handler.removeCallbacksAndMessages(null);
        // First showing: the list is hidden and expanded 100 ms later. The runnable checks expand
        // again, skipping the animation if it was set in the meantime, and records the id either
        // way so the animation is not repeated.
        if (!articleRecCard.expand && !requestExpandDocs.contains(card.id)) {
            mCardList.setVisibility(GONE);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    BestArticleRecCard bestArticleRecCard = (BestArticleRecCard) card;
                    if (!bestArticleRecCard.expand) {
                        AnimationTool.expand(mCardList);
                    }
                    bestArticleRecCard.expand = true;
                    requestExpandDocs.add(card.id);
                }
            }, 100);
        } else {
            // The card is already expanded or its id is already recorded, so the list is shown at
            // once and the card is marked.
            articleRecCard.expand = true;
            mCardList.setVisibility(VISIBLE);
        }
        // Stores exposure for the items visible after layout, since no scroll event fires for the
        // initial state.
        mCardList.postDelayed(new Runnable() {
            @Override
            public void run() {
                storageCardExposeOnlineInfo(mCardList.getLayoutManager());
            }
        }, 500);

    }

    public static class AnimationTool {

        /**
         * Shrinks the view from its current measured height to zero and hides it on the final
         * frame; the view must already have been measured.
         */
        public static void collapse(final View v) {
            final int initialHeight = v.getMeasuredHeight();

            Animation anim = new Animation() {
                @Override
                public void applyTransformation(float interpolatedTime, Transformation t) {
                    if (interpolatedTime == 1) {
                        v.setVisibility(GONE);
                    } else {
                        v.getLayoutParams().height = initialHeight
                                - (int) (initialHeight * interpolatedTime);
                        v.requestLayout();
                    }
                }

                @Override
                public boolean willChangeBounds() {
                    return true;
                }
            };

            // 1dp/ms
            anim.setDuration((int) (initialHeight / v.getContext().getResources()
                    .getDisplayMetrics().density));
            v.startAnimation(anim);
        }

        public static void expand(final View v) {
            // Measures at the parent's exact width with unbounded height to learn the full content
            // height before showing it. The parent must be a View that is already laid out.
            v.measure(View.MeasureSpec.makeMeasureSpec(((View) v.getParent()).getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            final int targetHeight = v.getMeasuredHeight();

            // 先把高度设置为1
            v.getLayoutParams().height = 1;
            v.setVisibility(VISIBLE);
            Animation anim = new Animation() {
                @Override
                public void applyTransformation(float interpolatedTime, Transformation t) {
                    // The last frame switches to WRAP_CONTENT so the list can still resize with
                    // its content. For a 600 px target at density 3 the animation lasts 200 ms.
                    v.getLayoutParams().height = interpolatedTime == 1
                            ? ViewGroup.LayoutParams.WRAP_CONTENT
                            : (int) (targetHeight * interpolatedTime);
                    v.requestLayout();
                }

                @Override
                public boolean willChangeBounds() {
                    return true;
                }
            };

            // 1dp/ms
            anim.setDuration((int) (targetHeight / v.getContext().getResources()
                    .getDisplayMetrics().density));
            v.startAnimation(anim);
        }
    }

}
