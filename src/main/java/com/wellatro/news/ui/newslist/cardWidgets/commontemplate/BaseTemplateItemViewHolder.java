/*
 * Base holder for an item inside a template card: onBindViewHolder records the enclosing top-layer
 * card, the item's position in it and the shared helper, then binds the item's own template and
 * calls showItemData, which subclasses override to draw.
 */
package com.wellatro.news.ui.newslist.cardWidgets.commontemplate;

import android.view.View;

import com.wellatro.news.ui.newslist.data.template.BaseTemplate;
import com.wellatro.news.ui.newslist.data.template.TemplateComplexTopLayer;
import com.wellatro.news.ui.newslist.newstructure.card.helper.template.TemplateHelper;

import unnamed.CardViewHolder;

public class BaseTemplateItemViewHolder extends CardViewHolder implements View.OnClickListener {

    public BaseTemplate template;

    public TemplateComplexTopLayer topTemplate;

    public int topLayerTemplatePos;

    public TemplateHelper templateHelper;

    public BaseTemplateItemViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onClick(View v) {

    }

    public void onBindSelfTemplate(BaseTemplate template) {
        this.template = template;
    }

    /**
     * Order matters: the top-layer fields are set before onBindSelfTemplate and showItemData, so
     * overrides can read them.
     */
    public void onBindViewHolder(TemplateComplexTopLayer card, int position,
          TemplateHelper templateHelper, BaseTemplate template) {
        this.topTemplate = card;
        this.topLayerTemplatePos = position;
        this.templateHelper = templateHelper;

        onBindSelfTemplate(template);
        showItemData();
    }


    public void showItemData() {

    }
}
