/*
 * Registers ReminderViewHolder as the holder for ReminderCard items in the "CoreCard" factory
 * category. getViewHolderClass ignores the item, so every reminder card uses the single class
 * listed in getViewHolderClassList.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AbstractCardViewHolderFactory;
import com.wellatro.news.ui.newslist.data.ReminderCard;
import com.wellatro.yd_annotations.Verified;
import com.wellatro.yd_annotations.viewholder.ViewHolderFactory;

@Verified
@ViewHolderFactory(category = "CoreCard")
public class ReminderViewHolderFactory extends AbstractCardViewHolderFactory<ReminderCard> {
    @Override
    public Class<?> getItemClass() {
        return ReminderCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClassList() {
        return new Class<?>[]{ReminderViewHolder.class};
    }

    @Override
    public Class<?> getViewHolderClass(ReminderCard item) {
        return ReminderViewHolder.class;
    }
}
