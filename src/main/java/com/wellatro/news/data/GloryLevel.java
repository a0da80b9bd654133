/*
 * Holds one serializable record of three strings (rank, word and image), with value equality over
 * all three fields.
 */
package com.wellatro.news.data;

import android.support.annotation.Keep;

import java.io.Serializable;

@Keep
public class GloryLevel implements Serializable {

    /**
     * Fixed serial version, so Java serialization accepts stored instances as long as the field
     * layout stays compatible.
     */
    private static final long serialVersionUID = 3400693618769740993L;
    private String rank;
    private String word;
    private String img;

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    /**
     * Equal only when all three fields match, with two nulls counting as a match; the exact class
     * must match too, so a subclass instance never equals a base instance.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        GloryLevel that = (GloryLevel) o;

        if (rank != null ? !rank.equals(that.rank) : that.rank != null) return false;
        if (word != null ? !word.equals(that.word) : that.word != null) return false;
        return img != null ? img.equals(that.img) : that.img == null;

    }

    /**
     * Folds the three field hashes with the usual multiplier 31, null counting as 0, so objects
     * that are equal always hash alike; with all fields null the result is 0.
     */
    @Override
    public int hashCode() {
        int result = rank != null ? rank.hashCode() : 0;
        result = 31 * result + (word != null ? word.hashCode() : 0);
        result = 31 * result + (img != null ? img.hashCode() : 0);
        return result;
    }
}
