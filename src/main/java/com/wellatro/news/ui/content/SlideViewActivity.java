/*
 * Full-screen image viewer that pages through pictures in a ViewPager and lets the user share or
 * save the picture on screen. onCreate reads the launch extras and picks one of two adapters:
 * NewsImagePagerAdapter pages over the shared list data source and asks it for more items as the
 * user nears the end, while UrlImagePagerAdapter pages over imageUrls and falls back to the single
 * url. Both adapters build SlideViewItem pages tagged with their position, and
 * getCurrentImageFileName uses that tag to find the visible page's file for onSave. currentIndex,
 * imageCount and imageUrls are shared by the page listener, the adapters, onShare and onSave, and
 * the static launch helpers build the intents whose extras onCreate reads.
 */
package com.wellatro.news.ui.content;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager.widget.ViewPager.OnPageChangeListener;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONObject;

import unnamed.AppManager;
import unnamed.NewsItem;
import unnamed.ArticleItem;
import unnamed.AdNewsItem;
import unnamed.ThreadPoolManager;
import unnamed.Analytics;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import unnamed.Analytics2;
import unnamed.PictureCard;
import unnamed.ListDataSource;
import unnamed.ShareContentFactory;
import unnamed.ShareContent;
import unnamed.ShareInfo;
import unnamed.ShareInfo2;
import unnamed.SharePopup;
import unnamed.ToastUtil;
import unnamed.FileNameUtil;

public class SlideViewActivity extends HipuBaseActivity implements OnClickListener {

    /**
     * True only when launched through startForResult with dataSource set; it selects the
     * data-source adapter here and the data-source branches of onShare and onSave.
     */
    private boolean fromDataSource;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both are assigned before super.onCreate, so they are already set while the base class's
        // onCreate runs.
        pageName = "uiImageSlide";
        sourceType = 44;
        super.onCreate(savedInstanceState);

        //隐藏状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.slideview_layout);
        findViewById(R.id.toolbar_container).setBackgroundColor(Color.BLACK);
        viewPager = (ViewPager) findViewById(R.id.pager1);
        assistContainer = (RelativeLayout) this.findViewById(R.id.assist_function_container);
        indexIndicator = (TextView) this.findViewById(R.id.indexIndicator);
        titleView4 = (TextView) this.findViewById(R.id.txtTitle);
        progressBar = (ProgressBar) this.findViewById(R.id.progressbar);
        maskView = findViewById(R.id.mask);

        url = this.getIntent().getStringExtra("url");
        // -1 means no total was given; only a positive value ever overrides the count taken from a
        // URL list.
        totalImages = this.getIntent().getIntExtra("total_images", -1);
        fromDataSource = this.getIntent().getBooleanExtra("dataSource", false);
        startIndex = this.getIntent().getIntExtra("index", 0);
        news = (NewsItem) this.getIntent().getSerializableExtra("news");
        Card card = (Card) this.getIntent().getSerializableExtra("card");
        // A content card with pictures supplies the list, and its size becomes the page count;
        // total_images is not applied on this path.
        if (card instanceof ContentCard && !((ContentCard) card).imageUrls.isEmpty()) {
            // a card's pictures (getLaunchIntent)
            imageUrls = ((ContentCard) card).imageUrls;
            imageCount = imageUrls.size();
        }

