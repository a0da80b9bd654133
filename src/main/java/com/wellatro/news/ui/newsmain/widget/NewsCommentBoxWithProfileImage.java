/*
 * Builds a horizontal row in code: a square network image for the user's picture, then a hint text
 * that fills the rest of the row. Both constructors share the same setup, which ends with one read
 * of the account; nothing here listens for later account changes.
 */
package com.wellatro.news.ui.newsmain.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.image.YdNetworkImageView;

import unnamed.AccountManager2;

/**
 * Comment box under an article that shows the user's profile picture next to the "write a
 * comment" hint.
 */
public class NewsCommentBoxWithProfileImage extends LinearLayout {

    private YdNetworkImageView profileImage;
    private TextView hint;

    public NewsCommentBoxWithProfileImage(Context context) {
        super(context);
        init(context);
    }

    public NewsCommentBoxWithProfileImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // This is 28 dp in pixels, truncated. At density 2.0 it is 56, so the image is 56 by 56
        // and the hint starts 18 px (56 / 3) to its right.
        int size = (int) (28 * getResources().getDisplayMetrics().density);
        profileImage = new YdNetworkImageView(context);
        addView(profileImage, new LayoutParams(size, size));
        hint = new TextView(context);
        // Zero width with weight 1 gives the hint all the width the image leaves.
        LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        params.leftMargin = size / 3;
        addView(hint, params);
        refreshLoginState();
    }

    /**
     * Shows the signed-in user's picture and the matching hint; called again after a login.
     */
    public void refreshLoginState() {
        HipuAccount account = AccountManager2.getInstance().getAccount();
        boolean loggedIn = account != null && account.isLoggedIn();
        // A signed-in user with no profile url sees no image but still gets the signed-in hint
        // text.
        if (loggedIn && !TextUtils.isEmpty(account.profileUrl)) {
            profileImage.setImageUrl(account.profileUrl, 0, true, true);
            profileImage.setVisibility(VISIBLE);
        } else {
            profileImage.setVisibility(GONE);
        }
        hint.setText(loggedIn ? "写评论..." : "登录后写评论...");
    }
}
