/*
 * A RecyclerView holder with the same icon and title binding as ThemeListHeaderCardView. Its views
 * are inflated and looked up in the constructor, not through a separate init step.
 */
package com.wellatro.news.ui.newslist.cardWidgets.header;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.media.R;

import com.wellatro.news.image.YdNetworkImageView;

import unnamed.DrawableUtils;

public class ThemeListHeaderViewHolder extends BaseHeaderViewHolder {
    private YdNetworkImageView ivIcon;
    private TextView tvTitle;

    public ThemeListHeaderViewHolder(ViewGroup parent) {
        // Inflates the same layout id as ThemeListHeaderCardView, so both find the icon and title
        // under the same ids.
        super(parent, 2131559057);
        ivIcon = (YdNetworkImageView) findViewById(R.id.icon);
        tvTitle = (TextView) findViewById(2131363554);
    }

    @Override
    public void showItemData() {
        if (mCardData == null || mCardData.mDisplayInfo == null) {
            return;
        }

        if (TextUtils.isEmpty(this.mCardData.mDisplayInfo.headerIcon)) {
            ivIcon.setVisibility(View.GONE);
        } else {
            // Rewrites the stored headerIcon in the card data, so rebinding the same card skips
            // this prefix step.
            if (!this.mCardData.mDisplayInfo.headerIcon.startsWith("http")) {
                this.mCardData.mDisplayInfo.headerIcon = "http://s.imgcdn.example/c/" + this.mCardData.mDisplayInfo.headerIcon;
            }
            ivIcon.setVisibility(View.VISIBLE);

            ivIcon.setDefaultImageResId(2131231583);
            if (this.mCardData.mDisplayInfo.headerIcon.startsWith("http://s.imgcdn.example")) {
                ivIcon.setImageUrl(this.mCardData.mDisplayInfo.headerIcon, 0, true);
            } else {
                ivIcon.setImageUrl(this.mCardData.mDisplayInfo.headerIcon, 4, false);
            }
        }
        if (TextUtils.isEmpty(mCardData.mDisplayInfo.headerTitle)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            // With no color string, setTextColor is skipped, and a recycled holder keeps the color
            // from its previous card.
            if (!TextUtils.isEmpty(mCardData.mDisplayInfo.headerTitleColor)) {
                int color = DrawableUtils.parseColor(mCardData.mDisplayInfo.headerTitleColor, -1);
                tvTitle.setTextColor(color);
            }
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(mCardData.mDisplayInfo.headerTitle);
        }

    }
}
