package com.torbedor.iReader.ui.view.widget.dialog;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Bound only when the dialog's click listener is non-null, which is final, so the call cannot hit
 * null.
 */
@NBSInstrumented
public class ZYDialog$3
  implements View.OnClickListener
{
  public final ZYDialog dialog;

  public ZYDialog$3(ZYDialog dialog)
  {
    this.dialog = dialog;
  }
  
  @Override
  public void onClick(View view)
  {
    NBSActionInstrumentation.onClickEventEnter(view, this);
    ZYDialog.getClickListener(this.dialog).onClick(this.dialog, view);
    NBSActionInstrumentation.onClickEventExit();
  }
}
