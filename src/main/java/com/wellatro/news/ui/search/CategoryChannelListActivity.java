/*
 * Shows a horizontal gallery of channel categories above a list of the channels in the selected
 * category, and lets the user open or subscribe to each channel. A ChannelCategoriesRequest is
 * sent from onCreate and again whenever a picked category has no cached channels. Its reply goes
 * through bookCallback into handleCategoryResult, which fills categories on the first useful reply
 * and stores each reply's channels on the matching CategoryInfo. Both adapters read the shared
 * fields categories, channels and selectedCategoryIndex, so each change to those is followed by
 * notifyDataSetChanged. Subscribed state is read from the user's data on each row bind, and a
 * ChannelChangeEvent for the last clicked channel triggers a rebind.
 */
package com.wellatro.news.ui.search;

import android.content.ContentValues;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.HipuBaseActivity;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.lists.ContentListActivity;
import com.wellatro.news.ui.widgets.layout.SwipableVerticalLinearLayout;

import java.util.Iterator;
import java.util.LinkedList;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppManager;
import unnamed.Analytics;
import unnamed.Analytics2;
import unnamed.ApiResponse;
import unnamed.ApiResponseListener;
import unnamed.CategoryInfo;
import unnamed.ChannelCategoriesRequest;
import unnamed.ChannelChangeEvent;
import unnamed.ChannelItem;
import unnamed.ChannelListResponse;
import unnamed.ChannelManager;
import unnamed.DeleteChannelRequest;
import unnamed.EventCenter;
import unnamed.EventSubscriber;
import unnamed.NewsItem;
import unnamed.NightModeSettings;
import unnamed.Preferences;
import unnamed.ToastUtil;

public class CategoryChannelListActivity extends HipuBaseActivity implements SwipableVerticalLinearLayout.SwipeListener {

   /**
    * Row click handler; the row's tag is the ChannelItem set in getView. Media channels open their
    * share URL in a web page and other channels open a content list. The channel name is kept in
    * channelTitle so onEventMainThread can match later change events against it.
    */
   View.OnClickListener itemClickListener = new View.OnClickListener() {

      @Override
      public void onClick(View v) {
         ChannelItem channelItem = (ChannelItem) v.getTag();
         channelTitle = channelItem.name;
         if (ChannelItem.isMediaChannel(channelItem)) {
            String url = ChannelItem.buildShareUrl(channelItem);
            // Returning here also skips the click report below, so nothing is logged when a media
            // channel has no share URL.
            if (TextUtils.isEmpty(url)) {
               return;
            }
            HipuWebViewActivity.startPage(CategoryChannelListActivity.this, url, "transparent", null,
               null, null);
         } else {
            ContentListActivity.openChannel(CategoryChannelListActivity.this, unnamed.Channel.from(channelItem), 0);
         }

         Analytics2.reportClickChannel(CategoryChannelListActivity.this, "categoryChannelListView");
      }
   };

   /**
    * One listener is shared by every request this screen dispatches; the reply's type picks the
    * handler, and replies of any other type are dropped.
    */
   ApiResponseListener bookCallback = new ApiResponseListener() {

      @Override
      public void onResponse(final ApiResponse apiResponse) {
         if (apiResponse instanceof ChannelCategoriesRequest) {
            handleCategoryResult((ChannelCategoriesRequest) apiResponse);
         } else if (apiResponse instanceof DeleteChannelRequest) {
            handleUnbookResult((DeleteChannelRequest) apiResponse);
         }
      }

      // A cancelled request is ignored, so a progress bar shown by a category switch is not hidden
      // here.
      @Override
      public void onCancel() {
      }

   };

