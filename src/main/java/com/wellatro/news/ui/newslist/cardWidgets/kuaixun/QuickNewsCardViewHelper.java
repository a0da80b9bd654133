/*
 * Builds a shareable image for a quick-news card and opens the share sheet. shareAction shows a
 * loading dialog. If the card has images, it fills a share layout with time, text and a QR code,
 * downloads up to three pictures whose callbacks each call done, and after the last callback
 * captures the layout in the background. Without images, showNormalShare builds and captures the
 * layout in one background step. Both paths end in consume, which opens ShareFragment or shows a
 * toast and dismisses the dialog. The fields quickNewsCard, shareView, dialog, maxLength and
 * atomicInteger hold one share's state across callbacks, so a helper instance should run one share
 * at a time.
 */
package com.wellatro.news.ui.newslist.cardWidgets.kuaixun;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.media.R;

import com.wellatro.customwidgets.dialogframent.BaseBottomSheetDialogFragment;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.data.QuickNewsCard;
import com.wellatro.news.ui.newslist.newstructure.card.helper.BaseCardViewActionHelper;
import com.wellatro.news.ui.newslist.newstructure.card.helper.template.TemplateHelper;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.INewsAdapter;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.share2.ShareFragment;
import com.wellatro.news.ui.share2.business.ShareUtil;
import com.wellatro.news.ui.share2.business.adapter.ImageShareDataAdapter;
import com.wellatro.news.ui.widgets.dialog.YdLoadingDialog;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

import java.io.File;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppConfigManager;
import unnamed.AsyncTaskHelper;
import unnamed.ImageDownloadCallback;
import unnamed.ImageDownloader;
import unnamed.Logger2;
import unnamed.QrScanLauncher;
import unnamed.ReportEvent;
import unnamed.StorageUtils;
import unnamed.ToastUtil;
import unnamed.ViewUtils;
import unnamed.DensityUtils;

public class QuickNewsCardViewHelper extends BaseCardViewActionHelper<QuickNewsCard> {
    /**
     * Counts the finished download callbacks (success, error or cancel) for the current share.
     */
    private AtomicInteger atomicInteger = new AtomicInteger();
    /**
     * Card of the most recent shareAction. getImageShareDataAdapterBitMap attaches it to the share
     * data.
     */
    private QuickNewsCard quickNewsCard;
    private IRefreshPagePresenter<QuickNewsCard> mPresenter;
    private String url;
    private View shareView;
    private YdLoadingDialog dialog;
    /**
     * Number of download callbacks expected for the current share, which is the image count capped
     * at three.
     */
    private int maxLength;

    /**
     * The presenter is taken from the adapter at construction.
     */
    public QuickNewsCardViewHelper(INewsAdapter adapter, Context context, RefreshData refreshData) {
        super(adapter, context, refreshData);
        mPresenter = adapter.getPresenter();
    }

    /**
     * Leaves the base fields and mPresenter unset. Used by createFrom and by view holders that
     * only need the share and action methods.
     */
    public QuickNewsCardViewHelper() {
    }

    /**
     * Same as the four-argument overload with no card.
     */
    public void generalAction(Context context, String action, String actionParams) {
        generalAction(context, null, action, actionParams);
    }

    /**
     * Draws an opaque rounded rectangle, then draws the source with SRC_IN, so only the source
     * pixels inside the rounded shape remain and the corners become transparent. The output is the
     * same size as the source but uses ARGB_4444, with 4 bits per channel.
     */
    private Bitmap bitmapRound(Bitmap source, float roundPx) {
        Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(output);

        final Paint paint = new Paint();
        paint.setAntiAlias(true);
        final Rect rect = new Rect(0, 0, source.getWidth(), source.getHeight());
        final RectF rectF = new RectF(rect);

        // Clears to fully transparent so the pixels outside the rounded rectangle stay empty.
        canvas.drawARGB(0, 0, 0, 0);
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(source, rect, rect, paint);

        return output;
    }

    public static QuickNewsCardViewHelper createFrom() {
        return new QuickNewsCardViewHelper();
    }

