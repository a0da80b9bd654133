/*
 * Shared base for video cards that show a cover image, a title, a duration badge and a play
 * button, and that either play in place or open a detail page. Construction stores the context,
 * asks the subclass to inflate its layout, binds the common views and then lets the subclass find
 * its own. setItemData stores the list item and the host, then refreshView fills the common fields
 * before the subclass's bindData. Clicks on the cover, the play button or the title go through one
 * switch that decides between in-list playback and opening the article.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;

import unnamed.ArticleActions;
import unnamed.ColumnItem;
import unnamed.ExperimentConfig;
import unnamed.ListItem;
import unnamed.NetworkUtils;
import unnamed.NewsItem;
import unnamed.NewsListHost;
import unnamed.VideoPlayerManager;
import unnamed.ToastUtil;

public abstract class VideoLiveBaseCardView extends LinearLayout implements
        View.OnClickListener {

    protected Context context;
    protected ListItem itemWrapper;
    /**
     * Taken from itemWrapper.data, which must be a ColumnItem.
     */
    protected ColumnItem newsData = null;
    protected NewsListHost listHandler = null;
    protected int position = 0;  //当前条目在Adapter中的位置
    protected int index = 0;  //当前条目在请求回来的数据数组中的位置
    protected String channelId = null;
    protected String cardType = "videolive";
    protected boolean isFirst = false; // 是否第一张卡片
    protected boolean isSelected = false; // 被选中
    protected boolean isLoaded = false;

    protected TextView titleView;
    protected YdNetworkImageView largeImage;
    protected ImageView playButton;
    protected TextView durationView;
    protected ProgressBar loadProgress;
    protected View titleBackground;
    protected View middleDivider;

    public int cardHeight = 49;

    public VideoLiveBaseCardView(Context context) {
        super(context);
        init(context);
    }

    public VideoLiveBaseCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @TargetApi(11)
    public VideoLiveBaseCardView(Context context, AttributeSet attrs,
                                 int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * The order matters: context must be set before inflateLayout because subclasses inflate with
     * it, and initViews must run after inflation so that findViewById finds the children. All of
     * this runs inside the superclass constructor, so a subclass field assigned in findViews must
     * not have an initializer, or that initializer would overwrite it after super() returns.
     */
    private void init(Context context) {
        this.context = context;
        inflateLayout();
        setupViews();
    }

    public void setItemData(NewsListHost listHandler, ListItem item,
                            int position, boolean first, int index) {
        this.listHandler = listHandler;
        this.position = position;
        this.isFirst = first;
        itemWrapper = item;
        // Throws if item.data is not a ColumnItem; channelId comes from the item's channel field.
        newsData = (ColumnItem) itemWrapper.data;
        channelId = newsData.channel;
        this.index = index;
        refreshView();
    }

    /**
     * Common fields are filled before bindData, so a subclass can override what bindInfo set.
     */
    protected void refreshView() {
        bindInfo();
        bindData();
    }

    protected abstract void bindData();

    private void bindInfo() {
        //加载封面图
        if (!TextUtils.isEmpty(newsData.imageUrl)) {
            largeImage.setVisibility(View.VISIBLE);
            largeImage.setImageUrl(newsData.imageUrl, 7, false);
        } else {
            largeImage.setImageUrl(null, 7, false);
        }

        //加载标题
        titleView.setTextSize(HipuApplication.getInstance().getTextSize());
        if (!TextUtils.isEmpty(newsData.title)) {
            titleView.setText(newsData.title);
        } else {
            titleView.setText("");
        }

        //加载视频时长
        int duration = newsData.duration;
        durationView.setVisibility(View.GONE);
        if (duration <= 0) {
            durationView.setVisibility(View.GONE);
        } else {


            int seconds = duration % 60;
            int minutes = duration / 60;
            //如果小于60分钟，显示为mm:ss格式
            if (minutes < 60) {
                durationView.setText(String.format("%02d:%02d", minutes,
                        seconds));
            } else {
                int hours = minutes / 60;
                minutes = minutes % 60;
                durationView.setText(String.format("%02d:%02d:%02d", hours,
                        minutes, seconds));
            }


            if (!TextUtils.isEmpty(durationView.getText())) {
                durationView.setVisibility(View.VISIBLE);
                durationView.setBackgroundResource(R.drawable.pic_number_bg);
            } else {
                durationView.setVisibility(View.GONE);
            }
        }

    }

    protected abstract void inflateLayout();

    /**
     * initViews binds the common children first, so a subclass's findViews can already use them,
     * for example to hide the title.
     */
    protected void setupViews() {
        initViews();
        findViews();
    }

    protected abstract void findViews();

    private void initViews() {
        middleDivider = findViewById(R.id.middleDivider);
        titleView = (TextView) findViewById(R.id.video_title);
        titleView.setOnClickListener(this);

        largeImage = (YdNetworkImageView) findViewById(R.id.large_image);
        largeImage.setOnClickListener(this);

        playButton = (ImageView) findViewById(R.id.video_play_button);
        durationView = (TextView) findViewById(R.id.video_duration);
        loadProgress = (ProgressBar) findViewById(R.id.video_load_progress);
        playButton.setOnClickListener(this);

        loadProgress.setVisibility(View.GONE);

        titleBackground = findViewById(R.id.title_background);
        // The gradient height depends on the cover's measured height, which is known only after
        // layout.
        ViewTreeObserver vto = titleBackground.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // 更新 titleBackground 的透明梯度覆盖面积
                ViewGroup.LayoutParams params = titleBackground.getLayoutParams();
                // For example, a cover 400 pixels tall gives a gradient 140 pixels tall.
                params.height = (int) (largeImage.getHeight() * 0.35);    //约占封面图1／3的面积，带透明梯度
                titleBackground.setLayoutParams(params);

                // The listener removes itself after the first layout, so the height is set once;
                // the two calls are the same removal under the API 16 name and under the older
                // name.
                if (Build.VERSION.SDK_INT >= 16) {
                    titleBackground.getViewTreeObserver()
                            .removeOnGlobalLayoutListener(this);
                } else {
                    titleBackground.getViewTreeObserver()
                            .removeGlobalOnLayoutListener(this);
                }
            }
        });

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.large_image:
                //避免重复点击
                if (newsData != null && newsData.videoUrl != null
                        && !VideoPlayerManager.getInstance().isPlaying(newsData.videoUrl)) {
                    handleClick();
                }
                break;
            case R.id.video_play_button:
                handleClick();
                break;
            case R.id.video_title:
                openDetail();
                break;
            default:
                break;
        }

    }

    /**
     * Decision order: with no network a toast is shown and nothing else happens; otherwise an item
     * flagged to open its detail on play opens it, card style 21 always plays in place, and for
     * all other items the experiment setting chooses between playing in place and opening the
     * detail page.
     */
    private void handleClick() {
        //点击播放首先检查网络是否连接
        if (!NetworkUtils.isNetworkConnected()) {
            //无网络提示连接网络
            ToastUtil.showToast(
                    getResources().getString(R.string.network_disconnected),
                    false);
            return;
        }

        if (newsData != null && newsData.openDetailOnPlay) {
            openDetail();
        } else if (newsData != null && newsData.cardStyle == 21) {
            playVideo();
        }
        // 其余情况由实验配置决定就地播放还是进入详情页
        else if (ExperimentConfig.getInstance().isPlayVideoLocation()) {
            playVideo();
        } else {
            openDetail();
        }
    }

    private void playVideo() {
        // The item is marked as played before the player starts.
        newsData.markPlayed();
        VideoPlayerManager.getInstance().play(getContext(), largeImage, playButton,
                loadProgress, newsData, false);
    }

    protected void openDetail() {
        // Any playback is paused before the detail page opens.
        VideoPlayerManager.getInstance().pausePlayback();
        openItem(NewsItem.PageType.Video, false);
    }

    protected void openItem(NewsItem.PageType pageType, boolean scrollToComments) {
        ArticleActions.openArticle(getContext(), newsData, pageType, listHandler, scrollToComments);
    }

}
