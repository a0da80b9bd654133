/*
 * Shows one Migu classify tab in the channel list: its name, its text size and an optional icon,
 * with a highlighted look for the selected tab. onBindViewHolder stores the bound action helper,
 * then for MiguClassify cards sets the text size and name and calls checkStatus. checkStatus asks
 * the helper's adapter for the pressed position and compares it with this holder's adapter
 * position. The pressed flag then drives the icon choice, tint and text colour, which depend on
 * tabType, the skin theme colour and night mode.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.navi.presentation.viewholder;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.migu.MiguClassify;
import com.wellatro.news.ui.newslist.newstructure.migutv.navi.presentation.MiguTvChannelCardActionHelper;
import com.wellatro.news.ui.newslist.newstructure.migutv.navi.presentation.adapter.MiguTvChannelClassifyAdapter;
import com.wellatro.news.ui.newslist.newstructure.migutv.navi.presentation.widget.MiguCategoryImageView;
import com.wellatro.news.ui.newslist.newstructure.migutv.navi.presentation.widget.MiguCategoryTextView;
import com.wellatro.news.ui.newslist.newstructure.migutv.tvlist.presentation.viewholder.BaseMiguTvChannelViewHolder;

import unnamed.SkinManager2;
import unnamed.ThemeManager;

public class MiguChannelClassifyViewHolder extends BaseMiguTvChannelViewHolder<MiguTvChannelCardActionHelper> {
    private MiguCategoryTextView mChannelClassifyName;
    private MiguCategoryImageView mClassifyLogo;
    /**
     * Helper passed in at the latest bind, not the one given to the base constructor; it stays
     * null until onBindViewHolder runs, and checkStatus reads its adapter.
     */
    private MiguTvChannelCardActionHelper helper;

    public MiguChannelClassifyViewHolder(ViewGroup vg) {
        super(vg, R.layout.item_migu_channel_classify, new MiguTvChannelCardActionHelper());
        mChannelClassifyName = (MiguCategoryTextView) findViewById(R.id.channelClassifyName);
        mClassifyLogo = (MiguCategoryImageView) findViewById(R.id.classify_logo);
    }

    private void checkStatus(MiguClassify card) {
        // Without a MiguTvChannelClassifyAdapter behind the helper no pressed state is known, so
        // the icon and colours keep whatever a previous bind set.
        if (helper.getAdapter() instanceof MiguTvChannelClassifyAdapter) {
            // For example, with pressed position 2 only the holder at adapter position 2 is
            // highlighted; setPressedPosition notifies the whole data set, so every row re-binds
            // and recomputes this.
            boolean pressed = ((MiguTvChannelClassifyAdapter) helper.getAdapter()).getPressedPosition() == getAdapterPosition();

            processClassifyLogo(card, pressed);

            mChannelClassifyName.setChecked(pressed);
            if (pressed) {
                mChannelClassifyName.setTextColor(SkinManager2.getInstance().getThemeColor());
            } else {
                mChannelClassifyName.setTextColorAttr(R.attr.news_card_down_title_color);
            }
        }
    }

    private void processClassifyLogo(MiguClassify card, boolean pressed) {
        // A null tabType would throw NullPointerException, as switching on a String does; unknown
        // values fall to default and hide the icon.
        switch (card.tabType) {
            case "movie":
            case "anime":
            case "tvserie":
            case "documentary":
            case "show":
                mClassifyLogo.setVisibility(View.VISIBLE);
                mClassifyLogo.setChecked(pressed);
                if (pressed) {
                    mClassifyLogo.setImageResource(R.drawable.ic_migu_list_play);
                    mClassifyLogo.setColorFilter(SkinManager2.getInstance().getThemeColor());
                } else {
                    // Holders are reused, so the theme tint from an earlier pressed bind is
                    // replaced with colour 0 before the plain icon is set.
                    mClassifyLogo.setColorFilter(0);
                    if (ThemeManager.getInstance().isNightMode()) {
                        mClassifyLogo.setImageResource(R.drawable.ic_migu_list_night);
                    } else {
                        mClassifyLogo.setImageResource(R.drawable.ic_migu_list_normal);
                    }
                }
                break;
            case "channel":
                mClassifyLogo.setVisibility(View.GONE);
                break;
            case "program":
            case "all_program":
                mClassifyLogo.setVisibility(View.VISIBLE);
                mClassifyLogo.setChecked(pressed);
                if (pressed) {
                    mClassifyLogo.setImageResource(R.drawable.ic_migu_list_playback);
                    mClassifyLogo.setColorFilter(SkinManager2.getInstance().getThemeColor());
                } else {
                    mClassifyLogo.setColorFilter(0);
                    if (ThemeManager.getInstance().isNightMode()) {
                        mClassifyLogo.setImageResource(R.drawable.ic_migu_list_night_play);
                    } else {
                        mClassifyLogo.setImageResource(R.drawable.ic_migu_list_normal_play);
                    }
                }
                break;
            default:
                mClassifyLogo.setVisibility(View.GONE);
        }
    }

    private void processTextSize(MiguClassify card) {
        // Typed tabs that can show an icon get 12sp text; channel and any other value get 15sp.
        switch (card.tabType) {
            case "movie":
            case "anime":
            case "tvserie":
            case "documentary":
            case "show":
            case "program":
            case "all_program":
                mChannelClassifyName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                break;
            case "channel":
                mChannelClassifyName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                break;
            default:
                mChannelClassifyName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        }
    }

    @Override
    public void onBindViewHolder(Card card, MiguTvChannelCardActionHelper bindHelper) {
        super.onBindViewHolder(card, bindHelper);
        this.helper = bindHelper;
        // For other card types this method sets none of the name, size, icon or highlight, so
        // those keep the values from an earlier bind.
        if (card instanceof MiguClassify) {
            MiguClassify miguClassify = (MiguClassify) card;
            processTextSize(miguClassify);
            mChannelClassifyName.setText(miguClassify.channelClassifyName);
            checkStatus(miguClassify);
        }
    }

    @Override
    public void onClick(View v) {

    }
}
