/*
 * Large-image ad row with a download button. Binding delegates to the base holder and then to a
 * DownloadButtonHelper. Progress events arrive on the main thread and update the same helper, but
 * only when their ad id matches the bound card.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.wellatro.ad.ui.event.IBaseAdEvent;
import com.wellatro.news.R;

import org.greenrobot.eventbus.ThreadMode;

public class DownloadAdViewHolder extends LargeImageAdHolder {
    TextView downloadButton;
    /**
     * Null when the layout has no downloadBtn view; every use checks for that.
     */
    private DownloadButtonHelper downloadHelper = null;

    public DownloadAdViewHolder(View view) {
        super(view);
        // Turns off the base class's default tag drawable for this row.
        this.showTag = false;

        downloadButton = (TextView) view.findViewById(R.id.downloadBtn);
        if (downloadButton != null) {
            downloadHelper = new DownloadButtonHelper(downloadButton);
        }
    }

    @Override
    public void bind(AdCard adItem, String sourceTag) {
        super.bind(adItem, sourceTag);

        if (downloadHelper != null) {
            downloadHelper.bind(adItem);
        }

        // The count line is always hidden here, even when the base bind showed it.
        if (countView != null) {
            countView.setVisibility(View.GONE);
        }

        // actionDesc replaces the title when present.
        if (titleView != null && !TextUtils.isEmpty(adItem.actionDesc)) {
            titleView.setText(adItem.actionDesc);
        }
    }

    @Override
    public void onClick(View v) {
        // The click URL, with macros replaced, only decides whether the ad opens; the handler is
        // given the card, not this URL.
        String url = MacroUtils.replaceMacros(adItem.getClickUrl(), String.valueOf(adItem.getAid()), true);
        if (!TextUtils.isEmpty(url)) {
            getActionHandler(adItem).open(itemView.getContext());
        }
    }

    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseAdEvent event) {
        if (event == null){
            return;
        }

        if (!(event instanceof DownloadProgressEvent)) {
            return;
        }

        DownloadProgressEvent progressEvent = (DownloadProgressEvent) event;
        long aid = progressEvent.aid;
        // Events for other ads, or events that arrive before any bind, are ignored.
        if (adItem == null || adItem.getAid() != aid) {
            return;
        }

        if (downloadHelper != null) {
            downloadHelper.updateProgress(progressEvent.progress, progressEvent.total);
        }
    }
}
