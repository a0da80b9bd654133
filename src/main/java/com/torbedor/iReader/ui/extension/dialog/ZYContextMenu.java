/*
 * Shows a list dialog of text items built from a list of Aliquot objects, passing taps to a
 * ListenerSlideText through a ContextMenuListener that also holds this menu and the items. Each
 * build overload fills in defaults and calls the next, ending in the six-argument build, which
 * creates and shows the dialog and stores it so dismiss can close it later.
 */
package com.torbedor.iReader.ui.extension.dialog;

import android.content.Context;

import com.torbedor.iReader.View.box.Aliquot;
import com.torbedor.iReader.View.box.listener.ListenerSlideText;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.view.widget.dialog.ZYDialog;
import com.torbedor.iReader.ui.view.widget.dialog.helper.ListDialogHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class ZYContextMenu {
	public Context context;
	/**
	 * Null until build runs, so dismiss checks it first.
	 */
	public ZYDialog dialog;

	public ZYContextMenu(Context context) {
		this.context = context;
	}

	public void build(ArrayList<Aliquot> aliquots, int selectIndex, int padding,ListenerSlideText listenerSlideText) {
		build("", aliquots, selectIndex, padding,listenerSlideText);
	}

	public void dismiss() {
		if (dialog != null) {
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
		}
	}

	public void build(ArrayList<Aliquot> aliquots, int selectIndex,ListenerSlideText listenerSlideText) {
		build("", aliquots, selectIndex, 0,listenerSlideText);
	}

	public void build(String title, ArrayList<Aliquot> aliquots, int selectIndex, int padding,ListenerSlideText listenerSlideText) {
		// Default title padding is 20 dp converted to pixels for the current screen density.
		int p = Util.dipToPixel(APP.getAppContext(), 20);
		build(title, aliquots, selectIndex, padding, p,listenerSlideText);
	}

	public void build(String title, ArrayList<Aliquot> aliquots, int selectIndex, int padding, int pTitle,ListenerSlideText listenerSlideText) {
		// A null list shows nothing and leaves any earlier dialog in place.
		if (aliquots == null) return;
		// item id -> item text, in list order
		Map<Integer,String> map = new LinkedHashMap<Integer, String>();
		// An item whose id was already seen replaces the text but keeps the first item's position
		// in the map.
		for(int i=0;i<aliquots.size();i++){
			map.put(aliquots.get(i).mAliquotId, aliquots.get(i).mContent);
		}
		ContextMenuListener listener = new ContextMenuListener(this,listenerSlideText,aliquots);
		ListDialogHelper helper = new ListDialogHelper(context,map);
		dialog = helper.buildDialog(context, listener);

		dialog.show();
	}

}
