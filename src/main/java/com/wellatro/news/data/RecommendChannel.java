/*
 * Holds a recommended channel entry keyed by word, fromId and gameName, with equality and hashing
 * over exactly those three fields.
 */
package com.wellatro.news.data;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class RecommendChannel implements Serializable {

    private static final long serialVersionUID = -561256092416396105L;
    private String word;
    private String fromId;
    private String gameName;

    @Override
    public boolean equals(Object obj) {

        if (this == obj)
            return true;
        // Because of the getClass comparison, a subclass instance never equals a RecommendChannel,
        // even with the same fields.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        // A field matches when both sides are null or both hold equal strings; fromId, then
        // gameName, then word are checked.
        RecommendChannel compared = (RecommendChannel) obj;
        // filter by fromid and gameName and word
        if (this.fromId != null ? !this.fromId.equals(compared.fromId) : compared.fromId != null) {
            return false;
        }

        if (this.gameName != null ? !this.gameName.equals(compared.gameName) : compared.gameName != null) {
            return false;
        }

        return this.word != null ? this.word.equals(compared.word) : compared.word == null;
    }

    public String getWord() {
        return word;
    }

    public String getFromId() {
        return fromId;
    }

    public String getGameName() {
        return gameName;
    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals, with null counting as 0, so equal objects hash
        // alike; with all three fields null the result is 0.
        int result = fromId != null ? fromId.hashCode() : 0;
        result = 31 * result + (gameName != null ? gameName.hashCode() : 0);
        result = 31 * result + (word != null ? word.hashCode() : 0);
        return result;
    }

    public void setFromId(String fromId) {
        this.fromId = fromId;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public void setWord(String word) {
        this.word = word;
    }
}
