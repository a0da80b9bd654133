/*
 * Registers QAListViewHolder as the only view holder for QACardItem items in the "CoreCard"
 * category. The same holder is returned for every item, whatever its type.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AbstractCardViewHolderFactory;
import com.wellatro.news.ui.newslist.data.QACardItem;
import com.wellatro.yd_annotations.Verified;
import com.wellatro.yd_annotations.viewholder.ViewHolderFactory;

/**
 * 问答卡片对应的 viewHolder工厂类
 */
@Verified
@ViewHolderFactory(category = "CoreCard")
public class QAListViewHolderFactory extends AbstractCardViewHolderFactory<QACardItem> {
    @Override
    public Class<?> getItemClass() {
        return QACardItem.class;
    }

    @Override
    public Class<?>[] getViewHolderClassList() {
        return new Class[]{QAListViewHolder.class};
    }

    @Override
    public Class<?> getViewHolderClass(QACardItem cardItem) {
        return QAListViewHolder.class;
    }
}
