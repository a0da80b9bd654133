/*
 * Shows a report dialog listing four fixed reasons loaded from string resources. The dialog is 80%
 * of the screen width, and its list is capped at half the screen height. Callers register any of
 * three listener types and then call show. Tapping a row passes its index and text to every
 * registered listener, then closes the dialog; the cancel label only closes it. The reasons array
 * feeds the adapter and is also the lookup table for click callbacks, so row index and array index
 * must stay aligned.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A flexible dialog for managing a list of strings
 *
 */
public class AccuseDialog {
	private Context context;
	private String[] reasons;
	private Dialog dialog;

	private ListView listView;
	private SimpleAdapter adapter;

	/**
	 * All three listeners can be set at once. On a row tap, each non-null one is called in the
	 * order declared here.
	 */
	private SimpleListDialog.ItemClickListener listener;
	private ReasonListDialog.OnReasonClickListener reasonListener;
	private AccuseOptions.OptionClickListener optionListener;

	public AccuseDialog(Context context) {
		Resources res = context.getResources();
		// The order of these resources fixes the index reported to listeners: index 0 is the first
		// string and index 3 is the last.
		reasons = new String[] { res.getString(R.string.accuse_dialog_reason_porn), 
				res.getString(R.string.accuse_dialog_reason_ad),
				res.getString(R.string.accuse_dialog_reason_assault),
				res.getString(R.string.accuse_dialog_reason_politics)};
		init(context, reasons);
	}

	private void init(Context context, String[] list) {
		this.context = context;
		this.reasons = list;
		dialog = new Dialog(context, R.style.simplelistdialog);
		
		// The night-mode flag is read only once, here. The layout chosen does not follow a later
		// mode switch while this dialog object lives.
		final boolean isNightMode = NightModeSettings.getInstance().isNightMode();
		dialog.setContentView(isNightMode ? R.layout.dialog_accuse_nt : R.layout.dialog_accuse);
		
		Window window = dialog.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		// Width is a fraction of the app's cached screen width. For example, 1080 px becomes 864
		// px after the cast truncates.
		lp.width = (int) (HipuApplication.getInstance().screenWidth * 0.8);
		window.setAttributes(lp);

		TextView titleView = (TextView) dialog.findViewById(R.id.txt_accuse_dialog_title);
		TextView cancelView = (TextView) dialog.findViewById(R.id.txt_accuse_dialog_cancel);
		
		listView = (ListView) dialog.findViewById(R.id.listview_dialog);
		adapter = new SimpleAdapter(context, buildItems(list), R.layout.item_dialog_simplelist, new String[] { "item"},
				new int[] { R.id.txt_simplelistdlg_item });
		listView.setAdapter(adapter);
		listView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
			@Override
			public void onLayoutChange(View v, int l, int t, int r, int b, int oldL, int oldT, int oldR, int oldB) {
				// Caps the list at half the screen: with a screenHeight of 1920, a list laid out
				// 1200 px tall is reset to 960. The new params cause another layout, where 960 is
				// no longer above the cap, so the listener stops changing it.
				if (b - t > HipuApplication.getInstance().screenHeight / 2) {
					ViewGroup.LayoutParams lp = v.getLayoutParams();
					lp.height = HipuApplication.getInstance().screenHeight / 2;
					v.setLayoutParams(lp);
				}
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
				if (listener != null) {
					// The index comes straight from the ListView position. buildItems keeps array
					// order, so reasons[index] is the tapped text.
					listener.onItemClick2(index, reasons[index]);
				}
				if (reasonListener != null) {
					reasonListener.onReasonClick(index, reasons[index]);
				}
				if (optionListener != null) {
					optionListener.onOptionClick(index, reasons[index]);
				}
				dialog.dismiss();
			}
		});
		
		titleView.setText(context.getResources().getString(R.string.accuse_dialog_title));
		cancelView.setText(context.getResources().getString(R.string.accuse_dialog_cancel));
		cancelView.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				dismiss();
			}
			
		});
	}

	public void show() {
		dialog.show();
	}
	
	public void dismiss() {
		dialog.dismiss();
	}

	public void setListener(SimpleListDialog.ItemClickListener listener) {
		this.listener = listener; 
	}

	private ArrayList<HashMap<String, String>> buildItems(String[] list) {
		ArrayList<HashMap<String, String>> items = new ArrayList<HashMap<String, String>>();
		for (int i=0; i<list.length; i++) {
			HashMap<String, String> item = new HashMap<String, String>();
			item.put("item", list[i]);
			items.add(i, item);
		}
		return items;
	}

	public void setOnReasonClickListener(ReasonListDialog.OnReasonClickListener listener) {
		this.reasonListener = listener;
	}

	public void setOnOptionClickListener(AccuseOptions.OptionClickListener listener) {
		this.optionListener = listener;
	}

	/**
	 * Looks the title view up again rather than keeping a reference from init, and overwrites the
	 * resource title set there.
	 */
	public void setTitle(String title) {
		((TextView) dialog.findViewById(R.id.txt_accuse_dialog_title)).setText(title);
	}

	public void setDialogTitle(String title) {
		setTitle(title);
	}

	public void showDialog() {
		show();
	}
}
