/*
 * Resolves SingleTemplate list items to their view holder for the card factory base class. Only
 * TemplateViewHolder1 is registered, and every item maps to it whatever its content, so adding a
 * layout means changing both the class list and the per-item lookup.
 */
package com.wellatro.news.ui.newslist.cardWidgets.commontemplate;

import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AbstractCardViewHolderFactory;
import com.wellatro.news.ui.newslist.data.template.SingleTemplate;
import com.wellatro.yd_annotations.Verified;
import com.wellatro.yd_annotations.viewholder.ViewHolderFactory;

@Verified
@ViewHolderFactory(category = "CoreCard")
public class TemplateViewHolderFactory extends AbstractCardViewHolderFactory<SingleTemplate> {

    @Override
    public Class<?> getItemClass() {
        return SingleTemplate.class;
    }

    @Override
    public Class<?>[] getViewHolderClassList() {
        return new Class[]{TemplateViewHolder1.class};
    }

    @Override
    public Class<?> getViewHolderClass(SingleTemplate item) {
        return TemplateViewHolder1.class;
    }
}
