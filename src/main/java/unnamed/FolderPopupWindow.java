/*
 * Builds a half-screen popup list of the picker's folders, sorted by how many media items each
 * holds, largest first. A tap makes that folder the current one, redraws the list so the mark
 * moves, then tells the listener; the popup does not close itself. Rows are built in code and
 * reused through convertView.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Lists the picker's folders (cover, name, count; the current one marked) and reports the one
 * tapped.
 */
public class FolderPopupWindow extends PopupWindow {

    public interface OnFolderSelectListener {
        void onSelect(ImageFolder imageFolder);
    }

    private final Context context;
    private final List<ImageFolder> folders;
    /**
     * Compared with each folder's dir path to place the mark, and replaced on every tap.
     */
    private String currentDirectory;
    private OnFolderSelectListener listener;

    public FolderPopupWindow(Context context, Map<String, ImageFolder> directoryFiles, String currentDirectory) {
        super(context);
        this.context = context;
        this.currentDirectory = currentDirectory;
        // Copies the map's values, so sorting leaves the caller's map untouched; the map must not
        // be null.
        folders = new ArrayList<>(directoryFiles.values());
        Collections.sort(folders, new Comparator<ImageFolder>() {
            @Override
            public int compare(ImageFolder a, ImageFolder b) {
                // Both sizes are non-negative, so the subtraction cannot overflow. Since
                // Collections.sort is stable, folders with equal counts keep the map's value
                // order.
                return b.getMediaList().size() - a.getMediaList().size();
            }
        });
        final ListView listView = new ListView(context);
        listView.setAdapter(new FolderAdapter());
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ImageFolder folder = folders.get(position);
                // The mark follows this path, so the list shows the new choice before the listener
                // hears it.
                FolderPopupWindow.this.currentDirectory = folder.getDirPath();
                ((BaseAdapter) listView.getAdapter()).notifyDataSetChanged();
                if (listener != null) {
                    listener.onSelect(folder);
                }
            }
        });
        setContentView(listView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Half the display height in pixels, for example 960 on a 1920 pixel tall display.
        setHeight(context.getResources().getDisplayMetrics().heightPixels / 2);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // Being focusable with a background set lets a touch outside or the back key dismiss the
        // popup.
        setFocusable(true);
        setOutsideTouchable(true);
    }

    public void setOnFolderSelectListener(OnFolderSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Converts dp to pixels by display density and truncates the result: 12 dp at density 2.75
     * gives 33.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }

    private class FolderAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return folders.size();
        }

        @Override
        public ImageFolder getItem(int position) {
            return folders.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A reused row keeps the cover at child 0 and the name at child 1, as built below.
            LinearLayout row = (LinearLayout) convertView;
            if (row == null) {
                row = new LinearLayout(context);
                row.setOrientation(LinearLayout.HORIZONTAL);
                row.setGravity(Gravity.CENTER_VERTICAL);
                row.setPadding(dp(12), dp(8), dp(12), dp(8));
                ImageView cover = new ImageView(context);
                cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
                row.addView(cover, new LinearLayout.LayoutParams(dp(56), dp(56)));
                TextView name = new TextView(context);
                name.setTextColor(Color.BLACK);
                name.setPadding(dp(12), 0, 0, 0);
                // Zero width with weight 1 lets the name fill what the 56 dp cover leaves of the
                // row.
                row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
            ImageFolder folder = getItem(position);
            ImageView cover = (ImageView) row.getChildAt(0);
            TextView name = (TextView) row.getChildAt(1);
            List<?> media = folder.getMediaList();
            // Only the first media item's uri is loaded as the cover, centre-cropped by Glide.
            if (!folder.getMediaList().isEmpty()) {
                Glide.with(context).load(folder.getMediaList().get(0).uri).centerCrop().into(cover);
            }
            // For example, a current folder named Camera holding 12 items reads "Camera (12)",
            // followed by two spaces and a check mark.
            name.setText(folder.getName() + " (" + media.size() + ")"
                    + (folder.getDirPath().equals(currentDirectory) ? "  \u2713" : ""));
            return row;
        }
    }
}
