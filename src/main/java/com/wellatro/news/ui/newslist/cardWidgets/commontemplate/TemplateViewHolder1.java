/*
 * Renders a single-image card with an optional title and an optional action label, and opens the
 * card's document on tap. The base class gets the layout and a new TemplateHelper.
 * onBindViewHolder sets the action and title, and showItemData sizes and loads the image from the
 * bound card.
 */
package com.wellatro.news.ui.newslist.cardWidgets.commontemplate;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bun.miitmdid.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.data.template.SingleTemplate;
import com.wellatro.news.ui.newslist.newstructure.card.helper.template.TemplateHelper;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.DensityUtils;

public class TemplateViewHolder1 extends BaseTemplateViewHolder<SingleTemplate, TemplateHelper<SingleTemplate>> {

    private YdNetworkImageView image;
    private YdTextView title;
    private YdTextView actionBtn;

    public TemplateViewHolder1(ViewGroup itemView) {
        // Each holder gets its own TemplateHelper instance, which the base class exposes as
        // actionHelper.
        super(itemView, 2131560053, new TemplateHelper<>());
    }

    @Override
    public void init() {
        super.init();
        title = findViewById(2131365653);
        image = findViewById(R.id.image);
        actionBtn = findViewById(2131361820);
    }

    @Override
    public void onClick(View view) {
        // Opens the document first, then reports the open for the bound card.
        actionHelper.openDoc(card);
        actionHelper.reportOpenDoc(card);
    }

    @Override
    public void showItemData() {
        super.showItemData();
        loadImage();
    }

    @Override
    public void onBindViewHolder(SingleTemplate data, ActionHelperRelatedData actionData) {
        super.onBindViewHolder(data, actionData);

        // The action label is hidden whenever actionName is null or empty.
        if (!TextUtils.isEmpty(data.actionName)) {
            actionBtn.setVisibility(View.VISIBLE);
            actionBtn.setText(data.actionName);
        } else {
            actionBtn.setVisibility(View.GONE);
        }

        // The title shows only when hasTitle is set and the text is non-empty; either failing
        // hides it.
        if (data.hasTitle && !TextUtils.isEmpty(data.title)) {
            title.setVisibility(View.VISIBLE);
            title.setText(data.title);
        } else
            title.setVisibility(View.GONE);
    }

    private void loadImage() {
        // Image width is the screen width less 15dp on each side; for example a 1080px screen at
        // density 3 gives 1080 - 45*2 = 990.
        int imageWidth = DensityUtils.getScreenWidth() - DensityUtils.dp2px(15.0F) * 2;
        float ratio;
        // Both card sizes must be positive to use their ratio, which also avoids a zero divide. A
        // 600x300 image gives 0.5 and a height of 495 at width 990. Otherwise, only-picture mode
        // uses 1/4 (247) and other cards use 3/8 (371).
        if (card.image_width > 0 && card.image_height > 0) {
            ratio = card.image_height * 1f / card.image_width;
        } else {
            ratio = card.isOnlyPicMode() ? 1 / 4F : 3 / 8F;
        }
        int imageHeight = (int) (imageWidth * ratio);
        ViewGroup.LayoutParams linearParams = image.getLayoutParams();
        // With no layout params, the view's height is left as it is, but the image is still
        // requested at the computed size.
        if (linearParams != null) {
            linearParams.height = imageHeight;
            image.setLayoutParams(linearParams);
            image.withImageUrl_2(card.image)
                    .withCustomizedImageSize_2(imageWidth, imageHeight)
                    .withDirectUrl(false).build();
        } else {
            image.withImageUrl_2(card.image)
                    .withCustomizedImageSize_2(imageWidth, imageHeight)
                    .withDirectUrl(false).build();
        }
    }
}
