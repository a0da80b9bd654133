/*
 * Supplies share data for a picture card: a prefixed caption, an article link built from the card
 * id alone, a title with a fixed fallback, and a Weibo summary made of the title and the tracked
 * link.
 */
package com.wellatro.news.ui.share2.business.adapter;

import com.wellatro.news.R;
import android.text.TextUtils;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.ui.share2.business.ShareUtil;
import com.wellatro.share2.YdSocialMedia;

import unnamed.ResourceUtils;

public class PictureCardShareDataAdapter extends BaseCardShareDataAdapter {

    private static final long serialVersionUID = 8982243587910178603L;

    public PictureCardShareDataAdapter(Card card, Channel channel) {
        super(card, channel);
    }

    @Override
    public String getContent() {
        if (card == null) {
            return null;
        } else {
            // An empty content falls back to a fixed caption, so a non-null card never yields an
            // empty string.
            if (TextUtils.isEmpty(((ContentCard) card).content)) {
                return "【美女】晨风新闻美女图";
            } else {
                return "【美女】" + ((ContentCard) card).content;
            }
        }
    }

    @Override
    public String getDocUrlInner() {
        return card == null ? null : ShareUtil.buildArticleUrl(card.id);
    }

    @Override
    public String getTitle() {
        String title = card.title;
        // Zero-width spaces are removed only for the prefix test. An empty title, or one starting
        // with the marker prefix, is replaced by fixed text, and any other title is returned
        // untouched. card must be non-null here.
        return TextUtils.isEmpty(title) || title.replaceAll("\u200b", "").startsWith("一点精选") ? "推荐你查看精选美图" : card.title;
    }

    @Override
    public String getWeiboSummary(YdSocialMedia media) {
        // Produces "【title】\n<link> <app string>". getTitle never returns an empty string, so the
        // bracketed title is always written.
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(getTitle())) {
            sb.append('【').append(getTitle()).append('】');
        }
        sb.append('\n');
        String share_url = ShareUtil.buildShareUrlWithImpId(getDocUrl(), media, this);
        sb.append(share_url);
        sb.append(' ');
        sb.append(ResourceUtils.getString(R.string.house_keeper_title_01));
        return sb.toString();
    }

}
