/*
 * Concrete joke card holder that inflates single_joke_v6 with a helper created under the name
 * "joke". It assigns the tag, top, UGC and summary containers before calling the base init
 * methods, and widens the item to screen width after its first layout. Each bind refreshes the
 * author strip, the summary and the tags. A tap on a tag opens a keyword channel for the tapped
 * word.
 */
package com.wellatro.news.ui.newslist.cardWidgets.joke;

import android.app.Activity;
import android.content.ContentValues;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.hipu.wellatro.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.data.JokeCard;
import com.wellatro.news.ui.newslist.newstructure.card.helper.JokeCardViewHelper;
import com.wellatro.news.ui.newslist.newstructure.channelpage.ChannelRouter;
import com.wellatro.nightmode.widget.YdRelativeLayout;

import unnamed.AnalyticsReporter;
import unnamed.AppContext;
import unnamed.DensityUtils;
import unnamed.EventTracker;

public class JokeCardViewHolder extends AbstractJokeCardViewHolder {

    /**
     * Starts at 41. Binds set 41 for "picture" cards and 12 for "news" cards with displayType 6.
     * Any other card keeps whatever value the holder last had.
     */
    public int cardLogId = 41;

    private static final String NAME = "joke";

    public JokeCardViewHolder(ViewGroup parent) {
        super(parent, R.layout.single_joke_v6, JokeCardViewHelper.createFrom(NAME));
        initWidgets();
    }

    public JokeCardViewHolder(View itemView, @Nullable JokeCardViewHelper actionHelper) {
        super(itemView, actionHelper);
        initWidgets();
    }

    /**
     * The containers must be assigned before initUgc and initSummary, because both return early
     * while their container is null.
     */
    private void initWidgets() {
        this.mTagContainer = this.findViewById(R.id.tag_container);
        mTopContainer = findViewById(R.id.top_container);
        this.mUgcContainer = findViewById(R.id.ugc_container);
        initUgc();
        mSummaryContainer = findViewById(R.id.summary_container);
        initSummary();
        // Removes itself on the first callback, so the width is forced to screen width only once.
        // The older removal method is used below API 16.
        itemView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    itemView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    itemView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }

                ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
                layoutParams.width = DensityUtils.getScreenWidth();
                itemView.setLayoutParams(layoutParams);
            }
        });
        mTagContainer = findViewById(R.id.tag_container);
    }

    private final View.OnClickListener mTagClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Editable cards ignore tag taps completely.
            if (card.isEditAble()) {
                return;
            }

            if (v instanceof TextView) {
                String tag = ((TextView) v).getText().toString();
                Channel channel = new Channel();
                channel.name = tag;

                if (getContext() instanceof Activity) {
                    Activity activity = (Activity) getContext();
                    if (activity instanceof HipuBaseAppCompatActivity) {
                        AnalyticsReporter.reportClickTag(tag, ((HipuBaseAppCompatActivity) activity).getPageEnumId(), 41);
                    }

                    // This changes cType on the bound card itself, so later taps and later readers
                    // see "tagged_joke" instead of "joke".
                    if ("joke".equals(card.cType)) {
                        card.cType = "tagged_joke";
                    }

                    ChannelRouter.launchKeywordChannel(activity, channel.name, channel, card.cType, "", "tag");
                }

                ContentValues values = new ContentValues();
                values.put("logmeta", card.log_meta);
                if (!TextUtils.isEmpty(card.impId)) {
                    values.put("impid", card.impId);
                }

                values.put("itemid", card.id);
                values.put("tag", tag);
                EventTracker.report(AppContext.get(), "clickJokeTag");
            }

        }
    };

    @Override
    public void onBindViewHolder(JokeCard data, ActionHelperRelatedData extraData) {
        super.onBindViewHolder(data, extraData);

        // Set after super binds, and only for these two content types.
        if ("picture".equals(data.cType)) {
            this.cardLogId = 41;
        } else if ("news".equals(data.cType) && data.displayType == 6) {
            this.cardLogId = 12;
        }

        // These run after super has stored the new card, because each of them reads card.
        updateUGC();
        updateSummary();
        updateTags(mTagClickListener);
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
}
