/*
 * Renders a feed card that recommends a channel, with an optional title, one large or three small
 * images, the channel name and its book count. setItemData accepts the item only when its data is
 * a ChannelRecommendCard, then hands off to the base class. bindViews looks up the children and
 * bindData fills them from cardData. A tap on the toggle button opens the feedback menu. Other
 * taps close an open delete popup, or, when none is showing, report the click and open the
 * channel: on the home screen if subscribed, in a content list otherwise.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdRatioImageView;
import com.wellatro.news.ui.lists.ContentListActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;

import unnamed.ActionReporter;
import unnamed.Channel;
import unnamed.ChannelRecommendCard;
import unnamed.ListItem;
import unnamed.NewsListHost;
import unnamed.UserManager;
import unnamed.ValueSupplier;

public class ChannelRecommendCardView extends NewsBaseCardView implements OnClickListener {
    private ChannelRecommendCard cardData;
    private TextView channelNameView;
    private TextView bookCountView;
    private YdRatioImageView largeImage;
    private View multiImageView;
    /**
     * Three slots match the three-image row, and bindData uses the same index for the slots and
     * the image URLs.
     */
    private YdRatioImageView[] smallImages = new YdRatioImageView[3];
    private TextView titleView5;

    public ChannelRecommendCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    @TargetApi(11)
    public ChannelRecommendCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public ChannelRecommendCardView(Context context) {
        this(context, null);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.card_channel_recommend, this);
    }

    @Override
    public void setItemData(NewsListHost newsList, ListItem itemData, boolean itemFlowInSection, int position) {
        // With null card data the base call is skipped, so cardData becomes null and the views
        // keep what an earlier bind drew.
        this.cardData = (ChannelRecommendCard) itemData.data;
        if (this.cardData != null) {
            super.setItemData(newsList, itemData, itemFlowInSection, position);
        }
    }

    @Override
    protected void bindViews() {
        // middleDivider and toggleButton are inherited fields and are assigned here.
        this.middleDivider = findViewById(R.id.middleDivider);
        this.titleView5 = (TextView) findViewById(R.id.news_title);
        this.multiImageView = findViewById(R.id.multi_image);
        this.largeImage = (YdRatioImageView) findViewById(R.id.large_image);
        this.smallImages[0] = (YdRatioImageView) findViewById(R.id.news_img1);
        this.smallImages[1] = (YdRatioImageView) findViewById(R.id.news_img2);
        this.smallImages[2] = (YdRatioImageView) findViewById(R.id.news_img3);
        this.channelNameView = (TextView) findViewById(R.id.channel_name);
        this.bookCountView = (TextView) findViewById(R.id.book_count);
        this.toggleButton = findViewById(R.id.btnToggle);
        // Toggle clicks come back to onClick, which tells them apart by view id.
        this.toggleButton.setOnClickListener(this);
    }

    @Override
    protected void bindData() {
        if (this.itemDataHolder.hideDivider) {
            // INVISIBLE keeps the divider's space in the layout, unlike GONE.
            this.middleDivider.setVisibility(View.INVISIBLE);
        } else {
            this.middleDivider.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(this.cardData.title)) {
            this.titleView5.setVisibility(View.GONE);
        } else {
            this.titleView5.setVisibility(View.VISIBLE);
            this.titleView5.setText(this.cardData.title);
            // The text size is reapplied on each bind from the application-wide setting.
            this.titleView5.setTextSize(HipuApplication.getInstance().getTitleTextSize());
        }
        // One image shows the large layout, three images the multi-image row
        if (this.cardData.images.size() == 1) {
            this.multiImageView.setVisibility(View.GONE);
            this.largeImage.setVisibility(View.VISIBLE);
            this.largeImage.setImageUrl(this.cardData.images.get(0), 1, false);
        } else if (this.cardData.images.size() == 3) {
            this.largeImage.setVisibility(View.GONE);
            this.multiImageView.setVisibility(View.VISIBLE);
            for (int i = 0; i < this.smallImages.length; i++) {
                this.smallImages[i].setVisibility(View.VISIBLE);
                if (this.cardData.images.get(i).startsWith("http:")) {
                    this.smallImages[i].setImageUrl(this.cardData.images.get(i), 3, true);
                } else {
                    this.smallImages[i].setImageUrl(this.cardData.images.get(i), 3, false);
                }
            }
        }
        // TextUtils.isEmpty treats null and "" alike, so a missing name or book count hides its
        // view.
        if (TextUtils.isEmpty(this.cardData.channel.name)) {
            this.channelNameView.setVisibility(View.GONE);
        } else {
            this.channelNameView.setVisibility(View.VISIBLE);
            this.channelNameView.setText(this.cardData.channel.name);
        }
        if (TextUtils.isEmpty(this.cardData.channel.bookCount)) {
            this.bookCountView.setVisibility(View.GONE);
        } else {
            this.bookCountView.setVisibility(View.VISIBLE);
            this.bookCountView.setText(this.cardData.channel.bookCount);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnToggle) {
            showFeedbackMenu(this.toggleButton.getRootView(), findViewById(R.id.btnToggle));
        } else if (this.deletePopup == null || !this.deletePopup.isShowing()) {
            // pageType stays 0 unless the hosting context is a ValueSupplier.
            int pageType = 0;
            Context c = getContext();
            if (c instanceof ValueSupplier) {
                pageType = ((ValueSupplier) c).getValue();
            }
            ActionReporter.reportFeedImpression(pageType, 73, this.cardData.channel, this.cardData, null, null, null);
            // The clicked card id is stored on the application before either navigation branch
            // runs.
            HipuApplication.getInstance().lastClickedCardId = this.cardData.id;
            if (UserManager.getInstance().getChannelManager().isSubscribed(this.cardData.channel)) {
                // Use the id of the locally subscribed copy of the channel
                Channel channel = UserManager.getInstance().getChannelManager().getChannel(this.cardData.channel.name);
                if (channel != null) {
                    // This overwrites the card's own channel id, so later taps and the stored
                    // lastClickedChannelId use the local id.
                    this.cardData.channel.id = channel.id;
                }
                // In a non-Activity context the tap returns after reporting, without opening
                // anything or recording the channel id.
                if (getContext() instanceof Activity) {
                    HipuApplication.getInstance().lastClickedChannelId = this.cardData.channel.id;
                    NavibarHomeActivity.launchWithFlags((Activity) getContext(), this.cardData.channel.id, false, false, false, true);
                    return;
                }
                return;
            } else if (getContext() instanceof Activity) {
                HipuApplication.getInstance().lastClickedChannelId = this.cardData.channel.id;
                ContentListActivity.openChannel((Activity) getContext(), this.cardData.channel, 0);
                return;
            } else {
                return;
            }
        } else {
            dismissDeletePopup();
        }
    }
}
