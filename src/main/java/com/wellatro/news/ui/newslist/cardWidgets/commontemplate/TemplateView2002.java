/*
 * A standalone view that renders an image, an optional corner label, a title and a subtitle, the
 * same content as the 3006 holder. Each constructor inflates the layout into this view and caches
 * the children and the corner radius. onBind stores the templates and the helper and fills the
 * views at once. A tap opens the item's doc and reports it through the stored helper and top
 * template, so onBind must run before any click, since both fields start null.
 */
package com.wellatro.news.ui.newslist.cardWidgets.commontemplate;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.data.template.BaseTemplate;
import com.wellatro.news.ui.newslist.data.template.TemplateComplexSingleLayer;
import com.wellatro.news.ui.newslist.newstructure.card.helper.template.TemplateHelper;
import com.wellatro.nightmode.widget.YdConstraintLayout;

import unnamed.DrawableUtils;

public class TemplateView2002 extends YdConstraintLayout implements View.OnClickListener, TemplateSubSingleView {
    private BaseTemplate topTemplate;
    private BaseTemplate parentTemplate;
    private TemplateHelper templateHelper;
    private TemplateComplexSingleLayer template;
    private YdNetworkImageView image;
    private TextView tag;
    private TextView title;
    private TextView subTitle;
    private int imageCorner;

    public TemplateView2002(Context context) {
        super(context);
        init();
    }

    public TemplateView2002(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TemplateView2002(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // With a non-null parent and attach set, inflate adds the layout to this view and returns
        // this view, so root is this and the click listener covers the whole view.
        View root = LayoutInflater.from(getContext()).inflate(2131560055, this);
        image = root.findViewById(2131363918);
        tag = root.findViewById(2131363941);
        title = root.findViewById(2131363942);
        subTitle = root.findViewById(2131363940);
        imageCorner = (int) root.getContext().getResources().getDimension(2131165949);
        root.setOnClickListener(this);
    }

    /**
     * Every call replaces all stored references and rebinds all views; template must be non-null
     * because its fields are read directly.
     */
    public void onBind(BaseTemplate topTemplate, BaseTemplate parentTemplate, TemplateComplexSingleLayer template, TemplateHelper helper) {
        this.topTemplate = topTemplate;
        this.parentTemplate = parentTemplate;
        this.template = template;
        this.templateHelper = helper;


        image.withImageUrl_2(template.image).build();
        // A null or empty label hides the tag, which also clears a label left from a previous bind
        // of this view.
        if (TextUtils.isEmpty(template.topRightTag)) {
            tag.setVisibility(View.GONE);
        } else {
            tag.setVisibility(View.VISIBLE);
            GradientDrawable backgroundDrawable = new GradientDrawable();
            backgroundDrawable.setShape(GradientDrawable.RECTANGLE);
            // Pairs for top-left, top-right, bottom-right and bottom-left: only top-right and
            // bottom-left get the imageCorner radius.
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

    @Override
    public void onClick(View v) {
        // Uses the helper and top template saved by the latest onBind; a click before any bind
        // would dereference a null helper.
        templateHelper.openDoc(template);
        templateHelper.reportProcessSubTemplateAction(topTemplate, template);
    }
}
