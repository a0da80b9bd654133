/*
 * Binds a single-layer match template: a product icon and name, a title, subtitle and start time,
 * and a status area that is either a book button or a status icon with text. onBindSelfTemplate
 * stores the template, and showItemData draws it. updateBookBtn redraws only the status area, both
 * from showItemData and after a booking succeeds. The book button's unselected click sends a
 * booking request through templateHelper when canMatchOrder allows it, and otherwise acts like a
 * card click. Card clicks report the action and an offline click, show a notice for a booked
 * match, and then open the template.
 */
package com.wellatro.news.ui.newslist.cardWidgets.commontemplate;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media.R;

import com.wellatro.customwidgets.button.YdProgressButton;
import com.wellatro.news.image.YdRoundedImageView;
import com.wellatro.news.ui.newslist.data.template.BaseTemplate;
import com.wellatro.news.ui.newslist.data.template.TemplateComplexSingleLayer;
import com.wellatro.news.ui.newslist.newstructure.card.helper.template.TemplateHelper;
import com.wellatro.news.ui.widgets.button.YdMatchBookBtnWithSolidBackgroundOlympic;
import com.wellatro.nightmode.widget.YdImageView;
import com.wellatro.nightmode.widget.YdTextView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ClickUtil2;
import unnamed.DebugToast;
import unnamed.DensityUtils;
import unnamed.FontSizeManager;
import unnamed.Logger2;

public class TemplateSubViewHolder2007 extends BaseTemplateItemViewHolder {
    private TemplateComplexSingleLayer template;
    private YdTextView time;
    private YdTextView title;
    private YdTextView subTitle;
    private YdMatchBookBtnWithSolidBackgroundOlympic bookBtn;
    private YdRoundedImageView projectImage;
    private YdImageView statusIcon;
    private YdTextView statusText;
    private YdTextView product;
    private Context mContext;
    private int timeLeftMargin;

    public TemplateSubViewHolder2007(View itemView) {
        super(itemView);
        this.mContext = itemView.getContext();
        init();
    }

    /**
     * True only for a bound template that is not yet booked and whose operation is exactly "预约"; a
     * null template gives false instead of throwing.
     */
    private boolean canMatchOrder() {
        return template != null && !template.isOrder && TextUtils.equals("预约", template.operation);
    }

    /**
     * The text from TemplateUtils.getTemplateText is tested in order against four status texts,
     * and isOrder is checked only when none of them match. The icon's image and background are
     * both cleared first because each branch sets at most one of them, so a reused view would
     * otherwise keep the other one from an earlier bind.
     */
    private void updateBookBtn() {
        String text = TemplateUtils.getTemplateText(template);
        statusIcon.setImageDrawable(null);
        statusIcon.setBackground(null);
        if (TextUtils.equals("回看", text)) {
            bookBtn.setVisibility(View.GONE);
            statusIcon.setVisibility(View.VISIBLE);
            statusText.setVisibility(View.VISIBLE);
            statusIcon.setBackgroundAttr(2130970238);
            statusText.setText(text);
            statusText.setTextColorAttr(2130968923);
            statusText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        } else if (TextUtils.equals("集锦", text)) {
            bookBtn.setVisibility(View.GONE);
            statusIcon.setVisibility(View.VISIBLE);
            statusText.setVisibility(View.VISIBLE);
            statusIcon.setBackground(getResources().getDrawable((2131232185)));
            statusText.setText(text);
            statusText.setTextColor(getResources().getColor(2131100540));
            statusText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        } else if (TextUtils.equals("专题", text)) {
            bookBtn.setVisibility(View.GONE);
            statusIcon.setVisibility(View.VISIBLE);
            statusText.setVisibility(View.VISIBLE);
            statusIcon.setImageResource(2131232188);
            statusText.setText(text);
            statusText.setTextColor(getResources().getColor(2131100540));
            statusText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        } else if (TextUtils.equals("进行中", text)) {
            bookBtn.setVisibility(View.GONE);
            statusIcon.setVisibility(View.VISIBLE);
            statusText.setVisibility(View.VISIBLE);
            statusIcon.setImageResource(2131232184);
            statusText.setText(text);
            statusText.setTextColor(getResources().getColor(2131100540));
            statusText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        } else if (template.isOrder) {
            bookBtn.setVisibility(View.VISIBLE);
            statusIcon.setVisibility(View.GONE);
            statusText.setVisibility(View.GONE);
            bookBtn.setSelected(true);
            bookBtn.setPadding(DensityUtils.dp(8), 4, DensityUtils.dp(8), 4);
        } else {
            bookBtn.setSelected(false);
            bookBtn.setVisibility(View.VISIBLE);
            statusIcon.setVisibility(View.GONE);
            statusText.setVisibility(View.GONE);
            bookBtn.setPadding(DensityUtils.dp(12), 3, DensityUtils.dp(12), 3);
        }
    }

