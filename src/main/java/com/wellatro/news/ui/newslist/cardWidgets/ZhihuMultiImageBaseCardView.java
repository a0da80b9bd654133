/*
 * Abstract card showing one item with up to three preview pictures, a like control, a comment
 * entry, an author, an optional label and a feedback button. Each constructor runs the subclass's
 * inflateLayout first, then looks up the picture container and the shared views, so the layout a
 * subclass inflates must contain those ids. setItemData stores the list context and item, then
 * binds in a fixed order: subclass views, then pictures and like state, then counts and labels. A
 * single onClick sends taps to feedback, thumb-up, comment or full-page navigation, and thumb-up
 * events received while the card is attached keep the like display in step.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.customwidgets.container.YdPicContainer;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.ui.content.NewsActivity;
import com.wellatro.news.ui.lists.search.resultpage.ChannelPageActivity;
import com.wellatro.news.widget.WeiboPicContainer;
import com.wellatro.nightmode.widget.YdLinearLayout;
import com.wellatro.nightmode.widget.YdRelativeLayout;
import com.wellatro.nightmode.widget.YdTextView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ChannelInfo;
import unnamed.UserManager;
import unnamed.BaseItem;
import unnamed.ThumbUpManager;
import unnamed.ThumbUpEvent;
import unnamed.FollowManager;
import unnamed.CardContext;
import unnamed.FeedbackDialog;
import unnamed.ZhihuCard;
import unnamed.ColorUtil;
import unnamed.DisplayUtil;
import unnamed.ThumbUpHelper;
import unnamed.StatisticsEvent;

/**
 * Base card view for Zhihu image items.
 */
@NBSInstrumented
public abstract class ZhihuMultiImageBaseCardView extends YdLinearLayout implements View.OnClickListener {

    protected TextView iconText;
    protected TextView authorText;
    /**
     * Assigned by subclasses inside inflateLayout, not here; the normal branch of openNewsPage
     * casts it to Activity.
     */
    protected Context context;
    /**
     * List context from the latest bind. Feedback removal, the news-page data source and the
     * subclass header checks read it, so clicks need a prior bind.
     */
    protected CardContext channelData = null;
    /**
     * Stays null until setItemData receives a ZhihuCard. Binding, clicks and thumb-up events read
     * it directly, so they need a bound item.
     */
    protected ZhihuCard newsItem = null;
    /**
     * Lets a subclass's inflateLayout inflate its layout at most once per view.
     */
    protected boolean inflated;
    protected YdTextView countText;
    protected YdTextView thumbUpText;
    protected YdTextView commentText;

    private View toggleButton;
    private YdRelativeLayout bgLayout;
    private WeiboPicContainer picContainer;

    public ZhihuMultiImageBaseCardView(Context context) {
        this(context, null);
    }

