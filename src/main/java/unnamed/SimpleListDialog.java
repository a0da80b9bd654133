/*
 * Shows a caller-supplied array of strings in a list dialog. It reports the tapped row's index and
 * text to one optional listener, then closes. The array is kept so the click index can be mapped
 * back to its string. On API 11 and up, the list's height is capped at half the screen.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A flexible dialog for managing a list of strings
 *
 */
public class SimpleListDialog {
	private Context context;
	private String[] items;
	private Dialog dialog;

	private ListView listView;
	private SimpleAdapter adapter;

	private ItemClickListener listener; 

	public SimpleListDialog(Context context, String[] list) {
		init(context, list);
	}

	private void init(Context context, String[] list) {
		this.context = context;
		this.items = list;
		dialog = new Dialog(context, R.style.simplelistdialog);
		dialog.setContentView(R.layout.dialog_simplelist);

		listView = (ListView) dialog.findViewById(R.id.listview_dialog);
		adapter = new SimpleAdapter(context, buildItems(list), R.layout.item_dialog_simplelist, new String[] { "item"},
				new int[] { R.id.txt_simplelistdlg_item });
		listView.setAdapter(adapter);
		// Layout-change listeners exist only from API 11, so older devices get no height cap.
		if (Build.VERSION.SDK_INT >= 11) {
			listView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
				@Override
				public void onLayoutChange(View v, int l, int t, int r, int b, int oldL, int oldT, int oldR, int oldB) {
					if (b - t > HipuApplication.getInstance().screenHeight / 2) {
						ViewGroup.LayoutParams lp = v.getLayoutParams();
						lp.height = HipuApplication.getInstance().screenHeight / 2;
						v.setLayoutParams(lp);
					}
				}
			});
		}
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
				if (listener != null) {
					// Without a listener, a tap only dismisses the dialog.
					listener.onItemClick2(index, items[index]);
				}
				dialog.dismiss();
			}
		});
	}

	public void show() {
		dialog.show();
	}

	public void setListener(ItemClickListener l) {
		listener = l; 
	}

	/**
	 * AccuseDialog also accepts this interface and calls the same method for its reason rows.
	 */
	public static interface ItemClickListener{
		public void onItemClick2(int index, String selected);
	}

	private ArrayList<HashMap<String, String>> buildItems(String[] list) {
		ArrayList<HashMap<String, String>> items = new ArrayList<HashMap<String, String>>();
		// Each string becomes a one-entry map under the key "item", which the adapter binds to the
		// row's text view. An empty array yields an empty list.
		for (int i=0; i<list.length; i++) {
			HashMap<String, String> item = new HashMap<String, String>();
			item.put("item", list[i]);
			items.add(i, item);
		}
		return items;
	}
}
