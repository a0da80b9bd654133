/*
 * Footer cell at the end of a horizontal template row. It shows a "more" label and runs the top
 * template's more action when tapped. It also stretches as the row is dragged past its end, and
 * runs the same action when released past a threshold. The adapter feeds scroll offsets into
 * onVisible. showItemData sets the text size and corner radius from the top template's layer
 * count. topTemplate and templateHelper come from the base holder's binding.
 */
package com.wellatro.news.ui.newslist.cardWidgets.commontemplate;

import androidx.media.R;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.wellatro.news.ui.newslist.data.template.BaseTemplate;
import com.wellatro.nightmode.widget.YdRelativeLayout;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.DensityUtils;
import unnamed.ThemeManager;

public class TemplateItemMore extends BaseTemplateItemViewHolder {
    /**
     * Resting width of the footer in pixels. Scroll offsets beyond it make the footer grow.
     */
    public static final int DEFAULT_WIDTH = DensityUtils.dpToPx(43);

    public TemplateFindMoreItem footerView;
    public YdTextView moreText;
    public YdRelativeLayout rootView;

    /**
     * Corner radius for the footer background, replaced in showItemData according to the layer
     * count.
     */
    private int corner = DensityUtils.dpToPx(4);

    public TemplateItemMore(View view) {
        super(view);
        init();
    }

    private void setMoreText() {
        // Uses the template's own more text when present, otherwise a fixed default label.
        if (!TextUtils.isEmpty(topTemplate.itemMoreText)) {
            moreText.setText(topTemplate.itemMoreText);
        } else {
            moreText.setText("查看更多");
        }
    }

    /**
     * Estimates the full row width as 91dp per item plus a 6dp gap each, plus 15dp. For example, 4
     * items give 4 × 97 + 15 = 403dp.
     */
    private int subItemsWidth() {
        return topTemplate.allItemCount * (DensityUtils.dpToPx(91) + DensityUtils.dpToPx(6)) + DensityUtils.dpToPx(15);
    }

    public void init() {
        footerView = itemView.findViewById(R.id.footer_view);
        moreText = itemView.findViewById(R.id.tv_item_text);
        rootView = itemView.findViewById(R.id.rl_root);
        // The border colour is chosen from the theme once, here, when the holder is constructed.
        if (ThemeManager.instance().isNightMode()) {
            footerView.setColor(itemView.getContext().getResources().getColor(R.color.left_border_color_k));
        } else {
            footerView.setColor(itemView.getContext().getResources().getColor(R.color.left_border_color));
        }
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A tap runs the more action and then reports it with this holder's adapter position.
        templateHelper.processAction(topTemplate, topTemplate.itemMoreAction, topTemplate.getItemMoreActionParamsJsonObject());
        templateHelper.reportClickMoreOnTemplate(topTemplate, topTemplate.itemMoreAction, topTemplate.getItemMoreActionParamsJsonObject(), getAdapterPosition());
    }

    public void onVisible(MotionEvent event, int scrollX, int lastScrollX) {
        ViewGroup.LayoutParams layoutParams = footerView.getLayoutParams();
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layoutParams;
        int moveDistance = 0;
        // Past the resting width, the width grows by the scroll delta since the last call, and
        // moveDistance is how far the offset exceeds the resting width. For example, with
        // DEFAULT_WIDTH of 129px, scrollX 150 and lastScrollX 140, the width grows by 10 and
        // moveDistance is 21.
        if (scrollX > DEFAULT_WIDTH) {
            params.width = params.width + (scrollX - lastScrollX);
            moveDistance = scrollX - DEFAULT_WIDTH;
        } else {
            params.width = DEFAULT_WIDTH;
        }
        // The stretch is only applied when the estimated row width exceeds the screen width, that
        // is, when the row can actually scroll.
        if (subItemsWidth() > DensityUtils.getScreenWidth()) {
            footerView.setLayoutParams(params);
            footerView.setMoveDistance(moveDistance);
            footerView.invalidate();
        }
        // Beyond 45dp the label switches to a release prompt. On ACTION_UP the action runs and is
        // reported with topLayerTemplatePos, and after 500ms the offset and label are reset.
        if (params.width > DensityUtils.dpToPx(45)) {
            moreText.setText("松开查看");
            if (event.getAction() == MotionEvent.ACTION_UP) {
                templateHelper.processAction(topTemplate, topTemplate.itemMoreAction, topTemplate.getItemMoreActionParamsJsonObject());
                templateHelper.reportClickMoreOnTemplate(topTemplate, topTemplate.itemMoreAction, topTemplate.getItemMoreActionParamsJsonObject(), topLayerTemplatePos);
                footerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        footerView.setMoveDistance(0);
                        footerView.invalidate();
                        setMoreText();
                    }
                }, 500);
            }
        } else {
            setMoreText();
        }
    }

    @Override
    public void showItemData() {
        setMoreText();
        // A layer count of 3 gives 14sp text and 6dp corners; a count of 2 gives 13sp and 4dp. Any
        // other count keeps the previous values.
        if (BaseTemplate.complexTemplateLayerCount(topTemplate.template) == 3) {
            moreText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            corner = DensityUtils.dpToPx(6);
        } else if (BaseTemplate.complexTemplateLayerCount(topTemplate.template) == 2) {
            moreText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            corner = DensityUtils.dpToPx(4);
        }
        // The corner value goes to the first two arguments and zero to the last two.
        footerView.setCorner(corner, corner, 0, 0);
    }
}
