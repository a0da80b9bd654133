package com.torbedor.iReader.ui.window;

import unnamed.ChapDownloadManager;

public class WindowUIChapList$5
  implements ChapDownloadManager.ProgressListener
{
  public final WindowUIChapList window;

  public WindowUIChapList$5(WindowUIChapList paramWindowUIChapList)
  {
    this.window = paramWindowUIChapList;
  }

  @Override
  public void onEventProgress(ChapDownloadManager.Progress paramProgress, boolean paramBoolean)
  {
    // Passes count minus one; count 10 is reported as 9.
    this.window.updateChapDownloadProgress(paramBoolean, paramProgress.index, paramProgress.total, paramProgress.count - 1);
  }
}
