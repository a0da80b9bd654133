/*
 * Shows the write-comment entry row and passes every tap to CommentHelper.onWriteComment: true
 * when the right icon is tapped, and false for a tap anywhere else on the row.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.detail.ui;

import com.wellatro.news.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import unnamed.CommentHelper;

public class ComicDetailWriteCommentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private CommentHelper commentHelper;

    public ComicDetailWriteCommentViewHolder(ViewGroup parent, CommentHelper commentHelper) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_write_comment_in_comic, parent, false));
        this.commentHelper = commentHelper;
        itemView.setOnClickListener(this);
        // The icon has its own listener, so its taps are handled there and do not also reach the
        // row's listener.
        itemView.findViewById(R.id.right_icon).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.right_icon) {
            commentHelper.onWriteComment(true);
        } else {
            commentHelper.onWriteComment(false);
        }
    }
}
