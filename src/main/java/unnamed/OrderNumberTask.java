package unnamed;

import com.wellatro.news.data.payfm.OrderResult;
import org.json.JSONObject;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Asks the server for a new number for an unpaid order ("pay/renew-order" with the old number),
 * e.g. before paying it again on another platform. On success the renewed order (number and total
 * cost in cents) is read from "result" and the callback's success is called; otherwise its error.
 */
public class OrderNumberTask {

    interface OrderApi {
        @GET("pay/renew-order")
        Observable<JSONObject> renewOrder(@Query("order_no") String orderNo);
    }

    private final String orderNo;
    private final TaskCallback<OrderNumberTask> callback;
    private OrderResult result;

    public OrderNumberTask(String orderNo, TaskCallback<OrderNumberTask> callback) {
        this.orderNo = orderNo;
        this.callback = callback;
    }

    public OrderResult getResult() {
        return result;
    }

    public void dispatch() {
        ApiFactory.create(OrderApi.class).renewOrder(orderNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JSONObject>() {
                    @Override
                    public void accept(JSONObject json) {
                        int code = json.optInt("code");
                        JSONObject data = json.optJSONObject("result");
                        if (code != 0 || data == null) {
                            callback.onError(OrderNumberTask.this, code, json.optString("reason"));
                            return;
                        }
                        result = new OrderResult();
                        result.orderNo = data.optString("order_no");
                        result.totalCost = data.optInt("total_cost");
                        callback.onSuccess(OrderNumberTask.this, json);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        callback.onError(OrderNumberTask.this, -1, throwable.getMessage());
                    }
                });
    }
}
