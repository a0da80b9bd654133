package unnamed;

import android.database.Cursor;

import com.wellatro.news.data.City;

/**
 * City search for the location picker, over the bundled city table (see CityDao).
 */
public final class CityHelper {

    private CityHelper() {
    }

    /** Cities whose name starts with the keyword (all of them for an empty one); null on failure. */
    public static Cursor queryCityCursor(String keyword) {
        return CityDao.queryCities(keyword);
    }

    /** Column 0 is the name, 1 the id; null unless the cursor sits on a row. */
    public static City getCityFromCursor(Cursor cursor) {
        if (cursor == null || cursor.isBeforeFirst() || cursor.isAfterLast()) {
            return null;
        }
        City city = new City();
        city.cityName = cursor.getString(0);
        city.cityCid = cursor.getString(1);
        return city;
    }
}
