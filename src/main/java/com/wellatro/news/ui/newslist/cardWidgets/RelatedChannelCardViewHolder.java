/*
 * Shows a card that lists related channels as a row of tappable labels, with the card title and a
 * fixed recommendation image. onBindViewHolder stores the card and rebuilds the labels through
 * addChildToLine, which tags each label with its list index. The shared click listener reads that
 * tag back to find the bean in mCard.mDataList, so the labels and the list must stay in step. It
 * drops clicks within one second of the last accepted one, sends a report event, and opens the
 * chosen channel.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.app.Activity;
import android.content.ContentValues;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.media.R;

import com.wellatro.customwidgets.layout.AutoLinearLayout;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.data.RelatedChannelCard;
import com.wellatro.news.ui.newslist.newstructure.channelpage.ChannelRouter;
import com.wellatro.nightmode.widget.YdTextView;
import com.wellatro.terra.BaseViewHolder;

import java.util.List;

import unnamed.DensityUtils;
import unnamed.Logger2;
import unnamed.ReportEvent;

public class RelatedChannelCardViewHolder extends BaseViewHolder<RelatedChannelCard> {
    private String TAG = "RelatedChannelCardView";
    private RelatedChannelCard mCard;
    private AutoLinearLayout mContentLayout;
    private TextView mTitle;
    /**
     * Time in milliseconds of the last click that was acted on. It starts at 0, so the first click
     * always passes the one-second check.
     */
    private long lastSwtichTimestamp;
    private YdNetworkImageView mRecommendImage;
    private final String URL = "http://img.example/get-image/0FtSey3H1qy";

    public RelatedChannelCardViewHolder(ViewGroup parentView) {
        super(parentView, 2131559028);
        mContentLayout = (AutoLinearLayout) findViewById(2131362872);
        mTitle = (TextView) findViewById(R.id.title);
        mRecommendImage = (YdNetworkImageView) findViewById(2131365058);
    }

    /**
     * Clears the layout and adds one label per bean, with the bean's content formatted into a
     * string resource. A null layout returns before the list is read, but the list itself must not
     * be null. Example: three beans give three labels, and only the second and third get a 10dp
     * left margin, so the first sits flush.
     */
    private void addChildToLine(List<RelatedChannelCard.RelatedChannelBean> list, AutoLinearLayout autoLayout) {
        if (autoLayout == null) {
            return;
        }
        autoLayout.removeAllViews();
        int mDataList_size = list.size();
        TextView textView;
        String name;
        LinearLayout.LayoutParams lp;
        for (int i = 0; i < mDataList_size; i++) {
            textView = new YdTextView(getContext());
            name = list.get(i).getContent();
            Resources resource = getResources();
            String content = resource.getString(2131821925, name);
            textView.setText(content);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
            textView.setBackgroundResource(2131233398);
            textView.setPadding(DensityUtils.toPx(10), 0, DensityUtils.toPx(10), 0);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(getResources().getColor(2131100544));
            lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // The view is added with default params, and the params built here replace them a few
            // lines later, so the margin below still applies.
            autoLayout.addView(textView);
            if (i != 0) {
                lp.leftMargin = DensityUtils.toPx(10);
            }
            textView.setLayoutParams(lp);
            // The click listener reads this index back to look the bean up in mCard.mDataList.
            textView.setTag(i);
            textView.setOnClickListener(mItemClickListener);
        }
    }


    @Override
    public void onBindViewHolder(RelatedChannelCard item) {
        Logger2.d(TAG, "init--data");
        // The click listener reads mCard, so it is assigned before the labels are built and made
        // clickable.
        mCard = item;
        addChildToLine(item.mDataList, mContentLayout);
        mTitle.setText(((Card) mCard).title);

        mRecommendImage.setImageUrl(URL, 0, true);
    }

    private View.OnClickListener mItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            long currentTimestamp = System.currentTimeMillis();
            // Example: after an accepted click at 4200 ms, a click at 5000 ms differs by 800 and
            // is ignored. A click at 5300 ms differs by 1100 and goes through. Ignored clicks do
            // not move the timestamp.
            if (currentTimestamp - lastSwtichTimestamp <= 1000) {
                return;
            }
            lastSwtichTimestamp = currentTimestamp;
            // The tag is the Integer set in addChildToLine and is unboxed here.
            int index = (int) view.getTag();
            Channel channel = new Channel();
            RelatedChannelCard.RelatedChannelBean bean = mCard.mDataList.get(index);
            // A null bean is skipped, but the timestamp has already been updated, so the next
            // second of clicks is still ignored.
            if (bean != null) {
                channel.id = bean.getChannelId();
                channel.fromId = channel.id;
                channel.name = bean.getContent();
                ContentValues extra = new ContentValues();
                extra.put("title", ((Card) mCard).title);
                new ReportEvent.Builder(300).pageId(17).cardId(1021).channelFromId(channel.fromId)
                        .channelName(channel.name).extras(extra).impId(mCard.impId).send();
                // The holder's context is cast to Activity, so this needs the list to be hosted in
                // an Activity context.
                ChannelRouter.searchChannel((Activity) getContext(), channel);
            }
        }
    };
}
