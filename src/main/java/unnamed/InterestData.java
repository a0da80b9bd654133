package unnamed;

import com.wellatro.news.data.InterestBean;

/**
 * An interest or a role offered on a splash interest page.
 */
public class InterestData extends InterestBean {
    public InterestData(String content) {
        super(content);
    }
}
