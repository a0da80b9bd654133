/*
 * Turns a DiscoveryCard into a flat list of DiscoveryCardItemData entries and opens the screens
 * that discovery items lead to. Each builder picks an item type code from the card's displayType
 * and returns an empty list, never null, when the input does not fit. Each launcher returns
 * silently on a null context. Otherwise it starts an article, immersive video, themed channel,
 * short video, landing page, discovery list or web page. Four of the launchers cast the context to
 * Activity, so they need an Activity context.
 */
package com.wellatro.news.ui.newslist.cardWidgets.discoverycollection;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ComplexListCard;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.content.video.VideoImmerseActivity;
import com.wellatro.news.ui.newslist.cardWidgets.discoverycollection.discovery.Bean.DiscoveryCardItemData;
import com.wellatro.news.ui.newslist.data.DiscoveryCard;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.kuaishoutheme.KuaishouThemeLandingPageActivity;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discoverylist.presentation.ThemeDiscoverListActivity;
import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.news.ui.newthememode.ui.SimpleThemeChannelActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.ChannelSettings;
import unnamed.ShortVideoLauncher;
import unnamed.StringUtil;

public class DiscoveryCollectionUtils {
    public static final String CONTENT_ARTICLE = "article"; //图文
    public static final String CONTENT_ALBUM = "discover_album";//图集
    public static final String CONTENT_SHORT_VIDEO = "full_screen_immersive";//短视频
    public static final String CONTENT_CHANNEL = "channel";//频道
    public static final String CONTENT_URL = "url";//url
    public static final String CONTENT_VIDEO = "immersion";//视频

	/**
	 * 获取单个item 卡片信息
	 */
	public static List<DiscoveryCardItemData> buildOneThemeMultiCardList(DiscoveryCard repoCard) {
		List<DiscoveryCardItemData> cards = new ArrayList<>();
		// Only displayType 144 or 145 produces items; any other value gives an empty list.
		if (repoCard.displayType != 144
				&& repoCard.displayType != 145) {
			return cards;
		}

		List<Card> subCardList = repoCard.subCardList;
		if (null == subCardList || subCardList.isEmpty()) {
			return cards;
		}

		// Only the first sub-card is considered, and it must be a DiscoveryItemCard; later
		// sub-cards are ignored.
		if (!(subCardList.get(0) instanceof DiscoveryCard.DiscoveryItemCard)) {
			return cards;
		}
		ComplexListCard card = (DiscoveryCard.DiscoveryItemCard) subCardList.get(0);
		// Fewer entries than DiscoveryCard.MIN_COUNT yields an empty list rather than a partial
		// one.
		if (card.contentList == null || card.contentList.size() < DiscoveryCard.MIN_COUNT) {
			return cards;
		}
		int size = card.contentList.size();
		for (int i = 0; i < size; i++) {
			// Each content entry becomes an item of type 4. For example, five entries give five
			// type-4 items in the same order. The cast throws ClassCastException if an entry is
			// not a Card.
			DiscoveryCardItemData discoveryCardItemData = new DiscoveryCardItemData(4, (Card) card.contentList.get(i));
			cards.add(discoveryCardItemData);
		}
		return cards;
	}

	/*
	 * 获取各类型item 卡片信息
	 * */
	public static List<DiscoveryCardItemData> buildOneThemeOneCardDataList(DiscoveryCard repoCard) {
		List<DiscoveryCardItemData> cards = new ArrayList<>();
		List<Card> subCardList = repoCard.subCardList;
		if (null == subCardList || subCardList.isEmpty()) {
			return cards;
		}
		int displayType = repoCard.displayType;
		int size = subCardList.size();
		for (int i = 0; i < size; i++) {
			Card card = subCardList.get(i);
			DiscoveryCardItemData discoveryCardItemData = null;
			// displayType is the same on every pass and maps 140 to 0, 141 to 2, 142 to 1 and 143
			// to 3. For example, 141 with three sub-cards gives three type-2 items. Any other
			// value leaves the item null, so the whole result is empty.
			switch (displayType) {
				case 140:
					discoveryCardItemData = new DiscoveryCardItemData(0, card);
					break;

				case 141:
					discoveryCardItemData = new DiscoveryCardItemData(2, card);
					break;

				case 142:
					discoveryCardItemData = new DiscoveryCardItemData(1, card);
					break;

				case 143:
					discoveryCardItemData = new DiscoveryCardItemData(3, card);
					break;

			}
			if (discoveryCardItemData != null) {
				cards.add(discoveryCardItemData);
			}

		}
		return cards;
	}

    public static void launchArticle(Context context, String docId) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, NewsActivity.class);
        intent.putExtra("docid", docId);
        context.startActivity(intent);
    }

    public static void launchImmerseVideo(Context context, Channel channel, Card card) {
        if (context == null || channel == null || StringUtil.isEmpty(channel.fromId)) {
            return;
        }
        Card card1 = card;
        // A blank Card stands in for a null one, so the video activity always receives a non-null
        // card.
        if (card == null) {
            card1 = new Card();
        }
        VideoImmerseActivity.launchDefaultConfigActivity((Activity) context,
                channel, 2, false, card1, 1);

    }

    //展示图片
    public static void showCustomizedImageUrl(final YdNetworkImageView view, @Nullable String imageId, int width, int height) {
        if (view == null) {
            return;
        }
        view.setCustomizedImageSize(width, height);
        // imageId is passed through even when null, after the target size has been set on the
        // view.
        view.setImageUrl(imageId, 5, false);
    }

    public static void launchSimpleChannel(Context context, String fromId) {
        if (context == null) {
            return;
        }
        // Both id and fromId are set to the same fromId, which is the only data the themed channel
        // screen is given.
        Channel channel = new Channel();
        channel.id = fromId;
        channel.fromId = fromId;
        SimpleThemeChannelActivity.launch((Activity) context, channel, 0);
    }

    //短视频
    public static void launchShortVideo(Context context, String fromId, Card card) {
        if (context == null) {
            return;
        }
        // The card id and fromId are saved to ChannelSettings only when the card has a non-empty
        // id; fromId is stored through saveDocId.
        if (card != null && !StringUtil.isEmpty(card.id)) {
            ChannelSettings.saveCardId(card.id);
            ChannelSettings.saveDocId(fromId);
        }
        new ShortVideoLauncher(context, 2)
                .setChannelId(fromId)
                .withDefaults()
                .setCardId(card == null ? "" : card.id)
                .setImpId(card != null ? card.impId : "")
                .launch(context);
    }

    //kuaishouTheme
    public static void launchKuaishouThemeLandingPage(Context context, Channel channel) {
        if (context == null || channel == null) {
            return;
        }
        KuaishouThemeLandingPageActivity.launch((Activity) context, channel);

    }

    //Discover
    public static void launchDiscoveryList(Context context, String fromId, String title) {
        if (context == null) {
            return;
        }
        ThemeDiscoverListActivity.launch((Activity) context, fromId, title);
    }

    //Url
    public static void launchUrl(Context context, String url) {
        if (context == null) {
            return;
        }
        // The web page opens with source "top" and a visible title bar.
        final HipuWebViewActivity.Builder builder = new HipuWebViewActivity.Builder(context)
                .setUrl(url).setFrom("top").setNeedTitle(true);
        HipuWebViewActivity.launch(builder);

    }

}
