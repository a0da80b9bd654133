/*
 * Publishes a short text post from the home page after checking the account: one kind of account
 * is sent to a full login and an account without a bound mobile gets a login dialog, and both
 * paths set needGetToken and publish nothing. Otherwise callPublishApi either fetches a fresh
 * token first (when needGetToken is set) or reuses mToken, then hands off to _callPublishApi. The
 * task listener returns the created card to the caller on success, and on every other outcome it
 * resets mCurStatus to STATUS_NORMAL so the user can try again.
 */
package com.wellatro.news.ui.newthememode.ui.reboot.publish.duanneirong;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.wellatro.news.R;
import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.ui.guide.NormalLoginPosition;
import com.wellatro.news.ui.publishjoke.BasePublishActivity;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionSuccess;

import unnamed.AccountManager;
import unnamed.AccountManager2;
import unnamed.LoginDialogRequest;
import unnamed.LoginRequest;
import unnamed.PublishTask;
import unnamed.ReportEvent;
import unnamed.ServiceLocator;
import unnamed.TaskListener;
import unnamed.ToastUtil;

public class HomePagePublishDuanneirongActivity extends BasePublishActivity {

  /**
   * Set whenever a login prompt is shown, so the next publish attempt fetches a fresh token;
   * cleared only once that fetch succeeds.
   */
  private boolean needGetToken;

  private void _callPublishApi(String token) {
    PublishTask task = new PublishTask(token, new TaskListener<PublishTask>() {
      @Override
      public void onAllFinish(PublishTask task) {
        // Both the transport result and the API result must succeed; a transport failure falls
        // through to the last branch.
        if (task.getResult().isSuccess() && task.getAPIResult().isSuccess()) {
          ToastUtil.showToast(R.string.publish_hg_duanneirong_success, true);
          hideSoftInput();
          Intent intent = new Intent();
          intent.putExtra("card", task.getCard());
          setResult(Activity.RESULT_OK, intent);
          finish();
        } else if (task.getResult().isSuccess() && 25 == task.getAPIResult().getCode()) {
          // Not logged in: ask the user to log in
          LoginDialogRequest request = new LoginDialogRequest.Builder(HomePagePublishDuanneirongActivity.this, NormalLoginPosition.HOME_PUBLISH_TEXT)
              .setMessage(null).build();
          ServiceLocator.get(AccountManager.class).showLoginDialog(request);
          // Logging in may change the account, so the stored token is not trusted on the next
          // attempt.
          needGetToken = true;
          mCurStatus = Status.STATUS_NORMAL;
        } else {
          String message = task.getAPIResult().getMessage();
          int code = task.getAPIResult().getCode();
          // Code 38 always shows the generic failure text, even when the server sent a message.
          if (TextUtils.isEmpty(message) || code == 38) {
            ToastUtil.showToast(R.string.publish_hg_duanneirong_fail, false);
          } else {
            ToastUtil.showMessage(task.getAPIResult().getMessage(), false);
          }
          // Token rejected: fetch a new one
          if (code == 38) {
            // Called with no callback, so nothing is republished here; the user has to tap publish
            // again.
            getTokenRemote(null);
          }
          mCurStatus = Status.STATUS_NORMAL;
        }
      }

      @Override
      public void onCancel() {
        mCurStatus = Status.STATUS_NORMAL;
      }
    });
    task.setContent(mContent, mData);
    if (mChosenLocationInfo != null) {
      task.setLocation(mChosenLocationInfo);
    }
    task.dispatch();
  }

  private boolean hasBindMobile() {
    HipuAccount hipuAccount = AccountManager2.getInstance().getAccount();
    // All three checks must pass, so an account with type 0 counts as unbound even if isBindMobile
    // is true.
    return hipuAccount.accountType != 0
        && AccountManager2.getInstance().isLoggedIn()
        && hipuAccount.isBindMobile;
  }

  @Override
  public boolean supportUnpublishSaveOnBackPress() {
    return true;
  }

  @Override
  public String getPublishType() {
    return "duanneirong";
  }

  @Override
  public void callPublishApi() {
    // Checked before the mobile binding, so this kind of account always goes to the full login,
    // whatever its binding.
    if (AccountManager2.getInstance().getAccount().isHgUser()) {
      mCurStatus = Status.STATUS_NORMAL;
      LoginRequest request = new LoginRequest.Builder(this, NormalLoginPosition.HOME_PUBLISH_TEXT)
          .setTitle(null)
          .setDismissible(true)
          .build();
      ServiceLocator.get(AccountManager.class).login(request);
      needGetToken = true;
    } else if (!hasBindMobile()) {
      mCurStatus = Status.STATUS_NORMAL;
      LoginDialogRequest request = new LoginDialogRequest.Builder(this, NormalLoginPosition.HOME_PUBLISH_TEXT)
          .setMessage(null).build();
      ServiceLocator.get(AccountManager.class).showLoginDialog(request);
      needGetToken = true;

    } else {
      if (needGetToken) {
        getTokenRemote(new TokenCallback() {
          @Override
          public void onSuccess(String token) {
            // Cleared before publishing, so if that publish then returns code 25 the flag is set
            // again.
            needGetToken = false;
            _callPublishApi(token);
          }

          @Override
          public void onFailed() {
            mCurStatus = Status.STATUS_NORMAL;
            ToastUtil.showToast(R.string.publish_hg_duanneirong_fail, false);
          }
        });
      } else {
        _callPublishApi(mToken);
      }
    }
    // Reported on every call, including the branches that only show a login prompt and publish
    // nothing.
    new ReportEvent.Builder(40).setPosition(147).report();
  }

  @PermissionSuccess(requestCode = 21100)
  public void onRequestStoryPermissionSuccess() {
    // The adapter may not exist yet when the grant arrives, in which case the grant is dropped.
    if (adapter != null) {
      adapter.onPermissionGranted();
    }
  }

  @PermissionFail(requestCode = 21100)
  public void onRequestPermissionFailed() {
  }

  @Override
  public boolean supportPublishVideo() {
    return false;
  }

  @Override
  public void initWidgets(Bundle savedInstanceState) {
    super.initWidgets(savedInstanceState);
    vContent.setHint("分享你的身边事");
    // Set after super.initWidgets so it replaces any limit set there; the remaining-count label is
    // set to the same 3000 so the two agree before any typing.
    MAX_CHARACTER_COUNT = 3000;
    vRemainCount.setText("3000");
  }

  @Override
  public boolean supportChooseLocation() {
    return false;
  }
}
