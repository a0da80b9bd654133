/*
 * Binds one sub-item of a template card: an image, a title, a subtitle and an optional label, and
 * opens the item's document when the row is tapped. The constructor runs init, which finds the
 * child views, tags the row and makes this holder its click listener. onBindSelfTemplate stores
 * the item, and showItemData and onClick both read that stored item, so a bind must come before
 * display and before any tap.
 */
package com.wellatro.news.ui.newslist.cardWidgets.commontemplate;

import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.data.template.BaseTemplate;
import com.wellatro.news.ui.newslist.data.template.TemplateComplexSingleLayer;

import unnamed.DrawableUtils;

public class TemplateSubViewHolder3006 extends BaseTemplateItemViewHolder {

    private YdNetworkImageView image;
    private TextView tag;
    private TextView title;
    private TextView subTitle;
    private TemplateComplexSingleLayer template;
    private int imageCorner;

    public TemplateSubViewHolder3006(View itemView) {
        super(itemView);
        init();
    }

    public void init() {
        image = itemView.findViewById(2131363918);
        tag = itemView.findViewById(2131363941);
        title = itemView.findViewById(2131363942);
        subTitle = itemView.findViewById(2131363940);
        // Stores 3006 as a view tag on the row under that key, so code holding only the View can
        // read which sub-template this row renders.
        itemView.setTag(2131365654, 3006);
        itemView.setOnClickListener(this);
        // Read once per holder and reused on every bind; getDimension returns pixels as a float,
        // cut to int here.
        imageCorner = (int) itemView.getContext().getResources().getDimension(2131165949);
    }

    @Override
    public void onBindSelfTemplate(BaseTemplate cardTemplate) {
        // The cast throws ClassCastException if any other BaseTemplate subtype is bound to this
        // holder.
        this.template = (TemplateComplexSingleLayer) cardTemplate;
    }

    @Override
    public void onClick(View view) {
        // The action is reported before the document is opened, the reverse of the order used by
        // the 3007 holder and the 2002/2003 views.
        templateHelper.reportProcessSubTemplateAction(topTemplate, template);
        templateHelper.openDoc(template);
    }

    @Override
    public void showItemData() {
        image.withImageUrl_2(template.image).build();
        // A null or empty label hides the tag view; rows are recycled, so this branch also clears
        // a label left over from an earlier item.
        if (TextUtils.isEmpty(template.topRightTag)) {
            tag.setVisibility(View.GONE);
        } else {
            tag.setVisibility(View.VISIBLE);
            GradientDrawable backgroundDrawable = new GradientDrawable();
            backgroundDrawable.setShape(GradientDrawable.RECTANGLE);
            // Radii are x/y pairs for top-left, top-right, bottom-right and bottom-left in that
            // order, so only the top-right and bottom-left corners are rounded, by imageCorner
            // pixels.
            backgroundDrawable.setCornerRadii(
                    new float[]{0, 0, imageCorner, imageCorner, 0, 0, imageCorner, imageCorner});
            backgroundDrawable.setColor(
                    DrawableUtils.parseColor(template.topRightTagBg, 2131100735));
            tag.setBackground(backgroundDrawable);
            tag.setText(template.topRightTag);
        }
        title.setText(template.title);
        subTitle.setText(template.subTitle);
    }
}
