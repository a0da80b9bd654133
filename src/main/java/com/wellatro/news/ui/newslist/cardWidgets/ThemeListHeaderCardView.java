/*
 * Shows a header for a theme list with an optional network icon and an optional name. The base
 * class supplies card, and bindData reads card.displayInfo to show or hide each part. initViews
 * looks up the two views only once, guarded by a flag.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;

import unnamed.ColorUtils;
import unnamed.ExposureManager;

public class ThemeListHeaderCardView extends BaseHeaderView {
    public ThemeListHeaderCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ThemeListHeaderCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ThemeListHeaderCardView(Context context) {
        this(context, null);
    }

    /**
     * Set on the first initViews call, so the view lookups are not repeated on later calls.
     */
    public boolean headerInitialized = false;
    private TextView headerNameView = null;
    private YdNetworkImageView iconView = null;

    @Override
    protected void initViews() {
        if (!headerInitialized) {
            headerInitialized = true;
            iconView = (YdNetworkImageView) findViewById(R.id.icon);
            headerNameView = (TextView) findViewById(R.id.headerName);
        }
    }

    @Override
    protected void bindData() {
        // With no card or no displayInfo, nothing is changed and the views keep their earlier
        // state.
        if (card != null && card.displayInfo != null) {
            if (TextUtils.isEmpty(card.displayInfo.iconUrl)) {
                iconView.setVisibility(View.GONE);
            } else {
                // A relative icon path is written back to the card with the CDN prefix. A later
                // rebind sees a full URL and does not add the prefix a second time.
                if (!card.displayInfo.iconUrl.startsWith("http")) {
                    card.displayInfo.iconUrl = "http://s.cdn.example/c/" + card.displayInfo.iconUrl;
                }
                iconView.setVisibility(View.VISIBLE);
                iconView.setDefaultImageResId(R.drawable.card_icon_placeholder);
                // A URL on the CDN host, including any that was just prefixed, loads with display
                // type 0 and flag true; other full URLs load with type 4 and flag false.
                if (card.displayInfo.iconUrl.startsWith("http://s.cdn.example")) {
                    iconView.setImageUrl(card.displayInfo.iconUrl, 0, true);
                } else {
                    iconView.setImageUrl(card.displayInfo.iconUrl, 4, false);
                }
            }

            if (TextUtils.isEmpty(card.displayInfo.name)) {
                headerNameView.setVisibility(View.GONE);
            } else {
                // An empty nameColor leaves the current text color unchanged; a color that cannot
                // be parsed falls back to white.
                if (!TextUtils.isEmpty(card.displayInfo.nameColor)) {
                    int color = ColorUtils.parseColor(card.displayInfo.nameColor, Color.WHITE);
                    headerNameView.setTextColor(color);
                }
                headerNameView.setVisibility(View.VISIBLE);
                headerNameView.setText(card.displayInfo.name);
            }
        }
    }


    @Override
    public int getLayoutResId() {
        return R.layout.card_theme_list_header;
    }

    @Override
    public void onExposure() {
        ExposureManager.getInstance().apply((View) this);
    }

}
