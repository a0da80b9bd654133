package com.torbedor.iReader.ui.view.widget.editor.emot;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.GridLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.torbedor.iReader.ui.view.widget.editor.ZyEditorView;
import com.torbedor.iReader.ui.view.widget.editor.bean.EmotInfo;
import com.torbedor.iReader.ui.view.widget.editor.bean.EmotPackInfo;

/**
 * One page of stickers of a pack (stickers start..end-1) in a grid of the pack's columns; a tap
 * puts the sticker into the editor. Pictures load when the page is shown.
 */
public class EmotStickerPage extends GridLayout {

    public final EmotPackInfo packInfo;
    public final int start;
    public final int end;
    public boolean loaded;

    public EmotStickerPage(Context context, EmotPackInfo packInfo, int start, int end) {
        super(context);
        this.packInfo = packInfo;
        this.start = start;
        this.end = end;
        setColumnCount(Math.max(1, packInfo.col));
    }

    /** Builds the sticker cells and loads their pictures. */
    public void load() {
        if (loaded || packInfo.sticker_info == null) {
            return;
        }
        loaded = true;
        int size = getResources().getDisplayMetrics().widthPixels / Math.max(1, packInfo.col);
        for (int i = start; i < end && i < packInfo.sticker_info.size(); i++) {
            final EmotInfo info = packInfo.sticker_info.get(i);
            ImageView cell = new ImageView(getContext());
            cell.setScaleType(ImageView.ScaleType.FIT_CENTER);
            int pad = size / 8;
            cell.setPadding(pad, pad, pad, pad);
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ZyEditorView editor = findEditor();
                    if (editor != null) {
                        editor.clickEmot(packInfo, info);
                    }
                }
            });
            GridLayout.LayoutParams lp = new GridLayout.LayoutParams();
            lp.width = size;
            lp.height = size;
            lp.setGravity(Gravity.CENTER);
            addView(cell, lp);
            Glide.with(getContext()).load(info.sticker_url).into(cell);
        }
    }

    /** Drops the cells (their pictures) when the pager no longer needs the page. */
    public void recycle() {
        removeAllViews();
        loaded = false;
    }

    public ZyEditorView findEditor() {
        ViewParent parent = getParent();
        while (parent != null && !(parent instanceof ZyEditorView)) {
            parent = parent.getParent();
        }
        return (ZyEditorView) parent;
    }
}
