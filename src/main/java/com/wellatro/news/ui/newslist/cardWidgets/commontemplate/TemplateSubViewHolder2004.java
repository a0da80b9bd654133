/*
 * Binds a two-layer template as a horizontal card: a header title over a row of child views, one
 * TemplateView2002 or TemplateView2003 per complex item, picked by the item's template code.
 * onBindSelfTemplate stores the template and showItemData reads it, so binding must come first.
 * showItemData empties and refills itemArea, then sets the root width to fit the row it built. A
 * card click opens the template and reports the open with topTemplate.
 */
package com.wellatro.news.ui.newslist.cardWidgets.commontemplate;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.ui.newslist.data.template.BaseTemplate;
import com.wellatro.news.ui.newslist.data.template.TemplateComplexSingleLayer;
import com.wellatro.news.ui.newslist.data.template.TemplateComplexTwoLayer;
import com.wellatro.nightmode.widget.YdConstraintLayout;

import java.util.ArrayList;

import unnamed.DensityUtils;

public class TemplateSubViewHolder2004 extends BaseTemplateItemViewHolder {

    private TextView headerTitle;
    private LinearLayout itemArea;
    private TemplateComplexTwoLayer template;
    private ArrayList<TemplateComplexSingleLayer> items;
    private YdConstraintLayout rootView;

    public TemplateSubViewHolder2004(View itemView) {
        super(itemView);
        init();
    }

    public void init() {
        rootView = itemView.findViewById(2131363939);
        headerTitle = itemView.findViewById(2131363912);
        itemArea = itemView.findViewById(2131363913);
        // Tags the view with its code 2004 and with its item container, so both can be read back
        // from itemView alone.
        itemView.setTag(2131365654, 2004);
        itemView.setTag(2131365655, itemArea);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onBindSelfTemplate(BaseTemplate baseTemplate) {
        template = (TemplateComplexTwoLayer) baseTemplate;
    }

    @Override
    public void onClick(View v) {
        templateHelper.openDoc(template);
        templateHelper.reportOpenDoc(topTemplate);
    }

    @Override
    public void showItemData() {
        items = template.complexItems;
        headerTitle.setText(template.title);
        // count is the smaller of the list size and itemCount: 5 items with itemCount 3 show 3,
        // and 2 items show 2. A zero or negative itemCount adds nothing.
        int count = items.size() <= template.itemCount ? items.size() : template.itemCount;
        // Root width is the sum of the base padding, every item and every spacer between items
        int itemWidth = DensityUtils.dp(20f);
        // Earlier children are removed from itemArea first, so a second call replaces the set of
        // children.
        itemArea.removeAllViews();
        for (int i = 0; i < count; i++) {
            if (items.get(i).template == 2002) {
                TemplateView2002 item = new TemplateView2002(itemView.getContext());
                item.onBind(topTemplate, template, items.get(i), templateHelper);
                itemArea.addView(item);
                itemWidth += DensityUtils.dp(91f);
            } else if (items.get(i).template == 2003) {
                TemplateView2003 item = new TemplateView2003(itemView.getContext());
                item.onBind(topTemplate, template, items.get(i), templateHelper);
                itemArea.addView(item);
                itemWidth += DensityUtils.dp(91f);
            }
            // Each item but the last is followed by a 3dp spacer, so three items give a width of
            // dp(20) + 3×dp(91) + 2×dp(3), about 299dp.
            if (i != count - 1) {
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DensityUtils.dp(3f), LinearLayout.LayoutParams.WRAP_CONTENT);
                View divider = new View(itemView.getContext());
                divider.setLayoutParams(lp);
                itemArea.addView(divider);
                itemWidth += DensityUtils.dp(3f);
            }
        }
        // The cast requires rootView's params to be RecyclerView.LayoutParams, which holds when
        // rootView is a direct RecyclerView child.
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) rootView.getLayoutParams();
        lp.width = itemWidth;
        rootView.setLayoutParams(lp);
    }
}
