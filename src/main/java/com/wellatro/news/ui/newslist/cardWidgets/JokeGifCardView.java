/*
 * Renders a joke card whose content is an animated GIF, built on AbstractJokeCardView with the
 * type string "gif" and card type 90. initWidgets inflates the layout and fills the shared base
 * fields. bindData loads the card's first image URL into the GIF view, starts playback only on
 * wifi, then binds the summary, tags and top comment. Tapping a tag opens a channel named after
 * it, liking the top comment is recorded locally and sent to the server, and tapping the GIF opens
 * a full-screen player. Other taps go to the base class.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdGifView;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.content.GifPlayerActivity;
import com.wellatro.news.ui.lists.BookedChannelContentActivity;

import unnamed.LikeCommentApi;
import unnamed.Channel;
import unnamed.LikedCommentStore;
import unnamed.EventReporter;
import unnamed.PageEnumHolder;
import unnamed.StatsUtil;
import unnamed.JokeCard;
import unnamed.ImageInfo;
import unnamed.NetworkUtil;

public class JokeGifCardView extends AbstractJokeCardView<JokeCard> implements View.OnClickListener {
    private static final String TAG = JokeGifCardView.class.getSimpleName();
    protected ImageInfo gifData;
    protected YdGifView gifView;
    /**
     * Ignores placeholder cards and non-text sources; the tag text becomes the name of a new
     * Channel that is opened with the card's contentType.
     */
    private View.OnClickListener tagClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!JokeGifCardView.this.card.isPlaceholder() && (v instanceof TextView)) {
                String tag = ((TextView) v).getText().toString();
                Channel stockChannel = new Channel();
                stockChannel.name = tag;
                // The tag page opens only from an Activity context; the tag-click report also
                // needs a HipuBaseAppCompatActivity.
                if (JokeGifCardView.this.getContext() instanceof Activity) {
                    Activity activity = (Activity) JokeGifCardView.this.getContext();
                    if (activity instanceof HipuBaseAppCompatActivity) {
                        EventReporter.reportTagClick(tag, ((HipuBaseAppCompatActivity) activity).getPageEnumid(), 90);
                    }
                    BookedChannelContentActivity.launch(activity, stockChannel, tag, 4, true, JokeGifCardView.this.card.contentType, false, false);
                }
                ContentValues v2 = new ContentValues();
                v2.put("logmeta", JokeGifCardView.this.card.logMeta);
                if (!TextUtils.isEmpty(JokeGifCardView.this.card.impId)) {
                    v2.put("impid", JokeGifCardView.this.card.impId);
                }
                v2.put("itemid", JokeGifCardView.this.card.docId);
                v2.put("tag", tag);
                StatsUtil.onEvent(JokeGifCardView.this.getContext(), "clickJokeTag");
            }
        }
    };
    /**
     * A comment can be liked only once per docId and comment id: the store is checked, then marked
     * before the request, so repeat taps do nothing.
     */
    private View.OnClickListener likeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!JokeGifCardView.this.card.isPlaceholder() && JokeGifCardView.this.topComment != null) {
                String commentId = JokeGifCardView.this.topComment.id;
                if (!LikedCommentStore.isLiked(JokeGifCardView.this.card.docId, commentId)) {
                    LikedCommentStore.markLiked(JokeGifCardView.this.card.docId, commentId);
                    LikeCommentApi request = new LikeCommentApi(null);
                    // The count is raised in the model and shown right away, before the request is
                    // dispatched, so the display does not wait for the network.
                    JokeGifCardView.this.updateLikeState(true, ++JokeGifCardView.this.topComment.likeCount);
                    request.setCommentId(commentId);
                    request.dispatch();
                    StatsUtil.onEventWithLabel(JokeGifCardView.this.getContext(), "likeComment", JokeGifCardView.this.eventPrefix + "LikeComment");
                    if (JokeGifCardView.this.getContext() instanceof HipuBaseAppCompatActivity) {
                        EventReporter.reportAction(902, ((HipuBaseAppCompatActivity) JokeGifCardView.this.getContext()).getPageEnumid(), JokeGifCardView.this.card, null, null, 0, null, JokeGifCardView.this.statsCardType);
                    }
                }
            }
        }
    };

    public JokeGifCardView(Context context) {
        super("gif", context);
    }

    public JokeGifCardView(Context context, AttributeSet attrs) {
        super("gif", context, attrs);
    }

    public JokeGifCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super("gif", context, attrs, defStyleAttr);
    }

    @Override
    protected void initWidgets() {
        super.initWidgets();
        this.statsCardType = 90;
        this.cardViewType = 90;
        // The layout must be inflated into this view before the findViewById calls below.
        inflate(getContext(), R.layout.card_joke_gif, this);
        this.gifView = (YdGifView) findViewById(R.id.gif_view);
        this.tagsContainer = (ViewGroup) findViewById(R.id.tagsContainer);
        this.topCommentDialog = (RelativeLayout) findViewById(R.id.top_comment_dialog);
        setLikeClickListener(this.likeClickListener);
        this.ugcContainer = (LinearLayout) findViewById(R.id.ugc_container);
        this.summaryLayout = (FrameLayout) findViewById(R.id.summary_layout);
        initBottomBar();
        setOnClickListener(this);
        this.gifView.setOnClickListener(this);
        // Screens narrower than 481 px get smaller text: 16 for the joke body and 12 for the like
        // and comment counts.
        if (this.displayMetrics.widthPixels < 481) {
            this.contentText.setTextSize(16.0f);
            this.likeCountText.setTextSize(12.0f);
            this.commentCountText.setTextSize(12.0f);
        }
    }

    @Override
    protected void bindData() {
        // Requires a non-empty imageUrls list and an imageInfos entry for its first URL; otherwise
        // get(0) or the width read below throws.
        String url = this.card.imageUrls.get(0);
        this.gifData = this.card.imageInfos.get(url);
        this.gifView.setImageSize(this.gifData.width, this.gifData.height);
        this.gifView.setUrl(url, 10, false);
        // The view is reset on every bind, so a reused view starts stopped and plays again only if
        // auto-play is allowed.
        this.gifView.reset();
        if (canAutoPlayGif()) {
            this.gifView.play();
        }
        bindSummary();
        bindTags(this.tagClickListener);
        bindTopComment();
    }

    @Override
    protected void initCustomViews() {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.card_gif) {
            openCard(false);
        } else if (v.getId() == R.id.gif_view) {
            // A GIF view with no URL ignores the tap.
            if (!TextUtils.isEmpty(this.gifView.getUrl())) {
                GifPlayerActivity.launch(getContext(), this.gifView.getUrl(), 10, this.card, false);
                // Page 17 is the default when the context does not report its own page id.
                int pageId = 17;
                if (getContext() instanceof PageEnumHolder) {
                    pageId = ((PageEnumHolder) getContext()).getPageEnumid();
                }
                new EventReporter.Builder(3121).page(pageId).cardType(90).send();
            }
        } else {
            super.onClick(v);
        }
    }

    // Gifs play on their own only on wifi and when image loading is not restricted
    protected boolean canAutoPlayGif() {
        // The network name is compared ignoring case, and loadingImageMode must be 0 or 1; a mode
        // of 2 blocks auto-play even on wifi.
        return "wifi".equalsIgnoreCase(NetworkUtil.getNetworkTypeName(getContext())) && HipuApplication.getInstance().loadingImageMode <= 1;
    }
}
