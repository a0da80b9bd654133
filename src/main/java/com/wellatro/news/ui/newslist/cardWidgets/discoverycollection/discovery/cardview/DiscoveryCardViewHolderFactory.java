/*
 * Maps a DiscoveryCard to the view holder class that renders it, chosen by the card's displayType.
 * getItemClass names the data type served, getViewHolderClassList lists the holder classes this
 * factory can produce, and getViewHolderClass picks one per card. Each class the last method can
 * return appears in that list.
 */
package com.wellatro.news.ui.newslist.cardWidgets.discoverycollection.discovery.cardview;

import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AbstractCardViewHolderFactory;
import com.wellatro.news.ui.newslist.data.DiscoveryCard;
import com.wellatro.yd_annotations.Verified;
import com.wellatro.yd_annotations.viewholder.ViewHolderFactory;

@ViewHolderFactory(category = "CoreCard")
@Verified
public class DiscoveryCardViewHolderFactory extends AbstractCardViewHolderFactory<DiscoveryCard> {
    @Override
    public Class<?> getItemClass() {
        return DiscoveryCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClassList() {
        // Lists holders for display types 140 to 145 in that order: four share the one-card parent
        // class, 144 uses the multi-card parent, and 145 has its own holder.
        return new Class[]{
                DiscoveryOneThemeOneCardParentViewHolder.DiscoveryDtype140CardParentViewHolder.class,
                DiscoveryOneThemeOneCardParentViewHolder.DiscoveryDtype141CardParentViewHolder.class,
                DiscoveryOneThemeOneCardParentViewHolder.DiscoveryDtype142CardParentViewHolder.class,
                DiscoveryOneThemeOneCardParentViewHolder.DiscoveryDtype143CardParentViewHolder.class,
                DiscoveryOneThemeMultiCardParentViewHolder.DiscoveryDtype144CardParentViewHolder.class,
                DiscoveryDtype145ParentViewHolder.class
        };
    }

    @Override
    public Class<?> getViewHolderClass(DiscoveryCard data) {
        // Checks displayType against 140 through 145 in turn. The field is read without a null
        // check, so data must not be null.
        if (data.displayType == 140) {
            return DiscoveryOneThemeOneCardParentViewHolder.DiscoveryDtype140CardParentViewHolder.class;
        } else if (data.displayType == 141) {
            return DiscoveryOneThemeOneCardParentViewHolder.DiscoveryDtype141CardParentViewHolder.class;
        } else if (data.displayType == 142) {
            return DiscoveryOneThemeOneCardParentViewHolder.DiscoveryDtype142CardParentViewHolder.class;
        } else if (data.displayType == 143) {
            return DiscoveryOneThemeOneCardParentViewHolder.DiscoveryDtype143CardParentViewHolder.class;
        } else if (data.displayType == 144) {
            return DiscoveryOneThemeMultiCardParentViewHolder.DiscoveryDtype144CardParentViewHolder.class;
        } else if (data.displayType == 145) {
            return DiscoveryDtype145ParentViewHolder.class;
        } else {
            // Any other value, such as 0 or 146, falls back to the 140 holder, so a card with an
            // unknown display type still gets a view.
            return DiscoveryOneThemeOneCardParentViewHolder.DiscoveryDtype140CardParentViewHolder.class;
        }
    }

}
