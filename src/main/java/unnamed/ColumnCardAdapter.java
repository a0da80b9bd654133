/*
 * RecyclerView adapter that shows ContainerItem entries as column cards, building one
 * ColumnCardViewHolder per item and giving each the NewsListHost so the card can act on the
 * hosting list. getItemViewType always returns the REGULAR ordinal, and onCreateViewHolder maps
 * that number back through CardType.TYPES to inflate the card layout.
 */
package unnamed;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.R;

import java.util.ArrayList;

public class ColumnCardAdapter
		extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	
	private Context context = null;
	private ArrayList<ContainerItem> items = new ArrayList<ContainerItem>();
	
	private NewsListHost host;
	
	public ColumnCardAdapter(Context context, NewsListHost host){
		this.context = context;
		this.host = host;
	}
	
	/**
	 * Adopts the given list as the backing list instead of copying it; a null argument leaves the
	 * old list emptied. No change notice is sent from here.
	 */
	public void setItems(ArrayList<ContainerItem> items){
		if (this.items != null) {
			this.items.clear();
		}
		if (items != null) {
			this.items = items;
		}
	}
	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int _viewType) {
		
		ColumnCardViewHolder holder = null;
		CardType cardType = CardType.TYPES[_viewType];
		
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		switch (cardType){
			case REGULAR : {
				View view = null;
				if (ThemeManager.getInstance().isNightMode()) {
					view = inflater.inflate(R.layout.column_item_card, parent, false);
				}else{
					view = inflater.inflate(R.layout.column_item_card, parent, false);
				}
				holder = new ColumnCardViewHolder(view, this.host);
				break;
			}
			case PLACE_HOLDER:{
				break;
			}
			default:
				break;
		}
		return holder;
	}
	
	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
		// The cast holds because only REGULAR holders are ever produced.
		ColumnCardViewHolder columnHolder = (ColumnCardViewHolder) holder;
		ContainerItem item = items.get(position);
		columnHolder.bind(item);
		
	}
	
	
	/**
	 * All items use the regular card type.
	 */
	@Override
	public int getItemViewType(int position) {
		return CardType.REGULAR.ordinal();
	}
	
	
	enum CardType {
		REGULAR, PLACE_HOLDER;
		
		/**
		 * Cached values() array, so a view-type int maps back to its constant by ordinal without
		 * allocating a new array on each call.
		 */
		public static final CardType[] TYPES = CardType.values();
	}
	
	
	
}
