/*
 * Links WeMediaBannerCard items to WeMediaBannerViewHolder, the only holder class it lists, and is
 * annotated for the CoreCard factory category.
 */
package com.wellatro.news.ui.newslist.cardWidgets.wemedia;

import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AbstractCardViewHolderFactory;
import com.wellatro.news.ui.yidianhao.feed.data.WeMediaBannerCard;
import com.wellatro.yd_annotations.Verified;
import com.wellatro.yd_annotations.viewholder.ViewHolderFactory;

@Verified
@ViewHolderFactory(category = "CoreCard")
public class WeMediaBannerViewHolderFactory extends AbstractCardViewHolderFactory<WeMediaBannerCard> {
    @Override
    public Class<?> getItemClass() {
        return WeMediaBannerCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClassList() {
        return new Class<?>[]{WeMediaBannerViewHolder.class};
    }

    /**
     * The card argument is ignored, so all banner cards use one holder class.
     */
    @Override
    public Class<?> getViewHolderClass(WeMediaBannerCard weMediaBannerCard) {
        return WeMediaBannerViewHolder.class;
    }
}
