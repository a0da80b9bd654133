/*
 * Binds a single-layer match template as a two-sided card: a logo, name and score for a left and a
 * right side, plus a title, start time, product icon and name, and a status area. The status area
 * is either a book button or a status icon with text. The template stored by onBindSelfTemplate is
 * read by showItemData and by updateBookBtn, which showItemData calls and which a successful
 * booking calls again. An unselected book button sends a booking request through templateHelper
 * only for an unbooked template whose operation is "预约". Other clicks fall back to the card click,
 * which reports, shows a notice for a booked match and opens the template.
 */
package com.wellatro.news.ui.newslist.cardWidgets.commontemplate;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media.R;

import com.wellatro.customwidgets.button.YdProgressButton;
import com.wellatro.news.image.YdNetworkImageView;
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

public class TemplateSubViewHolder2008 extends BaseTemplateItemViewHolder {
    private TemplateComplexSingleLayer template;
    private YdTextView time;
    private YdTextView title;
    private YdMatchBookBtnWithSolidBackgroundOlympic bookBtn;
    private YdRoundedImageView projectImage;
    private YdImageView statusIcon;
    private YdTextView statusText;
    private YdTextView product;
    private YdNetworkImageView imageA;
    private YdNetworkImageView imageB;
    private YdTextView teamAName;
    private YdTextView teamBName;
    private YdTextView teamAScore;
    private YdTextView teamBScore;
    private Context mContext;
    private int timeLeftMargin;

    public TemplateSubViewHolder2008(View itemView) {
        super(itemView);
        this.mContext = itemView.getContext();
        init();
    }

