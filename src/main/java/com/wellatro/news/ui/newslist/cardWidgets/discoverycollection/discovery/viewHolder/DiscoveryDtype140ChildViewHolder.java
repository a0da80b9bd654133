/*
 * Child view holder for a card with a common title, a fixed-ratio image and a video duration
 * label. init sizes the root to IMAGE_WIDTH and gives the image its height-to-width ratio.
 * _onBindData fills the title and picture through parent helpers, then shows the duration only
 * when the first content child is a live video card or a video card.
 */
package com.wellatro.news.ui.newslist.cardWidgets.discoverycollection.discovery.viewHolder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdRatioImageView;
import com.wellatro.news.ui.newslist.cardWidgets.discoverycollection.discovery.cardview.widgets.DiscoveryCommonTitle;
import com.wellatro.news.ui.newslist.data.VideoCard;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;

import unnamed.DurationFormatter;

/**
 * 几卡一主题 viewHolder，带视频时长
 * 固定比例
 */
public class DiscoveryDtype140ChildViewHolder extends DiscoveryOneThemeOneCardChildViewHolder {
    private static final float VIEW_WINDOWN_WIDTH_RATIO = 0.365f;
    /**
     * On a 1080 px wide screen: 1080 * 0.365 = 394.2, truncated to 394.
     */
    private static final int IMAGE_WIDTH = (int) (SCREEN_WIDTH * VIEW_WINDOWN_WIDTH_RATIO);
    private static final float IMAGE_LENGTH_WIDTH_RATIO = 0.5625f;
    private YdRatioImageView imageView;
    /**
     * 394 * 0.5625 = 221.6, truncated to 221, giving a 16:9 picture.
     */
    private static final int IMAGE_HEIGHT = (int) (IMAGE_WIDTH * IMAGE_LENGTH_WIDTH_RATIO);
    private DiscoveryCommonTitle faXianCommonTitle;
    private TextView videoDuration;

    public DiscoveryDtype140ChildViewHolder(View itemView) {
        super(itemView);
        init();
    }


    private void init() {
        faXianCommonTitle = (DiscoveryCommonTitle) findView(2131362855);
        imageView = (YdRatioImageView) findView(2131363962);
        videoDuration = (TextView) findView(2131366317);
        // Both steps run once per holder, so every bind reuses the same fixed size.
        setDesiredWidth(IMAGE_WIDTH);
        imageView.setLengthWidthRatio(IMAGE_LENGTH_WIDTH_RATIO);
    }

    private void showDuration(TextView videoDuration, String durationString) {
        if (videoDuration == null) {
            return;
        }
        // An empty formatted string hides the label, so no blank duration badge is shown.
        if (TextUtils.isEmpty(durationString)) {
            videoDuration.setVisibility(View.GONE);
        } else {
            videoDuration.setText(durationString);
            videoDuration.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 显示视频时长
     */
    private void showVideoDuration(TextView durationView) {
        if (mCard == null || durationView == null) {
            return;
        }
        Card card = getContentListFirstChild();
        // A null first child fails both instanceof checks and falls to the else branch, which
        // hides the label.
        if (card instanceof VideoLiveCard) {
            showDuration(durationView, DurationFormatter.formatDuration(((VideoLiveCard) card).videoDuration));
        } else if (card instanceof VideoCard) {
            showDuration(durationView, DurationFormatter.formatDuration(((VideoCard) card).videoDuration));
        } else {
            durationView.setVisibility(View.GONE);
        }
    }

    @Override
    public void _onBindData() {
        showCommonTitle(faXianCommonTitle);
        showCommonCustomPic(imageView, IMAGE_WIDTH, IMAGE_HEIGHT);
        showVideoDuration(videoDuration);

    }
}
