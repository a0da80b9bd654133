/*
 * Shows one category as a row of a guide list and turns a tap on an unselected row into an
 * onItemChecked(true, ...) call on the listener, while taps on a selected row do nothing. bind
 * sets the name text, keeps the position the adapter passed and sets the checked state, which the
 * click handler then reads.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.wellatro.news.data.WellatroCategory;
import com.wellatro.news.ui.yidianhao.guide.BaseYidianhaoGuideFragment;

/**
 * A category row of the we-media guide: the category name, selected or not. A tap on an
 * unselected row asks the listener to select it.
 */
public class CategoryViewHolder extends GuideViewHolder<WellatroCategory> {
    private final BaseYidianhaoGuideFragment.GuideAdapter.OnItemCheckListener listener;
    private final TextView nameView;
    private boolean checked;
    private int position;

    public CategoryViewHolder(View itemView, BaseYidianhaoGuideFragment.GuideAdapter.OnItemCheckListener listener) {
        super(itemView);
        this.listener = listener;
        View name = itemView.findViewById(com.wellatro.news.R.id.category_name);
        // The name view is looked up by id. When it is absent and the row itself is a TextView,
        // the row is used instead; otherwise nameView stays null and bind skips the text.
        nameView = name instanceof TextView ? (TextView) name
                : itemView instanceof TextView ? (TextView) itemView : null;
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!checked && CategoryViewHolder.this.listener != null) {
                    // Both the position from the last bind and the adapter's current position are
                    // passed, and they can differ once the list has changed since binding.
                    CategoryViewHolder.this.listener.onItemChecked(true, position, getAdapterPosition());
                }
            }
        });
    }

    @Override
    public void bind(WellatroCategory item, boolean checked, int position) {
        this.position = position;
        if (nameView != null) {
            nameView.setText(item.getCategoryName());
        }
        setChecked(checked);
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        // Mirrors checked onto the view's selected state, which state-list drawables and colors
        // react to.
        itemView.setSelected(checked);
    }

    /** The position the holder was last bound at. */
    public int getIndex() {
        return position;
    }
}
