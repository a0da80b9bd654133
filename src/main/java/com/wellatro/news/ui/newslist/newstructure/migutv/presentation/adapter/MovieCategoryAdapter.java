/*
 * Supplies the category strip for the movie list. Each row shows a category name with its item
 * count, and the row at selectIndex is highlighted. A tap records the new index and posts a
 * CategoryChangedEvent on the default EventBus for other components to react to. The list is
 * supplied through setData, and an unset list counts as empty.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.presentation.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.ui.migu.MiguMovieCategoryCard;
import com.wellatro.news.ui.newslist.newstructure.migutv.presentation.widget.MiguMovieCategoryTextView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import unnamed.CategoryChangedEvent;

public class MovieCategoryAdapter extends RecyclerView.Adapter<MovieCategoryAdapter.MovieCategoryItemViewHolder> {

    /**
     * Index of the highlighted row. It starts at the first entry, which the click handler treats
     * as all categories.
     */
    private int selectIndex = 0;
    private ArrayList<MiguMovieCategoryCard.MiGuMovieCategory> categories;

    @Override
    public int getItemCount() {
        return categories == null ? 0 : categories.size();
    }

    public void setData(ArrayList<MiguMovieCategoryCard.MiGuMovieCategory> datas) {
        this.categories = datas;
    }

    @Override
    public void onBindViewHolder(@NonNull MovieCategoryItemViewHolder holder, int position) {
        MiguMovieCategoryCard.MiGuMovieCategory category = categories.get(position);
        String titleName = category.name;
        int count = category.count;
        // Counts above 1000 are capped in the label, so a count of 1500 gives name(1000+) and 42
        // gives name(42); zero or negative counts show the bare name.
        if (count > 0) {
            titleName = String.format("%s(%s)", titleName, count > 1000 ? "1000+" : String.valueOf(count));
        }
        // An empty label leaves the text view showing whatever it held from an earlier bind.
        if (!TextUtils.isEmpty(titleName)) {
            holder.categoryTextView.setText(titleName);
        }
        holder.itemView.setSelected(position == selectIndex);
        if (position == selectIndex) {
            holder.categoryTextView.setBackgroundAttr(2130969529);
        } else {
            // Unselected rows clear both backgrounds to transparent so a reused holder does not
            // keep the highlight.
            holder.itemView.setBackgroundColor(0);
            holder.categoryTextView.setBackgroundColor(0);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index changes in this field only, and the event carries both the index and
                // the name.
                selectIndex = position;
                // the first entry stands for all categories
                if (position == 0) {
                    EventBus.getDefault().post(new CategoryChangedEvent(selectIndex, ""));
                } else {
                    EventBus.getDefault().post(new CategoryChangedEvent(selectIndex, category.name));
                }

            }
        });

    }

    @NonNull
    @Override
    public MovieCategoryItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(2131558922, parent, false);
        return new MovieCategoryItemViewHolder(view);

    }

    public static class MovieCategoryItemViewHolder extends RecyclerView.ViewHolder {
        public MiguMovieCategoryTextView categoryTextView;

        public MovieCategoryItemViewHolder(View itemView) {
            super(itemView);
            categoryTextView = itemView.findViewById(2131364412);
        }
    }
}
