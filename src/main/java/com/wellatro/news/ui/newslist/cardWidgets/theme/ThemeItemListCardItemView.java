/*
 * Draws one cell of the theme list card, a theme's display name with an optional hot icon, and
 * opens that theme when tapped. setData fills the views from a ThemeItemListBean and keeps the
 * bean for onClick. onClick builds a Channel from it and passes it to
 * ThemeDiffContentActionHelper. The name's maximum width is recomputed on every layout pass of the
 * root and after every setData, leaving room for the hot icon when it is shown.
 */
package com.wellatro.news.ui.newslist.cardWidgets.theme;

import com.wellatro.news.R;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.wellatro.news.data.Channel;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.data.ThemeItemListCard;
import com.wellatro.news.ui.newslist.newstructure.card.helper.ThemeDiffContentActionHelper;

import unnamed.DensityUtils;
import unnamed.StringUtil;

public class ThemeItemListCardItemView extends RelativeLayout implements View.OnClickListener {

    private TextView themeName;
    private YdNetworkImageView hotFlag;

    /**
     * Fixed pixel sizes, converted from dp once per view, that are subtracted from the root width
     * when capping the name's width.
     */
    private final int marginLeft = DensityUtils.dp(15.0f);
    private final int paddingRight = DensityUtils.dp(9.0f);
    private final int hotFlagWidthAddMarginLeft = DensityUtils.dp(23.0f);

    @NonNull
    private ThemeDiffContentActionHelper mActionHelper;
    /**
     * Last measured width of the root, 0 until the first layout pass.
     */
    private int rootWidth;
    private ThemeItemListCard.ThemeItemListBean themeItemListBean;


    public ThemeItemListCardItemView(Context context) {
        super(context);
        init(context);
    }

    public ThemeItemListCardItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ThemeItemListCardItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.popular_theme_list_card_item, this);
        initWidgets();
    }

    private void initWidgets() {
        themeName = findViewById(R.id.theme_name);
        hotFlag = findViewById(R.id.theme_hot_flag);

        this.setOnClickListener(this);
        mActionHelper = new ThemeDiffContentActionHelper();
        ViewGroup root = findViewById(R.id.root);
        // The listener stays registered, so each layout pass refreshes rootWidth and reapplies the
        // cap. This covers setData calls made before the view has been measured.
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                rootWidth = root.getWidth();
                setThemeNameMaxLine();
            }
        });
    }

    /**
     * Caps the name's width at root width minus margin, padding and, when the icon is visible, its
     * width plus margin. At density 3 with a 300px root, the cap is 300-45-27-69 = 159 with the
     * icon, or 228 without it.
     */
    private void setThemeNameMaxLine() {
        int themeNameMaxLine = 0;
        if (rootWidth != 0) {
            themeNameMaxLine =
                    rootWidth -
                            marginLeft -
                            paddingRight -
                            (hotFlag.getVisibility() == VISIBLE ? hotFlagWidthAddMarginLeft : 0);
        }
        // A non-positive result removes the cap, and so does a root not yet measured (rootWidth
        // 0).
        if (themeNameMaxLine > 0) {
            themeName.setMaxWidth(themeNameMaxLine);
        } else {
            themeName.setMaxWidth(Integer.MAX_VALUE);
        }
    }

    @Override
    public void onClick(View v) {
        Channel channel = new Channel();
        // setData must have been called before a tap, because the bean is read without a null
        // check. The context is cast to Activity, so this view must be created with an Activity
        // context.
        channel.name = themeItemListBean.themeName;
        channel.fromId = themeItemListBean.themeFromId;
        channel.contentType = themeItemListBean.themeType;
        mActionHelper.launchThemeActivity((Activity) getContext(), channel);
    }

    public void setData(@NonNull ThemeItemListCard.ThemeItemListBean bean) {
        this.themeItemListBean = bean;
        themeName.setText(themeItemListBean.themeShowName);
        if (themeItemListBean.showHotIcon) {
            hotFlag.setVisibility(View.VISIBLE);
            // When the icon url is empty, the icon is still shown with whatever image it last had.
            if (!StringUtil.isEmpty(themeItemListBean.hotIcon)) {
                hotFlag.setImageUrl(themeItemListBean.hotIcon, 0, false);
            }
        } else {
            hotFlag.setVisibility(View.GONE);
        }
        // Reapplied here because the hot icon's visibility may have just changed, and with it the
        // width left for the name.
        setThemeNameMaxLine();
    }
}
