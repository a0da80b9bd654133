/*
 * Shows an app-download ad with an icon, a name, a summary and a download button whose look is
 * driven by ButtonStateHelper. Card clicks open the ad and download-button clicks start the
 * download, both through the card's action. Download progress events carrying this card's ad id
 * update the button on the main thread.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.wellatro.ad.ui.event.IBaseAdEvent;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;

import org.greenrobot.eventbus.ThreadMode;

public class AppDownloadAdHolder extends BaseAdHolder {

    public YdNetworkImageView icon;

    public TextView nameView;

    public TextView summaryView;

    public TextView downloadButton;

    private ButtonStateHelper buttonStateHelper = null;

    public AppDownloadAdHolder(View view) {
        super(view);

        // The root view reports to onClick, which tells card clicks and button clicks apart by
        // view id.
        view.setOnClickListener(this);

        icon = view.findViewById(R.id.imgIcon);
        icon.setDisposeImageOnDetach(false);
        nameView = view.findViewById(R.id.name);
        summaryView = view.findViewById(R.id.summary);
        downloadButton = view.findViewById(R.id.downloadBtn);
        buttonStateHelper = new ButtonStateHelper(downloadButton);

        // 隐藏view中<cross>的按钮
        View crossButton = view.findViewById(R.id.btnToggle);
        crossButton.setVisibility(View.GONE);
    }

    @Override
    public void bind(AdCard adCard, String source) {
        super.bind(adCard, source);

        // An empty title clears the previous text on a recycled holder.
        if (!TextUtils.isEmpty(this.adCard.title)) {
            nameView.setText(this.adCard.title);
        } else {
            nameView.setText("");
        }

        if (TextUtils.isEmpty(this.adCard.summary)) {
            // Hidden here; shown again when a later card has a summary.
            summaryView.setVisibility(View.GONE);
        } else {
            summaryView.setText(this.adCard.summary);
            summaryView.setVisibility(View.VISIBLE);
        }

        if (buttonStateHelper != null) {
            // Hands the new card to the helper so the button reflects this ad rather than the one
            // bound before.
            buttonStateHelper.bind(this.adCard);
        }
    }

    @Override
    public void loadImages() {
        if (!TextUtils.isEmpty(adCard.getImage())) {
            icon.setVisibility(View.VISIBLE);
            icon.setImageUrl(adCard.getImage(), 3, true);
        } else {
            // Without an image the icon is removed from the layout.
            icon.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Clicks that arrive before any card is bound are ignored.
        if (adCard == null) {
            return;
        }
        Context context = itemView.getContext();
        if (id == R.id.ad_105) {
            // 卡片的点击
                getAction(adCard).open(context);
        } else if (id == R.id.downloadBtn) {
            // button的下载
                getAction(adCard).download(context);
        }
    }

    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseAdEvent event) {
        // Other IBaseAdEvent types reach this subscriber too and are ignored.
        if (event == null || !(event instanceof DownloadProgressEvent)) {
            return;
        }
        DownloadProgressEvent progressEvent = (DownloadProgressEvent)event;
        // Only progress for the ad this holder currently shows is applied; progress and total go
        // to the helper unchanged.
        if (adCard != null && (adCard.getAid() == progressEvent.adId)) {
            if (buttonStateHelper != null) {
                buttonStateHelper.updateProgress(progressEvent.progress, progressEvent.total);
            }
        }
    }
}
