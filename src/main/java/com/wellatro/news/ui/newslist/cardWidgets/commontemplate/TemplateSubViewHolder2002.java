/*
 * Holder for sub-item type 2002, showing an image, an optional top-right tag, a title and a
 * subtitle. onBindSelfTemplate stores the item, showItemData renders it, and a click reports the
 * action before opening the item.
 */
package com.wellatro.news.ui.newslist.cardWidgets.commontemplate;

import androidx.media.R;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.data.template.BaseTemplate;
import com.wellatro.news.ui.newslist.data.template.TemplateComplexSingleLayer;

import unnamed.DrawableUtils;

public class TemplateSubViewHolder2002 extends BaseTemplateItemViewHolder {

    private YdNetworkImageView image;
    private TextView tag;
    private TextView title;
    private TextView subTitle;
    private int imageCorner;
    private TemplateComplexSingleLayer template;

    public TemplateSubViewHolder2002(View view) {
        super(view);
        init();
    }

    public void init() {
        image = itemView.findViewById(R.id.common_image);
        tag = itemView.findViewById(R.id.top_right_tag);
        title = itemView.findViewById(R.id.title);
        subTitle = itemView.findViewById(R.id.sub_title);
        // Marks the root view with its type code under R.id.tag.
        itemView.setTag(R.id.tag, 2002);
        itemView.setOnClickListener(this);
        // The card margin dimension is reused as the tag's corner radius.
        imageCorner = (int) itemView.getContext().getResources().getDimension(R.dimen.common_card_margin_in_template);
    }

    @Override
    public void onBindSelfTemplate(BaseTemplate template) {
        // The cast requires the bound item to be a TemplateComplexSingleLayer; any other type
        // throws ClassCastException.
        this.template = (TemplateComplexSingleLayer) template;
    }

    @Override
    public void onClick(View v) {
        templateHelper.reportProcessSubTemplateAction(topTemplate, template);
        templateHelper.openDoc(template);
    }

    @Override
    public void showItemData() {
        image.withImageUrl_2(template.image).build();
        if (TextUtils.isEmpty(template.topRightTag)) {
            tag.setVisibility(View.GONE);
        } else {
            tag.setVisibility(View.VISIBLE);
            // A new drawable is built on each bind so every item gets its own background colour.
            GradientDrawable bg = new GradientDrawable();
            bg.setShape(GradientDrawable.RECTANGLE);
            // The radii are x/y pairs for top-left, top-right, bottom-right and bottom-left, so
            // only the top-right and bottom-left corners are rounded.
            bg.setCornerRadii(new float[]{0, 0, imageCorner, imageCorner, 0, 0, imageCorner, imageCorner});
            // The tag background falls back to text_bg_4 when the item's colour string cannot be
            // parsed.
            bg.setColor(DrawableUtils.parseColor(template.topRightTagBg, R.color.text_bg_4));
            tag.setBackground(bg);
            tag.setText(template.topRightTag);
        }
        title.setText(template.title);
        subTitle.setText(template.subTitle);
    }
}
