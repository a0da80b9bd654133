package com.torbedor.iReader.ui.view.widget.dialog;

import android.content.DialogInterface;

import com.torbedor.iReader.app.APP;

/**
 * Forwards dismiss to the caller's listener, if any, and then always posts app message 920008.
 */
public class ZYDialog$2
  implements DialogInterface.OnDismissListener
{
  public final ZYDialog dialog;
  public final DialogInterface.OnDismissListener listener;

  public ZYDialog$2(ZYDialog dialog, DialogInterface.OnDismissListener listener)
  {
    this.dialog = dialog;
    this.listener = listener;
  }
  
  @Override
  public void onDismiss(DialogInterface dialogInterface)
  {
    if (this.listener != null) {
      this.listener.onDismiss(dialogInterface);
    }
    APP.sendEmptyMessage(920008);
  }
}
