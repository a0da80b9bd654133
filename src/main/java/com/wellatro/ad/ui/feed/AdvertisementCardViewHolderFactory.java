package com.wellatro.ad.ui.feed;

import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AbstractCardViewHolderFactory;
import com.wellatro.yd_annotations.viewholder.ViewHolderFactory;

/**
 * The view holders of the ad cards in a news list: each ad template has the holder named after it
 * (template 3, AdCardViewHolder3...). An ad of a template with no holder gets none.
 */
@ViewHolderFactory(category = "Advertisement")
public class AdvertisementCardViewHolderFactory extends AbstractCardViewHolderFactory<AdvertisementCard> {

    @Override
    public Class<?> getItemClass() {
        return AdvertisementCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClassList() {
        // Every class returned by getViewHolderClass must appear in this list.
        return new Class[]{
                AdCardViewHolder3.class,
                AdCardViewHolder5.class,
                AdCardViewHolder8.class,
                AdCardViewHolder9.class,
                AdCardViewHolder10.class,
                AdCardViewHolder11.class,
                AdCardViewHolder13.class,
                AdCardViewHolder19.class,
                AdCardViewHolder20.class,
                AdCardViewHolder21.class,
                AdCardViewHolder25.class,
                AdCardViewHolder29.class,
                AdCardViewHolder30.class,
                AdCardViewHolder31.class,
                AdCardViewHolder40.class,
                AdCardViewHolder41.class,
                AdCardViewHolder46.class,
                AdCardViewHolder56.class,
                AdCardViewHolder73.class,
                AdCardViewHolder88.class,
                AdCardViewHolder112.class,
                AdCardViewHolder474.class,
                AdCardViewHolder476.class,
                AdCardViewHolder477.class
        };
    }

    @Override
    public Class<?> getViewHolderClass(AdvertisementCard card) {
        switch (card.getTemplate()) {
            case 3:
                return AdCardViewHolder3.class;
            case 5:
                return AdCardViewHolder5.class;
            case 8:
                return AdCardViewHolder8.class;
            case 9:
                return AdCardViewHolder9.class;
            case 10:
                return AdCardViewHolder10.class;
            case 11:
                return AdCardViewHolder11.class;
            case 13:
                return AdCardViewHolder13.class;
            case 19:
                return AdCardViewHolder19.class;
            case 20:
                return AdCardViewHolder20.class;
            case 21:
                return AdCardViewHolder21.class;
            case 25:
                return AdCardViewHolder25.class;
            case 29:
                return AdCardViewHolder29.class;
            case 30:
                return AdCardViewHolder30.class;
            case 31:
                return AdCardViewHolder31.class;
            case 40:
                return AdCardViewHolder40.class;
            case 41:
                return AdCardViewHolder41.class;
            case 46:
                return AdCardViewHolder46.class;
            case 56:
                return AdCardViewHolder56.class;
            case 73:
                return AdCardViewHolder73.class;
            case 88:
                return AdCardViewHolder88.class;
            case 112:
                return AdCardViewHolder112.class;
            case 474:
                return AdCardViewHolder474.class;
            case 476:
                return AdCardViewHolder476.class;
            case 477:
                return AdCardViewHolder477.class;
            default:
                return null;
        }
    }
}
