/*
 * Computes the pair of values for a lone picture in the news feed. It also records
 * singleImgShowType on the item as a side effect. Without an item, size or positive width it
 * returns (-1, -1).
 */
package com.wellatro.news.ui.newslist.cardWidgets.jike.strategy.image;

import android.graphics.PointF;

import com.wellatro.news.ui.newslist.cardWidgets.jike.JikeCardUtils;
import com.wellatro.news.ui.newslist.data.JikeImgItemInfo;

public class JikeSingleImageInNewsStrategy implements IJikeSingleImageCalculateStrategy {

  @Override
  public PointF calculateSingleImageSize(JikeImgItemInfo imgItemInfo) {
    PointF ratio = new PointF();
    // Sentinel pair, returned unchanged when the guard below fails.
    ratio.set(-1, -1);
    if (imgItemInfo != null && imgItemInfo.size != null && imgItemInfo.size.width > 0) {
      // For example, 1200x800 gives 0.667, so the result is (1, 0.667) with show type 1; 800x1600
      // gives 2.0, so the second value comes from JikeSinglePortraitImageRatioInNews(2.0) with
      // show type 3.
      float hwRatio = imgItemInfo.size.height / (float) imgItemInfo.size.width;
      // The type 1 branch leaves singleImgShowType as it was.
      if (imgItemInfo.type == 1) {
        //GIF图片会强制使用2/3的长宽比
        ratio.set(2 / 3.0f, hwRatio);
      } else if(hwRatio > 1) {
        //高度>宽度 高度比例按新闻中竖图的规则计算
        ratio.set(1, JikeCardUtils.Companion.JikeSinglePortraitImageRatioInNews(hwRatio));
        imgItemInfo.singleImgShowType = 3;
      } else if(hwRatio<=1){
        //高度≤宽度 按原比例显示
        ratio.set(1, hwRatio);
        imgItemInfo.singleImgShowType = 1;
      }

    }
    return ratio;
  }


}
