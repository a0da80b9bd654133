/*
 * Maps ChameleonWrapperData items, under the CoreCard factory annotation, to
 * ChameleonWrapperViewHolder, which is the only holder class this factory offers.
 */
package com.wellatro.news.ui.newslist.cardWidgets.chameleon;

import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AbstractCardViewHolderFactory;
import com.wellatro.news.ui.newslist.data.chameleon.ChameleonWrapperData;
import com.wellatro.yd_annotations.Verified;
import com.wellatro.yd_annotations.viewholder.ViewHolderFactory;

@Verified
@ViewHolderFactory(category = "CoreCard")
public class ChameleonWrapperViewHolderFactory extends AbstractCardViewHolderFactory<ChameleonWrapperData> {

    @Override
    public Class<?> getItemClass() {
        return ChameleonWrapperData.class;
    }

    @Override
    public Class<?>[] getViewHolderClassList() {
        return new Class<?>[]{ChameleonWrapperViewHolder.class};
    }

    @Override
    public Class<?> getViewHolderClass(ChameleonWrapperData data) {
        // The data is not inspected, so every chameleon card gets the same holder.
        return ChameleonWrapperViewHolder.class;
    }
}
