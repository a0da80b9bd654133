package unnamed;

import com.wellatro.news.data.InterestBean;

/**
 * The interests an interest grid shows, and the picking of one of them.
 */
public interface InterestDataSource {
    int getCount();

    InterestBean getItem(int position);

    void selectItem(int position, boolean selected);
}
