/*
 * Runs the profile screen: avatar, nickname, pushed-news count, two social-account bind toggles,
 * and sign-off. Each onResume calls refreshAll, which re-reads UserManager and WeiboShareHelper
 * state into the views and the sinaBound/tencentBound flags. Those flags decide whether a bind tap
 * binds or unbinds. Changing the avatar is a chain through onActivityResult: a gallery pick
 * (23456) or camera shot (34567) goes to cropImage, and the crop result (45678) goes to
 * saveAvatar, which writes a JPEG and uploads it. A guest-login retry loop runs retryLogout, then
 * authCallback, then onLoginFailed and cancelLogin, which calls retryLogout again after one
 * second, limited by retryCount.
 */
package com.wellatro.news.ui.settings;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseActivity;
import com.wellatro.news.ui.message.MessageCenterFragmentActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.widgets.dialog.SimpleDialog;
import com.wellatro.news.ui.widgets.dialog.SimpleSelectorDialog;
import com.wellatro.news.ui.widgets.layout.SwipableVerticalLinearLayout;

import eu.janmuller.android.simplecropimage.CropImage;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.UUID;

import unnamed.AnalyticsReporter;
import unnamed.ActionLogger;
import unnamed.ActionReporter;
import unnamed.AppConfig;
import unnamed.BitmapUtil;
import unnamed.DeviceIdHelper;
import unnamed.DeviceIdentity;
import unnamed.DocStore;
import unnamed.EventBusManager;
import unnamed.GuestLoginHandler;
import unnamed.ImageUploader;
import unnamed.LocationUtils;
import unnamed.LogUtils;
import unnamed.LoginFlowHandler;
import unnamed.OfflineSettings;
import unnamed.PrefsStore;
import unnamed.ProfilePictureUploadRequest;
import unnamed.ProfileUpdatedEvent;
import unnamed.RefreshThrottle;
import unnamed.SessionManager;
import unnamed.StorageUtil;
import unnamed.ToastUtil;
import unnamed.UserInfo;
import unnamed.UserManager;
import unnamed.WeiboLoginHelper;
import unnamed.WeiboShare;
import unnamed.WeiboShareHelper;
import unnamed.AppInfoHelper;
import unnamed.LaunchHelper;

public class ProfilePageActivity extends HipuBaseActivity implements SwipableVerticalLinearLayout.SwipeListener {
 private static final String TAG = ProfilePageActivity.class.getSimpleName();
 TextView sinaBindText = null;
 TextView tencentBindText = null;
 TextView pushCountText = null;
 TextView nicknameText = null;
 ImageView avatarImage = null;
 Button signOffButton = null;

 /**
  * Cached by refreshSinaBindState and refreshTencentBindState; onBindSina and onBindTencent use
  * them to choose unbind or bind, so they only match reality after a refresh has run.
  */
 boolean sinaBound = false;
 boolean tencentBound = false;

 /**
  * Kept as a field so onActivityResult can forward request code 32973 to it; it stays null until
  * bindSina runs, and then such results are not forwarded.
  */
 WeiboLoginHelper sinaAuthHelper = null;

 /**
  * Read by onLoginFailed and cancelLogin; cancelLogin sets it back to null before scheduling a
  * retry.
  */
 private LoginFlowHandler authTask = null;
 Handler handler = new Handler();
 /**
  * Filled on the first retryLogout call from LocationUtils.getWeatherCityId and reused by later
  * attempts; each attempt receives it only when it is not empty.
  */
 String logoutToken = null;
 /**
  * Budget of guest-login attempts: each retryLogout call that starts one decrements it, so
  * starting at 5 allows five attempts before the failure toast.
  */
 int retryCount = 5;
 /**
  * Continuation of refreshAvatar's DeviceIdHelper.fetchDeviceId call, registered in onCreate. The
  * delivered string is used as a file path; a missing file or an undecodable one leaves the
  * current image unchanged.
  */
 private DeviceIdHelper.DeviceIdListener avatarLoadListener = new DeviceIdHelper.DeviceIdListener() {
  @Override
  public void onDeviceIdReady(String deviceId) {
   File avatarCache = new File(deviceId);
   if (avatarCache.exists()) {
    Bitmap bitmap = BitmapFactory.decodeFile(deviceId);
    if (bitmap != null) {
     bitmap = BitmapUtil.scaleBitmap(bitmap);
     avatarImage.setImageBitmap(bitmap);
    }
   }

  }
 };

