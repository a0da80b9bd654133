/*
 * Links the video upload tasks held by UploadManager to a WebView for as long as a lifecycle owner
 * is alive. The constructor registers the object as a lifecycle observer: on each resume it
 * attaches itself as a callback to every card's task, and on each pause it pauses every task under
 * its TAG. When a task belonging to a known card succeeds, the result JSON is passed to a page
 * function through a javascript: URL.
 */
package com.wellatro.news.ui.newthememode.ui.reboot.publish.shorvideo;

import android.webkit.WebView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.wellatro.news.ugcvideo.UploadVideoCard;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import unnamed.Logger2;
import unnamed.UploadTask;
import unnamed.UploadManager;

public class RebootVideoUploadProgressInterface extends UploadTask.CallbackAdapter implements
    LifecycleObserver {

  private static final String TAG = "RebootVideoUploadProgressInterface";
  private final WebView vWeb;

  public RebootVideoUploadProgressInterface(LifecycleOwner owner, WebView web) {
    owner.getLifecycle().addObserver(this);
    vWeb = web;
  }

  /**
   * Compares tasks by reference against each card's task and returns true only when a matching
   * card is found; a task from a card that has since left the list is logged and ignored.
   */
  private boolean checkTaskInFlight(UploadTask<?, ?> task) {
    UploadVideoCard relevantCard = null;
    List<UploadVideoCard> cards = UploadManager.getInstance().getCards();
    for (UploadVideoCard card : cards) {
      if (card.getUploadLittleVideoTask() == task) {
        relevantCard = card;
        break;
      }
    }
    if (relevantCard == null) {
      Logger2.debug(TAG, "not found relevant card!");
      return false;
    }
    return true;
  }

  /**
   * Builds a fresh list with one task per card, in card order, so callers can loop over it without
   * touching UploadManager's list.
   */
  private static List<UploadTask<?, JSONObject>> getTasks() {
    List<UploadVideoCard> cards = UploadManager.getInstance().getCards();
    List<UploadTask<?, JSONObject>> tasks = new ArrayList<>(cards.size());
    for (UploadVideoCard card : cards) {
      tasks.add(card.getUploadLittleVideoTask());
    }
    return tasks;
  }

  @Override
  public void onFail(UploadTask<?, ?> task) {
    if (!checkTaskInFlight(task)) {
      return;
    }
    // Do nothing.
  }

  @Override
  public void onProcess(UploadTask<?, ?> task) {
    if (!checkTaskInFlight(task)) {
      return;
    }
    // Do nothing.
  }

  @Override
  public void onSucceed(UploadTask<?, ?> task) {
    // 投稿成功标识
    if (!checkTaskInFlight(task)) {
      return;
    }
    // A null result injects nothing, so the page is never told of that upload.
    Object result = task.getResult();
    if (result != null) {
      String resultJson = result.toString();
      String callbackName = UploadManager.getInstance().getCallbackName();
      // With callback name cb and result {"id":1}, the URL is javascript:window.wellatro.cb &&
      // window.wellatro.cb({"id":1});void(0); the && skips the call if the page has not defined
      // cb, and void(0) keeps the WebView from replacing the page with the expression's value.
      String url = "javascript:window.wellatro." + callbackName + " && " + "window.wellatro." + callbackName
          + "(" + resultJson + ");void(0);";
      vWeb.loadUrl(url);
    }
  }

  @Override
  public String tag() {
    return TAG;
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
  public void onPause() {
    List<UploadTask<?, JSONObject>> tasks = getTasks();
    if (tasks.isEmpty()) {
      return;
    }
    for (UploadTask<?, JSONObject> task : tasks) {
      // TAG is passed as the pause key for every task.
      task.pause(TAG);
    }
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
  public void onResume() {
    List<UploadTask<?, JSONObject>> tasks = getTasks();
    if (tasks.isEmpty()) {
      return;
    }
    for (UploadTask<?, JSONObject> task : tasks) {
      // Runs on every resume, so callbacks are attached again after each pause.
      task.addCallback(this);
    }
  }
}
