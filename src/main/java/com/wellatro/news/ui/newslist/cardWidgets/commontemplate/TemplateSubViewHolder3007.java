/*
 * Binds one sub-item of a template card: an image, a title and an optional count that shows with
 * its frame and icon, and opens the item's document on tap. init finds the child views, tags the
 * row and makes this holder its click listener; onBindSelfTemplate stores the item that
 * showItemData and onClick later read.
 */
package com.wellatro.news.ui.newslist.cardWidgets.commontemplate;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.data.template.BaseTemplate;
import com.wellatro.news.ui.newslist.data.template.TemplateComplexSingleLayer;

public class TemplateSubViewHolder3007 extends BaseTemplateItemViewHolder {

    private YdNetworkImageView image;
    private ImageView itemFrame;
    private ImageView itemIcon;
    private TextView count;
    private TextView title;
    private TemplateComplexSingleLayer template;

    public TemplateSubViewHolder3007(View itemView) {
        super(itemView);
        init();
    }

    public void init() {
        image = itemView.findViewById(2131363918);
        itemFrame = itemView.findViewById(2131363907);
        itemIcon = itemView.findViewById(2131363917);
        count = itemView.findViewById(2131363902);
        title = itemView.findViewById(2131363942);
        // Stores 3007 as a view tag on the row, so code holding only the View can tell this
        // sub-template apart from 3006.
        itemView.setTag(2131365654, 3007);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onBindSelfTemplate(BaseTemplate cardTemplate) {
        // The cast throws ClassCastException if a different template subtype is bound.
        this.template = (TemplateComplexSingleLayer) cardTemplate;
    }

    @Override
    public void onClick(View view) {
        // Opens first and reports second, unlike the 3006 holder.
        templateHelper.openDoc(template);
        templateHelper.reportProcessSubTemplateAction(topTemplate, template);
    }

    @Override
    public void showItemData() {
        image.withImageUrl_2(template.image).build();
        // Frame, icon and count are hidden or shown together, all keyed on count, so a recycled
        // row never keeps the icon or frame without a number.
        if (TextUtils.isEmpty(template.count)) {
            itemIcon.setVisibility(View.GONE);
            itemFrame.setVisibility(View.GONE);
            count.setVisibility(View.GONE);
        } else {
            itemFrame.setVisibility(View.VISIBLE);
            itemIcon.setVisibility(View.VISIBLE);
            count.setVisibility(View.VISIBLE);
            count.setText(template.count);
        }
        title.setText(template.title);
    }
}
