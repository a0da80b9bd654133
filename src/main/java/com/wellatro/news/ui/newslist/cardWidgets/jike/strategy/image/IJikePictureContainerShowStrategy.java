package com.wellatro.news.ui.newslist.cardWidgets.jike.strategy.image;

import com.wellatro.news.ui.newslist.data.JikeCard;
import com.wellatro.news.widget.JikePicContainer;

/**
 * 图片容器的展现策略: fills the picture container with the card's images and video covers.
 */
public interface IJikePictureContainerShowStrategy {
    void showPictureContainer(JikePicContainer picContainer, JikeCard card);
}
