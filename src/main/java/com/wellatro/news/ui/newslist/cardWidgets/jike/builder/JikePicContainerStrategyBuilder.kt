/*
 * Chooses how a Jike card's picture container shows images, based on the card's fold value. Every
 * result is a new JikePictureContainerShowPartImageStrategy that wraps a
 * JikeSingleImageWithRectangleStrategy. The results differ only in the count passed: 3 for fold 1
 * and 9 otherwise.
 */
package com.wellatro.news.ui.newslist.cardWidgets.jike.builder

import com.wellatro.news.ui.newslist.cardWidgets.jike.strategy.image.IJikePictureContainerShowStrategy
import com.wellatro.news.ui.newslist.cardWidgets.jike.strategy.image.JikePictureContainerShowPartImageStrategy
import com.wellatro.news.ui.newslist.cardWidgets.jike.strategy.image.JikeSingleImageWithRectangleStrategy
import com.wellatro.news.ui.newslist.data.JikeCard

class JikePicContainerStrategyBuilder {
    companion object {

        fun getPicContainerStrategy(card: JikeCard?): IJikePictureContainerShowStrategy {

            // The default of 9 covers a null card and any fold value other than 1 or 2. The fold 2
            // branch builds the same configuration, also with 9.
            var strategy: IJikePictureContainerShowStrategy = JikePictureContainerShowPartImageStrategy(
                JikeSingleImageWithRectangleStrategy(),
                9
            )

            when {
                card?.fold == 1 -> {
                    strategy = JikePictureContainerShowPartImageStrategy(
                        JikeSingleImageWithRectangleStrategy(), 3
                    )
                }
                card?.fold == 2 -> {
                    strategy = JikePictureContainerShowPartImageStrategy(
                        JikeSingleImageWithRectangleStrategy(), 9
                    )
                }
                else -> {
                }
            }
            return strategy
        }
    }

}
