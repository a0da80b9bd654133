package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * The role cards of the role gallery: one icon a role, the selected one fully opaque.
 */
public class RoleAdapter extends BaseAdapter {
    private final Gallery gallery;
    private final Context context;
    private final List<Integer> icons = new ArrayList<>();
    private int selectedPosition = -1;

    public RoleAdapter(Gallery gallery, Context context) {
        this.gallery = gallery;
        this.context = context;
    }

    public void setData(List<Integer> iconIds) {
        icons.clear();
        icons.addAll(iconIds);
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    public int getCount() {
        return icons.size();
    }

    @Override
    public Object getItem(int position) {
        return icons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        int size = gallery.getHeight() > 0 ? gallery.getHeight() : ViewGroup.LayoutParams.WRAP_CONTENT;
        view.setLayoutParams(new Gallery.LayoutParams(size, size));
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        view.setImageResource(icons.get(position));
        view.setAlpha(position == selectedPosition ? 1f : 0.5f);
        return view;
    }
}