        if (news != null) {
            // Only for non-http urls does an article's list or its parsed content replace the
            // card's list here.
            if (!url.startsWith("http:")) {

                if (ArticleItem.class.isAssignableFrom(news.getClass())) {
                    ArticleItem item = (ArticleItem) news;
                    if (item.imageUrls == null || item.imageUrls.size() < 1) {
                        // With no stored list, image addresses are pulled out of the article body,
                        // which also sets imageCount to at least 1.
                        parseImageUrls(item.content);
                    } else {
                        imageUrls = item.imageUrls;
                        imageCount = imageUrls.size();
                        // A positive total overrides the list size, e.g. 3 URLs with total_images
                        // 10 give 10 pages, and positions 3 to 9 then show url.
                        if (totalImages > 0) {
                            imageCount = totalImages;
                        }
                    }
                }
            }
        }
        // Pending tasks in the shared thread pool are cleared before any page is created.
        ThreadPoolManager.getInstance().clearTasks();
        if (fromDataSource) {
            ListDataSource dataSource = AppManager.getInstance().listDataSource;
            adapter = new NewsImagePagerAdapter(dataSource);
            // In data-source mode the page count is the data source's current list size, not any
            // card or article list.
            imageCount = dataSource.getNewsList().size();
            NewsItem item = ((NewsImagePagerAdapter) adapter).getItem(startIndex);
            if (item instanceof PictureCard) {
                // Index 0 is never reported, only a start inside 1..count-1 that lands on a
                // picture card.
                if (startIndex > 0 && startIndex < ((NewsImagePagerAdapter) adapter).getCount()) {
                    Analytics2.onEvent(this, "clickPic");
                    ContentValues values = new ContentValues();
                    values.put("picUrl", ((PictureCard) item).imageUrl);
                    Analytics.reportNewsEvent(3121, sourceType, item, null, values);
                }
            }
        } else {
            // This branch reads the article list again regardless of the url scheme; when the
            // article has no list, whatever onCreate found earlier is kept.
            if (news != null) {
                if (ArticleItem.class.isAssignableFrom(news.getClass())) {
                    ArticleItem item = (ArticleItem) news;
                    if (item != null) {
                        if (item.imageUrls != null) {
                            imageCount = item.imageUrls.size();
                            imageUrls = item.imageUrls;
                            if (totalImages > 0) {
                                imageCount = totalImages;
                            }
                        }
                    }
                }
            }
            adapter = new UrlImagePagerAdapter();
        }

        // Clamps the start page to the last page, e.g. index 5 with imageCount 3 starts on page 2.
        if (startIndex > imageCount - 1) {
            startIndex = imageCount - 1;
        }

        currentIndex = startIndex;
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(startIndex);
        AppManager.getInstance().slideIndex = startIndex;

