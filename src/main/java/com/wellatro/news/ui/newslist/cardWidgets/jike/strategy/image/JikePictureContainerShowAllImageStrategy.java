/*
 * Fills a picture container with all of a card's items and sets no item cap. When the card has
 * videos, it builds a new list with one cover entry (type 3) per video, followed by the card's
 * images. A list of exactly one item is sized by the injected single-image strategy; longer lists
 * use the container's default setData.
 */
package com.wellatro.news.ui.newslist.cardWidgets.jike.strategy.image;

import android.graphics.PointF;

import com.wellatro.news.ui.newslist.data.JikeCard;
import com.wellatro.news.ui.newslist.data.JikeImgItemInfo;
import com.wellatro.news.ui.newslist.data.JikeVideoItemInfo;
import com.wellatro.news.widget.JikePicContainer;

import java.util.ArrayList;
import java.util.List;

/**
 * 展现全部图片的策略
 */

public class JikePictureContainerShowAllImageStrategy implements IJikePictureContainerShowStrategy {

  /**
   * Used only when exactly one item is shown, to get the pair of values passed to setData.
   */
  private final IJikeSingleImageCalculateStrategy singleImageCalculateStrategy;

  public JikePictureContainerShowAllImageStrategy(
      IJikeSingleImageCalculateStrategy singleImageCalculateStrategy) {
    this.singleImageCalculateStrategy = singleImageCalculateStrategy;
  }

  @Override
  public void showPictureContainer(JikePicContainer picContainer, JikeCard card) {
    picContainer.setCard(card);

    // Integer.MAX_VALUE removes the container's limit on how many items it takes.
    picContainer.setMaxSize(Integer.MAX_VALUE);

    //加上短视频的封面
    List<JikeVideoItemInfo> jikeVideoUrls = card.jikeVideoUrls;
    if (jikeVideoUrls != null && jikeVideoUrls.size() > 0) {
      List<JikeImgItemInfo> infos = new ArrayList<>();
      for (int i = 0; i < card.jikeVideoUrls.size(); i++) {
        JikeImgItemInfo infoVideo = new JikeImgItemInfo();
        // Each cover uses the first image id of its video as its URL.
        infoVideo.originalUrl = card.jikeVideoUrls.get(i).getImage_ids().get(0);
        infoVideo.type = 3;
        infos.add(infoVideo);
      }
      // Images go after the covers; 1 video and no images gives one sized entry, while 1 video and
      // 2 images gives 3 entries in the default layout.
      infos.addAll(card.jikeImgItemInfos);
      if (infos.size() == 1) {
        PointF pointF = singleImageCalculateStrategy.calculateSingleImageSize(infos.get(0));
        picContainer.setData(infos, pointF.x, pointF.y);
      } else {
        picContainer.setData(infos);
      }
    } else {
      // Without videos, a null image list means setData is never called and the container keeps
      // its previous data.
      if (card.jikeImgItemInfos != null && card.jikeImgItemInfos.size() == 1) {
        PointF pointF = singleImageCalculateStrategy.calculateSingleImageSize(card.jikeImgItemInfos.get(0));
        picContainer.setData(card.jikeImgItemInfos, pointF.x, pointF.y);
      } else if(card.jikeImgItemInfos !=null){
        picContainer.setData(card.jikeImgItemInfos);
      }
    }
  }
}