 @Override
 public void onCreate(Bundle savedInstanceState) {
  // Set before super.onCreate so the value is already in place while the base activity's onCreate
  // runs.
  pageName = "uiProfileV1";
  super.onCreate(savedInstanceState);
  setContentView(R.layout.profile_page_layout);
  sinaBindText = (TextView) findViewById(R.id.bindSina);
  tencentBindText = (TextView) findViewById(R.id.bindTencent);
  pushCountText = (TextView) findViewById(R.id.push_count);
  nicknameText = (TextView) findViewById(R.id.nickname);
  avatarImage = (ImageView) findViewById(R.id.profile_img);
  signOffButton = (Button) findViewById(R.id.btnSignOff);
  // The extra defaults to false, so the optional items stay visible unless the caller asks to hide
  // them.
  if (getIntent().getBooleanExtra("hideExtraOption", false)) {
   findViewById(R.id.optionalItems).setVisibility(View.GONE);
  }
  AnalyticsReporter.reportEvent(this, "pageProfile");
  if (AppConfig.xiaomiBuild) {
   signOffButton.setVisibility(View.GONE);
  }
  // Without this registration, avatars fetched by refreshAvatar would never reach avatarImage.
  DeviceIdHelper.setListener(avatarLoadListener);
 }

 @Override
 public void onResume() {
  super.onResume();

  // Visibility is reapplied on every resume, so it always follows the current
  // AppConfig.xiaomiBuild value.
  if (AppConfig.xiaomiBuild) {
   signOffButton.setVisibility(View.GONE);
  } else {
   signOffButton.setVisibility(View.VISIBLE);
  }

  // Refreshing here means edits made in screens opened from this one, such as the nickname or
  // bindings, appear on return.
  refreshAll();
 }

 private void refreshAll() {
  refreshAvatar();
  updateNickname();
  refreshPushCount();
  refreshSinaBindState();
  refreshTencentBindState();
 }

 private void refreshSinaBindState() {
  UserInfo userInfo = UserManager.getInstance().getUserInfo();
  // Any non-null value counts as bound; the text and colour switch between the cancel-bind and
  // bind styles.
  Object sinaBoundId = userInfo.getBoundSina(0);
  if (null != sinaBoundId) {
   sinaBindText.setText(R.string.profile_cancel_bind);
   sinaBindText.setTextColor(getResources().getColor(R.color.content_other_text));
   sinaBound = true;
  } else {
   sinaBindText.setText(R.string.profile_bind);
   sinaBindText.setTextColor(getResources().getColor(R.color.link_text));
   sinaBound = false;
  }
 }

 private void refreshTencentBindState() {
  // Unlike the Sina state, this comes from WeiboShareHelper's stored authorization, not from
  // UserInfo.
  if (WeiboShareHelper.isAuthorizedIn(this)) {
   tencentBindText.setText(R.string.profile_cancel_bind);
   tencentBindText.setTextColor(getResources().getColor(R.color.content_other_text));
   tencentBound = true;
  } else {
   tencentBindText.setText(R.string.profile_bind);
   tencentBindText.setTextColor(getResources().getColor(R.color.link_text));
   tencentBound = false;
  }
 }

 private void refreshAvatar() {
  UserInfo u = UserManager.getInstance().getUserInfo();
  // A null or empty avatarUrl shows a bundled default, chosen by build flavour.
  if (TextUtils.isEmpty(u.avatarUrl)) {
   if (AppConfig.xiaomiBuild) {
    avatarImage.setImageResource(R.drawable.profile_xiaomi_default);
   } else {
    avatarImage.setImageResource(R.drawable.profile_default);
   }

  } else {
   Bitmap bitmap = null;
   // Lookup order: the cache file for avatarUrl first, then avatarPath(), where saveAvatar writes.
   // A file that decodes to null falls through to a fetch.
   String path = StorageUtil.getCachePath(u.avatarUrl, 0);
   File avatarCache = new File(path);

   try {
    if (avatarCache.exists()) {
     bitmap = BitmapFactory.decodeFile(path);
    } else {
     // avatar path
     avatarCache = new File(avatarPath());
     if (avatarCache.exists()) {
      bitmap = BitmapFactory.decodeFile(avatarPath());
     }
    }
   } catch (Exception err) {
    avatarCache.delete();
    return;
   }


   if (bitmap == null) {
    // The decoded result arrives later in avatarLoadListener.
    DeviceIdHelper.fetchDeviceId(u.avatarUrl);
   } else {
    bitmap = BitmapUtil.scaleBitmap(bitmap);
    avatarImage.setImageBitmap(bitmap);
   }
  }
 }

