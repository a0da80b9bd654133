/*
 * Horizontal list for the recommended channel strip, and every constructor sets it up the same
 * way. init gives it a left-to-right linear layout, fixed gaps between items and an animator that
 * grows new items from zero scale and shrinks removed ones. unRegisterEventBus walks the attached
 * item views and tells each RecommendWeMediaViewHolder to stop listening, and onDestory calls it.
 */
package com.wellatro.news.ui.yidianhao.recommend;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.ui.newslist.newstructure.common.adapter.BaseItemAnimator;
import com.wellatro.nightmode.widget.YdRecyclerView;

import unnamed.DensityUtils;
import unnamed.RecommendWeMediaViewHolder;

public class RecommendWeMediaRecyclerView extends YdRecyclerView {

    public RecommendWeMediaRecyclerView(Context context) {
        super(context);
        init();
    }

    public RecommendWeMediaRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RecommendWeMediaRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public void bindAdapter(RecyclerView.Adapter<RecommendWeMediaViewHolder> adapter) {
        setAdapter(adapter);
    }

    public void init() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        // When the list is detached from the window, its children go back to the recycled pool
        // instead of staying with the layout manager.
        layoutManager.setRecycleChildrenOnDetach(true);
        setLayoutManager(layoutManager);

        addItemDecoration(new ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
                // Every item gets 6 dp on its right, and only adapter position 0 also gets 15 dp
                // on its left, so the strip starts indented and items keep a fixed gap.
                outRect.right = DensityUtils.dp2px(6f);
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.left = DensityUtils.dp2px(15f);
                }
            }
        });

        ScaleItemAnimator itemAnimator = new ScaleItemAnimator();
        // Adds grow over 300 ms, and a remove duration of 0 makes removed items vanish at once.
        itemAnimator.setAddDuration(300L);
        itemAnimator.setRemoveDuration(0L);
        setItemAnimator(itemAnimator);
    }

    /** The host goes away: the item views stop listening for events. */
    public void onDestory() {
        unRegisterEventBus();
    }

    public void unRegisterEventBus() {
        RecyclerView.LayoutManager layoutManager = getLayoutManager();
        // Only views attached to the layout manager are visited. Holders waiting in the recycled
        // pool are not reached, and holders of other types are skipped.
        if (layoutManager.getChildCount() > 0) {
            for (int i = 0; i < layoutManager.getChildCount(); i++) {
                if (getChildViewHolder(layoutManager.getChildAt(i)) instanceof RecommendWeMediaViewHolder) {
                    ((RecommendWeMediaViewHolder) getChildViewHolder(layoutManager.getChildAt(i))).unRegisterEventBus();
                }
            }
        }
    }

    public static class ScaleItemAnimator extends BaseItemAnimator {

        @Override
        public boolean animateChange(RecyclerView.ViewHolder oldHolder,
                                     RecyclerView.ViewHolder newHolder, int fromLeft, int fromTop,
                                     int toLeft, int toTop) {
            // A change that keeps the same holder is animated as a plain move, so the item slides
            // to its new place without the parent's change animation.
            if (oldHolder == newHolder) {
                return animateMove(oldHolder, fromLeft, fromTop, toLeft, toTop);
            } else {
                return super.animateChange(oldHolder, newHolder, fromLeft, fromTop, toLeft, toTop);
            }
        }

        @Override
        public void preAnimateAddImpl(RecyclerView.ViewHolder holder) {
            // Starting at scale 0 lets animateAddImpl grow the view to full size.
            holder.itemView.setScaleX(0f);
            holder.itemView.setScaleY(0f);
        }

        @Override
        public void animateRemoveImpl(RecyclerView.ViewHolder holder) {
            // Shrinks the view to nothing over the remove duration, and the listener gets the
            // holder so the base animator can finish the remove.
            ViewCompat.animate(holder.itemView)
                    .scaleX(0f)
                    .scaleY(0f)
                    .setDuration(getRemoveDuration())
                    .setInterpolator(mInterpolator)
                    .setListener(new DefaultRemoveVpaListener(holder))
                    .start();
        }

        @Override
        public void animateAddImpl(RecyclerView.ViewHolder holder) {
            ViewCompat.animate(holder.itemView)
                    .scaleX(1f)
                    .scaleY(1f)
                    .setDuration(getAddDuration())
                    .setInterpolator(mInterpolator)
                    .setListener(new DefaultAddVpaListener(holder))
                    .start();
        }
    }
}
