/*
 * Runs the profile tab: user name and avatar, badges for push, messages, activities and feedback,
 * optional entry rows, navigation to other screens and offline download progress. onCreateView
 * inflates the layout, bindViews wires clicks, the night-mode receiver and EventBus, and
 * refreshBadges fills the views from shared singletons. EventBus events, login results and profile
 * updates later call refreshBadges or loadAvatar again. onResume binds the offline download
 * service and onPause unbinds it after swapping the service listener for a do-nothing one, so
 * download callbacks reach this fragment only between those two calls. onDestroy drops the
 * receiver and the EventBus registration.
 */
package unnamed;

import android.app.ActivityOptions;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.content.YdWebViewActivity;
import com.wellatro.news.ui.guide.NormalLoginActivity;
import com.wellatro.news.ui.message.MessageCenterFragmentActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.offline.OfflineDownloadActivity;
import com.wellatro.news.ui.offline.OfflineDownloadService;
import com.wellatro.news.ui.settings.FavoriteSearchActivity;
import com.wellatro.news.ui.settings.FeedbackMessageActivity;
import com.wellatro.news.ui.settings.ProfilePageActivity;
import com.wellatro.news.ui.settings.PushNewsListActivity;
import com.wellatro.news.ui.settings.ReadingHistoryActivity;
import com.wellatro.news.ui.settings.SettingsActivity;
import com.wellatro.news.ui.widgets.layout.SwipableVerticalLinearLayout;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProfileFragment
  extends PageTrackingFragment
  implements BackHandler, View.OnClickListener, OfflineDownloadService.DownloadListener
{
  private static final String TAG = ProfileFragment.class.getSimpleName();
  /**
   * Avatar URL of the current user, stored by loadAvatar and passed to
   * DeviceIdHelper.fetchDeviceId when no cached file exists.
   */
  String avatarUrl = null;
  TextView activityName = null;
  ImageView activityBadge = null;
  ImageView avatarView = null;
  /**
   * On connect, keeps the service, makes this fragment its listener and turns on progress
   * reporting if a download is already running; on disconnect, clears the reference.
   */
  ServiceConnection downloadConnection = new ServiceConnection()
  {
    public void onServiceConnected(ComponentName paramAnonymousComponentName, IBinder paramAnonymousIBinder)
    {
      ProfileFragment.this.downloadService = ((OfflineDownloadService.LocalBinder)paramAnonymousIBinder).getService();
      ProfileFragment.this.downloadService.setListener(ProfileFragment.this);
      if (ProfileFragment.this.downloadService.isDownloading()) {
        ProfileFragment.this.downloadService.setShowProgress(true);
      }
    }
    
    public void onServiceDisconnected(ComponentName paramAnonymousComponentName)
    {
      ProfileFragment.this.downloadService = null;
    }
  };
  /**
   * Non-null only while the service connection is up.
   */
  private OfflineDownloadService downloadService = null;
  ProgressBar downloadProgress = null;
  RelativeLayout feedbackButton;
  ImageView feedbackBadge = null;
  private FrameLayout toolbarContainer;
  private FrameLayout baseToolbarContainer;
  RelativeLayout wemediaLine  = null;
  RelativeLayout testDriveLine = null;
  View testDriveDivider = null;
  RelativeLayout specialSellingLine = null;
  View specialSellingDivider = null;
  View mymediaDivider = null;
  TextView messageBadge = null;
  ImageView nightIcon = null;
  private BroadcastReceiver themeReceiver;
  TextView nameView = null;
  TextView nightText = null;
  /**
   * Set when the login helper starts; cleared by its result or by refreshBadges, which also hides
   * syncProgress.
   */
  boolean loginPending = false;
  ImageView pushBadge = null;
  TextView progressText = null;
  View profileView = null;
  /**
   * Page type sent with the page-view action in onCreateView.
   */
  private int pageType = 2;
  ProgressBar syncProgress = null;
  
  /**
   * Needs profileView inflated first; every view field used by refreshBadges and onClick is
   * assigned here.
   */
  private void bindViews()
  {
    this.profileView.findViewById(R.id.line_favorite).setOnClickListener(this);
    this.profileView.findViewById(R.id.line_push).setOnClickListener(this);
    this.profileView.findViewById(R.id.line_message).setOnClickListener(this);
    this.profileView.findViewById(R.id.line_history).setOnClickListener(this);
    this.profileView.findViewById(R.id.line_activity).setOnClickListener(this);
    this.profileView.findViewById(R.id.line_comment).setOnClickListener(this);
    this.profileView.findViewById(R.id.btn_offline).setOnClickListener(this);
    this.profileView.findViewById(R.id.btn_night).setOnClickListener(this);
    this.profileView.findViewById(R.id.btn_settings).setOnClickListener(this);
    this.feedbackButton = ((RelativeLayout)this.profileView.findViewById(R.id.btn_feedback));
    this.feedbackButton.setOnClickListener(this);
    this.nightIcon = ((ImageView)this.profileView.findViewById(R.id.icon_night));
    this.avatarView = ((ImageView)this.profileView.findViewById(R.id.img_profile));
    this.avatarView.setOnClickListener(this);
    this.nameView = ((TextView)this.profileView.findViewById(R.id.txt_name));
    this.nameView.setOnClickListener(this);
    this.syncProgress = ((ProgressBar)this.profileView.findViewById(R.id.progress));
    this.downloadProgress = ((ProgressBar)this.profileView.findViewById(R.id.download_progress));
    this.progressText = ((TextView)this.profileView.findViewById(R.id.txtProgress));
    this.pushBadge = ((ImageView)this.profileView.findViewById(R.id.flagPushIcon));
    this.messageBadge = ((TextView)this.profileView.findViewById(R.id.flagMessageIcon));
    this.nightText = ((TextView)this.profileView.findViewById(R.id.txt_night));
    this.activityBadge = ((ImageView)this.profileView.findViewById(R.id.flagActivityIcon));
    this.activityName = ((TextView)this.profileView.findViewById(R.id.activity_name));
    this.wemediaLine = ((RelativeLayout)this.profileView.findViewById(R.id.lineWemedia));
    this.wemediaLine.setOnClickListener(this);
    this.feedbackBadge = ((ImageView)this.profileView.findViewById(R.id.flagFeedbackIcon));
    this.toolbarContainer = ((FrameLayout)this.profileView.findViewById(R.id.toolbar_container));
    this.baseToolbarContainer = ((FrameLayout)this.profileView.findViewById(R.id.base_toolbar_container));

    this.mymediaDivider = this.profileView.findViewById(R.id.divider_mymedia);
    this.testDriveLine = ((RelativeLayout)this.profileView.findViewById(R.id.line_test_drive));
    this.testDriveDivider = this.profileView.findViewById(R.id.divider_test_drive);
    this.testDriveLine.setOnClickListener(this);
    this.specialSellingLine = ((RelativeLayout)this.profileView.findViewById(R.id.line_special_selling));
    this.specialSellingDivider = this.profileView.findViewById(R.id.divider_special_selling);
    this.specialSellingLine.setOnClickListener(this);

    ((SwipableVerticalLinearLayout)this.profileView.findViewById(R.id.rootContainer)).setOnSwipingListener(new SwipableVerticalLinearLayout.SwipeListener()
    {
      public void onSwipeBack()
      {
      
      }
      
      public void onSwipeCancel()
      {
      
      }
      
      public void onSwipeStart() {

      }
    });

    // Dropping the previous receiver before registering a new one keeps repeated view creation
    // from stacking receivers.
    NightModeReceivers.unregisterNightModeReceiver(getActivity(), this.themeReceiver);
    // On each night-mode broadcast the status bar is fitted again to the two toolbar containers.
    this.themeReceiver = NightModeReceivers.registerNightModeReceiver(getActivity(), new BroadcastReceiver()
    {
      public void onReceive(Context paramAnonymousContext, Intent paramAnonymousIntent)
      {
        StatusBarUtils.adjustStatusBar(ProfileFragment.this.getActivity(), toolbarContainer, baseToolbarContainer);
      }
    });
    // Fits the status bar once now, since the receiver fires only on later theme changes.
    StatusBarUtils.adjustStatusBar(getActivity(), this.toolbarContainer, this.baseToolbarContainer);

    // Registered on the first view creation and unregistered only in onDestroy, so creating the
    // view again without destroying the fragment keeps the existing registration.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
  }
  
  /**
   * Does nothing without a current user. Otherwise shows the guest label or nickname, then either
   * a default avatar when a device id is needed, or the cached avatar file for the URL, or starts
   * a fetch whose listener shows the file once its path exists.
   */
  private void loadAvatar()
  {
    UserInfo localUserInfo = UserManager.getInstance().getCurrentUser();
    if (localUserInfo != null)
    {
      boolean bool = DeviceIdHelper.needsDeviceId();
      if (localUserInfo.isGuest())
      {
        this.nameView.setText(R.string.guest);
      }
      else
      {
        this.nameView.setText(localUserInfo.nickname);
      }
      if (bool)
      {
        // Builds with AppConfig's build flag set use their own default avatar image.
        if (AppConfig.isXiaomiBuild)
        {
          this.avatarView.setImageResource(R.drawable.profile_xiaomi_default);
          return;
        }
        this.avatarView.setImageResource(R.drawable.profile_default);
        return;
      }
      this.avatarUrl = localUserInfo.avatarUrl;
      String str = StorageUtil.getCachePath(localUserInfo.avatarUrl, 0);
      if (new File(str).exists()) {
        showAvatar(str);
      } else {
        DeviceIdHelper.setListener(this.avatarLoadListener);
        DeviceIdHelper.fetchDeviceId(this.avatarUrl);
      }
    }
  }
  
  private void openLogin()
  {
    // Opens the login screen with no listener, code -1 and an unknown entrance type.
    NormalLoginActivity.launchWithListener(getActivity(), null, -1, EntranceType.UNKNOW);
  }
  
  private void openMessageCenter()
  {
    Intent localIntent = new Intent(getActivity(), MessageCenterFragmentActivity.class);
    startActivity(localIntent);
    AnalyticsReporter.reportEvent(getActivity(), "profileV2Message");
    // Casting to HipuBaseAppCompatActivity assumes the host activity is one, to read its page id.
    ActionReporter.reportActionTwoParams(3047, ((HipuBaseAppCompatActivity)getActivity()).getPageId(), 0);
  }
  
  private void openOffline()
  {
    Intent localIntent = new Intent(getActivity(), OfflineDownloadActivity.class);
    startActivity(localIntent);
    getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.stay);
  }
  
  /**
   * Records the user id in lastUserId so a later login result can tell whether the user changed.
   * Usernames starting with "HG_" go to login instead of the profile page.
   */
  private void openProfile()
  {
    UserInfo localUserInfo = UserManager.getInstance().getCurrentUser();
    this.lastUserId = localUserInfo.userId;
    if ((!TextUtils.isEmpty(localUserInfo.username)) && (localUserInfo.username.startsWith("HG_")))
    {
      openLogin();
    }
    else
    {
      Intent localIntent = new Intent(getActivity(), ProfilePageActivity.class);
      localIntent.putExtra("hideExtraOption", true);
      // From API 21 the profile page opens with a shared-element transition on the avatar named
      // "profile"; older versions use the slide animation.
      if (Build.VERSION.SDK_INT >= 21)
      {
        ActivityOptions localActivityOptions = ActivityOptions.makeSceneTransitionAnimation(getActivity(), this.avatarView, "profile");
        ActivityCompat.startActivity(getActivity(), localIntent, localActivityOptions.toBundle());
      }
      else
      {
        startActivity(localIntent);
        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.stay);
      }
    }
  }
  
  /**
   * Redraws the avatar when a user exists, every badge, and the optional rows. The push and
   * message badges are null-checked but the other views are not, so bindViews must have run.
   */
  private void refreshBadges()
  {
    if (UserManager.getInstance().getCurrentUser() != null) {
      loadAvatar();
    }
    if (this.pushBadge != null) {
      if (UserManager.getInstance().hasNewPush) {
        this.pushBadge.setVisibility(View.VISIBLE);
      } else {
        this.pushBadge.setVisibility(View.GONE);
      }
    }
    if (this.messageBadge != null) {
      // The badge shows if any of the two application flags or a positive count is set.
      if ((!HipuApplication.getInstance().hasNewMessage) && (!HipuApplication.getInstance().hasNewNotification) && (MessageCenterState.getInstance().getNewMessageCount() <= 0))
      {
        this.messageBadge.setVisibility(View.GONE);
      }
      else
      {
        this.messageBadge.setVisibility(View.VISIBLE);
        int j = MessageCenterState.getInstance().getNewMessageCount();
        this.messageBadge.setTextSize(HipuApplication.getInstance().getScaledTextSize(9.0F));
        if (j > 9999)
        {
          this.messageBadge.setText("9999+");
        }
        else if (j == 0)
        {
          // Example: hasNewMessage true with a count of 0 makes the badge visible above and then
          // hides it here; a count of 12000 shows "9999+".
          this.messageBadge.setText("");
          this.messageBadge.setVisibility(View.GONE);
        }
        else
        {
          this.messageBadge.setText(String.valueOf(j));
        }
      }
    }
    // With new activities the badge shows and the activity state is refreshed; with none, the
    // state is refreshed only when it has no page URL yet.
    if (MessageCenterState.getInstance().getNewActivityCount() > 0)
    {
      this.activityBadge.setVisibility(View.VISIBLE);
      ActivityState.getInstance().refresh();
    }
    else
    {
      if (TextUtils.isEmpty(ActivityState.getInstance().getPageUrl())) {
        ActivityState.getInstance().refresh();
      }
      this.activityBadge.setVisibility(View.GONE);
    }
    this.activityName.setText(MessageCenterState.getInstance().getNewActivityName());
    if (FeedbackManager.getInstance().hasUnreadFeedback()) {
      this.feedbackBadge.setVisibility(View.VISIBLE);
    } else {
      this.feedbackBadge.setVisibility(View.GONE);
    }
    // A finished refresh ends any pending login spinner.
    if ((this.loginPending) && (this.syncProgress != null))
    {
      this.loginPending = false;
      this.syncProgress.setVisibility(View.GONE);
    }
    String testDriveUrl = MessageCenterState.getInstance().getTestDriveUrl();
    // Each optional row and its divider show only when its flag is set and its URL is non-empty.
    if (MessageCenterState.getInstance().isShowTestDrive() && !TextUtils.isEmpty(testDriveUrl)) {
      this.testDriveDivider.setVisibility(View.VISIBLE);
      this.testDriveLine.setVisibility(View.VISIBLE);
    } else {
      this.testDriveDivider.setVisibility(View.GONE);
      this.testDriveLine.setVisibility(View.GONE);
    }

    String specialSellingUrl = MessageCenterState.getInstance().getSpecialSellingUrl();
    if (MessageCenterState.getInstance().isShowSpecialSelling() && !TextUtils.isEmpty(specialSellingUrl)) {
      this.specialSellingDivider.setVisibility(View.VISIBLE);
      this.specialSellingLine.setVisibility(View.VISIBLE);
    } else {
      this.specialSellingDivider.setVisibility(View.GONE);
      this.specialSellingLine.setVisibility(View.GONE);
    }

    String yidianhaoUrl = MessageCenterState.getInstance().getYidianhaoUrl();
    if (MessageCenterState.getInstance().isShowYidianhao() && !TextUtils.isEmpty(yidianhaoUrl)) {
      this.wemediaLine.setVisibility(View.VISIBLE);
      this.mymediaDivider.setVisibility(View.VISIBLE);
    }else {
      this.wemediaLine.setVisibility(View.GONE);
      this.mymediaDivider.setVisibility(View.GONE);
    }
  }
  
  /**
   * A file that does not decode leaves the current image; one that throws is deleted, so the next
   * loadAvatar finds no cache and fetches again.
   */
  private void showAvatar(String paramString)
  {
    try
    {
      Bitmap localBitmap = BitmapFactory.decodeFile(paramString);
      if (localBitmap != null)
      {
        localBitmap = BitmapUtil.toRoundBitmap(localBitmap);
        this.avatarView.setImageBitmap(localBitmap);
      }
      return;
    }
    catch (Exception localException)
    {
      new File(paramString).delete();
    }
  }
  
  private void toggleNightMode()
  {
    // Actions are reported only when the toggle reports success.
    if (NightModeManager.toggleNightMode())
    {
      ActionReporter.reportAction(3063);
      AnalyticsReporter.reportEvent(HipuApplication.getInstance(), "nightModeSwitch");
    }
  }
  
  private void updateDownloadProgress(int paramInt)
  {
    // Example: 42 shows "42%" and moves the bar to 42.
    this.progressText.setText(String.valueOf(paramInt) + "%");
    this.downloadProgress.setVisibility(View.VISIBLE);
    this.downloadProgress.setProgress(paramInt);
  }
  
  public void onError(int paramInt, String paramString)
  {
    ToastUtil.showToast(paramString, false);
  }
  
  /**
   * Only updates whose second argument is "tp", in any letter case, move the progress bar.
   */
  public void onProgress(String paramString1, String paramString2, int paramInt)
  {
    if ("tp".equalsIgnoreCase(paramString2)) {
      updateDownloadProgress(paramInt);
    }
  }
  
  public boolean onBackPressed()
  {
    // Back handling is left to the home activity; any other host gets false.
    if ((getActivity() instanceof NavibarHomeActivity)) {
      return ((NavibarHomeActivity)getActivity()).handleBackPressed();
    }
    return false;
  }
  
  public void onDownloadComplete()
  {
    ToastUtil.showToast(getString(R.string.offline_download_complete), false);
  }
  
  public boolean isActive()
  {
    // Reports this listener as active; the listener swapped in by onPause reports false.
    return true;
  }
  
  /**
   * Favorites, push, history and settings only choose an intent, started at the end with a slide
   * animation. Messages, night mode and offline act at once. Avatar or name open the profile and
   * return.
   */
  public void onClick(View paramView)
  {
    Intent localIntent = null;
    int i = paramView.getId();
    if (i == R.id.line_favorite)
    {
      localIntent = new Intent(getActivity(), FavoriteSearchActivity.class);
      AnalyticsReporter.reportEvent(getActivity(), "profileV2Favorite");
      ActionReporter.reportActionTwoParams(3040, ((HipuBaseAppCompatActivity)getActivity()).getPageId(), 0);
    }
    else if (i == R.id.line_push)
    {
      this.pushBadge.setVisibility(View.GONE);
      localIntent = new Intent(getActivity(), PushNewsListActivity.class);
      ActionReporter.reportAction(3066);
      AnalyticsReporter.reportEvent(getActivity(), "profileV2Push");
    }
    else
    {
      boolean bool = i == R.id.line_message;
      if (bool)
      {
        this.messageBadge.setVisibility(View.GONE);
        openMessageCenter();
      }
      else if (i == R.id.line_history)
      {
        localIntent = new Intent(getActivity(), ReadingHistoryActivity.class);
        AnalyticsReporter.reportEvent(getActivity(), "profileV2History");
        ActionReporter.reportAction(3053);
      }
      else if (i == R.id.btn_night)
      {
        toggleNightMode();
      }
      else if (i == R.id.btn_offline)
      {
        openOffline();
      }
      else if (i == R.id.btn_settings)
      {
        localIntent = new Intent(getActivity(), SettingsActivity.class);
      }
      else if ((i == R.id.img_profile) || (i == R.id.txt_name))
      {
        openProfile();
        return;
      }
      // Also reached after the branches above that did not return; their ids match none of the
      // checks below, so only the intent launch at the end remains for them.
      if (i == R.id.line_activity)
      {
        String str = ActivityState.getInstance().getPageUrl();
        // A URL that is empty or shorter than 8 characters is rejected; the toast appears only
        // when no new activities are counted.
        if ((TextUtils.isEmpty(str)) || (str.length() < 8))
        {
          LogUtils.logError(TAG, "Invalid activity page url");
          if (MessageCenterState.getInstance().getNewActivityCount() < 1) {
            ToastUtil.showToast(R.string.no_activity, false);
          }
          return;
        }
        YdWebViewActivity.launch(getActivity(), R.string.activity_title, true, str);

        // Opening the page clears the new-activity count and stores the page id as seen.
        MessageCenterState.getInstance().setNewActivityCount(0);
        ActivityState.getInstance().saveOldPageId();
      }
      else
      {
        if (i == R.id.btn_feedback)
        {
          // Opening feedback clears the unread flag, which refreshBadges reads for the feedback
          // badge.
          FeedbackMessageActivity.start(getActivity());
          FeedbackManager.getInstance().clearUnreadFeedback();

          return;
        }

        if (i == R.id.lineWemedia) {
            ActionReporter.reportActionId801(0, EntranceType.MINE_WEMEDIA.toString());
            new WeMediaApplier(getContext()).apply(EntranceType.MINE_WEMEDIA);
            return;
        }

        if (i == R.id.line_test_drive) {
          // The URL is read again at click time from MessageCenterState.
          YdWebViewActivity.launch(getActivity(), R.string.test_drive, true, MessageCenterState.getInstance().getTestDriveUrl());
        }
        if (i == R.id.line_special_selling) {
          YdWebViewActivity.launch(getActivity(), R.string.special_selling, true, MessageCenterState.getInstance().getSpecialSellingUrl());
        }
      }
    }
    if (localIntent != null)
    {
      startActivity(localIntent);
      getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.stay);
    }
  }
  
  public void onDestroy()
  {
    // Undoes the receiver and EventBus registration made in bindViews.
    NightModeReceivers.unregisterNightModeReceiver(getActivity(), this.themeReceiver);
    EventBus.getDefault().unregister(this);
    super.onDestroy();
  }
  
  /**
   * Delivered on the main thread. A channel edit syncs user data and redraws the badges; a profile
   * update reloads only the avatar. Null events are ignored.
   */
  @Subscribe(threadMode=ThreadMode.MAIN)
  public void onEventMainThread(IBaseEvent paramIBaseEvent)
  {
    if (paramIBaseEvent != null)
    {
      if ((paramIBaseEvent instanceof ChannelEditEvent))
      {
        HipuApplication.getInstance().syncUserData();
        refreshBadges();
      }
      if ((paramIBaseEvent instanceof ProfileUpdatedEvent)) {
        loadAvatar();
      }
    }
  }
  
  public void onPause()
  {
    super.onPause();
    // The service gets a do-nothing listener that reports inactive before the connection is
    // dropped, so it stops calling into this fragment.
    if (this.downloadService != null) {
      this.downloadService.setListener(new OfflineDownloadService.DownloadListener()
      {
        public void onProgress(String paramAnonymousString1, String paramAnonymousString2, int paramAnonymousInt) {}
        
        public void onError(int paramAnonymousInt, String paramAnonymousString) {}
        
        public void onDownloadComplete() {}
        
        public boolean isActive()
        {
          return false;
        }
      });
    }
    // Pairs with the bind in onResume; each resume binds once and each pause unbinds once.
    getActivity().unbindService(this.downloadConnection);
  }
  
  public void onResume()
  {
    super.onResume();
    // Hosts implementing FragmentCallback are told this fragment is showing on every resume.
    if ((getActivity() instanceof FragmentCallback)) {
      ((FragmentCallback)getActivity()).onFragmentAttached(this);
    }
    Intent localIntent = new Intent(getActivity(), OfflineDownloadService.class);
    // BIND_AUTO_CREATE starts the service if it is not already running.
    getActivity().bindService(localIntent, this.downloadConnection, Context.BIND_AUTO_CREATE);
  }
  
  /**
   * Marks a login as pending, keeps the helper so the result callback accepts success, and starts
   * fetching a token; the result arrives in xiaomiLoginListener.
   */
  public void onXiaomiLogin()
  {
    this.loginPending = true;
    XiaomiLoginHelper localXiaomiLoginHelper = new XiaomiLoginHelper(getActivity());
    localXiaomiLoginHelper.setCallback(this.xiaomiLoginListener);
    this.xiaomiLoginTask = localXiaomiLoginHelper;
    localXiaomiLoginHelper.retryFetchToken();
  }
  
  public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle)
  {
    // refreshBadges reads the views that bindViews sets, so the two calls must stay in this order.
    this.pageName = "uiNaviProfile";
    this.profileView = paramLayoutInflater.inflate(R.layout.navibar_profile_layout_new, paramViewGroup, false);
    bindViews();
    refreshBadges();
    AnalyticsReporter.reportEvent(HipuApplication.getInstance(), "pageNaviProfile");
    ActionReporter.reportEvent3001(this.pageType, (ContentValues)null);
    return this.profileView;
  }
  
  /**
   * The callback argument is treated as a file path and shown only if that file exists.
   */
  private DeviceIdHelper.DeviceIdListener avatarLoadListener = new DeviceIdHelper.DeviceIdListener()
  {
    public void onDeviceIdReady(String paramAnonymousString)
    {
      if (new File(paramAnonymousString).exists()) {
        ProfileFragment.this.showAvatar(paramAnonymousString);
      }
    }
  };
  /**
   * Set by onXiaomiLogin; while null, the result callback does not treat a 0 result as success.
   */
  LoginFlowHandler xiaomiLoginTask = null;
  /**
   * Stays -1 until openProfile or a successful login stores a real user id.
   */
  long lastUserId = -1L;
  /**
   * Result 0 counts as success: if the current user id differs from lastUserId, it flags the user
   * change, clears the cache, binds the push token and syncs user data, then redraws. Result -2
   * ends quietly; any other result shows a failure toast. Example: with lastUserId -1, the first
   * successful login always counts as a change.
   */
  private LoginFlowHandler.ResultCallback xiaomiLoginListener = new LoginFlowHandler.ResultCallback()
  {
    public void onResult(int paramAnonymousInt)
    {
      ProfileFragment.this.syncProgress.setVisibility(View.GONE);
      ProfileFragment.this.loginPending = false;
      if ((ProfileFragment.this.xiaomiLoginTask != null) && (paramAnonymousInt == 0))
      {
        UserInfo localUserInfo = UserManager.getInstance().getCurrentUser();
        if (localUserInfo.userId != ProfileFragment.this.lastUserId)
        {
          ProfileFragment.this.lastUserId = localUserInfo.userId;
          HipuApplication.getInstance().userChanged = true;
          UserInfo.clearCache();
          new BindXiaomiPushTokenApi(null).dispatch();
          HipuApplication.getInstance().syncUserData();
        }
        ProfileFragment.this.refreshBadges();
      }
      else if (paramAnonymousInt != -2)
      {
        ToastUtil.showToast(R.string.operation_fail, false);
      }
    }
  };
}
