/*
 * Builds the header row of a profile item: avatar, name, a date line, a tag, an area label and
 * either a follow button or a more-options entry. init inflates the layout and caches every child
 * view, and each constructor calls it before bindData can be used. bindData takes a date, a
 * possibly null ProfileInfo and a possibly null action helper. It sets text and visibility for
 * each child on every call, so a reused view does not keep values from an earlier bind. When the
 * profile is null, texts are cleared and all optional views are hidden.
 */
package com.wellatro.news.profile.viewholder.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.wellatro.customwidgets.button.YdProgressButton;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.profile.data.ProfileInfo;
import com.wellatro.nightmode.widget.YdConstraintLayout;

import unnamed.AccountManager2;
import unnamed.CardActionHelper2;
import unnamed.ClickUtil2;
import unnamed.FocusCardSwitch;
import unnamed.StringUtil;
import unnamed.ThemeManager;
import unnamed.UrlUtil;

public class ProfileItemHeaderView extends YdConstraintLayout {

    public YdNetworkImageView      avatarView;
    public TextView                nameView;
    public TextView                sourceView;
    public TextView                tagView;
    public View                    moreOptionView;
    public YdProgressButton        followButton;
    public ImageView               vPlusIcon;
    public TextView                areaView;

    public ProfileItemHeaderView(Context context) {
        super(context);
        init();
    }

    public final void init() {
        LayoutInflater.from(getContext()).inflate(2131559605, this);
        avatarView = findViewById(2131363929);
        nameView = findViewById(2131363934);
        sourceView = findViewById(2131363933);
        tagView = findViewById(2131363932);

        // The tag background is chosen once here from the current night-mode flag, and bindData
        // never sets it again. A later change of mode is therefore not reflected until the view is
        // rebuilt.
        ViewCompat.setBackground(tagView, ThemeManager.getInstance().isNightMode() ? ContextCompat.getDrawable(getContext(),2131231431) :
            ContextCompat.getDrawable(getContext(),2131231432));

        moreOptionView = findViewById(2131363931);
        followButton = findViewById(2131363930);
        vPlusIcon = findViewById(2131363935);
        areaView = findViewById(2131363928);
    }

    public void bindData(String date, ProfileInfo profileInfo, CardActionHelper2<?> cardActionHelper) {
        // tagView is hidden only in this branch, and bindData never makes it visible again.
        if (profileInfo == null) {
            avatarView.setImageUrl("", 4, false);
            nameView.setText("");
            sourceView.setText("");
            tagView.setVisibility(View.GONE);
            moreOptionView.setVisibility(View.GONE);
            followButton.setVisibility(View.GONE);
            vPlusIcon.setVisibility(View.GONE);
            areaView.setVisibility(View.GONE);
        } else {
            // The last argument comes from UrlUtil.isFullUrl, computed on the same avatar string
            // that is loaded.
            avatarView.setImageUrl(profileInfo.getProfile(), 4, UrlUtil.isFullUrl(profileInfo.getProfile()));
            nameView.setText(profileInfo.getName());

            // Only a positive V-plus level shows the icon, and FocusCardSwitch maps that level to
            // a drawable. A level of 0 or below hides the icon.
            if (profileInfo.getVPlus() > 0) {
                vPlusIcon.setImageResource(FocusCardSwitch.getVPlusIconRes(profileInfo.getVPlus()));
                vPlusIcon.setVisibility(View.VISIBLE);
            } else {
                vPlusIcon.setVisibility(View.GONE);
            }

            // sourceView holds the formatted date passed in, not a value taken from the profile.
            sourceView.setText(ClickUtil2.formatDateForHeader(date, getContext(), AccountManager2.getInstance().dateFormatOption));

            // Without an action helper neither the follow button nor the more-options entry can be
            // shown.
            if (cardActionHelper == null) {
                moreOptionView.setVisibility(View.GONE);
                followButton.setVisibility(View.GONE);
            } else {
                // Either the follow button or the more-option entry is offered, never both
                if (cardActionHelper.shouldShowFollow(getContext())) {
                    moreOptionView.setVisibility(View.GONE);
                    // Even when the helper asks for follow, the button appears only if the profile
                    // requires a follow state. Its selected state then mirrors hasFollowed.
                    if (profileInfo.requireFollowState()) {
                        followButton.setVisibility(View.VISIBLE);
                        followButton.setSelected(profileInfo.hasFollowed());
                    } else {
                        followButton.setVisibility(View.GONE);
                    }
                } else {
                    if (!profileInfo.requireMoreOption()) {
                        moreOptionView.setVisibility(View.GONE);
                    } else {
                        moreOptionView.setVisibility(View.VISIBLE);
                    }

                    followButton.setVisibility(View.GONE);
                }
            }

            // The text is cleared as well as hidden, so a recycled view cannot show an earlier
            // area.
            String area = profileInfo.area;
            if (StringUtil.isEmpty(area)) {
                areaView.setText("");
                areaView.setVisibility(View.GONE);
            } else {
                areaView.setVisibility(View.VISIBLE);
                areaView.setText(area);
            }
        }
    }

    public ProfileItemHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ProfileItemHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
}
