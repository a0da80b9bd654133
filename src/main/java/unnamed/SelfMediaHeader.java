/*
 * Builds and updates the header of a self-media channel: a background that is either a solid color
 * or an image, a media icon, a title and a summary, sized to half the screen width. A valid
 * bgColor wins over bgImage; applyColorHeader writes an empty bgColor back into channelInfo when
 * the color fails to parse, and callers test channelInfo.bgColor afterwards to decide whether to
 * hide the image view. Channel updates from getListViewStyle can switch between the two
 * backgrounds. getShareHandler prefetches the icon image and builds the share popup, and
 * onChannelChanged adopts a new channel id.
 */
package unnamed;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.lists.ContentListActivity;
import com.wellatro.news.ui.newslist.NewsListView;

import java.io.File;

public class SelfMediaHeader extends ChannelBookHeader {
    private Channel channelInfo;

    public SelfMediaHeader(ContentListActivity activity, Channel channelInfo) {
        super(activity, HeaderType.SELF_MEDIA);
        this.channelInfo = channelInfo;
    }

    @Override
    protected View createHeaderView() {

        // Without an activity or channel info no header is built and null is returned.
        if (activity == null || channelInfo == null) {
            return null;
        }

        View headerView = LayoutInflater.from(activity).inflate(R.layout.channel_header_media, null, false);

        int screenWidth = HipuApplication.getInstance().getDisplayMetrics().widthPixels;
        // The header is twice as wide as it is tall; a screen 1080 px wide gives a 540 px header.
        int headerHeight = screenWidth / 2;

        ImageView img = (ImageView) headerView.findViewById(R.id.imv_header_bg);
        ViewGroup.LayoutParams params = img.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = headerHeight;
        img.setLayoutParams(params);

        View content = headerView.findViewById(R.id.wemedia_header_content);
        params = content.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The content area is shortened by the bottom bar dimension so it ends above that bar; a
        // 540 px header with a 96 px bar leaves 444 px.
        params.height = headerHeight - (int) (activity.getResources().getDimension(R.dimen.wemedia_header_bottom_bar));
        content.setLayoutParams(params);

        YdNetworkImageView bgImageView = (YdNetworkImageView) headerView.findViewById(R.id.imv_header_bg);
        // A color takes priority over a background image; the image view is hidden when a color is
        // applied. applyColorHeader clears bgColor when the color does not parse, so it is tested
        // again.
        if (!TextUtils.isEmpty(channelInfo.bgColor)) {
            applyColorHeader(channelInfo.bgColor, headerView);
        }
        if (!TextUtils.isEmpty(channelInfo.bgColor)) {
            bgImageView.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(channelInfo.bgImage)) {
            applyImageHeader(channelInfo.bgImage, headerView, bgImageView);
        }

        YdNetworkImageView wemediaImageView = (YdNetworkImageView) headerView.findViewById(R.id.imv_media_icon);
        if (!TextUtils.isEmpty(channelInfo.image)) {
            // load media icon.
            wemediaImageView.setImageUrl(channelInfo.image, 2, channelInfo.image.startsWith("http://") ? true : false);
        } else {
            wemediaImageView.setDefaultImageResId(R.drawable.ch_empty);
        }

        TextView title = (TextView) headerView.findViewById(R.id.txv_header_title);
        title.setText(channelInfo.name);

        TextView summary = (TextView) headerView.findViewById(R.id.txv_header_summary);
        // The 12 size is passed through the application's text-size scaling before it is applied.
        summary.setTextSize(HipuApplication.getInstance().scaleTextSize(12.0f));
        summary.setText(channelInfo.summary);

        // text colors for night and day mode
        if (ThemeManager.getInstance().isNightMode()) {
            title.setTextColor(activity.getResources().getColor(R.color.text_white_nt));
            summary.setTextColor(activity.getResources().getColor(R.color.text_white_nt));
        } else {
            title.setTextColor(activity.getResources().getColor(R.color.topbar_text));
            summary.setTextColor(activity.getResources().getColor(R.color.topbar_text));
        }

        return headerView;
    }