    public void init() {
        time = itemView.findViewById(R.id.time);
        // Captures the layout's own left margin before any bind changes it, so showItemData can
        // restore it on reused views.
        timeLeftMargin = ((ConstraintLayout.LayoutParams) time.getLayoutParams()).leftMargin;
        title = itemView.findViewById(2131363942);
        subTitle = itemView.findViewById(2131363940);
        bookBtn = itemView.findViewById(2131364362);
        projectImage = itemView.findViewById(2131364957);
        statusIcon = itemView.findViewById(2131365489);
        statusText = itemView.findViewById(2131365491);
        product = itemView.findViewById(2131364871);

        itemView.setTag(2131365654, 2007);
        itemView.setOnClickListener(this);
        bookBtn.setOnButtonClickListener(new YdProgressButton.OnButtonClickListener() {
            @Override
            public void onClickInSelectedState(View buttonLayout) {
                // A click on the button in its selected state opens the template directly and
                // reports nothing.
                templateHelper.openDoc(template);
            }

            @Override
            public void onClickInUnSelectedState(View buttonLayout) {
                if (canMatchOrder()) {
                    JSONObject title = new JSONObject();
                    try {
                        // All five puts come after this parse. If actionParams is not valid JSON,
                        // the exception is only logged, and the booking request below still goes
                        // out with an empty object.
                        JSONObject json = new JSONObject(template.actionParams);
                        title.put("match_id", json.optString("docid"));
                        title.put("match_title", json.optString("title"));
                        title.put("match_summary", json.optString("summary"));
                        title.put("match_start_date", template.time);
                        title.put("match_push_mark", template.action);
                    } catch (JSONException e) {
                        Logger2.logError(e);
                    }
                    // The bound template is captured because the holder may be rebound before the
                    // callback runs. On success the booked template is marked as ordered either
                    // way, but the status area is redrawn only if this holder still shows that
                    // template.
                    final TemplateComplexSingleLayer orderedTemplate = template;
                    templateHelper.matchLiveOrder(title, new TemplateHelper.MatchLiveOrderListener() {
                        @Override
                        public void matchLiveOrder(boolean success) {
                            if (success) {
                                orderedTemplate.isOrder = true;
                                if (orderedTemplate == template) {
                                    updateBookBtn();
                                }
                            }
                        }
                    });
                    // The booking click is reported right away, without waiting for the request's
                    // result.
                    templateHelper.reportOrderBtnClick(topTemplate, template);
                } else {
                    // Any other unselected click, such as for an already booked template or for an
                    // operation other than "预约", runs the card click handler.
                    TemplateSubViewHolder2007.this.onClick(buttonLayout);
                }
            }
        });
    }

    @Override
    public void onBindSelfTemplate(BaseTemplate baseTemplate) {
        template = (TemplateComplexSingleLayer) baseTemplate;
    }

    @Override
    public void onClick(View v) {
        templateHelper.reportProcessSubTemplateAction(topTemplate, template);
        templateHelper.reportOfflineClickCard(template);
        // A booked match shows a notice, yet the template is still opened afterwards.
        if (template.isOrder) {
            DebugToast.showToast(mContext, "直播暂未开始，稍后再来");
        }
        templateHelper.openDoc(template);
    }

    @Override
    public void showItemData() {
        String image = template.cardExtend.getItemIcon();
        projectImage.withImage_3(image).withRadius_3(0,0).build();
        title.setText(template.title);
        subTitle.setText(template.subTitle);
        // A time that does not start with "明天" gets a 34dp left margin; otherwise the original
        // margin is restored, so a reused view does not keep it.
        String timeString = ClickUtil2.formatTime(template.time, false);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams)time.getLayoutParams();
        if(!timeString.startsWith("明天")){
            layoutParams.leftMargin = DensityUtils.dp(34);
        } else {
            layoutParams.leftMargin = timeLeftMargin;
        }
        time.setLayoutParams(layoutParams);
        time.setText(ClickUtil2.formatTime(template.time, false));
        // Text sizes are passed through FontSizeManager.getScaledSize instead of being set
        // directly: 14 for the time and 12 for the product name.
        time.setTextSize(TypedValue.COMPLEX_UNIT_SP, FontSizeManager.getScaledSize(14));
        subTitle.setText(template.subTitle);
        // The status area is redrawn on every bind, so a reused view takes the new template's
        // state.
        updateBookBtn();

        List<TemplateComplexSingleLayer.CardBattle> cardBattles = template.cardBattles;
        // When battle entries exist, the first entry's text replaces the title set above; no other
        // entry is shown.
        if(cardBattles != null && cardBattles.size() > 0){
            TemplateComplexSingleLayer.CardBattle cardBattle = cardBattles.get(0);
            title.setText(cardBattle.text);
        }

        product.setText(template.cardExtend.getItemName());
        product.setTextSize(TypedValue.COMPLEX_UNIT_SP, FontSizeManager.getScaledSize(12));
    }
}
