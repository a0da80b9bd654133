package com.wellatro.news.ui.comment.emotion;

import java.io.Serializable;

/**
 * One emotion of the panel: desc is the text it stands for in a comment (e.g. "[微笑]" or a GIF's
 * id), res is the image it is drawn from (a resource name or an image url).
 */
public class Emotion implements Serializable {

    private static final long serialVersionUID = 1L;

    /** The delete key of the panel. */
    public static final Emotion DEL = new Emotion("[删除]", "");

    /** An empty cell of the panel; clicks on it are ignored. */
    public static final Emotion NULL = new Emotion("", "");

    private String desc;
    private String res;

    public Emotion() {
    }

    public Emotion(String desc, String res) {
        this.desc = desc;
        this.res = res;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getRes() {
        return res;
    }

    public void setRes(String res) {
        this.res = res;
    }
}
