/*
 * Uses the same guard and type 1 rule as the other single-image strategies. Other pictures get
 * fixed pairs that do not depend on their exact ratio.
 */
package com.wellatro.news.ui.newslist.cardWidgets.jike.strategy.image;

import android.graphics.PointF;

import com.wellatro.news.ui.newslist.data.JikeImgItemInfo;

public class JikeSingleImageWithRectangleStrategy implements IJikeSingleImageCalculateStrategy {

  @Override
  public PointF calculateSingleImageSize(JikeImgItemInfo imgItemInfo) {
    PointF ratio = new PointF();
    ratio.set(-1, -1);
    if (imgItemInfo != null && imgItemInfo.size != null && imgItemInfo.size.width > 0) {
      // Apart from type 1 items, hwRatio only picks the branch; a 400x900 picture gives 2.25 and
      // so gets (0.5, 1.6) with show type 3.
      float hwRatio = imgItemInfo.size.height / (float) imgItemInfo.size.width;
      if (imgItemInfo.type == 1) {
        //GIF图片会强制使用2/3的长宽比
        ratio.set(2 / 3.0f, hwRatio);
      } else if (hwRatio > 1) {
        //高度>宽度 固定比例1.6:0.5
        ratio.set(0.5f, 1.6f);
        imgItemInfo.singleImgShowType = 3;
      } else if(hwRatio<=1){
        //高度≤宽度 固定比例3:4
        ratio.set(2 / 3.0f, 3 / 4.0F);
        imgItemInfo.singleImgShowType = 1;
      }

    }
    return ratio;
  }


}
