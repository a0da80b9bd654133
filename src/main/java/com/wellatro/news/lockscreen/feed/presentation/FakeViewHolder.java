/*
 * Plain view holder for rows with no specific binding; it only wraps the given item view.
 */
package com.wellatro.news.lockscreen.feed.presentation;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class FakeViewHolder extends RecyclerView.ViewHolder {
    public FakeViewHolder(View itemView) {
        super(itemView);
    }
}
