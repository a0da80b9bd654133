/*
 * Renders a card with a title, a summary, a fixed-size image and a bottom panel. init finds the
 * views, builds the panel over the item view, computes the picture size once and places the panel
 * under the summary. onBindViewHolder fills the panel and the texts and loads the image.
 * showItemData loads it again at the same cached size.
 */
package com.wellatro.news.ui.newslist.cardWidgets.commontemplate;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media.R;

import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.FeedUiController;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.data.template.Template3;
import com.wellatro.news.ui.newslist.newstructure.card.helper.template.TemplateHelper;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.DensityUtils;
import unnamed.ResourceUtils;

/**
 * 右图分栏
 */
public class TemplateViewHolder3 extends BaseTemplateViewHolder<Template3, TemplateHelper<Template3>> {


    private YdNetworkImageView image;
    private YdTextView title;
    private YdTextView summary;
    private TemplateRightPicBottomPanel bottomPanel;
    /**
     * Computed once in adjustPicWidthAndHeight during init and reused for every load.
     */
    private int picWidth;
    private int picHeight;

    public TemplateViewHolder3(ViewGroup itemView) {
        super(itemView, 2131560061, new TemplateHelper<>());
    }

    @Override
    public void init() {
        super.init();
        title = findViewById(R.id.title);
        image = findViewById(com.bun.miitmdid.R.id.image);
        summary = findViewById(2131365566);
        bottomPanel = new TemplateRightPicBottomPanel<>(actionHelper, (ViewGroup) itemView);
        adjustPicWidthAndHeight();
        adjustBottomPanelLayout();
    }

    @Override
    public void onClick(View view) {
        actionHelper.openDoc(card);
        actionHelper.reportOpenDoc(card);
    }

    @Override
    public void showItemData() {
        super.showItemData();
        loadImage();
    }

    @Override
    public void onBindViewHolder(Template3 data, ActionHelperRelatedData actionData) {
        super.onBindViewHolder(data, actionData);
        // The panel is bound from the same data before the title and summary are set; it must have
        // been built in init first.
        bottomPanel.onBindViewHolder(data);
        title.setText(data.title);
        summary.setText(data.summary);
        // Loads at the cached size; showItemData repeats the same load.
        loadImage();
    }

    private void loadImage() {
        image.withImageUrl_2(card.image)
                .withCustomizedImageSize_2(picWidth, picHeight)
                .withDirectUrl(false).build();
    }

    private void adjustPicWidthAndHeight() {
        FeedUiController.getInstance().isCurApplyNewThemeForCard();
        int twoPicSingle = ResourceUtils.getDimen(2131165786);
        // Using the smaller screen side keeps the size fixed across rotation. For example, a 1080
        // side, a 45px dimension and 6dp = 18px give (1080 - 108) / 3 = 324 wide and (int)(0.67 *
        // 324) = 217 high.
        picWidth = (int) ((float) Math.min(DensityUtils.getScreenWidth(), DensityUtils.getScreenHeight()) - (twoPicSingle * 2 + DensityUtils.dp2px(6.0F)));
        picWidth /= 3;
        picHeight = (int) (0.67f * picWidth);
        ViewGroup.LayoutParams linearParams = image.getLayoutParams();
        // A view with no layout params gets new ones of the computed size; otherwise the existing
        // width and height are overwritten.
        if (linearParams == null) {
            linearParams = new ViewGroup.LayoutParams(picWidth, picHeight);
        } else {
            linearParams.width = picWidth;
            linearParams.height = picHeight;
        }
        image.setLayoutParams(linearParams);
    }

    private void adjustBottomPanelLayout() {
        ViewGroup container = itemView.findViewById(2131364727);
        // The cast requires the container's parent to be a ConstraintLayout, or it throws
        // ClassCastException.
        ConstraintLayout.LayoutParams constraintParams = (ConstraintLayout.LayoutParams) container.getLayoutParams();
        // The panel matches the summary's left and right edges and sits 3dp under it; unlike
        // TemplateViewHolder2, no bottom constraint is set.
        constraintParams.leftToLeft = summary.getId();
        constraintParams.rightToRight = summary.getId();
        constraintParams.topToBottom = summary.getId();
        constraintParams.topMargin = DensityUtils.dp2px(3.0F);
        container.setLayoutParams(constraintParams);
    }
}
