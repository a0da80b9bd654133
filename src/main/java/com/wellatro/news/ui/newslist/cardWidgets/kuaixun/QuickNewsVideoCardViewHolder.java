/*
 * Binds a quick-news card that carries a video into a feed row: summary text, a time label, a
 * cover with play button, and a bottom strip. Binding happens in showItemData, which also reruns
 * on each night-mode change through the listener registered in the constructor. A tap on the row
 * records a card click and goes through onClickTitle, which fills docid, id and videoUrl before
 * handing the card to the action helper.
 */
package com.wellatro.news.ui.newslist.cardWidgets.kuaixun;

import androidx.media.R;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.wellatro.chameleon.parser.view.DashLineView;
import com.wellatro.news.data.VideoSource;
import com.wellatro.news.ui.newslist.FeedUiController;
import com.wellatro.news.ui.newslist.cardWidgets.kuaixun.widgets.NewsItemBottom;
import com.wellatro.news.ui.newslist.cardWidgets.kuaixun.widgets.QuickNewsTextViewGroup;
import com.wellatro.news.ui.newslist.cardWidgets.video.VideoLiveBaseViewHolder;
import com.wellatro.news.ui.newslist.data.QuickNewsCard;
import com.wellatro.news.ui.newslist.newstructure.card.helper.VideoLiveCardViewActionHelper;
import com.wellatro.news.util.nightmodereceiver.NightModeObservable;
import com.wellatro.video.VideoManager;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.NightModeListener;
import unnamed.PageStatManager;
import unnamed.ThemeManager;
import unnamed.DensityUtils;
import unnamed.ImageUrlUtil;

public class QuickNewsVideoCardViewHolder extends VideoLiveBaseViewHolder<QuickNewsCard> implements FeedUiController.ISupportPaddingAdjustment, NightModeListener {
    private QuickNewsCardViewHelper quickNewsCardViewHelper = new QuickNewsCardViewHelper();
    private View itemView;
    private DashLineView time_line;
    private QuickNewsTextViewGroup quick_news_text;
    private TextView timeView;
    private NewsItemBottom newsItemBottom;

    public QuickNewsVideoCardViewHolder(ViewGroup parent) {
        super(parent, R.layout.quick_news_video_item, VideoLiveCardViewActionHelper.createFrom());
        mVideoImage.withStrokeWidth_2(0);
        mVideoImage.withRadius_2(0);
        itemView = findViewById(R.id.item_view);
        time_line = findViewById(R.id.time_line);
        quick_news_text = findViewById(R.id.quick_news_text);
        timeView = findViewById(R.id.time);
        newsItemBottom = findViewById(R.id.news_bottom);
        // Only the row container gets this listener here; clicks on other views that reach onClick
        // go to the base class.
        itemView.setOnClickListener(this);
        time_line.setAlpha(0.7f);
        // Registered weakly, so the observable does not keep this holder alive; each theme change
        // rebinds through showItemData.
        NightModeObservable.getInstance().addWeakListener(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.quick_news_video_item;
    }

    @Override
    public void beginPlaying() {
        // showItemData calls this when the bound URL is already playing, so a rebound row keeps
        // the mask hidden.
        mVideoImageMask.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAttach() {
        super.onAttach();
    }


    @Override
    public void onClick(View v) {
        if (forbidClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.item_view) {
            // The click statistic is recorded only when the helper has refresh data, whose
            // uniqueId keys the record; the title action runs either way.
            if (actionHelper.getRefreshData() != null) {
                PageStatManager.getInstance().onCardClick(actionHelper.getRefreshData().uniqueId, card);
            }
            onClickTitle();
        } else {
            super.onClick(v);
        }
    }

    @Override
    public void onClickTitle() {
        if (!TextUtils.isEmpty(mCard.image)) {
            mVideoImage.setVisibility(View.VISIBLE);
            // The cover is requested at a fixed 960x540 size before loading.
            mVideoImage.setCustomizedImageSize(960, 540);
            mVideoImage.setImageUrl(ImageUrlUtil.toImageUrl(mCard.image), 5, false);
        }
        JSONObject jsonObject;
        try {
            // The document id comes from the JSON in actionParams; a missing "docid" key makes
            // optString return an empty string, and malformed JSON leaves docid and id as they
            // were.
            jsonObject = new JSONObject(mCard.actionParams);
            mCard.docid = jsonObject.optString("docid");
            mCard.id = jsonObject.optString("docid");
        } catch (JSONException ex) {
            // ignore
        }
        List<VideoSource> videoSources = mCard.videoUrls;
        // An empty videoUrl falls back to the first entry of videoUrls, so a card that lists
        // sources but no main URL can still play.
        if (TextUtils.isEmpty(mCard.videoUrl) && videoSources != null && videoSources.size() > 0) {
            mCard.videoUrl = videoSources.get(0).url;
        }
        actionHelper.clickTitle(mCard,
                QuickNewsVideoCardViewHolder.this,
                mCard == null ? 1 : mCard.getPlayPosition(),
                false);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onNightModeChange(boolean isNight) {
        showItemData();
    }

    @Override
    public void showItemData() {
        String text;
        mVideoPlayButton.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.green_video_play_btn));
        if (mCard != null) {
            // The text is clickable only when both action and actionParams are set; the same test
            // governs the bottom strip below.
            quick_news_text.setViewClickable(!(TextUtils.isEmpty(card.action) || TextUtils.isEmpty(card.actionParams)));
            if (!TextUtils.isEmpty(card.textColor)) {
                quick_news_text.setViewTextColor(Color.parseColor(card.textColor));
            } else {
                // Without a card-supplied color, the default depends on the current theme, which
                // is why night-mode changes rebind.
                quick_news_text.setViewTextColor(Color.parseColor(ThemeManager.getInstance().isNightMode() ? "#e6e6e6" : "#222222"));
            }
            quick_news_text.setValue(mCard.summary);
            // Takes the five characters ending three before the end of date; for a date ending in
            // "hh:mm:ss" this yields "hh:mm".
            text = card.date.substring(card.date.length() - 8, card.date.length() - 3);
            timeView.setText(text);
            newsItemBottom.setClickable(!(TextUtils.isEmpty(card.action) || TextUtils.isEmpty(card.actionParams)));
            newsItemBottom.updateData(mCard);
        }
        if (mCard == null) {
            return;
        }
        // This line and the ones below run only when a card is bound.
        text = mCard.videoUrl;
        if (VideoManager.getInstance().isSameVideo(text, true)) {
            beginPlaying();
        }
        mVideoTitle.setVisibility(View.GONE);
        mTitleBackground.setVisibility(View.GONE);
        mVideoImage.setImageUrl(ImageUrlUtil.toImageUrl(mCard.image), 5, false);
        mVideoImage.withRadius_2(DensityUtils.dp2px(4.0f));
    }

    @Override
    public void adjustCardViewPadding() {

    }
}
