/*
 * A standalone view that renders an image, a title and an optional count shown with a frame and
 * icon, the same content as the 3007 holder. Each constructor inflates the layout into this view
 * and caches its children. onBind saves the templates and the helper, then fills the views at
 * once. A tap opens the item's doc and then reports it, which relies on onBind having stored a
 * helper and template first.
 */
package com.wellatro.news.ui.newslist.cardWidgets.commontemplate;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.data.template.BaseTemplate;
import com.wellatro.news.ui.newslist.data.template.TemplateComplexSingleLayer;
import com.wellatro.news.ui.newslist.newstructure.card.helper.template.TemplateHelper;
import com.wellatro.nightmode.widget.YdConstraintLayout;

public class TemplateView2003 extends YdConstraintLayout implements View.OnClickListener, TemplateSubSingleView {
    private BaseTemplate topTemplate;
    private BaseTemplate parentTemplate;
    private TemplateHelper templateHelper;
    private YdNetworkImageView image;
    private ImageView itemFrame;
    private ImageView itemIcon;
    private TextView count;
    private TextView title;
    private TemplateComplexSingleLayer template;

    public TemplateView2003(Context context) {
        super(context);
        init();
    }

    public TemplateView2003(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TemplateView2003(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflating with this as parent attaches the layout and returns this view, so the click
        // listener set below covers the whole view.
        View root = LayoutInflater.from(getContext()).inflate(2131560056, this);
        image = root.findViewById(2131363918);
        itemFrame = root.findViewById(2131363907);
        itemIcon = root.findViewById(2131363917);
        count = root.findViewById(2131363902);
        title = root.findViewById(2131363942);
        root.setOnClickListener(this);
    }

    /**
     * Each call replaces every stored reference; template must be non-null because its fields are
     * read without checks.
     */
    public void onBind(BaseTemplate topTemplate, BaseTemplate parentTemplate, TemplateComplexSingleLayer template, TemplateHelper helper) {
        this.topTemplate = topTemplate;
        this.parentTemplate = parentTemplate;
        this.template = template;
        this.templateHelper = helper;


        image.withImageUrl_2(template.image).build();
        // Frame, icon and count share one visibility keyed on count, so rebinding an item without
        // a count hides all three together.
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

    @Override
    public void onClick(View v) {
        // Opens first, then reports the item together with the top template saved in onBind.
        templateHelper.openDoc(template);
        templateHelper.reportProcessSubTemplateAction(topTemplate, template);
    }
}
