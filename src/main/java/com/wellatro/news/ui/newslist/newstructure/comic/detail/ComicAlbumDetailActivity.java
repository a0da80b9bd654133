/*
 * Hosts the detail page of one comic album: it reads the album and launch options from the Intent,
 * builds a Dagger component that injects ComicDetailPagePresenter, and shows a loading fragment
 * until the presenter calls back. The presenter reports results through setComicDetail,
 * onErrorOrEmpty, setFavoriteBtn and the reading-history methods. These swap the content fragment,
 * fill the collapsing header and update the bottom favorite and continue-reading bar. The app bar
 * collapse ratio drives the header alpha, the title, the back icon tint and the status bar text
 * color. Resumed time is summed in mReadTime, and LaunchBuilder packs the Intent extras that
 * parseData later reads.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.detail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.wellatro.customwidgets.imagetextview.TextWithImageView;
import com.wellatro.news.data.comic.ComicAlbum;
import com.wellatro.news.ui.BaseFragment;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.common.CommonEmptyFragment;
import com.wellatro.news.ui.common.CommonRefreshListLoadingFragment;
import com.wellatro.news.ui.newslist.newstructure.comic.common.ComicUtils;
import com.wellatro.news.ui.newslist.newstructure.comic.common.ComicViewPagerFragment;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.inject.ComicDetailPageComponent;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.inject.ComicDetailPageModule;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.presentation.ComicDetailHeaderFragment;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.presentation.ComicReadingHistoryPresenter;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.newslist.newstructure.common.inject.RefreshComponentManager;
import com.wellatro.nightmode.widget.YdFrameLayout;
import com.wellatro.nightmode.widget.YdImageView;
import com.wellatro.nightmode.widget.YdTextView;

import javax.inject.Inject;

import unnamed.AppBarRatioListener;
import unnamed.CommentHelper;
import unnamed.Logger2;
import unnamed.PageEnumProvider;
import unnamed.PageStatManager;
import unnamed.ResourceUtils;
import unnamed.StatusBarUtil;
import unnamed.ThemeManager;

public class ComicAlbumDetailActivity extends HipuBaseAppCompatActivity
        implements View.OnClickListener, CommentHelper.Callback, ComicReadingHistoryPresenter.IView {
    //浮层
    private ConstraintLayout bottomLayout;

    /**
     * Null until setComicDetail runs; after that it is the ComicViewPagerFragment that
     * getSubFragmentPageId inspects.
     */
    private BaseFragment contentFragment;

    private YdImageView btnBack;

    /**
     * Stays null until the album detail arrives, and the app bar listener checks it before
     * changing the collapsed-state styling.
     */
    private BaseFragment headerFragment;

    private YdFrameLayout headerLayout;

    private Toolbar toolbar;

    private YdTextView title;

    private ComicAlbum comicAlbum;

    private TextWithImageView comicFavorite;

    private TextWithImageView comicHistory;

    private AppBarLayout appBarLayout;

    private View favoriteLayout;

    private View favoriteProgressBar;

    /**
     * Returned by useBlackStatusBarTextColorInDayMode; the app bar listener flips it as the header
     * collapses or expands.
     */
    private boolean useBlackStatusBarTextColor = false;

    private CommonEmptyFragment emptyFragment;

    private CommonRefreshListLoadingFragment loadingFragment;

    /**
     * Filled from the "comic_detail_set_default" extra and passed to
     * ComicViewPagerFragment.createDetailPage as its second argument.
     */
    private boolean isDetailPageSetDefaultToCatalog;

    /**
     * Read from the "title" extra so the toolbar title can show before the detail is fetched;
     * setComicDetail later overwrites it with album.title.
     */
    private String albumTitle;

    private ComicDetailPageComponent comicDetailPageComponent;

    /**
     * Public and non-private so ComicAlbumDetailActivity_MembersInjector can assign it directly;
     * it is null until initComicDetailPageComponent calls inject.
     */
    @Inject
    public ComicDetailPagePresenter pagePresenter;

    public ComicDetailPageComponent getComicDetailPageComponent() {
        return comicDetailPageComponent;
    }

    public ComicDetailPagePresenter getPagePresenter() {
        return pagePresenter;
    }

    /**
     * Wall-clock time of the last onResume; onPause adds now minus this value to mReadTime.
     */
    private long mReadStart;
    private long mReadTime;//阅读时间(ms)

    /**
     * Yields the page id of the tab currently shown in the view pager, or 0 when the content is
     * still the loading or empty fragment or the tab does not implement PageEnumProvider.
     */
    private int getSubFragmentPageId() {
        if (contentFragment instanceof ComicViewPagerFragment) {
            ComicViewPagerFragment fragment = (ComicViewPagerFragment) contentFragment;
            // getCurrentFragment is called twice, once for the type check and once for the cast.
            if (fragment.getCurrentFragment() instanceof PageEnumProvider)
                return ((PageEnumProvider) fragment.getCurrentFragment()).getPageEnumId();
        }
        return 0;
    }

    /**
     * Must run before initToolbarWidgets, which reads headerLayout's layout params.
     */
    private void initAppBarWidgets() {
        headerLayout = (YdFrameLayout) findViewById(R.id.headerLayout);
        appBarLayout = (AppBarLayout) findViewById(R.id.app_bar_layout);
        appBarLayout.addOnOffsetChangedListener(new AppBarRatioListener() {
            @Override
            public void onRatioChanged(float f) {

                // Header alpha follows the ratio directly, so at 0.5 the header is half
                // transparent.
                if (headerFragment != null && headerFragment.getView() != null) {
                    headerFragment.getView().setAlpha(f);
                }

                // Only an exact ratio of 0 with a header present selects the dark styling; any
                // other value, or no header yet, keeps the white back icon and hides the title.
                if (f == 0 && headerFragment != null) {
                    title.setVisibility(View.VISIBLE);
                    // The flag is set first, so useBlackStatusBarTextColorInDayMode already
                    // returns the new value when setStatusBarTextColor runs.
                    useBlackStatusBarTextColor = true;
                    setStatusBarTextColor(ThemeManager.getInstance().isNightMode());
                    btnBack.setColorFilter(ResourceUtils.getColor(ThemeManager.getInstance().isNightMode() ? R.color.white : R.color.black_color_333333));
                } else {
                    title.setVisibility(View.INVISIBLE);
                    useBlackStatusBarTextColor = false;
                    setStatusBarTextColor(ThemeManager.getInstance().isNightMode());
                    btnBack.setColorFilter(getResources().getColor(R.color.white_ffffff));
                }
            }
        });
    }

    private void initBottomWidgets() {
        bottomLayout = (ConstraintLayout) findViewById(R.id.bottom_continue_to_read);
        comicFavorite = (TextWithImageView) findViewById(R.id.text_comic_favorite);
        comicFavorite.setOnClickListener(this);
        comicFavorite.getTextView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        favoriteLayout = findViewById(R.id.comicFavoriteLayout);
        favoriteProgressBar = findViewById(R.id.comicFavoriteProgressBar);
        comicHistory = (TextWithImageView) findViewById(R.id.text_comic_reading_history);
        comicHistory.setOnClickListener(this);
        comicHistory.getTextView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        setFavoriteAndContinueToReadBtnEnable(false);//默认隐藏
    }

    private void initComicDetailPageComponent(ComicDetailPageModule module) {
        comicDetailPageComponent = RefreshComponentManager.getInstance().plusComicDetailPageComponent(module);
        // Injection fills pagePresenter, so it must come before the next two lines, which would
        // otherwise dereference null.
        comicDetailPageComponent.inject(this);
        // Registering the presenter as a lifecycle observer lets it receive this activity's
        // lifecycle events.
        getLifecycle().addObserver(pagePresenter);
        pagePresenter.setView(this);
    }

    private void initComicHeaderFragment(ComicAlbum album) {
        headerFragment = ComicDetailHeaderFragment.newInstance(album);
        // The header is added, not replaced, into the app bar container; commitAllowingStateLoss
        // lets the commit go through even if state has already been saved.
        getSupportFragmentManager().beginTransaction().add(R.id.appbar_content_layout, headerFragment).commitAllowingStateLoss();
    }

    private void initEmptyContentFragment() {
        loadingFragment = CommonRefreshListLoadingFragment.newInstance();

        emptyFragment = CommonEmptyFragment.newInstance();
        // Retry first swaps in the loading fragment and then asks the presenter to fetch again, so
        // the user sees progress while the request runs.
        emptyFragment.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLoading();
                pagePresenter.fetchComicDetail();

            }
        });
        // Only the loading fragment is attached now; the empty fragment is shown later through
        // setContentFragment.
        getSupportFragmentManager().beginTransaction().add(R.id.content_layout, loadingFragment).commitAllowingStateLoss();
    }

    private void initToolbarWidgets() {
        btnBack = (YdImageView) findViewById(R.id.btn_back);
        btnBack.setOnClickListener(this);
        btnBack.setColorFilter(getResources().getColor(R.color.white_ffffff));
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        title = (YdTextView) findViewById(R.id.title);
        // An empty or missing extra leaves the title untouched until setComicDetail supplies
        // album.title.
        if (!TextUtils.isEmpty(albumTitle)) {
            title.setText(albumTitle);
        }

        // The toolbar grows by the status bar height and the header shifts down by the same
        // amount; for example a status bar height of 24 turns a toolbar height of 56 into 80.
        if (StatusBarUtil.needsStatusBarPadding()) {
            int statusBarHeight = StatusBarUtil.getStatusBarHeight();
            CollapsingToolbarLayout.LayoutParams toolbarParams = (CollapsingToolbarLayout.LayoutParams) toolbar.getLayoutParams();
            toolbarParams.height += statusBarHeight;
            toolbar.setLayoutParams(toolbarParams);

            CollapsingToolbarLayout.LayoutParams headerParams = (CollapsingToolbarLayout.LayoutParams) headerLayout.getLayoutParams();
            headerParams.topMargin += statusBarHeight;
            headerLayout.setLayoutParams(headerParams);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.text_comic_favorite:
                // Taps before any album is known do nothing.
                if (comicAlbum != null) {
                    // The layout is disabled and the label swapped for a progress bar so repeated
                    // taps cannot send several requests; setFavoriteBtn restores all three.
                    favoriteLayout.setEnabled(false);
                    comicFavorite.setVisibility(View.GONE);
                    favoriteProgressBar.setVisibility(View.VISIBLE);
                    // The current isLike decides the request: a liked album is unliked and an
                    // unliked one is liked.
                    if (comicAlbum.isLike) {
                        pagePresenter.dislikeComic();
                    } else {
                        pagePresenter.likeComic();
                    }
                }
                break;
            case R.id.text_comic_reading_history:
                // The current tab's page id goes to the presenter along with the read request.
                pagePresenter.read(getSubFragmentPageId());
                break;
            default:
                break;

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // parseData also stores the Intent's album in comicAlbum, which setComicDetail later
        // copies tracking fields from.
        ComicDetailPageModule module = parseData(getIntent());
        initComicDetailPageComponent(module);
        // Set before setContentView, ahead of any layout work.
        allowSetStatusBar = false;
        setContentView(R.layout.activity_comic_album_detail);
        initBottomWidgets();
        initAppBarWidgets();
        initToolbarWidgets();
        initEmptyContentFragment();
        ComicUtils.umengReport(this, "pageComicDetail");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy, by which time onPause has already added the last resumed
        // span to mReadTime.
        reportReadDocEvent();
    }

    /**
     * Both outcomes use the same empty fragment, which shows either its error state or its empty
     * state.
     */
    public void onErrorOrEmpty(boolean isError) {
        setContentFragment(emptyFragment);
        if (isError) {
            emptyFragment.showError();
        } else {
            emptyFragment.showEmpty();
        }

    }

    public void onLoading() {
        setContentFragment(loadingFragment);
    }

    public void setComicDetail(ComicAlbum album) {
        // Tracking fields from the album that came in the launch Intent are carried onto the
        // freshly fetched album, so they survive the object being replaced.
        if (comicAlbum != null) {
            album.groupFromId = comicAlbum.groupFromId;
            album.groupId = comicAlbum.groupId;
            album.channelFromId = comicAlbum.channelFromId;
            album.channelId = comicAlbum.channelId;
            album.impId = comicAlbum.impId;
            album.pageId = comicAlbum.pageId;
        }
        title.setText(album.title);
        // Must be assigned before setFavoriteBtn, which writes isLike back into comicAlbum.
        comicAlbum = album;
        setFavoriteBtn(album.isLike);
        initComicHeaderFragment(album);
        setCommentAndCatalogFragment(album);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(0, R.anim.feed_small_video_exit_anim);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Accumulates each resumed span; resuming at 1000 and pausing at 4000 adds 3000 ms.
        mReadTime += System.currentTimeMillis() - mReadStart;
    }

    @Override
    public void onResume() {
        super.onResume();
        mReadStart = System.currentTimeMillis();
        PageStatManager.getInstance().onPageEnter(8);
    }

    private void setCommentAndCatalogFragment(ComicAlbum album) {
        // Replaces whatever occupies content_layout, whether the loading or the empty fragment.
        contentFragment = ComicViewPagerFragment.createDetailPage(album, isDetailPageSetDefaultToCatalog);
        setContentFragment(contentFragment);
    }

    private void setContentFragment(BaseFragment fragment) {
        // replace removes any fragment already in content_layout, so only one of loading, empty or
        // detail content is shown at a time.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_layout, fragment).commitAllowingStateLoss();
    }

    public void setFavoriteAndContinueToReadBtnEnable(boolean enable) {
        if (enable) {
            bottomLayout.setVisibility(View.VISIBLE);
        } else {
            bottomLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Picks icon, label and color from the favorite state and night mode, then ends the
     * in-progress state started by the favorite click.
     */
    public void setFavoriteBtn(boolean isFavorite) {
        if (isFavorite) {
            comicFavorite.setImageResource(ThemeManager.getInstance().isNightMode() ? R.drawable.icon_favorite_solid_nightmode : R.drawable.icon_favorite_solid);
            comicFavorite.setText(R.string.favorited_comic);
            comicFavorite.setTextColor(ThemeManager.getInstance().isNightMode() ? ResourceUtils.getColor(R.color.night_background_ffb61a1a) : ResourceUtils.getColor(R.color.color_ffe53f47));
        } else {
            comicFavorite.setImageResource(ThemeManager.getInstance().isNightMode() ? R.drawable.icon_favorite_nightmode : R.drawable.icon_favorite);
            comicFavorite.setText(R.string.favorite_this_comic);
            comicFavorite.setTextColor(ThemeManager.getInstance().isNightMode() ? ResourceUtils.getColor(R.color.red60) : ResourceUtils.getColor(R.color.red55));
        }
        comicFavorite.setVisibility(View.VISIBLE);
        favoriteProgressBar.setVisibility(View.GONE);
        favoriteLayout.setEnabled(true);
        // Keeps the album's isLike in step with the button so the next tap sends the opposite
        // request; comicAlbum must be non-null here.
        comicAlbum.isLike = isFavorite;
    }

    public void setReadingHistory(boolean isReadFirst, int chapterSequenceNo) {
        // When isReadFirst is true the chapter number is formatted into the continue-to-read
        // label, for example chapter 3; otherwise the start-reading label is shown.
        if (isReadFirst) {
            comicHistory.setText(String.format(ResourceUtils.getString(R.string.comic_continue_to_read_with_chapter), chapterSequenceNo));
        } else {
            comicHistory.setText(R.string.comic_start_to_read);
        }
    }

    public void setReadingHistoryRemoved() {
        boolean isNightMode = ThemeManager.getInstance().isNightMode();
        comicHistory.setImageResource(isNightMode ? R.drawable.bg_blue_night_round : R.drawable.icon_arrow_right_blue_dark);
        comicHistory.setText(ResourceUtils.getString(R.string.comic_reading_history_removed));
        comicHistory.setBackgroundColor(ResourceUtils.getColor(isNightMode ? R.color.night_background_e5e5e5 : R.color.color_fff8f8f8));
        comicHistory.setTextColor(ResourceUtils.getColor(isNightMode ? R.color.night_background_e08c8c8c : R.color.color_ff8c8c8c));
        // Clearing the listener makes the button ignore taps; nothing in this class sets it again.
        comicHistory.setOnClickListener(null);
    }

    @Override
    public void updateCurrentReadingHistory(boolean isReadFirst, int chapterSequenceNo) {
        setReadingHistory(isReadFirst, chapterSequenceNo);
    }

    @Override
    public boolean useBlackStatusBarTextColorInDayMode() {
        return useBlackStatusBarTextColor;
    }

    @Override
    public int getPageEnumId() {
        return 5027;
    }

    /**
     * 评论相关接口
     **/
    @Override
    public void onSendFinish(Intent intent) {
    }

    /**
     * Supplies this activity as the Context the comment helper and the presenter view need.
     */
    @Override
    public Context context() {
        return this;
    }

    /**
     * 保存各种参数初始化PresentModule
     */
    private ComicDetailPageModule parseData(Intent intent) {
        // Also sets the comicAlbum field as a side effect, before any fetch happens.
        comicAlbum = (ComicAlbum) intent.getSerializableExtra("comic_album");
        int sourceType = intent.getIntExtra("source_type", 0);
        // -1 is the default for a missing extra and matches LaunchBuilder's default forceOrderNum.
        int chapterOrderNum = intent.getIntExtra("comic_force_chapter_order_num", -1);
        try {
            // If the extra held no album, comicAlbum.docid throws NullPointerException and control
            // goes to the catch below.
            RefreshData refreshData = RefreshData.fromComicDetail(comicAlbum.docid, sourceType, chapterOrderNum);
            isDetailPageSetDefaultToCatalog = intent.getBooleanExtra("comic_detail_set_default", false);
            albumTitle = intent.getStringExtra("title");
            return new ComicDetailPageModule(refreshData, this);
        } catch (Exception e) {
            Logger2.logException(e);
            return null;
        }
    }

    @Override
    public boolean setNeedAddStatusBarHeightOnBaseActivity() {
        return false;
    }

    @Override
    public boolean implementTranslucentBarBaseOnBaseActivity() {
        return false;
    }

    @Override
    public boolean needStatusBarCoverWhenCannotChangeStatusBarTextColor() {
        return false;
    }

    private void reportReadDocEvent() {
        // Source type 1 is what LaunchBuilder writes when isFromFeed is true.
        if (mSourceType == 1) {
            long currentTime = System.currentTimeMillis();
            mReadTime += currentTime - mReadStart;
            mReadStart = currentTime;
            mReadTime = 0;
        }
    }

    /**
     * Fluent builder: setters return this, and launch optionally reports the card click and then
     * starts the activity with the extras parseData reads.
     */
    public static final class LaunchBuilder {
        private boolean isFromFeed;//是否是漫画feed流
        private boolean report;
        private ComicAlbum album;
        private Context context;
        private int pos;
        private int posX;
        private boolean isDetailPageSetDefaultToComment = false;
        private int forceOrderNum = -1;//只读单章。否则整个漫画的。

        public LaunchBuilder(Context context) {
            this.context = context;
            // posX defaults to -1 and is passed unchanged to reportCardClick unless posX() is
            // called.
            posX = -1;
        }

        public LaunchBuilder album(ComicAlbum album) {
            this.album = album;
            return this;
        }

        public LaunchBuilder forceOrderNum(int orderNum) {
            this.forceOrderNum = orderNum;
            return this;
        }

        public LaunchBuilder isDetailPageSetDefaultToComment(boolean isDetailPageSetDefaultToComment) {
            this.isDetailPageSetDefaultToComment = isDetailPageSetDefaultToComment;
            return this;
        }

        public LaunchBuilder isFromFeed(boolean isFromFeed) {
            this.isFromFeed = isFromFeed;
            return this;
        }

        public void launch() {
            // The click is reported only when report(true) was set, and it happens before the
            // activity starts.
            if (report) {
                PageStatManager.getInstance().reportCardClick(4, 8, album, pos, posX);
            }
            Intent intent = new Intent(context, ComicAlbumDetailActivity.class);
            intent.putExtra("comic_album", album);
            intent.putExtra("comic_detail_set_default", isDetailPageSetDefaultToComment);
            intent.putExtra("comic_force_chapter_order_num", forceOrderNum);
            // The boolean is encoded as 1 or 0, and parseData reads it back with a default of 0.
            intent.putExtra("source_type", isFromFeed ? 1 : 0);
            context.startActivity(intent);
        }

        public LaunchBuilder pos(int pos) {
            this.pos = pos;
            return this;
        }

        public LaunchBuilder posX(int posX) {
            this.posX = posX;
            return this;
        }

        public LaunchBuilder report(boolean report) {
            this.report = report;
            return this;
        }
    }
}
