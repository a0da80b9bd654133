/*
 * Shows a video the user is uploading as a feed card, overlaying the cover with an uploading,
 * failed or succeeded mask driven by callbacks from the card's upload task. Binding decodes and
 * caches the cover, drops any earlier callback, and either switches straight to the finished state
 * or registers mCallback. The callback moves to the UI thread and calls the show methods, and on
 * success plays a fade before cover and avatar clicks are enabled. mTag ties the callback to this
 * holder so it can be removed on rebind, recycle and lifecycle destroy, while the give-up and
 * retry buttons act directly on the task.
 */
package com.wellatro.news.ui.newslist.cardWidgets.video;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.bun.miitmdid.R;
import com.wellatro.news.image.YdRatioImageView;
import com.wellatro.news.image.YdRoundedImageView;
import com.wellatro.news.ugcvideo.CircularDisappearView;
import com.wellatro.news.ugcvideo.UploadVideoCard;
import com.wellatro.news.ugcvideo.mediainfo.EditVideoInfo;
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.news.ui.newslist.cardWidgets.IVideoCardView;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.newstructure.card.helper.IVideoSourceHelper;
import com.wellatro.news.ui.newslist.newstructure.card.helper.VideoLiveCardViewActionHelper;
import com.wellatro.news.ui.newslist.newstructure.card.helper.VideoSourceActionHelper;
import com.wellatro.nightmode.widget.YdTextView;

import java.text.NumberFormat;

import org.greenrobot.eventbus.EventBus;

import unnamed.AccountManager2;
import unnamed.AsyncTaskHelper;
import unnamed.DensityUtils;
import unnamed.TaskGiveUpEvent;
import unnamed.UploadManager;
import unnamed.UploadTask;

/**
 * 上传中视频卡片的基础ViewHolder
 */
