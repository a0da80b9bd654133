/*
 * Callback that starts a search using an int id and an untyped payload.
 */
package com.torbedor.iReader.ui.extension.pop.item;

public interface SearchStartListener {
	public void onStartSearch(int id, Object obj);
}
