/*
 * Turns the item list into a JSON array string and sends it in one GET through the Retrofit
 * service that ApiFactory builds. The reply comes back through the TaskCallback on the main
 * thread, while the request itself runs on the io scheduler. Both result paths hand this task to
 * the callback, so a caller reads the order through getOrderResult once onSuccess fires.
 */
package unnamed;

import com.wellatro.news.data.payfm.OrderResult;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Creates a paid order for the given items ("pay/create-order", the items as a JSON array of
 * {"id", "count"}). On success the order (its number and total cost in cents) is read from
 * "result" and the callback's success is called; otherwise its error, with the server's code.
 */
public class CreateOrderTask {

    /**
     * Retrofit interface for this single call; the whole reply arrives as one JSONObject.
     */
    interface OrderApi {
        @GET("pay/create-order")
        Observable<JSONObject> createOrder(@Query("items") String items);
    }

    private final List<OrderItem> items;
    private final TaskCallback<CreateOrderTask> callback;
    /**
     * Null until a successful reply; it is set before onSuccess is called.
     */
    private OrderResult orderResult;

    public CreateOrderTask(List<OrderItem> items, TaskCallback<CreateOrderTask> callback) {
        this.items = items;
        this.callback = callback;
    }

    public OrderResult getOrderResult() {
        return orderResult;
    }

    public void dispatch() {
        JSONArray array = new JSONArray();
        try {
            for (OrderItem item : items) {
                // If a put fails, the whole dispatch stops: onError gets code -1 and no request is
                // sent. Two items give a two-element array string, each element holding an "id"
                // and a "count".
                array.put(new JSONObject().put("id", item.id).put("count", item.count));
            }
        } catch (JSONException e) {
            callback.onError(this, -1, e.getMessage());
            return;
        }
        ApiFactory.create(OrderApi.class).createOrder(array.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JSONObject>() {
                    @Override
                    public void accept(JSONObject json) {
                        // optInt gives 0 when "code" is missing, so a reply that has only a
                        // "result" object still counts as success. A nonzero code, or a missing
                        // result object, goes to onError with the server's "reason" (an empty
                        // string if absent).
                        int code = json.optInt("code");
                        JSONObject result = json.optJSONObject("result");
                        if (code != 0 || result == null) {
                            callback.onError(CreateOrderTask.this, code, json.optString("reason"));
                            return;
                        }
                        orderResult = new OrderResult();
                        orderResult.orderNo = result.optString("order_no");
                        orderResult.totalCost = result.optInt("total_cost");
                        orderResult.userid = result.optString("userid");
                        callback.onSuccess(CreateOrderTask.this, json);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Transport or parsing failures carry no server code, so -1 is passed
                        // along with the throwable's message.
                        callback.onError(CreateOrderTask.this, -1, throwable.getMessage());
                    }
                });
    }
}
