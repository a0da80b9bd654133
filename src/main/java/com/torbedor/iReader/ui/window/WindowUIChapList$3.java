package com.torbedor.iReader.ui.window;

import androidx.viewpager.widget.ViewPager;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import unnamed.ChapIndexStore;

@NBSInstrumented
public class WindowUIChapList$3
  implements ViewPager.OnPageChangeListener
{
  public final WindowUIChapList window;

  public WindowUIChapList$3(WindowUIChapList paramWindowUIChapList)
  {
    this.window = paramWindowUIChapList;
  }

  @Override
  public void onPageScrollStateChanged(int paramInt)
  {
  }

  @Override
  public void onPageScrolled(int paramInt1, float paramFloat, int paramInt2)
  {
    // Moves the tab indicator with the fractional scroll offset so it tracks the swipe.
    WindowUIChapList.getTabView(this.window).updateSelectDive(paramInt1, paramFloat);
  }

  @Override
  public void onPageSelected(int paramInt)
  {
    NBSActionInstrumentation.onPageSelectedEnter(paramInt, this);
    // The page index is also used as the bottom-bar state, so page order must match states 0, 1
    // and 2.
    WindowUIChapList.gTabIndex = paramInt;
    WindowUIChapList.getTabView(this.window).setIndexSelected(paramInt);
    WindowUIChapList.setBottomState(this.window, paramInt);
    WindowUIChapList.refreshBottomLayout(this.window);
    // Saves the selected tab per book id, alongside the static gTabIndex.
    ChapIndexStore.saveIndex(String.valueOf(WindowUIChapList.getBook(this.window).getBookItem().mBookID), paramInt);
    NBSActionInstrumentation.onPageSelectedExit();
  }
}
