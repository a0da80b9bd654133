/*
 * Registers the view holders for RadioStationBannerListCard and picks between the banner holder
 * and the station holder by the card's displayType.
 */
package com.wellatro.news.ui.newslist.cardWidgets.hot;

import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AbstractCardViewHolderFactory;
import com.wellatro.news.ui.newslist.data.RadioStationBannerListCard;
import com.wellatro.yd_annotations.Verified;
import com.wellatro.yd_annotations.viewholder.ViewHolderFactory;

@Verified
@ViewHolderFactory(category = "CoreCard")
public class RadioStationBannerFactory extends AbstractCardViewHolderFactory<RadioStationBannerListCard> {

    @Override
    public Class<?> getItemClass() {
        return RadioStationBannerListCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClassList() {
        return new Class[]{RadioStationBannerViewHolder.class, RadioStationViewHolder.class};
    }

    @Override
    public Class<?> getViewHolderClass(RadioStationBannerListCard item) {
        // Any displayType other than 900 selects the banner holder. For example, 0 gives
        // RadioStationBannerViewHolder and 900 gives RadioStationViewHolder.
        if (item.displayType != 900) {
            return RadioStationBannerViewHolder.class;
        }
        return RadioStationViewHolder.class;
    }
}
