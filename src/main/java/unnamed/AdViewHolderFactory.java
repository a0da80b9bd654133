/*
 * Turns an ad type into a RecyclerView holder. It inflates that type's layout into the parent
 * without attaching it, then wraps the view in the matching holder class. Types are matched by
 * typeId, so any AdType values sharing an id get the same holder.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.R;

public class AdViewHolderFactory {

    public RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent, AdType adType) {
        // Stays null for any type id not listed below, so callers receive null for unsupported
        // ads.
        BaseAdHolder adHolder = null;

        // Types 101 and 103 share one layout and the plain large-image holder.
        if (AdType.AD_TP_101.typeId == adType.typeId ||
                AdType.AD_TP_103.typeId == adType.typeId) {
            View view = inflater.inflate(R.layout.content_view_ad_101_103, parent, false);

            adHolder = new LargeImageAdHolder(view);
        }
        else if (AdType.AD_TP_104.typeId == adType.typeId) {
            View view = inflater.inflate(R.layout.content_view_ad_104, parent, false);

            adHolder = new SmallImageAdHolder(view);
        }
        else if (AdType.AD_TP_105.typeId == adType.typeId) {
            View view = inflater.inflate(R.layout.content_view_ad_105, parent, false);
            adHolder = new AppDownloadAdHolder(view);

        }
        else if (AdType.AD_TP_107.typeId == adType.typeId) {
            View view = inflater.inflate(R.layout.content_view_ad_107, parent, false);
            adHolder = new Template107Holder(view);

        }
        else if (AdType.AD_TP_111.typeId == adType.typeId) {
            View view = inflater.inflate(R.layout.content_view_ad_111, parent, false);
            // Type 111 uses the activity holder; type 116 below uses SignUpAdHolder, which extends
            // it with a sign-up form.
            adHolder = new ActivityAdHolder(view);

        }
        else if (AdType.AD_TP_116.typeId == adType.typeId) {
            View view = inflater.inflate(R.layout.content_view_ad_116, parent, false);
            adHolder = new SignUpAdHolder(view);

        }
        else if (AdType.AD_TP_117.typeId == adType.typeId) {
            View view = inflater.inflate(R.layout.content_view_ad_117, parent, false);
            // Type 117 uses the scaled variant of the 107 holder, whose height is a fixed share of
            // the screen width.
            adHolder = new Template107ScaledHolder(view);

        }
        else if (AdType.AD_TP_113.typeId == adType.typeId) {
            View view = inflater.inflate(R.layout.content_view_ad_113, parent, false);
            adHolder = new LargeImage113Holder(view);

        }
        else if (AdType.AD_TP_121.typeId == adType.typeId) {
            View view = inflater.inflate(R.layout.content_view_ad_121, parent, false);
            adHolder = new Template121Holder(view);

        }
        else if (AdType.AD_TP_126.typeId == adType.typeId) {
            View view = inflater.inflate(R.layout.content_view_ad_126, parent, false);
            adHolder = new Template126Holder(view);

        }
        else if (AdType.AD_TP_140.typeId == adType.typeId) {
            View view = inflater.inflate(R.layout.content_view_ad_140, parent, false);
            adHolder = new Template140Holder(view);
        }
        return adHolder;
    }

}
