/*
 * Renders a joke card whose content is a single animated GIF. Binding takes the card's first image
 * URL, looks up its size and loads the thumbnail into the GIF view, starting full loading only
 * when autoplay is allowed. Taps on the GIF open a full-screen GIF player and send a report event,
 * and taps on tag labels open a keyword channel. Other clicks go to the shared joke card handling
 * in the superclass.
 */
package com.wellatro.news.ui.newslist.cardWidgets.joke;

import com.hipu.wellatro.R;
import android.app.Activity;
import android.content.ContentValues;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.wellatro.news.data.Channel;
import com.wellatro.news.image.YdGifView;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.content.GifPlayerActivity;
import com.wellatro.news.ui.newslist.cardWidgets.util.ViewHolderImageUtil;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.data.JokeCard;
import com.wellatro.news.ui.newslist.data.PictureSize;
import com.wellatro.news.ui.newslist.newstructure.card.helper.JokeCardViewHelper;
import com.wellatro.news.ui.newslist.newstructure.channelpage.ChannelRouter;
import com.wellatro.nightmode.widget.YdRelativeLayout;

import unnamed.AnalyticsReporter;
import unnamed.AppContext;
import unnamed.EventTracker;
import unnamed.PageEnumProvider;
import unnamed.ReportEvent;

public class JokeGifCardViewHolder extends AbstractJokeCardViewHolder {

    private static final String NAME = "gif";

    public YdGifView mGifView;
    public PictureSize mSize;
    public LayoutInflater mInflater;

    /**
     * Handles taps on the tag labels that updateTags places in the tag container. It does nothing
     * while the card is in edit mode or when the tapped view is not a TextView, and the label text
     * becomes the keyword channel name.
     */
    private final View.OnClickListener mTagClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (card.isEditAble()) {
                return;
            }
            if (view instanceof TextView) {
                String tag = ((TextView) view).getText().toString();
                Channel channel = new Channel();
                channel.name = tag;
                if (getContext() instanceof Activity) {
                    Activity act = (Activity) getContext();
                    // Tag-click analytics is sent only when the host is a
                    // HipuBaseAppCompatActivity, which supplies the page id, but the keyword
                    // channel still opens for any Activity.
                    if (act instanceof HipuBaseAppCompatActivity) {
                        AnalyticsReporter.reportTagClick(tag, ((HipuBaseAppCompatActivity) act).getPageEnumId(), 90);
                    }
                    ChannelRouter.launchKeywordChannel(act, channel.name, channel, card.cType, "", "tag");
                }

                ContentValues paramsValues = new ContentValues();
                paramsValues.put("logmeta", card.log_meta);
                if (!TextUtils.isEmpty(card.impId)) {
                    paramsValues.put("impid", card.impId);
                }
                paramsValues.put("itemid", card.id);
                paramsValues.put("tag", tag);
                // The clickJokeTag event is tracked even when the context is not an Activity and
                // no channel was opened.
                EventTracker.track(AppContext.getInstance(), "clickJokeTag");
            }
        }
    };

    public JokeGifCardViewHolder(ViewGroup parent) {
        super(parent, R.layout.joke_view_card_gif, JokeCardViewHelper.createFrom(NAME));
        initWidgets();
    }

    public JokeGifCardViewHolder(View itemView, @Nullable JokeCardViewHelper helper) {
        super(itemView, helper);
        initWidgets();
    }

    /**
     * Both constructors end here, so the container fields inherited from the superclass are filled
     * before initSummary runs and before any bind. Both the whole item and the GIF view route
     * their clicks to this holder's onClick.
     */
    private void initWidgets() {
        mGifView = (YdGifView) findViewById(R.id.gif);
        mTagContainer = (ViewGroup) findViewById(R.id.tag_layout);
        mTopContainer = (RelativeLayout) findViewById(R.id.top_layout);
        mUgcContainer = (ConstraintLayout) findViewById(R.id.ugc_layout);
        mSummaryContainer = (YdRelativeLayout) findViewById(R.id.comment_layout);
        initSummary();
        itemView.setOnClickListener(this);
        mGifView.setOnClickListener(this);
    }

    @Override
    public void onBindViewHolder(JokeCard card, ActionHelperRelatedData relatedData) {
        super.onBindViewHolder(card, relatedData);
        // Expects imageUrls to hold at least one entry and pictureArrayMap to hold a size for that
        // first URL, because the size is read without a null check.
        String url = card.imageUrls.get(0);
        mSize = card.pictureArrayMap.get(url);

        mGifView.resetProgress();
        mGifView.setRequestSize(mSize.width, mSize.height);
        mGifView.setUrl(url, 10, false);
        // The thumbnail always loads, but the full GIF loads only when
        // ViewHolderImageUtil.canAutoPlay() is true. Otherwise the still frame stays until a tap
        // opens the player.
        mGifView.loadThumb(true);
        if (ViewHolderImageUtil.canAutoPlay()) {
            mGifView.load();
        }
        updateSummary();
        updateTags(mTagClickListener);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.thumb_number) {
            launchActivity(false);
        } else if (v.getId() == R.id.gif) {
            //点击GIF(播放gif或者进入gif播放页面）
            if (!TextUtils.isEmpty(mGifView.getUrl())) {
                GifPlayerActivity.launch(getContext(), mGifView.getUrl(), 10, card, false);
                // The page id comes from the context when it implements PageEnumProvider;
                // otherwise 17 is used.
                int pageId = getContext() instanceof PageEnumProvider ? ((PageEnumProvider) getContext()).getPageEnumId() : 17;
                new ReportEvent.Builder(3121).setPageId(pageId).setCategory(90).setImpId(card.impId).report();
            }
        } else {
            super.onClick(v);
        }
    }

    /**
     * The comment, share and thumb-up follow-up hooks do nothing for GIF cards.
     */
    @Override
    public void afterCommentClick() {
    }

    @Override
    public void afterShareClick() {
    }

    @Override
    public void afterThumbUpClick() {
    }
}
