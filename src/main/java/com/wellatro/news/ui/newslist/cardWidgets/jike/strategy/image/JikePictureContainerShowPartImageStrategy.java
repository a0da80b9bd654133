/*
 * Shows at most mMaxSize of a card's images. It passes the total count and the number left over to
 * the container in a Bundle. Video entries are not added here.
 */
package com.wellatro.news.ui.newslist.cardWidgets.jike.strategy.image;

import android.graphics.PointF;
import android.os.Bundle;

import com.wellatro.news.ui.newslist.data.JikeCard;
import com.wellatro.news.widget.JikePicContainer;

/**
 * 展示非全部图片的策略
 */

public class JikePictureContainerShowPartImageStrategy implements IJikePictureContainerShowStrategy {

  private final IJikeSingleImageCalculateStrategy singleImageCalculateStrategy;
  private int mMaxSize;

  public JikePictureContainerShowPartImageStrategy(
      IJikeSingleImageCalculateStrategy singleImageCalculateStrategy, int maxSize) {
    this.singleImageCalculateStrategy = singleImageCalculateStrategy;
    // Clamps the requested maximum to the range 1..9; for example, 12 becomes 9, 0 becomes 1 and 4
    // stays 4.
    mMaxSize = Math.min(maxSize, 9);
    mMaxSize = Math.max(mMaxSize, 1);
  }

  @Override
  public void showPictureContainer(JikePicContainer picContainer, JikeCard card) {
    picContainer.setCard(card);
    // With a null image list, only setCard runs.
    if (card.jikeImgItemInfos != null) {
      Bundle bundle = new Bundle();
      int size = card.jikeImgItemInfos.size();
      bundle.putInt("pic_count", size);
      // For 7 images with a maximum of 4, pic_count is 7 and left_count is 3; max() keeps
      // left_count at 0 when everything fits.
      bundle.putInt("left_count", Math.max(size - mMaxSize, 0));
      picContainer.setExtraInfo(bundle);

      // The container's own limit is fixed at 9, while the list is trimmed to mMaxSize separately
      // below.
      picContainer.setMaxSize(9);
      // A single image is always sized by the strategy, and it always fits because mMaxSize is at
      // least 1.
      if (card.jikeImgItemInfos.size() == 1) {
        PointF pointF = singleImageCalculateStrategy.calculateSingleImageSize(card.jikeImgItemInfos.get(0));
        picContainer.setData(card.jikeImgItemInfos, pointF.x, pointF.y);
      } else {
        if (card.jikeImgItemInfos.size() <= mMaxSize) {
          picContainer.setData(card.jikeImgItemInfos);
        } else {
          // subList returns a view of the card's own list, holding the first mMaxSize items.
          picContainer.setData(card.jikeImgItemInfos.subList(0, mMaxSize));
        }
      }
    }
  }
}
