/*
 * Adapts a JikeCard for sharing on top of BaseCardShareDataAdapter, overriding the content line,
 * title, WeChat thumbnail, document url and page value. The content names the first available of
 * the we-media channel name, the author nickname and the source, each put into the same resource
 * template. The title is the card summary cut to 23 characters, and the thumbnail is the card's
 * first image url.
 */
package com.wellatro.news.ui.share2.business.adapter;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.ui.newslist.data.JikeCard;
import com.wellatro.news.ui.share2.business.ShareUtil;

import unnamed.ResourceUtils;

public class JikeCardShareDataAdapter extends BaseCardShareDataAdapter {
    private static final long serialVersionUID = -7682728373670219942L;

    public JikeCardShareDataAdapter(Card card, Channel channel) {
        super(card, channel);
    }

    @Override
    public String getContent() {
        // The checks run in order, and the first non-empty value wins. A card that is not a
        // JikeCard, or has none of these values, gets a fixed literal name.
        if (card instanceof JikeCard) {
            JikeCard jikeCard = (JikeCard) card;
            if (jikeCard.weMediaChannel != null && !TextUtils.isEmpty(jikeCard.weMediaChannel.name)) {
                return ResourceUtils.getFormattedString(2131822027, jikeCard.weMediaChannel.name);
            }
            if (jikeCard.mAuthorInfo != null && !TextUtils.isEmpty(jikeCard.mAuthorInfo.nikeName)) {
                return ResourceUtils.getFormattedString(2131822027, jikeCard.mAuthorInfo.nikeName);
            }
            if (!TextUtils.isEmpty(jikeCard.source)) {
                return ResourceUtils.getFormattedString(2131822027, jikeCard.source);
            }
        }
        return ResourceUtils.getFormattedString(2131822027, "示例新闻");
    }

    @Override
    public String getTitle() {
        // A summary longer than 23 characters keeps its first 23 plus "...", so 30 characters
        // become 26. Exactly 23 or fewer are returned unchanged. An empty summary falls back to
        // the base title.
        if (card != null && !TextUtils.isEmpty(((ContentCard) card).summary)) {
            String temp = ((JikeCard) card).summary;
            return temp.length() > 23 ? (temp.substring(0, 23) + "...") : temp;
        }

        return super.getTitle();
    }

    @Override
    public Bitmap getWechatThumbImage() {
        String thumb = "";
        // With no image urls, an empty string goes to the loader with the ad flag false.
        if (((ContentCard) card).imageUrls != null && !((ContentCard) card).imageUrls.isEmpty()) {
            thumb = ((ContentCard) card).imageUrls.get(0);
        }
        return ShareUtil.loadShareBitmapOrDefault(thumb, false);
    }

    @Override
    public String getDocUrlInner() {
        String docUrl = super.getDocUrlInner();
        if (!TextUtils.isEmpty(docUrl)) {
            try {
                // Appends the display type as an extra query parameter. Any exception, such as a
                // card that cannot be cast, falls through to the plain base url.
                docUrl = docUrl + "&wellatro_dtype=" + ((ContentCard) card).displayType;
                return docUrl;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return super.getDocUrlInner();
    }

    @Override
    public int getPage() {
        return 129;
    }
}
