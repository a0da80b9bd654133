/*
 * Carries out a thumb-up on a card and reports thumb-up or thumb-down analytics for it. thumbUpDoc
 * refuses joke cards, and picture cards on the beauty page, that are already thumbed down.
 * Otherwise it plays the scale pulse built by initAnimator, updates the card in memory, and posts
 * a FeedItemRemoveEvent on the default EventBus. It then sends the request through ThumbUpUseCase
 * on an io thread and observes the result on the main thread. reportThumbUpDoc sends analytics
 * unless useOriginReport(false) was called. Both methods then forward to the wrapped helper. The
 * page id, push flag, action source and lifecycle owner only take effect if their setters run
 * before the action.
 */
package com.wellatro.news.ui.newslist.newstructure.card.helper;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.ContentValues;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.lifecycle.LifecycleOwner;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.JokeCard;
import com.wellatro.news.ui.newslist.data.PictureCard;
import com.wellatro.news.ui.newslist.newstructure.domain.card.ThumbUpUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.card.model.CardRequest;
import com.wellatro.news.ui.newslist.newstructure.domain.card.model.CardResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

import unnamed.AnalyticsReporter;
import unnamed.ChannelListObserver;
import unnamed.ChannelState;
import unnamed.EventTracker;
import unnamed.FeedItemRemoveEvent;
import unnamed.ToastUtil;

/**
 * 点赞、点踩相关行为的辅助类。点赞分发的监听
 */
public class CommonThumbUpActionHelper implements IThumpUpHelper<Card> {
    private AnimatorSet mThumbsUpAnimatorSet;
    private View mThumbsUpView;
    /**
     * Optional delegate that may be null; each public action forwards the same card to it after
     * this class has done its own work.
     */
    private final IThumpUpHelper mCustom;
    /**
     * Handed to ThumbUpUseCase on every thumb-up; it stays null until setLifecycleOwner is called.
     */
    private LifecycleOwner lifecycleOwner;
    private int mPageId = 0;
    private boolean mIsFromPush;
    /**
     * True by default; when false, reportThumbUpDoc skips its own analytics but still forwards to
     * the delegate.
     */
    private boolean mOriginReport = true;
    public String actionSrc;

    public CommonThumbUpActionHelper(IThumpUpHelper thumbUpHelper) {
        mCustom = thumbUpHelper;
    }

    private void sendThumbEvent(Card doc) {
        // Carries the id, both flags and both counts after the change, so listeners can bring
        // other copies of this card into line.
        FeedItemRemoveEvent event = new FeedItemRemoveEvent(doc.id, doc.isUp, doc.isDown, doc.up, doc.down);
        EventBus.getDefault().post(event);
    }

    public void cancelAnimator() {
        if (mThumbsUpAnimatorSet != null && mThumbsUpAnimatorSet.isRunning()) {
            mThumbsUpAnimatorSet.cancel();
        }
    }

