/*
 * Shows one navigation item as a square icon above its title and passes taps on the whole item to
 * a processor supplied by the caller. The constructor sets the image size, margin, title width and
 * text size once, each scaled by FullContentNaviUtils.getRealSize. onBind loads the icon, sets the
 * title and gives items from the Olympic channel their own title colour.
 */
package com.wellatro.news.ui.newslist.viewholder;

import androidx.media.R;
import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import com.wellatro.news.data.Group;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.cardWidgets.navi.widgets.FullContentNaviUtils;
import com.wellatro.news.ui.newslist.data.FullContentNaviItem;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.BaseCommentViewHolder;
import unnamed.DensityUtils;

public class RecommendedImageChannelViewHolder extends BaseCommentViewHolder {

    private LinearLayout mItemAll;
    private YdNetworkImageView mImageView;
    private YdTextView mNameTextView;
    private LinearLayout.LayoutParams nameLayoutParams;

    private FullContentNaviItemProcess mProcessor;

    public RecommendedImageChannelViewHolder(View itemView, final FullContentNaviItemProcess processor) {
        super(itemView);
        this.mProcessor = processor;
        mImageView = itemView.findViewById(R.id.news_img);
        mNameTextView = itemView.findViewById(R.id.news_title);
        nameLayoutParams = (LinearLayout.LayoutParams) mNameTextView.getLayoutParams();
        // The 12 dip title size goes through the same scaling as the layout sizes.
        mNameTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FullContentNaviUtils.getRealSize(12));
        mItemAll = itemView.findViewById(R.id.item_all);
        changeImageSize();
    }

    public RecommendedImageChannelViewHolder(Context viewContext) {
        super(viewContext);
    }

    private void changeImageSize() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mImageView.getLayoutParams();
        // Width and height both come from one scaled dimension, so the icon is square.
        layoutParams.height = layoutParams.width = getImageSize();
        layoutParams.bottomMargin = FullContentNaviUtils.getRealSize(DensityUtils.getDimensionPixelSize(2131165535));
        mImageView.setLayoutParams(layoutParams);
        // The title width comes from another dimension scaled the same way.
        nameLayoutParams.width = FullContentNaviUtils.getRealSize(DensityUtils.getDimensionPixelSize(2131165534));
        mNameTextView.setLayoutParams(nameLayoutParams);
    }

    private int getImageSize() {
        return FullContentNaviUtils.getRealSize(DensityUtils.getDimensionPixelSize(2131165532));
    }

    public void onBind(final FullContentNaviItem item) {
        if (item == null) {
            return;
        }
        // The builder sets no stroke, the icon URL, direct-URL mode and image size 4, and build()
        // applies them.
        mImageView.withStrokeWidth_2(0).withImage_3(item.icon).withDirectUrl(true).withImageSize(4).build();
        mNameTextView.setText(item.title);
        // Only items from the Olympic channel reach this branch.
        if (TextUtils.equals(item.channelFromId, Group.FROMID_OLYMPIC)) {
            mNameTextView.addStableAttrs(2L);
            mNameTextView.setTextColor(itemView.getResources().getColor(2131100812));
        }

        // The listener is set on each bind so it captures the current item; a null processor
        // ignores taps.
        mItemAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mProcessor != null) {
                    mProcessor.doWhat(item);
                }

            }
        });

    }

    /**
     * A separate nested type from the one in the image-item holder, so a processor written for one
     * holder does not fit the other.
     */
    public interface FullContentNaviItemProcess {
        void doWhat(FullContentNaviItem item);
    }
}
