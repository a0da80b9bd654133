/*
 * Adapter for the city picker list, injected by Dagger in the refresh scope. Rows are plain
 * TextViews built in code: 40 dp tall, with 17 dp left padding and 16 sp text. Binding compares
 * each city's name with the presenter's current city to choose bold, and a tap hands the city to
 * the presenter. resetList replaces the data through a diff callback built from the old and new
 * lists.
 */
package unnamed;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.data.City;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.DefaultDiffCallBack;
import com.wellatro.news.ui.settings.city.presentation.CityPresenter;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.presentation.IRefreshAdapter;

import java.util.List;

import javax.inject.Inject;

/**
 * Rows of the city picker: one name per row, the current city in bold; a tap goes to the presenter.
 */
@RefreshScope
public class CityAdapter extends BaseListAdapter<City> implements IRefreshAdapter<City> {
    private final AppCompatActivity context;
    private final CityPresenter presenter;

    @Inject
    public CityAdapter(AppCompatActivity context, CityPresenter presenter) {
        this.context = context;
        this.presenter = presenter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateUserViewHolder(ViewGroup parent, int viewType) {
        TextView text = new TextView(context);
        // Sizes are converted from dp by hand: at density 2.0 the row is 80 px tall and the
        // padding is 34 px.
        float density = context.getResources().getDisplayMetrics().density;
        text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (40 * density)));
        text.setGravity(android.view.Gravity.CENTER_VERTICAL);
        text.setPadding((int) (17 * density), 0, 0, 0);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        return new RecyclerView.ViewHolder(text) {
        };
    }

    @Override
    public void onBindUserViewHolder(RecyclerView.ViewHolder holder, int position) {
        final City city = dataList.get(position);
        TextView text = (TextView) holder.itemView;
        text.setText(city.cityName);
        City current = presenter.getCurrentCity();
        // Matched by name, not by object, so a current city with a null name marks no row bold.
        boolean isCurrent = current != null && current.cityName != null && current.cityName.equals(city.cityName);
        // Both branches set a typeface because a recycled row may have been bold before.
        text.setTypeface(null, isCurrent ? Typeface.BOLD : Typeface.NORMAL);
        text.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                presenter.onCityClicked(city);
            }
        });
    }

    @Override
    public void resetList(List<City> list, boolean isRefresh) {
        updateData(list, new DefaultDiffCallBack<>(dataList, list));
    }

    @Override
    public boolean isEmpty() {
        return dataList.isEmpty();
    }
}
