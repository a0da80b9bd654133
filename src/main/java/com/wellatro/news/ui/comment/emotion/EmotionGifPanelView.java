/*
 * Shows GIF emotions in a four-column RecyclerView grid: updateEmotions replaces the list and
 * redraws, the inner adapter loads each emotion's res with Glide into a cell, and a tap hands that
 * Emotion to the listener set, if any.
 */
package com.wellatro.news.ui.comment.emotion;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/** The GIF panel of the comment box: a grid of GIF emotions (their res is the image url). */
public class EmotionGifPanelView extends RecyclerView {
    private static final int COLUMNS = 4;

    public interface EmotionClickListener {
        void onEmotionClick(Emotion data);
    }

    private final List<Emotion> emotions = new ArrayList<>();
    private EmotionClickListener emotionClickListener;

    public EmotionGifPanelView(Context context) {
        this(context, null);
    }

    public EmotionGifPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new GridLayoutManager(context, COLUMNS));
        setAdapter(new GifAdapter());
    }

    public void setEmotionClickListener(EmotionClickListener listener) {
        this.emotionClickListener = listener;
    }

    /**
     * A null list clears the panel; otherwise the entries are copied, so the caller's list can
     * change freely afterwards.
     */
    public void updateEmotions(List<Emotion> gifList) {
        emotions.clear();
        if (gifList != null) {
            emotions.addAll(gifList);
        }
        getAdapter().notifyDataSetChanged();
    }

    private class GifAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageView imageView = new ImageView(parent.getContext());
            // Cell height is a quarter of the grid's width, e.g. 1080 px wide gives 270 px rows;
            // before the grid is laid out its width is 0, so rows fall back to wrap content.
            int size = parent.getWidth() > 0 ? parent.getWidth() / COLUMNS : ViewGroup.LayoutParams.WRAP_CONTENT;
            imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            return new RecyclerView.ViewHolder(imageView) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            final Emotion emotion = emotions.get(position);
            ImageView imageView = (ImageView) holder.itemView;
            // Glide is tied to the ImageView, so reusing a cell for another emotion replaces the
            // earlier load.
            Glide.with(imageView).load(emotion.getRes()).into(imageView);
            // The listener is set again on each bind so a recycled cell reports the emotion it now
            // shows; the listener field is read at tap time, so a later setEmotionClickListener
            // applies to existing cells.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (emotionClickListener != null) {
                        emotionClickListener.onEmotionClick(emotion);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return emotions.size();
        }
    }
}
