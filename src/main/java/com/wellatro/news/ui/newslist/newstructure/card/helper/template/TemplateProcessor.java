/*
 * Builds one template action as a fluent chain: choose the processor, then the parser, attach the
 * context and refresh data, then run it. Both objects come from a lazily created factory using the
 * same action string. TemplateHelper creates a new instance for each action.
 */
package com.wellatro.news.ui.newslist.newstructure.card.helper.template;

import android.content.Context;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

import org.json.JSONObject;

public class TemplateProcessor {
    private static final String TAG = "TemplateProcessor";

    private TemplateActionProcessorFactory factory;
    private ITemplateAction actionProcessor;

    private String action;
    private JSONObject actionParams;
    private Card card;
    private IActionDataParser dataParser;

    private Context context;
    private RefreshData refreshData;

    /**
     * Created on first use and reused by both lookups.
     */
    private TemplateActionProcessorFactory getFactory() {
        if (factory == null) {
            factory = new TemplateActionProcessorFactory();
        }
        return this.factory;
    }

    public TemplateProcessor actionProcessor(String action) {
        this.action = action;
        this.actionProcessor = getFactory().getActionProcessor(action);
        return this;
    }

    /**
     * Reads this.action, so actionProcessor must be called first. If it was not, action is null
     * and the factory returns its default doc parser.
     */
    public TemplateProcessor dataParser(Card card, JSONObject actionParams) {
        this.card = card;
        this.actionParams = actionParams;
        this.dataParser = getFactory().getParser(action, card, actionParams);
        return this;
    }

    public IActionDataParser getDataParser() {
        return dataParser;
    }

    /**
     * Requires actionProcessor to have been called, since actionProcessor is dereferenced without
     * a check. Context and refresh data are pushed before the action runs, so set them earlier in
     * the chain. The parser may be null.
     */
    public void processAction() {
        this.actionProcessor.updateRefreshDataAndContext(refreshData, context);
        this.actionProcessor.processAction(dataParser);
    }

    public TemplateProcessor updateContext(Context context) {
        this.context = context;
        return this;
    }

    public TemplateProcessor updateRefreshData(RefreshData refreshData) {
        this.refreshData = refreshData;
        return this;
    }
}
