/*
 * Renders the header row of a template card: optional left and right icons, an ad image chosen by
 * day or night mode, a title and an optional "more" area. Only a TemplateComplexTopLayer changes
 * the views in onBindData; any other card is stored and nothing else happens. onBindData must run
 * before onNightModeChange, which reuses the bound card's day and night ad images. The dislike and
 * open-doc helpers are only stored, and the click and panel callbacks do nothing.
 */
package com.wellatro.news.ui.newslist.cardWidgets.commontemplate;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;

import com.bytedance.sdk.openadsdk.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.cardWidgets.bottompanel.IBottomPanelAction;
import com.wellatro.news.ui.newslist.cardWidgets.bottompanel.IBottomPanelView;
import com.wellatro.news.ui.newslist.data.template.BaseTemplate;
import com.wellatro.news.ui.newslist.data.template.TemplateComplexTopLayer;
import com.wellatro.news.ui.newslist.newstructure.card.helper.IDislikeHelper;
import com.wellatro.news.ui.newslist.newstructure.card.helper.IOpenDocHelper;
import com.wellatro.nightmode.widget.YdImageView;
import com.wellatro.nightmode.widget.YdRelativeLayout;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.DensityUtils;
import unnamed.DrawableUtils;
import unnamed.ThemeManager;

public class TemplateHeaderView<GenericCard extends BaseTemplate> extends YdRelativeLayout implements IBottomPanelView<GenericCard>, View.OnClickListener {
    /**
     * Kept for inflating the layout in init.
     */
    private final Context mContext;
    private YdNetworkImageView headerLeftIcon;
    private YdNetworkImageView headerRightIcon;
    private YdNetworkImageView headerAdIcon;
    private YdTextView headerTitle;
    private View headerMore;
    private YdTextView headerMoreText;
    private YdImageView headerMoreIcon;
    private GenericCard mCard;
    private IDislikeHelper<GenericCard> dislikeHelper;
    /**
     * Set alongside mCard when a TemplateComplexTopLayer is bound; onNightModeChange reads its
     * cardExtend.
     */
    private TemplateComplexTopLayer topTemplate;
    private IOpenDocHelper<GenericCard> openDocHelper;

    public TemplateHeaderView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public TemplateHeaderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public TemplateHeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    private void init() {
        // Inflating with this view as parent attaches the layout's children under the header, so
        // the lookups on root find them.
        View root = LayoutInflater.from(mContext).inflate(com.wellatro.news.R.layout.template_header_view, this);
        headerLeftIcon = (YdNetworkImageView) root.findViewById(com.wellatro.news.R.id.template_header_left_icon);
        headerRightIcon = (YdNetworkImageView) root.findViewById(com.wellatro.news.R.id.template_header_right_icon);
        headerAdIcon = (YdNetworkImageView) root.findViewById(com.wellatro.news.R.id.template_header_ad_icon);
        headerTitle = (YdTextView) root.findViewById(com.wellatro.news.R.id.template_header_title);
        headerMore = root.findViewById(com.wellatro.news.R.id.template_header_more_area);
        headerMoreText = (YdTextView) root.findViewById(com.wellatro.news.R.id.template_header_more_text);
        headerMoreIcon = (YdImageView) root.findViewById(com.wellatro.news.R.id.template_header_more_icon);
    }

    @Override
    public void onBindActionHelper(IDislikeHelper<GenericCard> dislikeHelper, IOpenDocHelper<GenericCard> openDocHelper) {
        this.dislikeHelper = dislikeHelper;
        this.openDocHelper = openDocHelper;
    }

    @Override
    public void onClick(View v) {

    }

    public void onNightModeChange(boolean night) {
        // An empty or null URL for the active mode hides the ad icon, so an image from a
        // previously bound card does not stay visible.
        if (night) {
            // Needs topTemplate and its cardExtend to be non-null, which holds only after binding
            // a TemplateComplexTopLayer that has a cardExtend.
            if (!TextUtils.isEmpty(topTemplate.cardExtend.getAdPicNight())) {
                headerAdIcon.setVisibility(VISIBLE);
                headerAdIcon.withImageUrl_2(topTemplate.cardExtend.getAdPicNight()).withDirectUrl(true).build();
            } else {
                headerAdIcon.setVisibility(GONE);
            }
        } else {
            if (!TextUtils.isEmpty(topTemplate.cardExtend.getAdPic())) {
                headerAdIcon.setVisibility(VISIBLE);
                headerAdIcon.withImageUrl_2(topTemplate.cardExtend.getAdPic()).withDirectUrl(true).build();
            } else {
                headerAdIcon.setVisibility(GONE);
            }
        }
    }

