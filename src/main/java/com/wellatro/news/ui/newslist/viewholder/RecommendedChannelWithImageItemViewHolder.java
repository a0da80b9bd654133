/*
 * Shows the icon of one navigation item and hands taps on it to a processor supplied by the
 * caller.
 */
package com.wellatro.news.ui.newslist.viewholder;

import androidx.media.R;
import android.content.Context;
import android.view.View;

import com.wellatro.news.image.YdRoundedImageView;
import com.wellatro.news.ui.newslist.data.FullContentNaviItem;

import unnamed.BaseCommentViewHolder;

public class RecommendedChannelWithImageItemViewHolder extends BaseCommentViewHolder {
    private YdRoundedImageView mImageView;
    private FullContentNaviItemProcess mProcessor;

    public RecommendedChannelWithImageItemViewHolder(View itemView, final FullContentNaviItemProcess processor) {
        super(itemView);
        this.mProcessor = processor;
        mImageView = (YdRoundedImageView) itemView.findViewById(R.id.news_img);
    }

    /**
     * Leaves the image view and processor unset; only the view constructor prepares a holder for
     * onBind.
     */
    public RecommendedChannelWithImageItemViewHolder(Context viewContext) {
        super(viewContext);
    }

    public void onBind(final FullContentNaviItem item) {
        if (item == null) {
            return;
        }
        // The third argument is true, the same value the live-sports row uses for "http:" icon
        // URLs.
        mImageView.setImageUrl(item.icon, 4, true);
        // The listener is replaced on each bind so it captures the current item; a null processor
        // ignores taps.
        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mProcessor != null) {
                    mProcessor.doWhat(item);
                }
            }
        });
    }

    /**
     * A callback that receives the tapped item.
     */
    public interface FullContentNaviItemProcess {
        void doWhat(FullContentNaviItem item);
    }
}