public abstract class BaseUploadingVideoViewHolder
        extends BaseItemViewHolderWithExtraData<UploadVideoCard, VideoLiveCardViewActionHelper<UploadVideoCard>>
        implements View.OnClickListener, IVideoCardView<UploadVideoCard>, LifecycleObserver {
    /**
     * Percent formatter for the progress label; it scales a fraction by 100, so 0.37 becomes 37%.
     */
    private final NumberFormat mPercentNumberFormat = NumberFormat.getPercentInstance();

    private final YdRoundedImageView mAvatarImageView;
    private final YdRatioImageView mCoverImageView;
    private final View mUploadingView;
    private final TextView mUploadingProgressTextView;
    private final View mUploadingSuccessfulView;
    private final View mUploadingFailedView;
    private final View mGiveUpView;
    private final View mRetryView;
    private final CircularDisappearView mMaskView;
    private final ObjectAnimator mRotationAnimator;
    /**
     * Card from the latest bind; the callbacks and click handlers read this field, so they act on
     * whichever card is currently bound.
     */
    private UploadVideoCard mCard;

    /**
     * The holder's hash code as a string, returned from the callback's tag() so the same callback
     * can later be removed by this value.
     */
    private final String mTag;
    private final UploadTask.UploadTaskCallback mCallback;
    private final IVideoSourceHelper mVideoSourceHelper;
    private View mBottomView;
    private YdTextView mTitleView;

    public BaseUploadingVideoViewHolder(ViewGroup parent, @LayoutRes int layoutId) {
        super(parent, layoutId, new VideoLiveCardViewActionHelper());
        mAvatarImageView = itemView.findViewById(2131362516);
        // The avatar starts hidden and nothing in this class makes it visible; it only receives an
        // image and, after success, a click listener.
        mAvatarImageView.setVisibility(View.GONE);
        mCoverImageView = itemView.findViewById(2131362517);
        mUploadingView = itemView.findViewById(2131362523);
        mUploadingProgressTextView = itemView.findViewById(2131362524);
        mUploadingSuccessfulView = itemView.findViewById(2131362525);
        mUploadingFailedView = itemView.findViewById(2131362522);
        mGiveUpView = itemView.findViewById(2131362518);
        mRetryView = itemView.findViewById(2131362521);
        mMaskView = itemView.findViewById(2131362520);

        View uploadingIcon = itemView.findViewById(2131362519);
        // Pivot at half of 35 dp on both axes, so the icon spins about the centre of a 35 dp
        // square rather than its top-left corner.
        uploadingIcon.setPivotX(DensityUtils.dip2px(35) / 2f);
        uploadingIcon.setPivotY(DensityUtils.dip2px(35) / 2f);
        // One full turn every 600 ms, restarting forever; it stops only when showFailedView,
        // showSuccessfulView, hideMaskView or onRecycled cancels it.
        mRotationAnimator = ObjectAnimator.ofFloat(uploadingIcon, "rotation", 0f, 360f);
        mRotationAnimator.setInterpolator(new LinearInterpolator());
        mRotationAnimator.setDuration(600);
        mRotationAnimator.setRepeatMode(ValueAnimator.RESTART);
        mRotationAnimator.setRepeatCount(ValueAnimator.INFINITE);

        mTag = String.valueOf(hashCode());

        // Each callback posts its view change through AsyncTaskHelper.runOnUiThread, so views are
        // touched on the UI thread whatever thread the task reports from.
        mCallback = new UploadTask.UploadTaskCallbackAdapter() {
            @Override
            public void onFail(UploadTask<?, ?> task) {
                AsyncTaskHelper.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showFailedView();
                    }
                });
            }

            @Override
            public void onProcess(UploadTask<?, ?> task) {
                AsyncTaskHelper.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showUploadingView();
                    }
                });
            }

            @Override
            public void onProgressChange(UploadTask<?, ?> task, final int progress, final int max) {
                AsyncTaskHelper.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The division is done in double; for example 45 of 120 gives 0.375, which
                        // the percent formatter rounds to 38% before it fills the format string.
                        mUploadingProgressTextView.setText(itemView.getContext().getString(2131822267,
                                mPercentNumberFormat.format((double) progress / max)));
                    }
                });
            }

            @Override
            public void onSucceed(UploadTask<?, ?> task) {
                AsyncTaskHelper.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // inflate() runs before the success view is shown, the same order the bind
                        // path uses for an already finished task.
                        mCard.inflate();
                        showSuccessfulView();
                        startAnimateMaskView();
                    }
                });
            }

            @Override
            public String tag() {
                return mTag;
            }
        };

        mVideoSourceHelper = new VideoSourceActionHelper(getContext());

        mBottomView = findViewById(R.id.bottom);
        mTitleView = findViewById(androidx.media.R.id.title);
    }

    /**
     * Hides every overlay and stops the spinner; reached only once the upload has finished and its
     * fade is over, or at bind time for a task that already succeeded.
     */
    private void hideMaskView() {
        mUploadingView.setVisibility(View.GONE);
        mUploadingSuccessfulView.setVisibility(View.GONE);
        mUploadingFailedView.setVisibility(View.GONE);
        mMaskView.setVisibility(View.GONE);
        mRotationAnimator.cancel();
    }

    /**
     * Final state: overlays removed, and only now do cover taps go to the action helper and avatar
     * taps to the UGC source; until then binding leaves both listeners null.
     */
    private void onUploadSucceed() {
        hideMaskView();

        mCoverImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionHelper.doClick(mCard, BaseUploadingVideoViewHolder.this, getAdapterPosition(), true);
            }
        });

        mAvatarImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mVideoSourceHelper.launchUGCSource(mCard);
            }
        });
    }

    /**
     * The fade in startAnimateMaskView leaves the success view at alpha 0, so a reused holder must
     * restore alpha 1 here or a later success would show nothing.
     */
    private void resetMaskView() {
        mMaskView.resetAndShow();
        mUploadingSuccessfulView.setAlpha(1);
        mUploadingSuccessfulView.setVisibility(View.VISIBLE);
    }

    private void showFailedView() {
        mUploadingView.setVisibility(View.GONE);
        mUploadingSuccessfulView.setVisibility(View.GONE);
        mUploadingFailedView.setVisibility(View.VISIBLE);
        mMaskView.setVisibility(View.VISIBLE);
        mRotationAnimator.cancel();
    }

    private void showSuccessfulView() {
        mUploadingView.setVisibility(View.GONE);
        mUploadingSuccessfulView.setVisibility(View.VISIBLE);
        mUploadingFailedView.setVisibility(View.GONE);
        mMaskView.setVisibility(View.VISIBLE);
        mRotationAnimator.cancel();

        // The bottom bar and title may be absent from a subclass layout, hence the null checks.
        if (mBottomView != null) {
            mBottomView.setVisibility(View.VISIBLE);
            if (mTitleView != null && mCard != null) {
                mTitleView.setText(mCard.title);
            }
        }
    }

    private void showUploadingView() {
        mUploadingView.setVisibility(View.VISIBLE);
        mUploadingSuccessfulView.setVisibility(View.GONE);
        mUploadingFailedView.setVisibility(View.GONE);
        mMaskView.setVisibility(View.VISIBLE);
        mRotationAnimator.start();
    }

    /**
     * Runs the mask's own animation alongside a fade of the success view; onUploadSucceed runs
     * when the fade ends.
     */
    private void startAnimateMaskView() {
        mMaskView.startAnimation();

        mUploadingSuccessfulView.animate()
                .alpha(0)
                .setInterpolator(new AccelerateInterpolator())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        onUploadSucceed();
                    }
                });
    }

    /**
     * Cancels both animations started by startAnimateMaskView.
     */
    private void stopAnimateMaskView() {
        mMaskView.cancelAnimation();
        mUploadingSuccessfulView.animate().cancel();
    }

    /**
     * Runs on ON_DESTROY of the lifecycle owner observed from onAttach, and detaches the task
     * callback registered at bind.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void destroy() {
        if (mCard != null) {
            mCard.getUploadLittleVideoTask().removeCallback(mTag);
        }
    }

    @Override
    public ImageView getVideoImageView() {
        return mCoverImageView;
    }

    @Override
    public void onAttach() {
        // Registering makes destroy() run on ON_DESTROY; onDetach undoes the registration.
        getLifecycleOwner().getLifecycle().addObserver(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Same id as mGiveUpView: the task is cancelled, removed from UploadManager, and a
            // TaskGiveUpEvent is posted on the default EventBus.
            case 2131362518:
                mCard.getUploadLittleVideoTask().cancel();
                UploadManager.getInstance().removeTask(mCard.getUploadLittleVideoTask());
                EventBus.getDefault().post(new TaskGiveUpEvent());
                break;
            // Same id as mRetryView; only the task is restarted, and the callback registered at
            // bind updates the views as it reports.
            case 2131362521:
                mCard.getUploadLittleVideoTask().retry();
                break;
        }
    }

    @Override
    public void onDetach() {
        getLifecycleOwner().getLifecycle().removeObserver(this);
    }

    @Override
    public void onRecycled() {
        // Detaching the callback and stopping every animation keeps a recycled view from reacting
        // to the old task.
        mCard.getUploadLittleVideoTask().removeCallback(mTag);

        mRotationAnimator.cancel();

        stopAnimateMaskView();
    }

    @Override
    public void onClickTitle() {

    }

    @Override
    public UploadVideoCard getCard() {
        return mCard;
    }


    @Override
    public ImageView getPlayButton() {
        return null;
    }

    @Override
    public void onBindViewHolder(UploadVideoCard data, ActionHelperRelatedData relatedData) {
        super.onBindViewHolder(data, relatedData);

        mCard = data;

        UploadTask task = data.getUploadLittleVideoTask();

        EditVideoInfo mediaInfo = mCard.getPublishVideoInfo();

        // A fixed length-to-width ratio of 1.6 is applied to the cover view.
        mCoverImageView.setLengthWidthRatio(1.6f);
        // The cover is decoded from the media info's cover path only once per card and cached on
        // it; later binds reuse the cached drawable.
        if (mCard.getCoverImageBitmapDrawable() == null) {
            mCard.setCoverImageBitmapDrawable(new BitmapDrawable(BitmapFactory.decodeFile(mediaInfo.getCoverPath())));
        }
        mCoverImageView.setLocalImageDrawable(mCard.getCoverImageBitmapDrawable());

        // Removing by tag first keeps a rebind of the same holder from registering mCallback
        // twice.
        task.removeCallback(mTag);

        // Listeners are cleared so a reused holder keeps no handlers from an earlier succeeded
        // card; onUploadSucceed sets them again.
        mCoverImageView.setOnClickListener(null);

        mAvatarImageView.setOnClickListener(null);

        resetMaskView();

        mGiveUpView.setOnClickListener(this);
        mRetryView.setOnClickListener(this);

        // An already finished task gets no callback: the card goes straight to the final state,
        // without the fade. Otherwise mCallback reports the task's progress from here on.
        if (task.isSucceed()) {
            mCard.inflate();
            onUploadSucceed();
        } else {
            task.addCallback(mCallback);
        }

        // The avatar shows the current account's profile image.
        mAvatarImageView.setImageUrl(AccountManager2.getInstance().getAccount().profileUrl, 4, false);

        // The bottom bar and title are shown whatever the upload state is.
        if (mBottomView != null) {
            mBottomView.setVisibility(View.VISIBLE);
            if (mTitleView != null && mCard != null) {
                mTitleView.setText(mCard.title);
            }
        }
    }
}
