/*
 * Header for the push list: it inflates its own layout and hides the share button and the title
 * view. It uses INVISIBLE rather than GONE, so both keep their space in the layout, and everything
 * else comes from the base header.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import com.wellatro.news.R;
import com.wellatro.news.ui.lists.ContentListActivity;

public class PushListHeader extends ChannelBookHeader {

    public PushListHeader(ContentListActivity activity) {
        super(activity, HeaderType.PUSH_LIST);
    }

    @Override
    protected View createHeaderView() {
        View view = LayoutInflater.from(activity).inflate(R.layout.push_list_header, null, false);
        View shareButton = view.findViewById(R.id.btn_header_share);

        if (shareButton != null) {
            shareButton.setVisibility(View.INVISIBLE);
        }

        View bookButton = view.findViewById(R.id.txv_header_title);
        if (bookButton != null) {
            bookButton.setVisibility(View.INVISIBLE);
        }

        return view;
    }
}
