/*
 * Web view that keeps a reference to the WebDialog hosting it, so code holding only the view can
 * close that overlay; WebDialog fills the reference from its constructor through setWebDialog.
 */
package com.wellatro.news.ui.huodong.widget.webdialog;

import android.content.Context;
import android.util.AttributeSet;

import com.wellatro.news.ui.content.web.YdContentWebView;

public class DialogWebView extends YdContentWebView {

    public WebDialog dialog;

    public DialogWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DialogWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DialogWebView(Context context) {
        super(context);
    }

    /**
     * Does nothing until setWebDialog has been given a non-null dialog.
     */
    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void setWebDialog(WebDialog dialog) {
        this.dialog = dialog;
    }
}
