package unnamed;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

/**
 * Compares two lists of adapter rows: a row stays when type and data are the same, and is
 * unchanged when its data is the same object.
 */
public class ItemDiffCallback extends DiffUtil.Callback {
    private final List<AdapterItem> oldList;
    private final List<AdapterItem> newList;

    public ItemDiffCallback(List<AdapterItem> oldList, List<AdapterItem> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        return oldList == null ? 0 : oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList == null ? 0 : newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldPosition, int newPosition) {
        AdapterItem a = oldList.get(oldPosition);
        AdapterItem b = newList.get(newPosition);
        return a.type == b.type && (a.data == null ? b.data == null : a.data.equals(b.data));
    }

    @Override
    public boolean areContentsTheSame(int oldPosition, int newPosition) {
        return oldList.get(oldPosition).data == newList.get(newPosition).data;
    }
}
