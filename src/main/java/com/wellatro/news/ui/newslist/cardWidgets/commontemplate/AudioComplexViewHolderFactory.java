/*
 * Maps AudioGroupCard items to a view holder; there is one holder class, so getViewHolderClass
 * ignores the card's contents.
 */
package com.wellatro.news.ui.newslist.cardWidgets.commontemplate;

import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AbstractCardViewHolderFactory;
import com.wellatro.news.ui.newslist.data.AudioGroupCard;
import com.wellatro.yd_annotations.Verified;
import com.wellatro.yd_annotations.viewholder.ViewHolderFactory;

@Verified
@ViewHolderFactory(category = "CoreCard")
public class AudioComplexViewHolderFactory extends AbstractCardViewHolderFactory<AudioGroupCard> {

    @Override
    public Class<?> getItemClass() {
        return AudioGroupCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClassList() {
        return new Class[]{
                AudioComplexViewHolder.class,
        };
    }

    @Override
    public Class<?> getViewHolderClass(AudioGroupCard card) {
        // This must stay among the classes listed by getViewHolderClassList, which here has only
        // this entry.
        return AudioComplexViewHolder.class;
    }
}
