/*
 * Holds one picture cell: an image that can play GIFs, with a corner label over it. The owning
 * card fills it through setItemImageData and setCornerIcon. It hands out the inner thumbnail view
 * through getItemImageView so a tapped cell can be used for the viewer's image transition.
 * releaseImage frees the GIF when the cell is no longer needed.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdGifView;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.nightmode.widget.YdFrameLayout;

import unnamed.ImageUrlUtil;
import unnamed.NetworkUtil;

public class JikePicItemView extends YdFrameLayout {

    private YdGifView picImage;
    private TextView cornerTypeText;
    private boolean initialized = false;

    /**
     * Every constructor path calls initView, and the one-argument constructor delegates here; the
     * initialized flag keeps the layout from being inflated twice.
     */
    public JikePicItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public JikePicItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public JikePicItemView(Context context) {
        this(context, null);
    }

    private void initView(Context context) {
        if (initialized) {
            return;
        }
        initialized = true;

        LayoutInflater.from(context).inflate(R.layout.card_jike_pic_item, this);

        picImage = (YdGifView) findViewById(R.id.jike_item_pic);
        cornerTypeText = (TextView) findViewById(R.id.jike_item_type);

        // Both settings are applied once at inflation and stay for every image later loaded into
        // this cell.
        picImage.setMatchParent(true);
        picImage.setDelayDisposeImgContainer(true);
    }

    /**
     * A null or empty text hides the label rather than showing an empty box.
     */
    public void setCornerIcon(String text) {
        if (TextUtils.isEmpty(text)) {
            cornerTypeText.setVisibility(GONE);
        } else {
            cornerTypeText.setVisibility(VISIBLE);
            cornerTypeText.setText(text);
        }
    }

    /**
     * Type 0 hides the label, types 1 and 2 show a fixed text, and any other value leaves the
     * label exactly as it was.
     */
    public void setCornerIcon(int type) {
        if (cornerTypeText != null) {
            switch (type) {
                case 0:
                    cornerTypeText.setVisibility(GONE);
                    break;
                case 1:
                    cornerTypeText.setVisibility(VISIBLE);
                    cornerTypeText.setText("GIF");
                    break;
                case 2:
                    cornerTypeText.setVisibility(VISIBLE);
                    cornerTypeText.setText("长图");
                    break;
                default:
                    break;
            }
        }
    }

    public void setItemImageData(String url, boolean autoPlay) {
        // A null image view or an empty URL changes nothing, so the previously loaded image stays
        // visible.
        if (picImage != null && !TextUtils.isEmpty(url)) {
            // This overload always requests a fixed 212 by 142 size, whatever the container's
            // layout.
            picImage.setImageSize(212, 142);
            picImage.getGifThumb().setmScaleType(ImageView.ScaleType.CENTER_CROP);
            // Only http and https URLs are rewritten to thumbnails and flagged as network loads;
            // anything else is loaded as given.
            if (url.startsWith("http:") || url.startsWith("https:")) {
                String thumbnailUrl = url;
                if (ImageUrlUtil.isResizable(url)) {
                    thumbnailUrl = ImageUrlUtil.getThumbnailUrl(url, true, null,
                            3);
                }
                picImage.setUrl(thumbnailUrl, 5, true);
            } else {
                picImage.setUrl(url, 5, false);
            }
            // Auto-play is only recorded here; unlike the sized overload, this one never starts
            // playback itself.
            picImage.setAutoPlay(autoPlay);
        }
    }

    public void setItemImageData(String url, int width, int height, boolean autoPlay) {
        if (picImage != null && !TextUtils.isEmpty(url)) {
            picImage.setImageSize(width, height);
            picImage.getGifThumb().setmScaleType(ImageView.ScaleType.CENTER_CROP);
            if (url.startsWith("http:") || url.startsWith("https:")) {
                String thumbnailUrl = url;
                if (ImageUrlUtil.isResizable(url)) {
                    // The target size is read back from the thumbnail after setImageSize above, so
                    // the requested URL matches the width and height passed in.
                    thumbnailUrl = ImageUrlUtil.getSizedThumbnailUrl(url, true, null,
                            5, picImage.getGifThumb().getCustomizedImageSize());
                }
                picImage.setUrl(thumbnailUrl, 5, true);
            } else {
                picImage.setUrl(url, 5, false);
            }
            picImage.setAutoPlay(autoPlay);

            // Playback starts at once only when auto-play was asked for and canAutoLoadImage
            // allows it.
            if (autoPlay && canAutoLoadImage()) {
                picImage.startPlay();
            }
        }
    }

    protected boolean canAutoLoadImage() {
        // Both conditions must hold: the network type must read "wifi", in any letter case, and
        // the app's loading image mode must be 0 or 1.
        return "wifi".equalsIgnoreCase(NetworkUtil.getNetworkType())
                && HipuApplication.getInstance().loadingImageMode <= 1;
    }

    public void releaseImage() {
        if (picImage != null) {
            picImage.disposeGif();
        }
    }

    /**
     * This returns the thumbnail inside the GIF view, not the GIF view itself, because the viewer
     * transition needs the plain image view.
     */
    public YdNetworkImageView getItemImageView() {
        return picImage.getGifThumb();
    }
}
