/*
 * Extends the base audio holder with an image that starts playback when tapped, and with an
 * optional ad strip. On bind, the strip is shown only when the card has ad info whose time window
 * is still valid now. It then fills the slogan and picture and reports an exposure event,
 * throttled per holder by a timestamp field; otherwise the strip is hidden.
 */
package com.wellatro.news.ui.newslist.cardWidgets.audio;

import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.cardWidgets.util.ViewHolderImageUtil;
import com.wellatro.news.ui.newslist.data.AudioCard;
import com.wellatro.news.ui.newslist.newstructure.card.helper.AudioCardViewActionHelper;
import com.wellatro.nightmode.widget.YdLinearLayout;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.ClickUtil2;
import unnamed.ReportEvent;

public class AudioCardViewHolder extends AudioBaseViewHolder<AudioCard, AudioCardViewActionHelper> {
    private final YdLinearLayout audioAdArea;
    private final YdTextView audioAdSlogan;
    private final YdNetworkImageView audioAdImage;
    /**
     * Time in milliseconds of this holder's last exposure report. It starts at 0, so the first
     * bind that shows the ad always reports.
     */
    private long mOfflineSentTs;

    public AudioCardViewHolder(ViewGroup inflater) {
        super(inflater, 2131558703, AudioCardViewActionHelper.createFrom());
        audioAdArea = (YdLinearLayout) findViewById(2131362099);
        audioAdSlogan = (YdTextView) findViewById(2131362101);
        audioAdImage = (YdNetworkImageView) findViewById(2131362100);
        // The picture view may be absent from the layout, so the stroke width is set only when it
        // exists.
        if (audioAdImage != null) {
            audioAdImage.withStrokeWidth_2(0);
        }
        // The image has its own listener, so a tap on it starts playback through the helper
        // instead of running the holder's onClick.
        singleImageWithDynamicBottomPanelView.getNewsImage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionHelper.startAudio(card);
            }
        });
    }

    @Override
    public void showItemData() {
        super.showItemData();
        // The strip shows only when mAdInfo is non-null and timeInvalid returns false for the
        // current time after conversion. A null mAdInfo or an expired window collapses the strip
        // to GONE.
        if (card.mAdInfo != null && !card.mAdInfo.timeInvalid(ClickUtil2.convertTime(System.currentTimeMillis()))) {
            audioAdArea.setVisibility(View.VISIBLE);
            audioAdSlogan.setText(card.mAdInfo.adsContent);
            ViewHolderImageUtil.setImageUrl(audioAdImage, card, card.mAdInfo.adsPic, 0);
            // Suppose the last report was at 10,000 ms. A rebind at 11,500 ms (difference 1,500)
            // skips the report and keeps the stamp, while a rebind at 12,100 ms reports and moves
            // the stamp forward.
            long tmpSentTs = System.currentTimeMillis();
            // report the ad exposure at most once every 2 seconds
            if (tmpSentTs - mOfflineSentTs > 2000) {
                new ReportEvent.Builder(2501).page(17).card(1055).source("NewsList").submit();
                mOfflineSentTs = tmpSentTs;
            }
        } else {
            audioAdArea.setVisibility(View.GONE);
        }
    }
}
