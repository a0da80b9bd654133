/*
 * A single profile-settings row that inflates its own layout with a title, a value text, an
 * avatar, a trailing icon and a divider. Each constructor calls initViews, which shows the divider
 * and hides the avatar. Every setter returns this, so calls can be chained. The avatar and the
 * value share the row: setAvatarFromAccount hides the value, and setting a title hides the avatar,
 * so on an avatar row setAvatarFromAccount must be called after the title.
 */
package com.wellatro.news.ui.navibar.profile.editableprofile;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.wellatro.news.R;
import com.wellatro.news.image.YdRoundedImageView;

import unnamed.AccountManager2;
import unnamed.ResourceUtils;
import unnamed.ThemeManager;

public class EditProfileLineView extends RelativeLayout {

    public View divider;
    public TextView titleText;
    public TextView valueText;
    public YdRoundedImageView avatarView;
    public ImageView iconView;

    public EditProfileLineView(Context context) {
        super(context);
        initViews();
    }

    public EditProfileLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public EditProfileLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * It is final because constructors call it, so a subclass cannot override it before its own
     * fields exist.
     */
    public final void initViews() {
        inflate(getContext(), R.layout.view_edit_profile_line, this);

        divider = findViewById(R.id.view_divider);
        titleText = (TextView) findViewById(R.id.tv_title);
        valueText = (TextView) findViewById(R.id.tv_value);
        avatarView = (YdRoundedImageView) findViewById(R.id.v_avatar);
        iconView = (ImageView) findViewById(R.id.iv_enter_icon);
        divider.setVisibility(VISIBLE);
        avatarView.setVisibility(GONE);
    }

    public EditProfileLineView hideValue() {
        // INVISIBLE keeps the value's space in the layout, so the title and icon do not shift.
        valueText.setVisibility(INVISIBLE);
        return this;
    }

    public EditProfileLineView setValue(String value) {
        // A null or empty value is ignored, so earlier text and visibility stay as they were.
        if (TextUtils.isEmpty(value)) {
            return this;
        }
        valueText.setText(value);
        valueText.setVisibility(VISIBLE);
        // The color is picked from the night-mode state when this is called, so a later theme
        // switch does not recolor text already set.
        if (ThemeManager.getInstance().isNightMode()) {
            valueText.setTextColor(getResources().getColor(R.color.night_text_gray));
        } else {
            valueText.setTextColor(getResources().getColor(R.color.text_gray));
        }
        return this;
    }

    public EditProfileLineView setTitleRes(@StringRes int resId) {
        titleText.setText(ResourceUtils.getString(resId));
        titleText.setVisibility(VISIBLE);
        // Showing a title hides the avatar, which undoes any earlier setAvatarFromAccount on this
        // row.
        avatarView.setVisibility(GONE);
        return this;
    }

    public EditProfileLineView setTitle(String title) {
        titleText.setText(title);
        titleText.setVisibility(VISIBLE);
        avatarView.setVisibility(GONE);
        return this;
    }

    public EditProfileLineView setAvatarFromAccount() {
        // The image URL comes from the current account at call time, and the value text is hidden
        // so the avatar takes its place.
        avatarView.setImageUrl(AccountManager2.getInstance().getCurrentAccount().profileUrl, 3, true);
        valueText.setVisibility(INVISIBLE);
        avatarView.setVisibility(VISIBLE);
        return this;
    }

    public EditProfileLineView setIconDrawable(Drawable resId) {
        iconView.setImageDrawable(resId);
        return this;
    }

    public EditProfileLineView setDividerVisible(boolean visible) {
        // Hiding uses INVISIBLE rather than GONE, so the row's height does not change.
        divider.setVisibility(visible ? VISIBLE : INVISIBLE);
        return this;
    }

    public EditProfileLineView setIconVisible(boolean visible) {
        iconView.setVisibility(visible ? VISIBLE : INVISIBLE);
        return this;
    }
}
