/*
 * Renders a card with a title, a fixed-size image, a content-type marker shown as an icon or as
 * text, and a bottom panel. init finds the views, builds the panel over the item view, computes
 * the picture size once and re-anchors the panel container. onBindViewHolder fills the panel,
 * title and marker and loads the image. showItemData loads it again at the same cached size.
 */
package com.wellatro.news.ui.newslist.cardWidgets.commontemplate;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media.R;

import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.FeedUiController;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.data.template.Template2;
import com.wellatro.news.ui.newslist.newstructure.card.helper.template.TemplateHelper;
import com.wellatro.nightmode.widget.YdImageView;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.DensityUtils;
import unnamed.ResourceUtils;

/**
 * 右图分栏
 */
public class TemplateViewHolder2 extends BaseTemplateViewHolder<Template2, TemplateHelper<Template2>> {

    private YdTextView title;
    private YdNetworkImageView image;
    private YdImageView ctypeIcon;
    private YdTextView ctypeText;
    /**
     * Set once in adjustPicWidthAndHeight during init and reused for every image load.
     */
    private int picWidth;
    private int picHeight;
    private TemplateRightPicBottomPanel bottomPanel;

    public TemplateViewHolder2(ViewGroup itemView) {
        super(itemView, 2131560054, new TemplateHelper<>());
    }


    @Override
    public void init() {
        super.init();
        title = findViewById(R.id.title);
        image = findViewById(com.bun.miitmdid.R.id.image);
        ctypeIcon = findViewById(2131362927);
        ctypeText = findViewById(2131362928);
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
    public void onBindViewHolder(Template2 data, ActionHelperRelatedData actionData) {
        super.onBindViewHolder(data, actionData);
        bottomPanel.onBindViewHolder(data);
        title.setText(data.title);
        setCTypeIconAndText();
        loadImage();
    }

    /**
     * A positive cTypeIcon takes priority over text. Values 1 and 2 pick one of two drawables, and
     * any other positive value hides both icon and text. A zero or negative value falls through to
     * the text, and empty text hides both. Every branch sets both views, so a recycled row is
     * always reset.
     */
    private void setCTypeIconAndText() {
        if (card.cTypeIcon > 0) {
            ctypeIcon.setVisibility(View.VISIBLE);
            ctypeText.setVisibility(View.GONE);
            if (card.cTypeIcon == 1) {
                ctypeIcon.setImageResource(2131231797);
            } else if (card.cTypeIcon == 2) {
                ctypeIcon.setImageResource(2131231796);
            } else {
                ctypeIcon.setVisibility(View.GONE);
            }
        } else if (!TextUtils.isEmpty(card.cTypeText)) {
            ctypeIcon.setVisibility(View.GONE);
            ctypeText.setVisibility(View.VISIBLE);
            ctypeText.setText(card.cTypeText);
        } else {
            ctypeIcon.setVisibility(View.GONE);
            ctypeText.setVisibility(View.GONE);
        }
    }

    /**
     * Called from both onBindViewHolder and showItemData, always with the size cached at init.
     */
    private void loadImage() {
        image.withImageUrl_2(card.image)
                .withCustomizedImageSize_2(picWidth, picHeight)
                .withDirectUrl(false).build();
    }

    private void adjustPicWidthAndHeight() {
        FeedUiController.getInstance().isCurApplyNewThemeForCard();
        int twoPicSingle = ResourceUtils.getDimen(2131165786);
        // Using the smaller screen side keeps the size the same across orientations. For example,
        // a 1080 side, a 45px dimension and 6dp = 18px give 1080 - (90 + 18) = 972. Divided by 3
        // that is 324, and 0.67 times 324 is a height of 217.
        picWidth = (int) ((float) Math.min(DensityUtils.getScreenWidth(), DensityUtils.getScreenHeight()) - (twoPicSingle * 2 + DensityUtils.dp2px(6.0F)));
        picWidth /= 3;
        picHeight = (int) (0.67f * picWidth);
        ViewGroup.LayoutParams linearParams = image.getLayoutParams();
        // A view with no layout params gets new ones of the computed size; otherwise width and
        // height are overwritten in place.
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
        // The cast requires the container to sit in a ConstraintLayout; otherwise it throws
        // ClassCastException.
        ConstraintLayout.LayoutParams constraintParams = (ConstraintLayout.LayoutParams) container.getLayoutParams();
        // The panel is placed below the title with a 20dp margin, its bottom is aligned to the
        // image's bottom, and its left and right edges match the title's.
        constraintParams.topToBottom = title.getId();
        constraintParams.bottomToBottom = image.getId();
        constraintParams.topMargin = DensityUtils.dp2px(20.0F);
        constraintParams.leftToLeft = title.getId();
        constraintParams.rightToRight = title.getId();
        container.setLayoutParams(constraintParams);
    }
}
