/*
 * Card row for one category: its name, its tags joined by slashes and a row of cover images. A tap
 * opens the category through the action helper. onBindViewHolder stores the card and onBind fills
 * the views from it, and onClick reads the same stored card.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.viewholder;

import androidx.media.R;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.newstructure.xima.bean.XiMaFMCategoryCard;
import com.wellatro.news.ui.newslist.newstructure.xima.helpers.viewholderHelper.XiMaFMCategoryViewActionHelper;
import com.wellatro.terra.BaseViewHolder;

public class XiMaFMCategoryCardViewHolder extends BaseViewHolder<XiMaFMCategoryCard>
        implements View.OnClickListener {

    private TextView categoryName;
    private TextView categoryTags;
    /**
     * Three image slots, filled in initWidgets from image1 to image3; onBind loads cover image i
     * into slot i.
     */
    private YdNetworkImageView[] imageViews = new YdNetworkImageView[3];
    private XiMaFMCategoryCard card;

    private XiMaFMCategoryViewActionHelper actionHelper;

    public XiMaFMCategoryCardViewHolder(ViewGroup parent) {
        super(parent, R.layout.news_item_xima_fm_category_album);
        initWidgets();
        // The helper is created after initWidgets, but before any bind or click can use it.
        actionHelper = new XiMaFMCategoryViewActionHelper();
        itemView.setOnClickListener(this);
    }

    private void initWidgets() {
        categoryTags = (TextView) findViewById(R.id.category_label);
        categoryName = (TextView) findViewById(R.id.category_name);
        imageViews[0] = (YdNetworkImageView) findViewById(R.id.image1);
        imageViews[1] = (YdNetworkImageView) findViewById(R.id.image2);
        imageViews[2] = (YdNetworkImageView) findViewById(R.id.image3);

    }

    private void onBind() {
        if (card == null) {
            return;
        }

        categoryName.setText(card.categoryName);
        StringBuilder builder = new StringBuilder();
        // Example: tags [a, b, c] become "a/b/c". A null or empty tag list sets the label to an
        // empty string.
        if (card.tags != null) {
            int size = card.tags.size();
            for (int i = 0; i < size; i++) {
                builder.append(card.tags.get(i));
                if (i != size - 1) {
                    builder.append("/");
                }
            }
        }
        categoryTags.setText(builder.toString());
        // Slots past the size of the cover list are not touched, so a recycled holder keeps the
        // images from its previous bind there.
        if (card.coverImages != null) {
            int size = card.coverImages.size();
            for (int i = 0; i < size; i++) {
                imageViews[i].withImageUrl(card.coverImages.get(i)).withDirectUrl(true).build();
            }
        }
    }

    @Override
    public void onBindViewHolder(XiMaFMCategoryCard item) {
        super.onBindViewHolder(item);
        card = item;
        onBind();
    }

    @Override
    public void onClick(View v) {
        // Taps before the first bind are ignored.
        if (card == null) {
            return;
        }
        // Uses the id and name of the most recently bound card.
        actionHelper.onClick(v.getContext(), card.categoryId, card.categoryName);
    }

}