    /**
     * inflateLayout must run first, because initPicContainer and findViews look up ids in the
     * inflated layout and call methods on the results. A layout without weibo_bg,
     * weibo_pic_container, btnToggle, thumb_up or write_comment fails here.
     */
    public ZhihuMultiImageBaseCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context);
        initPicContainer();
        findViews();
    }

    public ZhihuMultiImageBaseCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflateLayout(context);
        initPicContainer();
        findViews();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration is tied to window attachment. The bus keeps a reference to each subscriber,
        // so the matching unregister on detach lets removed cards be released, and EventBus
        // rejects registering the same subscriber twice.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    abstract protected void inflateLayout(Context context);

    /**
     * Items that are not a ZhihuCard only replace channelData and leave the earlier item and views
     * in place. The bind order matters: bindPicData writes newsItem.thumbedUp from ThumbUpManager,
     * and bindInfo then reads it.
     */
    public void setItemData(CardContext channelData, BaseItem item) {
        this.channelData = channelData;
        if (item instanceof ZhihuCard) {
            this.newsItem = (ZhihuCard) item;
            bindItem();
            bindPicData();
            bindInfo();
        }
    }

    protected abstract void bindItem();

    private void findViews() {
        toggleButton = findViewById(R.id.btnToggle);
        countText = (YdTextView) findViewById(R.id.wenda_count);
        iconText = (TextView) findViewById(R.id.wenda_icon);
        authorText = (TextView) findViewById(R.id.wenda_author);
        thumbUpText = (YdTextView) findViewById(R.id.thumb_up);
        commentText = (YdTextView) findViewById(R.id.write_comment);

        toggleButton.setOnClickListener(this);
        thumbUpText.setOnClickListener(this);
        commentText.setOnClickListener(this);
    }

    private void initPicContainer() {
        bgLayout = (YdRelativeLayout) findViewById(R.id.weibo_bg);
        picContainer = (WeiboPicContainer) findViewById(R.id.weibo_pic_container);
        // Any picture tap opens the full page in normal mode; the tapped position and URL list are
        // ignored.
        picContainer.setOnChildClickListener(new YdPicContainer.OnChildClickListener<String, WeiboMultiPicItemView>() {

            @Override
            public void onChildClick(Context context, WeiboMultiPicItemView view,
                          int position, List<String> urls) {
                openNewsPage("normal");
            }
        });

        bgLayout.setOnClickListener(this);
    }

    private void bindPicData() {
        Bundle bundle = new Bundle();
        // The extra info carries the full list size even though setPicList shows at most three.
        // For example, seven URLs give totalImageCount 7 with three pictures shown, and a null
        // list gives 0.
        bundle.putInt("totalImageCount", newsItem.imageUrls == null ? 0 : newsItem.imageUrls.size());
        picContainer.setExtraInfo(bundle);
        setPicList();
        // The stored like state overrides whatever thumbedUp value arrived with the item.
        ThumbUpManager.ThumbUpState thumbUpState = ThumbUpManager.getThumbUpState(newsItem.docId);
        if (thumbUpState == ThumbUpManager.ThumbUpState.THUMB_UP) {
            newsItem.thumbedUp = true;
        } else {
            newsItem.thumbedUp = false;
        }
    }

    /**
     * Also rerun by the thumb-up event handler, so it rebuilds each view from newsItem.
     */
    private void bindInfo() {
        if (toggleButton != null) {
            toggleButton.setVisibility(newsItem.hideFeedbackButton ? View.GONE : View.VISIBLE);
        }

        countText.setText(newsItem.upCount + "\u8d5e");
        ThumbUpHelper.updateThumbUpView(thumbUpText, newsItem.thumbedUp, 0,
                R.drawable.weibo_card_thmubup_h, R.drawable.weibo_card_thmubup_h,
                R.drawable.weibo_card_thmubup, R.drawable.weibo_card_thmubup);
        // One of two suffixes, chosen by thumbedUp, is appended to the text updateThumbUpView
        // leaves on the view.
        if (newsItem.thumbedUp) {
            thumbUpText.setText(thumbUpText.getText() + "\u5df2\u8d5e");
        } else {
            thumbUpText.setText(thumbUpText.getText() + "\u8d5e\u4e00\u4e2a");
        }

        if (TextUtils.isEmpty(newsItem.author)) {
            authorText.setVisibility(View.GONE);
        } else {
            authorText.setText(newsItem.author);
            authorText.setVisibility(View.VISIBLE);
        }
        // A non-empty card label wins over the tag. With no label and a non-empty tagId, tagName
        // is used, and if tagName is also empty the next check hides the view.
        String iconString = null;
        if (newsItem.cardLabel != null && !TextUtils.isEmpty(newsItem.cardLabel.text)) {
            iconString = newsItem.cardLabel.text;
        } else if (!TextUtils.isEmpty(newsItem.tagId)) {
            iconString = newsItem.tagName;
        }

        if (!TextUtils.isEmpty(iconString)) {
            // Both colors are passed as null, so the fill is transparent and the stroke color
            // comes from parseColor with the blue list-card color as its fallback argument.
            iconText.setBackgroundDrawable(createTagBackground(null, null));
            iconText.setTextColor(ColorUtil.parseColor((String) null, R.color.blue_in_news_list_card));
            iconText.setText(iconString);
            iconText.setVisibility(View.VISIBLE);
        } else {
            iconText.setVisibility(View.GONE);
        }


    }

    /**
     * The drawable is cached in the label view's tag, so rebinding reuses one GradientDrawable per
     * view instead of allocating a new one; any other object in that tag is replaced.
     */
    private Drawable createTagBackground(String borderColor, String backgroundColor) {
        GradientDrawable background;

        if (!(iconText.getTag() instanceof GradientDrawable)) {
            background = new GradientDrawable();
            background.setShape(GradientDrawable.RECTANGLE);
            background.setCornerRadius(DisplayUtil.dp2px(1.0F));
            iconText.setTag(background);
        } else {
            background = (GradientDrawable) iconText.getTag();
        }
        background.setStroke(1, ColorUtil.parseColor(borderColor, R.color.blue_in_news_list_card));
        // This 9 px radius is applied on every call and overrides the 1 dp radius set at creation.
        background.setCornerRadius(9.0F);
        if (TextUtils.isEmpty(backgroundColor)) {
            background.setColor(Color.TRANSPARENT);
        } else {
            background.setColor(ColorUtil.parseColor(backgroundColor, R.color.blue_in_news_list_card));
        }
        return background;
    }


    /**
     * Dispatches on the clicked view's id; any other id falls through with no action, which lets
     * subclasses handle their own views before or after calling this.
     */
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (v.getId() == R.id.btnToggle) {
            showFeedbackDialog(toggleButton.getRootView(), findViewById(R.id.btnToggle));

        } else if (v.getId() == R.id.thumb_up) {
            onThumbUpClick(v);
        } else if (v.getId() == R.id.write_comment) {
            openNewsPage("inputbox");
        } else if (v.getId() == R.id.weibo_bg) {
            openNewsPage("normal");
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private void showFeedbackDialog(View anchor, View view) {
        final FeedbackDialog feedbackDialog = new FeedbackDialog(getContext(), newsItem);
        // Once feedback is given, the card is removed from its list and then a statistics event is
        // submitted.
        feedbackDialog.setOnFeedbackListener(new FeedbackDialog.OnFeedbackListener() {
            @Override
            public void onFeedback(boolean isShare) {
                refreshAfterFeedback();

                new StatisticsEvent.StatisticsBuilder(28).page(17).cardType(1026)
                        .logMeta(newsItem.logMeta).submit();
            }
        });
        feedbackDialog.show(anchor, view);
    }

    /**
     * The dislike is recorded before the card is removed from the list context by docId.
     */
    private void refreshAfterFeedback() {
        UserManager.getInstance().addDislikedItem(newsItem);
        channelData.removeCard(this, newsItem.docId);
    }


    /**
     * The thumb view is redrawn from newsItem.thumbedUp after the toggle call, so it shows
     * whatever state that call leaves on the item.
     */
    private void onThumbUpClick(View view) {
        ThumbUpHelper.toggleThumbUp(getContext(), newsItem, 1026,
                "wenda", view, countText, 0, 0, 0, 0);
        ThumbUpHelper.updateThumbUpView(thumbUpText, newsItem.thumbedUp, 0,
                R.drawable.weibo_card_thmubup_h, R.drawable.weibo_card_thmubup_h,
                R.drawable.weibo_card_thmubup, R.drawable.weibo_card_thmubup);
        if (newsItem.thumbedUp) {
            thumbUpText.setText(thumbUpText.getText() + "\u5df2\u8d5e");
        } else {
            thumbUpText.setText(thumbUpText.getText() + "\u8d5e\u4e00\u4e2a");
        }

        // setCount writes the number first. If it leaves the label empty, "0" plus the suffix is
        // shown instead; otherwise the suffix is appended.
        ThumbUpHelper.setCount(countText, newsItem.upCount);
        String countStr = countText.getText().toString();
        if (TextUtils.isEmpty(countStr)) {
            countText.setText("0\u8d5e");
        } else {
            countText.setText(countStr + "\u8d5e");
        }
    }

    protected void openChannel() {
        // Does nothing unless the view lives in an Activity and the item has a channel; only the
        // channel's fromId is passed to the channel page.
        if (getContext() instanceof Activity && newsItem != null && newsItem.channel != null) {
            Activity activity = (Activity) getContext();
            ChannelInfo cInfo = new ChannelInfo();
            cInfo.fromId = newsItem.channel.fromId;
            ChannelPageActivity.launch(activity, cInfo, 1);
            new StatisticsEvent.StatisticsBuilder(300).page(17).fromId(newsItem.channel.fromId).source(newsItem.source)
                    .impressionId(newsItem.impressionId).logMeta(newsItem.logMeta).submit();
        }
    }

    protected void openNewsPage(String commendType) {
        // The statistics channel name is empty when this lookup returns null.
        ChannelInfo channelInfo = FollowManager.getInstance().getChannel(newsItem.channelId, "g181");
        String channelName = channelInfo != null ? channelInfo.name : "";
        // Only "normal" and "inputbox" are handled, and any other mode string does nothing. Both
        // branches cast a context to Activity, so the card needs an Activity context.
        switch (commendType) {
            case "normal":
                // The list's data source is stored on the application instance just before the
                // launch.
                HipuApplication.getInstance().mTempDataSource = channelData.getDataSource();

                NewsActivity.launchActivity((Activity) context, newsItem.docId, 0, 0, null, null, null, null,
                        null, BaseItem.SourceType.News, newsItem.displayType, 0);
                new StatisticsEvent.StatisticsBuilder(26).page(17).cardType(1026)
                        .channelName(channelName).docId(newsItem.docId)
                        .subPosition(newsItem.subPosition).position(newsItem.position)
                        .logMeta(newsItem.logMeta).submit();
                break;
            case "inputbox":
                Bundle bundle = new Bundle();
                // The value 1 under pop_write_comment_window goes to the news page together with
                // logMeta, which the normal branch passes as null.
                bundle.putInt("pop_write_comment_window", 1);
                NewsActivity.launchActivity((Activity) getContext(), newsItem.docId, 0, 0, null, null,
                        null, null, newsItem.logMeta,
                        BaseItem.SourceType.News, newsItem.displayType, 0, bundle);
                new StatisticsEvent.StatisticsBuilder(912).page(17)
                        .cardType(1026).actionSrc("inputbox").fromId(newsItem.channelId).channelName(channelName)
                        .docId(newsItem.docId).logMeta(newsItem.logMeta)
                        .submit();
                break;
        }
    }

    /**
     * Because the subscription is sticky, the last posted event is delivered on registration, so a
     * card attached after a thumb-up elsewhere still syncs. Only events with this item's docId are
     * applied, and the views are refreshed through bindInfo.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ThumbUpEvent e) {
        if (e != null && TextUtils.equals(e.getDocId(), newsItem.docId)) {
            newsItem.thumbedUp = e.isUp();
            newsItem.upCount = e.getUpCount();
            newsItem.thumbedDown = e.isDown();
            newsItem.downCount = e.getDownCount();
            bindInfo();
        }
    }

    private void setPicList() {
        // Shows one picture for one or two URLs and the first three for three or more. For
        // example, two URLs show only the first, five show the first three, and a null or empty
        // list clears the container.
        if (newsItem != null && newsItem.imageUrls != null && newsItem.imageUrls.size() >= 1) {
            if (newsItem.imageUrls.size() < 3) {
                picContainer.setData(newsItem.imageUrls.subList(0, 1));
            } else {
                picContainer.setData(newsItem.imageUrls.subList(0, 3));
            }
        } else {
            picContainer.setData(null);
        }
    }
}
