package unnamed;

import android.app.Activity;
import android.view.View;

import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.presenter.VideoPresenterFactory;
import com.wellatro.video.model.IVideoData;
import com.wellatro.video.presenter.IVideoPresenter;
import com.wellatro.video.view.FloatView;

import java.util.ArrayList;
import java.util.List;

/**
 * The video of a news page: a continuous player that plays the page's video card and then its
 * related (or collection) videos, an optional presenter for the post-roll image ad, and the views
 * around the player (back button, more button).
 */
public class NewsVideoPresenter {
    private final Activity mActivity;
    private final FloatView mVideoView;
    private final View mBackView;
    private final View mMoreButton;
    private final VideoLayoutListener mVideoListener;
    private final VideoPresenterFactory.VIDEO_TYPE mVideoType = VideoPresenterFactory.VIDEO_TYPE.CONTINUOUS_VIDEO;
    private final ContinuousVideoPresenter mContinuousPresenter = new ContinuousVideoPresenter();
    private final List<Card> mRelatedCards = new ArrayList<>();
    private Card mCard;
    private AdvertisementCard mImageAdCard;
    private IVideoPresenter mAdPresenter;
    /** The video to go on with, set when the current one ends; cleared when a card is set. */
    private ContentCard mNextVideoCard;

    private NewsVideoPresenter(Builder builder) {
        mActivity = builder.activity;
        mVideoView = builder.videoView;
        mBackView = builder.backView;
        mMoreButton = builder.moreButton;
        mVideoListener = builder.videoListener;
        mCard = builder.card;
    }

    /** The back button leaves the page. */
    public void bindViews() {
        if (mBackView != null && mActivity != null) {
            mBackView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mActivity.onBackPressed();
                }
            });
        }
    }

    public void registerListeners() {
        if (mVideoListener != null) {
            mContinuousPresenter.addVideoPlayerListener(mVideoListener);
            mContinuousPresenter.setVideoFullScreenListener(mVideoListener);
        }
        mContinuousPresenter.addVideoPlayerListener(new VideoLayoutListener() {
            @Override
            public void onVideoComplete(IVideoData videoData) {
                mNextVideoCard = findNextVideoCard();
            }
        });
    }

    private ContentCard findNextVideoCard() {
        int index = mRelatedCards.indexOf(mCard);
        for (int i = index + 1; i < mRelatedCards.size(); i++) {
            Card card = mRelatedCards.get(i);
            if (card instanceof ContentCard && card != mCard) {
                return (ContentCard) card;
            }
        }
        return null;
    }

    /** Whether the page may move on to the next video by itself. */
    public boolean isAutoSwitchEnabled() {
        return mContinuousPresenter.canContinuous();
    }

    /** The video to switch to after the current one ended, or null. */
    public ContentCard getNextVideoCard() {
        return mNextVideoCard;
    }

    /** Lets the player go on to the next video again, as at the start of a page. */
    public void prepare() {
        mContinuousPresenter.setCanContinuous(true);
    }

    public FloatView getVideoView() {
        return mVideoView;
    }

    public VideoPresenterFactory.VIDEO_TYPE getVideoType() {
        return mVideoType;
    }

    public IVideoPresenter getVideoPresenter() {
        return mContinuousPresenter;
    }

    public ContinuousVideoPresenter getContinuousPresenter() {
        return mContinuousPresenter;
    }

    /** Null until an image ad card is set. */
    public IVideoPresenter getAdPresenter() {
        return mAdPresenter;
    }

    public void setImageAdCard(AdvertisementCard imageAdCard) {
        mImageAdCard = imageAdCard;
        if (imageAdCard != null && mAdPresenter == null) {
            mAdPresenter = new NormalVideoPresenter();
        }
    }

    public AdvertisementCard getImageAdCard() {
        return mImageAdCard;
    }

    public boolean isStickV2() {
        return mVideoType == VideoPresenterFactory.VIDEO_TYPE.CONTINUOUS_VIDEO_V2;
    }

    /** The videos played after the page's own one. */
    public void setVideoList(List<Card> cards) {
        mRelatedCards.clear();
        if (cards != null) {
            mRelatedCards.addAll(cards);
        }
    }

    public List<Card> getRelatedCards() {
        return mRelatedCards;
    }

    public void setCard(Card card) {
        mCard = card;
        mNextVideoCard = null;
    }

    public void updateFavoriteStatus(boolean isLike) {
        if (mCard != null) {
            mCard.isLike = isLike;
        }
        if (mMoreButton != null) {
            mMoreButton.setSelected(isLike);
        }
    }

    public static class Builder {
        private Activity activity;
        private FloatView videoView;
        private View backView;
        private View moreButton;
        private Card card;
        private VideoLayoutListener videoListener;

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setVideoView(FloatView videoView) {
            this.videoView = videoView;
            return this;
        }

        public Builder setBackView(View backView) {
            this.backView = backView;
            return this;
        }

        public Builder setMoreButton(View moreButton) {
            this.moreButton = moreButton;
            return this;
        }

        public Builder setCard(Card card) {
            this.card = card;
            return this;
        }

        public Builder setVideoListener(VideoLayoutListener videoListener) {
            this.videoListener = videoListener;
            return this;
        }

        public NewsVideoPresenter build() {
            return new NewsVideoPresenter(this);
        }
    }
}
