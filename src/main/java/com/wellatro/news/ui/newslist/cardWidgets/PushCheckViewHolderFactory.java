/*
 * Maps PushHistoryCheckCard items to PushCheckCardViewHolder in the "CoreCard" category. That
 * class is listed as the only holder, and it is returned for every item.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import com.wellatro.news.ui.newslist.cardWidgets.news.PushCheckCardViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AbstractCardViewHolderFactory;
import com.wellatro.news.ui.newslist.data.PushHistoryCheckCard;
import com.wellatro.yd_annotations.Verified;
import com.wellatro.yd_annotations.viewholder.ViewHolderFactory;

/**
 * 推送检查 对应viewHolder工厂类。
 */
@Verified
@ViewHolderFactory(category = "CoreCard")
public class PushCheckViewHolderFactory extends AbstractCardViewHolderFactory<PushHistoryCheckCard> {
    @Override
    public Class<?> getItemClass() {
        return PushHistoryCheckCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClassList() {
        return new Class[]{PushCheckCardViewHolder.class};
    }

    /**
     * The item is not read, so every push-check card gets the same holder.
     */
    @Override
    public Class<?> getViewHolderClass(PushHistoryCheckCard item) {
        return PushCheckCardViewHolder.class;
    }
}
