/*
 * Shows a hit movie card with a title, three movie tiles (icon, name and score) and a "more" link.
 * setData stores the card, wires the click listeners once and then fills the tiles from the card's
 * children. A tile click goes to the click helper as a movie click, while the "more" link opens a
 * web page and reports an analytics event. mCardData and mHitMovieItems are shared between binding
 * and the click handler.
 */
package com.wellatro.news.ui.newslist.cardWidgets.navi;

import androidx.media.R;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.newslist.FeedUiController;
import com.wellatro.news.ui.newslist.data.FullContentNaviCard;
import com.wellatro.news.ui.newslist.data.FullContentNaviItem;
import com.wellatro.news.ui.omni.FullContentNaviClickHelper;

import java.util.List;

import unnamed.AnalyticsReporter;

public class HitMovieCardView extends RelativeLayout implements View.OnClickListener, FeedUiController.ISupportPaddingAdjustment{

    private FullContentNaviCard mCardData;
    private Context context;

    /**
     * Guards initWidgets so the listeners are attached only on the first setData.
     */
    public boolean mbViewInited;
    public FullContentNaviClickHelper mDelegate = new FullContentNaviClickHelper("recTabs");
    /**
     * Logging id used for both the tile clicks and the report from the "more" link.
     */
    public int cardLogId = 601;

    private List<FullContentNaviItem> mHitMovieItems;
    /**
     * Tile ids in display order; index i here matches child i of the card and slot i of
     * movieItemLayout.
     */
    private final int[] movieIdList = {R.id.movie_1, R.id.movie_2, R.id.movie_3};
    private final RelativeLayout[] movieItemLayout = new RelativeLayout[3];

    /**
     * Delegates to the two-argument constructor with null attributes.
     */
    public HitMovieCardView(Context context) {
        this(context, null);
    }

    public HitMovieCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public HitMovieCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Keeps the context for string formatting and tile clicks, then has FeedUiController inflate
     * the card's content into this view.
     */
    private void init(Context context) {
        this.context = context;
        FeedUiController.getInstance().inflateLayout(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.card_full_content_hit_movie;
    }

    private void initWidgets() {
        if (mbViewInited){
            return;
        }
        mbViewInited = true;

        findViewById(R.id.daily_hit_movie_more).setOnClickListener(this);
        for (int i = 0; i < movieIdList.length; i++) {
            movieItemLayout[i] = findViewById(movieIdList[i]);
            movieItemLayout[i].setOnClickListener(this);
        }
    }

    /**
     * Reads children 0 to 2 of the card, so the card must carry at least three children. A null
     * introduction shows a fixed no-score text; otherwise the introduction is formatted into the
     * hit_movie_score string.
     */
    private void showItemData() {
        TextView titleView = findViewById(R.id.title);
        titleView.setText(mCardData.mDisplayInfo.headerTitle);

        mHitMovieItems = mCardData.getChildren();

        for (int i = 0; i < movieIdList.length; i++) {
            YdNetworkImageView movieIcon = movieItemLayout[i].findViewById(R.id.daily_hit_movie_icon);
            movieIcon.setImageUrl(mHitMovieItems.get(i).icon, 1,true);

            TextView movieName = movieItemLayout[i].findViewById(R.id.daily_hit_movie_name);
            movieName.setText(mHitMovieItems.get(i).title);

            TextView movieScore = movieItemLayout[i].findViewById(R.id.daily_hit_movie_score);
            if (mHitMovieItems.get(i).introduction == null) {
                movieScore.setText("暂无评分");
            } else {
                movieScore.setText(context.getString(R.string.hit_movie_score, mHitMovieItems.get(i).introduction));
            }
        }
    }

    @Override
    public void adjustCardViewPadding() {
        FeedUiController.getInstance().adjustCardViewPadding(this);
    }

    /**
     * The "more" link opens the display action URL in the web view, then copies that URL onto the
     * card before reporting event 17, so the report includes it. A tile click passes the matching
     * child, which showItemData loaded in the same setData call that attached the listener.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.daily_hit_movie_more:
                HipuWebViewActivity.launch(new HipuWebViewActivity.Builder(getContext()).url(mCardData.mDisplayInfo.action).from("top").title(getResources().getString(R.string.daily_hit_movie_title)).surface(mCardData.impId).logMeta(mCardData.log_meta));
                mCardData.url = mCardData.mDisplayInfo.action;
                AnalyticsReporter.report(17, cardLogId, mCardData);
                break;
            case R.id.movie_1:
                mDelegate.onItemClickWithType(context, mHitMovieItems.get(0), cardLogId, FullContentNaviClickHelper.ClickType.MOVIE);
                break;
            case R.id.movie_2:
                mDelegate.onItemClickWithType(context, mHitMovieItems.get(1), cardLogId, FullContentNaviClickHelper.ClickType.MOVIE);
                break;
            case R.id.movie_3:
                mDelegate.onItemClickWithType(context, mHitMovieItems.get(2), cardLogId, FullContentNaviClickHelper.ClickType.MOVIE);
                break;
            default:
                break;
        }
    }

    /**
     * A null card is ignored and the previous content stays in place. The widgets are wired before
     * showItemData reads the tile layouts, because movieItemLayout is filled only in initWidgets.
     */
    public void setData(FullContentNaviCard card) {
        if (card == null) {
            return;
        }
        this.mCardData = card;
        initWidgets();
        showItemData();
    }
}
