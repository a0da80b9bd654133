/*
 * Renders a joke card that shows a grid of up to nine pictures, next to the top bar, UGC area,
 * comment summary and tags inherited from the joke card base. Binding fills those sections and
 * hands the card's image list to a JokeMultiPicContainer. Tapping a picture opens a slide viewer
 * at that index, guarded by a one-second debounce and a check that the activity is still alive.
 * Taps on the card body, comment area or top bar open the article, and tag taps open a keyword
 * channel. release() lets the owner recycle the grid's child views.
 */
package com.wellatro.news.ui.newslist.cardWidgets.joke;

import com.hipu.wellatro.R;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.wellatro.customwidgets.container.YdPicContainerBackUp;
import com.wellatro.news.data.Channel;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.content.SlideViewActivity;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.data.JokeCard;
import com.wellatro.news.ui.newslist.data.JokeImgItemInfo;
import com.wellatro.news.ui.newslist.newstructure.card.helper.JokeCardViewHelper;
import com.wellatro.news.ui.newslist.newstructure.channelpage.ChannelRouter;
import com.wellatro.news.widget.JokeMultiPicContainer;
import com.wellatro.nightmode.widget.YdRelativeLayout;

import java.util.List;

import unnamed.AnalyticsReporter;
import unnamed.AppContext;
import unnamed.ChannelManager;
import unnamed.EventTracker;
import unnamed.ReportEvent;

public class JokeMultiPicCardViewHolder extends AbstractJokeCardViewHolder {

    private static final String TAG = "JokeMulitPic";
    private static final String NAME = "joke";
    private JokeMultiPicContainer jokePicContainer;
    private final int pageId = 17;

