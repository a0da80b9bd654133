/*
 * Shows an ad's picture in a dialog, loaded with Glide, and reports the ad as shown once the
 * dialog is up. Tapping the picture closes the dialog and opens the ad through AdCardHandler.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * A pop-up showing an ad's picture; tapping the picture opens the ad, tapping beside it closes the
 * pop-up.
 */
public class AdPopupView {
    private AdCard ad;

    public AdPopupView(AdCard ad) {
        this.ad = ad;
    }

    public void setAd(AdCard ad) {
        this.ad = ad;
    }

    public void show(final Context context) {
        // The ad goes into a final local so the click opens the ad shown here even if setAd
        // changes the field later. With no ad, nothing is shown or tracked.
        final AdCard shown = ad;
        if (shown == null) {
            return;
        }
        final Dialog dialog = new Dialog(context);
        ImageView image = new ImageView(context);
        image.setAdjustViewBounds(true);
        Glide.with(context).load(shown.getImage()).into(image);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                new AdCardHandler(shown).open(context);
            }
        });
        dialog.setContentView(image);
        // Touching outside the picture cancels the dialog without opening the ad.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        AdClickTracker.trackShown(shown);
    }
}
