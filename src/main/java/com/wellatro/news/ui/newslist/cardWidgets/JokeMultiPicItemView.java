/*
 * Holds one picture cell for the joke grid: a network image plus a long-image tag. The owning card
 * fills it through setItemImageData and setLongImageVisible. It exposes the image through
 * getItemImageView so a tapped cell can be used for the viewer's image transition. releaseImage
 * disposes of the image when the cell is recycled or released.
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
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.nightmode.widget.YdFrameLayout;

import unnamed.ImageUrlUtil;

public class JokeMultiPicItemView extends YdFrameLayout{

    private YdNetworkImageView picImage;
    private TextView longImageTag;
    private boolean initialized = false;

    public JokeMultiPicItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public JokeMultiPicItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public JokeMultiPicItemView(Context context) {
        this(context, null);
    }

    /**
     * The flag stops the view lookups from running twice, though the layout is inflated on each
     * call.
     */
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.card_multi_pic_item, this);
        if (initialized) {
            return;
        }
        initialized = true;
        picImage = (YdNetworkImageView) findViewById(R.id.duanzi_item_img);
        picImage.setDelayDisposeImgContainer(true);
        longImageTag = (TextView) findViewById(R.id.duanzi_long_img);
    }

    /**
     * Does nothing if the tag view was not found in the layout.
     */
    public void setLongImageVisible(boolean isVisible){
        if (longImageTag != null){
            if (isVisible) {
                longImageTag.setVisibility(VISIBLE);
            }else {
                longImageTag.setVisibility(GONE);
            }
        }
    }

    public void setItemImageData(String url) {
        // Nothing loads when the app's download setting forbids images, the view is missing or the
        // URL is empty, and the old image then stays.
        if (picImage != null && HipuApplication.shouldDownloadImage()
                && !TextUtils.isEmpty(url)) {
            picImage.setmScaleType(ImageView.ScaleType.CENTER_CROP);
            // Only http and https URLs become thumbnails and are marked as network loads.
            if (url.startsWith("http:") || url.startsWith("https:")) {
                String thumbnailUrl = url;
                if (ImageUrlUtil.isResizable(url)) {
                    // Resizable URLs are swapped for a thumbnail URL; other http and https URLs
                    // are loaded unchanged, but still as network loads.
                    thumbnailUrl = ImageUrlUtil.getThumbnailUrl(url, true, null,
                            3);
                }
                picImage.setImageUrl(thumbnailUrl,
                        3, "joke", true);
            } else {
                picImage.setImageUrl(url, 3,
                        "joke", false);
            }
        }
    }

    public void releaseImage() {
        if (picImage != null) {
            picImage.disposeImage();
        }
    }

    public YdNetworkImageView getItemImageView() {
        return picImage;
    }

}
