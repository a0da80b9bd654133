package com.torbedor.iReader.ui.view.widget.dialog;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Left (negative) footer button click; reports event 11's neighbour 12 with the dialog's extra
 * info to the listener.
 */
@NBSInstrumented
public final class DefaultView$1
  implements View.OnClickListener
{
  public final IDefaultFooterListener listener;
  public final Object extInfo;

  public DefaultView$1(IDefaultFooterListener listener, Object extInfo)
  {
    this.listener = listener;
    this.extInfo = extInfo;
  }
  
  @Override
  public void onClick(View view)
  {
    NBSActionInstrumentation.onClickEventEnter(view, this);
    // Only bound when the listener is non-null, so no null check is needed here.
    this.listener.onEvent(12, this.extInfo);
    NBSActionInstrumentation.onClickEventExit();
  }
}