   /**
    * Starts from the intent extra; when that is absent, handleCategoryResult takes the server's
    * selectedId instead.
    */
   private String categoryId = null;
   private LinkedList<CategoryInfo> categories = null;
   /**
    * Points at the selected CategoryInfo's channel list itself, so the adapter and the category
    * cache share one list.
    */
   private LinkedList<ChannelItem> channels = null;
   /**
    * Name of the last clicked channel, used only to filter ChannelChangeEvent.
    */
   private String channelTitle = null;
   /**
    * Called when the "Book" button is clicked
    */
   View.OnClickListener bookButtonClickListener = new View.OnClickListener() {

      @Override
      public void onClick(View v) {
         // The button's tag is the ChannelItem set in getView.
         ChannelItem channelItem = (ChannelItem) v.getTag();
         final TextView txtBook = (TextView) v;
         // Only an unsubscribed channel reacts; tapping a button that already shows subscribed
         // does nothing here.
         if (!channelItem.selected) {
            // The button is flipped before the subscribe call returns, and a failed subscribe
            // reverts it.
            channelItem.selected = true;
            updateBookButton(txtBook, true, ChannelItem.isMediaChannel(channelItem));

            final boolean isMedia = ChannelItem.isMediaChannel(channelItem);
            final ChannelItem bookedItem = channelItem;
            ChannelManager.getInstance().subscribeChannel(adInfo, channelItem, "category_list",
               "g181".equals(adExtra) ? 2 : 3, new ChannelManager.ChannelSubscribeCallback() {

                  @Override
                  public void onSubscribed(int errorCode, unnamed.Channel channelItem) {
                     // Any nonzero code restores the unsubscribed state on the captured item and
                     // button. Codes above 699 get the shared error toast, lower failure codes get
                     // a generic failure toast for non-media channels only, and success shows a
                     // toast only for non-media channels.
                     if (errorCode != 0) {
                        bookedItem.selected = false;
                        updateBookButton(txtBook, false, isMedia);
                     }
                     if (errorCode == 0) {
                        if (!isMedia) {
                           ToastUtil.showToast(R.string.book_channel_suc_tip, true);
                        }
                     } else if (errorCode > 699) {
                        ToastUtil.showErrorToast(errorCode);
                     } else {
                        if (!isMedia) {
                           ToastUtil.showToast(R.string.create_channel_failed, false);
                        }
                     }
                  }
               });

            String[] channelIds = new String[5];
            if (channels != null && channels.size() > 0) {
               int firstVisibleIndex = channelListView.getFirstVisiblePosition();
               for (int i = firstVisibleIndex; i < channels.size() && i < 5; i++) {
                  channelIds[i] = channels.get(i).id;
               }
            }

            // When the preference is on, the share dialog opens right after the subscribe call is
            // sent, without waiting for its result.
            boolean shareChannelDialog = Preferences.getBoolean("book_channel_share", false);
            if (shareChannelDialog) {// open share channel dialog
               ContentListActivity.shareChannel(CategoryChannelListActivity.this, channelItem.name, true);
            }
            // The NewsItem only carries adInfo and adExtra into the analytics call.
            NewsItem dummyNewsItem = new NewsItem();
            dummyNewsItem.groupId = adInfo;
            dummyNewsItem.groupFromId = adExtra;
            Analytics.reportChannelWord(sourceType, 0, channelItem, dummyNewsItem, null, null, null);

            Analytics2.reportEventSingle(CategoryChannelListActivity.this, "createChannel", "actionSrc", pageName);
         }

      }
   };

   /**
    * getChannelItem returns null for a position past the end or when no channel list is loaded,
    * and getCount reports 0 in the latter case.
    */
   BaseAdapter channelAdapter = new BaseAdapter() {

      @Override
      public int getCount() {
         return channels != null ? channels.size() : 0;
      }

      @Override
      public Object getItem(int position) {
         return getChannelItem(position);
      }

      public ChannelItem getChannelItem(int position) {
         return channels != null && position < channels.size() ? channels.get(position) : null;
      }

      @Override
      public long getItemId(int position) {
         return position;
      }

      @Override
      public View getView(int position, View convertView, ViewGroup parent) {
         View view;
         if (convertView != null) {
            view = convertView;
         } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_result_item, parent, false);
         }
         ChannelItem channelItem = getChannelItem(position);
         // The row and its book button both carry the ChannelItem as tag, which the click
         // listeners read back.
         view.setTag(channelItem);

         view.setOnClickListener(itemClickListener);

         TextView txtTitle = (TextView) view.findViewById(R.id.txtTitle);
         txtTitle.setText(channelItem.name);
         txtTitle.setTextSize(HipuApplication.getInstance().getScaledTextSize(14));

         TextView txtCount = (TextView) view.findViewById(R.id.txtCount);
         // For media channels the book word in the count label is swapped for the media variant
         // and written back to the item, so later binds see the already replaced text.
         if (ChannelItem.isMediaChannel(channelItem)) {
            channelItem.bookCount = channelItem.bookCount.replace(getString(R.string.book),
               getString(R.string.wemedia_book));
         }
         txtCount.setText(channelItem.bookCount);
         txtCount.setTextSize(HipuApplication.getInstance().getScaledTextSize(11));

