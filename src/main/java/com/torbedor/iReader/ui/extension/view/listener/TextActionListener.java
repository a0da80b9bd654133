/*
 * Callback for a text action that carries the view, text, index and payload.
 */
package com.torbedor.iReader.ui.extension.view.listener;

import android.view.View;

public interface TextActionListener {

    void onTextAction(View v, CharSequence s, int index, Object obj);

}
