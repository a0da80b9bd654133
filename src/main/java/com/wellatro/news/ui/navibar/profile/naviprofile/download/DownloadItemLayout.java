/*
 * Shows one ad download as a row with its source text and a progress button driven by an
 * AdDownloadController. bindAdvertisement stores the card and binds the controller. While the row
 * is attached, it is subscribed to EventBus and applies matching download events to both the card
 * and the button. A click on the row's action view, or a download event of type 102, tells the
 * removal listener to drop the row. The card must be bound before the view is attached, because
 * sticky events may arrive at registration and are matched against it.
 */
package com.wellatro.news.ui.navibar.profile.naviprofile.download;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.wellatro.ad.data.AdvertisementCard;
import unnamed.DownloadEvent;
import com.wellatro.ad.ui.event.IBaseAdEvent;
import com.wellatro.ad.ui.widget.AdDownloadProgressButton;
import com.wellatro.nightmode.widget.YdRelativeLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AdDownloadController;
import unnamed.AdDownloadEventHandler;
import unnamed.DownloadRecord;
import unnamed.DownloadViewHolder;

/**
 * Row showing an ad download with its source and progress button.
 */
public class DownloadItemLayout extends YdRelativeLayout implements View.OnClickListener {
    /**
     * Set only by bindAdvertisement; onClick and the event handler read it without a null check.
     */
    public AdvertisementCard advertisement;        // data of this ad item
    /**
     * Created once in init around the inflated progress button and rebound to the card on each
     * bindAdvertisement.
     */
    public AdDownloadController downloadButtonHelper;
    public TextView sourceText;
    /**
     * Optional; every notification checks it for null first.
     */
    public DownloadViewHolder.AdDownloadLineRemoveListener adDownloadLineRemoveListener;

    public DownloadItemLayout(Context context) {
        super(context);
        init();
    }

    public DownloadItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DownloadItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void bindAdvertisement(@NonNull AdvertisementCard card) {
        advertisement = card;
        sourceText.setText(card.getSource());
        // The 3 passed here is the same value DownloadRecord.download receives in onClick.
        downloadButtonHelper.bind(card, null, 3);
        downloadButtonHelper.setPageType("profile");
    }

    /**
     * Run by each constructor, so every field except advertisement is set as soon as the view
     * exists.
     */
    public final void init() {
        RelativeLayout.inflate(getContext(), 2131559755, this);
        AdDownloadProgressButton button = (AdDownloadProgressButton) findViewById(2131363057);
        downloadButtonHelper = new AdDownloadController(button);
        sourceText = (TextView) findViewById(2131364131);
        findViewById(2131364128).setOnClickListener(this);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // EventBus refuses to register the same subscriber twice, so a repeated attach registers
        // only when not already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == 2131364128) {
            // Only statuses 2 and 4 hand the card to DownloadRecord.download; the removal listener
            // below is notified whatever the status is.
            if (advertisement.getDownloadStatus() == 2 || advertisement.getDownloadStatus() == 4) {
                DownloadRecord.download(getContext(), advertisement, 3);
            }
            if (adDownloadLineRemoveListener != null)
                adDownloadLineRemoveListener.onRemoved();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistering on detach stops a removed or recycled row from reacting to later download
        // events.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Because the subscription is sticky, the last posted event is delivered at registration time,
     * and MAIN keeps the view updates on the UI thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseAdEvent event) {
        if (event instanceof DownloadEvent) {
            DownloadEvent downloadEvent = (DownloadEvent) event;
            // Events for other packages are ignored, so each row reacts only to its own package;
            // TextUtils.equals treats two nulls as equal.
            if (!TextUtils.equals(downloadEvent.packageName, advertisement.getPackageName())) {
                return;
            }
            AdDownloadEventHandler.handle(advertisement, downloadButtonHelper, downloadEvent);
            int type = downloadEvent.type;
            // Type 102 also asks the listener to remove this row, after the button has already
            // been updated.
            if (type == 102) {
                if (adDownloadLineRemoveListener != null)
                    adDownloadLineRemoveListener.onRemoved();
            }
        }
    }

    public void setAdDownloadLineRemoveListener(DownloadViewHolder.AdDownloadLineRemoveListener adDownloadLineRemoveListener) {
        this.adDownloadLineRemoveListener = adDownloadLineRemoveListener;
    }
}