 private void refreshPushCount() {
  // Zero or negative counts show nothing; a count of 3 shows "3" followed by the suffix.
  if (UserManager.getInstance().pushNewCount < 1) {
   pushCountText.setText("");
  } else {
   pushCountText.setText(String.format("%d篇", UserManager.getInstance().pushNewCount));
  }

 }

 private void updateNickname() {
  UserInfo u = UserManager.getInstance().getUserInfo();
  nicknameText.setText(u.nickname);

 }

 @Override
 public void onBack(View view) {
  onBackPressed();
 }

 @Override
 public void onBackPressed() {
  super.onBackPressed();
  // Enter animation 0 means the revealed screen does not animate, while this one slides out to the
  // right.
  overridePendingTransition(0, R.anim.slide_out_right);
 }

 public void onFavorite(View view) {
  Intent i = new Intent(this, FavoriteSearchActivity.class);
  startActivity(i);
  UUID.randomUUID().toString();
  overridePendingTransition(R.anim.slide_in_right, R.anim.stay);
  AnalyticsReporter.reportEvent(this, "showFavorite");
 }

 public void onPushNews(View view) {
  Intent i = new Intent(this, PushNewsListActivity.class);
  startActivity(i);
  overridePendingTransition(R.anim.slide_in_right, R.anim.stay);
  AnalyticsReporter.reportEvent(this, "showMessageCenter");
 }

 public void onBindSina(View view) {
  // Uses the state saved by the last refreshSinaBindState.
  if (sinaBound) {
   unbindSina();
  } else {
   bindSina();
  }
 }

 private void unbindSina() {
  // For guest accounts the tap does nothing.
  if (!WeiboLoginHelper.isGuest()) {
   String message = getString(R.string.unbind_dialog_message, getString(R.string.bind_sina_weibo));
   Dialog dialog = new SimpleDialog.Builder().setMessage(message)
     .setLeftText(getString(R.string.cancel))
     .setRightText(getString(R.string.ok))
     .setListener(new SimpleDialog.ButtonListener() {
      @Override
      public void onLeftClick(Dialog dialog) {
       dialog.dismiss();
      }

      @Override
      public void onRightClick(Dialog dialog) {
       UserInfo u = UserManager.getInstance().getUserInfo();
       // The binding is removed and saved before the refresh, so the refresh reads the unbound
       // state and shows the bind label again.
       u.removeBinding(0);
       u.save();
       dialog.dismiss();
       refreshSinaBindState();
      }
     }).build(this);
   dialog.show();

  }
 }

 private void bindSina() {
  final UserInfo u = UserManager.getInstance().getUserInfo();
  // True only for guest accounts on non-xiaomi builds. It picks startLogin(0) over startLogin(1),
  // and on success it clears the UserInfo cache and returns accountChanged to the caller.
  final boolean loggedIn = !AppConfig.xiaomiBuild && u.isGuestAccount();
  sinaAuthHelper = new WeiboLoginHelper(this);
  sinaAuthHelper.setCallback(new LoginFlowHandler.ResultCallback() {
   @Override
   public void onResult(int retCode) {
    // Only retCode 0 with a live helper counts as success; any other code shows the failure toast.
    if (retCode == 0 && sinaAuthHelper != null) {
     if (loggedIn) {
      UserInfo.clearCache();

      Intent i = new Intent();
      i.putExtra("accountChanged", true);
      setResult(RESULT_OK, i);
     }
     HipuApplication.weiboBound = true;
     refreshSinaBindState();
     // The share is posted only after the refresh, so the label already reads as bound.
     shareAfterSinaBind();
    } else {
     // error case
     ToastUtil.showToast(R.string.bind_weibo_failed, false);
    }
   }

  });
  if (loggedIn) {
   sinaAuthHelper.startLogin(0);
  } else {
   sinaAuthHelper.startLogin(1);
  }

 }

