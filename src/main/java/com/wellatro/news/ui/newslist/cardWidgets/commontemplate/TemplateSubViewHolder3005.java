/*
 * Binds a top-layer complex template through the horizontal holder it extends. The action data
 * passed in is built from RefreshData.emptyData("NewsContentView") and the item view's context.
 */
package com.wellatro.news.ui.newslist.cardWidgets.commontemplate;

import android.view.ViewGroup;

import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.data.template.TemplateComplexTopLayer;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

public class TemplateSubViewHolder3005 extends TemplateComplexHorizontalViewHolder {
    public TemplateSubViewHolder3005(ViewGroup parent) {
        super(parent);
    }

    public void onBind(TemplateComplexTopLayer model) {
        super.onBindViewHolder(model, new ActionHelperRelatedData(RefreshData.emptyData("NewsContentView"), itemView.getContext()));
    }
}
