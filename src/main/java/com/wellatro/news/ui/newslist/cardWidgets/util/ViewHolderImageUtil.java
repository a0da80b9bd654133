/*
 * Static image helpers shared by card holders: whether media may autoplay, whether a card's
 * picture is hidden, loading a URL or fallback image, sizing an image to a third of the narrower
 * screen side, and setting up a GIF view with its thumbnail. canAutoPlay reads the network type,
 * AppConfig2 and FocusCardSwitch at each call. showGif uses it to decide whether the full GIF
 * loads at once.
 */
package com.wellatro.news.ui.newslist.cardWidgets.util;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdGifView;
import com.wellatro.news.image.YdNetworkImageView;

import unnamed.DensityUtils;
import unnamed.AppConfig2;
import unnamed.FocusCardSwitch;
import unnamed.NetworkUtil;
import unnamed.UrlUtil;

public final class ViewHolderImageUtil {

    /**
     * Wifi环境自动播放 或者 4g环境并且开启自动播放
     */
    public static boolean canAutoPlay() {
        // && binds tighter than ||, so this reads as (wifi, or 4g with autoplay on), and in either
        // case FocusCardSwitch.state must be at most 1.
        return ("wifi".equalsIgnoreCase(NetworkUtil.getNetworkType())
                || "4g".equalsIgnoreCase(NetworkUtil.getNetworkType()) && AppConfig2.getInstance().isAutoPlay())
                && FocusCardSwitch.state <= 1;
    }


    public static boolean isPictureGone(Card card) {
        return card == null || TextUtils.isEmpty(card.image) || !FocusCardSwitch.isEnabled();
    }

    public static void setImageUrl(YdNetworkImageView imgView, Card card, String imgUrl, int returnedSize) {
        if (!TextUtils.isEmpty(imgUrl)) {
            imgView.setVisibility(View.VISIBLE);
            // A card with displayType 20 gets a default image while its URL loads, and with no URL
            // it shows that image instead of being hidden.
            if (card != null && card.displayType == 20) {
                imgView.setDefaultImageResId(2131232383);
            }
            imgView.setImageUrl(imgUrl, returnedSize, false);
        } else {
            if (card != null && card.displayType == 20) {
                imgView.setVisibility(View.VISIBLE);
                imgView.setImageResource(2131232383);
            } else {
                imgView.setVisibility(View.GONE);
            }
        }
    }

    public static void setImageViewWidthToOneThirdScreenWidth(ImageView imageView, ViewGroup.LayoutParams lp) {
        int edgeSpaceWidth = (int) imageView.getResources().getDimension(2131165786);
        // Example: a narrower side of 1080 px, an edge space of 30 px and dp2px(3) of 9 px give
        // 1080 - 60 - 18 = 1002, so the width is 334 and the height is 334 * 2 / 3 = 222 after
        // integer division.
        int tempWidth = Math.min(DensityUtils.getScreenWidth(), DensityUtils.getScreenHeight()) - edgeSpaceWidth * 2 - DensityUtils.dp2px(3.0f) * 2;
        int imageWidth = tempWidth / 3;
        int imageHeight = imageWidth * 2 / 3;
        lp.width = imageWidth;
        lp.height = imageHeight;
        imageView.setLayoutParams(lp);
    }

    public static void showGif(YdGifView gifView, String smallImage, int width, int height) {
        gifView.setCustomSize(width, height);
        gifView.getGifThumb().setmScaleType(ImageView.ScaleType.FIT_XY);
        gifView.setGifScaleType(ImageView.ScaleType.CENTER_CROP);
        gifView.setUrl(smallImage, 5, false);
        gifView.loadThumb(false);
        gifView.setShowLoadContainer(false);
        if (ViewHolderImageUtil.canAutoPlay()) {
            gifView.load();
        }
        // Ydnetwork view
        YdNetworkImageView gifThumb = gifView.getGifThumb();
        if (UrlUtil.isUrl(smallImage) && gifThumb != null) {
            gifThumb.setCustomizedImageSize(width, height);
            gifThumb.setImageUrl(smallImage, 5, false);
            gifThumb.setVisibility(View.VISIBLE);
            if (gifView.getGifImage() != null) {
                gifView.getGifImage().setVisibility(View.GONE);
            }
        }
    }

    /**
     * 适用于宽度占屏幕宽度 1/3
     */
    public static void setImageViewWidthToOneThirdScreenWidth(ImageView imageView, ViewGroup.LayoutParams lp, float aspectRatio) {
        int edgeSpaceWidth = (int) imageView.getResources().getDimension(2131165786);
        int finalImageWidth = Math.min(DensityUtils.getScreenWidth(), DensityUtils.getScreenHeight()) - edgeSpaceWidth * 2 - DensityUtils.dp2px(3.0f) * 2;
        int imageWidth = finalImageWidth / 3;
        // The width matches the other overload, but the height is width times aspectRatio,
        // truncated: a width of 334 with a ratio of 0.75 gives 250.
        int imageHeight = (int) (imageWidth * aspectRatio);
        lp.width = imageWidth;
        lp.height = imageHeight;
        imageView.setLayoutParams(lp);
    }

}
