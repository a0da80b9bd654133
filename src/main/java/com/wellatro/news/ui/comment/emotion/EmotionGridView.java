package com.wellatro.news.ui.comment.emotion;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

import unnamed.EmotionDataSource;

/** One page of the emotion panel: a grid of one group's emotions, as many columns as the group has. */
public class EmotionGridView extends GridView {
    public EmotionGridView(Context context) {
        super(context);
    }

    public EmotionGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmotionGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setEmotionGroup(EmotionDataSource.EmotionGroup group) {
        setNumColumns(group.getColumns());
    }
}
