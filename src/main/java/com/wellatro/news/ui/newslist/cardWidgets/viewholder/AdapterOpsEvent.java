package com.wellatro.news.ui.newslist.cardWidgets.viewholder;

/** Asks the visible news list adapter to do something; op 0 means reload its data. */
public class AdapterOpsEvent {
    public static final int OP_UPDATE_DATA = 0;

    public final int op;

    public AdapterOpsEvent(int op) {
        this.op = op;
    }
}