 public void onBindTencent(View view) {
  if (tencentBound) {
   unbindTencent();
  } else {
   bindTencent();
  }
 }

 private void unbindTencent() {
  String message = getString(R.string.unbind_dialog_message, getString(R.string.bind_tencent_weibo));
  Dialog dialog = new SimpleDialog.Builder().setMessage(message)
    .setLeftText(getString(R.string.cancel))
    .setRightText(getString(R.string.ok))
    .setListener(new SimpleDialog.ButtonListener() {
     @Override
     public void onLeftClick(Dialog dialog) {
      dialog.dismiss();
     }

     @Override
     public void onRightClick(Dialog dialog) {
      // After clearing, isAuthorizedIn reports unbound, so the refresh flips the label back.
      WeiboShareHelper.clearAuthorization(ProfilePageActivity.this);
      dialog.dismiss();
      refreshTencentBindState();
     }
    }).build(this);
  dialog.show();
 }

 private void bindTencent() {
  // The same value, 12345, is the request code that onActivityResult treats as this
  // authorization's result, where RESULT_OK triggers a share.
  WeiboShareHelper.authorize(this, new WeiboShareHelper.WeiboAuthCallback() {
   @Override
   public void onAuthorized() {
    ToastUtil.showToast(R.string.t3rd_auth_success, true);
    refreshTencentBindState();
   }

   @Override
   public void onAuthFailed() {
    ToastUtil.showToast(R.string.t3rd_auth_failed, false);
    refreshTencentBindState();
   }
  }, 12345);
 }

 public void onEditNickname(View view) {
  Intent i = new Intent(this, NicknameEditActivity.class);
  startActivity(i);
  overridePendingTransition(R.anim.slide_in_right, R.anim.stay);
  AnalyticsReporter.reportEvent(this, "editNickname");

  // sourceType comes from the base activity.
  ActionReporter.reportActionComment85(sourceType, "editNickname");
 }

