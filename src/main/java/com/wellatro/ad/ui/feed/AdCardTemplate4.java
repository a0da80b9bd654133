/*
 * Lays out a feed ad card with a title, a source label, a count label and a small image, and gives
 * it a click handler for download ads. initViews binds the views once and sizes the image from the
 * screen. bindData then fills the text views, hiding each one that has nothing to show, and
 * finishes by calling loadSmallImage.
 */
package com.wellatro.ad.ui.feed;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;

import unnamed.AdClickTracker;
import unnamed.AppConfig;
import unnamed.MacroUtils;

public class AdCardTemplate4 extends AdCardWithFeedback {
    private static final String TAG = AdCardTemplate4.class.getSimpleName();
    protected TextView titleView;
    protected TextView sourceView;
    protected YdNetworkImageView smallImage;
    protected TextView countView;
    protected OnClickListener clickListener;

    public AdCardTemplate4(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdCardTemplate4(Context context) {
        this(context, null);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public AdCardTemplate4(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initViews() {
        // initViews can be called more than once, so the initialized flag stops the views from
        // being looked up, and the image from being resized, a second time.
        if (initialized) {
            return;
        }
        super.initViews();

        titleView = (TextView) findViewById(R.id.title);
        titleView.setTextSize(HipuApplication.getInstance().getTitleTextSize());
        sourceView = (TextView) findViewById(R.id.source);
        sourceView.setTextSize(HipuApplication.getInstance().getScaledTextSize(10.0f));

        smallImage = (YdNetworkImageView) findViewById(R.id.small_image);
        countView = (TextView) findViewById(R.id.txtCount);

        // This listener acts only when the item has a download URL; with an empty one a tap does
        // nothing. The APK file name is always derived from the title, but it is used only on the
        // non-SDK path.
        clickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The path is computed before the branch, so it is built even when the SDK path
                // ignores it.
                String path = AdClickTracker.apkFileName(item.title);
                if (!TextUtils.isEmpty(item.downloadUrl)) {
                    if (AppConfig.useAdSdk) {
                        AdClickTracker.handleAdSdkClick(getContext(), item);
                    } else {
                        // download the apk and report the click url
                        AdClickTracker.downloadApk(getContext(), item, item.title, path);
                        MacroUtils.reportUrls(new String[]{item.getClickUrl()}, String.valueOf(item.getAdId()),
                                false);
                    }
                }
            }
        };

        // adjust small image dimension
        if (smallImage != null) {
            DisplayMetrics metrics = HipuApplication.getInstance().getDisplayMetrics();
            // The shorter screen side is used, so the size stays the same in portrait and
            // landscape.
            float width = Math.min(metrics.widthPixels, metrics.heightPixels);

            float spaces = HipuApplication.getInstance().getApplicationContext().getResources().getDimension(R.dimen.news_list_padding_left) * 2 + 6
                    * metrics.scaledDensity;
            // The cast applies before the division, so the width is truncated first and then
            // integer-divided. For example, a 1080px side with 90px of padding and a scaledDensity
            // of 3 gives spaces = 90 + 18 = 108, and (1080 - 108) / 3 = 324.
            int smallImageWidth = (int)(width - spaces) / 3;
            int smallImageHeight;
            // These are exact float comparisons; 2.75 and 2.5 can be represented exactly, so the
            // fixed caps apply only at those densities. Every other density caps at 108 scaled
            // pixels, which is 324 at density 3.
            if (metrics.scaledDensity == 2.75) {
                smallImageWidth = Math.min(328, smallImageWidth);
            } else if (metrics.scaledDensity == 2.5) {
                smallImageWidth = Math.min(332, smallImageWidth);
            } else {
                smallImageWidth = Math.min((int) (108 * metrics.scaledDensity),
                        smallImageWidth);
            }
            // The height is 0.67 of the width, truncated: 324 gives 217.
            smallImageHeight = (int) (smallImageWidth * 0.67f);

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) smallImage
                    .getLayoutParams();
            params.width = smallImageWidth;
            params.height = smallImageHeight;
            smallImage.setLayoutParams(params);
        }
    }

    @Override
    protected void bindData() {
        // With no list item or no ad item, nothing is bound and the views keep their earlier
        // content.
        if (listItem == null || item == null) {
            return;
        }
        // 标题
        if (titleView != null) {
            titleView.setText(item.title);
            if (TextUtils.isEmpty(item.title)) {
                titleView.setVisibility(GONE);
            } else {
                titleView.setVisibility(VISIBLE);
            }
        }

        // The source is hidden when it is empty or equals that fixed literal label.
        if (!TextUtils.isEmpty(item.source) && !TextUtils.equals(item.source, "推广")) {
            sourceView.setText(item.source);
            sourceView.setVisibility(View.VISIBLE);
        } else {
            sourceView.setVisibility(View.GONE);
        }
        // The count view is hidden when the item has no count text, so a recycled card shows no
        // stale count.
        if (!TextUtils.isEmpty(item.countText)) {
            countView.setText(item.countText);
            countView.setVisibility(VISIBLE);
        } else {
            countView.setVisibility(GONE);
        }

        loadSmallImage();
    }

    /**
     * Public and overridable, so a subclass or caller can reload the image without rebinding the
     * text. It reads item without a null check, so it must run only after an item is set.
     */
    public void loadSmallImage() {
        loadImage(smallImage, item.getImageUrl(), 0);
    }
}
