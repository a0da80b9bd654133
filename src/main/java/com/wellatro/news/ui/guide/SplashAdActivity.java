/*
 * Full-screen splash screen. It reads a serialized ChannelItem from the starting intent, shows it
 * in a SplashAdFragment, and posts a SplashTimeoutTask on a handler after a computed delay.
 * Without that extra, nothing is shown and no task is posted.
 */
package com.wellatro.news.ui.guide;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

import com.wellatro.news.ui.HipuBaseFragmentActivity;

import unnamed.ChannelItem;
import unnamed.SplashAdFragment;
import unnamed.SplashTimeoutTask;

public class SplashAdActivity extends HipuBaseFragmentActivity
{
  private Handler delayHandler = new Handler();

  @Override
  protected void onCreate(Bundle paramBundle)
  {
    long l = 3000L;
    // Window features must be requested before content is added, so these calls come before
    // super.onCreate and setContentView.
    getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    super.onCreate(paramBundle);
    setContentView(2130903329);
    Intent localIntent = getIntent();
    ChannelItem localChannelItem = (ChannelItem)localIntent.getSerializableExtra("splashConfig");
    boolean bool = localIntent.getBooleanExtra("test", false);
    // For example, a duration of 5000 gives a delay of 3000 normally and 5000 in test mode, while
    // a duration of 2000 gives 2000 either way.
    if (localChannelItem != null)
    {
      // outside test mode the configured duration may only shorten the default delay
      if (bool)
        l = localChannelItem.duration;
      else if (localChannelItem.duration <= 3000L)
        l = localChannelItem.duration;
      SplashAdFragment localSplashAdFragment = SplashAdFragment.newInstance(localChannelItem, null);
      getSupportFragmentManager().beginTransaction().replace(2131427879, localSplashAdFragment).commit();
      this.delayHandler.postDelayed(new SplashTimeoutTask(this), l);
    }
  }
}
