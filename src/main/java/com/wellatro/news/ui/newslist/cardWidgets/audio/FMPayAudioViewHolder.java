/*
 * Shows an FMPayAudioCard as a row with a cover image, title, brief info, price and a rating of up
 * to five stars built from the card's integer score. Tapping the background sends a report event
 * and opens the album detail page. onBindViewHolder stores the card and the related data in
 * fields. showItemData, updateStarGroup and onClick all read those fields, so a bind must happen
 * before a click is handled.
 */
package com.wellatro.news.ui.newslist.cardWidgets.audio;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.report.MediaReportElement;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.data.FMPayAudioCard;
import com.wellatro.news.ui.newslist.newstructure.xima.XimaRouterActivity;
import com.wellatro.nightmode.widget.YdLinearLayout;
import com.wellatro.nightmode.widget.YdRelativeLayout;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.CardViewHolder;
import unnamed.FocusCardSwitch;
import unnamed.MediaReportFactory;
import unnamed.PageEnumProvider;
import unnamed.ReportEvent;
import unnamed.ThemeManager;

/**
 * 喜马拉雅FM中的收费内容
 */
public class FMPayAudioViewHolder extends CardViewHolder<FMPayAudioCard, ActionHelperRelatedData> implements View.OnClickListener {

    private YdRelativeLayout background;
    private YdNetworkImageView imgCover;
    private YdTextView title;
    private YdTextView subTitle;
    private YdTextView redPrice;
    private FMPayAudioCard mFMPayAudioCard;

    private YdLinearLayout mStarGroup;
    private ImageView star1,star2,star3,star4,star5;
    private YdTextView score;

    /**
     * Related data from the latest bind; onClick passes its refreshData into the report element
     * handed to the album page.
     */
    private ActionHelperRelatedData relatedData;

    public FMPayAudioViewHolder(ViewGroup parent) {
        super(parent, 2131558799);
        initWidget();
    }

    private void initWidget() {
        background = (YdRelativeLayout) findViewById(2131363383);
        imgCover = (YdNetworkImageView) findViewById(2131363385);
        title = (YdTextView) findViewById(2131363402);
        subTitle = (YdTextView) findViewById(2131363384);
        redPrice = (YdTextView) findViewById(2131363389);

        mStarGroup = (YdLinearLayout) findViewById(2131363400);
        star1 = (ImageView) findViewById(2131363395);
        star2 = (ImageView) findViewById(2131363396);
        star3 = (ImageView) findViewById(2131363397);
        star4 = (ImageView) findViewById(2131363398);
        star5 = (ImageView) findViewById(2131363399);
        score = (YdTextView) findViewById(2131363392);

        // Only the background gets this listener, which is why onClick tests the clicked view
        // against the background's id.
        background.setOnClickListener(this);
    }

    /**
     * Maps a 1-based position to one of the five star views. Any index outside 1..5 returns null,
     * and the callers in updateStarGroup skip it.
     */
    private ImageView selectStarWithIndex(int index){
        switch (index) {
            case 1: return star1;
            case 2: return star2;
            case 3: return star3;
            case 4: return star4;
            case 5: return star5;
            default: break;
        }
        return null;
    }

