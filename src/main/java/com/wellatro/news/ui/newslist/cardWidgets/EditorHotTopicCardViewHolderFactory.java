/*
 * Maps EditorHotTopicCard items to a single holder: every item of that class gets
 * EditorHotTopicCardViewHolder.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AbstractCardViewHolderFactory;
import com.wellatro.news.ui.newslist.data.EditorHotTopicCard;
import com.wellatro.yd_annotations.Verified;
import com.wellatro.yd_annotations.viewholder.ViewHolderFactory;

@Verified
@ViewHolderFactory(category = "CoreCard")
public class EditorHotTopicCardViewHolderFactory extends AbstractCardViewHolderFactory<EditorHotTopicCard> {

    @Override
    public Class<?> getItemClass() {
        return EditorHotTopicCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClassList() {
        return new Class[]{EditorHotTopicCardViewHolder.class};
    }

    /**
     * No field of the item is read; the choice depends only on its class.
     */
    @Override
    public Class<?> getViewHolderClass(EditorHotTopicCard item) {
        return EditorHotTopicCardViewHolder.class;
    }
}
