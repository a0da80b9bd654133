/*
 * Renders a feed card that recommends a channel and opens that channel when tapped. initWidgets
 * looks up the child views, skipping the work when mbViewInited is already true. setItemData keeps
 * the ChannelRecommendCard in mCardData before handing the item to the base class. showItemData
 * reads mCardData to pick one of three image layouts from cardStyle. onClick reports the click,
 * settles which channel id to store and open, and then either starts a plugin or routes to the
 * normal channel page, so both methods depend on setItemData having stored a non-null card.
 */
package com.wellatro.news.ui.newslist.cardWidgets.channel;

import com.wellatro.news.R;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.ListViewItemData;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.image.YdRatioImageView;
import com.wellatro.news.ui.newslist.FeedUiController;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseCardView;
import com.wellatro.news.ui.newslist.data.ChannelRecommendCard;
import com.wellatro.news.ui.newslist.newstructure.channelpage.ChannelRouter;

import unnamed.AnalyticsReporter;
import unnamed.ChannelManager;
import unnamed.ChannelSettings;
import unnamed.FontSizeManager;
import unnamed.PageEnumProvider;
import unnamed.PluginLauncher;
import unnamed.PluginParams;

/**
 * Padding adjustment is handed to the shared FeedUiController instance rather than computed here.
 */
public class ChannelRecommendCardView extends NewsBaseCardView implements FeedUiController.ISupportPaddingAdjustment {
    @Override
    public int getLayoutResId() {
        return R.layout.channel_recommend_card_layout;
    }


    private TextView title;
    private View multiImageArea;
    private YdRatioImageView largeImage;
    /**
     * The array has three fixed slots, one per multi-image view. showItemData loops over its
     * length, so a picture_3 card needs at least three image URLs.
     */
    private final YdRatioImageView[] multiImage = new YdRatioImageView[3];
    private YdNetworkImageView smallImage;
    private View bottomImageArea;
    /**
     * Set by setItemData. onClick and showItemData read and modify it without a null check.
     */
    private ChannelRecommendCard mCardData;

    public ChannelRecommendCardView(final Context context) {
        this(context, null);
    }

    public ChannelRecommendCardView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public ChannelRecommendCardView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void adjustCardViewPadding() {
        FeedUiController.getInstance().adjustCardViewPadding(this);
    }

    @Override
    public void initWidgets() {
        if (mbViewInited) {
            return;
        }
        // middleDivider is declared in the base class; showItemData toggles it per item.
        middleDivider = this.findViewById(R.id.divider1);
        title = ((TextView) this.findViewById(R.id.textViewTitle));

        multiImageArea = findViewById(R.id.llMultiImageReference);

        smallImage = (YdNetworkImageView)findViewById(R.id.imgRtSmall);

        bottomImageArea = findViewById(R.id.rlBottomImage);

        largeImage = (YdRatioImageView) findViewById(R.id.ycIvBtm);
        multiImage[0] = (YdRatioImageView) findViewById(R.id.imgLtMulti1);
        multiImage[1] = (YdRatioImageView) findViewById(R.id.imgLtMulti2);
        multiImage[2] = (YdRatioImageView) findViewById(R.id.imgLtMulti3);

        // Giving the small-image container a minimum height of mSingleRightPicHeight matches the
        // height that showItemData later gives the small image itself.
        View smallRightImageParent = findViewById(R.id.rt_small_parent);
        smallRightImageParent.setMinimumHeight(mSingleRightPicHeight);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }

        // Stays 0 when the hosting context does not implement PageEnumProvider.
        int pageEnumId = 0;
        Context context = getContext();
        if(context instanceof PageEnumProvider){
            PageEnumProvider enumProvider = (PageEnumProvider)context;
            pageEnumId = enumProvider.getPageEnumId();
        }
        // cardStyle goes into the click report so each layout variant can be told apart.
        ContentValues contentValues = new ContentValues();
        contentValues.put("cardStyle", mCardData.cardStyle);
        AnalyticsReporter.reportCardClick(pageEnumId, 73, mCardData.channel, mCardData, null, null, contentValues);
        ChannelSettings.saveForceDocId(mCardData.forceDocId);

        // When fromId differs from id, id is overwritten with fromId. For example, id "b" with
        // fromId "a" becomes id "a". This changes the card's own Channel object, so later clicks
        // see the changed id.
        if (!TextUtils.equals(mCardData.channel.fromId, mCardData.channel.id)) {
            mCardData.channel.id = mCardData.channel.fromId;
        }

