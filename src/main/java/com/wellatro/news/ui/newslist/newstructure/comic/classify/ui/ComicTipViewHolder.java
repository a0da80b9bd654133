/*
 * Shows a tip row in the comic list with an icon and message taken from a ComicTipBean. A tap
 * anywhere on the row becomes a refresh request on the page presenter.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.classify.ui;

import com.wellatro.news.R;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.wellatro.news.data.comic.ComicAlbum;
import com.wellatro.news.ui.newslist.newstructure.comic.classify.bean.ComicTipBean;
import com.wellatro.terra.BaseViewHolder;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

public class ComicTipViewHolder extends BaseViewHolder<ComicTipBean> implements View.OnClickListener {

    private final ImageView mEmptyImageView;

    private final TextView mEmptyTextView;

    private IRefreshPagePresenter<ComicAlbum> mPresenter;

    public ComicTipViewHolder(ViewGroup parentView, IRefreshPagePresenter<ComicAlbum> presenter) {
        super(parentView, R.layout.layout_comic_tip);
        mEmptyImageView =  findViewById(R.id.view_init_load_failure_icon);
        mEmptyTextView = findViewById(R.id.view_init_load_failure_text);
        this.mPresenter = presenter;
        // The listener sits on the whole item view, so any tap on the tip asks the presenter to
        // reload through clickRefresh.
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        mPresenter.clickRefresh();
    }

    @Override
    public void onBindViewHolder(ComicTipBean element) {
        super.onBindViewHolder(element);
        // A null bean returns early and leaves the icon and text from any earlier bind on screen.
        if(element == null){
            return;
        }
        mEmptyImageView.setImageDrawable(ContextCompat.getDrawable(getContext(), element.getResId()));
        mEmptyTextView.setText(element.getMessage());
    }
}
