package com.wellatro.news.ui.newslist.newstructure.card.helper.template;

/** Turns the action params of a template into the data its action needs. */
public interface IActionDataParser<T extends IActionData> {
    T parse();
}
