/*
 * A thumbs-up button built from two centered icons stacked in a frame: a normal icon, and an
 * active icon that starts transparent. thumbDown plays a 330 ms pop that scales both icons 1 →
 * 1.15 → 0.95 → 1 while crossfading to the active icon. thumbUp fades the active icon back out.
 * Both paths first update the card through card.thumbUp() and send a ThumbUpUseCase request on the
 * io scheduler, observed on the main thread, and only then start their animation.
 * setThumbsUpStatus jumps straight to a resting state, and detaching cancels both animations.
 */
package com.wellatro.news.ui.widgets.imageview;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import androidx.lifecycle.LifecycleOwner;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.JokeCard;
import com.wellatro.news.ui.newslist.data.PictureCard;
import com.wellatro.news.ui.newslist.newstructure.domain.card.ThumbUpUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.card.model.CardRequest;
import com.wellatro.nightmode.widget.YdFrameLayout;
import com.wellatro.nightmode.widget.YdImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import unnamed.ChannelListObserver;
import unnamed.DensityUtils;
import unnamed.ToastUtil;

/**
 * 翻转赞View
 *
 */

public class ThumbsUpWithScaleAnimationView extends YdFrameLayout {


    public YdImageView normalIcon;
    public YdImageView activeIcon;
    /**
     * The pop-and-crossfade that thumbDown plays.
     */
    public AnimatorSet animatorSet;
    /**
     * The reverse crossfade that thumbUp plays.
     */
    public ValueAnimator fadeAnimator;

    public ThumbsUpWithScaleAnimationView(Context context) {
        super(context);
        init(context);
    }


    public ThumbsUpWithScaleAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ThumbsUpWithScaleAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * 已赞时再次调用 thumbUp，并渐变回未赞图标
     */
    public void thumbUp(LifecycleOwner owner, Card card, int position, String channelId) {
        if (card == null) {
            return;
        }

        // Continues only when the card is already marked up; otherwise nothing changes.
        if (!card.isUp) {
            return;
        }

        // The card is updated locally before the request completes, so the icon change does not
        // wait for the request's result.
        card.thumbUp();

        ThumbUpUseCase thumbDownUseCase = new ThumbUpUseCase(owner, Schedulers.io(), AndroidSchedulers.mainThread());

        CardRequest cardRequest = CardRequest.create(card, position, channelId);

        // ChannelListObserver receives the use case result; this view does not react to it.
        thumbDownUseCase.execute(cardRequest, new ChannelListObserver());

        fadeAnimator.start();
    }

    /**
     * 初始化
     */
    public final void init(Context context) {

        int iconSize = DensityUtils.dp2px(20.0f);
        normalIcon = new YdImageView(context);
        // iconSize is 20 dp converted to pixels and is used for both icons.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(iconSize, iconSize);
        layoutParams.gravity = Gravity.CENTER;
        normalIcon.setLayoutParams(layoutParams);
        normalIcon.setSrcAttr(2130969582);

        activeIcon = new YdImageView(context);
        FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(iconSize, iconSize);
        layoutParams2.gravity = Gravity.CENTER;
        activeIcon.setLayoutParams(layoutParams2);
        activeIcon.setImageResource(2131233711);
        // Transparent at rest, so only the normal icon shows until an animation or
        // setThumbsUpStatus changes it.
        activeIcon.setAlpha(0.0f);

        addView(normalIcon);
        // Added after the normal icon, so it draws on top during the crossfade.
        addView(activeIcon);

        initAnimators();
    }


