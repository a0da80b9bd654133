/*
 * Shows a horizontal row of sub-template cells for one complex top-layer template, with an
 * optional trailing "more" cell. onBindData must run before the RecyclerView asks for counts or
 * types, because those methods read topLayerTemplate and templates. Each item's template field
 * chooses the holder class and layout. Every holder is bound with the same top template, its
 * position and helper. The more holder is kept in itemMore so that scroll events passed to
 * onLastItemVisible can stretch it.
 */
package com.wellatro.news.ui.newslist.cardWidgets.commontemplate;

import androidx.media.R;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.ui.newslist.data.template.BaseTemplate;
import com.wellatro.news.ui.newslist.data.template.TemplateComplexTopLayer;
import com.wellatro.news.ui.newslist.newstructure.card.helper.template.TemplateHelper;

import java.util.ArrayList;

public class TemplateHorizontalAdapter extends RecyclerView.Adapter<BaseTemplateItemViewHolder> {
    /**
     * Sentinel view type for the trailing more cell. It differs from every numeric template code
     * matched in onCreateViewHolder.
     */
    private static final int TYPE_MORE = -999;
    private static final int TYPE_UNKNOWN = -1;
    private TemplateHelper topLayerTemplateHelper;
    private TemplateComplexTopLayer topLayerTemplate;
    private int topLayerTemplatePos;
    private ArrayList<BaseTemplate> templates;
    /**
     * Holder of the more cell, stored when it is created and cleared in onBindData when the top
     * template has no more item. While it is null, onLastItemVisible drops scroll events.
     */
    private TemplateItemMore itemMore;

    @Override
    public int getItemCount() {
        if (topLayerTemplate.itemMore) {
            return templates.size() + 1;
        }
        return templates.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The index one past the last sub-template is only reachable when getItemCount added the
        // more cell.
        if (position == templates.size()) {
            return TYPE_MORE;
        }
        return templates.size() > 0 ? templates.get(position).template : TYPE_UNKNOWN;
    }

    /**
     * Replaces all bound state. itemMore is kept when the new top template still has a more item,
     * so the existing footer keeps receiving scroll updates.
     */
    public void onBindData(TemplateComplexTopLayer topTemplate, int index, TemplateHelper topLayerTemplateHelper, @NonNull ArrayList<BaseTemplate> templates) {
        topLayerTemplate = topTemplate;
        topLayerTemplatePos = index;
        this.topLayerTemplateHelper = topLayerTemplateHelper;
        this.templates = templates;
        if (!topTemplate.itemMore) {
            itemMore = null;
        }
    }

    /**
     * Passes the touch event and horizontal scroll offsets on to the footer holder, which resizes
     * itself from them.
     */
    public void onLastItemVisible(MotionEvent event, int scrollX, int oldScrollX) {
        if (itemMore == null) {
            return;
        }
        itemMore.onVisible(event, scrollX, oldScrollX);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseTemplateItemViewHolder holder, int position) {
        // The more cell is bound with the top template itself as its item, because the footer
        // reads its label and action from that template.
        if (position == templates.size()) {
            holder.onBindViewHolder(topLayerTemplate, topLayerTemplatePos, topLayerTemplateHelper, topLayerTemplate);
        } else {
            holder.onBindViewHolder(topLayerTemplate, topLayerTemplatePos, topLayerTemplateHelper, templates.get(position));
        }
    }

    @NonNull
    @Override
    public BaseTemplateItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each known template code inflates its matching sub layout.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case 2002:
                return new TemplateSubViewHolder2002(inflater.inflate(R.layout.template_sub_2002, parent, false));
            case 2003:
                return new TemplateSubViewHolder2003(inflater.inflate(R.layout.template_sub_2003, parent, false));
            case 2004:
                return new TemplateSubViewHolder2004(inflater.inflate(R.layout.template_sub_2004, parent, false));
            case 2005:
                return new TemplateSubViewHolder2005(inflater.inflate(R.layout.template_sub_2005, parent, false));
            case 2007:
                return new TemplateSubViewHolder2007(inflater.inflate(R.layout.template_sub_2007, parent, false));
            case 2008:
                return new TemplateSubViewHolder2008(inflater.inflate(R.layout.template_sub_2008, parent, false));
            case 3006:
                return new TemplateSubViewHolder3006(inflater.inflate(R.layout.template_sub_3006, parent, false));
            case 3007:
                return new TemplateSubViewHolder3007(inflater.inflate(R.layout.template_sub_3007, parent, false));
            case TYPE_MORE:
                // Storing the holder here is what connects onLastItemVisible to the visible
                // footer.
                itemMore = new TemplateItemMore(inflater.inflate(R.layout.template_sub_more, parent, false));
                return itemMore;
            default:
                return null;
        }
    }
}
