package com.torbedor.iReader.ui.view.widget.dialog;

import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Bound only on AbsListView views when the dialog's item listener is non-null; the call passes the
 * dialog along with the usual item-click arguments.
 */
@NBSInstrumented
public class ZYDialog$4
  implements AdapterView.OnItemClickListener
{
  public final ZYDialog dialog;

  public ZYDialog$4(ZYDialog dialog)
  {
    this.dialog = dialog;
  }
  
  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    NBSActionInstrumentation.onItemClickEnter(view, position, this);
    ZYDialog.getItemClickListener(this.dialog).onItemClick(this.dialog, parent, view, position, id);
    NBSActionInstrumentation.onItemClickExit();
  }
}
