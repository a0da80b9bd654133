package com.torbedor.iReader.ui.view.widget;

import android.view.View;

/**
 * A tap on a cell of the grid layout: its listener is told the cell and its position.
 */
public class GridItemClickListener implements View.OnClickListener {
    public final CustomGridLayout layout;
    public final View view;
    public final int position;

    public GridItemClickListener(CustomGridLayout layout, View view, int position) {
        this.layout = layout;
        this.view = view;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (layout.itemClickListener != null) {
            layout.itemClickListener.onItemClick(view, position);
        }
    }
}
