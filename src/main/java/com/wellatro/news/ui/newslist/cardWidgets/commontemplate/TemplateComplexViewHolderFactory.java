/*
 * Tells the card framework which holder renders a TemplateComplexTopLayer: templates 1002, 1003
 * and 1004 use TemplateComplexHorizontalViewHolder, and any other template value falls back to
 * DummyViewHolder. getViewHolderClassList declares the one real holder class this factory
 * produces.
 */
package com.wellatro.news.ui.newslist.cardWidgets.commontemplate;

import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AbstractCardViewHolderFactory;
import com.wellatro.news.ui.newslist.data.template.TemplateComplexTopLayer;
import com.wellatro.terra.DummyViewHolder;
import com.wellatro.yd_annotations.Verified;
import com.wellatro.yd_annotations.viewholder.ViewHolderFactory;

@ViewHolderFactory(category = "CoreCard")
@Verified
public class TemplateComplexViewHolderFactory extends AbstractCardViewHolderFactory<TemplateComplexTopLayer> {
    @Override
    public Class<?> getItemClass() {
        return TemplateComplexTopLayer.class;
    }

    @Override
    public Class<?>[] getViewHolderClassList() {
        return new Class<?>[]{
                TemplateComplexHorizontalViewHolder.class
        };
    }

    @Override
    public Class<?> getViewHolderClass(TemplateComplexTopLayer item) {
        // Expects a non-null item.
        switch (item.template) {
            case 1002:
            case 1003:
            case 1004:
                return TemplateComplexHorizontalViewHolder.class;
            default:
                return DummyViewHolder.class;
        }
    }
}
