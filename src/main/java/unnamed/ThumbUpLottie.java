/*
 * Drives a card's one-way thumb-up control. bind() loads a card and sets the Lottie heart to its
 * last frame (liked) or its first frame. onClick() checks its guards, asks the interceptor,
 * updates the card and the count locally, and posts a ThumbUpEvent tagged with this object's
 * hashCode. It then runs ThumbUpUseCase on the io scheduler and delivers the outcome on the main
 * thread. A click does nothing until bind() has supplied a card, because card starts as null.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.airbnb.lottie.LottieAnimationView;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.domain.card.ThumbUpUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.card.model.CardRequest;
import com.wellatro.news.ui.newslist.newstructure.domain.card.model.CardResponse;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The thumb-up button of a card: a Lottie heart and the up count. A tap (unless the interceptor
 * stops it) plays the animation, marks the card up, tells the other views (ThumbUpEvent sent by
 * this helper) and sends the thumb-up; the result listener hears how it went. A card already up
 * stays up: there is no server call to take a thumb-up back.
 */
public class ThumbUpLottie implements View.OnClickListener {

    /**
     * If interceptBeforeThumbUp returns true, the tap is dropped before any state changes.
     * interceptAfterThumbUp runs as soon as the request has been started, not when it finishes.
     */
    public interface ThumbUpInterceptor {
        boolean interceptBeforeThumbUp();

        void interceptAfterThumbUp();
    }

    public interface ThumbUpResultListener {
        void onThumbUpSuccess();

        void onThumbUpFail();

        void onCancelThumbUpSuccess();

        void onCancelThumbUpFail();
    }

    protected final LottieAnimationView lottieView;
    protected final TextView countView;
    private final boolean showCount;
    private ThumbUpInterceptor interceptor;
    private ThumbUpResultListener resultListener;
    private Card card;
    private String channelId;
    private int sourceType;
    private LifecycleOwner lifecycleOwner;

    public ThumbUpLottie(View clickArea, LottieAnimationView lottieView, TextView countView, boolean showCount) {
        this.lottieView = lottieView;
        this.countView = countView;
        this.showCount = showCount;
        // The constructor registers itself on clickArea, so clickArea must not be null. lottieView
        // and countView may be null, because every use of them is null-checked.
        clickArea.setOnClickListener(this);
    }

    public void setInterceptor(ThumbUpInterceptor interceptor) {
        this.interceptor = interceptor;
    }

    public void setResultListener(ThumbUpResultListener resultListener) {
        this.resultListener = resultListener;
    }

    public void bind(Card card, String channelId, int sourceType, LifecycleOwner lifecycleOwner) {
        this.card = card;
        this.channelId = channelId;
        this.sourceType = sourceType;
        this.lifecycleOwner = lifecycleOwner;
        if (lottieView != null) {
            lottieView.cancelAnimation();
            // The running animation is cancelled before the progress is set, so a recycled view
            // does not keep playing the previous card's animation. Progress 1 shows the liked end
            // frame and 0 shows the start frame.
            lottieView.setProgress(card != null && card.isUp ? 1f : 0f);
        }
        showCount();
    }

    private void showCount() {
        if (showCount && countView != null && card != null) {
            // A count of zero or less shows empty text instead of "0".
            countView.setText(card.up > 0 ? String.valueOf(card.up) : "");
        }
    }

    @Override
    public void onClick(View v) {
        // A card that is already up, or that has an empty id, ignores the tap. So a second tap
        // never undoes a like.
        if (card == null || card.isUp || TextUtils.isEmpty(card.id)) {
            return;
        }
        if (interceptor != null && interceptor.interceptBeforeThumbUp()) {
            return;
        }
        if (lottieView != null) {
            lottieView.playAnimation();
        }
        // The card is changed before the request is sent, and neither callback below changes it
        // back.
        card.thumbUp();
        showCount();
        // The sender is hashCode(), so this instance can recognise and skip its own event through
        // isSentBy. The values are read after thumbUp(), so receivers get the counts from after
        // the tap.
        EventBus.getDefault().post(new ThumbUpEvent(hashCode(), card.id, card.isUp, card.isDown, card.up, card.down));
        // Work runs on Schedulers.io(). The observer callbacks, and therefore resultListener, run
        // on the main thread.
        new ThumbUpUseCase(lifecycleOwner, Schedulers.io(), AndroidSchedulers.mainThread())
                .execute(CardRequest.create(card, sourceType, channelId), new ChannelListObserver<CardResponse>() {
                    @Override
                    public void onNext(CardResponse response) {
                        if (resultListener == null) {
                            return;
                        }
                        // A response with no mCard is reported as a failure, the same as an error.
                        if (response != null && response.mCard != null) {
                            resultListener.onThumbUpSuccess();
                        } else {
                            resultListener.onThumbUpFail();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (resultListener != null) {
                            resultListener.onThumbUpFail();
                        }
                    }
                });
        // This runs synchronously right after execute(), before any result has arrived.
        if (interceptor != null) {
            interceptor.interceptAfterThumbUp();
        }
    }
}
