/*
 * Shows a card with a header and three movie posters taken from a ChannelCard3. setData looks up
 * the header and poster containers once, then binds the title, image, name and score for each
 * poster. A tap on the header opens a web page and reports an action. A tap on a poster hands the
 * matching movie to posterClickHandler, so clicks index into the same movies list that the last
 * bind stored.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.content.HipuWebViewActivity;

import java.util.ArrayList;

import unnamed.ActionReporter;
import unnamed.ChannelCard3;
import unnamed.MovieItem;
import unnamed.NewsOpener2;

public class HitMovieCardView extends RelativeLayout implements View.OnClickListener {

    /**
     * Set by findViews, so the view lookup and the listener wiring run only on the first setData
     * call.
     */
    public boolean initialized = false;
    Context context;
    private ChannelCard3 cardData = null;
    public NewsOpener2 posterClickHandler = new NewsOpener2("recTabs");
    public int channelId = 601;

    /**
     * Layout ids of the three poster slots. posterViews holds the matching containers in the same
     * order, so index i in both arrays and in the movies list refers to one poster.
     */
    int[] posterIds = { R.id.movie_poster_item1, R.id.movie_poster_item2, R.id.movie_poster_item3 };
    RelativeLayout[] posterViews = new RelativeLayout[3];

    private ArrayList<MovieItem> movies;

    public HitMovieCardView(Context context) {
        this(context, null);
    }

    public HitMovieCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public HitMovieCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.hit_movies, this);
        this.context = context;
    }

    /**
     * A null card is ignored, which leaves the previous binding and click targets in place.
     */
    public void setData(ChannelCard3 card) {
        if (card != null) {
            cardData = card;
            findViews();
            bindData();
        }
    }

    private void findViews() {
        if (!initialized) {
            initialized = true;

            View headerView = findViewById(R.id.hit_movies_header);
            headerView.setOnClickListener(this);

            for (int i = 0; i < posterIds.length; i++) {
                posterViews[i] = (RelativeLayout) findViewById(posterIds[i]);
                posterViews[i].setOnClickListener(this);
            }
        }
    }

    private void bindData() {
        TextView titleView = (TextView) findViewById(R.id.movie_header_title);
        titleView.setText(cardData.info.title);

        movies = cardData.getMovies();

        // The loop runs over the three slots by index, so the card's movie list must hold at least
        // three entries or get throws.
        for (int i = 0; i < posterIds.length; i++) {
            ((YdNetworkImageView) posterViews[i].findViewById(R.id.movie_poster))
                .setImageUrl(movies.get(i).imageUrl, 1, true);
            ((TextView) posterViews[i].findViewById(R.id.movie_title)).setText(movies.get(i).title);
            // A null score shows a fixed placeholder text. Otherwise the score is formatted
            // through the score string resource.
            if (movies.get(i).score == null) {
                ((TextView) posterViews[i].findViewById(R.id.movie_score)).setText("暂无评分");
            } else {
                ((TextView) posterViews[i].findViewById(R.id.movie_score)).setText(context.getString(R.string.score, movies.get(i).score));
            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.hit_movies_header:
                // Opens the page for info.id, then copies that id into cardData.url before the
                // action report is sent with cardData.
                HipuWebViewActivity.startPage(getContext(), cardData.info.id, "top", getResources().getString(R.string.recent_hit), cardData.impId,cardData.logMeta);
                cardData.url = cardData.info.id;
                ActionReporter.reportAction(17, String.valueOf(channelId), cardData);
                break;
            // Poster ids map to fixed list indexes 0 to 2, in the same order as posterIds.
            case R.id.movie_poster_item1:
                posterClickHandler.openWithMode(context, movies.get(0), channelId, NewsOpener2.OpenMode.MOVIE);
                break;
            case R.id.movie_poster_item2:
                posterClickHandler.openWithMode(context, movies.get(1), channelId, NewsOpener2.OpenMode.MOVIE);

                break;
            case R.id.movie_poster_item3:
                posterClickHandler.openWithMode(context, movies.get(2), channelId, NewsOpener2.OpenMode.MOVIE);
                break;
        }
    }
}
