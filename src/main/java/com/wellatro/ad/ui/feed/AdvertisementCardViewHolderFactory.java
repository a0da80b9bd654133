/*
 * Chooses, for each ad card in a news list, the view holder class that draws it. getItemClass ties
 * the factory to AdvertisementCard, getViewHolderClassList declares every holder class it can
 * return, and getViewHolderClass maps a card to one of them by its template number alone. The list
 * and the switch cover the same 52 templates, one holder each. A new template therefore needs an
 * entry in both places, and a template found in neither gets null.
 */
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

    /**
     * Names the card type this factory serves; it matches the generic parameter, so
     * getViewHolderClass only ever receives AdvertisementCard instances typed as such.
     */
    @Override
    public Class<?> getItemClass() {
        return AdvertisementCard.class;
    }

    /**
     * Kept in the same template order as the switch below, so the two can be compared side by
     * side; a holder returned by a case but left out here breaks the rule stated inside.
     */
    @Override
    public Class<?>[] getViewHolderClassList() {
        // Every class returned by getViewHolderClass must appear in this list.
        return new Class[]{
                AdCardViewHolder3.class,
                AdCardViewHolder4.class,
                AdCardViewHolder5.class,
                AdCardViewHolder7.class,
                AdCardViewHolder8.class,
                AdCardViewHolder9.class,
                AdCardViewHolder10.class,
                AdCardViewHolder11.class,
                AdCardViewHolder13.class,
                AdCardViewHolder19.class,
                AdCardViewHolder20.class,
                AdCardViewHolder21.class,
                AdCardViewHolder22.class,
                AdCardViewHolder23.class,
                AdCardViewHolder24.class,
                AdCardViewHolder25.class,
                AdCardViewHolder26.class,
                AdCardViewHolder29.class,
                AdCardViewHolder30.class,
                AdCardViewHolder31.class,
                AdCardViewHolder32.class,
                AdCardViewHolder33.class,
                AdCardViewHolder37.class,
                AdCardViewHolder39.class,
                AdCardViewHolder40.class,
                AdCardViewHolder41.class,
                AdCardViewHolder43.class,
                AdCardViewHolder44.class,
                AdCardViewHolder45.class,
                AdCardViewHolder46.class,
                AdCardViewHolder49.class,
                AdCardViewHolder53.class,
                AdCardViewHolder56.class,
                AdCardViewHolder59.class,
                AdCardViewHolder63.class,
                AdCardViewHolder64.class,
                AdCardViewHolder66.class,
                AdCardViewHolder70.class,
                AdCardViewHolder73.class,
                AdCardViewHolder74.class,
                AdCardViewHolder80.class,
                AdCardViewHolder88.class,
                AdCardViewHolder112.class,
                AdCardViewHolder203.class,
                AdCardViewHolder207.class,
                AdCardViewHolder220.class,
                AdCardViewHolder221.class,
                AdCardViewHolder241.class,
                AdCardViewHolder474.class,
                AdCardViewHolder475.class,
                AdCardViewHolder476.class,
                AdCardViewHolder477.class
        };
    }

    /**
     * Picks the holder purely from card.getTemplate(), and no other field of the card is looked
     * at, so two cards of the same template always get the same holder class. For example, a card
     * of template 474 gets AdCardViewHolder474, while template 6, 12 or 100 falls through to the
     * default.
     */
    @Override
    public Class<?> getViewHolderClass(AdvertisementCard card) {
        switch (card.getTemplate()) {
            // Each case matches one exact template value, and the numbers have gaps (no 6, no 12,
            // nothing from 14 to 18), each of which ends in the default branch.
            case 3:
                return AdCardViewHolder3.class;
            case 4:
                return AdCardViewHolder4.class;
            case 5:
                return AdCardViewHolder5.class;
            case 7:
                return AdCardViewHolder7.class;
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
            case 22:
                return AdCardViewHolder22.class;
            case 23:
                return AdCardViewHolder23.class;
            case 24:
                return AdCardViewHolder24.class;
            case 25:
                return AdCardViewHolder25.class;
            case 26:
                return AdCardViewHolder26.class;
            case 29:
                return AdCardViewHolder29.class;
            case 30:
                return AdCardViewHolder30.class;
            case 31:
                return AdCardViewHolder31.class;
            case 32:
                return AdCardViewHolder32.class;
            case 33:
                return AdCardViewHolder33.class;
            case 37:
                return AdCardViewHolder37.class;
            case 39:
                return AdCardViewHolder39.class;
            case 40:
                return AdCardViewHolder40.class;
            case 41:
                return AdCardViewHolder41.class;
            case 43:
                return AdCardViewHolder43.class;
            case 44:
                return AdCardViewHolder44.class;
            case 45:
                return AdCardViewHolder45.class;
            case 46:
                return AdCardViewHolder46.class;
            case 49:
                return AdCardViewHolder49.class;
            case 53:
                return AdCardViewHolder53.class;
            case 56:
                return AdCardViewHolder56.class;
            case 59:
                return AdCardViewHolder59.class;
            case 63:
                return AdCardViewHolder63.class;
            case 64:
                return AdCardViewHolder64.class;
            case 66:
                return AdCardViewHolder66.class;
            case 70:
                return AdCardViewHolder70.class;
            case 73:
                return AdCardViewHolder73.class;
            case 74:
                return AdCardViewHolder74.class;
            case 80:
                return AdCardViewHolder80.class;
            case 88:
                return AdCardViewHolder88.class;
            // After 112 the values jump to the 200s and then to 474 through 477; these are matched
            // exactly like the small ones, with no ranges.
            case 112:
                return AdCardViewHolder112.class;
            case 203:
                return AdCardViewHolder203.class;
            case 207:
                return AdCardViewHolder207.class;
            case 220:
                return AdCardViewHolder220.class;
            case 221:
                return AdCardViewHolder221.class;
            case 241:
                return AdCardViewHolder241.class;
            case 474:
                return AdCardViewHolder474.class;
            case 475:
                return AdCardViewHolder475.class;
            case 476:
                return AdCardViewHolder476.class;
            case 477:
                return AdCardViewHolder477.class;
            // There is no fallback holder: an unknown template yields null, so the card gets no
            // holder from this factory.
            default:
                return null;
        }
    }
}
