package com.torbedor.iReader.ui.window;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class WindowUIChapList$2
  implements View.OnClickListener
{
  public final WindowUIChapList window;

  public WindowUIChapList$2(WindowUIChapList paramWindowUIChapList)
  {
    this.window = paramWindowUIChapList;
  }

  @Override
  public void onClick(View paramView)
  {
    NBSActionInstrumentation.onClickEventEnter(paramView, this);
    // With no listener set, clicks do nothing.
    if (WindowUIChapList.getBottomListener(this.window) != null)
    {
      // The tag must be the Integer set by updateBottomLayout; a missing tag fails when unboxed.
      int i = ((Integer)paramView.getTag()).intValue();
      int j = i;
      switch (i)
      {
      // Tag 0 (download state) is reported as 1; other tags pass through unchanged.
      case 0:
        j = 1;
        break;
      default:
      }
      WindowUIChapList.getBottomListener(this.window).onBottomClick(j);
    }
    NBSActionInstrumentation.onClickEventExit();
  }
}
