package unnamed;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * List adapter whose rows are card view holders: the creator picks each item's view type and
 * makes its holder, and every holder is bound with its item and the adapter's extra data.
 */
public abstract class BaseRefreshAdapter<Item, Extra> extends BaseListAdapter<Item> {
    protected final ViewHolderCreator viewHolderCreator;
    protected final Extra extraData;

    public BaseRefreshAdapter(ViewHolderCreator viewHolderCreator, Extra extraData) {
        this.viewHolderCreator = viewHolderCreator;
        this.extraData = extraData;
    }

    @Override
    public int getUserItemViewType(int position) {
        return viewHolderCreator.getItemType(dataList.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateUserViewHolder(ViewGroup parent, int viewType) {
        return viewHolderCreator.createViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindUserViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CardViewHolder) {
            ((CardViewHolder<Item, Extra>) holder).onBindViewHolder(dataList.get(position), extraData);
        }
    }
}