    /**
     * Picks the status area from the text that TemplateUtils.getTemplateText returns. Each of the
     * four known texts hides the button and shows the icon and text with its own icon, color and
     * size. Otherwise the button shows, selected when the template is booked. The icon's image and
     * background are cleared first because each branch sets only one of them, so nothing from a
     * prior bind stays.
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
            // The in-progress status uses 11sp text, one size below the 12sp of the other status
            // texts.
            bookBtn.setVisibility(View.GONE);
            statusIcon.setVisibility(View.VISIBLE);
            statusText.setVisibility(View.VISIBLE);
            statusIcon.setImageResource(2131232184);
            statusText.setText(text);
            statusText.setTextColor(getResources().getColor(2131100540));
            statusText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        } else if (template.isOrder) {
            // Booked: a selected button with 8dp horizontal padding and 4 raw pixels vertically.
            // The unbooked branch below uses 12dp and 3 pixels.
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
        // Read before any bind, so the layout's default margin can be put back when a reused view
        // later shows a time starting with "明天".
        timeLeftMargin = ((ConstraintLayout.LayoutParams) time.getLayoutParams()).leftMargin;
        imageA = itemView.findViewById(2131365641);
        imageB = itemView.findViewById(2131365645);
        teamAName = itemView.findViewById(2131365642);
        teamBName = itemView.findViewById(2131365646);
        teamAScore = itemView.findViewById(2131365643);
        teamBScore = itemView.findViewById(2131365647);
        title = itemView.findViewById(2131363942);
        projectImage = itemView.findViewById(2131364957);
        product = itemView.findViewById(2131364871);
        statusIcon = itemView.findViewById(2131365489);
        statusText = itemView.findViewById(2131365491);
        bookBtn = itemView.findViewById(2131364362);

        itemView.setTag(2131365654, 2008);
        bookBtn.setOnButtonClickListener(new YdProgressButton.OnButtonClickListener() {
            @Override
            public void onClickInSelectedState(View buttonLayout) {
                // A click on the button in its selected state opens the template without
                // reporting.
                templateHelper.openDoc(template);
            }

            @Override
            public void onClickInUnSelectedState(View buttonLayout) {
                // Falls back to the card click for a booked template or an operation other than
                // "预约"; only the remaining case sends a booking.
                if (template == null || template.isOrder || !TextUtils.equals("预约", template.operation)) {
                    TemplateSubViewHolder2008.this.onClick(buttonLayout);
                } else {
                    JSONObject title = new JSONObject();
                    try {
                        // All five keys are put only after actionParams parses. If it is not valid
                        // JSON, the exception is logged and the booking request still goes out
                        // with an empty object.
                        JSONObject json = new JSONObject(template.actionParams);
                        title.put("match_id", json.optString("docid"));
                        title.put("match_title", json.optString("title"));
                        title.put("match_summary", json.optString("summary"));
                        title.put("match_start_date", template.time);
                        title.put("match_push_mark", template.action);
                    } catch (JSONException e) {
                        Logger2.logError(e);
                    }
                    // Captured so the result marks the template that was booked even if this
                    // holder has since been rebound. The status area is redrawn only while the
                    // holder still shows that template.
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
                    // Reported as soon as the request is sent, whatever its outcome.
                    templateHelper.reportOrderBtnClick(topTemplate, template);
                }
            }
        });
        itemView.setOnClickListener(this);
    }

    @Override
    public void onBindSelfTemplate(BaseTemplate baseTemplate) {
        template = (TemplateComplexSingleLayer) baseTemplate;
    }

    @Override
    public void onClick(View v) {
        templateHelper.reportProcessSubTemplateAction(topTemplate, template);
        templateHelper.reportOfflineClickCard(template);
        // A booked match shows a notice, and the template is still opened below.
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
        String timeString = ClickUtil2.formatTime(template.time, false);
        // The 34dp margin is applied to times not starting with "明天"; other times get the
        // layout's original margin.
        if(!timeString.startsWith("明天")){
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams)time.getLayoutParams();
            layoutParams.leftMargin = DensityUtils.dp(34);
            time.setLayoutParams(layoutParams);
        } else {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams)time.getLayoutParams();
            layoutParams.leftMargin = timeLeftMargin;
            time.setLayoutParams(layoutParams);
        }
        time.setText(ClickUtil2.formatTime(template.time, false));
        time.setTextSize(TypedValue.COMPLEX_UNIT_SP, FontSizeManager.getScaledSize(14));
        // The status area is redrawn on each bind, so a reused view drops the previous template's
        // state.
        updateBookBtn();

        List<TemplateComplexSingleLayer.CardBattle> cardBattles = template.cardBattles;
        TemplateComplexSingleLayer.CardBattle battleA = null;
        TemplateComplexSingleLayer.CardBattle battleB = null;
        // Scans every entry. A later entry with the same position replaces an earlier one, and
        // entries whose position is neither "left" nor "right" are ignored. For example, positions
        // left, right, left set battleA to the third entry and battleB to the second. A null list
        // leaves both sides empty.
        if(cardBattles != null){
            for (int i = 0; i < cardBattles.size(); i++) {
                TemplateComplexSingleLayer.CardBattle cardBattle = cardBattles.get(i);
                if(TextUtils.equals("left", cardBattles.get(i).position)){
                    battleA = cardBattle;
                }else if (TextUtils.equals("right", cardBattles.get(i).position)){
                    battleB = cardBattle;
                }
            }
        }

        // A missing side has its logo hidden and its name and score cleared.
        if(battleA != null){
            // Made visible again here because an earlier bind without a left side leaves the logo
            // invisible.
            imageA.setVisibility(View.VISIBLE);
            imageA.withImageUrl_2(battleA.image).withDirectUrl(true).build();
            if(!TextUtils.isEmpty(battleA.score)){
                teamAName.setText(battleA.text);
                // The score is wrapped in parentheses: a score of 2 displays as "(2)". An empty
                // score clears the score text.
                teamAScore.setText("(" + battleA.score + ")");
            } else {
                teamAName.setText(battleA.text);
                teamAScore.setText("");
            }
        } else {
            // INVISIBLE rather than GONE keeps the logo's space, so the layout does not shift when
            // a side is missing.
            imageA.setVisibility(View.INVISIBLE);
            teamAName.setText("");
            teamAScore.setText("");
        }
        // The right side follows the same rules as the left: it is made visible again, its score
        // is put in parentheses, and it is cleared when missing.
        if(battleB != null){
            imageB.setVisibility(View.VISIBLE);
            imageB.withImageUrl_2(battleB.image).withDirectUrl(true).build();
            if(!TextUtils.isEmpty(battleB.score)){
                teamBName.setText(battleB.text);
                teamBScore.setText("(" + battleB.score + ")");
            } else {
                teamBName.setText(battleB.text);
                teamBScore.setText("");
            }
        } else {
            imageB.setVisibility(View.INVISIBLE);
            teamBName.setText("");
            teamBScore.setText("");
        }

        product.setText(template.cardExtend.getItemName());
        // The product name size, like the time's 14, passes through FontSizeManager.getScaledSize
        // instead of being set directly.
        product.setTextSize(TypedValue.COMPLEX_UNIT_SP, FontSizeManager.getScaledSize(12));
    }
}
