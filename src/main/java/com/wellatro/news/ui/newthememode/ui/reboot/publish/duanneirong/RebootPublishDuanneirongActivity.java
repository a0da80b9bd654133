/*
 * Publishes a short text post with the stored mToken right away, with no account check before
 * sending. It forwards the string extra under PARAM from the launching intent to the task. The
 * outcome handling mirrors the home-page variant: success returns the card with RESULT_OK, code 25
 * opens a login screen, other failures show a toast and refresh the token on code 38, and
 * mCurStatus is reset on every non-success path.
 */
package com.wellatro.news.ui.newthememode.ui.reboot.publish.duanneirong;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.wellatro.news.R;
import com.wellatro.news.ui.publishjoke.BasePublishActivity;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionSuccess;

import unnamed.AccountManager;
import unnamed.PublishTask;
import unnamed.ServiceLocator;
import unnamed.TaskListener;
import unnamed.ToastUtil;

public class RebootPublishDuanneirongActivity extends BasePublishActivity {

  /**
   * Intent extra key read in callPublishApi; if the extra is absent, getStringExtra yields null
   * and that null is passed to the task.
   */
  public static final String PARAM = "param";

  @Override
  public void callPublishApi() {
    PublishTask task = new PublishTask(mToken, new TaskListener<PublishTask>() {
      @Override
      public void onAllFinish(PublishTask task) {
        if (task.getResult().isSuccess() && task.getAPIResult().isSuccess()) {
          ToastUtil.showToast(R.string.reboot_publish_duanneirong_success, true);
          hideSoftInput();
          Intent intent = new Intent();
          intent.putExtra("card", task.getCard());
          setResult(Activity.RESULT_OK, intent);
          finish();
        } else if (task.getResult().isSuccess() && 25 == task.getAPIResult().getCode()) {
          // Not logged in: ask the user to log in
          ServiceLocator.get(AccountManager.class).showLogin(RebootPublishDuanneirongActivity.this, true, null);
          mCurStatus = Status.STATUS_NORMAL;
        } else {
          String message = task.getAPIResult().getMessage();
          int code = task.getAPIResult().getCode();
          // Code 38 shows the generic failure text even when the server sent a message.
          if (TextUtils.isEmpty(message) || code == 38) {
            ToastUtil.showToast(R.string.reboot_publish_duanneirong_fail, false);
          } else {
            ToastUtil.showMessage(task.getAPIResult().getMessage(), false);
          }
          // Token rejected: fetch a new one
          if (code == 38) {
            // No callback, so the post is not resent after the token refresh.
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
    // Read from the intent on each publish, so every attempt sends the same value.
    task.setParam(getIntent().getStringExtra(PARAM));
    task.dispatch();
  }

  @Override
  public boolean supportPublishVideo() {
    return false;
  }

  @Override
  public void initWidgets(Bundle savedInstanceState) {
    super.initWidgets(savedInstanceState);
    vContent.setHint("分享你的身边事");
  }

  @PermissionSuccess(requestCode = 21100)
  public void onRequestStoryPermissionSuccess() {
    // The grant is dropped if the adapter is not yet created.
    if (adapter != null) {
      adapter.onPermissionGranted();
    }
  }

  @PermissionFail(requestCode = 21100)
  public void onRequestPermissionFailed() {
  }

}
