/*
 * Shows a movie's description as HTML-formatted text. setItemData binds only when the list item's
 * card is a MovieInfo, and bindData reads from the movie stored there.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.wellatro.news.R;

import unnamed.ListItem;
import unnamed.NewsListHost;
import unnamed.MovieInfo;

public class MovieDescriptionCardView extends NewsBaseCardView {
    private MovieInfo movie;
    private TextView descriptionView;

    public MovieDescriptionCardView(Context context) {
        super(context);
        initLayout(context);
    }

    public MovieDescriptionCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout(context);
    }

    private void initLayout(Context context) {
        LayoutInflater.from(context).inflate(R.layout.card_movie_description, this);
        descriptionView = (TextView) findViewById(R.id.txt_movie_description);
    }

    @Override
    public void setItemData(NewsListHost doclist, ListItem item, boolean isLast, int position) {
        // Other card types are ignored and the view keeps its previous text.
        if (item.card instanceof MovieInfo) {
            movie = (MovieInfo) item.card;
            bindData();
        }
    }

    @Override
    protected void bindData() {
        // An empty description clears the old text so a reused view shows nothing stale.
        if (!TextUtils.isEmpty(movie.description)) {
            // Html.fromHtml turns markup in the description into styled text, so tags such as bold
            // render as styling instead of showing as raw text.
            descriptionView.setText(Html.fromHtml(movie.description));
        } else {
            descriptionView.setText("");
        }
    }

}
