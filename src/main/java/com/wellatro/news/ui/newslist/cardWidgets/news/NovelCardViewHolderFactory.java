/*
 * Maps a NovelCard to its holder by displayType: 640 selects NovelCardTuiJianYuViewHolder, and 641
 * or any other value selects NovelCardNormalViewHolder.
 */
package com.wellatro.news.ui.newslist.cardWidgets.news;

import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AbstractCardViewHolderFactory;
import com.wellatro.news.ui.newslist.data.NovelCard;
import com.wellatro.yd_annotations.Verified;
import com.wellatro.yd_annotations.viewholder.ViewHolderFactory;

@Verified
@ViewHolderFactory(category = "CoreCard")
public class NovelCardViewHolderFactory extends AbstractCardViewHolderFactory<NovelCard> {

    @Override
    public Class<?> getItemClass() {
        return NovelCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClassList() {
        // Lists the two holder classes this factory can return.
        return new Class[] {NovelCardNormalViewHolder.class, NovelCardTuiJianYuViewHolder.class};
    }

    @Override
    public Class<?> getViewHolderClass(NovelCard card) {
        switch (card.displayType){
            case 640:
                return NovelCardTuiJianYuViewHolder.class;
            case 641:
                return NovelCardNormalViewHolder.class;
        }
        return NovelCardNormalViewHolder.class;
    }
}
