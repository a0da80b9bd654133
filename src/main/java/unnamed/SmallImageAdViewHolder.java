/*
 * Small-image ad row with a call button. It reuses the base holder's binding, then fills its own
 * title and source views, hiding each when the card's text is empty, and labels the call button
 * from the card or a default string.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;

public class SmallImageAdViewHolder extends AdBaseViewHolder {
    private YdNetworkImageView smallImage;
    private TextView adTitleView;
    private TextView adSourceView;
    private TextView callButton;

    /**
     * These views are used without null checks, so the layout must contain title, small_image,
     * ad_126_source and call.
     */
    public SmallImageAdViewHolder(View view) {
        super(view);
        adTitleView = (TextView) view.findViewById(R.id.title);
        adTitleView.setTextSize(HipuApplication.getInstance().scaledSize(17f));
        smallImage = (YdNetworkImageView) view.findViewById(R.id.small_image);
        adSourceView = (TextView) view.findViewById(R.id.ad_126_source);
        adSourceView.setTextSize(HipuApplication.getInstance().scaledSize(12f));
        callButton = (TextView) view.findViewById(R.id.call);
        callButton.setTextSize(HipuApplication.getInstance().scaledSize(12f));
        callButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The call button asks the shared action handler to call, separately from the row
                // click that opens the ad.
                getActionHandler(adItem).call(v.getContext());
            }
        });
    }

    @Override
    public void bindImages() {
        // The image is hidden when the card has no URL, so a reused row shows no leftover picture.
        if (!TextUtils.isEmpty(adItem.getImage())) {
            smallImage.setVisibility(View.VISIBLE);
            smallImage.setImageUrl(adItem.getImage(), 3, true);
        } else {
            smallImage.setVisibility(View.GONE);
        }
    }

    @Override
    public void bind(AdCard adItem, String sourceTag) {
        super.bind(adItem, sourceTag);
        // The view is hidden when its text is empty and shown again when it has text.
        if (TextUtils.isEmpty(adItem.source)) {
            adSourceView.setVisibility(View.GONE);
        } else {
            adSourceView.setVisibility(View.VISIBLE);
            adSourceView.setText(adItem.source);
        }

        if (TextUtils.isEmpty(adItem.title)) {
            adTitleView.setVisibility(View.GONE);
        } else {
            adTitleView.setVisibility(View.VISIBLE);
            adTitleView.setText(adItem.title);
        }

        // An empty button name, or the text null in any letter case, falls back to the ad_call
        // string.
        if (TextUtils.isEmpty(adItem.buttonName) || "null".equalsIgnoreCase(adItem.buttonName)) {
            callButton.setText(R.string.ad_call);
        } else {
            callButton.setText(adItem.buttonName);
        }
    }
}
