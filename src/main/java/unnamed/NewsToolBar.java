/*
 * Drives the top bar of a NewsActivity, switching between a plain title and a source or channel
 * card, and styling it for day or night mode, picture galleries or a downloaded background image,
 * with an optional ad logo. init or register must run first, because findViews fills the view
 * fields that most methods read. Between register and unregister it listens on the event bus for
 * title changes and channel subscription results. titleMode records the picture-gallery state, so
 * applyDefaultStyle keeps reapplying gallery colours until resetLayout clears it.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.ui.content.NewsActivity;

import java.io.File;

import org.greenrobot.eventbus.ThreadMode;

public class NewsToolBar {
    private static final String TAG = NewsToolBar.class.getSimpleName();
    private NewsActivity activity = null;
    View addressBar = null;
    TextView titleText;
    ImageView backButton = null;
    ImageView adLogo;
    View sourceCard;
    private ChannelItem source;
    private String sourceTag;
    private NewsItem.PageType titleMode;

    private boolean showBack = false;

    /**
     * A null activity throws; views are not looked up here but in findViews.
     */
    public NewsToolBar(NewsActivity activity, boolean showBack){
        if(activity==null){
            throw new IllegalArgumentException("");
        }
        this.activity = activity;
        this.showBack = showBack;
    }

    /**
     * A non-null source fills and shows the card through ChannelSubscribeHolder and hides the
     * title; a null source hides the card but does not show the title again. The default style
     * then reapplies, which also hides the ad logo.
     */
    public void bindSource(ChannelItem source, String sourceTag) {
        this.sourceTag = sourceTag;
        this.source = source;
        if (this.source != null) {
            ChannelSubscribeHolder h = new ChannelSubscribeHolder(sourceCard);
            h.bind(this.source, sourceTag);
            sourceCard.setVisibility(View.VISIBLE);
            titleText.setVisibility(View.GONE);
        } else {
            sourceCard.setVisibility(View.GONE);
        }

        applyDefaultStyle();
    }
    public void register() {
        findViews();
        EventBusManager.getInstance().register(this);
    }

    private void findViews() {
        addressBar = activity.findViewById(R.id.addressBar);
        backButton = (ImageView) activity.findViewById(R.id.btnBack);
        titleText = (TextView) activity.findViewById(R.id.txtTitle);
        adLogo = (ImageView) activity.findViewById(R.id.adLogo);
        sourceCard = activity.findViewById(R.id.newsSourceCard);
        sourceCard.setVisibility(View.GONE);
        // When showBack is set, the back button is hidden and the source card gets the
        // left_padding dimension as its left margin.
        if (backButton != null && showBack) {
            backButton.setVisibility(View.GONE);
            RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) sourceCard.getLayoutParams();
            int leftMargin = (int) sourceCard.getResources().getDimension(R.dimen.left_padding);
            param.leftMargin = leftMargin;
            sourceCard.setLayoutParams(param);
        }
    }
    
    public void unregister() {
        EventBusManager.getInstance().unregister(this);
    }

    /** Finds the views and starts listening for title and channel events. */
    public void init() {
        register();
    }

    public void release() {
        unregister();
    }

    /** Back to the default colours and layout (after a picture gallery style). */
    public void resetLayout() {
        // titleMode is cleared first; otherwise applyDefaultStyle would reapply the gallery
        // colours.
        titleMode = null;
        applyDefaultStyle();
    }

    public void applyPictureTheme() {
        applyPictureGalleryDark();
    }

    /** Shows a source (media account) card with its name, logo and description. */
    public void setSourceInfo(String name, String logo, String desc) {
        // Only the name, image and summary are set on the new item, and the current sourceTag is
        // kept.
        ChannelItem item = new ChannelItem();
        item.name = name;
        item.image = logo;
        item.summary = desc;
        bindSource(item, sourceTag);
    }

    /** Shows the channel banner of the article (the channel the doc came from). */
    public void showBanner(ChannelData channelData, String docId) {
        if (channelData == null) {
            return;
        }
        // fromId and selected are copied from the channel data onto the converted item before it
        // is bound; a null channelData leaves the bar unchanged.
        ChannelItem item = channelData.toChannel();
        item.fromId = channelData.fromId;
        item.selected = channelData.selected;
        bindSource(item, sourceTag);
    }

    public void showChannel(ChannelItem channel, String from) {
        bindSource(channel, from);
    }

    /**
     * The title is always hidden, but the card appears only if a source was bound earlier.
     */
    public void showSourceCard() {
        titleText.setVisibility(View.GONE);
        if (source != null) {
            sourceCard.setVisibility(View.VISIBLE);
        }
    }
    
    public void setTitle(String title) {
        titleText.setVisibility(View.VISIBLE);
        sourceCard.setVisibility(View.GONE);
        titleText.setText(title);
    }
    
    public void setTitleColor(int color) {
        titleText.setTextColor(color);
    }

    /**
     * Runs on the main thread. A title event resets the style and shows a non-empty title, or
     * otherwise falls back to the source card. A successful channel change whose name matches the
     * bound source marks it selected and rebinds the card to refresh it.
     */
    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseEvent event) {
        if (event == null) {
            return;
        }

        if (event instanceof TitleChangedEvent) {
            applyDefaultStyle();
            TitleChangedEvent evt = (TitleChangedEvent) event;
            if (!TextUtils.isEmpty(evt.getTitle())) {
                setTitle((( TitleChangedEvent) event).getTitle());
            } else {
                showSourceCard();
            }
        } else if (event instanceof ChannelChangedEvent) {
            ChannelChangedEvent evt = (ChannelChangedEvent) event;
            if (evt.isSuccess() && source != null && TextUtils.equals(evt.getChannelName(), source.name)) {
                source.selected = true;
                ChannelSubscribeHolder h = new ChannelSubscribeHolder(sourceCard);
                h.bind(source, sourceTag);
            }
        }
    }

    /**
     * backButton is cast to ImageButton, so the btnBack view must be one. Setting titleMode lets
     * later applyDefaultStyle calls restore these colours.
     */
    private void applyPictureGalleryBase() {
        addressBar.setBackgroundColor(activity.getResources().getColor(R.color.picture_gallery_title_background));
        activity.findViewById(R.id.bottomLine).setBackgroundColor(activity.getResources().getColor(R.color.picture_gallery_title_background));
        ((ImageButton) backButton).setImageResource(R.drawable.selector_picture_gallery_back_button);
        titleMode = NewsItem.PageType.PictureGallery;
    }

    public void applyPictureGalleryDark() {
        applyPictureGalleryBase();
        ((TextView) activity.findViewById(R.id.subscribeCount)).setTextColor(activity.getResources().getColor(R.color.picture_gallery_second_txt_white));
        ((TextView) activity.findViewById(R.id.tvChannel)).setTextColor(activity.getResources().getColor(R.color.picture_gallery_txt_white));
    }

    /**
     * Subscription count and channel name are hidden and the plain title is shown instead.
     */
    public void applyPictureGalleryMinimal() {
        applyPictureGalleryBase();
        ((TextView) activity.findViewById(R.id.subscribeCount)).setVisibility(View.GONE);
        ((TextView) activity.findViewById(R.id.tvChannel)).setVisibility(View.GONE);
        titleText.setVisibility(View.VISIBLE);
    }

    /**
     * Without a background URL the default style runs, which hides the ad logo; the ad logo branch
     * comes after it, so a given logo URL still shows the logo.
     */
    public void update(String title, String bgUrl, String adLogoUrl) {
        setTitle(title);

        int titleColor = NightModeSettings.getInstance().isNightMode() ? activity.getResources().getColor(R.color.panel_bg) :activity.getResources().getColor(R.color.panel_bg);
        titleText.setTextColor(titleColor);

        if (!TextUtils.isEmpty(bgUrl)) {
            // mutate gives this button its own drawable state, so the tint does not spread to
            // other users of the same resource.
            Drawable btn = backButton.getDrawable().mutate();
            backButton.setImageDrawable(ColorUtil.tintDrawable(btn, backButton.getResources().getColorStateList(R.color.panel_bg)));
            loadBackground(bgUrl);
        } else {
            applyDefaultStyle();
        }
        if (!TextUtils.isEmpty(adLogoUrl)) {
            adLogo.setVisibility(View.VISIBLE);
            loadAdLogo(adLogoUrl);
        } else {
            adLogo.setImageDrawable(null);
            adLogo.setVisibility(View.GONE);
        }
    }

    /**
     * The logo is cached at a path derived from its URL; an existing file is used at once,
     * otherwise it is downloaded there. If the file is still missing after the response, the logo
     * is hidden, while a request error is only logged.
     */
    private void loadAdLogo(final String url) {
        final String path = StorageUtil.getFilePath(url, 0);
        final File file = new File(path);
        if (file.exists()) {
            applyAdLogo(path);
        } else {
            new ImageSaveRequest(url, new ParsedResponse.ResponseListener<Void>() {
                
                @Override
                public void onResponse(Void result) {
                    if (file.exists()) {
                        applyAdLogo(path);
                    } else {
                        adLogo.setVisibility(View.GONE);
                        LogUtils.logError(TAG, "Download file error." + url);
                    }
                }
            }, new ParsedResponse.ErrorListener() {
                
                @Override
                public void onErrorResponse(VolleyError error) {
                    LogUtils.logError(TAG, "Download file error." + url);
                }
            }, path);
        }
    }

    /**
     * Same cache-or-download flow as loadAdLogo; a file missing after the response falls back to
     * the default style.
     */
    private void loadBackground(final String url) {
        final String path = StorageUtil.getFilePath(url, 0);
        final File file = new File(path);
        if (file.exists()) {
            applyBackground(path);
        } else {
            new ImageSaveRequest(url, new ParsedResponse.ResponseListener<Void>() {
                
                @Override
                public void onResponse(Void result) {
                    if (file.exists()) {
                        applyBackground(path);
                    } else {
                        LogUtils.logVerbose(TAG, "Download file error." + url);
                        applyDefaultStyle();
                    }
                }
            }, new ParsedResponse.ErrorListener() {
                
                @Override
                public void onErrorResponse(VolleyError error) {
                    LogUtils.logVerbose(TAG, "Download file error." + url);
                }
            }, path);
        }
    }

    /**
     * The size is the intrinsic size times density squared over 3: at density 3 the ratio is 1 and
     * a 30 px image becomes 90, and at density 2 it becomes 40 after truncation. A file that
     * cannot be decoded gives a null drawable, and the resulting exception is caught and logged.
     */
    private void applyAdLogo(final String path) {
        Drawable d = null;
        try {
            if (!TextUtils.isEmpty(path)) {
                d = Drawable.createFromPath(path);

                float density = HipuApplication.getInstance().getDisplayMetrics().density;
                float ratio = density / 3;

                ViewGroup.LayoutParams params = adLogo.getLayoutParams();
                int height = d.getIntrinsicHeight();
                params.height = (int) (ratio * height * density);
                int width = d.getIntrinsicWidth();
                params.width = (int) (ratio * width * density);
                adLogo.setLayoutParams(params);
            }
            adLogo.setImageDrawable(d);
        } catch (Throwable e) {
            e.printStackTrace();
            LogUtils.logError(TAG, "Serious error occurred.");
        }
    }

    /**
     * setBackground exists from API 16; older versions use setBackgroundDrawable. An empty path
     * sets a null background.
     */
    private void applyBackground(final String path) {
        Drawable d = null;
        try {
            if (!TextUtils.isEmpty(path)) {
                d = Drawable.createFromPath(path);
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                addressBar.setBackground(d);
            } else {
                addressBar.setBackgroundDrawable(d);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            LogUtils.logError(TAG, "Serious error occurred.");
        }
    }

    /**
     * Picks day or night colours for the bar and title, hides the ad logo and resets the back
     * icon; if titleMode is the picture gallery, the gallery base colours then override these.
     */
    private void applyDefaultStyle() {
        Resources r = addressBar.getResources();

        int bgColor, titleColor;

        if (NightModeSettings.getInstance().isNightMode()) {
            bgColor = r.getColor(R.color.navi_bar_bg_nt);
            titleColor = r.getColor(R.color.title_text_nt);
        } else {
            bgColor = r.getColor(R.color.navi_bar_bg);
            titleColor = r.getColor(R.color.title_text);
        }

        addressBar.setBackgroundColor(bgColor);
        titleText.setTextColor(titleColor);
        adLogo.setVisibility(View.GONE);
        backButton.setImageResource(R.drawable.selector_big_back_black_button);
        if (NewsItem.PageType.PictureGallery.equals(titleMode))
            applyPictureGalleryBase();
    }
}