    /**
     * Time of the last picture tap in milliseconds, kept per holder. It starts at 0, so the first
     * tap is never treated as fast.
     */
    private long sLastClickTime;
    private static final int MIN_CLICK_DELAY_TIME = 1000;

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
                    if (act instanceof HipuBaseAppCompatActivity) {
                        AnalyticsReporter.reportTagClick(tag, ((HipuBaseAppCompatActivity) act).getPageEnumId(), 41);
                    }
                    // A card of type joke is switched to tagged_joke on the card object itself
                    // before routing. The change therefore persists for later clicks and for any
                    // other code that reads cType.
                    if ("joke".equals(card.cType)) {
                        card.cType = "tagged_joke";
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
                EventTracker.track(AppContext.getInstance(), "clickJokeTag");
            }
        }
    };

    public JokeMultiPicCardViewHolder(ViewGroup parent) {
        super(parent, R.layout.joke_view_card_multi_pic, JokeCardViewHelper.createFrom(NAME));
        initWidgets();
    }

    public JokeMultiPicCardViewHolder(View itemView, @Nullable JokeCardViewHelper helper) {
        super(itemView, helper);
        initWidgets();
    }

    /**
     * Passes at most nine images to the grid. A list of 9 or fewer entries goes in whole, while 10
     * or more is cut by subList to the first nine, so 12 images show indices 0 to 8. A null card
     * or a null image list clears the grid by passing null.
     */
    private void fillPicData() {
        if (card != null && card.jokeImgItemInfos != null) {
            if (card.jokeImgItemInfos.size() < 10) {
                jokePicContainer.setData(card.jokeImgItemInfos);
            } else {
                jokePicContainer.setData(card.jokeImgItemInfos.subList(0, 9));
            }
        } else {
            jokePicContainer.setData(null);
        }
    }

    /**
     * Looks up the inherited section containers and initialises the UGC and summary parts before
     * any bind. The hot flag from the base holder is always hidden for this card type.
     */
    private void initWidgets() {
        jokePicContainer = (JokeMultiPicContainer) findViewById(R.id.joke_pic_container);
        mUgcContainer = (ConstraintLayout) findViewById(R.id.ugc_layout); //ugc
        initUgc();
        mSummaryContainer = (YdRelativeLayout) findViewById(R.id.comment_layout); //评论层
        initSummary();
        mTagContainer = (ViewGroup) findViewById(R.id.tag_layout);  //标签层
        mTopContainer = (RelativeLayout) findViewById(R.id.top_layout);  //顶部栏
        mHotFlag.setVisibility(View.GONE);

        // A tap on the inner layout opens the article and reports the open, unless the card is in
        // edit mode.
        findViewById(R.id.layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (card.isEditAble()) {
                    return;
                }
                if (v.getId() == R.id.comment_layout || v.getId() == R.id.comment_count || v.getId() == R.id.top_layout || v.getId() == R.id.layout) {
                    actionHelper.openDoc(card);
                    actionHelper.reportOpenDoc(card);
                } else {
                    //非点击按钮，如点击卡片空白区域等
                    actionHelper.openDoc(card);
                    actionHelper.reportOpenDoc(card);
                }
            }
        });
        itemView.setOnClickListener(this);
        // The tapped child's index is used to read card.imageUrls, so that list needs at least as
        // many entries as there are pictures shown in the grid.
        jokePicContainer.setOnChildClickListener(new YdPicContainerBackUp.OnChildClickListener<JokeImgItemInfo, JokeMultiPicItemView>() {
            @Override
            public void onChildViewClick(Context context, JokeMultiPicItemView childView, int index, List<JokeImgItemInfo> infos) {
                // Skips launching when the host is not an Activity or is already finishing, then
                // drops taps that arrive within a second of the previous one.
                if (!(getContext() instanceof Activity) || ((Activity) getContext()).isFinishing()) {
                    return;
                }
                if (isFastClick()) {
                    return;
                }
                YdNetworkImageView itemImageView = childView.getItemImageView();
                SlideViewActivity.launchActivity(getContext(), card.imageUrls.get(index), card, index, itemImageView, 0, 17);

                // The current channel id is resolved through ChannelManager from channelFromId and
                // is sent as an empty string when no channel matches.
                Channel channel = ChannelManager.getInstance().getChannelById(card.channelFromId);
                String currChannelId = channel != null ? channel.id : "";

                ContentValues paramsValues = new ContentValues();
                // The card's displayType goes along as the dtype extra in the report.
                paramsValues.put("dtype", String.valueOf(card.displayType));
                new ReportEvent.Builder(3121).setPageId(17).setCategory(41).setItemId(card.id)
                        .setChannelFromId(card.channelFromId).setChannelId(currChannelId).setExtras(paramsValues).setImpId(card.impId).report();
            }
        });
    }

    /**
     * Records the time of every tap, including rejected ones. For example, taps at 5000 ms, 5600
     * ms and 6200 ms return false, true and true, because each 600 ms gap is under
     * MIN_CLICK_DELAY_TIME of 1000. A following tap at 7300 ms returns false again.
     */
    private boolean isFastClick() {
        long nowTime = System.currentTimeMillis();
        boolean isFastClick = (nowTime - sLastClickTime < MIN_CLICK_DELAY_TIME);
        sLastClickTime = nowTime;
        return isFastClick;
    }

    /**
     * Edit mode swallows all clicks. The listed ids open and report the article, and any other
     * view id falls through to the base joke card handling.
     */
    @Override
    public void onClick(View v) {
        if (card.isEditAble()) {
            return;
        }
        if (v.getId() == R.id.comment_layout || v.getId() == R.id.comment_count || v.getId() == R.id.top_layout || v.getId() == R.id.layout) {
            actionHelper.openDoc(card);
            actionHelper.reportOpenDoc(card);
        } else {
            //非点击按钮，如点击卡片空白区域等
            super.onClick(v);
        }
    }

    @Override
    public void afterCommentClick() {
    }

    @Override
    public void afterShareClick() {
    }

    @Override
    public void afterThumbUpClick() {
    }

    /**
     * Does nothing if the grid view was never found; otherwise the container recycles its child
     * views.
     */
    public void release() {
        if (jokePicContainer != null) {
            jokePicContainer.recycleChildViews();
        }
    }

    /**
     * fillPicData reads the card field rather than this parameter, so it runs after the base bind.
     */
    @Override
    public void onBindViewHolder(JokeCard card, ActionHelperRelatedData relatedData) {
        super.onBindViewHolder(card, relatedData);
        updateSummary();
        updateTags(mTagClickListener);
        updateUGC();
        fillPicData();
    }
}
