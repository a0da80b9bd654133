/*
 * Base row holder for the personal-page lists. It looks up the shared check box, cover image,
 * removed label, title and summary views from the inflated layout, and keeps the presenter whose
 * edit-mode flag decides whether the check box shows. Subclasses call super.onBindViewHolder first
 * so the check box visibility is refreshed on every bind, then fill the views for their own card
 * type and override onClick.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.media.R;

import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.MiguBasePresenter;
import com.wellatro.news.ui.newslist.newstructure.migutv.tvlist.presentation.MiguTvChannelListCardActionHelper;
import com.wellatro.nightmode.widget.YdCheckedBox;
import com.wellatro.nightmode.widget.YdTextView;
import com.wellatro.terra.BaseViewHolder;

public class MiguBaseViewHolder extends BaseViewHolder<ContentCard> implements View.OnClickListener {
    public YdCheckedBox miguCheck;
    public YdNetworkImageView image;
    public TextView removed;
    public YdTextView title;
    public YdTextView summary;
    public MiguBasePresenter mPresenter;
    public MiguTvChannelListCardActionHelper miguTvChannelListCardActionHelper;

    public MiguBaseViewHolder(ViewGroup parent, int resId, MiguBasePresenter presenter) {
        super(parent, resId);
        mPresenter = presenter;
        miguCheck = (YdCheckedBox) findViewById(2131364403);
        image = (YdNetworkImageView) findViewById(2131362480);
        removed = (TextView) findViewById(2131365107);
        title = (YdTextView) findViewById(R.id.title);
        summary = (YdTextView) findViewById(2131365566);
        // Whole-row taps go to onClick, which does nothing here; each subclass supplies the real
        // behaviour.
        itemView.setOnClickListener(this);
        // The check box starts hidden; updateCheckStatus shows it again while the presenter is in
        // edit mode.
        miguCheck.setVisibility(View.GONE);

        miguTvChannelListCardActionHelper = new MiguTvChannelListCardActionHelper();
    }

    @Override
    public void onBindViewHolder(ContentCard card) {
        updateCheckStatus();
    }

    public void updateCheckStatus() {
        if (mPresenter.mIsInEditMode) {
            miguCheck.setVisibility(View.VISIBLE);
        } else {
            miguCheck.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {

    }



}
