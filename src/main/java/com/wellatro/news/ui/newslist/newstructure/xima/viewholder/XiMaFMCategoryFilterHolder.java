/*
 * Row that hosts a collapsible filter menu for the category list and passes chosen filters to the
 * presenter. Each bind builds a new DefaultFilterMenuAdapter over the bean's adapter data, clears
 * the container and adds the menu view for position 0. The title toggle flips the expand flag and
 * opens or closes the menu. When the menu reports a choice through onFilterDone, the list goes to
 * the presenter first as menu data and then as the filter event.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.viewholder;

import androidx.media.R;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.wellatro.customwidgets.filter.view.FilterCheckedTextView;
import com.wellatro.news.ui.newslist.newstructure.xima.bean.XiMaFilterBean;
import com.wellatro.news.ui.newslist.newstructure.xima.category.list.presentation.XimaCategoryListPresenter;
import com.wellatro.terra.BaseViewHolder;

import java.util.List;

import unnamed.DefaultFilterMenuAdapter;
import unnamed.FilterCallback;
import unnamed.FilterMenuAdapter;

public class XiMaFMCategoryFilterHolder extends BaseViewHolder<XiMaFilterBean> implements FilterCallback {

    private XiMaFilterBean card;
    private Context mContext;

    private List<List<XiMaFilterBean.FilterUnitBean>> datas;
    private FilterCheckedTextView filterCheckedTextView;
    private FrameLayout frameLayoutContainer;
    private View cardDivide;

    private FilterMenuAdapter mMenuAdapter;
    /**
     * Persists across rebinds. onBind closes the new menu only when this is false, so the toggle
     * state survives a rebind.
     */
    public boolean expand = false;

    private XimaCategoryListPresenter presenter;

    public XiMaFMCategoryFilterHolder(ViewGroup parent, XimaCategoryListPresenter mPresenter) {
        super(parent, R.layout.news_item_xima_fm_category_list_item);
        mContext = parent.getContext();
        presenter = mPresenter;
        initWidgets();
    }

    private View findViewAtPosition(int position) {
        View view = frameLayoutContainer.getChildAt(position);
        // Reuses a child that is already at that index, otherwise asks the menu adapter to create
        // one. Right after onBind clears the container, position 0 is always newly created.
        return view != null ? view : mMenuAdapter.createView(position, frameLayoutContainer);
    }

    private void initWidgets() {
        frameLayoutContainer = (FrameLayout) findViewById(R.id.xima_fm_frame_container);
        filterCheckedTextView = (FilterCheckedTextView) findViewById(R.id.ximalaya_category_title);
        filterCheckedTextView.setSelected(true);
        filterCheckedTextView.setText(R.string.fm_filter_close);
        cardDivide = findViewById(R.id.card_divide);

        // mMenuAdapter is only assigned in onBind, so this toggle needs a bind to have happened
        // before the first tap.
        filterCheckedTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                expand = !expand;
                if (expand) {
                    cardDivide.setVisibility(View.VISIBLE);
                    filterCheckedTextView.setText(R.string.fm_filter_open);
                    // When opening, the divider is shown before the menu opens; when closing, it
                    // is hidden after the menu closes.
                    mMenuAdapter.open();
                } else {
                    filterCheckedTextView.setText(R.string.fm_filter_close);
                    mMenuAdapter.close();
                    cardDivide.setVisibility(View.GONE);
                }
            }
        });


    }

    private void onBind() {
        if (card == null) {
            return;
        }
        datas = card.getAdapterData();
        // A new adapter on each bind, with this holder as the callback that receives filter
        // results.
        mMenuAdapter = new DefaultFilterMenuAdapter(mContext, "", datas, this);
        // Clearing first keeps findViewAtPosition from returning a view made by the previous
        // adapter.
        frameLayoutContainer.removeAllViews();
        setPositionView(0);
        if (!expand) {
            mMenuAdapter.close();
            cardDivide.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBindViewHolder(XiMaFilterBean item) {
        super.onBindViewHolder(item);
        card = item;
        onBind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


    private void setPositionView(int position) {
        View view = findViewAtPosition(position);
        int bottomMargin = mMenuAdapter.getBottomMargin(position);
        setPositionView(position, view, bottomMargin);
    }

    private void setPositionView(int position, View view, int bottomMargin) {
        // Positions from 0 up to getCount inclusive are accepted; a null view or an out-of-range
        // position throws.
        if (view == null || position > mMenuAdapter.getCount() || position < 0) {
            throw new IllegalStateException("the view at " + position + " cannot be null");
        }
        // Full width and content height, with the adapter's bottom margin for this position
        // applied.
        ViewGroup.LayoutParams rootParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        ((FrameLayout.LayoutParams) rootParams).bottomMargin = bottomMargin;
        frameLayoutContainer.addView(view, position, rootParams);
    }


    @Override
    public void onFilterDone(List list) {
        // Order matters: the presenter gets the menu data before it is told the filter is done.
        presenter.setDownMenuData(list);
        presenter.onFilterDone(list);
    }
}
