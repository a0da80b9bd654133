/*
 * Full-screen VR video page reached through the "/m/vr" route. It reads a card from the "card"
 * intent extra, shows its thumbnail and starts VR playback through the shared VideoManager. The
 * manager is tied to the activity lifecycle (create, resume, pause, destroy) and to a VR presenter
 * whose info toggles hide or show an ad-detail link. For advertisement cards with a click URL,
 * tapping that link opens the ad target and closes the page. Cards that are neither advertisement
 * nor live-video cards get a thumbnail but no playback.
 */
package com.wellatro.news.ui.content.video;

import com.wellatro.news.R;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.ad.data.SplashScreenConfig;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.presenter.VideoPresenterFactory;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.video.VideoManager;
import com.wellatro.video.model.IVideoData;
import com.wellatro.video.presenter.IVideoPresenter;
import com.wellatro.video.view.FloatView;

import unnamed.AdClickRouter;
import unnamed.DensityUtils;
import unnamed.FragmentVisibilityHelper;
import unnamed.StatusBarUtil;
import unnamed.VideoDataBuilder;
import unnamed.VideoDataConverter;
import unnamed.VideoPageListenerFactory;

@Route(path = "/m/vr")
public class VrVideoActivity extends HipuBaseAppCompatActivity implements View.OnClickListener {

    private FloatView mVrVideoView;
    /**
     * Card read from the "card" extra in initIntent. It is null when the extra is absent, and then
     * nothing plays and no ad link appears.
     */
    private Card mCard;
    private YdNetworkImageView mThumbnail;
    private ImageView mPlay;
    private VideoManager mVideoManager;
    private TextView mAdDetail;

    /**
     * Builds the launch intent. A null config leaves out the extra, so the page opens with no
     * card.
     */
    public static Intent generateIntent(Context context, SplashScreenConfig config) {
        Intent i = new Intent(context, VrVideoActivity.class);
        if (config != null) {
            i.putExtra("card", config);
        }
        return i;
    }

    @Override
    public boolean implementTranslucentBarBaseOnBaseActivity() {
        return false;
    }

    /**
     * Thumbnail source. For splash-screen cards a non-empty local file path wins over the remote
     * image URL, so a stored file is shown first. Other cards use their image field, and no card
     * gives null.
     */
    private String getImageUrl() {
        if (mCard == null) {
            return null;
        }
        if (mCard instanceof SplashScreenConfig) {
            return !TextUtils.isEmpty(((AdvertisementCard) mCard).getLocalImageFilePath())
                    ? ((AdvertisementCard) mCard).getLocalImageFilePath() :
                    ((AdvertisementCard) mCard).getImageUrl();
        } else {
            return mCard.image;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            finish();
        }
        setContentView(R.layout.activity_vr_video);
        mVrVideoView = (FloatView) findViewById(R.id.floatViewVrVideo);
        mThumbnail = (YdNetworkImageView) findViewById(R.id.ivVrVideo);
        mPlay = (ImageView) findViewById(R.id.play_iv);
        mPlay.setOnClickListener(this);
        StatusBarUtil.setTranslucent(this, false);
        // Order matters: the card must be read before initUI picks the thumbnail and before
        // initVideo decides whether to play.
        initIntent();
        initUI();
        initVideo();
    }

    private void initIntent() {
        if (getIntent() != null) {
            mCard = (Card) getIntent().getSerializableExtra("card");
        }
    }

    private void initUI() {
        mThumbnail.setImageUrl(getImageUrl(), 1, true);
        mAdDetail = (TextView) findViewById(R.id.ad_detail_text);
    }

    private void initVideo() {
        mVideoManager = VideoManager.getInstance();
        // Builds the VR presenter with listeners tied to this page's id, and hands the holder to
        // the manager together with the float view.
        VideoPresenterFactory.VideoPresenterHolder holder = VideoPresenterFactory.createWithListeners(VideoPresenterFactory.VIDEO_TYPE.VR_VIDEO
                , VideoPageListenerFactory.create(getPageEnumId(), 0)
                , FragmentVisibilityHelper.create());
        mVideoManager.onActivityCreate(this, mVrVideoView, holder);
        // When the presenter toggles its info overlay the ad link is hidden. It is shown again
        // when the info reappears.
        holder.presenter.setToggleInfoListener(new IVideoPresenter.ToggleInfoListener() {
            @Override
            public void onToggle() {
                hideAdDetail();
            }

            @Override
            public void onShow() {
                showAdDetail();
            }
        });
        // Playback starts right away when a card arrived. The ad link appears only for
        // advertisement cards with a click URL.
        if (mCard != null) {
            playVideo(mCard);
            showAdDetail();
        }
    }

    private void hideAdDetail() {
        mAdDetail.setVisibility(View.GONE);
    }

    private void showAdDetail() {
        // Shows the link only for advertisement cards whose click URL is non-empty. Other cards
        // leave the link untouched.
        if (mCard instanceof AdvertisementCard) {
            mAdDetail.setVisibility(TextUtils.isEmpty(((AdvertisementCard) mCard).getClickUrl()) ? View.GONE : View.VISIBLE);
            mAdDetail.setOnClickListener(VrVideoActivity.this);
        }
    }

    /**
     * Advertisement cards go through the builder and live-video cards through the converter, both
     * as full VR video. Any other type gives null, so nothing plays. Playback uses the full screen
     * width and height.
     */
    private void playVideo(Card card) {
        IVideoData videoData = null;
        if (card instanceof AdvertisementCard) {
            videoData = VideoDataBuilder.build(card, IVideoData.VideoType.VR_FULL, false);
        } else if (card instanceof VideoLiveCard) {
            videoData = VideoDataConverter.convert(card, IVideoData.VideoType.VR_FULL);
        }
        if (videoData != null) {
            mVideoManager.playVideo(this, mThumbnail, mPlay, DensityUtils.getScreenWidth(), DensityUtils.getScreenHeight(), videoData);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mVideoManager.onActivityResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        mVideoManager.onActivityPause(this);
        // When the activity is finishing, the manager gets the destroy callback already at pause
        // time rather than only in onDestroy.
        if (isFinishing()) {
            mVideoManager.onActivityDestroy(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mVideoManager.onActivityDestroy(this);
    }

    @Override
    public void onClick(View v) {
        // The play button starts the same card again. The ad link opens the ad target and then
        // closes this page.
        if (v.getId() == R.id.play_iv) {
            playVideo(mCard);
        } else if (v.getId() == R.id.ad_detail_text && mCard instanceof AdvertisementCard) {
            AdClickRouter.from((AdvertisementCard) mCard).open(this);
            finish();
        }
    }

}