    @Override
    public NewsListView.ChannelUpdateListener getListViewStyle() {
        return new NewsListView.ChannelUpdateListener() {
            @Override
            public void onChannelUpdate(ChannelItem info) {
                // Updates are ignored until the header view exists and the new channel data is
                // present.
                if (activity == null || !(activity instanceof ContentListActivity) ||
                        headerView == null || info == null) {
                    return;
                }

                ChannelStatus channels = AppManager.getInstance().getChannelStatus();
                if (channels.isBooked(info)) {
                    activity.setBooked();
                }

                YdNetworkImageView bgImageView = (YdNetworkImageView) headerView.findViewById(R.id.imv_header_bg);
                if (bgImageView == null) {
                    return;
                }

                // The new color is stored first so that applyColorHeader can clear it on a bad
                // value, and the image view is hidden only if the color survived. The catch resets
                // both the update and the stored color to empty.
                if (!TextUtils.isEmpty(info.bgColor)) {
                    channelInfo.bgColor = info.bgColor;
                    try {
                        applyColorHeader(info.bgColor, headerView);
                        if (!TextUtils.isEmpty(channelInfo.bgColor)) {
                            bgImageView.setVisibility(View.GONE);
                        }
                    } catch (IllegalArgumentException e) {
                        info.bgColor = "";
                        channelInfo.bgColor = info.bgColor;
                    }
                } else if (!TextUtils.isEmpty(info.bgImage)) {
                    // Switching to an image hides the color layer and shows the image view again,
                    // since an earlier color may have hidden it.
                    View colorBg = headerView.findViewById(R.id.color_header_bg);
                    if (colorBg != null) {
                        colorBg.setVisibility(View.GONE);
                    }
                    bgImageView.setVisibility(View.VISIBLE);
                    applyImageHeader(info.bgImage, headerView, bgImageView);
                    channelInfo.bgImage = info.bgImage;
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

        if (activity == null || !(activity instanceof ContentListActivity) || channelInfo == null)
            return null;

        // Only the icon image is prefetched: a URL without either of two fixed prefixes is wrapped
        // in a fixed image-service prefix, and a background thread downloads it to its cache path
        // unless the file already exists.
        if (!TextUtils.isEmpty(channelInfo.image)) {
            String url = channelInfo.image;
            if (!(url.startsWith("i3.go2yd.com") || url.startsWith("http://static"))) {
                url = "http://i3.go2yd.com/image.php?url=" + url;
            }
            final String imageURL = url;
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

        ShareContent shareContent;
        // With an id, fromId is set to that id before the whole channel is shared; without one,
        // only name and type are shared.
        if (channelInfo != null && !TextUtils.isEmpty(channelInfo.id)) {
            channelInfo.fromId = channelInfo.id;
            shareContent = new ShareContent(channelInfo);
        } else {
            shareContent = new ShareContent(channelInfo.name, channelInfo.type);
        }

        sharePopup = new SharePopup(activity, shareContent, -1, new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Dismissing the popup hides the activity's dim overlay.
                activity.hideDimOverlay();
            }
        }, null, false, false);

        if (channelInfo != null && !TextUtils.isEmpty(channelInfo.id)) {
            ShareContent localChannelShare = new ShareContent(channelInfo);
            // Any channel with an id gets an extra share entry under key 1, with its last flag
            // always true.
            sharePopup.addShareContent(1, localChannelShare, true);
        }

        return sharePopup;
    }

    /**
     * Color.parseColor throws IllegalArgumentException for a color string it cannot read; the
     * catch then stores an empty bgColor so callers fall back to the image. On success, both the
     * icon frame and the color layer get the color, and the layer is sized to half the screen
     * width like the header.
     */
    private void applyColorHeader(String bgColorString, View headerView) {
        try {
            int bgColor = Color.parseColor(bgColorString); // exception throws here

            // apply color bg to wemedia icon frame.
            View wemediaIconFrame = headerView.findViewById(R.id.imv_media_icon_frame);
            if (wemediaIconFrame != null) {
                wemediaIconFrame.setBackgroundColor(bgColor);
            }

            // apply color bg to header
            ImageView colorHeader = (ImageView) headerView.findViewById(R.id.color_header_bg);
            if (colorHeader != null) {
                ViewGroup.LayoutParams params = colorHeader.getLayoutParams();
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = HipuApplication.getInstance().getDisplayMetrics().widthPixels / 2;
                colorHeader.setLayoutParams(params);

                colorHeader.setBackgroundColor(bgColor);
                colorHeader.setVisibility(View.VISIBLE);
            }
        } catch (IllegalArgumentException e) {
            channelInfo.bgColor = "";
        }
    }

    private void applyImageHeader(String imageUrl, View headerView, YdNetworkImageView bgImageView) {
        // reset wemedia icon frame bg
        View wemediaIconFrame = headerView.findViewById(R.id.imv_media_icon_frame);
        if (wemediaIconFrame != null) {
            // Color value 0 is fully transparent.
            wemediaIconFrame.setBackgroundColor(0);
        }

        YdNetworkImageView colorHeader = (YdNetworkImageView) headerView.findViewById(R.id.imv_header_bg);
        if (colorHeader != null) {
            colorHeader.setImageUrl(imageUrl, 0, false);
        }
    }


    @Override
    protected Channel getChannel() {
        if (channelInfo == null) {
            return null;
        }
        Channel channel = new Channel();

        // Id and name are both copied for every self-media channel.
        channel.id = channelInfo.id;
        channel.name = channelInfo.name;
        return channel;
    }

    @Override
    protected void onChannelChanged(Channel channel) {
        // A non-empty new id replaces the local one, a shareId is adopted only if none was set,
        // and a change event is posted for listeners.
        if (channelInfo != null && channel != null) {
            if (!TextUtils.isEmpty(channel.id)) {
                channelInfo.id = channel.id;
                if (channelInfo.shareId == null && channel.shareId != null) {
                    channelInfo.shareId = channel.shareId;
                }
                EventBus.getInstance().post(new ChannelChangeEvent(channel.id, channel.name, true));
            }
        }
    }


}
