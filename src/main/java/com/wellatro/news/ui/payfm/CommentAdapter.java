/*
 * Keeps its own copy of the comments and binds each one into the platform's two-line list row:
 * nickname on the first line, comment text on the second.
 */
package com.wellatro.news.ui.payfm;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.data.Comment;

import java.util.ArrayList;
import java.util.List;

/**
 * The comments of the album's comment tab: each row the commenter's name and the comment.
 */
public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.Holder> {
    private final LayoutInflater inflater;
    /**
     * Owned by the adapter; setComments copies into it instead of keeping the caller's list.
     */
    private final List<Comment> comments = new ArrayList<>();

    public CommentAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /**
     * Replaces every row: clears, copies the given list and redraws the whole list. An empty list
     * empties the view; a null list throws at addAll.
     */
    public void setComments(List<Comment> list) {
        comments.clear();
        comments.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(inflater.inflate(android.R.layout.simple_list_item_2, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        Comment comment = comments.get(position);
        holder.name.setText(comment.nickname);
        holder.text.setText(comment.comment);
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView text;

        Holder(View view) {
            super(view);
            // text1 and text2 are the two text views of simple_list_item_2, looked up once per
            // holder.
            name = view.findViewById(android.R.id.text1);
            text = view.findViewById(android.R.id.text2);
        }
    }
}
