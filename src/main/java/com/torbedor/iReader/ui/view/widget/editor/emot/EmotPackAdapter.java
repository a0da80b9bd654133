/*
 * Feeds a RecyclerView with one padded 44 dp ImageView per sticker pack, its icon loaded with
 * Glide. selectedIndex marks one pack with a light grey background, and selectPack moves that mark
 * and rebinds both the old and the new row. Taps are passed to packClickListener with the position
 * and the pack, and the listener decides whether to call selectPack. The adapter keeps the list it
 * was given rather than a copy.
 */
package com.torbedor.iReader.ui.view.widget.editor.emot;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.view.widget.editor.bean.EmotPackInfo;

import java.util.List;

/**
 * The bar of sticker packs under the sticker pages: each pack's icon; the selected one is marked.
 */
public class EmotPackAdapter extends RecyclerView.Adapter<EmotPackAdapter.PackHolder> {

    /** A pack of the bar was tapped. */
    public interface EmotPackClickListener {
        void onPackClick(int index, EmotPackInfo pack);
    }

    public static class PackHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;

        public PackHolder(ImageView icon) {
            super(icon);
            this.icon = icon;
        }
    }

    public final Context context;
    public final List<EmotPackInfo> packs;
    /**
     * Starts at 0, so the first pack is marked before selectPack is ever called.
     */
    public int selectedIndex;
    public EmotPackClickListener packClickListener;

    public EmotPackAdapter(Context context, List<EmotPackInfo> packs) {
        this.context = context;
        this.packs = packs;
    }

    public List<EmotPackInfo> getPacks() {
        return packs;
    }

    public void setPackClickListener(EmotPackClickListener listener) {
        packClickListener = listener;
    }

    /** Marks the pack as selected; false when it already was. */
    public boolean selectPack(int index) {
        // Returns false for the index that is already selected and for any index outside the list,
        // so callers can skip work when nothing changed.
        if (index == selectedIndex || index < 0 || packs == null || index >= packs.size()) {
            return false;
        }
        int old = selectedIndex;
        selectedIndex = index;
        // Both rows are rebound, so the old mark is cleared and the new one is drawn.
        notifyItemChanged(old);
        notifyItemChanged(index);
        return true;
    }

    @Override
    public PackHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView icon = new ImageView(context);
        int size = Util.dipToPixel2(44);
        int pad = Util.dipToPixel2(8);
        icon.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        icon.setPadding(pad, pad, pad, pad);
        return new PackHolder(icon);
    }

    @Override
    public void onBindViewHolder(PackHolder holder, final int position) {
        final EmotPackInfo pack = packs.get(position);
        // Unselected rows are reset to no background, because a recycled holder may still carry
        // the mark.
        holder.icon.setBackgroundColor(position == selectedIndex ? 0x1A000000 : 0);
        Glide.with(context).load(pack.icon).into(holder.icon);
        holder.icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (packClickListener != null) {
                    packClickListener.onPackClick(position, pack);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return packs == null ? 0 : packs.size();
    }
}
