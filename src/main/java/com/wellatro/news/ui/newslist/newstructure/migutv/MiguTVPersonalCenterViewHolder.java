/*
 * Binds a personal-center card with two buttons, favorites and watch history. Each button opens
 * the matching page of MiguManagerActivity. Binding ignores the card's content and only restyles
 * both buttons.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv;

import com.wellatro.news.R;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.ui.migu.MiguPersonalCenterCard;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.MiguManagerActivity;
import com.wellatro.news.ui.newslist.newstructure.migutv.presentation.widget.MiguMovieCategoryTextView;
import com.wellatro.terra.BaseViewHolder;

public class MiguTVPersonalCenterViewHolder extends BaseViewHolder<MiguPersonalCenterCard> implements View.OnClickListener {
    /**
     * Field initializers run after the super constructor returns, so these lookups happen after
     * BaseViewHolder(parent, layout) and before the listeners are set.
     */
    private MiguMovieCategoryTextView favorite = (MiguMovieCategoryTextView) findViewById(R.id.favorite);
    private MiguMovieCategoryTextView history = (MiguMovieCategoryTextView) findViewById(R.id.watch_history);

    public MiguTVPersonalCenterViewHolder(ViewGroup parent) {
        super(parent, R.layout.migu_personal_view_holder);
        favorite.setOnClickListener(this);
        history.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The holder is the listener for only these two views; any other id falls through and does
        // nothing.
        switch (v.getId()) {
            case R.id.favorite:
                MiguManagerActivity.launchToMyFavoritePage(v.getContext());
                break;
            case R.id.watch_history:
                MiguManagerActivity.launchToMyHistoryPage(v.getContext());
                break;
        }
    }

    @Override
    public void onBindViewHolder(MiguPersonalCenterCard miguPersonalCenterCard) {
        super.onBindViewHolder(miguPersonalCenterCard);

        // Both buttons are marked selected and given the same background attribute on every bind.
        favorite.setSelected(true);
        history.setSelected(true);
        favorite.setBackgroundAttr(R.attr.sd_migu_channel_navigation_padding);
        history.setBackgroundAttr(R.attr.sd_migu_channel_navigation_padding);
    }
}
