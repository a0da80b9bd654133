package com.torbedor.iReader.ui.window;

import android.view.View;

import com.torbedor.iReader.View.box.ZYTabView;

public class WindowUIChapList$1
  implements ZYTabView.OnHeadTabClickedListener
{
  public final WindowUIChapList window;

  public WindowUIChapList$1(WindowUIChapList paramWindowUIChapList)
  {
    this.window = paramWindowUIChapList;
  }

  @Override
  public void onTabClicked(int paramInt, View paramView)
  {
    WindowUIChapList.getViewPager(this.window).setCurrentItem(paramInt);
  }
}