    public final void initAnimators() {

        ValueAnimator scaleUp2 = ValueAnimator.ofFloat(1.0f, 1.15f);
        scaleUp2.setDuration(130);
        scaleUp2.setInterpolator(new AccelerateDecelerateInterpolator());
        scaleUp2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Both icons get the same scale, so they stay aligned while crossfading.
                float now = (float) animation.getAnimatedValue();
                normalIcon.setScaleX(now);
                normalIcon.setScaleY(now);
                activeIcon.setScaleX(now);
                activeIcon.setScaleY(now);
            }
        });

        ValueAnimator scaleUp1 = ValueAnimator.ofFloat(1.15f, 0.95f);
        scaleUp1.setDuration(100);
        scaleUp1.setInterpolator(new AccelerateDecelerateInterpolator());
        scaleUp1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float now = (float) animation.getAnimatedValue();
                normalIcon.setScaleX(now);
                normalIcon.setScaleY(now);
                activeIcon.setScaleX(now);
                activeIcon.setScaleY(now);
            }
        });


        ValueAnimator scaleDown1 = ValueAnimator.ofFloat(0.95f, 1f);
        scaleDown1.setDuration(100);

        scaleDown1.setInterpolator(new AccelerateDecelerateInterpolator());
        scaleDown1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float now = (float) animation.getAnimatedValue();
                normalIcon.setScaleX(now);
                normalIcon.setScaleY(now);
                activeIcon.setScaleX(now);
                activeIcon.setScaleY(now);
            }
        });

        AnimatorSet animatorSet1 = new AnimatorSet();
        // The stage durations 130 + 100 + 100 add up to 330 ms, the same as the crossfade below,
        // so the scale pop and the fade end together.
        animatorSet1.playSequentially(scaleUp2, scaleUp1, scaleDown1);


        ValueAnimator value = ValueAnimator.ofFloat(0, 1f);
        value.setDuration(330);
        value.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float now = (float) animation.getAnimatedValue();
                normalIcon.setAlpha(1 - now);
                activeIcon.setAlpha(now);
            }
        });

        animatorSet = new AnimatorSet();
        animatorSet.playTogether(animatorSet1, value);

        // Runs from 1 to 0, so activeIcon goes from opaque to transparent and normalIcon the
        // reverse. No duration is set, so ValueAnimator's default applies.
        fadeAnimator = ValueAnimator.ofFloat(1, 0);
        fadeAnimator.setInterpolator(new DecelerateInterpolator());
        fadeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float progress = (float) animation.getAnimatedValue();
                normalIcon.setAlpha( 1 - progress);
                activeIcon.setAlpha(progress);
            }
        });

    }

    public boolean isAnimating() {
        return animatorSet.isRunning() || fadeAnimator.isRunning();
    }

    public void thumbDown(LifecycleOwner owner, Card card, int position, String channelId) {
        if (card == null) {
            return;
        }

        // Already up: there is nothing to do.
        if (card.isUp) {
            return;
        }

        if (card.isDown) {
            // A card that was already thumbed down blocks this only for a JokeCard or a
            // Beauty-page PictureCard, which shows a toast instead; other cards go ahead.
            if (card instanceof JokeCard || (card instanceof PictureCard && card.getPageType() == Card.PageType.Beauty)) {
                ToastUtil.showToast("踩过的不能再赞哦～", false);
                return;
            }
        }

        card.thumbUp();

        ThumbUpUseCase thumbDownUseCase = new ThumbUpUseCase(owner, Schedulers.io(), AndroidSchedulers.mainThread());

        CardRequest cardRequest = CardRequest.create(card, position, channelId);

        thumbDownUseCase.execute(cardRequest, new ChannelListObserver());

        animatorSet.start();
    }


    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops both animators so they no longer update the icons after the view has left the
        // window.
        animatorSet.cancel();
        fadeAnimator.cancel();
    }

    public void setThumbsUpStatus(boolean isThumbUpStatus) {
        // The cancels come first because a running animator would overwrite the alpha and scale
        // set below on its next frame. A cancel leaves the icons at mid-animation values, so they
        // are reset explicitly.
        if (animatorSet.isRunning()) {
            animatorSet.cancel();
        }

        if (fadeAnimator.isRunning()) {
            fadeAnimator.cancel();
        }

        normalIcon.setScaleX(1.0f);
        normalIcon.setScaleY(1.0f);

        activeIcon.setScaleX(1.0f);
        activeIcon.setScaleY(1.0f);

        if (isThumbUpStatus) {
            normalIcon.setAlpha(0.0f);
            activeIcon.setAlpha(1.0f);
        } else {
            normalIcon.setAlpha(1.0f);
            activeIcon.setAlpha(0.0f);
        }
    }

}
