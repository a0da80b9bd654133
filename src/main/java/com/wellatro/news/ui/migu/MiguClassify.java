/*
 * Holds one classification tab (name, id and tab type) as a Card, and lists the known tab-type
 * strings in MiguClassifyEnum.
 */
package com.wellatro.news.ui.migu;

import android.text.TextUtils;

import androidx.annotation.StringDef;

import com.wellatro.news.data.card.Card;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class MiguClassify extends Card {
    public static final String MIGUCLASSIFY_DATA = "miguclassify";
    public String channelClassifyName;
    public String classifyId;
    public String tabType;


    /**
     * Source-only StringDef, so these eight strings are checked by lint and not enforced at run
     * time.
     */
    @StringDef(value = {
            MiguClassifyEnum.MiguSerie,
            MiguClassifyEnum.MiguMovie,
            MiguClassifyEnum.MiguAnime,
            MiguClassifyEnum.MiguShow,
            MiguClassifyEnum.MiguDocumentary,
            MiguClassifyEnum.MiguProgram,
            MiguClassifyEnum.MiguChannel,
            MiguClassifyEnum.MiguAllProgram
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface MiguClassifyEnum {
        String MiguSerie = "tvserie";
        String MiguMovie = "movie";
        String MiguAnime = "anime";
        String MiguShow = "show";
        String MiguDocumentary = "documentary";
        String MiguProgram = "program";
        String MiguChannel = "channel";
        String MiguAllProgram = "all_program";
    }

    /**
     * Answers true only for the five long-form types tvserie, movie, anime, documentary and show;
     * program, channel, all_program, any other string, null or empty give false. For example
     * tabType "anime" gives true, "all_program" false.
     */
    public boolean isLongVideoType() {
        // TextUtils.isEmpty covers both null and a zero-length string before the comparisons.
        if (TextUtils.isEmpty(tabType)) {
            return false;
        }
        return TextUtils.equals(tabType, MiguClassifyEnum.MiguSerie)
                || TextUtils.equals(tabType, MiguClassifyEnum.MiguMovie)
                || TextUtils.equals(tabType, MiguClassifyEnum.MiguAnime)
                || TextUtils.equals(tabType, MiguClassifyEnum.MiguDocumentary)
                || TextUtils.equals(tabType, MiguClassifyEnum.MiguShow);
    }

}
