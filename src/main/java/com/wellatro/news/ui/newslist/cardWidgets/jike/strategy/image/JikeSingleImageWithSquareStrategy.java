/*
 * Gives every picture with usable size, other than type 1, the pair (0.5, 1) and show type 2,
 * whatever its ratio. Type 1 items keep (2/3, hwRatio), and missing size data gives (-1, -1).
 */
package com.wellatro.news.ui.newslist.cardWidgets.jike.strategy.image;

import android.graphics.PointF;

import com.wellatro.news.ui.newslist.data.JikeImgItemInfo;

public class JikeSingleImageWithSquareStrategy implements IJikeSingleImageCalculateStrategy {

  @Override
  public PointF calculateSingleImageSize(JikeImgItemInfo imgItemInfo) {
    PointF ratio = new PointF();
    ratio.set(-1, -1);
    if (imgItemInfo != null && imgItemInfo.size != null && imgItemInfo.size.width > 0) {
      // hwRatio is only used in the type 1 branch, for example (2/3, 0.5) for a 1000x500 item.
      float hwRatio = imgItemInfo.size.height / (float) imgItemInfo.size.width;
      if (imgItemInfo.type == 1) {
        //GIF图片会强制使用2/3的长宽比
        ratio.set(2 / 3.0f, hwRatio);
      } else {
        //正方形展示，限制0.5：1
        ratio.set(0.5f, 1);
        // Set only in the non-type-1 branch; type 1 items keep their previous show type.
        imgItemInfo.singleImgShowType = 2;
      }

    }
    return ratio;
  }


}
