/*
 * Binds a MovieDescriptionCard to a list view holder. It uses the same layout id and text view id
 * as the card view and renders the description as HTML.
 */
package com.wellatro.news.ui.newslist.cardWidgets.movie;

import android.text.Html;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.news.ui.newslist.data.MovieDescriptionCard;
import com.wellatro.terra.BaseViewHolder;

public class MovieDescriptionViewHolder extends BaseViewHolder<MovieDescriptionCard> {

    private TextView tvDesc;

    private void _init() {
        tvDesc = (TextView) findViewById(2131366175);
    }

    public MovieDescriptionViewHolder(ViewGroup viewGroup) {
        // The layout id goes to the base holder, and _init runs afterwards to find the description
        // view among the holder's views.
        super(viewGroup, 2131558931);
        _init();
    }

    @Override
    public void onBindViewHolder(MovieDescriptionCard card) {
        // As in the card view, an empty description clears the text from the card bound before.
        if (!TextUtils.isEmpty(card.description)) {
            tvDesc.setText(Html.fromHtml(card.description));
        } else {
            tvDesc.setText("");
        }
    }
}
