/*
 * Loads every city as one list on demand. getCities wraps the query in Observable.fromCallable, so
 * the database is not read until someone subscribes, and each subscription runs its own query.
 */
package unnamed;

import android.database.Cursor;

import com.wellatro.news.data.City;
import com.wellatro.thor.annotation.UserScope;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.inject.Inject;

import io.reactivex.Observable;

/**
 * The bundled city table (city.db through CityDao), read at subscription time, ordered by seq.
 */
@UserScope
public class CityLocalDataSource {

    @Inject
    public CityLocalDataSource() {
    }

    public Observable<List<City>> getCities() {
        return Observable.fromCallable(new Callable<List<City>>() {
            @Override
            public List<City> call() {
                List<City> cities = new ArrayList<>();
                // An empty keyword asks CityHelper for all cities.
                Cursor cursor = CityHelper.queryCityCursor("");
                // A failed query gives an empty list rather than an error. CityRepository then
                // turns that empty list into NullDataException.
                if (cursor == null) {
                    return cities;
                }
                try {
                    while (cursor.moveToNext()) {
                        cities.add(CityHelper.getCityFromCursor(cursor));
                    }
                } finally {
                    cursor.close();
                }
                return cities;
            }
        });
    }
}
