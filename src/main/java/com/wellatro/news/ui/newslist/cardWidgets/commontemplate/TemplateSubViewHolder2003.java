/*
 * Holder for sub-item type 2003, showing an image, a title and an optional count badge. The item
 * comes from onBindSelfTemplate, showItemData renders it, and a click opens the item and then
 * reports the action.
 */
package com.wellatro.news.ui.newslist.cardWidgets.commontemplate;

import androidx.media.R;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.data.template.BaseTemplate;
import com.wellatro.news.ui.newslist.data.template.TemplateComplexSingleLayer;

public class TemplateSubViewHolder2003 extends BaseTemplateItemViewHolder {
    private YdNetworkImageView image;
    private ImageView itemFrame;
    private ImageView itemIcon;
    private TextView count;
    private TextView title;
    private TemplateComplexSingleLayer template;

    public TemplateSubViewHolder2003(View view) {
        super(view);
        init();
    }

    public void init() {
        image = itemView.findViewById(R.id.common_image);
        itemFrame = itemView.findViewById(R.id.item_frame);
        itemIcon = itemView.findViewById(R.id.item_icon);
        count = itemView.findViewById(R.id.count);
        title = itemView.findViewById(R.id.title);
        // Marks the root view with its type code under R.id.tag.
        itemView.setTag(R.id.tag, 2003);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onBindSelfTemplate(BaseTemplate template) {
        // The cast requires the bound item to be a TemplateComplexSingleLayer; any other type
        // throws ClassCastException.
        this.template = (TemplateComplexSingleLayer) template;
    }

    @Override
    public void onClick(View v) {
        // Opens the item before reporting, the reverse of the order used in the 2002 holder.
        templateHelper.openDoc(template);
        templateHelper.reportProcessSubTemplateAction(topTemplate, template);
    }

    @Override
    public void showItemData() {
        image.withImageUrl_2(template.image).build();
        // The frame, icon and count text are shown or hidden together, and they are visible only
        // when the count text is not empty.
        if (TextUtils.isEmpty(template.count)) {
            itemFrame.setVisibility(View.GONE);
            itemIcon.setVisibility(View.GONE);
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