    public void shareAction(Context context, String cardContent, QuickNewsCard card) {
        quickNewsCard = card;
        // Reads characters 5 to 6, 8 to 9 and 11 to 15 of the date, giving "MM/dd  HH:mm" with two
        // spaces for a "yyyy-MM-dd HH:mm..." value. A date shorter than 16 characters makes
        // substring throw.
        String time = card.date.substring(5, 7) + "/" + card.date.substring(8, 10) +
                "  " + card.date.substring(11, 16);
        dialog = new YdLoadingDialog(context);
        dialog.setLoadingText("图片生成...");
        dialog.setCanceledOnTouchOutside(false);
        // The dialog was just created, so this always shows it. It stays up until consume
        // dismisses it.
        if (!dialog.isShowing()) {
            dialog.show();
        }
        if (card.imageUrls != null && card.imageUrls.size() > 0) {
            shareView = ViewUtils.inflateLayout(context, 2131559013);

            TextView timeView = shareView.findViewById(R.id.time);
            TextView contentView = shareView.findViewById(com.bun.miitmdid.R.id.content);
            ImageView qrIv = shareView.findViewById(2131365014);

            timeView.setText(time);
            contentView.setText(cardContent);
            url = createQuickNewsChannelShareUrl(card);
            // getQrString draws the QR code into qrIv and returns the final share URL, which
            // replaces the channel URL built on the line above.
            url = getQrString(qrIv, url, card);
            List<String> list = card.imageUrls;
            LinearLayout picLayout = shareView.findViewById(2131363663);
            // The cap and the counter reset are set before any download starts, so callbacks from
            // this share count from zero up to maxLength.
            maxLength = Math.min(3, list.size());
            atomicInteger.set(0);
            for (int i = 0; i < Math.min(3, list.size()); i++) {
                View picView = ViewUtils.inflateLayout(context, 2131559015);
                YdNetworkImageView itemPicIv = picView.findViewById(2131363682);
                itemPicIv.withStrokeColor_2(
                        context.getResources().getColor(2131100735));
                itemPicIv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                int width = DensityUtils.dpToPx(300f);
                int height = DensityUtils.dpToPx(168.75f);
                String url = "http://img.cdn.example/image/" + list.get(i) +
                        "?type=webp_" + width + "x" + height;
                // Each of the three outcomes calls done exactly once, so the counter reaches
                // maxLength even when downloads fail or are cancelled.
                ImageDownloader.download(url, StorageUtils.getDownloadFile(url, 0, null), new ImageDownloadCallback() {
                    @Override
                    public void onError(@NotNull String url, @Nullable String errorMessage) {
                        QuickNewsCardViewHelper.this.done(url, context);
                    }

                    @Override
                    public void onCancel(@NotNull String url) {
                        QuickNewsCardViewHelper.this.done(url, context);
                    }

                    @Override
                    public void onFinish(@NotNull String url, @NotNull File file) {
                        Bitmap decodeBitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                        // A file that fails to decode adds no picture but still counts toward
                        // completion.
                        if (decodeBitmap != null) {
                            itemPicIv.setImageBitmap(bitmapRound(decodeBitmap, DensityUtils.dpToPx(4.0F)));
                            picLayout.addView(picView);
                            // The counter holds the callbacks finished before this one. With 3
                            // pictures, the first two to finish get a spacer after them and the
                            // third does not. Pictures are added in completion order, not list
                            // order.
                            if (atomicInteger.get() < maxLength - 1) {
                                picLayout.addView(ViewUtils.inflateLayout(context,
                                        2131559014));
                            }
                        }
                        QuickNewsCardViewHelper.this.done(url, context);
                    }
                });
            }
        } else {
            // With no images there is nothing to wait for, so the layout is built and captured
            // directly.
            showNormalShare(context, cardContent, card, time, dialog);
        }
        // Reported when the share starts, whatever its outcome.
        ReportEvent.Builder builder = new ReportEvent.Builder(20).setPageId(card.pageId)
                .setDocid(card.docid);
        builder.report();
    }

    public void done(@NotNull String url, Context context) {
        // The count is reset at the start of each share that downloads images.
        int index = atomicInteger.incrementAndGet();
        // Runs once the last expected callback arrives. With maxLength 3, callbacks 1 and 2 do
        // nothing and callback 3 triggers the capture. Later calls do not trigger it again.
        if (index == maxLength) {
            // Capture and caching run off the main thread, and the result comes back to consume
            // with the dialog of the current share.
            AsyncTaskHelper.execute(new AsyncTaskHelper.Provider<ImageShareDataAdapter>() {
                @SuppressLint("WrongThread")
                @Nullable
                @Override
                public ImageShareDataAdapter provide() {
                    return getImageShareDataAdapterBitMap(url, shareView);
                }
            }, new AsyncTaskHelper.Consumer<ImageShareDataAdapter>() {
                @Override
                public void consume(ImageShareDataAdapter data) {
                    QuickNewsCardViewHelper.this.consume(data, context, dialog);
                }
            });
        }
    }