         View rssFlag = view.findViewById(R.id.rssFlag);
         // Only a type of "source" shows the RSS flag; a null or any other type hides it.
         if (channelItem.type != null && channelItem.type.equals("source")) {
            rssFlag.setVisibility(View.VISIBLE);
         } else {
            rssFlag.setVisibility(View.GONE);
         }

         TextView txtBook = (TextView) view.findViewById(R.id.btnBook);
         txtBook.setOnClickListener(bookButtonClickListener);
         txtBook.setTag(channelItem);
         boolean isMedia = ChannelItem.isMediaChannel(channelItem);
         // Subscribed state is recomputed from user data on every bind and overwrites selected, so
         // after any notifyDataSetChanged the flag and button match the user's channel list.
         if (isBooked(channelItem)) {
            updateBookButton(txtBook, true, isMedia);
            channelItem.selected = true;
         } else {
            updateBookButton(txtBook, false, isMedia);
            channelItem.selected = false;
         }

         return view;
      }
   };

   private Gallery categoryGallery = null;
   private ListView channelListView = null;
   private SwipableVerticalLinearLayout swipeLayout = null;
   private ProgressBar progressBar = null;
   private View emptyTipView = null;
   private View unusedView = null;

   private View dividerLine = null;
   /**
    * Gallery position of the highlighted category; handleCategoryResult derives it from
    * categoryId, and categoryAdapter enlarges only that position.
    */
   private int selectedCategoryIndex = 0;
   ImageView backButton = null;
   /**
    * Picking a new position reuses the CategoryInfo's cached channels. When none are cached the
    * list is emptied, a spinner shows and a request for that category is sent, whose reply fills
    * the list. Tapping the current position does nothing.
    */
   AdapterView.OnItemClickListener categoryClickListener = new AdapterView.OnItemClickListener() {

      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
         CategoryInfo categoryInfo = (CategoryInfo) view.getTag();
         if (categoryInfo != null && position != selectedCategoryIndex) {
            selectedCategoryIndex = position;
            categoryId = categoryInfo.id;
            channels = categoryInfo.channels;
            channelAdapter.notifyDataSetChanged();
            if (channels == null || channels.size() < 1) {
               progressBar.setVisibility(View.VISIBLE);
               dividerLine.setVisibility(View.INVISIBLE);
               loadCategories(categoryInfo.id);
            }
            categoryAdapter.notifyDataSetChanged();
         }

      }
   };

   /**
    * Replaced with scaledDensity in onCreate; categoryAdapter multiplies the selected image size
    * and its top margin by it.
    */
   private float density = HipuApplication.getInstance().getDisplayMetrics().density;

   /**
    * Size of the selected category image before scaling; raised to 100 on large screens.
    */
   private int imageSize = 70;

   private float titleTextSize = 14;

   /**
    * Night mode picks the layout only when a row is inflated, so a recycled view keeps the layout
    * it was created with.
    */
   BaseAdapter categoryAdapter = new BaseAdapter() {

      @Override
      public int getCount() {
         return categories != null ? categories.size() : 0;
      }

      @Override
      public Object getItem(int position) {
         return categories != null && position < categories.size() ? categories.get(position) : null;
      }

      @Override
      public long getItemId(int position) {
         return 0;
      }

      @Override
      public View getView(int position, View convertView, ViewGroup parent) {
         View view = null;
         if (null != convertView) {
            view = convertView;
         } else {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            if ((NightModeSettings.getInstance().isNightMode())) {
               view = inflater.inflate(R.layout.category_item_night, parent, false);
            } else {
               view = inflater.inflate(R.layout.category_item, parent, false);
            }
         }
         CategoryInfo categoryInfo = categories.get(position);

         YdNetworkImageView categoryImage = (YdNetworkImageView) view.findViewById(R.id.img);
         TextView titleTextView = (TextView) view.findViewById(R.id.title);

         // Example: imageSize 70 at a density of 2.0 gives a 140 by 140 px image with a 40 px top
         // margin.
         if (position == selectedCategoryIndex) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) categoryImage.getLayoutParams();
            params.width = (int) (imageSize * density);
            params.height = params.width;
            params.setMargins(0, (int) (20 * density), 0, 0);
            categoryImage.setLayoutParams(params);

            if ((NightModeSettings.getInstance().isNightMode())) {
               titleTextView.setTextColor(getResources().getColor(R.color.title_text_nt));
            } else {
               titleTextView.setTextColor(getResources().getColor(R.color.title_text));
            }

            titleTextView.setTextSize(titleTextSize);
         }

         categoryImage.setImageUrl(categoryInfo.image, 3, true);
         titleTextView.setText(categoryInfo.name);

         // The tag is read back by categoryClickListener.
         view.setTag(categoryInfo);

         return view;
      }

   };
   /**
    * Number of extra category requests allowed when a reply leaves categories empty; once it
    * reaches 0 the empty tip is shown instead.
    */
   private int retryCount = 4;

   /**
    * Only a successful ChannelChangeEvent naming the last clicked channel rebinds the list, which
    * re-reads subscribed state for every row.
    */
   @EventSubscriber(threadMode = ThreadMode.MAIN)
   public void onEventMainThread(IBaseEvent event) {
      if (event == null) {
         return;
      } else if (event instanceof ChannelChangeEvent && ((ChannelChangeEvent) event).isSuccessful() && TextUtils.equals(((ChannelChangeEvent) event).getChannelName(), channelTitle)) {
         channelAdapter.notifyDataSetChanged();
      }
   }

   /**
    * Sets the icon, label, text color and background for either state; media channels use the
    * article-focus icons and media labels.
    */
   private void updateBookButton(TextView txtBook, boolean isBooked, boolean isMedia) {
      if (isBooked) {
         txtBook.setCompoundDrawablesWithIntrinsicBounds(isMedia ? R.drawable.article_focus_h : R.drawable.rss_added, 0, 0, 0);
         txtBook.setText(isMedia ? R.string.wemedia_booked : R.string.booked);
         txtBook.setTextColor(getResources().getColor(R.color.list_item_other_text));
         txtBook.setBackgroundResource(R.drawable.rss_button_added);
      } else {
         txtBook.setCompoundDrawablesWithIntrinsicBounds(isMedia ? R.drawable.article_focus : R.drawable.rss_add, 0, 0, 0);
         txtBook.setText(isMedia ? R.string.wemedia_book : R.string.book);
         txtBook.setTextColor(getResources().getColor(R.color.navi_tab_color_h));
         txtBook.setBackgroundResource(R.drawable.selector_rss_button_add);
      }
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      // pageName and sourceType are set before super.onCreate runs.
      pageName = "uiCategoryChnList";
      sourceType = 37;
      super.onCreate(savedInstanceState);
      NightModeSettings.getInstance().isNightMode();
      setContentView(R.layout.category_channel_list_layout);

      // Replaces the field's initial display density with scaledDensity.
      density = HipuApplication.getInstance().getDisplayMetrics().scaledDensity;
      categoryId = getIntent().getStringExtra("categoryId");

      loadCategories(categoryId);

      categoryGallery = (Gallery) findViewById(R.id.gallery);
      categoryGallery.setAdapter(categoryAdapter);
      categoryGallery.setOnItemClickListener(categoryClickListener);

      channelListView = (ListView) findViewById(R.id.listview);
      channelListView.setAdapter(channelAdapter);

      swipeLayout = (SwipableVerticalLinearLayout) findViewById(R.id.swipper);
      progressBar = (ProgressBar) findViewById(R.id.progressBar1);
      emptyTipView = findViewById(R.id.emptyTip);
      dividerLine = findViewById(R.id.dividerLine);
      backButton = (ImageView) findViewById(R.id.btnBack);
      backButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            CategoryChannelListActivity.this.finish();
         }
      });
      View searchView = findViewById(R.id.txtSearch);
      searchView.setOnClickListener(new View.OnClickListener() {

         @Override
         public void onClick(View v) {
            SearchChannelActivity.launchWithKeywords(CategoryChannelListActivity.this, null, "channel_add", null, null, false, 1, 0);

            ContentValues values = new ContentValues();
            values.put("actionSrc", "categoryChnList");
            values.put("groupId", adInfo);
            values.put("groupFromId", adExtra);
            Analytics2.reportEvent(v.getContext(), "triggleSearch");
         }

      });

      swipeLayout.setOnSwipingListener(this);

      // Must run before the first category rows bind, because getView reads imageSize and
      // titleTextSize.
      if (HipuApplication.getInstance().isLargeScreen()) {
         imageSize = 100;
         titleTextSize = 20;
      }

      ContentValues values = new ContentValues();
      values.put("groupFromId", this.adExtra);
      values.put("groupId", this.adInfo);
      Analytics2.reportEvent(this, "PageCategoryChnList");
      // Registration lasts until onDestroy unregisters it.
      EventCenter.getInstance().register(this);
   }

   @Override
   protected int getToolbarLayoutId() {
      return R.layout.toolbar_search_line_with_back;
   }

   @Override
   protected void onDestroy() {
      super.onDestroy();

      EventCenter.getInstance().unregister(this);
   }

   @Override
   public void onBack(View view) {
      onBackPressed();
   }

   @Override
   public void onBackPressed() {
      super.onBackPressed();
      // Back, onBack and a finished swipe all end here and slide the screen out to the right.
      overridePendingTransition(0, R.anim.slide_out_right);
   }

   /**
    * Checks the channel against the current user's channel list.
    */
   private boolean isBooked(ChannelItem channelItem) {
      return AppManager.getInstance().getUserData().containsChannel(channelItem);
   }

   /**
    * An empty or null id leaves the selected category for the server to choose.
    */
   private void loadCategories(String categoryId) {
      ChannelCategoriesRequest request = new ChannelCategoriesRequest(bookCallback);
      if (!TextUtils.isEmpty(categoryId)) {
         request.setSelectedCategory(categoryId);
      }
      addLifecycleListener(request);
      request.dispatch();
   }

   /**
    * On a successful reply, the category list is set once, the reply's channels are cached on
    * their category and shown only if that category is current, and an empty category list
    * triggers a retry.
    */
   private void handleCategoryResult(ChannelCategoriesRequest request) {
      if (request.getRequestResult().isSuccessful() && request.getApiResult().isSuccessful()) {
         progressBar.setVisibility(View.GONE);

         dividerLine.setVisibility(View.VISIBLE);
         ChannelListResponse responseContent = request.getCategories();
         // A successful reply without categories shows the empty tip and returns before the retry
         // check below.
         if (responseContent == null || responseContent.categories == null) {
            emptyTipView.setVisibility(View.VISIBLE);
            return;
         } else {
            emptyTipView.setVisibility(View.GONE);
         }

         if (categoryId == null) {
            categoryId = responseContent.selectedId;
         }

         // The category list is taken only from the first successful response that has categories.
         // Later responses only add channels.
         if (categories == null || categories.size() < 1) {
            categories = responseContent.categories;

            // Counts up from the current index to the entry whose id equals categoryId; with ids
            // a, b, c and categoryId b it stops at 1, and with no match it ends at the list size.
            Iterator<CategoryInfo> iterator = categories.iterator();
            while (iterator.hasNext()) {
               CategoryInfo curCategory = iterator.next();
               if (curCategory.id.equals(categoryId)) {
                  break;
               }
               selectedCategoryIndex++;
            }

            categoryAdapter.notifyDataSetChanged();
            categoryGallery.setSelection(selectedCategoryIndex);
         }

         if (responseContent.channels != null) {
            LinkedList<ChannelItem> channels2 = toChannelList(responseContent.channels);
            // Channels are shown only when they belong to the current category; a reply for
            // another category is still cached on that category below.
            if (categoryId == null || categoryId.equals(responseContent.selectedId)) {
               channels = channels2;
               channelAdapter.notifyDataSetChanged();
            }

            Iterator<CategoryInfo> iterator = categories.iterator();
            while (iterator.hasNext()) {
               CategoryInfo curCategory = iterator.next();
               if (curCategory.id.equals(responseContent.selectedId)) {
                  curCategory.channels = channels2;
                  break;
               }
            }

         }

      } else {
         // A failed reply only hides the spinner; the retry check below still runs.
         progressBar.setVisibility(View.GONE);
      }

      // retryCount starts at 4, so at most four more requests follow the first before the empty
      // tip is shown.
      if (categories == null || categories.size() < 1) {
         if (retryCount > 0) {
            retryCount--;
            loadCategories(categoryId);
         } else {
            emptyTipView.setVisibility(View.VISIBLE);
         }
      }
   }

   /**
    * Returns the given list itself.
    */
   private LinkedList<ChannelItem> toChannelList(
      LinkedList<ChannelItem> list) {
      return list;
   }

   /**
    * A toast is shown only when the server confirms at least one deleted channel id.
    */
   private void handleUnbookResult(DeleteChannelRequest request) {
      if (request.getRequestResult().isSuccessful() && request.getApiResult().isSuccessful()) {
         String[] channels = request.getDeletedChannelIds();
         if (channels != null && channels.length > 0) {
            ToastUtil.showToast(R.string.unbook_channel_suc_tip, true);
         }
      }
   }

   @Override
   public void onSwipeStart() {
   }

   @Override
   public void onSwipeMove() {
   }

   /**
    * Finishing the swipe closes the screen the same way the back button does.
    */
   @Override
   public void onSwipeFinish() {
      onBackPressed();
   }
}
