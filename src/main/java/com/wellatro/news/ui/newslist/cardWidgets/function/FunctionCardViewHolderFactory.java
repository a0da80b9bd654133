/*
 * Maps FunctionCard items to view holder classes by displayType: 14 gives the rich big image
 * holder, 15 the small holder, 18 the banner, 19 the rich small image holder, 20 the talk holder,
 * and any other value the big holder.
 */
package com.wellatro.news.ui.newslist.cardWidgets.function;

import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AbstractCardViewHolderFactory;
import com.wellatro.news.ui.newslist.data.FunctionCard;
import com.wellatro.yd_annotations.Verified;
import com.wellatro.yd_annotations.viewholder.ViewHolderFactory;

@Verified
@ViewHolderFactory(category = "CoreCard")
public class FunctionCardViewHolderFactory extends AbstractCardViewHolderFactory<FunctionCard> {

    @Override
    public Class<?> getItemClass() {
        return FunctionCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClassList() {
        // Holds each of the six classes that getViewHolderClass can return.
        return new Class[]{
                FunctionSmallViewHolder.class,
                FunctionRichBigImageViewHolder.class,
                FunctionRichSmallImageViewHolder.class,
                FunctionBannerViewHolder.class,
                FunctionBigViewHolder.class,
                FunctionTalkViewHolder.class
        };
    }

    @Override
    public Class<?> getViewHolderClass(FunctionCard card) {
        Class clazz;
        switch (card.displayType) {
            case 14:
                clazz = FunctionRichBigImageViewHolder.class;
                break;
            case 15:
                clazz = FunctionSmallViewHolder.class;
                break;
            case 18:
                clazz = FunctionBannerViewHolder.class;
                break;
            case 19:
                clazz = FunctionRichSmallImageViewHolder.class;
                break;
            case 20:
                clazz = FunctionTalkViewHolder.class;
                break;
            // Any value not listed above, such as 0 or 16, falls back to the big holder.
            default:
                clazz = FunctionBigViewHolder.class;
                break;
        }
        return clazz;
    }
}
