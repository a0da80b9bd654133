/*
 * Two-column grid list for the category cards, with spacing added by a nested item decoration.
 * Every constructor ends in the three-argument one, which sets a GridLayoutManager with span 2. It
 * also adds the decoration with 9 dp on the outer left and right edges and no top or bottom space.
 * The adapter is attached through setRefreshAdapter, which the injection factory calls right after
 * construction.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.category.all.presentation;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.ui.newslist.newstructure.common.list.RefreshRecyclerView;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.presentation.IRefreshList;

import javax.inject.Inject;

import unnamed.DensityUtils;

@RefreshScope
public class XimaCategoryAllRefreshListView extends RefreshRecyclerView implements IRefreshList {

    @Inject
    public XimaCategoryAllRefreshListView(Context context) {
        this(context, null);
    }

    public XimaCategoryAllRefreshListView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XimaCategoryAllRefreshListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayoutManager(new GridLayoutManager(getContext(),2));
        // The arguments are left, top, right and bottom, in that order: 9 dp, 0, 9 dp, 0.
        addItemDecoration(new AllCategoryItemDecoration(DensityUtils.dp2px(9.0F), 0, DensityUtils.dp2px(9.0F),
                DensityUtils.dp2px(0.0F)));
    }


    @Inject
    public void setRefreshAdapter(XimaCategoryAllAdapter adapter) {
        setAdapter(adapter);
    }

    public static class AllCategoryItemDecoration extends RecyclerView.ItemDecoration {
        private int topSpace;
        private int leftSpace;
        private int bottomSpace;
        private int rightSpace;

        public AllCategoryItemDecoration(int leftSpace, int topSpace, int rightSpace, int bottomSpace) {
            this.leftSpace = leftSpace;
            this.topSpace = topSpace;
            this.rightSpace = rightSpace;
            this.bottomSpace = bottomSpace;
        }

        /**
         * Even positions are the left column and get only the left inset; odd positions get only
         * the right inset. For position 3: it is above 1, so the top is 0, and 3 % 2 is 1, so the
         * rect is (0, 0, rightSpace, bottomSpace). A view with no adapter position (-1) gets the
         * top space and the right-column inset.
         */
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            // only the first row gets the top space
            int topSpace1 = position > 1 ? 0 : topSpace;
            if (parent.getChildAdapterPosition(view) % 2 == 0) {
                outRect.set(leftSpace, topSpace1, 0, bottomSpace);
            } else {
                outRect.set(0, topSpace1, rightSpace, bottomSpace);
            }
        }
    }
}
