/*
 * Serves QiHuSearchCard items in the "CoreCard" category with two holder classes and lists both of
 * them. The choice for each item depends only on its isOnebox flag.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AbstractCardViewHolderFactory;
import com.wellatro.news.ui.newslist.data.QiHuSearchCard;
import com.wellatro.yd_annotations.Verified;
import com.wellatro.yd_annotations.viewholder.ViewHolderFactory;

/**
 * 对应360事务包含的2种viewHolder
 * {@link QihuSearchCardViewHolder}  {@link QihuWebCardViewHolder}
 *
 */
@Verified
@ViewHolderFactory(category = "CoreCard")
public class QiHuCardViewHolderFactory extends AbstractCardViewHolderFactory<QiHuSearchCard> {
    @Override
    public Class<?> getItemClass() {
        return QiHuSearchCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClassList() {
        return new Class[]{QihuSearchCardViewHolder.class,
                QihuWebCardViewHolder.class};
    }

    @Override
    public Class<?> getViewHolderClass(QiHuSearchCard itemData) {
        // Cards with isOnebox set get QihuWebCardViewHolder, and all others get
        // QihuSearchCardViewHolder.
        if (itemData.isOnebox){
            return QihuWebCardViewHolder.class;
        }else{
            return QihuSearchCardViewHolder.class;
        }
    }
}
