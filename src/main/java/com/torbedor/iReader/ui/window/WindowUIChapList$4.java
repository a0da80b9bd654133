package com.torbedor.iReader.ui.window;

import unnamed.ChapDownloadEvent;
import unnamed.ChapDownloadListener;

public class WindowUIChapList$4
  implements ChapDownloadListener
{
  public final WindowUIChapList window;

  public WindowUIChapList$4(WindowUIChapList paramWindowUIChapList)
  {
    this.window = paramWindowUIChapList;
  }

  @Override
  public void onEventProgress(ChapDownloadEvent paramChapDownloadEvent, boolean paramBoolean)
  {
    // Passes the event's progress field as the count argument.
    this.window.updateChapDownloadProgress(paramBoolean, paramChapDownloadEvent.index, paramChapDownloadEvent.total, paramChapDownloadEvent.progress);
  }
}
