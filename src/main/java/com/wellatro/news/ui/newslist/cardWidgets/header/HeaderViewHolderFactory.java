/*
 * Chooses which header view holder renders a CommonHeaderCard by switching on the card's cType
 * string. getViewHolderClassList declares the six holder classes this factory can produce, and
 * every class that getViewHolderClass returns is one of them.
 */
package com.wellatro.news.ui.newslist.cardWidgets.header;

import com.wellatro.news.ui.newslist.cardWidgets.olympic.OlympicNewsListHeaderViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AbstractCardViewHolderFactory;
import com.wellatro.news.ui.newslist.data.CommonHeaderCard;
import com.wellatro.news.ui.newslist.themechannel.ThemeChannelCommonHeaderViewHolder;
import com.wellatro.yd_annotations.Verified;
import com.wellatro.yd_annotations.viewholder.ViewHolderFactory;

@Verified
@ViewHolderFactory(category = "CoreCard")
public class HeaderViewHolderFactory extends AbstractCardViewHolderFactory<CommonHeaderCard> {
    @Override
    public Class<?> getItemClass() {
        return CommonHeaderCard.class;
    }

    /**
     * The list has to cover every class getViewHolderClass can return; a new case added below
     * needs its holder class added here too.
     */
    @Override
    public Class<?>[] getViewHolderClassList() {
        return new Class[]{CommonHeaderViewHolder.class, ThemeListHeaderViewHolder.class
                , AdThemeListHeaderViewHolder.class, ThemeChannelCommonHeaderViewHolder.class
                , OlympicNewsListHeaderViewHolder.class, XiMaFMHeaderViewHolder.class};
    }

    @Override
    public Class<?> getViewHolderClass(CommonHeaderCard item) {

        // cType must be non-null, because a Java switch on a null String throws
        // NullPointerException.
        switch (item.cType) {
            case "fake_theme_channel_header":
                return ThemeChannelCommonHeaderViewHolder.class;
            case "fake_theme_list_header":
                return ThemeListHeaderViewHolder.class;
            case "fake_ad_theme_header":
                return AdThemeListHeaderViewHolder.class;
            case "fake_olympic_header":
                return OlympicNewsListHeaderViewHolder.class;
            case "fake_common_header":
                return CommonHeaderViewHolder.class;
            case "fake_xima_fm_header":
                return XiMaFMHeaderViewHolder.class;
            // Any unrecognised cType, for example "foo", gets the same CommonHeaderViewHolder as
            // "fake_common_header".
            default:
                return CommonHeaderViewHolder.class;
        }
    }
}
