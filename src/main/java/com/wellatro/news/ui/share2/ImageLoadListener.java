/*
 * Shows a shared video card as a share image once its cover has loaded. On failure it closes the
 * loading dialog and shows a toast. On success it passes the loaded resource to a
 * ShareImageProvider, run through AsyncTaskHelper. The consumer receives the path of the composed
 * image file and opens VideoShareFragment with it. The public final fields are the state the
 * provider reads: card, url and context. The dialog is closed on every outcome.
 */
package com.wellatro.news.ui.share2;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.share2.business.adapter.ImageShareDataAdapter;
import com.wellatro.news.ui.widgets.dialog.YdLoadingDialog;

import unnamed.AsyncTaskHelper;
import unnamed.ImageLoadListener2;
import unnamed.ImageTarget;
import unnamed.ToastUtil;

public class ImageLoadListener implements ImageLoadListener2 {
    /**
     * ShareImageProvider casts this card to VideoLiveCard, so only video cards may be passed here.
     */
    public final Card card;
    public final String url;
    public final Context context;
    public final YdLoadingDialog dialog;

    public ImageLoadListener(YdLoadingDialog mLoadingDialog, Card card, String url, Context context) {
        this.dialog = mLoadingDialog;
        this.card = card;
        this.url = url;
        this.context = context;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, ImageTarget target, boolean isFirstResource) {
        // The dialog may be null or already dismissed, so dismiss only a live, showing one.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        ToastUtil.showToast("图片获取失败，请稍后再试", false);
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, ImageTarget target, DataSource dataSource, boolean isFirstResource) {
        // The share image is composed from the loaded resource inside ShareImageProvider.provide,
        // and consume then receives the file path it returns.
        AsyncTaskHelper.execute(new ShareImageProvider(this, resource),
                new AsyncTaskHelper.Consumer<String>() {
                    @Override
                    public void consume(String filePath) {
                        // An empty path means no share image file was produced, so the user is
                        // told and the share panel is never opened.
                        if (TextUtils.isEmpty(filePath)) {
                            ToastUtil.showToast(context.getString(2131822035), false);
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                            return;
                        }
                        // Showing the panel needs a FragmentActivity's fragment manager; with any
                        // other context the panel is skipped but the dialog below is still closed.
                        if (context instanceof FragmentActivity) {
                            // The generated file path serves both as the image share data and as
                            // the picture VideoShareFragment previews, under scenario 12.
                            VideoShareFragment.newInstance(
                                    new ShareFragment.ShareArgsBuilder()
                                            .setShareDataAdapter(new ImageShareDataAdapter("视频分享", filePath, ""))
                                            .setScenario(12)
                                            .setVideoPicUrl(filePath))
                                    .show(((FragmentActivity) context).getSupportFragmentManager(), null);
                        }
                        // The loading dialog is closed only after the panel has been requested, so
                        // it stays up while the panel is shown.
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                });
        return false;
    }
}
