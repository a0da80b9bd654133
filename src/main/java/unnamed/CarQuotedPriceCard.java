/*
 * Parses a price card for car models into five parallel lists, where index i of each list belongs
 * to one model. parse reads at most the first three entries of "models" through addModel. It
 * returns null unless all three entries add a model.
 */
package unnamed;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CarQuotedPriceCard extends NewsItem
    implements Serializable
{
    /**
     * Kept index-aligned with urls, trans, guidePrices and prices, because addModel appends to all
     * five lists or to none.
     */
    public ArrayList<String> names;
    public ArrayList<String> urls;
    public ArrayList<String> trans;
    public ArrayList<String> guidePrices;
    public ArrayList<String> prices;

    public CarQuotedPriceCard()
    {
        names = new ArrayList<>();
        urls = new ArrayList<>();
        trans = new ArrayList<>();
        guidePrices = new ArrayList<>();
        prices = new ArrayList<>();
        viewType = 64;
    }

    private static void addModel(CarQuotedPriceCard carquotedpricecard, JSONObject jsonobject)
    {
        String name = jsonobject.optString("name");
        String url = jsonobject.optString("url");
        String transmission = jsonobject.optString("trans");
        String guidePrice = jsonobject.optString("guide_price");
        String price = jsonobject.optString("price");
        // Only name and url are required, so trans and both prices may be empty strings.
        if(!TextUtils.isEmpty(name) && !TextUtils.isEmpty(url))
        {
            carquotedpricecard.names.add(name);
            carquotedpricecard.urls.add(url);
            carquotedpricecard.trans.add(transmission);
            carquotedpricecard.guidePrices.add(guidePrice);
            carquotedpricecard.prices.add(price);
        }
    }

    public static CarQuotedPriceCard parse(JSONObject jsonobject)
    {
        // The object is used without a null check, so callers must pass a non-null object.
        CarQuotedPriceCard carquotedpricecard = new CarQuotedPriceCard();
        parseCommon(carquotedpricecard, jsonobject);
        JSONArray jsonarray = jsonobject.optJSONArray("models");
        if(jsonarray != null)
        {
            // Entries past the third are never read. For example, five models where the second
            // lacks a url give two names, and the check below then returns null.
            int i = Math.min(jsonarray.length(), 3);
            for(int j = 0; j < i; j++)
            {
                JSONObject jsonobject1 = jsonarray.optJSONObject(j);
                if(jsonobject1 != null)
                    addModel(carquotedpricecard, jsonobject1);
            }

        }
        if(carquotedpricecard.names.size() != 3)
            carquotedpricecard = null;
        return carquotedpricecard;
    }
}
