/*
 * Adapts the TemplateProcessor interface by handing each card action straight to
 * TemplateActionHelper.perform.
 */
package com.wellatro.news.ui.newslist.newstructure.card.helper.template.process;

import android.content.Context;

import com.wellatro.news.data.card.Card;

import unnamed.TemplateActionHelper;
import unnamed.TemplateProcessor;

public class TemplateActionImpl implements TemplateProcessor {
    @Override
    public boolean process(Context context, Card card, String action, String actionParams) {
        TemplateActionHelper.perform(context, card, action, actionParams);
        // Reports success unconditionally. The boolean does not reflect what perform actually did.
        return true;
    }
}
