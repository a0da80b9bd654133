/*
 * Shows a joke card with up to nine pictures, tags, a top comment with a like button, and a bottom
 * bar. Construction calls initView, which inflates the layout, registers with ExposureManager,
 * finds the containers and wires the top comment to the like listener. refreshData binds text,
 * tags, top comment, bottom bar and pictures in that order from the shared card field. Taps lead
 * three ways: a tag opens that tag's channel list; the like button marks the comment liked and
 * updates its count before sending the request; a picture opens SlideViewActivity and sends a
 * statistics event tagged with containerStyle.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.customwidgets.container.YdPicContainer;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.content.SlideViewActivity;
import com.wellatro.news.ui.lists.BookedChannelContentActivity;
import com.wellatro.news.widget.JokeMultiPicContainer;
import com.wellatro.nightmode.widget.YdRelativeLayout;

import java.util.List;

import unnamed.ActionReporter;
import unnamed.CardClickTask;
import unnamed.ChannelDataManager;
import unnamed.ChannelInfo;
import unnamed.CommentLikeCache;
import unnamed.ContentInfo;
import unnamed.DisplayUtil;
import unnamed.EventReporter;
import unnamed.ExposureManager;
import unnamed.JokeCard;
import unnamed.JokePicture;
import unnamed.LikeCommentTask;
import unnamed.ReportSession;
import unnamed.StatisticsEvent;

@NBSInstrumented
public class JokeMultiPicCardView extends AbstractJokeCardView<JokeCard> implements
    OnClickListener, ExposureManager.ExposureTarget {

    private JokeMultiPicContainer multiPicContainer;
    /**
     * Reported as the card style in picture-tap statistics: 17 by default, and 90 when the view is
     * not built for a master card.
     */
    private int containerStyle = 17;

    private OnClickListener tagClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            NBSEventTraceEngine.onClickEventEnter(view, this);
            // An invalid card ignores the tap, but the trace exit still runs so the enter and exit
            // calls stay paired.
            if (card.isInvalid()) {
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
            if ( view instanceof TextView ) {
                String tagName = ((TextView)view).getText().toString();
                ChannelInfo channelInfo = new ChannelInfo();
                channelInfo.name = tagName;
                if ( getContext() instanceof Activity ) {
                    Activity act = (Activity)getContext();
                    if (act instanceof HipuBaseAppCompatActivity) {
                        ActionReporter.reportTagClick(tagName, ((HipuBaseAppCompatActivity) act).getPageEnumId(), 41);
                    }
                    // The card's type is changed in place to "tagged_joke", so it stays changed
                    // for every later use of this card object.
                    if (card.cType.equals("joke")) {
                        card.cType = "tagged_joke";
                    }
                    BookedChannelContentActivity.launch(act, channelInfo, tagName,
                            4, true, card.cType, false, false);
                }
                ContentValues contentValues = new ContentValues();
                contentValues.put("logmeta", card.logMeta);
                if (!TextUtils.isEmpty(card.impId)) {
                    contentValues.put("impid", card.impId);
                }
                contentValues.put("itemid", card.docId);
                contentValues.put("tag", tagName);
                EventReporter.onEvent(getContext(), "clickJokeTag");
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    };

    private OnClickListener likeClickListener = new OnClickListener() {
        @Override
        public void onClick(final View viewVoted) {
            NBSEventTraceEngine.onClickEventEnter(viewVoted, this);
            if (card.isInvalid()) {
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
            // Without a top comment there is nothing to like.
            if (topComment == null) {
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
            final String commentId = topComment.commentId;
            // A comment already recorded as liked for this document is not liked again.
            boolean vote = CommentLikeCache.isLiked(card.docId, commentId);
            if (vote) {
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
            // The like is marked before the request is sent, so a second tap during the request is
            // ignored by the check above.
            CommentLikeCache.markLiked(card.docId, commentId);

            LikeCommentTask votecommentaction = new LikeCommentTask(new VoteCommentCallback(JokeMultiPicCardView.this, card.docId, topComment));
            // The pre-increment changes the comment's count in memory and shows the new value at
            // once, before the server answers; the callback gets the same topComment object.
            updateThumbUpCount(true, ++topComment.likeCount);
            votecommentaction.setParams(commentId, null);
            votecommentaction.dispatch();
            EventReporter.onEventWithLabel(getContext(), "likeComment", eventPrefix + "LikeComment");
            if (getContext() instanceof HipuBaseAppCompatActivity) {
                HipuBaseAppCompatActivity activity = (HipuBaseAppCompatActivity) getContext();
                ActionReporter.reportAction(902, activity.getPageEnumId(), card, null, null, 0, null, sourceType, ReportSession.getInstance().sourceId, ReportSession.getInstance().sourceName);
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    };

    public JokeMultiPicCardView(Context context, boolean forMasterCard) {
        this(context, null, forMasterCard);
    }

    public JokeMultiPicCardView(Context context, AttributeSet attrs, boolean forMasterCard) {
        super("joke", context, attrs);
        initView(context, forMasterCard);
    }

    private long lastClickTime = 0;


    /**
     * Returns true when less than 1000 ms have passed since the previous call, and updates the
     * timestamp even on rejected calls. For example, taps at 0, 600 and 1200 ms: the second is
     * rejected (600 < 1000), and so is the third, because it is measured from 600 (1200 - 600 =
     * 600). Since lastClickTime starts at 0, the first tap always passes.
     */
    private boolean isRapidClick() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean result = currentTimeMillis - lastClickTime < 1000;
        this.lastClickTime = currentTimeMillis;
        return result;
    }

    public int getLayoutId() {
        return R.layout.card_joke_with_multi_pic;
    }

    @Override
    public int getNewStyleId() {
        return R.layout.card_joke_multi_pic_ns;
    }

    private void initView(Context context, boolean forMasterCard) {
        super.inflateView();
        // Report type and source type are both set to 41, and 41 is also used as the source type
        // in the picture-tap event.
        this.reportType = this.sourceType = 41;
        if (!forMasterCard) {
            containerStyle = 90;
        }
        // The view registers with ExposureManager here and never unregisters within this class.
        ExposureManager.getInstance().registerView(this);

        multiPicContainer = (JokeMultiPicContainer) findViewById(R.id.joke_multi_pic_container);

        this.ugcContainer = (ConstraintLayout)findViewById(R.id.ugc_container);
        initUgcViews();
        summaryLayout = (YdRelativeLayout) findViewById(R.id.summary_layout);
        initSummaryViews();
        this.tagsContainer = (ViewGroup)findViewById(R.id.tagsContainer);
        this.topCommentDialog = (RelativeLayout)findViewById(R.id.top_comment_dialog);

        initTopComment(likeClickListener);
        setupViews();
    }

    @Override
    protected void initViews() {
        dividerView.setVisibility(View.GONE);

        // Screens narrower than 481 pixels get smaller text: 16 for the content and 12 for the
        // like and comment counts.
        if (DisplayUtil.getScreenWidth() < 481) {
            contentText.setTextSize(16f);
            likeCountText.setTextSize(12f);
            commentCountText.setTextSize(12f);
        }

        findViewById(R.id.channel_joke_item).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                if (card.isInvalid()) {
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                if (view.getId() == R.id.summary_layout || view.getId() == R.id.summary ||
                    view.getId() == R.id.top_comment_dialog || view.getId() == R.id.channel_joke_item) {

                    // Both branches open the joke detail, report action 3058 and dispatch a
                    // CardClickTask for the card.
                    openDetail(ContentInfo.ContentType.Joke, false);

                    if (card != null) {
                        CardClickTask doLikeAction = new CardClickTask(null);
                        ActionReporter.reportCardAction(3058, null, card);
                        doLikeAction.setCard(card);
                        doLikeAction.dispatch();
                    }
                }else {
                    openDetail(ContentInfo.ContentType.Joke, false);
                    if (card != null) {
                        CardClickTask doLikeAction = new CardClickTask(null);
                        ActionReporter.reportCardAction(3058, null, card);
                        doLikeAction.setCard(card);
                        doLikeAction.dispatch();
                    }
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        setOnClickListener(this);
        multiPicContainer.setOnChildClickListener(new YdPicContainer.OnChildClickListener<JokePicture, JokeMultiPicItemView>() {
            @Override
            public void onChildClick(Context context, JokeMultiPicItemView child, int index, List<JokePicture> data) {
                // A tap counts only while hostContext is an Activity that is not finishing, and
                // taps within a second of the previous one are dropped.
                if (hostContext instanceof Activity && !((Activity) hostContext).isFinishing()) {
                    if (isRapidClick()) {
                        return;
                    } else {
                        YdNetworkImageView imgView = child.getItemImageView();
                        // The URL comes from card.imageUrls at the tapped index, so that list must
                        // line up with card.pictures, which fills the grid.
                        SlideViewActivity.launchActivity(hostContext, card.imageUrls.get(index), card, index, imgView, 0, 17);

                        ChannelInfo channelInfo = ChannelDataManager.getInstance().getChannelByFromId(card.fromId);
                        // The channel is looked up from the card's fromId; when none is found, an
                        // empty channel id is reported.
                        String tagName = channelInfo != null ? channelInfo.id : "";
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("dtype", String.valueOf(card.displayType));

                        new StatisticsEvent.StatisticsBuilder(3121)
                                .cardStyle(containerStyle)
                                .sourceType(41)
                                .docId(card.docId)
                                .fromId(card.fromId)
                                .channelId(tagName)
                                .params(contentValues)
                                .impId(card.impId)
                                .send();
                    }
                }
            }
        });
    }

    @Override
    protected void refreshData() {
        bindDataViews();
        bindTags(tagClickListener);
        bindTopComment();
        bindBottomBar();
        bindMultiPics();
    }

    // shows at most nine pictures
    private void bindMultiPics() {
        if (card != null && card.pictures != null) {
            // Ten or more pictures, for example 12, become subList(0, 9), the first nine items, as
            // a view over the card's own list. A null card or null picture list passes null to
            // clear the grid.
            if (card.pictures.size() < 10) {
                multiPicContainer.setData(card.pictures);
            } else {
                multiPicContainer.setData(card.pictures.subList(0, 9));
            }
        } else {
            multiPicContainer.setData(null);
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Summary, top comment and card body taps open the detail and report action 3058; any
        // other view id goes to the parent's click handling.
        if (card.isInvalid()) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        if (v.getId() == R.id.summary_layout || v.getId() == R.id.summary
                || v.getId() == R.id.top_comment_dialog || v.getId() == R.id.channel_joke_item) {

            openDetail(ContentInfo.ContentType.Joke, false);

            if (card != null) {
                CardClickTask doLikeAction = new CardClickTask(null);
                ActionReporter.reportCardAction(3058, null, card);
                doLikeAction.setCard(card);
                doLikeAction.dispatch();
            }
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        super.onClick(v);
        NBSEventTraceEngine.onClickEventExit();
    }

    public void releasePics() {
        // Frees the item images, and does nothing if the container was never found.
        if (multiPicContainer != null) {
            multiPicContainer.releaseItems();
        }
    }
}
