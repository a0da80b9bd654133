/*
 * Sends the order query through a Retrofit interface made by ApiFactory on the io scheduler, and
 * delivers either outcome to the callback on the main thread. The parsed order is kept in the
 * task, so callers read it with getOrderResult inside onSuccess.
 */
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
 * Asks the server for the state of an order ("pay/query-order" with its number; state "2" is
 * paid). On success the order is read from "result" and the callback's success is called;
 * otherwise its error.
 */
public class QueryOrderTask {

    interface OrderApi {
        @GET("pay/query-order")
        Observable<JSONObject> queryOrder(@Query("order_no") String orderNo);
    }

    private final String orderNo;
    private final TaskCallback<QueryOrderTask> callback;
    /**
     * Stays null until a reply with code 0 and a result object arrives.
     */
    private OrderResult orderResult;

    public QueryOrderTask(String orderNo, TaskCallback<QueryOrderTask> callback) {
        this.orderNo = orderNo;
        this.callback = callback;
    }

    public OrderResult getOrderResult() {
        return orderResult;
    }

    public void dispatch() {
        ApiFactory.create(OrderApi.class).queryOrder(orderNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JSONObject>() {
                    @Override
                    public void accept(JSONObject json) {
                        int code = json.optInt("code");
                        JSONObject data = json.optJSONObject("result");
                        // optInt gives 0 for a missing code, so a reply with no code but with a
                        // result counts as success. A reply with code 5 and a result still fails.
                        if (code != 0 || data == null) {
                            callback.onError(QueryOrderTask.this, code, json.optString("reason"));
                            return;
                        }
                        orderResult = new OrderResult();
                        orderResult.orderNo = data.optString("order_no");
                        orderResult.totalCost = data.optInt("total_cost");
                        orderResult.state = data.optString("state");
                        orderResult.userid = data.optString("userid");
                        // onSuccess gets the whole reply, not only the result object.
                        callback.onSuccess(QueryOrderTask.this, json);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Network and conversion failures arrive here and report code -1 with the
                        // exception's message.
                        callback.onError(QueryOrderTask.this, -1, throwable.getMessage());
                    }
                });
    }
}
