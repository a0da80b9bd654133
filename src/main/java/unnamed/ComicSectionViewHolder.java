/*
 * A full-width TextView row whose text is set from a section item's title at bind time.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A section header of the comic comment list.
 */
public class ComicSectionViewHolder extends RecyclerView.ViewHolder {

    public ComicSectionViewHolder(ViewGroup parent) {
        super(new TextView(parent.getContext()));
        itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * A null item clears the text instead of failing, so a recycled row given no section shows
     * nothing.
     */
    public void bindSection(ComicSectionItem item) {
        ((TextView) itemView).setText(item == null ? null : item.title);
    }
}
