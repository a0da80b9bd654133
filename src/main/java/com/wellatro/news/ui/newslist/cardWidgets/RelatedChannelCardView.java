/*
 * Builds a card with a title, a fixed recommendation image and one tappable chip per related
 * channel. setItemData ignores anything that is not a RelatedChannelCard, then rebuilds the chips
 * from the card's mDataList and stores each chip's list index as its tag. A chip click reads the
 * bean at that index from the same card, reports the click along with the card title, and opens a
 * channel search through ChannelRouter.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.media.R;

import com.wellatro.customwidgets.layout.AutoLinearLayout;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.FeedUiController;
import com.wellatro.news.ui.newslist.data.RelatedChannelCard;
import com.wellatro.news.ui.newslist.newstructure.channelpage.ChannelRouter;
import com.wellatro.nightmode.widget.YdLinearLayout;
import com.wellatro.nightmode.widget.YdTextView;

import java.util.List;

import unnamed.DensityUtils;
import unnamed.Logger2;
import unnamed.ReportEvent;

public class RelatedChannelCardView extends YdLinearLayout implements FeedUiController.ISupportPaddingAdjustment {
    private final String TAG = "RelatedChannelCardView";

    /**
     * The same image URL is loaded for every card, whatever its data.
     */
    private final String URL = "http://img.example/get-image/recommend";
    private AutoLinearLayout mContentLayout;
    private TextView mTitle;
    private YdNetworkImageView mRecommendImage;
    private RelatedChannelCard mCard;

    public RelatedChannelCardView(Context context) {
        super(context);
        init(context);
    }

    public RelatedChannelCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RelatedChannelCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public RelatedChannelCardView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        init(context);
    }

    /**
     * Each constructor ends here, so the layout is inflated and the child views are found however
     * the view is created.
     */
    private void init(Context context) {
        FeedUiController.getInstance().inflateLayout(this);
        initWidgets();
    }

	@Override
	public int getLayoutResId() {
        return 2131559028;
    }

	private void initWidgets() {
        mContentLayout = (AutoLinearLayout) findViewById(2131362872);
        mTitle = (TextView) findViewById(R.id.title);
        mRecommendImage = (YdNetworkImageView) findViewById(2131365058);
    }

    @Override
    public void adjustCardViewPadding() {
        FeedUiController.getInstance().adjustCardViewPadding(this);
    }

    public void setItemData(Card card) {
        // A null card also fails the instanceof test and is ignored, which leaves the previous
        // content in place.
        if (!(card instanceof RelatedChannelCard)) {
            return;
        }
        Logger2.d(TAG, "init--data");
        mCard = (RelatedChannelCard) card;
        addChildToLine(mCard.mDataList, mContentLayout);
        mTitle.setText(mCard.title);
        mRecommendImage.setImageUrl(URL, 0, true);
    }

    private void addChildToLine(List<RelatedChannelCard.RelatedChannelBean> channelList, AutoLinearLayout layout) {
        if (layout == null) {
            return;
        }
        // Clears chips from an earlier bind so a rebind does not append to them. The list must not
        // be null, since its size is read directly.
        layout.removeAllViews();
        TextView child;
        LinearLayout.LayoutParams layoutParams;
        int size = channelList.size();
        for (int i = 0; i < size; i++) {
            child = new YdTextView(getContext());
            String keyword = (channelList.get(i)).getContent();
            // Inserts the keyword into string resource 2131821925 as its format argument.
            child.setText(getResources().getString(2131821925, keyword));
            child.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
            child.setBackgroundResource(2131233398);
            child.setPadding(DensityUtils.dpToPx(10), 0, DensityUtils.dpToPx(10), 0);
            child.setGravity(Gravity.CENTER);
            child.setTextColor(getResources().getColor(2131100544));
            layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            layout.addView(child);
            // Only chips after the first get a 10 dp left gap; with three channels, the first sits
            // flush and the second and third each start 10 dp after their neighbour.
            if (i != 0) {
                layoutParams.leftMargin = DensityUtils.dpToPx(10);
            }
            child.setLayoutParams(layoutParams);
            // The click listener uses this index tag to find the bean, so the tag must match the
            // chip's position in mDataList.
            child.setTag(i);
            child.setOnClickListener(mItemClickListener);
        }
    }

    /**
     * As a field initialiser, this runs before each constructor's init call, so addChildToLine
     * never attaches a null listener.
     */
    private final OnClickListener mItemClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            int position = (int) v.getTag();
            Channel channel = new Channel();
            // Reads mCard at click time, so after a rebind a chip's index refers to the newly
            // bound card's list, which addChildToLine has rebuilt to match.
            RelatedChannelCard.RelatedChannelBean res = mCard.mDataList.get(position);
            if (null != res) {
                // The channel's id and fromId both take the bean's channel id, and its name takes
                // the displayed keyword.
                channel.id = channel.fromId = res.getChannelId();
                channel.name = res.getContent();
                //report
                {
                    ContentValues values = new ContentValues();
                    values.put("title", mCard.title);

                    new ReportEvent.Builder(300)
                            .setPosition(17)
                            .setCardId(1021)
                            .setFromId(channel.fromId)
                            .setName(channel.name)
                            .setValues(values)
                            .setImpId(mCard.impId).report();
                }

                // The cast requires the view's context to be an Activity.
                ChannelRouter.searchChannel((Activity)getContext(), channel);
            }
        }
    };
}
