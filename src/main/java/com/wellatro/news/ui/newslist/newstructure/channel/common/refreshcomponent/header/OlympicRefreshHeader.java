/*
 * Provides a channel refresh header that drops any fetched background color and supplies its own
 * frame arrays for the pulling and loading animations. The static factory builds the view at full
 * width and wrap-content height. It then creates a ChannelRefreshHeaderPresenter from the model
 * and links presenter and view in both directions before returning the view.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.header;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.thor.presentation.IRefreshHeaderPresenter;

public class OlympicRefreshHeader extends ChannelRefreshHeader {

    public OlympicRefreshHeader(@NonNull Context context) {
        super(context);
    }

    public OlympicRefreshHeader(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public OlympicRefreshHeader(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Left empty so a fetched color is discarded and the header background stays as it is.
     */
    @Override
    public void onBackgroundColorFetch(int fetchedColor) {
        // do nothing
    }

    public static IRefreshHeaderPresenter.IRefreshHeaderView createBothTranslateHeaderWithWrapContentHeight(@NonNull Context context,
                                                                                    @NonNull ChannelRefreshHeaderModel model) {
        OlympicRefreshHeader view = new OlympicRefreshHeader(context);
        view.getView().setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ChannelRefreshHeaderPresenter presenter = new ChannelRefreshHeaderPresenter(model);
        // Both links are required: setView lets the presenter call back into this view, and
        // setPresenter lets the view reach the presenter.
        presenter.setView(view);
        view.setPresenter(presenter);
        return view;
    }

    /**
     * Each call obtains a fresh TypedArray from resources, so every caller has to recycle its own
     * copy.
     */
    @Override
    public TypedArray getLoadingDrawables() {
        // array resource with the loading animation frames
        return getResources().obtainTypedArray(2130903043);
    }

    @Override
    public TypedArray getPullingDrawables() {
        // array resource with the pulling animation frames
        return getResources().obtainTypedArray(2130903042);
    }

    /**
     * Only forwards to the superclass, so it behaves exactly like the base setter.
     */
    @Override
    public void setPresenter(ChannelRefreshHeaderPresenter presenter) {
        super.setPresenter(presenter);
    }
}
