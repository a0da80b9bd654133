/*
 * Header strip for a theme channel, with an icon, a title, a subtitle and an "all" button with its
 * icon. Construction registers the header for exposure tracking and hides every part. Each
 * chainable setter returns this and shows a part only when it is given content. The dividers
 * follow their parts: the icon divider needs a visible icon and a following element, and the title
 * divider appears only with a subtitle.
 */
package com.wellatro.news.ui.newthememode.cardview;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.nightmode.widget.YdImageView;
import com.wellatro.nightmode.widget.YdRelativeLayout;
import com.wellatro.nightmode.widget.YdTextView;
import com.wellatro.nightmode.widget.YdView;

import unnamed.ExposureManager;

public class ThemeSepcialHeaderView extends YdRelativeLayout implements ExposureManager.ExposureListener{

    private YdNetworkImageView iconView;
    private YdView iconDivider;
    private YdTextView titleView;
    private YdView titleDivider;
    private YdTextView subtitleView;
    private YdImageView allIcon;
    private YdTextView allText;

    public ThemeSepcialHeaderView(Context context) {
        super(context);
        initViews();
    }

    public ThemeSepcialHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ThemeSepcialHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.layout_theme_channel_header;
    }

    @Override
    public void applyTheme() {

    }

    private void initViews() {
        // Registration happens at construction, since applyTheme here does nothing.
        ExposureManager.getInstance().register(this);
        iconView = (YdNetworkImageView) findViewById(R.id.ivThemeIcon);
        iconDivider = (YdView) findViewById(R.id.vDividerBetweenIconAndTitle);
        titleView = (YdTextView) findViewById(R.id.news_title);
        titleDivider = (YdView) findViewById(R.id.vDividerBetweenTitleAndSubTitle);
        subtitleView = (YdTextView) findViewById(R.id.tvSubTitle);
        allIcon = (YdImageView) findViewById(R.id.ivAllIcon);
        allText = (YdTextView) findViewById(R.id.tvGetAll);
        // Every setVisibility call needs its view id to exist in the layout that is present after
        // the super constructor, or it throws NullPointerException.
        iconView.setVisibility(View.GONE);
        iconDivider.setVisibility(View.GONE);
        titleView.setVisibility(View.GONE);
        subtitleView.setVisibility(View.GONE);
        titleDivider.setVisibility(View.GONE);
        allText.setVisibility(View.GONE);
        allIcon.setVisibility(View.GONE);
    }

    public ThemeSepcialHeaderView setIcon(String url, int width, int height, boolean hasfollow){
        // The size is applied even when the URL is empty and the icon stays hidden.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) iconView.getLayoutParams();
        params.width = width;
        params.height = height;
        iconView.setLayoutParams(params);
        if(TextUtils.isEmpty(url)){
            this.iconView.setVisibility(View.GONE);
            this.iconDivider.setVisibility(View.GONE);
        } else{
            this.iconView.setImageUrl(url, 0, false);
            this.iconView.setVisibility(View.VISIBLE);
            // hasfollow shows the divider between the icon and the title; it is never shown
            // without the icon.
            if(hasfollow){
                this.iconDivider.setVisibility(View.VISIBLE);
            } else{
                this.iconDivider.setVisibility(View.GONE);
            }
        }
        return this;
    }

    public ThemeSepcialHeaderView setTitle(String title, boolean isBold){
        // The paint belongs to the title view, so the bold flag is reset when the title is empty
        // and a later non-bold state starts clean.
        Paint paint = titleView.getPaint();
        if(TextUtils.isEmpty(title)){
            this.titleView.setVisibility(View.GONE);
            paint.setFakeBoldText(false);
        } else{
            this.titleView.setText(title);
            this.titleView.setVisibility(View.VISIBLE);
            paint.setFakeBoldText(isBold);
        }
        return this;
    }

    public ThemeSepcialHeaderView setSubtitle(String subtitle){
        // The title-to-subtitle divider is tied to the subtitle, so a header with only a title
        // shows no trailing divider.
        if(TextUtils.isEmpty(subtitle)){
            this.subtitleView.setVisibility(View.GONE);
            this.titleDivider.setVisibility(View.GONE);
        } else{
            this.subtitleView.setText(subtitle);
            this.subtitleView.setVisibility(View.VISIBLE);
            this.titleDivider.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public ThemeSepcialHeaderView setAllButton(boolean showAll, String content){
        // The text and the icon always share one visibility.
        allText.setVisibility(showAll ? View.VISIBLE : View.GONE);
        allIcon.setVisibility(showAll ? View.VISIBLE : View.GONE);
        // The label is set even when the button is hidden; empty or null content falls back to the
        // built-in default label.
        if(!TextUtils.isEmpty(content)){
            allText.setText(content);
        } else{
            allText.setText("全部");
        }
        return this;
    }
}
