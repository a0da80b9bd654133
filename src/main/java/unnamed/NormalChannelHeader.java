/*
 * Builds and updates the header of an ordinary channel list: a cover image, a title, a share popup
 * and the channel identity used for booking. createHeaderView picks the cover from adImage first,
 * then image, and the listener from getListViewStyle later replaces it with data from a channel
 * update. loadHeaderImage shares the imageLoaded flag with both paths: it does nothing once a load
 * has started, so the update path clears the flag before reloading. channelType picks the
 * behavior: 4 and 7 hide the book button, 25 marks a push channel whose header config drives push
 * reporting, and getChannel copies different fields by type.
 */
package unnamed;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.lists.ContentListActivity;
import com.wellatro.news.ui.newslist.NewsListView;

import java.io.File;

public class NormalChannelHeader extends ChannelBookHeader {
    private Channel channelInfo;
    private boolean imageLoaded = false;
    /**
     * Compared against literal values throughout this class to pick behavior.
     */
    private int channelType = 0;
    /**
     * Set only for channel type 25, from the activity's push metadata, and read by
     * onChannelChanged for push reporting.
     */
    private PushMeta headerConfig = null;

    public NormalChannelHeader(ContentListActivity activity, Channel info, int channelType) {
        super(activity, HeaderType.NORMAL_CHANNEL);
        this.channelInfo = info;
        this.channelType = channelType;
    }

    @Override
    protected View createHeaderView() {
        // Without channel info no header is built and null is returned.
        if (channelInfo == null) {
            return null;
        }

        View headerView = LayoutInflater.from(activity).inflate(R.layout.channel_header, null, false);

        // these channel types hide the book button
        if(channelType == 7 || channelType == 4){
            View followButton = headerView.findViewById(R.id.btn_header_book);
            if (followButton != null)
                followButton.setVisibility(View.INVISIBLE);
        }

        // cover image
        YdNetworkImageView bgImageView = (YdNetworkImageView) headerView.findViewById(R.id.imv_header_bg);
        // Cover order: adImage is loaded as a fresh image with the ad-tag logic; otherwise image,
        // but only when the channel also has an id; otherwise the bundled cover drawable stretched
        // to fill.
        if (!TextUtils.isEmpty(channelInfo.adImage)) {
            loadHeaderImage(bgImageView, channelInfo.adImage, true, headerView);
            imageLoaded = true;
        } else if(!TextUtils.isEmpty(channelInfo.image) && !TextUtils.isEmpty(channelInfo.id)) {
            loadHeaderImage(bgImageView, channelInfo.image, false, headerView);
            imageLoaded = true;
        } else {
            bgImageView.setmScaleType(ImageView.ScaleType.FIT_XY);
            bgImageView.setBackgroundResource(R.drawable.ch_cover_bg);
        }

        if(channelType == 25){
            headerConfig = activity.pushMeta;
        }


        return headerView;
    }

    @Override
    public NewsListView.ChannelUpdateListener getListViewStyle() {
        return new NewsListView.ChannelUpdateListener() {
            @Override
            public void onChannelUpdate(ChannelItem info) {
                // Updates are ignored until the header view exists and both the old and the new
                // channel data are present.
                if (activity == null || !(activity instanceof ContentListActivity) ||
                        headerView == null || channelInfo == null || info == null) {
                    return;
                }

                // update title
                if(!TextUtils.isEmpty(info.name)){
                    titleText.setText(info.name);
                }

                ChannelStatus channels = AppManager.getInstance().getChannelStatus();
                if (channels != null && channels.isBooked(info)) {
                    activity.setBooked();
                }

                // Copied on every update; getShareHandler prefers extraInfo over both images.
                channelInfo.extraInfo = info.extraInfo;

                // pickImageUrl returns its argument when non-empty and null otherwise, so an
                // update with an empty adImage falls back to its image, then to the default cover.
                // imageLoaded is cleared before each reload because loadHeaderImage returns early
                // while it is set.
                String coverUrl = pickImageUrl(info.adImage, 0);
                YdNetworkImageView bgImageView = (YdNetworkImageView) headerView.findViewById(R.id.imv_header_bg);
                if (!TextUtils.isEmpty(coverUrl)) {
                    imageLoaded = false;
                    // Copied before loading, because loadHeaderImage reads pinned to decide
                    // whether the ad tag shows.
                    channelInfo.pinned = info.pinned;
                    loadHeaderImage(bgImageView, coverUrl, true, headerView);
                    // Stored so that a later share uses the updated cover.
                    channelInfo.adImage = coverUrl;
                } else {
                    coverUrl = pickImageUrl(info.image, 1);
                    if (!TextUtils.isEmpty(coverUrl)) {
                        imageLoaded = false;
                        loadHeaderImage(bgImageView, coverUrl, false, headerView);
                        channelInfo.image = coverUrl;
                    } else {
                        // show the default image
                        if (bgImageView != null) {
                            bgImageView.setDefaultImageScaleType(ImageView.ScaleType.FIT_XY);
                            bgImageView.setDefaultImageResId(R.drawable.ch_cover_bg);
                            bgImageView.showDefaultImage();
                        }
                    }
                }

            }
        };
    }

    @Override
    protected String getHeaderTitle() {
        return channelInfo == null ? "" : channelInfo.name;
    }

