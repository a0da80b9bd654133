/*
 * Lists ThemeInfo entries in a RecyclerView, each row showing the theme name prefixed with "#" and
 * a cover image loaded from its URL. onFinishInflate attaches the adapter and hides the view when
 * nothing has been loaded yet. setData copies the given collection into the adapter and sets
 * visibility from whether it is empty. The adapter stores each ThemeInfo as its row's tag and
 * forwards clicks to the listener set through setItemClickListener.
 */
package com.wellatro.news.ui.search.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.data.card.ThemeInfo;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.nightmode.widget.YdLinearLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class HotThemeView extends YdLinearLayout {
    public RecyclerView recyclerView;
    public ThemeAdapter adapter;

    {
        // Runs after the superclass constructor in each constructor, so the adapter exists before
        // any setter or onFinishInflate uses it.
        init();
    }

    public final void init() {
        adapter = new ThemeAdapter();
    }

    public HotThemeView(Context context) {
        super(context);
    }

    public HotThemeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HotThemeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setItemClickListener(View.OnClickListener itemClickListener) {
        adapter.setItemClickListener(itemClickListener);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        recyclerView = findViewById(2131363624);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        // Data given before inflation is already in the adapter, so the view shows only if it
        // holds rows.
        setVisibility(adapter.getItemCount() > 0 ? VISIBLE : GONE);
    }

    /**
     * No cap or filtering is applied: every theme in the collection becomes a row, in its
     * iteration order.
     */
    public void setData(Collection<ThemeInfo> themeInfos) {
        setVisibility(themeInfos != null && !themeInfos.isEmpty() ? VISIBLE : GONE);
        adapter.setThemes(themeInfos);
    }

    public class ThemeAdapter extends RecyclerView.Adapter<ThemeAdapter.ThemeViewHolder> implements View.OnClickListener {
        public final List<ThemeInfo> themes = new ArrayList<>();
        public final LayoutInflater inflater = LayoutInflater.from(getContext());
        public OnClickListener itemClickListener;

        @Override
        public ThemeAdapter.ThemeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = inflater.inflate(2131559561, parent, false);
            return new ThemeAdapter.ThemeViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(ThemeAdapter.ThemeViewHolder holder, int position) {
            ThemeInfo themeInfo = themes.get(position);
            String name = themeInfo.themeName;
            // Java string concatenation turns a null themeName into the text "#null".
            holder.nameView.setText("#" + name);
            holder.coverView.setImageUrl(
                    themeInfo.themeCoverUrl, 3, false);

            // The row's tag carries the ThemeInfo so the forwarded click can identify the theme.
            holder.itemView.setTag(themeInfo);
            holder.itemView.setOnClickListener(this);
        }

        @Override
        public int getItemCount() {
            return themes.size();
        }

        /**
         * Replaces the contents rather than appending; a null collection empties the list.
         */
        public void setThemes(Collection<ThemeInfo> themes) {
            this.themes.clear();
            if (themes != null) {
                this.themes.addAll(themes);
            }
            notifyDataSetChanged();
        }

        public void setItemClickListener(OnClickListener itemClickListener) {
            this.itemClickListener = itemClickListener;
        }

        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                itemClickListener.onClick(v);
            }
        }

        public class ThemeViewHolder extends RecyclerView.ViewHolder {
            public TextView nameView;
            public YdNetworkImageView coverView;

            public ThemeViewHolder(View itemView) {
                super(itemView);
                nameView = itemView.findViewById(2131363625);
                coverView = itemView.findViewById(2131363623);
            }
        }
    }
}
