/*
 * Builds the share text, link and WeChat thumbnail for a joke card and leaves everything else to
 * the base card adapter. Text and link cast the card to ContentCard, so only content cards may be
 * passed in. The thumbnail is looked up in local caches only and falls back to the bundled share
 * icon.
 */
package com.wellatro.news.ui.share2.business.adapter;

import com.wellatro.news.R;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.ui.share2.business.ShareUtil;

import java.io.File;

import unnamed.ShareConfig;
import unnamed.ImageCacheHelper;
import unnamed.ResourceUtils;

public class JokeCardShareDataAdapter extends BaseCardShareDataAdapter {
    private static final long serialVersionUID = -1800816362409174966L;

    public JokeCardShareDataAdapter(Card card, Channel channel) {
        super(card, channel);
    }

    /**
     * Returns null for a null card. Otherwise it returns the summary, with the joke prefix added
     * except for the channel name and source id tested below.
     */
    @Override
    public String getContent() {
        if (card == null) {
            return null;
        } else {
            if (TextUtils.equals(channel != null ? channel.name : null, "GIF图") || TextUtils.equals(card.channelFromId, "p33356")) {
                return ((ContentCard) card).summary;
            } else {
                return "【段子】" + ((ContentCard) card).summary;
            }
        }
    }

    @Override
    public String getDocUrlInner() {
        String docUrl = super.getDocUrlInner();
        if (!TextUtils.isEmpty(docUrl)) {
            //防止crash
            try {
                // The pair is appended with '&', so the base URL must already carry a query. For
                // example, "a?id=1" with displayType 2 gains the display-type parameter set to 2
                // as its last pair.
                docUrl = docUrl + "&wellatro_dtype=" + ((ContentCard) card).displayType;
                return docUrl;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // This is reached when the base URL is empty or the cast threw, and it asks the base class
        // again.
        return super.getDocUrlInner();
    }

    @Override
    public Bitmap getWechatThumbImage() {
        return initWechatImageForJoke(card.image);
    }

    /**
     * Requires a non-null card, since getWechatThumbImage reads card.image directly. A configured
     * default image URL is treated the same as no image.
     */
    private static Bitmap initWechatImageForJoke(String image) {
        Bitmap bitmap = null;
        if (!TextUtils.isEmpty(image)
                && !image.equals(ShareConfig.getInstance().getConfig().getDefaultImageUrl())) {
            // The share-image cache is tried first. If it returns a path whose decode fails, the
            // image cache below is not consulted and the icon is used.
            String shareImagePath = ShareUtil.getCachedShareImagePath(image, false);
            if (shareImagePath != null) {
                Bitmap bm = BitmapFactory.decodeFile(shareImagePath);
                if (bm != null) {
                    bitmap = ShareUtil.compressThumbnail(bm);
                }
            } else {
                if (ImageCacheHelper.isCached(image, 3, null)) {
                    File imageFile = ImageCacheHelper.getCachedFile(image, 3, null);
                    if (imageFile != null) {
                        try {
                            // Decode or compression errors are caught, which leaves bitmap null so
                            // the icon fallback applies.
                            bitmap = ShareUtil.compressThumbnail(BitmapFactory.decodeFile(imageFile.getAbsolutePath()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            return ShareUtil.compressThumbnail(bitmap == null ? BitmapFactory.decodeResource(ResourceUtils.getResources(), R.drawable.icon_share) : bitmap);
        }
        // Only this early return skips compressThumbnail, so here the icon comes back at its full
        // decoded size.
        return BitmapFactory.decodeResource(ResourceUtils.getResources(), R.drawable.icon_share);
    }
}
