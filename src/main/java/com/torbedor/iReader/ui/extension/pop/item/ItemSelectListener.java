/*
 * Callback that receives the selected item as a plain Object.
 */
package com.torbedor.iReader.ui.extension.pop.item;

public interface ItemSelectListener {
	public void onSelect(Object obj);
}
