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

    /** Card holders are told when they come on and go off the screen, and when they are recycled. */
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (holder instanceof CardViewHolder) {
            ((CardViewHolder) holder).onAttach();
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder instanceof CardViewHolder) {
            ((CardViewHolder) holder).onDetach();
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder instanceof CardViewHolder) {
            ((CardViewHolder) holder).onRecycled();
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindUserViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CardViewHolder) {
            ((CardViewHolder<Item, Extra>) holder).onBindViewHolder(dataList.get(position), extraData);
        }
    }
}
