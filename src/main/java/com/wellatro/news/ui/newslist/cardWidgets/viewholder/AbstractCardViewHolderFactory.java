/*
 * Builds card view holders by reflection from a view holder class that subclasses choose;
 * subclasses also report the item class, the view holder class for a given item and the full list
 * of view holder classes. A holder that cannot be built is replaced by a placeholder, so the list
 * still gets a view.
 */
package com.wellatro.news.ui.newslist.cardWidgets.viewholder;

import android.view.ViewGroup;

import com.wellatro.terra.DummyViewHolder;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import unnamed.CardViewHolder;
import unnamed.EventTracker;
import unnamed.ViewHolderFactory;

public abstract class AbstractCardViewHolderFactory<Item> implements ViewHolderFactory<Item> {

    @Override
    public CardViewHolder create(ViewGroup parent, Class cardVHClass) {

        CardViewHolder vh = null;

        try {
            // This needs a public constructor that takes exactly one ViewGroup. If that
            // constructor is missing or inaccessible, the class is abstract, or the constructor
            // throws, the exception is swallowed and vh stays null.
            Constructor c = cardVHClass.getConstructor(ViewGroup.class);
            vh = (CardViewHolder) c.newInstance(parent);

        } catch (NoSuchMethodException | IllegalAccessException | InstantiationException | InvocationTargetException ignore) {
        }

        // On failure, the simple class name is tracked as a "broken_card" event and a
        // DummyViewHolder on the same parent is returned, so this method does not return null.
        if (vh == null) {
            EventTracker.track(null, "broken_card", "onCreateViewHolder", cardVHClass.getSimpleName());
            vh = new DummyViewHolder(parent);
        }

        return vh;
    }

    @Override
    public abstract Class<?> getItemClass();

    @Override
    public abstract Class<?> getViewHolderClass(Item itemData);

    @Override
    public abstract Class<?>[] getViewHolderClassList();
}
