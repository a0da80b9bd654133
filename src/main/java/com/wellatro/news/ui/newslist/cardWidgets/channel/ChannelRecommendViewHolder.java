/*
 * Binds a channel-recommendation card inside a recycler-style view holder and opens the channel on
 * tap. The constructor inflates the shared card layout and finds all child views once, so the
 * fields are final. showItemData lays out the title, the bottom panel and one of three image
 * styles from card.cardStyle. onClick reports the click, settles the channel id and either
 * launches a plugin or opens the normal channel page. Both methods read the base class's card
 * field, which must be bound before either runs.
 */
package com.wellatro.news.ui.newslist.cardWidgets.channel;

import com.wellatro.news.R;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.wellatro.news.data.Channel;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.image.YdRatioImageView;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.bottompanel.IBottomPanelView;
import com.wellatro.news.ui.newslist.cardWidgets.customwidgets.ReadStateTitleView;
import com.wellatro.news.ui.newslist.data.ChannelRecommendCard;
import com.wellatro.news.ui.newslist.newstructure.card.helper.CommonNewsCardViewHelper;
import com.wellatro.news.ui.newslist.newstructure.channelpage.ChannelRouter;

import unnamed.AnalyticsReporter;
import unnamed.ChannelManager;
import unnamed.ChannelSettings;
import unnamed.FontSizeManager;
import unnamed.PageEnumProvider;
import unnamed.PluginLauncher;
import unnamed.PluginParams;

/**
 * CommonNewsCardViewHelper supplies the actionHelper that the bottom panel receives in
 * showItemData.
 */
public class ChannelRecommendViewHolder extends NewsBaseViewHolder<ChannelRecommendCard, CommonNewsCardViewHelper<ChannelRecommendCard>> {
    private final YdRatioImageView[] multiImage = new YdRatioImageView[3];
    private final ReadStateTitleView titleView;
    private final View multiImageArea;
    private final YdNetworkImageView smallImage;
    private final View bottomImageArea;
    private final YdRatioImageView largeImage;
    private final IBottomPanelView<ChannelRecommendCard> bottomPanelView;

    public ChannelRecommendViewHolder(ViewGroup parent) {
        // Uses the same layout resource as ChannelRecommendCardView, so the view ids looked up
        // below match that class.
        super(parent, R.layout.channel_recommend_card_layout, new CommonNewsCardViewHelper<>());
         titleView = (ReadStateTitleView) findViewById(R.id.textViewTitle);
         multiImageArea = findViewById(R.id.llMultiImageReference);
         smallImage = (YdNetworkImageView) findViewById(R.id.imgRtSmall);
         bottomImageArea = findViewById(R.id.rlBottomImage);
         largeImage = (YdRatioImageView) findViewById(R.id.ycIvBtm);
        multiImage[0] = (YdRatioImageView) findViewById(R.id.imgLtMulti1);
        multiImage[1] = (YdRatioImageView) findViewById(R.id.imgLtMulti2);
        multiImage[2] = (YdRatioImageView) findViewById(R.id.imgLtMulti3);
        // The bottom panel view is cast to the generic interface so it can take this card type
        // directly.
        bottomPanelView = (IBottomPanelView<ChannelRecommendCard>) findViewById(R.id.layoutBottomPanel);

        // The minimum height matches the height that showItemData assigns to the small image.
        View smallRightImageParent = findViewById(R.id.rt_small_parent);
        smallRightImageParent.setMinimumHeight(mSingleRightPicHeight);
    }

