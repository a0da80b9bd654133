package unnamed;

import java.io.Serializable;

/** A document as an older comment page is handed it: what a share of it names (title, link, subject) and where it was opened. */
public class Card implements Serializable {
    public String title;
    public String url;
    public String subject;
    public String actionSrc;
    public String pageId;
}
