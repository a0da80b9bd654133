/*
 * Builds the skin picker's pages on demand. Each page is a single TextView with a rounded
 * background in the skin's colour, added to the container and returned as its own key.
 * isViewFromObject can therefore compare by identity, and destroyItem removes that same view. The
 * page count follows the list given at construction.
 */
package unnamed;

import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * One page per skin on the skin picker: a card in the skin's colour with its name.
 */
public class SkinPagerAdapter extends PagerAdapter {
    /**
     * Held by reference, not copied; if the list changes, the pager must be told through
     * notifyDataSetChanged.
     */
    private final List<SkinType> skinTypes;

    public SkinPagerAdapter(List<SkinType> skinTypes) {
        this.skinTypes = skinTypes;
    }

    @Override
    public int getCount() {
        return skinTypes.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key is the page view itself, as returned by instantiateItem.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        SkinType type = skinTypes.get(position);
        TextView page = new TextView(container.getContext());
        GradientDrawable card = new GradientDrawable();
        card.setColor(type.getColor());
        // 12dp turned into pixels, e.g. 24 px at density 2.
        card.setCornerRadius(12 * container.getResources().getDisplayMetrics().density);
        page.setBackground(card);
        page.setGravity(Gravity.CENTER);
        page.setText(type.getName());
        // Opaque white text whatever the skin colour.
        page.setTextColor(0xFFFFFFFF);
        container.addView(page, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
