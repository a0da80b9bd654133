/*
 * Lists cities from a Cursor and filters them by running a new CityDao query on the typed text.
 * Each row picks the night or day layout when it is created. In bindView the cursor row becomes a
 * city through CityDao.toCity. Rows where matchesExpected() is true get a 35dp row with no top
 * divider, muted text and a 5dp indent. Other rows get a 40dp row with a divider and a 17dp
 * indent. Their text colour depends on whether a local channel with that city name is already in
 * the user's channel list.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.FilterQueryProvider;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;

public class CityCursorAdapter extends CursorAdapter {

    public CityCursorAdapter(Context context, Cursor c) {
        // With autoRequery off, content changes do not trigger a requery; new cursors come only
        // from the filter provider below or from whoever owns the adapter.
        super(context, c, false /* autoRequery */);
        setFilterQueryProvider(new FilterQueryProvider() {
            public Cursor runQuery(CharSequence constraint) {
                // Each filter pass answers with a fresh CityDao query for the constraint text,
                // which replaces the current cursor.
                return CityDao.queryCities(constraint.toString());
            }
        });
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        final NightModeSettings settings = NightModeSettings.getInstance();
        boolean isNightMode = settings.isNightMode();
        // The layout is fixed when the view is created, so a recycled view keeps its day or night
        // layout; bindView only re-chooses text colours from the current mode.
        View view = isNightMode ? inflater.inflate(R.layout.city_list_item_night, parent, false) :
                inflater.inflate(R.layout.city_list_item, parent, false);
        return view;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        SelectionState city = CityDao.toCity(cursor);
        // A row that cannot be converted leaves the recycled view showing whatever it was last
        // bound to.
        if (city == null) return;
        View dividerLine = view.findViewById(R.id.divider_top);
        TextView text = (TextView) view.findViewById(R.id.txv_city_name);
        // Density turns dp into pixels; at density 2.0 the 35dp row below becomes 70px and the 5dp
        // indent 10px.
        float densityValue = HipuApplication.getInstance().getDisplayMetrics().density;
        if (city.matchesExpected()) {
            // Height, divider and padding are set on every bind because a recycled view may have
            // last held the other kind of row.
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            int height = (int) (35 * densityValue);
            layoutParams.height = height;
            view.setLayoutParams(layoutParams);
            dividerLine.setVisibility(View.GONE);
            text.setText(city.value);
            if (NightModeSettings.getInstance().isNightMode()) {
                text.setTextColor(context.getResources().getColor(R.color.content_other_text_nt));
            } else {
                text.setTextColor(context.getResources().getColor(R.color.content_other_text));
            }

            text.setPadding((int) (5 * densityValue), 0, 0, 0);
        } else {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            int height = (int) (40 * densityValue);
            layoutParams.height = height;
            view.setLayoutParams(layoutParams);
            dividerLine.setVisibility(View.VISIBLE);
            text.setText(city.value);
            // This Channel is built only as a lookup key for hasChannel, matching on the city name
            // with type "local".
            Channel search = new Channel();
            search.name = city.value;
            search.type = "local";

            final NightModeSettings settings = NightModeSettings.getInstance();
            boolean isNightMode = settings.isNightMode();
            // Subscribed cities get the muted colour and unsubscribed ones the normal content
            // colour, so the user can tell which are already added.
            if (UserManager.getInstance().getChannelList().hasChannel(search)) {
                // city channel has subscribed.
                if (isNightMode) {
                    text.setTextColor(context.getResources().getColor(R.color.content_other_text_nt));
                } else {
                    text.setTextColor(context.getResources().getColor(R.color.content_other_text));
                }
            } else {
                // city channel has unsubscribed.
                if (isNightMode) {
                    text.setTextColor(context.getResources().getColor(R.color.content_text_nt));
                } else {
                    text.setTextColor(context.getResources().getColor(R.color.content_text));
                }
            }
            text.setPadding((int) (17 * densityValue), 0, 0, 0);
        }
    }
}
