package com.torbedor.iReader.ui.view.widget.dialog;

import android.content.DialogInterface;

import com.torbedor.iReader.app.APP;

/**
 * Forwards cancel to the caller's listener, if any, and then always posts app message 920008.
 */
public class ZYDialog$1
  implements DialogInterface.OnCancelListener
{
  public final ZYDialog dialog;
  public final DialogInterface.OnCancelListener listener;

  public ZYDialog$1(ZYDialog dialog, DialogInterface.OnCancelListener listener)
  {
    this.dialog = dialog;
    this.listener = listener;
  }
  
  @Override
  public void onCancel(DialogInterface dialogInterface)
  {
    if (this.listener != null) {
      this.listener.onCancel(dialogInterface);
    }
    APP.sendEmptyMessage(920008);
  }
}
