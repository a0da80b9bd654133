/*
 * Shows an ad card as four tappable image tabs, each of which can open a different target. Binding
 * loads each tab's image from the card's image_urls. A tap maps the tab's id to a position, and
 * that position's entry in multiClickType decides the click type. onTabClick writes the matching
 * target fields and type onto the card, then calls launchActivity.
 */
package com.wellatro.ad.ui.feed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.ad.R;
import com.wellatro.news.image.YdNetworkImageView;

public class AdCardViewHolder29 extends AdBaseViewHolder {

    /**
     * Index i in tabIds pairs with tabImages[i] and with position i in onClick.
     */
    public int[] tabIds = new int[] {R.id.tab_img1, R.id.tab_img2, R.id.tab_img3, R.id.tab_img4};
    public YdNetworkImageView[] tabImages;
    public final int tabCount = 4;

    public AdCardViewHolder29(ViewGroup parent) {
        super(parent, R.layout.ad_news_list_29);

        tabImages = new YdNetworkImageView[tabCount];
        for (int i = 0; i < tabCount; i++) {
            tabImages[i] = (YdNetworkImageView) findViewById(tabIds[i]);
            tabImages[i].setOnClickListener(this);
        }
    }

    @Override
    public void bindExtraContent() {
        // Runs only when exactly four URLs are present; any other length leaves every tab
        // unchanged. An empty entry hides its tab.
        if (card.image_urls.length == tabCount) {
            for (int i = 0; i < card.image_urls.length; i++) {
                if (!TextUtils.isEmpty(card.image_urls[i])) {
                    loadImage(tabImages[i], card.image_urls[i], 0);
                    tabImages[i].setVisibility(View.VISIBLE);
                } else {
                    tabImages[i].setVisibility(View.GONE);
                }
            }
        }
    }

    public final void onTabClick(View v, int pos) {
        // Returns without action when this tab has no entry, for example with a two-entry list and
        // position 3.
        if (card.multiClickType == null || card.multiClickType.size() <= pos) {
            return;
        }
        // Integer.valueOf throws NumberFormatException if clickType is not a decimal integer.
        int clickType = Integer.valueOf(card.multiClickType.get(pos).clickType);
        switch (clickType) {
            case 0: {
                String clickUrl = card.multiClickType.get(pos).url;
                // The card itself is changed, so these values stay on it for later clicks and
                // launches.
                card.setClickUrl(clickUrl);
                card.setType(0);
                card.setDeeplinkUrl(card.multiClickType.get(pos).deepLinkUrl);
                launchActivity();
            }
            break;
            case 1: {
                String channelId = card.multiClickType.get(pos).channelId;
                String channelName = card.multiClickType.get(pos).channelName;
                String channelType = card.multiClickType.get(pos).channelType;
                String channelImage = card.multiClickType.get(pos).channelImage;
                card.setAdChannelId(channelId);
                card.setAdChannelName(channelName);
                card.setAdChannelType(channelType);
                card.setAdChannelImage(channelImage);
                card.setType(1);
                launchActivity();
            }
            break;
            case 2: {
                String docId = card.multiClickType.get(pos).docId;
                card.setDocId(docId);
                card.setType(2);
                launchActivity();
            }
            break;
            default: {
                // Unknown click types still launch, with type -1.
                card.setType(-1);
                launchActivity();
            }
            break;
        }
    }

    @Override
    public void onClick(View v) {
        // Every click is reported, even one whose id matches no tab.
        reportClick();

        int id = v.getId();
        if (id == R.id.tab_img1) {
            onTabClick(v, 0);
        } else if (id == R.id.tab_img2) {
            onTabClick(v, 1);
        } else if (id == R.id.tab_img3) {
            onTabClick(v, 2);
        } else if (id == R.id.tab_img4) {
            onTabClick(v, 3);
        }
    }
}