        // For a subscribed channel, the id of the local channel with the same name replaces it. If
        // no name matches, the fromId-based id is kept.
        if(ChannelManager.getInstance().isSubscribed(mCardData.channel)){
            Channel ch = ChannelManager.getInstance().getChannelByName(mCardData.channel.name);
            if(ch!=null){
                mCardData.channel.id = ch.id;
            }
        }
        // The id stored here is the one resolved above, and it is saved before either launch path
        // runs.
        ChannelSettings.saveChannelId(mCardData.channel.id);
        if(mCardData.channel!=null && "plugin".equals(mCardData.channel.type)) {
            // Plugin channels are launched only from an Activity context. From any other context
            // the click ends after the settings are saved.
            if(getContext() instanceof Activity){
                Activity activity = (Activity)getContext();
                PluginParams p = new PluginParams();
                p.sourceType = 17;
                p.channelFromId = mCardData.channelFromId;
                p.channelId = mCardData.channelId;
                p.source = "tv_recommend_card";
                //launch plugin
                if(!TextUtils.isEmpty(mCardData.tvName)) {
                    p.actionCode = 120;
                    PluginLauncher.launchWithName(activity, p, mCardData.tvName);
                } else {
                    p.actionCode = 121;
                    PluginLauncher.launch(activity, p);
                }
            }
        } else {
            // Non-plugin channels go to the normal channel page, which casts the context to
            // Activity with an empty extra argument.
            ChannelRouter.launchNormalChannel((Activity)getContext(), mCardData.channel,"");
        }
    }

    @Override
    public void setItemData(ListViewItemData itemData, boolean isReloadUI, int loadSource) {
        // A null card returns before super.setItemData, so the base class never receives this
        // item.
        mCardData = (ChannelRecommendCard)itemData.card;
        if(mCardData == null) {
            return;
        }

        super.setItemData(itemData, isReloadUI, loadSource);
    }

    @Override
    public void showItemData() {
        // INVISIBLE rather than GONE keeps the divider's space in the layout.
        if(mItemData.hideDivider) {
            middleDivider.setVisibility(View.INVISIBLE);
        } else {
            middleDivider.setVisibility(View.VISIBLE);
        }
        // An empty title collapses the view. Otherwise font size and non-bold paint are applied on
        // every bind, so a recycled view picks up the current setting.
        if(!TextUtils.isEmpty(mCardData.title)){
            title.setVisibility(View.VISIBLE);
            title.setText(mCardData.title);
            title.setTextSize(FontSizeManager.getFontSize());
            title.getPaint().setFakeBoldText(false);
        } else {
            title.setVisibility(View.GONE);
        }

        // The small style hides the whole bottom image area and shows only the right-hand image,
        // sized to mSingleRightPicWidth by mSingleRightPicHeight.
        if ("picture_1_small".equals(mCardData.cardStyle)) {
            //单图小图
            bottomImageArea.setVisibility(View.GONE);
            smallImage.setVisibility(View.VISIBLE);
            // The last argument is true exactly when the URL starts with "http:".
            smallImage.setImageUrl(mCardData.imageUrls.get(0), 3, mCardData.imageUrls.get(0).startsWith("http:"));
            // The cast requires the small image's parent to be a LinearLayout.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) smallImage.getLayoutParams();
            params.width = mSingleRightPicWidth;
            params.height = mSingleRightPicHeight;
            smallImage.setLayoutParams(params);
        } else {
            smallImage.setVisibility(View.GONE);
            bottomImageArea.setVisibility(View.VISIBLE);

            // Styles other than picture_1 and picture_3 show the bottom area but leave the large
            // and multi views as an earlier bind left them.
            if ("picture_1".equals(mCardData.cardStyle)) {
                //单图大图
                multiImageArea.setVisibility(View.GONE);
                largeImage.setVisibility(View.VISIBLE);
                largeImage.setImageUrl(mCardData.imageUrls.get(0), 1, mCardData.imageUrls.get(0).startsWith("http:"));
            } else if ("picture_3".equals(mCardData.cardStyle)) {
                //多图
                largeImage.setVisibility(View.GONE);
                multiImageArea.setVisibility(View.VISIBLE);
                for (int i = 0; i < multiImage.length; i++) {
                    multiImage[i].setVisibility(View.VISIBLE);
                    multiImage[i].setImageUrl(mCardData.imageUrls.get(i), 3, mCardData.imageUrls.get(i).startsWith("http:"));
                }
            }
        }

        // The bottom panel is filled after the images on every bind.
        setBottomPanelData();
    }

}
