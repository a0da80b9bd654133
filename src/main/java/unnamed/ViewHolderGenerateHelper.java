package unnamed;

import android.view.ViewGroup;

import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AbstractCardViewHolderFactory;
import com.wellatro.terra.DummyViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Maps list items to view types and view types to holders through the card holder factories:
 * each holder class a factory can make gets its own view type (in factory order); an item's
 * factory is found by the item's class (or a superclass). Items no factory knows get the dummy
 * holder.
 */
public class ViewHolderGenerateHelper {
    private static final int UNKNOWN_TYPE = -1;
    private final Map<Class<?>, AbstractCardViewHolderFactory> factoryOfItem = new HashMap<>();
    private final Map<Class<?>, Integer> typeOfHolder = new HashMap<>();
    private final List<Class<?>> holders = new ArrayList<>();
    private final List<AbstractCardViewHolderFactory> factoryOfType = new ArrayList<>();

    public ViewHolderGenerateHelper(List<Object> factories) {
        for (Object o : factories) {
            if (!(o instanceof AbstractCardViewHolderFactory)) {
                continue;
            }
            AbstractCardViewHolderFactory factory = (AbstractCardViewHolderFactory) o;
            factoryOfItem.put(factory.getItemClass(), factory);
            for (Class<?> holder : factory.getViewHolderClassList()) {
                if (!typeOfHolder.containsKey(holder)) {
                    typeOfHolder.put(holder, holders.size());
                    holders.add(holder);
                    factoryOfType.add(factory);
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    public int getItemType(Object item) {
        if (item == null) {
            return UNKNOWN_TYPE;
        }
        for (Class<?> c = item.getClass(); c != null; c = c.getSuperclass()) {
            AbstractCardViewHolderFactory factory = factoryOfItem.get(c);
            if (factory != null) {
                Integer type = typeOfHolder.get(factory.getViewHolderClass(item));
                return type != null ? type : UNKNOWN_TYPE;
            }
        }
        return UNKNOWN_TYPE;
    }

    public CardViewHolder createViewHolder(ViewGroup parent, int viewType) {
        if (viewType < 0 || viewType >= holders.size()) {
            return new DummyViewHolder(parent);
        }
        return factoryOfType.get(viewType).create(parent, holders.get(viewType));
    }
}