    /**
     * 十位为整星数（0-5），个位（0-9）非零时再显示半星，其余为空星；
     * 超出范围时隐藏星级和分数
     */
    @SuppressWarnings("unchecked")
    private void updateStarGroup() {
        int dotScore = mFMPayAudioCard.score;

        int integerScore;
        int decimalScore;

        // The score holds one decimal place as a whole number, so 37 gives integerScore 3 and
        // decimalScore 7 and is shown as "3.7". A score of -5 gives 0 and -5 and is hidden by the
        // second check.
        integerScore = dotScore / 10;
        decimalScore = dotScore % 10;

        // Any score of 60 or more needs more than five whole stars, so both rating views are
        // hidden; 59 still shows as "5.9".
        if (integerScore > 5 || integerScore < 0) {
            mStarGroup.setVisibility(View.GONE);
            score.setVisibility(View.GONE);
            return;
        }
        if (decimalScore < 0 || decimalScore >9) {
            mStarGroup.setVisibility(View.GONE);
            score.setVisibility(View.GONE);
            return ;
        }
        // Both views are made visible again because a recycled holder may have hidden them for an
        // earlier card.
        mStarGroup.setVisibility(View.VISIBLE);
        score.setVisibility(View.VISIBLE);
        score.setText(integerScore +"." + decimalScore);

        int i;
        // After this loop i is integerScore + 1, the first slot left to fill. For a score of 50 it
        // is 6, so the block below is skipped.
        for (i = 1; i <= integerScore; i++) {
            ImageView imageView = selectStarWithIndex(i);
            if (imageView != null) {
                imageView.setImageResource(2131233590);
            }
        }

        if (i <= 5) {
            // A zero tenths digit gets no partial star, so 40 shows four filled stars and one
            // empty one. A score of 37 fills three stars, gives star four the partial image and
            // leaves star five empty.
            if (decimalScore != 0) {
                ImageView imageView = selectStarWithIndex(i);
                if (imageView != null) {
                    // Partial and empty stars have separate day and night images, chosen when the
                    // card is bound; filled stars use one image in both modes.
                    if (!ThemeManager.getInstance().isNightMode()) {
                        imageView.setImageResource(2131233592);
                    } else {
                        imageView.setImageResource(2131233593);
                    }
                }
                i++;
            }

            // Each of the five positions gets an image on every visible bind, so no star keeps a
            // drawable from a previously bound card.
            for (; i <= 5; i++) {
                ImageView imageView = selectStarWithIndex(i);
                if (imageView != null) {
                    if (!ThemeManager.getInstance().isNightMode()) {
                        imageView.setImageResource(2131233588);
                    } else {
                        imageView.setImageResource(2131233589);
                    }
                }
            }

        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == 2131363383) {
            Context context = getContext();
            // pageId stays 0 when the hosting context does not provide a page enum id.
            int pageId = 0;
            if (context instanceof PageEnumProvider) {
                pageId = ((PageEnumProvider) context).getPageEnumId();
            }
            MediaReportElement contentActionReportElement = MediaReportFactory.create(mFMPayAudioCard, relatedData.refreshData);

            // The report carries the card's channel, group, doc and impression ids and is sent
            // before the album page is launched.
            new ReportEvent.Builder(26)
                    .actionSrc(95)
                    .channelId(mFMPayAudioCard.channelId)
                    .channelFromId(mFMPayAudioCard.channelFromId)
                    .docId(mFMPayAudioCard.id)
                    .groupId(mFMPayAudioCard.groupId)
                    .groupFromId(mFMPayAudioCard.groupFromId)
                    .impId(mFMPayAudioCard.impId)
                    .pageId(pageId)
                    .send();

            XimaRouterActivity.launchToAlbumDetailPage(getContext(), mFMPayAudioCard.id, "album", null,  contentActionReportElement);
        }
    }

    private void showItemData() {
        // Image type 5 makes showNetWorkImage apply its 180 by 240 custom size.
        showNetWorkImage(imgCover, mFMPayAudioCard.image, 5);

        title.setText(mFMPayAudioCard.title);
        subTitle.setText(mFMPayAudioCard.briefInfo);
        redPrice.setText(mFMPayAudioCard.price);
        updateStarGroup();
    }

    private void showNetWorkImage(YdNetworkImageView view, String url, int imageType) {
        view.setVisibility(View.VISIBLE);
        // With images switched off or an empty URL, the view shows a default image instead of
        // loading one.
        if (FocusCardSwitch.isImageEnabled() && !TextUtils.isEmpty(url)) {
            if (imageType == 5) {
                view.setCustomizedImageSize(180, 240);
            }
            // Only URLs starting with "http:" pass true as the last argument; https and other URLs
            // pass false.
            if (url.startsWith("http:")){
                view.setImageUrl(url, imageType, true);
            }
            else {
                view.setImageUrl(url, imageType, false);
            }
        } else {
            view.setDefaultImageResId(2131232852);
        }
        view.setBackgroundResource(android.R.color.transparent);
    }

    @Override
    public void onBindViewHolder(FMPayAudioCard card, ActionHelperRelatedData data) {
        // Fields are set before showItemData because updateStarGroup and later clicks read these
        // fields rather than parameters.
        mFMPayAudioCard = card;
        relatedData = data;
        showItemData();
    }
}
