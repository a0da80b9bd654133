/*
 * Handles a tap on a context menu row: it dismisses the menu first, then finds the aliquot whose
 * id equals the row's id and passes it to the listener, if one is set.
 */
package com.torbedor.iReader.ui.extension.dialog;

import android.view.View;
import android.widget.AdapterView;

import com.torbedor.iReader.View.box.Aliquot;
import com.torbedor.iReader.View.box.listener.ListenerSlideText;
import com.torbedor.iReader.ui.view.widget.dialog.OnZYItemClickListener;
import com.torbedor.iReader.ui.view.widget.dialog.ZYDialog;

import java.util.ArrayList;

/** A row of the context menu was chosen: the menu closes and the listener gets the row's item. */
public class ContextMenuListener implements OnZYItemClickListener {
    private final ZYContextMenu menu;
    private final ListenerSlideText listener;
    private final ArrayList<Aliquot> aliquots;

    public ContextMenuListener(ZYContextMenu menu, ListenerSlideText listener, ArrayList<Aliquot> aliquots) {
        this.menu = menu;
        this.listener = listener;
        this.aliquots = aliquots;
    }

    @Override
    public void onItemClick(ZYDialog ui, AdapterView<?> parent, View v, int position, long id) {
        menu.dismiss();
        // Only the first aliquot with a matching id is delivered; if none matches, the menu still
        // closes and nothing else happens.
        for (Aliquot aliquot : aliquots) {
            if (aliquot.mAliquotId == id) {
                if (listener != null) {
                    listener.onClick(aliquot);
                }
                return;
            }
        }
    }
}
