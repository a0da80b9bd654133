/*
 * Maps an advertisement card's DSP name to one of the AD_* integer codes and uses static
 * predicates to answer which kind of ad a card is. Every predicate goes through
 * getAdType(AdvertisementCard), which gives -1 for a null card and otherwise looks the name up
 * against the DSPNAME_* strings. Instances also carry an AllClickParamData and a ClickData
 * recorded for the ad, and TencentAdData extends this class with further payloads.
 */
package com.wellatro.ad.thirdad;

import android.text.TextUtils;

import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.ad.monitor.ClickData;

import java.io.Serializable;

/**
 * 第三方广告
 *
 */
public class ThirdAdData implements Serializable {

    private static final long serialVersionUID = 1L;

    public static final int AD_DEFAULT = 0;
    /** 腾讯 */
    public static final int AD_TENCENT = 1;
    public static final int AD_ZHONGMENG = 2;
    /** 360 */
    public static final int AD_360 = 3;
    /** 百度 */
    public static final int AD_BAIDU = 4;
    /** 穿山甲 */
    public static final int AD_TOUTIAO = 5;
    public static final int AD_ZHONGSHI = 6;
    /** VIVO */
    public static final int AD_VIVO = 7;
    public static final int AD_BAIDUSSP = 8;
    public static final int AD_TANX = 9;
    /** 快手 */
    public static final int AD_KUAISHOU = 10;
    public static final int AD_GUANGNIAN = 11;
    public static final int AD_TENCENT_SDK = 12;

    /**
     * Membership here decides isThirdAd. AD_BAIDU and AD_DEFAULT are absent, so a card mapping to
     * either counts only when reportOnce is set.
     */
    public static final int[] THIRD_AD_TYPE = {
            AD_TENCENT,
            AD_ZHONGMENG,
            AD_360,
            AD_TOUTIAO,
            AD_ZHONGSHI,
            AD_VIVO,
            AD_BAIDUSSP,
            AD_TANX,
            AD_KUAISHOU,
            AD_GUANGNIAN,
            AD_TENCENT_SDK
    };

    /**
     * Checked by isSdkAd, and only these two codes count as SDK ads.
     */
    public static final int[] THIRD_AD_SDK_TYPE = {
            AD_TOUTIAO,
            AD_TENCENT_SDK
    };

    private static final String DSPNAME_TENCENT = "Tengxun";
    private static final String DSPNAME_TENCENT_RTB = "TencentRTB";
    private static final String DSPNAME_ZHONGMENG = "Zhongmeng";
    private static final String DSPNAME_360 = "360";
    private static final String DSPNAME_BAIDU = "BaiDu";
    private static final String DSPNAME_BAIDUSSP = "BaiduSSP";
    public static final String DSPNAME_TOUTIAO = "ChuanShanJia"; // 穿山甲名称
    public static final String DSPNAME_ZHONGSHI = "ZhongShi";
    private static final String DSPNAME_VIVO = "vivoUnion";
    private static final String DSPNAME_TANX = "Tanx";
    private static final String DSPNAME_KUAISHOU = "Kuaishou";
    private static final String DSPNAME_GUANGNIAN = "guangnian";
    private static final String DSPNAME_TENCENT_TX_SDK = "TencentSDK";

    private AllClickParamData clickParams;
    private ClickData clickData;

    public static int getAdType(AdvertisementCard card) {
        if (card == null) {
            return -1;
        }
        return getAdType(card.getDspName());
    }

    /**
     * Compares exactly and case-sensitively through TextUtils.equals, so a null or unknown name
     * falls through every branch and returns AD_DEFAULT. DSPNAME_TENCENT and DSPNAME_TENCENT_RTB
     * both give AD_TENCENT. For example, DSPNAME_TOUTIAO gives 5.
     */
    public static int getAdType(String dspname) {

        int type = AD_DEFAULT;
        if (TextUtils.equals(DSPNAME_TENCENT, dspname)
                || TextUtils.equals(DSPNAME_TENCENT_RTB, dspname)) {
            type = AD_TENCENT;
        } else if (TextUtils.equals(DSPNAME_ZHONGMENG, dspname)) {
            type = AD_ZHONGMENG;
        } else if (TextUtils.equals(DSPNAME_360, dspname)) {
            type = AD_360;
        } else if (TextUtils.equals(DSPNAME_BAIDU, dspname)) {
            type = AD_BAIDU;
        } else if (TextUtils.equals(DSPNAME_TOUTIAO, dspname)) {
            type = AD_TOUTIAO;
        } else if (TextUtils.equals(DSPNAME_ZHONGSHI, dspname)) {
            type = AD_ZHONGSHI;
        } else if (TextUtils.equals(DSPNAME_VIVO, dspname)) {
            type = AD_VIVO;
        } else if (TextUtils.equals(DSPNAME_BAIDUSSP, dspname)) {
            type = AD_BAIDUSSP;
        } else if (TextUtils.equals(DSPNAME_TANX, dspname)) {
            type = AD_TANX;
        } else if (TextUtils.equals(DSPNAME_KUAISHOU, dspname)) {
            type = AD_KUAISHOU;
        } else if (TextUtils.equals(DSPNAME_GUANGNIAN, dspname)) {
            type = AD_GUANGNIAN;
        } else if (TextUtils.equals(DSPNAME_TENCENT_TX_SDK, dspname)) {
            type = AD_TENCENT_SDK;
        }
        return type;
    }

    public static boolean isBaiDuAd(AdvertisementCard card) {
        return getAdType(card) == AD_BAIDU;
    }

    public static boolean isLingXiAd(AdvertisementCard card) {
        // For a null card getAdType gives -1, so the first test fails and getAdsFrom is never
        // called. A card qualifies only when its DSP name is unknown and its source is exactly
        // lingxi.
        return getAdType(card) == AD_DEFAULT && TextUtils.equals(card.getAdsFrom(), "lingxi");
    }

    public static boolean isSdkAd(AdvertisementCard card) {
        // getAdType is recomputed on each pass of the loop, and the result is true when the card's
        // code matches either SDK code.
        for (int type : THIRD_AD_SDK_TYPE)
            if (type == getAdType(card))
                return true;
        return false;
    }

    public static boolean isTencentAd(AdvertisementCard card) {
        return getAdType(card) == AD_TENCENT;
    }
    
    public static boolean isTencentSDKAd(AdvertisementCard card) {
        return getAdType(card) == AD_TENCENT_SDK;
    }

    public static boolean isThirdAd(AdvertisementCard card) {
        if (card == null) {
            return false;
        }
        // A card flagged reportOnce counts as a third-party ad whatever its DSP name, and it is
        // accepted before any lookup.
        if (card.reportOnce) {
            return true;
        }
        for (int type : THIRD_AD_TYPE) {
            if (type == getAdType(card)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isTouTiaoAd(AdvertisementCard card) {
        return getAdType(card) == AD_TOUTIAO;
    }

    public static boolean isVivoAd(AdvertisementCard card) {
        return getAdType(card) == AD_VIVO;
    }

    public static boolean isZhongshiAd(AdvertisementCard card) {
        return getAdType(card) == AD_ZHONGSHI;
    }

    public AllClickParamData getAllClickParams() {
        return clickParams;
    }

    public ClickData getClickData() {
        return clickData;
    }

    /**
     * Stores the reference it is given, and passing null clears the stored parameters.
     */
    public void setAllClickParams(AllClickParamData params) {
        clickParams = params;
    }

    public void setClickData(ClickData data) {
        clickData = data;
    }
}
