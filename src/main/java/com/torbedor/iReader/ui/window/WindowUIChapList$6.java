package com.torbedor.iReader.ui.window;

import android.widget.TextView;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.APP;

public class WindowUIChapList$6
  implements Runnable
{
  public final WindowUIChapList window;
  public final boolean ended;
  public final int index;
  public final int total;
  public final int count;

  public WindowUIChapList$6(WindowUIChapList paramWindowUIChapList, boolean paramBoolean, int paramInt1, int paramInt2, int paramInt3)
  {
    this.window = paramWindowUIChapList;
    this.ended = paramBoolean;
    this.index = paramInt1;
    this.total = paramInt2;
    this.count = paramInt3;
  }

  @Override
  public void run()
  {
    // Updates are ignored unless the download-progress page is showing.
    if (WindowUIChapList.getBottomState(this.window) == 2)
    {
      if (this.ended)
      {
        // On completion the progress text is replaced by rebuilding the bar.
        APP.showToast(R.string.chap_download_success);
        WindowUIChapList.refreshBottomLayout(this.window);
      }
      else
      {
        // 0 is View.VISIBLE; the bar may have been left invisible by updateBottomLayout.
        this.window.mBottomLayout.setVisibility(0);
        TextView localTextView = (TextView)this.window.mBottomLayout.getChildAt(1);
        localTextView.setText(String.format(APP.getString(R.string.chap_download_progress), new Object[] { WindowUIChapList.formatProgress(this.window, this.index, this.total, this.count) }));
      }
      if (WindowUIChapList.getProgressListener(this.window) != null)
        WindowUIChapList.getProgressListener(this.window).onProgress(this.count);
    }
  }
}
