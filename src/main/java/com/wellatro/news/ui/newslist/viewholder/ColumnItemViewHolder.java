/*
 * Binds one column item as an image with the source text drawn over it and the title below. Text
 * size and title colour are fixed once in the constructor from the font scale and night mode at
 * creation time, not on each bind. A tap is forwarded as the bound position to
 * ColumnCardViewHelper, which handles the document click.
 */
package com.wellatro.news.ui.newslist.viewholder;

import androidx.media.R;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.data.ColumnItemCard;
import com.wellatro.news.ui.newslist.newstructure.card.helper.ColumnCardViewHelper;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.ClickUtil2;
import unnamed.FontSizeManager;
import unnamed.ResourceUtils;
import unnamed.ThemeManager;

public class ColumnItemViewHolder extends RecyclerView.ViewHolder {
    // Data
    private ColumnItemCard mColumnItemCard;
    /**
     * The position from the most recent onBind; the click listener passes it to the helper.
     */
    private int mPosition;

    // UI components
    private final View mViewAsWhole;
    private final YdNetworkImageView mImageView;
    private final TextView mTextViewInImage;
    private final YdTextView mTextViewBelowImage;

    // Helper
    private final ColumnCardViewHelper mActionHelper;

    public ColumnItemViewHolder(View viewAsWhole, ColumnCardViewHelper actionHelper) {
        super(viewAsWhole);
        mActionHelper = actionHelper;
        mViewAsWhole = viewAsWhole;

        mImageView = (YdNetworkImageView) viewAsWhole.findViewById(R.id.imageView);
        mTextViewInImage = (TextView) viewAsWhole.findViewById(R.id.textInImage);
        mTextViewBelowImage = (YdTextView) viewAsWhole.findViewById(R.id.textBelowImage);

        // Both text views get the same size, 11 scaled through FontSizeManager.
        float textSize = FontSizeManager.scaledSize(11);
        mTextViewInImage.setTextSize(textSize);
        mTextViewBelowImage.setTextSize(textSize);
        if (ThemeManager.getInstance().isNightMode()) {
            mTextViewBelowImage.setTextColor(ResourceUtils.getColor(R.color.big_image_article_title_color_night));
        } else {
            mTextViewBelowImage.setTextColor(ResourceUtils.getColor(R.color.big_image_article_title_color));
        }

        viewAsWhole.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops the tap when ClickUtil2.isFastClick(1000L) returns true, so quick repeated
                // taps do not reach the helper.
                if (ClickUtil2.isFastClick(1000L)) {
                    return;
                }
                // With a null helper a tap does nothing.
                if (mActionHelper != null) {
                    mActionHelper.clickItemDoc(mPosition);
                }
            }
        });
    }

    public void onBind(ColumnItemCard columnItemCard, int position) {
        mColumnItemCard = columnItemCard;
        mPosition = position;
        // Always passes false as the third argument, whatever the URL prefix.
        mImageView.setImageUrl(columnItemCard.image, 4, false);
        mTextViewInImage.setText(mColumnItemCard.mSource);
        mTextViewBelowImage.setText(mColumnItemCard.title);
    }

}
