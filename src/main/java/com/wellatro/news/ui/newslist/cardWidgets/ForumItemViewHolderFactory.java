/*
 * Maps ForumItem entries to ForumItemViewHolder as their only holder, whatever their contents.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AbstractCardViewHolderFactory;
import com.wellatro.news.ui.newslist.data.ForumItem;
import com.wellatro.yd_annotations.Verified;
import com.wellatro.yd_annotations.viewholder.ViewHolderFactory;

@Verified
@ViewHolderFactory(category = "CoreCard")
public class ForumItemViewHolderFactory extends AbstractCardViewHolderFactory<ForumItem> {

    @Override
    public Class<?> getItemClass() {
        return ForumItem.class;
    }

    /**
     * The list has a single entry, matching the one class getViewHolderClass returns.
     */
    @Override
    public Class<?>[] getViewHolderClassList() {
        return new Class[]{ForumItemViewHolder.class};
    }

    @Override
    public Class<?> getViewHolderClass(ForumItem item) {
        return ForumItemViewHolder.class;
    }
}
