/*
 * Shows a header title and up to three hit-movie slots from the bound card, and routes taps either
 * to a web view or to the per-item click helper. The constructor inflates the layout and caches
 * the three slot layouts, and onBindViewHolder stores the card and fills the slots from its
 * children. onClick reads mCardData and mHitMovieItems, which are set during binding, so it relies
 * on a bind having happened before any tap. A title tap opens the card's display action in
 * HipuWebViewActivity and reports it to analytics, while a slot tap passes the child at the same
 * index to the click helper with the MOVIE type.
 */
package com.wellatro.news.ui.newslist.cardWidgets.navi;

import androidx.media.R;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.data.FullContentNaviCard;
import com.wellatro.news.ui.newslist.data.FullContentNaviItem;
import com.wellatro.news.ui.omni.FullContentNaviClickHelper;

import java.util.ArrayList;

import unnamed.AnalyticsReporter;
import unnamed.CardViewHolder;

public class FullContentNaviHitMovieCardViewHolder extends CardViewHolder<FullContentNaviCard, ActionHelperRelatedData> implements View.OnClickListener {
    private ArrayList<FullContentNaviItem> mHitMovieItems;
    /**
     * Click helper shared by all three movie slots; it receives new related data on every bind.
     */
    public FullContentNaviClickHelper mDelegate = new FullContentNaviClickHelper("recTabs");
    /**
     * Log id passed both to the analytics report on title taps and to the click helper on movie
     * taps.
     */
    public int cardLogId = 601;
    /**
     * Slot layout ids; index i here matches index i in movieItemLayout and in the card's children
     * list.
     */
    private final int[] movieIdList = {R.id.movie1, R.id.movie2, R.id.movie3};
    private final RelativeLayout[] movieItemLayout;
    private FullContentNaviCard mCardData;

    public FullContentNaviHitMovieCardViewHolder(ViewGroup parent) {
        super(parent, R.layout.full_content_navi_hit_movie_card);
        // Sized to three to match movieIdList, and initWidgets fills each entry from the id at the
        // same index.
        movieItemLayout = new RelativeLayout[3];
        initWidgets();
    }

    private void initWidgets() {
        // The title and every slot share this holder as their listener, so onClick tells them
        // apart by view id.
        findViewById(R.id.title).setOnClickListener(this);
        for (int i = 0; i < movieIdList.length; i++) {
            movieItemLayout[i] = (RelativeLayout) findViewById(movieIdList[i]);
            movieItemLayout[i].setOnClickListener(this);
        }
    }

    /**
     * Reads children 0 to 2; when the card has fewer than three children, the slots without a
     * child are hidden.
     */
    private void showItemData() {
        ((TextView) findViewById(R.id.layout2_headline)).setText(mCardData.mDisplayInfo.headerTitle);
        mHitMovieItems = mCardData.getChildren();
        for (int i = 0; i < movieIdList.length; i++) {
            boolean hasItem = i < mHitMovieItems.size();
            // INVISIBLE rather than GONE keeps an empty slot's space, so the remaining movies stay
            // in their positions.
            movieItemLayout[i].setVisibility(hasItem ? View.VISIBLE : View.INVISIBLE);
            if (!hasItem) {
                continue;
            }
            ((YdNetworkImageView) movieItemLayout[i].findViewById(R.id.hit_movie_image)).setImageUrl(mHitMovieItems.get(i).icon, 1, true);
            ((TextView) movieItemLayout[i].findViewById(R.id.hit_movie_name)).setText(mHitMovieItems.get(i).title);
            // A null introduction shows a fixed placeholder text; otherwise the introduction is
            // inserted into the navi_movie_score_item format string.
            if (mHitMovieItems.get(i).introduction == null) {
                ((TextView) movieItemLayout[i].findViewById(R.id.hit_movie_score)).setText("暂无评分");
            } else {
                ((TextView) movieItemLayout[i].findViewById(R.id.hit_movie_score)).setText(getContext().getString(R.string.navi_movie_score_item, mHitMovieItems.get(i).introduction));
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title:
                HipuWebViewActivity.launch(new HipuWebViewActivity.Builder(getContext())
                        .setUrl(mCardData.mDisplayInfo.action)
                        .setChannel("top")
                        .setTitle(getResources().getString(R.string.hot_movies))
                        .setImpId(mCardData.impId)
                        .setLogMeta(mCardData.log_meta));
                // card is the same object as mCardData, so this sets the bound card's url to the
                // header action before the card goes to the analytics report.
                Card card = mCardData;
                card.url = mCardData.mDisplayInfo.action;
                AnalyticsReporter.report(17, cardLogId, card);
                break;
            case R.id.movie1:
                // Slot ids map to child indexes in order: movie1 to 0, movie2 to 1, movie3 to 2.
                mDelegate.onItemClickWithType(getContext(), mHitMovieItems.get(0), cardLogId, FullContentNaviClickHelper.ClickType.MOVIE);
                break;
            case R.id.movie2:
                mDelegate.onItemClickWithType(getContext(), mHitMovieItems.get(1), cardLogId, FullContentNaviClickHelper.ClickType.MOVIE);
                break;
            case R.id.movie3:
                mDelegate.onItemClickWithType(getContext(), mHitMovieItems.get(2), cardLogId, FullContentNaviClickHelper.ClickType.MOVIE);
                break;
        }
    }

    @Override
    public void onBindViewHolder(FullContentNaviCard data, ActionHelperRelatedData extra) {
        // The helper gets the related data on every bind, so a recycled holder passes on the
        // current card's extra rather than an earlier one.
        mDelegate.setRelatedData(extra);
        mCardData = data;
        showItemData();
    }
}
