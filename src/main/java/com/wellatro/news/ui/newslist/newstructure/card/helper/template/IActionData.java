package com.wellatro.news.ui.newslist.newstructure.card.helper.template;

/** The parsed parameters of one template action. */
public interface IActionData {
}
