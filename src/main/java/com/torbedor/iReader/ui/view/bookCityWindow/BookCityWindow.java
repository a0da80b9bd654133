package com.torbedor.iReader.ui.view.bookCityWindow;

import android.view.ViewGroup;
import android.text.TextUtils;

import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.Platform.msg.channel.ChannelDataManager;
import com.torbedor.iReader.bookshelf.ui.BookSHUtil;
import com.torbedor.iReader.bookshelf.ui.BookShelfFragment;

/**
 * The book-city page over the shelf: the web page of channel "10" (or, the first time for an old
 * user, of channel "10oduf") in a common window laid over the shelf's root layout.
 */
public class BookCityWindow extends CommonWindow {
    private final BookShelfFragment fragment;
    private BookCityListener listener;

    public BookCityWindow(BookShelfFragment fragment) {
        super(fragment.getActivity());
        this.fragment = fragment;
        setDismissListener(new DismissListener() {
            @Override
            public void onShow() {
                if (listener != null) {
                    listener.onShow();
                }
            }

            @Override
            public void onDismiss() {
                BookSHUtil.removeFromParent(BookCityWindow.this);
                if (listener != null) {
                    listener.onClose();
                }
            }
        });
    }

    public void setListener(BookCityListener listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        open("10");
    }

    /** The first showing for an old user; its flag bit is cleared, so later showings are normal. */
    public void showFirstTime() {
        int flag = SPHelperTemp.getInstance().getInt("oldUsrAndFirstShow", 0);
        SPHelperTemp.getInstance().setInt("oldUsrAndFirstShow", flag & ~1);
        open("10oduf");
    }

    public boolean isShowing() {
        return getParent() != null && isShown();
    }

    /** Back closes the window when it is showing; true when it took the key. */
    public boolean onBackPress() {
        if (!isShowing()) {
            return false;
        }
        hide();
        return true;
    }

    public void refresh() {
        if (getWebView() != null) {
            getWebView().reload();
        }
    }

    private void open(String channel) {
        String url = ChannelDataManager.getInstance().getData(channel);
        if (TextUtils.isEmpty(url) || fragment.rootLayout == null) {
            return;
        }
        if (getParent() == null) {
            fragment.rootLayout.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        getWebView().loadUrl(url);
        super.show();
    }
}
