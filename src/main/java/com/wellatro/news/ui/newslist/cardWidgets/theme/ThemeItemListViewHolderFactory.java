/*
 * Registers ThemeItemListViewHolder as the holder for ThemeItemListCard in the "CoreCard" factory
 * category. Every such card maps to that one class, whatever its contents.
 */
package com.wellatro.news.ui.newslist.cardWidgets.theme;

import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AbstractCardViewHolderFactory;
import com.wellatro.news.ui.newslist.data.ThemeItemListCard;
import com.wellatro.yd_annotations.Verified;
import com.wellatro.yd_annotations.viewholder.ViewHolderFactory;

@Verified
@ViewHolderFactory(category = "CoreCard")
public class ThemeItemListViewHolderFactory extends AbstractCardViewHolderFactory<ThemeItemListCard> {
    @Override
    public Class<?> getItemClass() {
        return ThemeItemListCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClassList() {
        return new Class[]{ThemeItemListViewHolder.class};
    }

    @Override
    public Class<?> getViewHolderClass(ThemeItemListCard itemData) {
        // The item data is not inspected, matching the single entry in getViewHolderClassList.
        return ThemeItemListViewHolder.class;
    }
}
