/*
 * Binds a single-layer template to a title and summary row. Each text is colored from a color
 * string in the template unless night mode is on or the string is empty, in which case a resource
 * color is used. A click reports the sub-template action against topTemplate and then opens the
 * template.
 */
package com.wellatro.news.ui.newslist.cardWidgets.commontemplate;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.wellatro.news.ui.newslist.data.template.BaseTemplate;
import com.wellatro.news.ui.newslist.data.template.TemplateComplexSingleLayer;

import unnamed.ThemeManager;

public class TemplateSubViewHolder2005 extends BaseTemplateItemViewHolder {
    private TemplateComplexSingleLayer template;
    private TextView title;
    private TextView subTitle;

    public TemplateSubViewHolder2005(View itemView) {
        super(itemView);
        init();
    }

    public void init() {
        title = itemView.findViewById(2131363942);
        subTitle = itemView.findViewById(2131363940);
        itemView.setTag(2131365654, 2005);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onBindSelfTemplate(BaseTemplate baseTemplate) {
        template = (TemplateComplexSingleLayer) baseTemplate;
    }

    @Override
    public void onClick(View v) {
        templateHelper.reportProcessSubTemplateAction(topTemplate, template);
        templateHelper.openDoc(template);
    }

    @Override
    public void showItemData() {
        title.setText(template.title);
        subTitle.setText(template.summary);
        int titleColor, subColor;

        boolean nightMode = ThemeManager.getInstance().isNightMode();
        // Night mode overrides any title color string. Color.parseColor throws
        // IllegalArgumentException on a string it cannot parse, and nothing here catches it.
        if (nightMode || TextUtils.isEmpty(template.titleColor)) {
            titleColor = getResources().getColor(2131100553);
        } else {
            titleColor = Color.parseColor(template.titleColor);
        }
        title.setTextColor(titleColor);
        // The summary checks night mode before the color string and has separate night and day
        // resource colors, unlike the title, which uses one color for both cases.
        if (nightMode) {
            subColor = getResources().getColor(2131100727);
        } else if (TextUtils.isEmpty(template.summaryColor)) {
            subColor = getResources().getColor(2131100726);
        } else {
            subColor = Color.parseColor(template.summaryColor);
        }
        subTitle.setTextColor(subColor);
    }
}