    /**
     * Null data opens nothing, but the dialog is still dismissed. An empty image path shows an
     * error toast. A context that is not a FragmentActivity shows a failure toast instead of the
     * sheet.
     */
    public void consume(ImageShareDataAdapter data, Context context, YdLoadingDialog dialog) {
        if (data != null) {
            if (TextUtils.isEmpty(data.getImagePath())) {
                ToastUtil.show(context.getString(2131822035), false);
            } else {
                BaseBottomSheetDialogFragment sharePopWin = ShareFragment.newInstance(new ShareFragment.ShareArgsBuilder()
                        .setShareDataAdapter(data)
                        .setActionSrc("select_text")
                        .setScenario(11));
                if (context instanceof FragmentActivity) {
                    FragmentActivity activity = (FragmentActivity) context;
                    sharePopWin.show(activity.getSupportFragmentManager(), null);
                } else {
                    ToastUtil.show("分享失败", true);
                }
            }
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

    }

    /**
     * The whole layout is inflated, filled, given its QR code and captured inside the background
     * provider, unlike the image path, which fills the layout on the calling thread.
     */
    public void showNormalShare(Context context, String cardContent, QuickNewsCard card, String
            time, YdLoadingDialog dialog) {
        AsyncTaskHelper.execute(new AsyncTaskHelper.Provider<ImageShareDataAdapter>() {
            @SuppressLint("WrongThread")
            @Nullable
            @Override
            public ImageShareDataAdapter provide() {
                View codeView = ViewUtils.inflateLayout(context, 2131559013);
                TextView timeView = codeView.findViewById(R.id.time);
                TextView contentView = codeView.findViewById(com.bun.miitmdid.R.id.content);
                ImageView qrIv = codeView.findViewById(2131365014);
                timeView.setText(time);
                contentView.setText(cardContent);
                String url = createQuickNewsChannelShareUrl(card);
                url = getQrString(qrIv, url, card);
                ImageShareDataAdapter data = getImageShareDataAdapterBitMap(url, codeView);
                return data;
            }
        }, new AsyncTaskHelper.Consumer<ImageShareDataAdapter>() {
            @Override
            public void consume(ImageShareDataAdapter data) {
                QuickNewsCardViewHelper.this.consume(data, context, dialog);
            }
        });
    }

    /**
     * Appends a fixed path segment to the configured web base URL and adds card.id as the docid
     * query parameter. appendQueryParameter encodes the value.
     */
    private String createQuickNewsChannelShareUrl(QuickNewsCard card) {
        String baseUrl = AppConfigManager.getInstance().getConfig().getWebBaseUrl();
        Uri.Builder builder = Uri.parse(baseUrl + "t2433472").buildUpon();
        builder.appendQueryParameter("docid", card.id);
        return builder.toString();
    }

    /**
     * Does nothing if either the action or the params are empty. Params that are not valid JSON
     * are logged and the action is skipped.
     */
    public void generalAction(Context context, com.wellatro.news.data.card.Card card, String action, String actionParams) {
        if (TextUtils.isEmpty(action) || TextUtils.isEmpty(actionParams)) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(actionParams);
            TemplateHelper actionHelper = new TemplateHelper<>();
            actionHelper.updateRelatedData(new ActionHelperRelatedData(null, context));
            actionHelper.processAction(card, action, jsonObject);
        } catch (JSONException e) {
            Logger2.logException(e);
        }
    }

    @NotNull
    public ImageShareDataAdapter getImageShareDataAdapterBitMap(String url, View view) {
        Bitmap bitmap = ViewUtils.captureBitmap(view);
        ImageShareDataAdapter imageShareDataAdapter = new ImageShareDataAdapter("",
                ShareUtil.saveBitmapToCache(bitmap), url, quickNewsCard);
        return imageShareDataAdapter;
    }

    @org.jetbrains.annotations.Nullable
    public String getQrString(ImageView view, String url, QuickNewsCard card) {
        if (!TextUtils.isEmpty(card.actionParams)) {
            try {
                JSONObject rawJsonObject = new JSONObject(card.actionParams);
                if (TextUtils.equals(card.action, "doc") || TextUtils.equals(card.action, "topic")) {
                    String docId = rawJsonObject.optString("docid");
                    if (!TextUtils.isEmpty(docId)) {
                        url = ShareUtil.buildArticleUrlWithTitleSn(docId, card.title_sn);
                    }
                }
            } catch (JSONException e) {
            }
        }

        String shareUrl = ShareUtil.buildShareUrl(url, null);
        if (!TextUtils.isEmpty(shareUrl)) {
            try {
                Bitmap qrBitMap = QrScanLauncher.createQrBitmap(shareUrl, 200);
                view.setImageBitmap(qrBitMap);
            } catch (Exception e) {
                Logger2.logException(e);
            }
        }
        return shareUrl;
    }

    /**
     * Exposes the base class's refresh data. It is unset when the no-argument constructor was
     * used.
     */
    public RefreshData getRefreshData() {
        return refreshData;
    }
}