    @Override
    protected SharePopup getShareHandler() {
        SharePopup sharePopup = null;
        // Returns null when the activity is not a ContentListActivity or there is no channel info.
        if (activity == null || !(activity instanceof ContentListActivity) || channelInfo == null)
            return null;

        if (!TextUtils.isEmpty(channelInfo.image) || !(TextUtils.isEmpty(channelInfo.adImage)) || !(TextUtils.isEmpty(channelInfo.extraInfo))) {
            String url = channelInfo.image;
            boolean isAdImage = false;

            // Share image order is extraInfo, then adImage, then image. Example: image and adImage
            // set with extraInfo empty gives adImage with isAdImage true.
            if (!TextUtils.isEmpty(channelInfo.extraInfo)) {
                url = channelInfo.extraInfo;
                isAdImage = true;
            } else {
                if (!TextUtils.isEmpty(channelInfo.adImage)) {
                    url = channelInfo.adImage;
                    isAdImage = true;
                }
            }

            // A URL from image that does not start with either of two fixed prefixes is wrapped in
            // a fixed image-service prefix; URLs from extraInfo or adImage are kept as they are.
            if (!(url.startsWith("i3.go2yd.com") || url.startsWith("http://static") || isAdImage)) {
                url = "http://i3.go2yd.com/image.php?url=" + url;
            }
            final String imageURL = url;
            // A background thread downloads the image to its cache path unless a file is already
            // there; the UI thread does not wait for it.
            final String path = FileNameUtil.getCachePath(imageURL, 3);

            new Thread(new Runnable() {
                public void run() {
                    File temp = new File(path);
                    if (!temp.exists()) {
                        new FileDownloadTask2().download(imageURL, path, false);
                    }
                }
            }).start();
        }

        // Type 25 marks both share contents as push-channel shares.
        boolean pushChannel = (channelType == 25);
        ShareContent shareContent = new ShareContent(channelInfo.name, channelInfo.type);
        shareContent.setPushChannel(pushChannel);
        final ContentListActivity listActivity = activity;
        sharePopup = new SharePopup(listActivity, shareContent, -1, new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Dismissing the popup hides the activity's dim overlay.
                listActivity.hideDimOverlay();
            }
        }, null, false, false);

        if (channelInfo != null && !TextUtils.isEmpty(channelInfo.id)) {
            ShareContent localChannelShare = new ShareContent(channelInfo);
            localChannelShare.setPushChannel(pushChannel);
            // A channel with an id gets an extra share entry under key 1; its last flag is true
            // only when the channel has neither adImage nor extraInfo.
            sharePopup.addShareContent(1, localChannelShare, true && TextUtils.isEmpty(channelInfo.adImage) && TextUtils.isEmpty(channelInfo.extraInfo));
        }

        return sharePopup;
    }

    private void loadHeaderImage(YdNetworkImageView bgImageView, String coverUrl, boolean freshness, View headerView) {
        // Loads nothing once a load has started or when the view is missing. freshness true is
        // used for ad covers and shows the ad tag unless the channel is pinned; other URLs on one
        // host prefix load the same way, and any other URL is requested at 640 by 320 with other
        // options. A null URL leaves imageLoaded unchanged.
        if (imageLoaded || bgImageView == null) {
            return;
        }

        ImageView adTag = (ImageView) headerView.findViewById(R.id.ad_tag);
        if (coverUrl != null) {
            if (freshness) {
                bgImageView.setImageUrl(coverUrl, 7, true);
                imageLoaded = true;
                if (adTag != null) {
                    if (channelInfo.pinned) {
                        adTag.setVisibility(View.GONE);
                    } else {
                        adTag.setVisibility(View.VISIBLE);
                    }
                }
            } else if (coverUrl.startsWith("http://s.go2yd.com") || coverUrl.startsWith("s.go2yd.com")) {
                // images from s.go2yd.com
                bgImageView.setImageUrl(coverUrl, 7, true);
                imageLoaded = true;
            } else {
                bgImageView.setCustomizedImageSize(640, 320);
                bgImageView.setImageUrl(coverUrl, 5, false);
                imageLoaded = true;
            }
        }
    }

    /**
     * Returns trialUrl when it is non-empty, and null otherwise.
     */
    private String pickImageUrl(String trialUrl, int type) {
        String url = null;
        if (!TextUtils.isEmpty(trialUrl)) {
            String fallbackUrl = (type == 0 ? channelInfo.adImage : channelInfo.image);
            if (!TextUtils.isEmpty(trialUrl)) {
                url = trialUrl;
            } else {
                url = fallbackUrl;
            }
        }
        return url;
    }

    @Override
    protected Channel getChannel() {
        if (channelInfo == null) {
            return null;
        }
        Channel channel = new Channel();

        // Types 0 and 25 copy id and name, type 3 only name, and any other type yields an empty
        // Channel.
        if (channelType == 0 || channelType == 25) {
            channel.id = channelInfo.id;
            channel.name = channelInfo.name;
        } else if (channelType == 3) {
            channel.name = channelInfo.name;
        }
        return channel;
    }

    @Override
    protected void onChannelChanged(Channel channel) {
        if(channelInfo != null){
            // Push-channel changes are reported to the action logger and both analytics services
            // only when header config was captured at creation.
            if(channelType == 25 && headerConfig != null){
                ActionLogger actionLogger = new ActionLogger(null);
                actionLogger.reportPushChannel(channelInfo.id, headerConfig, channelInfo.name);
                actionLogger.dispatch();
                Analytics.reportChannelPush(activity.sourceType, channelInfo, headerConfig);
                Analytics2.reportEvent(activity, "SubscribePushChannel");
            }

            // A non-empty new id replaces the local one, a shareId is adopted only if none was
            // set, and a change event is posted for listeners.
            if(!TextUtils.isEmpty(channel.id)){
                channelInfo.id = channel.id;
                if(channelInfo.shareId == null && channel.shareId != null){
                    channelInfo.shareId = channel.shareId;
                }
                EventBus.getInstance().post(new ChannelChangeEvent(channel.id, channel.name, true));
            }
        }
    }

}
