/*
 * Plain data card with a title, a channel image and a start time, and no JSON parser of its own,
 * only getters and setters; the constructor fixes cType to "fake_attention_card" on creation.
 */
package com.wellatro.news.ui.newslist.data;

import com.wellatro.news.data.card.Card;

public class WinterOlympicBackgroundCard extends Card {

    public String mTitle;
    public String adChannelImage;
    public long olympicStartTime;

    public WinterOlympicBackgroundCard() {
        cType = "fake_attention_card";
    }

    public String getmTitle() {
        return mTitle;
    }

    public void setmTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public String getAdChannelImage() {
        return adChannelImage;
    }

    public void setAdChannelImage(String adChannelImage) {
        this.adChannelImage = adChannelImage;
    }

    public long getOlympicStartTime() {
        return olympicStartTime;
    }

    public void setOlympicStartTime(long olympicStartTime) {
        this.olympicStartTime = olympicStartTime;
    }
}
