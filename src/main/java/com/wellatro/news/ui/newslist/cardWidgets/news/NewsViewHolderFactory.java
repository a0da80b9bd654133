/*
 * Picks which view holder draws a News item. A flash-news display scope wins outright. Otherwise
 * the numeric displayType selects a holder, with type 0 and the small-image types refined by
 * stickiness and display flags. Any unmatched type falls back to the plain no-image holder.
 * getViewHolderClassList declares the holder classes this factory offers.
 */
package com.wellatro.news.ui.newslist.cardWidgets.news;

import com.wellatro.news.data.card.News;
import com.wellatro.news.ui.newslist.cardWidgets.kuaixun.KuaiXunCardViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.video.FocusImageCardViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AbstractCardViewHolderFactory;
import com.wellatro.terra.DummyViewHolder;
import com.wellatro.yd_annotations.Verified;
import com.wellatro.yd_annotations.viewholder.ViewHolderFactory;

import unnamed.FocusCardSwitch;

@Verified
@ViewHolderFactory(category = "CoreCard")
public class NewsViewHolderFactory extends AbstractCardViewHolderFactory<News> {

    @Override
    public Class<?> getItemClass() {
        return News.class;
    }

    @Override
    public Class<?>[] getViewHolderClassList() {
        return new Class[] { NewsSmallFrontViewHolder.class, NewsNoImageViewHolder.class, NewsNoImageLinkViewHolder.class,
                NewsNoImageSimpleViewHolder.class, NewsSmallImageViewHolder.class, NewsSmallImageSimpleViewHolder.class,
                NewsBigImageViewHolder.class, MultiImageNewsViewHolder.class, News2EqualSizeImageViewHolder.class,
                News3EqualSizeImageViewHolder.class, OnLeftPictureViewHolder.class, ThreeCardofOneLeftPictureViewHolder.class,
                FocusImageCardViewHolder.class, NewsVideoTopicCardViewHolder.class, KuaiXunCardViewHolder.class,
                NewsLikeJikeViewHolder.class,NewsNoImageWithCompactToppingViewHolder.class,NewsNoImageWithCompactToppingFirstViewHolder.class,
                NewsNoImageWithCompactToppingLastViewHolder.class
        };
    }

    @Override
    public Class<?> getViewHolderClass(News news) {
        // Checked before displayType and case-insensitively, so "INTERNET_FLASH" with type 2 still
        // yields the flash holder. A null displayScope simply fails the comparison.
        if ("internet_flash".equalsIgnoreCase(news.displayScope)) {
            return KuaiXunCardViewHolder.class;
        }
        switch (news.displayType) {
            case 411:
                return NewsNoImageLinkViewHolder.class;
            case 0:
                // Order matters: the sticky flags are tested first-sticky, last-sticky, then plain
                // sticky, ahead of display_flag 8 and smallFront. An item with hardSticky and
                // display_flag 8 therefore gets NewsNoImageWithCompactToppingViewHolder.
                if(news.hardStickyFirst){
                    return NewsNoImageWithCompactToppingFirstViewHolder.class;
                }
                if(news.hardStickyLast){
                    return NewsNoImageWithCompactToppingLastViewHolder.class;
                }
                if (news.hardSticky) {
                    return NewsNoImageWithCompactToppingViewHolder.class;
                }
                if(news.display_flag == 8){
                    return NewsNoImageSimpleViewHolder.class;
                }
                if(news.smallFront){
                    return NewsSmallFrontViewHolder.class;
                }
                return NewsNoImageViewHolder.class;
            case 1:
            case 5:
            case 20:
                // Types 1, 5 and 20 share the small-image holder, and display_flag 8 switches to
                // its simple variant.
                if(news.display_flag == 8){
                    return NewsSmallImageSimpleViewHolder.class;
                }
                return NewsSmallImageViewHolder.class;
            case 2:
            case 4:
                return NewsBigImageViewHolder.class;
            case 3:
                return MultiImageNewsViewHolder.class;
            case 48:
                return News2EqualSizeImageViewHolder.class;
            case 43:
                return News3EqualSizeImageViewHolder.class;
            case 41:
                return OnLeftPictureViewHolder.class;
            case 47:
                return ThreeCardofOneLeftPictureViewHolder.class;
            case 80:
                // Focus-image cards get their holder only when the switch is on; otherwise the
                // item maps to DummyViewHolder.
                if (FocusCardSwitch.isEnabled()) {
                    return FocusImageCardViewHolder.class;
                }
                return DummyViewHolder.class;
            case 7:
                return NewsVideoTopicCardViewHolder.class;
            case 62:
                return NewsLikeJikeViewHolder.class;
        }
        // Any displayType not listed, such as 99, falls back to the no-image holder.
        return NewsNoImageViewHolder.class;
    }
}