 /**
  * Only the positive button reaches signOff; cancel just closes the dialog.
  */
 public void onSignOff(View view) {
  new AlertDialog.Builder(this).setTitle(R.string.signoff)
    .setMessage(R.string.signoff_confirm)
    .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
     @Override
     public void onClick(DialogInterface dialog, int which) {
      dialog.dismiss();
     }
    })
    .setPositiveButton(R.string.signoff, new DialogInterface.OnClickListener() {
     @Override
     public void onClick(DialogInterface dialog, int which) {
      dialog.dismiss();
      signOff();
     }
    })
    .create()
    .show();
 }

 private void signOff() {
  ActionReporter.reportAction82(sourceType);
  // Everything stored in PrefsStore is wiped here, so the skipped_login_signoff flag is written
  // afterwards and survives the wipe.
  PrefsStore.clearAll();
  HipuApplication.getInstance().resetSession();
  LogUtils.logDebug(TAG, "clear old account in profile page signOff");
  UserManager.getInstance().clearUserInfo();
  UserManager.reset();
  HipuApplication.getInstance().setLoginFlag(true);
  SessionManager.getInstance().clearSession();

  // Runs after clearUserInfo and reset, so the instance in use after reset also holds no user.
  UserManager.getInstance().setUserInfo(null);

  PrefsStore.putBoolean("skipped_login_signoff", true);
  RefreshThrottle.resetAll();

  // Downloads are stopped before the offline settings are reset.
  OfflineSettings.getInstance().stopDownloads();
  AnalyticsReporter.reportEvent(this, "signOff");

  OfflineSettings.getInstance().reset();
  DocStore.clearHistory();

  // finish follows the login launch, so back from the login screen does not return to this
  // profile.
  LaunchHelper.launchLogin(this);
  finish();
 }

 /**
  * Each call builds a new GuestLoginHandler wired to authCallback, so the outcome returns through
  * onLoginSuccess or onLoginFailed.
  */
 private void retryLogout() {
  if (TextUtils.isEmpty(logoutToken)) {
   logoutToken = LocationUtils.getWeatherCityId(this);
  }
  if (retryCount > 0) {
   GuestLoginHandler sessionManager = new GuestLoginHandler(this);
   sessionManager.setCallback(authCallback);
   if (!TextUtils.isEmpty(logoutToken)) {
    sessionManager.setGuideToken(logoutToken);
   }
   sessionManager.startGuestLogin(false);
   // The count drops after the attempt starts: from 5 it goes 4, 3, 2, 1, 0, and the next call
   // shows the toast instead.
   retryCount--;
  } else {
   Toast.makeText(this, "退出失败，请检查网络设置", Toast.LENGTH_SHORT).show();
  }
 }

 /**
  * Maps guest-login results: 0 goes to onLoginSuccess, any other code to onLoginFailed.
  */
 private LoginFlowHandler.ResultCallback authCallback = new LoginFlowHandler.ResultCallback() {
  @Override
  public void onResult(int retCode) {
   if (retCode == 0) {
    onLoginSuccess();
   } else {
    onLoginFailed();
   }
  }
 };

 @Override
 public void onActivityResult(int requestCode, int resultCode, Intent data) {
  if (requestCode == 12345) {
   if (resultCode == RESULT_OK) {
    ToastUtil.showToast(getString(R.string.t3rd_auth_success), true);
    shareAfterTencentBind();
   } else if (resultCode == RESULT_CANCELED) {
    ToastUtil.showToast(getString(R.string.t3rd_auth_cancel), false);
   }
  } else if (requestCode == 32973 && sinaAuthHelper != null) {
   sinaAuthHelper.handleActivityResult(requestCode, resultCode, data);
  } else {
   // Gallery pick: a content URI is resolved to a file path through the MediaStore DATA column,
   // and a file URI by stripping its scheme. Null data, a null URI, a null cursor, a missing
   // column or an empty cursor each return silently.
   if (requestCode == 23456 && resultCode == RESULT_OK) {
    if (data == null) {
     return;
    }
    Uri uri = data.getData();
    if (uri == null) {
     return;
    }
    String[] filePathColumn = {MediaStore.Images.Media.DATA};

    // Get the cursor
    if (uri.getScheme().toString().compareTo("content") == 0) {
     Cursor cursor = getContentResolver().query(uri, filePathColumn, null, null, null);

     if (cursor == null)
      return;

     int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
     if (columnIndex == -1) {
      cursor.close();
      return;
     }

     // The cursor is closed on both branches before any further work.
     if (cursor.moveToFirst()) {
      String path = cursor.getString(columnIndex);
      cursor.close();

      cropImage(path);
     } else {
      cursor.close();
     }
    } else if (uri.getScheme().toString().compareTo("file") == 0) {
     uri.toString();
     cropImage(Uri.decode(uri.toString().replace("file://", "")));
    } else {
     return;
    }
   }

   if (requestCode == 34567 && resultCode == RESULT_OK) {
    // onChangeAvatar sent the camera output to avatarCachePath(), so that file is the one cropped.
    cropImage(avatarCachePath());
   }

   if (requestCode == 45678 && resultCode == RESULT_OK) {
    // cropImage asks for return-data, so the cropped bitmap comes back in the "data" extra.
    final Bitmap photo = data.getParcelableExtra("data");
    if (photo != null) {
     // After a 10 ms delay, the save and upload run on the main thread. The preview is set from
     // the scaled bitmap whatever the upload's outcome.
     new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
       saveAvatar(photo);
       Bitmap bitmap = BitmapUtil.scaleBitmap(photo);
       avatarImage.setImageBitmap(bitmap);
      }
     }, 10);

    }
   }
  }

 }


 private void shareAfterSinaBind() {
  // The share text is the app message with the download link appended. The analytics events are
  // reported only when the share call returns true.
  boolean ok = WeiboShare.share(HipuApplication.getInstance().getString(R.string.share_app_message) + "http://www.newsapp.example/download", "http://static.newsapp.example/img/app_share.jpg", null);
  if (ok) {
   AnalyticsReporter.reportEvent(this, "sendSinaWeiboAfterBind");
   ActionReporter.reportActionWithString(83, sourceType, "sendSinaWeiboAfterBind");
  }
 }

 private void shareAfterTencentBind() {
  // Same as the Sina share but published through WeiboShareHelper; reached from onActivityResult
  // on RESULT_OK for request 12345.
  boolean ok = WeiboShareHelper.publishWeibo(HipuApplication.getInstance().getString(R.string.share_app_message) + "http://www.newsapp.example/download", "http://static.newsapp.example/img/app_share.jpg", null);
  if (ok) {
   AnalyticsReporter.reportEvent(this, "SendTencentWeiboAfterBind");
   ActionReporter.reportActionWithString(83, sourceType, "SendTencentWeiboAfterBind");
  }
 }


 @Override
 protected void onDestroy() {
  super.onDestroy();
 }


 @Override
 public void onSwipeBack() {
  // Swiping back behaves like the back button, including the slide-out animation.
  onBack(null);
 }

 @Override
 public void onSwipeStart() {

 }

 @Override
 public void onSwipeCancel() {

 }

 public void onChangeAvatar(View view) {
  SimpleSelectorDialog.Builder builder = new SimpleSelectorDialog.Builder();
  // The cancel item matches neither branch, so it only dismisses the dialog; a null item leaves
  // the dialog open.
  builder.addItems(getString(R.string.device_gallery), getString(R.string.device_camera), getString(R.string.cancel));
  builder.setListener(new SimpleSelectorDialog.ItemSelectListener() {
   @Override
   public void onItemSelected(Dialog dialog, String item) {
    if (item != null) {
     if (item.equals(getString(R.string.device_gallery))) {
      Intent gallery = new Intent(Intent.ACTION_PICK);
      gallery.setType("image/*");
      startActivityForResult(gallery, 23456);
     } else if (item.equals(getString(R.string.device_camera))) {
      Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
      intent.putExtra("android.intent.extras.CAMERA_FACING", 1);
      // The capture goes to avatarCachePath(), which request 34567 later hands to cropImage.
      intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(avatarCachePath())));
      startActivityForResult(intent, 34567);
     }
     dialog.dismiss();
    }
   }
  });

  Dialog dialog = builder.build(this);
  dialog.show();
 }

 /**
  * Holds the raw camera capture; the cropped avatar lives separately at avatarPath().
  */
 private String avatarCachePath() {
  return externalCacheDirPath() + "/avatar_cache.jpg";
 }

 /**
  * Written by saveAvatar and read back by refreshAvatar as the local fallback.
  */
 private String avatarPath() {
  return externalCacheDirPath() + "/avatar.jpg";
 }

 /**
  * On SDK 9 and above, uses the internal cache only when external storage is unmounted and
  * removable, otherwise the external cache. Older SDKs use external when mounted. A
  * NullPointerException leaves the path empty, so callers get "/avatar.jpg" or
  * "/avatar_cache.jpg".
  */
 private String externalCacheDirPath() {
  String path = "";
  if (Build.VERSION.SDK_INT >= 9) {
   try {
    path = !Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) && Environment.isExternalStorageRemovable()
      ? getCacheDir().getPath()
      : getExternalCacheDir().getPath();
   } catch (NullPointerException e) {
   }
  } else {
   try {
    path = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
      ? getExternalCacheDir().getPath()
      : getCacheDir().getPath();
   } catch (NullPointerException e) {
   }
  }
  return path;
 }

 /**
  * Asks CropImage for a scaled 1:1 crop of 180 by 180 pixels, returned as data under request
  * 45678.
  */
 private void cropImage(String filePath) {
  Intent intent = new Intent(this, CropImage.class);
  intent.putExtra("image-path", filePath);
  intent.putExtra("scale", true);

  intent.putExtra("aspectX", 1);
  intent.putExtra("aspectY", 1);

  intent.putExtra("outputX", 180);
  intent.putExtra("outputY", 180);

  intent.putExtra("return-data", true);

  startActivityForResult(intent, 45678);
 }

 /**
  * Writes the bitmap as JPEG at quality 100 to avatarPath() and closes the stream, then uploads
  * only if compress succeeded. A null bitmap or an unopenable file ends without an upload.
  */
 private void saveAvatar(Bitmap bitmap) {
  if (bitmap == null) {
   return;
  }

  String path = avatarPath();
  OutputStream out = null;
  try {
   out = new FileOutputStream(path);
  } catch (FileNotFoundException e) {
   e.printStackTrace();
  }
  if (out != null) {
   boolean ok = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
   try {
    out.close();
   } catch (IOException e) {
    e.printStackTrace();
   }

   if (ok) {
    ProfilePictureUploadRequest uploader = new ProfilePictureUploadRequest
      (path, new ImageUploader.UploadListener() {
       @Override
       public String onStart(String path) {
        return path;
       }

       @Override
       public void onProgress(String path, int percentage) {

       }

       @Override
       public void onSuccess(String path, String url) {
        UserInfo info = UserManager.getInstance().getUserInfo();
        info.avatarUrl = url;
        info.save();
        EventBusManager.getInstance().post(new ProfileUpdatedEvent());
       }

       @Override
       public void onError(String path) {
        ToastUtil.showToast(R.string.operation_fail, false);
       }
      });
    uploader.start();
   }
  }
 }

 public void onReadingHistory(View view) {
  Intent i = new Intent(this, ReadingHistoryActivity.class);
  startActivity(i);
  overridePendingTransition(R.anim.slide_in_right, R.anim.stay);
 }

 public void onMessageCenter(View view) {
  startActivity(new Intent(this, MessageCenterFragmentActivity.class));
  overridePendingTransition(R.anim.slide_in_right, R.anim.stay);

 }


 /**
  * Marks the user logged in across UserManager, the application and prefs before moving on to
  * onLoginFinished.
  */
 private void onLoginSuccess() {
  UserManager.getInstance().setLoggedIn(true);
  HipuApplication.getInstance().loggedIn = true;
  PrefsStore.putBoolean("login_finished", true);
  HipuApplication.getInstance().onUserReady();
  HipuApplication.getInstance().setSkipLogin(false);
  HipuApplication.getInstance().refreshHome();
  onLoginFinished();
 }

 private void onLoginFailed() {
  // Only a GuestLoginHandler task leads to a retry; any other failure, or a null task, is ignored.
  if (authTask != null) {
   if (authTask instanceof GuestLoginHandler) {
    cancelLogin();
   }
  }
 }

 private void cancelLogin() {
  if (authTask != null) {
   int errCode = authTask.getErrorCode();
   // These two error codes also clear the stored guest identity before the retry.
   if (errCode == 32 || errCode == 30) {
    DeviceIdentity.clearGuest();
   }
   // Cleared before the retry, which runs 1000 ms later on the activity's handler.
   authTask = null;
   handler.postDelayed(new Runnable() {
    @Override
    public void run() {
     retryLogout();
    }
   }, 1000);
  }
 }

 private void onLoginFinished() {
  initCache();

  launchHomeScreen();
 }

 private void initCache() {
  // Reports app info on a background thread and flushes the logger.
  new AsyncTask<Void, Void, Void>() {
   @Override
   protected Void doInBackground(Void... voids) {
    String str = AppInfoHelper.getAppInfo();
    ActionLogger logger = new ActionLogger(null);
    logger.reportAppInfo(str);
    logger.flush();
    return null;
   }
  }.execute();
 }

 private void launchHomeScreen() {
  LogUtils.logVerbose("AdvertisementLog", "launchHomeScreen");
  UserInfo u = UserManager.getInstance().getUserInfo();
  // A negative userId means no usable account, so the screen stays. Otherwise the home screen is
  // started with CLEAR_TOP and this activity finishes.
  if (u.userId < 0) {
   Log.d(TAG, "launchHomeScreen:return ");
   return;
  } else {
   ActionReporter.reportEvent3001(6, (ContentValues) null);
   LocationUtils.requestLocation();
   Intent intent = new Intent(this, NavibarHomeActivity.class);
   intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
   startActivity(intent);
   finish();
   overridePendingTransition(R.anim.slide_in_right, R.anim.hold);
  }
 }

}
