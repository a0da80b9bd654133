/*
 * Shows a VideoLiveCard as a large cover image with a title and a duration, and reports clicks. It
 * builds on NewsBaseViewHolder. showItemData fills the views from the inherited card field, and
 * clickDoc sends a report after the base click handling.
 */
package com.wellatro.news.profile.viewholder.sticky;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseViewHolder;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.news.ui.newslist.newstructure.card.helper.CommonNewsCardViewHelper;

import unnamed.DurationFormatter;
import unnamed.ImageUrlUtil;
import unnamed.ReportEvent;

public class ProfileBigPicVideoLiveViewHolder extends NewsBaseViewHolder<VideoLiveCard, CommonNewsCardViewHelper<VideoLiveCard>> {
    public final TextView titleView = findViewById(2131362498);
    public final YdNetworkImageView coverImageView = findViewById(2131362497);
    public final TextView durationView;

    public ProfileBigPicVideoLiveViewHolder(ViewGroup parent) {
        super(parent, 2131558998, CommonNewsCardViewHelper.createFrom());
        coverImageView.withStrokeWidth_2(0);
        coverImageView.withStrokeWidth_2(0);
        durationView = findViewById(2131362496);
    }

    @Override
    public void clickDoc() {
        // The base click handling runs first; the report follows with page value 725, the same as
        // the plain video holder.
        super.clickDoc();
        new ReportEvent.Builder(2502)
                .page(725)
                .channelFromId(card.channelFromId)
                .channelId(card.channelId)
                .send();
    }

    @Override
    public void showItemData() {
        if (!TextUtils.isEmpty(card.image)) {
            coverImageView.setCustomizedImageSize(960, 540);// 16:9
            coverImageView.setImageUrl(ImageUrlUtil.toUrl(card.image), 5, false);
        } else {
            // An empty image string still gets a load call, but with an empty URL, 0 instead of 5,
            // and no custom size.
            coverImageView.setImageUrl("", 0, false);
        }

        titleView.setText(card.title);
        durationView.setText(DurationFormatter.format(card.videoDuration));
    }
}