    @Override
    public void onClick(View v) {
        // Defaults to 0 unless the context is a PageEnumProvider.
        int pageEnumId = 0;
        Context context = getContext();
        if(context instanceof PageEnumProvider){
            PageEnumProvider enumProvider = (PageEnumProvider)context;
            pageEnumId = enumProvider.getPageEnumId();
        }
        ContentValues contentValues = new ContentValues();
        contentValues.put("cardStyle", card.cardStyle);
        AnalyticsReporter.reportCardClick(pageEnumId, 73, card.channel, card, null, null, contentValues);
        ChannelSettings.saveForceDocId(card.forceDocId);

        // A differing fromId replaces the id on the card's Channel object itself. For example, id
        // "x" with fromId "y" leaves id "y" for the rest of this click and for later ones.
        if (!TextUtils.equals(card.channel.fromId, card.channel.id)) {
            card.channel.id = card.channel.fromId;
        }

        // If the channel is subscribed, the id of the local channel with the same name wins. With
        // no name match the id from the step above stays.
        if(ChannelManager.getInstance().isSubscribed(card.channel)){
            Channel ch = ChannelManager.getInstance().getChannelByName(card.channel.name);
            if(ch!=null){
                card.channel.id = ch.id;
            }
        }
        // The resolved id is persisted before any launch happens.
        ChannelSettings.saveChannelId(card.channel.id);
        if( card.channel!=null && "plugin".equals(card.channel.type)) {
            // Without an Activity context a plugin channel is not launched at all.
            if(getContext() instanceof Activity){
                Activity activity = (Activity)getContext();
                PluginParams p = new PluginParams();
                p.sourceType = 17;
                p.channelFromId = card.channelFromId;
                p.channelId = card.channelId;
                p.source = "tv_recommend_card";
                //launch plugin
                if(!TextUtils.isEmpty(card.tvName)) {
                    p.actionCode = 120;
                    PluginLauncher.launchWithName(activity, p,card.tvName);
                } else {
                    p.actionCode = 121;
                    PluginLauncher.launch(activity, p);
                }
            }
        } else {
            // Every non-plugin channel opens through ChannelRouter with an empty string argument.
            ChannelRouter.launchNormalChannel((Activity)getContext(), card.channel,"");
        }
    }

    @Override
    public void showItemData() {
        // The bottom panel is bound only inside the non-empty-title branch, so a card without a
        // title leaves the panel as an earlier bind left it.
        if(!TextUtils.isEmpty(card.title)){
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(card.title);
            titleView.setTextSize(FontSizeManager.getFontSize());
            titleView.getPaint().setFakeBoldText(false);
            bottomPanelView.onBindData(card,true);
            bottomPanelView.onBindActionHelper(actionHelper,actionHelper);
        } else {
            titleView.setVisibility(View.GONE);
        }

        // The small style hides the bottom image block and gives the right image fixed dimensions.
        if ("picture_1_small".equals(card.cardStyle)) {
            //单图小图
            bottomImageArea.setVisibility(View.GONE);
            smallImage.setVisibility(View.VISIBLE);
            // The final flag is true only for URLs beginning with "http:".
            smallImage.setImageUrl(card.imageUrls.get(0), 3, card.imageUrls.get(0).startsWith("http:"));
            // The cast requires smallImage to sit inside a LinearLayout.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) smallImage.getLayoutParams();
            params.width = mSingleRightPicWidth;
            params.height = mSingleRightPicHeight;
            smallImage.setLayoutParams(params);
        } else {
            smallImage.setVisibility(View.GONE);
            bottomImageArea.setVisibility(View.VISIBLE);

            // Any other style keeps the bottom area visible without changing the large or multi
            // image visibility.
            if ("picture_1".equals(card.cardStyle)) {
                //单图大图
                multiImageArea.setVisibility(View.GONE);
                largeImage.setVisibility(View.VISIBLE);
                largeImage.setImageUrl(card.imageUrls.get(0), 1, card.imageUrls.get(0).startsWith("http:"));
            } else if ("picture_3".equals(card.cardStyle)) {
                //多图
                largeImage.setVisibility(View.GONE);
                multiImageArea.setVisibility(View.VISIBLE);
                // Indexes imageUrls 0 to 2, so picture_3 needs three URLs.
                for (int i = 0; i < multiImage.length; i++) {
                    multiImage[i].setVisibility(View.VISIBLE);
                    multiImage[i].setImageUrl(card.imageUrls.get(i), 3, card.imageUrls.get(i).startsWith("http:"));
                }
            }
        }

    }
}
