/*
 * Wraps one SDK template feed ad behind the YDNativeExpressAdImpl contract. It forwards render,
 * destroy and view lookups to that ad, and it turns the ad's interaction type into the two integer
 * codes the parent expects. bindDislike attaches a DislikeDialog whose item clicks reach the
 * listener held by this wrapper.
 */
package com.wellatro.ads.csj.nativeexpress;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.wellatro.ads.YDNativeExpressAd;
import com.wellatro.ads.YDNativeExpressAdImpl;
import com.wellatro.ads.csj.dialog.DislikeDialog;
import com.wellatro.ads.helper.LogUtils;

/**
 * 穿山甲信息流模板广告
 */
public class CsjNativeExpressAdImpl extends YDNativeExpressAdImpl {

    /**
     * The destroy, render and getAdView methods null-check this field, but getAdActionType and
     * getAdShowType call it directly and need it to be non-null.
     */
    public TTNativeExpressAd ttNativeExpressAd;

    public CsjNativeExpressAdImpl(TTNativeExpressAd ttNativeExpressAd) {
        this.ttNativeExpressAd = ttNativeExpressAd;
    }

    @Override
    public void bindDislike(Context context) {
        bindDislike(context, ttNativeExpressAd, this);
    }

    @Override
    public void destroy() {
        if (ttNativeExpressAd != null) {
            ttNativeExpressAd.destroy();
        }
    }

    @Override
    public int getAdActionType() {
        // maps the SDK interaction type to the action type code
        int type;
        // For example, type 2 gives 3 and type 4 gives 1, but any unlisted type also falls back to
        // 1, so a result of 1 does not tell type 4 apart from an unknown type.
        switch (ttNativeExpressAd.getInteractionType()) {
            case 2:
                type = 3;
                break;
            case 3:
                type = 2;
                break;
            case 4:
                type = 1;
                break;
            case 5:
                type = 4;
                break;
            default:
                type = 1;
                break;
        }
        return type;
    }

    @Override
    public int getAdShowType() {
        // maps the SDK interaction type to the show type code
        int type;
        // This reads the same input as getAdActionType through a different table: type 5 gives 1
        // here but 4 there. Unlisted types give -1 here instead of a valid code.
        switch (ttNativeExpressAd.getInteractionType()) {
            case 2:
                type = 4;
                break;
            case 3:
                type = 2;
                break;
            case 4:
                type = 3;
                break;
            case 5:
                type = 1;
                break;
            default:
                type = -1;
                break;
        }
        return type;
    }

    @Override
    public View getAdView() {
        if (!(null == ttNativeExpressAd
                || null == ttNativeExpressAd.getExpressAdView())) {
            return ttNativeExpressAd.getExpressAdView();
        }
        // Records which lookup failed, the ad itself or its view, before falling back to the
        // parent's view.
        final String error = (null == ttNativeExpressAd) ? "ttNativeExpressAd is null" : "ttNativeExpressAd getExpressAdView is null";
        LogUtils.e(error);
        return super.getAdView();
    }

    @Override
    public void render() {
        if (null != ttNativeExpressAd) {
            ttNativeExpressAd.render();
        }
    }

    /**
     * The dialog is attached only when the SDK offers at least one filter word; otherwise nothing
     * is attached and the call has no effect.
     */
    private void bindDislike(Context context, TTNativeExpressAd ad, CsjNativeExpressAdImpl csjNativeExpressAd) {
        DislikeInfo dislikeInfo = ad.getDislikeInfo();
        if (dislikeInfo != null && dislikeInfo.getFilterWords() != null
                && !dislikeInfo.getFilterWords().isEmpty()) {
            DislikeDialog dislikeDialog = new DislikeDialog(context, dislikeInfo.getFilterWords());
            dislikeDialog.setOnDislikeItemClick(new DislikeDialog.OnDislikeItemClick() {

                @Override
                public void onItemClick(FilterWord filterWord) {
                    // The listener is read when the item is clicked, not when the dialog is built,
                    // so a listener set after bindDislike still receives the dislike.
                    YDNativeExpressAd.NativeExpressAdListener listener = csjNativeExpressAd.getListener();
                    if (null != listener) {
                        listener.onDislikeClick();
                    }
                }
            });
            ad.setDislikeDialog(dislikeDialog);
        }
    }
}
