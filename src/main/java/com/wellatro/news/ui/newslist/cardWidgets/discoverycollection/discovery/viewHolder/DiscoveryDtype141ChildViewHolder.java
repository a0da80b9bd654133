/*
 * Child view holder for a card with a common title, a 16:9 image and a video play button. init
 * fixes the root width and the image ratio and starts the play button invisible. Each bind loads
 * the picture, sets the title and hands the button to the parent's showVideoButton.
 */
package com.wellatro.news.ui.newslist.cardWidgets.discoverycollection.discovery.viewHolder;

import android.view.View;
import android.widget.ImageView;

import com.wellatro.news.image.YdRatioImageView;
import com.wellatro.news.ui.newslist.cardWidgets.discoverycollection.discovery.cardview.widgets.DiscoveryCommonTitle;

/**
 * 几卡一主题 viewHolder，带视频播放按钮
 * 固定比例
 */
public class DiscoveryDtype141ChildViewHolder extends DiscoveryOneThemeOneCardChildViewHolder {
    private YdRatioImageView imageView;
    private static final float IMAGE_LENGTH_WIDTH_RATIO = 0.5625f;
    private static final float VIEW_WINDOWN_WIDTH_RATIO = 0.594f;

    /**
     * On a 1080 px screen: 1080 * 0.594 = 641.5, so 641 wide; the height is 641 * 0.5625 = 360.6,
     * so 360.
     */
    private static final int IMAGE_WIDTH = (int) (SCREEN_WIDTH * VIEW_WINDOWN_WIDTH_RATIO);
    private static final int IMAGE_HEIGHT = (int) (IMAGE_WIDTH * IMAGE_LENGTH_WIDTH_RATIO);
    private DiscoveryCommonTitle faXianCommonTitle;
    private ImageView videoPlay;


    public DiscoveryDtype141ChildViewHolder(View itemView) {
        super(itemView);
        init();
    }


    private void init() {
        faXianCommonTitle = (DiscoveryCommonTitle) findView(2131362855);
        imageView = (YdRatioImageView) findView(2131363962);
        videoPlay = (ImageView) findView(2131366340);
        setDesiredWidth(IMAGE_WIDTH);
        imageView.setLengthWidthRatio(IMAGE_LENGTH_WIDTH_RATIO);
        // INVISIBLE keeps the button's space in the layout while it is hidden before the first
        // bind.
        videoPlay.setVisibility(View.INVISIBLE);
    }

    @Override
    public void _onBindData() {
        showCommonCustomPic(imageView, IMAGE_WIDTH, IMAGE_HEIGHT);
        showCommonTitle(faXianCommonTitle);
        showVideoButton(videoPlay);
    }
}
