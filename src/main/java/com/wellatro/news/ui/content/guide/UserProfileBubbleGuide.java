/*
 * Builds a full-screen overlay that places one bubble image at a pixel anchor supplied by the
 * caller. It starts hidden and fades out when tapped or after a fixed delay once shown. Callers
 * construct it with the anchor, add it to a parent view, then call show.
 */
package com.wellatro.news.ui.content.guide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.wellatro.news.util.AnimationUtil;

public class UserProfileBubbleGuide extends FrameLayout {

    public UserProfileBubbleGuide(@NonNull Context context, int anchorX, int anchorY) {
        super(context);
        setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));
        setBackgroundColor(getResources().getColor(2131099789));

        //add guide anchor
        ImageView anchorBubble = new ImageView(getContext());
        Drawable firstHomeGuide = getResources().getDrawable(2131233846);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = anchorX;
        // Centres the bubble vertically on anchorY. A 100 px tall drawable with anchorY 400 gets a
        // top margin of 350, while the left edge sits exactly at anchorX.
        layoutParams.topMargin = anchorY - firstHomeGuide.getIntrinsicHeight() / 2;
        anchorBubble.setLayoutParams(layoutParams);
        anchorBubble.setImageDrawable(firstHomeGuide);
        addView(anchorBubble);

        // A tap anywhere on the full-screen overlay dismisses it, not only a tap on the bubble.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Hidden at construction, so adding it to a layout shows nothing until show fades it in.
        setVisibility(GONE);
    }

    public void dismiss() {
        AnimationUtil.fadeOutGone(UserProfileBubbleGuide.this);
    }

    // Shows the guide and hides it again after three seconds.
    public void show() {
        AnimationUtil.fadeIn(UserProfileBubbleGuide.this);
        // The delayed dismiss is posted on this view's own handler and fires 3000 ms after show.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, 3000L);
    }
}