    @Override
    public void onBindData(GenericCard card, boolean showDislike) {
        mCard = card;
        if (card instanceof TemplateComplexTopLayer) {
            TemplateComplexTopLayer template = (TemplateComplexTopLayer) card;
            topTemplate = (TemplateComplexTopLayer) card;
            // Each icon is hidden when its URL is empty, so a recycled header shows no icon from
            // an earlier card.
            if (TextUtils.isEmpty(template.headerLeftIcon)) {
                headerLeftIcon.setVisibility(GONE);
            } else {
                headerLeftIcon.setVisibility(VISIBLE);
                headerLeftIcon.withImageUrl_2(template.headerLeftIcon).build();
            }
            if (TextUtils.isEmpty(template.headerRightIcon)) {
                headerRightIcon.setVisibility(GONE);
            } else {
                headerRightIcon.setVisibility(VISIBLE);
                headerRightIcon.withImageUrl_2(template.headerRightIcon).build();
            }
            // Makes the same day/night ad image choice as onNightModeChange, using the mode that
            // is current at bind time.
            if (ThemeManager.getInstance().isNightMode()) {
                if (!TextUtils.isEmpty(topTemplate.cardExtend.getAdPicNight())) {
                    headerAdIcon.setVisibility(VISIBLE);
                    headerAdIcon.withImageUrl_2(topTemplate.cardExtend.getAdPicNight()).withDirectUrl(true).build();
                } else {
                    headerAdIcon.setVisibility(GONE);
                }
            } else {
                if (!TextUtils.isEmpty(topTemplate.cardExtend.getAdPic())) {
                    headerAdIcon.setVisibility(VISIBLE);
                    headerAdIcon.withImageUrl_2(topTemplate.cardExtend.getAdPic()).withDirectUrl(true).build();
                } else {
                    headerAdIcon.setVisibility(GONE);
                }
            }
            headerTitle.setText(template.headerTitle);
            // The more area appears only when headerMore is set; an empty headerMoreText falls
            // back to the built-in default label.
            if (template.headerMore) {
                headerMore.setVisibility(VISIBLE);
                if (!TextUtils.isEmpty(template.headerMoreText)) {
                    headerMoreText.setText(template.headerMoreText);
                } else {
                    headerMoreText.setText("查看更多");
                }
            } else {
                headerMore.setVisibility(GONE);
            }
            // Both color tweaks run after the text is set, so they style the final title and
            // label.
            changeOlympicColor();
            changeWinterOlympicColor();
        }
    }

    // 指定频道下标题和“更多”改为白色
    private void changeOlympicColor() {
        // TextUtils.equals accepts a null channelFromId, which simply fails the match.
        if (mCard != null && TextUtils.equals(mCard.channelFromId, "u11848")) {
            headerTitle.addStableAttrs(2L);
            headerTitle.setTextColor(getResources().getColor(R.color.white));
            headerMoreText.addStableAttrs(2L);
            headerMoreText.setTextColor(getResources().getColor(R.color.white));
            headerMoreIcon.addStableAttrs(512L);
            // mutate gives this view its own drawable state, so tinting it white does not change
            // the same drawable where it is used elsewhere.
            Drawable mutate = headerMoreIcon.getDrawable().mutate();
            headerMoreIcon.setImageDrawable(DrawableUtils.tint(mutate, ColorStateList.valueOf(getResources().getColor(R.color.white))));
        }
    }

    private void changeWinterOlympicColor() {
        // Runs on every bind with a non-null card, whatever the channel.
        if (mCard != null) {
            Drawable drawable = getResources().getDrawable(com.wellatro.news.R.drawable.ic_winter_olympic);
            // setCompoundDrawables draws nothing without bounds, so the bounds are set to the
            // drawable's minimum size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            headerTitle.setCompoundDrawables(drawable, null, null, null);
            headerTitle.setCompoundDrawablePadding(DensityUtils.dp(5.0F));
            // Caps the ad image height at 32 dp.
            headerAdIcon.setMaxHeight(DensityUtils.dp(32.0F));
        }
    }

    @Override
    public void showFeedbackHint() {

    }

    @Override
    public void setExpandAreaFeedbackView(View view) {

    }

    @Override
    public void setBottomPanelAction(IBottomPanelAction action) {

    }
}
