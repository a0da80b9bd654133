/*
 * Shows pushed news in a NewsListFragment with source_type 13 and puts the push count in the
 * title. Fragment event 0 rebuilds the title from the current count. Swipe-back, the back key and
 * onBack all leave through onBackPressed with a slide-out animation.
 */
package com.wellatro.news.ui.settings;

import android.annotation.TargetApi;
import android.content.ContentValues;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.widgets.layout.SwipableVerticalLinearLayout;

import unnamed.ActionReporter;
import unnamed.BaseNewsListFragment;
import unnamed.NewsListFragment;
import unnamed.UserManager;

public class PushNewsListActivity extends HipuBaseAppCompatActivity implements BaseNewsListFragment.EventCallback {
 private BaseNewsListFragment newsFragment;

 @Override
 public void onCreate(Bundle savedInstanceState) {
  // Both values are set before super.onCreate so the base activity sees them during its own
  // onCreate.
  pageName = "uiPushNewsList";
  sourceType = 5;
  super.onCreate(savedInstanceState);
  initViews();
  setContentView(R.layout.push_news_layout);
  // Here the count is always shown, so 0 gives "(0)", whereas onEvent drops the brackets when the
  // count is 0.
  setTitleText(getString(R.string.push_news)+"("+ UserManager.getInstance().pushNewCount+")");
  SwipableVerticalLinearLayout layout = (SwipableVerticalLinearLayout) findViewById(R.id.root_container);
  layout.setOnSwipingListener(new SwipableVerticalLinearLayout.SwipeListener() {
   @Override
   public void onSwipeBack() {
    onBack(null);
   }

   @Override
   public void onSwipeStart() {

   }

   @Override
   public void onSwipeCancel() {

   }
  });

  newsFragment = new NewsListFragment();
  newsFragment.setEventCallback(this);
  Bundle bundle = new Bundle();
  // Passed through the fragment's arguments so NewsListFragment can read it.
  bundle.putInt("source_type", 13);
  newsFragment.setArguments(bundle);
  getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, newsFragment).commit();
  ActionReporter.reportEvent3001(getSourceType(), (ContentValues) null);

  // Cleared once the list is set up.
  UserManager.getInstance().pendingRefresh = false;
 }

 @Override
 public void onBack(View view) {
  onBackPressed();
 }

 @Override
 public void onBackPressed() {
  super.onBackPressed();
  overridePendingTransition(0, R.anim.slide_out_right);
 }

 @Override
 public boolean onKeyUp(int keyCode, KeyEvent event) {
  // Back is handled on key up and consumed. Other keys fall through to the parent's onKeyUp.
  if (keyCode == KeyEvent.KEYCODE_BACK) {
   onBack(null);
   return true;
  }
  return super.onKeyUp(keyCode, event);
 }

 @TargetApi(Build.VERSION_CODES.HONEYCOMB)
 @Override
 public void onResume() {
  super.onResume();
 }


 @Override
 public void onEvent(int eventType, Object data) {
  switch (eventType) {
   case 0:
    Boolean onTop = (Boolean) data;
    // The count is appended only when it is above 0; a count of 4 adds "(4)".
    String str= getString(R.string.push_news);
    if(UserManager.getInstance().pushNewCount>0){
     str = str+"("+UserManager.getInstance().pushNewCount+")";
    }
    setTitleText(str);
    break;

   default:
    break;
  }
 }

 /** Window set-up before the content is set. */
 private void initViews() {
  initWindowStyle();
 }
}
