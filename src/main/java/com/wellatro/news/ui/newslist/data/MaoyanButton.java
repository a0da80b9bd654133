package com.wellatro.news.ui.newslist.data;

import java.io.Serializable;

/**
 * One bottom button of a Maoyan movie / ticket card: its id, label and the link it opens.
 */
public class MaoyanButton implements Serializable {
    private static final long serialVersionUID = 1L;

    public final String buttonId;
    public final String name;
    public final String link;

    public MaoyanButton(String buttonId, String name, String link) {
        this.buttonId = buttonId;
        this.name = name;
        this.link = link;
    }
}