    /**
     * Builds a pulse that goes from scale 1 to 1.15 in 130 ms, then to 0.95 in 100 ms, then back
     * to 1.0 in 100 ms, for 330 ms in all. Call it before thumbUpDoc if the animation should play;
     * calling it again replaces the set without cancelling the old one.
     */
    public void initAnimator(final View thumbUpView) {
        // thumbUpDoc checks this view, not the set, so a non-null view means the set was built
        // here as well.
        this.mThumbsUpView = thumbUpView;
        ValueAnimator bigAnimator = ValueAnimator.ofFloat(1f, 1.15f).setDuration(130);
        bigAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        bigAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator anim) {
                float value = (float) anim.getAnimatedValue();
                thumbUpView.setScaleX(value);
                thumbUpView.setScaleY(value);
            }
        });
        ValueAnimator smallAnimator = ValueAnimator.ofFloat(1.15f, 0.95f).setDuration(100);
        smallAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        smallAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator anim) {
                float value = (float) anim.getAnimatedValue();
                thumbUpView.setScaleX(value);
                thumbUpView.setScaleY(value);
            }
        });

        ValueAnimator normalAnimator = ValueAnimator.ofFloat(0.95f, 1.0f).setDuration(100);
        normalAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        normalAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator anim) {
                float value = (float) anim.getAnimatedValue();
                thumbUpView.setScaleX(value);
                thumbUpView.setScaleY(value);
            }
        });
        AnimatorSet thumbsUpAnimator = new AnimatorSet();
        thumbsUpAnimator.playSequentially(bigAnimator, smallAnimator, normalAnimator);
        ValueAnimator alphaAnimator = ValueAnimator.ofFloat(0, 1.0f);
        mThumbsUpAnimatorSet = new AnimatorSet();
        // Grouping both animators lets a single start or cancelAnimator call act on the whole
        // effect.
        mThumbsUpAnimatorSet.playTogether(thumbsUpAnimator, alphaAnimator);
    }

    @Override
    public void reportThumbUpDoc(Card doc) {
        // The isUp flag picks the branch, so a card whose isUp is false is reported as a
        // thumb-down.
        if (mOriginReport) {
            if (doc.isUp) {
                // Holds only the keys that apply; it stays empty when the action did not come from
                // a push and no action source is set.
                ContentValues values = new ContentValues();
                if (mIsFromPush) {
                    values.put("click_source", "from_push");
                }
                if (!TextUtils.isEmpty(actionSrc)) {
                    values.put("action_src", actionSrc);
                }
                AnalyticsReporter.reportThumbUp(mPageId,
                        ChannelState.getInstance().defaultGroupId,
                        ChannelState.getInstance().defaultGroupFromId, doc.id,
                        doc.channelId, doc.log_meta, doc.impId, doc.pageId, values, doc);
                EventTracker.reportThumbUp(null);
            } else {
                AnalyticsReporter.reportCardAction(3080, null, doc, mPageId, 0);
                EventTracker.reportThumbDown(null);
            }
        }

        if (mCustom != null) {
            mCustom.reportThumbUpDoc(doc);
        }
    }

    public void setActionSrc(String actionSrc) {
        this.actionSrc = actionSrc;
    }

    public void setIsFromPush(boolean isFromPush) {
        this.mIsFromPush = isFromPush;
    }

    public void setLifecycleOwner(LifecycleOwner owner) {
        this.lifecycleOwner = owner;
    }

    public void setPageId(int pageId) {
        this.mPageId = pageId;
    }

    @Override
    public boolean thumbUpDoc(Card response) {
        // Because && binds tighter than ||, this reads as isDown and (joke, or picture on the
        // beauty page); other card types that are thumbed down can still be thumbed up.
        if (response.isDown && (response instanceof JokeCard ||
                response instanceof PictureCard && response.getPageType() == Card.PageType.Beauty)) {
            ToastUtil.show("踩过的不能再赞哦～", false);
            // Returning false tells the caller nothing changed: no animation, event, request or
            // delegate call takes place.
            return false;
        }

        // The check runs before thumbUp() changes the flags, so the pulse plays only when the card
        // goes from not-up to up.
        if (!response.isUp && mThumbsUpView != null) {
            mThumbsUpAnimatorSet.start();
        }
        // The card is updated in memory before the event and the request, so the list shows the
        // change at once; on error the observer only shows the message as a toast, and the card
        // keeps its new state.
        response.thumbUp();
        sendThumbEvent(response);

        new ThumbUpUseCase(lifecycleOwner, Schedulers.io(), AndroidSchedulers.mainThread())
                .execute(
                        CardRequest.create(response
                                , 0,
                                response.channelId), new ChannelListObserver<CardResponse>() {
                            @Override
                            public void onError(Throwable e) {
                                if (!TextUtils.isEmpty(e.getMessage())) {
                                    ToastUtil.show(e.getMessage(), false);
                                }
                            }
                        });

        if (mCustom != null) {
            mCustom.thumbUpDoc(response);
        }
        return true;
    }

    public void useOriginReport(boolean originReport) {
        mOriginReport = originReport;
    }
}
