/*
 * Renders a joke card with a single picture, built on AbstractJokeCardView with the type string
 * "joke" and stats card type 41. The constructors inflate the layout and fill the shared base
 * fields. initCustomViews wires the picture, the joke item and the card itself for taps. bindData
 * picks jokeType, binds the summary, tags, UGC info and top comment, and sizes the image to the
 * screen width. A picture tap opens the slide viewer, a body tap opens the joke detail and reports
 * the click, tag taps open a tag channel, and the like handler records a single like on the top
 * comment.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.content.SlideViewActivity;
import com.wellatro.news.ui.lists.BookedChannelContentActivity;

import unnamed.LikeCommentApi;
import unnamed.ReportClickApi;
import unnamed.Channel;
import unnamed.Card;
import unnamed.LikedCommentStore;
import unnamed.EventReporter;
import unnamed.StatsUtil;
import unnamed.JokeCard;
import unnamed.ImageInfo;

public class JokePictureCardView extends AbstractJokeCardView<JokeCard> implements View.OnClickListener {
    FrameLayout markerTop;
    FrameLayout pictureContainer;
    /**
     * Card type sent with the picture-tap event; bindData sets it again on every bind to 41 or 12.
     */
    public int jokeType = 41;
    private YdNetworkImageView jokeImageView = null;
    private boolean pictureLoaded = false;
    private View.OnClickListener tagClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!JokePictureCardView.this.card.isPlaceholder() && (v instanceof TextView)) {
                String tag = ((TextView) v).getText().toString();
                Channel stockChannel = new Channel();
                stockChannel.name = tag;
                if (JokePictureCardView.this.getContext() instanceof Activity) {
                    Activity activity = (Activity) JokePictureCardView.this.getContext();
                    if (activity instanceof HipuBaseAppCompatActivity) {
                        EventReporter.reportTagClick(tag, ((HipuBaseAppCompatActivity) activity).getPageEnumid(), 41);
                    }
                    // contentType must be non-null here. A value of "joke" is changed to
                    // "tagged_joke" on the card itself, so later launches and click reports from
                    // this card carry the new value.
                    if (JokePictureCardView.this.card.contentType.equals("joke")) {
                        JokePictureCardView.this.card.contentType = "tagged_joke";
                    }
                    BookedChannelContentActivity.launch(activity, stockChannel, tag, 4, true, JokePictureCardView.this.card.contentType, false, false);
                }
                ContentValues v2 = new ContentValues();
                v2.put("logmeta", JokePictureCardView.this.card.logMeta);
                if (!TextUtils.isEmpty(JokePictureCardView.this.card.impId)) {
                    v2.put("impid", JokePictureCardView.this.card.impId);
                }
                v2.put("itemid", JokePictureCardView.this.card.docId);
                v2.put("tag", tag);
                StatsUtil.onEvent(JokePictureCardView.this.getContext(), "clickJokeTag");
            }
        }
    };
    private View.OnClickListener likeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!JokePictureCardView.this.card.isPlaceholder() && JokePictureCardView.this.topComment != null) {
                String commentId = JokePictureCardView.this.topComment.id;
                if (!LikedCommentStore.isLiked(JokePictureCardView.this.card.docId, commentId)) {
                    LikedCommentStore.markLiked(JokePictureCardView.this.card.docId, commentId);
                    LikeCommentApi request = new LikeCommentApi(null);
                    JokePictureCardView.this.updateLikeState(true, ++JokePictureCardView.this.topComment.likeCount);
                    request.setCommentId(commentId);
                    request.dispatch();
                    StatsUtil.onEventWithLabel(JokePictureCardView.this.getContext(), "likeComment", JokePictureCardView.this.eventPrefix + "LikeComment");
                    if (JokePictureCardView.this.getContext() instanceof HipuBaseAppCompatActivity) {
                        EventReporter.reportAction(902, ((HipuBaseAppCompatActivity) JokePictureCardView.this.getContext()).getPageEnumid(), JokePictureCardView.this.card, null, null, 0, null, JokePictureCardView.this.statsCardType);
                    }
                }
            }
        }
    };

    public JokePictureCardView(Context context) {
        // Passes null attrs to the two-argument constructor, so initView runs exactly once.
        this(context, null);
    }

    public JokePictureCardView(Context context, AttributeSet attrs) {
        super("joke", context, attrs);
        initView(context);
    }

    public JokePictureCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super("joke", context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // statsCardType is the card type that the like handler sends with its report.
        this.statsCardType = 41;
        LayoutInflater.from(context).inflate(R.layout.card_joke_with_pic, this);
        this.ugcContainer = (LinearLayout) findViewById(R.id.ugc_container);
        initSummaryViews();
        this.summaryLayout = (FrameLayout) findViewById(R.id.summary_layout);
        initBottomBar();
        this.tagsContainer = (ViewGroup) findViewById(R.id.tagsContainer);
        this.topCommentDialog = (RelativeLayout) findViewById(R.id.top_comment_dialog);
        setLikeClickListener(this.likeClickListener);
        this.cardViewType = 41;
    }

    @Override
    protected void initCustomViews() {
        this.pictureContainer = (FrameLayout) findViewById(R.id.picture_joke);
        this.pictureContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Launches only when the host is an Activity that is not finishing; the event uses
                // page 17 and the jokeType chosen by the last bind.
                if (JokePictureCardView.this.hostContext instanceof Activity) {
                    Activity activity = (Activity) JokePictureCardView.this.hostContext;
                    if (!activity.isFinishing()) {
                        SlideViewActivity.launchActivity(JokePictureCardView.this.hostContext, JokePictureCardView.this.card.imageUrl, JokePictureCardView.this.card, 0, 0, 17);
                        new EventReporter.Builder(3121).page(17).cardType(JokePictureCardView.this.jokeType).send();
                    }
                }
            }
        });
        this.markerTop = (FrameLayout) findViewById(R.id.marker_top);
        this.bottomDivider.setVisibility(View.GONE);
        if (this.displayMetrics.widthPixels < 481) {
            this.contentText.setTextSize(16.0f);
            this.likeCountText.setTextSize(12.0f);
            this.commentCountText.setTextSize(12.0f);
        }
        // This handler is attached to channel_joke_item, so its id always passes the first test.
        // Either branch opens the joke detail and, when a card is set, reports event 3058 and
        // sends a ReportClickApi with docId, contentType, impId and fromChannelId.
        findViewById(R.id.channel_joke_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!JokePictureCardView.this.card.isPlaceholder()) {
                    if (v.getId() == R.id.summary_layout || v.getId() == R.id.summary || v.getId() == R.id.top_comment_dialog || v.getId() == R.id.channel_joke_item) {
                        JokePictureCardView.this.openDetail(Card.Type.Joke, false);
                        if (JokePictureCardView.this.card != null) {
                            ReportClickApi view = new ReportClickApi(null);
                            EventReporter.reportCardAction(3058, null, JokePictureCardView.this.card);
                            view.setParams(JokePictureCardView.this.card.docId, JokePictureCardView.this.card.contentType, JokePictureCardView.this.card.impId, JokePictureCardView.this.card.fromChannelId);
                            view.dispatch();
                            return;
                        }
                        return;
                    }
                    JokePictureCardView.this.openDetail(Card.Type.Joke, false);
                    if (JokePictureCardView.this.card != null) {
                        ReportClickApi view2 = new ReportClickApi(null);
                        EventReporter.reportCardAction(3058, null, JokePictureCardView.this.card);
                        view2.setParams(JokePictureCardView.this.card.docId, JokePictureCardView.this.card.contentType, JokePictureCardView.this.card.impId, JokePictureCardView.this.card.fromChannelId);
                        view2.dispatch();
                    }
                }
            }
        });
        // Taps on the card view itself go to onClick below.
        setOnClickListener(this);
        this.jokeImageView = (YdNetworkImageView) findViewById(R.id.joke_img_view);
    }

    @Override
    protected void bindData() {
        // Other content types use the default jokeType of 41.
        if ("picture".equals(this.card.contentType)) {
            this.jokeType = 41;
        } else if ("news".equals(this.card.contentType) && this.card.displayType == 6) {
            this.jokeType = 12;
        } else {
            this.jokeType = 41;
        }
        bindSummary();
        bindTags(this.tagClickListener);
        bindUgcInfo();
        bindTopComment();
        String imageUrl = this.card.imageUrl;
        // imageInfos must hold an entry for imageUrl, or the isLongImage call throws.
        ImageInfo imageData = this.card.imageInfos.get(imageUrl);
        if (imageData.isLongImage()) {
            // Shown as a square as wide as the screen minus the side margins
            this.markerTop.setVisibility(View.VISIBLE);
            // The image width is passed for both dimensions, matching the square frame below.
            this.jokeImageView.setCustomizedImageSize(imageData.width, imageData.width);
            this.jokeImageView.setImageUrl(imageUrl, 5, false);
            // "window" is the WINDOW_SERVICE name, used to read the current display size.
            WindowManager wm = (WindowManager) this.hostContext.getSystemService("window");
            DisplayMetrics metrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(metrics);
            // The draw width is the screen width minus 30 dp. For example, 1080 px at density 3
            // gives 1080 − 90 = 990 px; the 15 dp margins (45 px each side) fill the 90 px
            // removed.
            int drawWidthPixels = (int) (metrics.widthPixels - (metrics.density * 30.0f));
            int drawHeightPixels = drawWidthPixels;
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(drawWidthPixels, drawHeightPixels);
            int margin = (int) (metrics.density * 15.0f);
            params.setMargins(margin, 0, margin, 0);
            this.jokeImageView.setLayoutParams(params);
            return;
        }
        // The long-image marker is hidden explicitly because a reused view may have shown it for
        // an earlier card.
        this.markerTop.setVisibility(View.GONE);
        this.jokeImageView.setCustomizedImageSize(imageData.width, imageData.height);
        this.jokeImageView.setImageUrl(imageUrl, 5, false);
        DisplayMetrics metrics2 = new DisplayMetrics();
        WindowManager wm2 = (WindowManager) this.hostContext.getSystemService("window");
        wm2.getDefaultDisplay().getMetrics(metrics2);
        int drawWidthPixels2 = (int) (metrics2.widthPixels - (metrics2.density * 30.0f));
        // The height keeps the image's aspect ratio. For example, a 600 × 400 image drawn 990 px
        // wide gives 400 / 600 × 990 = 660 px. The float cast avoids integer division.
        float dradio = ((float) imageData.height / imageData.width) * drawWidthPixels2;
        int drawHeightPixels2 = (int) dradio;
        FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(drawWidthPixels2, drawHeightPixels2);
        int margin2 = (int) (metrics2.density * 15.0f);
        params2.setMargins(margin2, 0, margin2, 0);
        this.jokeImageView.setLayoutParams(params2);
    }

    @Override
    public void onClick(View v) {
        // Placeholder cards ignore every tap.
        if (!this.card.isPlaceholder()) {
            // Taps on the summary, the top comment or the joke item open the detail and report the
            // click; any other view goes to the base class.
            if (v.getId() == R.id.summary_layout || v.getId() == R.id.summary || v.getId() == R.id.top_comment_dialog || v.getId() == R.id.channel_joke_item) {
                openDetail(Card.Type.Joke, false);
                if (this.card != null) {
                    ReportClickApi view = new ReportClickApi(null);
                    EventReporter.reportCardAction(3058, null, this.card);
                    view.setParams(this.card.docId, this.card.contentType, this.card.impId, this.card.fromChannelId);
                    view.dispatch();
                }
            } else {
                super.onClick(v);
            }
        }
    }
}
