/*
 * Layout helpers for images in Jike cards. One caps the aspect ratio of a single portrait image
 * based on the screen size. The other gives each grid cell an int code for its rounded corners,
 * where 0 means no rounding. Both are stateless companion functions.
 */
package com.wellatro.news.ui.newslist.cardWidgets.jike

import com.wellatro.news.image.YdNetworkImageView

import unnamed.DensityUtils

class JikeCardUtils {
    companion object {

        /**
         * Example on a 1080x1920 screen: ratio 3 gives 1080*3=3240, which is at least
         * 1920*1.5=2880, so it returns 1.6. Ratio 2 gives 2160, which is below 2880, so 2 is
         * returned unchanged.
         */
        fun JikeSinglePortraitImageRatioInNews(ratio: Float): Float {
            if ((Math.min(
                    DensityUtils.getScreenWidth(),
                    DensityUtils.getScreenHeight()
                ) * ratio) >= Math.max(DensityUtils.getScreenWidth(), DensityUtils.getScreenHeight()) * 1.5
            ) {
                return 1.6f
            }

            return ratio
        }

        /**
         * 根据item在row和column中的位置返回对应的圆角位置编号，只有一张图时直接给imageView设置圆角
         */
        fun getHideOrShowRadiusSide(childView: YdNetworkImageView?, index: Int, size: Int, column: Int) : Int {
            // Stays 0 for an out-of-range index and for inner cells.
            var result = 0

            if (index >= size) {
                return result
            }

            // Single row. With one image and a non-null view, a 4dp radius is set on the view and
            // 0 is returned. With one image and a null view, index 0 gets 2 and then 4, because it
            // is also the last index.
            if (size <= column) {
                //边角
                if (size == 1 && childView != null) {
                    //只有一张。四个角都有
                    childView.withRadius(DensityUtils.dp2px(4.0f))
                } else {
                    if (index == 0) {
                        //左上
                        result = 2
                    }

                    if (index == size - 1) {
                        //右下
                        result = 4
                    }
                }
            } else {
                //这里是多图个数
                val lastRightIndex = size - 1
                // size > column here, so this is at least 1.
                val fullRowNumber = size / column
                val rigthestIndex =
                    if (fullRowNumber == 0)
                        lastRightIndex
                    else {
                        column - 1
                    }
                // Example with size 5 and column 3: lastRightIndex 4, rigthestIndex 2,
                // LastLineFirstItemRightIndex 2, remainder 2, LastLineFirstItemIndex 3. Result:
                // 0→5, 1→0, 2→4, 3→7, 4→8.
                val LastLineFirstItemRightIndex = size / column * column - 1
                //最后一行有多少个
                val lastLineremainder = size % column
                //最后一行的第一个
                val LastLineFirstItemIndex =
                    size - (if (lastLineremainder == 0) column - 1 else lastLineremainder - 1) - 1
                //左上
                if (index == 0) {
                    // Checks run in sequence, and a later match overwrites result for the same
                    // index.
                    result = 5
                }

                //右上
                if (LastLineFirstItemRightIndex == rigthestIndex) {
                    //整行
                    if (index == rigthestIndex) {
                        result =
                            if (lastLineremainder == 0) 6 else 4
                    }
                } else {
                    // Example with size 6 and column 3: rigthestIndex 2 gets 6. Index 5 equals
                    // LastLineFirstItemRightIndex, but the remainder is 0, so it skips 8 here.
                    if (index == rigthestIndex) {
                        result = 6
                    }

                    //不是整行
                    if (index == LastLineFirstItemRightIndex && lastLineremainder != 0) {
                        //最后一行右上角的
                        result = 8
                    }
                }

                //左下
                if (LastLineFirstItemIndex == lastRightIndex) {
                    //只有一行
                    if (index == lastRightIndex) {
                        result = 1
                    }
                } else {
                    // Continuing size 6 and column 3: LastLineFirstItemIndex is 3, so index 5 gets
                    // 8 and index 3 gets 7.
                    if (index == lastRightIndex) {
                        result = 8
                    }

                    if (index == LastLineFirstItemIndex) {
                        result = 7
                    }
                }
            }

            return result;
        }
    }

}