        // The indicator is 1-based, so page index 0 of 5 reads "1/5".
        indexIndicator.setText(String.format("%d/%d", currentIndex + 1,
                imageCount));
        if (news != null) {
            titleView4.setText(news.title);
        }
        viewPager.setOnPageChangeListener(new OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int arg0) {
                indexIndicator.setText(String.format("%d/%d", arg0 + 1,
                        imageCount));
                currentIndex = arg0;
                // startIndex follows the selected page as well, so it always holds the current
                // position after the first swipe.
                startIndex = arg0;
                // Like onCreate, this stores the current page index, so page 3 is published as 3.
                AppManager.getInstance().slideIndex = currentIndex;
                if (adapter instanceof NewsImagePagerAdapter) {
                    NewsImagePagerAdapter adapter = (NewsImagePagerAdapter) SlideViewActivity.this.adapter;
                    // As in onCreate, position 0 is skipped and only picture cards produce the
                    // click report.
                    if (startIndex > 0 && startIndex < adapter.getCount()) {
                        NewsItem item = adapter.getItem(startIndex);
                        if (item instanceof PictureCard) {
                            Analytics2.onEvent(SlideViewActivity.this, "clickPic");
                            ContentValues values = new ContentValues();
                            values.put("picUrl", ((PictureCard) item).imageUrl);
                            Analytics.reportNewsEvent(3121, sourceType, item, null, values);
                        }
                    }
                }
            }

        });

        // Data-source mode logs a labelled event, while the other modes report a page view under
        // getPageId.
        if (fromDataSource) {
            Analytics2.onEventWithLabel(this, "PageSlideView", "pic");
        } else {
            Analytics.reportPageView(getPageId(), null);
        }
    }

    @Override
    protected int getToolbarLayoutId() {
        return R.layout.toolbar_navibar_bg_status_bar_layout;
    }

    @Override
    protected boolean shouldSwitchToDay() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBack(View v) {
        // RESULT_OK reaches the caller that used startForResult with request code 12.
        setResult(Activity.RESULT_OK);
        finish();
    }

    /**
     * ViewPager keeps only pages near the current one as children, so the page is found by
     * matching its Integer position tag against currentIndex; null means no child carries that
     * position.
     */
    private String getCurrentImageFileName() {
        int size = viewPager.getChildCount();
        for (int i = 0; i < size; i++) {
            View child = viewPager.getChildAt(i);
            int index = (Integer) child.getTag();
            if (index == currentIndex) {
                return ((SlideViewItem) child).getImageFileName();
            }
        }
        return null;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {

    }

    /**
     * Created lazily by showSavePopup and reused on later long presses.
     */
    PopupWindow savePopup;
    private View popupView;

    /**
     * Casts the adapter to NewsImagePagerAdapter, so its callers use it only when fromDataSource
     * is true; it returns "" when the current item is not a picture card.
     */
    private String getCurrentImageUrl() {
        NewsImagePagerAdapter adapter = (NewsImagePagerAdapter) this.adapter;
        int index = viewPager.getCurrentItem();
        NewsItem item = adapter.getItem(index);
        if (item instanceof PictureCard) {
            PictureCard card = (PictureCard) item;
            if (card != null) {
                return card.imageUrl;
            }
        }
        return "";
    }

    public void onShare(View v) {
        // The mask dims the screen while the share popup is open; the popup's dismiss listener or
        // onResume hides it again.
        maskView.setBackgroundColor(getResources().getColor(R.color.share_background));
        maskView.setVisibility(View.VISIBLE);
        ShareInfo shareInfo = null;
        String actionSrc = null;
        // Data-source mode shares a placeholder item with a fixed title and the current picture;
        // other modes share the news item or a blank item for the page's URL.
        if (fromDataSource && adapter != null) {
            AdNewsItem newsItem = new AdNewsItem();
            newsItem.title = "\u6bcf\u65e5\u7cbe\u9009\u7f8e\u5973\u56fe";
            newsItem.content = "";
            String url = getCurrentImageUrl();
            if (!TextUtils.isEmpty(url)) {
                newsItem.imageUrl = url;
            }
            // The thumbnail copies imageUrl, which stays at the item's default when no current URL
            // was found.
            newsItem.thumbnailUrl = newsItem.imageUrl;
            shareInfo = new ShareInfo2(newsItem);
            actionSrc = "pic";
        } else {
            int index = viewPager.getCurrentItem();
            String imageUrl;
            // The page index chooses the URL while it falls inside imageUrls; pages past the list,
            // or no list at all, use the launch url.
            if (imageUrls != null && imageUrls.size() > index) {
                imageUrl = imageUrls.get(index);
            } else {
                imageUrl = url;
            }
            if (news != null) {
                // The news item itself is changed so the shared content points at the visible
                // picture.
                news.imageUrl = imageUrl;
                shareInfo = ShareContentFactory.create(news);
                if (news instanceof PictureCard) {
                    String url = ((PictureCard) news).extraImageUrl;
                }
            } else {
                AdNewsItem newsItem = new AdNewsItem();
                newsItem.title = "";
                newsItem.content = "";
                newsItem.imageUrl = imageUrl;
                newsItem.thumbnailUrl = imageUrl;
                shareInfo = new ShareInfo2(newsItem);
            }
            actionSrc = "normal";
        }
        // actionSrc tells the two share paths apart in the event label.
        Analytics2.onEventWithLabel(this, "shareImage", actionSrc);
        SharePopup sharePopup = new SharePopup(this, shareInfo,
                -1, new OnDismissListener() {

            @Override
            public void onDismiss() {
                maskView.setVisibility(View.GONE);
            }
        }, null, false, false,
                getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE, -1,
                "newsContentView", null);
        sharePopup.show();
    }

    public void onSave(View v) {
        // Nothing is saved or reported while the sdcard is not ready; only a toast is shown.
        if (!FileNameUtil.isSdcardReady()) {
            ToastUtil.showToastRes(R.string.sdcard_not_ready, false);
        } else {
            String fileStr = getCurrentImageFileName();
            // The existence check runs only when a page file name was found; a missing file ends
            // the save silently.
            if (fileStr != null) {
                File src = new File(fileStr);
                if (!src.exists()) {
                    return;
                }
            }
            ContentValues values = new ContentValues();
            // Analytics values are filled in data source mode, or when a news item exists.
            if (fromDataSource || news != null) {
                if (fromDataSource) {
                    String imageUrl = getCurrentImageUrl();
                    if (!TextUtils.isEmpty(imageUrl)) {
                        values.put("imgUrl", imageUrl);
                    }
                    values.put("actionSrc", "pic");
                } else {
                    values.put("docid", news.docId);
                    {
                        int index = viewPager.getCurrentItem();
                        String imageUrl;
                        // Same URL choice as onShare: index inside imageUrls, otherwise the launch
                        // url.
                        if (imageUrls != null && imageUrls.size() > index) {
                            imageUrl = imageUrls.get(index);
                        } else {
                            imageUrl = url;
                        }
                        values.put("imgUrl", imageUrl);
                    }
                }
            }
            Analytics2.onEventWithLabel(this, "saveImage", "slideView");
            Analytics.reportEvent(3021, values, 34, -1);

            Date date = new Date();
            // Date getters give year minus 1900 and a 0-based month, and fields after the year are
            // zero-padded to two digits. For example 2023-03-05 14:07:09 gives
            // "slide_1230205140709".
            String append = String.format("slide_%d%02d%02d%02d%02d%02d", date.getYear(), date.getMonth(), date.getDate(), date.getHours(), date.getMinutes(), date.getSeconds());
            // The copy goes into DCIM under the external storage root, with the timestamp as its
            // file name.
            String dst = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + Environment.DIRECTORY_DCIM + "/" + append + ".jpg";
            String folder = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + Environment.DIRECTORY_DCIM;
            File dstFile;
            File folderFile;

            File file = Environment.getExternalStorageDirectory();
            // When the external storage directory does not exist, the same DCIM paths are built
            // under /sdcard instead.
            if (!file.exists()) {
                dst = "/sdcard/" + Environment.DIRECTORY_DCIM + "/" + append + ".jpg";
                folder = "/sdcard/" + Environment.DIRECTORY_DCIM;
            }
            dstFile = new File(dst);
            folderFile = new File(folder);
            // The DCIM folder is created when missing; the mkdirs result is not checked.
            if (!folderFile.exists()) {
                folderFile.mkdirs();
            }
            try {
                copyFile(fileStr, dst);
                File copy = new File(dst);
                Uri uri = Uri.fromFile(copy);
                // The media scanner broadcast lets gallery apps find the new file.
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
                sendBroadcast(intent);
                ToastUtil.showToast(getString(R.string.save_image_finish, dst), true);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Copies src to dst in 2 KB chunks, overwriting dst. Streams are closed whether or not an
     * exception occurs.
     */
    private void copyFile(String src, String dst) throws Exception {

        File srcFile = new File(src);
        File dstFile = new File(dst);
        // FileOutputStream opens the file for writing from the start, so an older file at dst is
        // replaced.
        dstFile.createNewFile();
        try (FileInputStream fis = new FileInputStream(srcFile); FileOutputStream fos = new FileOutputStream(dstFile)) {
            int len = 0;
            byte[] buf = new byte[2048];
            // The loop ends when read returns -1 at end of file.
            while ((len = fis.read(buf)) > 0) {
                fos.write(buf, 0, len);
            }
        }

    }

    /**
     * No dataSource extra is set, so this launch takes the URL adapter with news-based titles and
     * image lists.
     */
    public static void startWithUrl(Context context, String url,
                                    NewsItem news, int index, int totalImages) {
        Intent intent = new Intent(context, SlideViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("news", news);
        intent.putExtra("total_images", totalImages);
        intent.putExtra("index", index);
        context.startActivity(intent);
    }

    /** The viewer's intent for a card's image: url, its page in the card and the page count. */
    public static Intent getLaunchIntent(Context context, String url, Card card, int index, int totalImages,
                                         Bundle extra, int sourceType) {
        // Every extra is always written except bundle, which is added only when extra is non-null.
        Intent intent = new Intent(context, SlideViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("card", card);
        intent.putExtra("total_images", totalImages);
        intent.putExtra("index", index);
        intent.putExtra("source_type", sourceType);
        if (extra != null) {
            intent.putExtra("bundle", extra);
        }
        return intent;
    }

    public static void launchActivity(Context context, String url, Card card, int index, int totalImages,
                                      int sourceType) {
        // Passes no extra bundle.
        context.startActivity(getLaunchIntent(context, url, card, index, totalImages, null, sourceType));
    }

    /** The clicked image view is where the viewer's opening transition starts. */
    public static void launchActivity(Context context, String url, Card card, int index, View imageView,
                                      int totalImages, int sourceType) {
        // Forwards everything except imageView to the overload above.
        launchActivity(context, url, card, index, totalImages, sourceType);
    }

    public static void launchActivity(Context context, String url, Card card, int index, int totalImages) {
        // Uses source type 0.
        launchActivity(context, url, card, index, totalImages, 0);
    }

    public static void startForResult(Activity context, boolean dataSource, int index) {
        // Opens the viewer in data-source mode at the given position; request code 12 pairs with
        // the RESULT_OK set in onBack.
        Intent intent = new Intent(context, SlideViewActivity.class);
        intent.putExtra("dataSource", dataSource);
        intent.putExtra("index", index);
        context.startActivityForResult(intent, 12);
    }

    String url = null;
    /**
     * Replaced in onCreate by the total_images extra, which defaults to -1.
     */
    int totalImages = 1;
    NewsItem news = null;
    String imageTitle = null;
    ProgressBar progressBar = null;
    Boolean assistVisible = true;
    RelativeLayout assistContainer = null;
    TextView indexIndicator = null;
    TextView titleView4 = null;
    boolean pendingLoad = false;
    boolean saveInProgress = false;
    boolean loading = false;
    int currentIndex = 0;
    ViewPager viewPager = null;
    private PagerAdapter adapter;
    /**
     * Page count used by the indicator and by UrlImagePagerAdapter.getCount; the data-source
     * adapter updates it when a fetch completes.
     */
    int imageCount = 1;
    int startIndex = 0;
    List<String> imageUrls = null;
    float downX = 0.0F;
    float downY = 0.0F;

    public int dpToPx(float dp) {
        float displayDensity = getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds to the nearest pixel, e.g. 3dp at density 2.75 gives
        // 8.25 + 0.5 = 8.75, so 8px.
        return (int) (dp * displayDensity + 0.5f);
    }

    @Override
    public void onClick(View v) {
        // Toggles the assist controls; INVISIBLE keeps their layout space, so the pages do not
        // shift.
        if (assistVisible) {
            assistContainer.setVisibility(View.INVISIBLE);
        } else {
            assistContainer.setVisibility(View.VISIBLE);
        }
        assistVisible = !assistVisible;
    }

    /**
     * Empty content leaves imageUrls and imageCount untouched; otherwise a new list replaces
     * imageUrls even when no image is found.
     */
    private void parseImageUrls(String rawContent) {
        if (!TextUtils.isEmpty(rawContent)) {
            String content = rawContent;
            // Content wrapped as a JSON object is replaced by its "content" field, or "" when the
            // field is absent; a parse failure keeps the raw text.
            if (content.startsWith("{") && content.endsWith("}")) {
                try {
                    JSONObject jsonObj = new JSONObject(content);
                    if (jsonObj != null) {
                        content = jsonObj.optString("content", "");
                    }
                } catch (Exception ex) {
                }
            }
            imageUrls = new LinkedList<String>();
            // image addresses are taken from the alt attributes and rewritten to the image host
            final String strFind = "alt=\"http://image1.newsapp.example/image.php?";
            int start = 0;
            while (true) {
                // Each match contributes the text from the end of the marker up to the next quote
                // followed by a space, appended to the second prefix; e.g. marker then id=7" gives
                // that prefix plus id=7.
                start = content.indexOf(strFind, start);
                if (start >= 0) {
                    int end = content.indexOf("\" ", start);
                    if (end > 0) {
                        String s1 = "http://i3.imagecdn.example/image.php?";
                        s1 = s1 + content.substring(start
                                + strFind.length(), end);
                        imageUrls.add(s1);
                        // Searching resumes past the closing quote and space, so the same
                        // attribute is not matched twice.
                        start = end + 2;
                    } else {
                        break;
                    }
                } else {
                    break;
                }
            }
            imageCount = imageUrls.size();
            // At least one page is kept even when no address is found.
            if (imageCount < 1) {
                imageCount = 1;
            }
        }
    }

    /**
     * Pages over a copy of the data source's list and registers itself so that fetch results
     * refresh the copy and the page count.
     */
    class NewsImagePagerAdapter extends PagerAdapter implements ListDataSource.NewsListListener {

        private ListDataSource dataSource = null;
        /**
         * The copy is locked while it is read in createPage and while it is replaced in
         * onFetchCompleted.
         */
        private ArrayList<NewsItem> pageItems = new ArrayList<NewsItem>();
        private boolean loadingMore = false;

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return createPage(container, position);
        }

        public NewsImagePagerAdapter(ListDataSource dataSource) {
            this.dataSource = dataSource;
            this.dataSource.addListener(this);
            List<NewsItem> newList = dataSource.getNewsList();
            pageItems.addAll(newList);
        }

        @Override
        public int getCount() {
            return pageItems.size();
        }

        public NewsItem getItem(int index) {
            return pageItems.get(index);
        }

        public View createPage(ViewGroup container, int position) {
            NewsItem item;
            synchronized (pageItems) {
                item = pageItems.get(position);
                // Prefetches when the page being built is within 4 of the end, e.g. with 20 items
                // building page 16 asks for the next page; loadingMore blocks repeat requests
                // until onFetchCompleted.
                if (!loadingMore && !dataSource.isNoMoreRecords() && position + 4 >= pageItems.size()) {
                    dataSource.loadNextPage();
                    loadingMore = true;
                    progressBar.setVisibility(View.VISIBLE);
                }
            }
            SlideViewItem obj = new SlideViewItem(container.getContext());
            obj.setPadding(dpToPx(3), 0, dpToPx(3), 0);
            obj.prepare();
            obj.getImageView().setOnClickListener(SlideViewActivity.this);
            container.addView(obj, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            if (item instanceof PictureCard) {
                PictureCard card = (PictureCard) item;
                if (!TextUtils.isEmpty(card.imageUrl)) {
                    obj.setImageUrl(card.imageUrl);
                }
                // Only picture-card pages get the position tag that getCurrentImageFileName looks
                // for.
                obj.setTag(position);
            }
            return obj;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            SlideViewItem view = (SlideViewItem) object;
            // The page's image resources are released before the view is taken out of the pager.
            view.release();
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Each page object is its own view, so identity is enough to match them.
            return arg0 == arg1;
        }

        @Override
        public void onFetchCompleted(int caller, boolean noMoreRecords, int totalRecords) {
            synchronized (pageItems) {
                // The copy is rebuilt from the full data-source list, and the indicator keeps the
                // current position with the new total.
                pageItems.clear();
                pageItems.addAll(dataSource.getNewsList());
                imageCount = pageItems.size();
                indexIndicator.setText(String.format("%d/%d", currentIndex + 1,
                        imageCount));
                loadingMore = false;
                progressBar.setVisibility(View.GONE);
            }
            // Called outside the lock so the pager can read the new count through getCount.
            notifyDataSetChanged();
        }

    }

    /**
     * Serves imageCount pages, which can exceed imageUrls when total_images is larger; the extra
     * pages show the launch url.
     */
    class UrlImagePagerAdapter extends PagerAdapter {

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return createPage(container, position);
        }

        @Override
        public int getCount() {
            return imageCount;
        }

        public View createPage(ViewGroup container, int position) {
            String currentUrl;
            if (SlideViewActivity.this.imageUrls != null && SlideViewActivity.this.imageUrls.size() > position) {
                currentUrl = SlideViewActivity.this.imageUrls.get(position);
            } else {
                currentUrl = url;
            }

            SlideViewItem obj = new SlideViewItem(container.getContext());
            obj.setPadding(dpToPx(3), 0, dpToPx(3), 0);
            obj.getImageView().setOnClickListener(SlideViewActivity.this);
            container.addView(obj, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            obj.setImageUrl(currentUrl);
            obj.setTag(position);
            // On this adapter's pages a tap on the image behaves like the back button, and a long
            // press opens the save popup.
            obj.setImageOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    SlideViewActivity.this.onBackPressed();
                }
            });
            obj.setImageOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    showSavePopup(v);
                    // Returning true consumes the long press, so the tap handler does not run.
                    return true;
                }
            });
            return obj;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            SlideViewItem view = (SlideViewItem) object;
            view.release();
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }
    }

    private void showSavePopup(View anchor) {
        // Nothing is shown while the activity is finishing.
        if (!isFinishing()) {
            if (popupView == null) {
                popupView = LayoutInflater.from(this).inflate(
                        R.layout.picture_gallery_save_popup, null);
            }
            if (savePopup == null) {
                savePopup = new PopupWindow(popupView,
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                        true);
            }
            // The popup is shown centred only once, so repeated long presses do not stack it.
            if (!savePopup.isShowing()) {
                savePopup.showAtLocation(anchor, Gravity.CENTER, 0, 0);
            }
            // Both buttons get their listeners again on each call; Save runs onSave for the
            // current page and then closes the popup.
            popupView.findViewById(R.id.save_file).setOnClickListener(
                    new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onSave(v);
                            savePopup.dismiss();
                        }
                    });
            popupView.findViewById(R.id.dismiss_save).setOnClickListener(
                    new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            savePopup.dismiss();
                        }
                    });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Hides the share mask whenever the activity comes back to the front, for instance after a
        // share target returns.
        maskView.setVisibility(View.GONE);
    }

    /**
     * Full-screen overlay behind the share popup, tinted and shown by onShare.
     */
    private View maskView;
}
