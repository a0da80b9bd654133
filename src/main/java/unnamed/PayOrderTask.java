/*
 * Asks the server to start paying an order and hands the outcome to a task callback on the main
 * thread. Dispatch sends the order number and platform as query parameters on an io thread, and
 * the reply decides between onSuccess and onError. On success the parsed "result" object is stored
 * before the callback runs, so getResult already returns it inside onSuccess; until a success it
 * returns null.
 */
package unnamed;

import com.google.gson.Gson;
import com.wellatro.news.data.payfm.PayOrderResult;

import org.json.JSONObject;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Places the payment of an order on a platform (0 WeChat, 2 Alipay) with "pay/pay-order". On
 * success the order and the payment info the payment app needs are read from "result" and the
 * callback's success is called; otherwise its error.
 */
public class PayOrderTask {

    interface PayApi {
        @GET("pay/pay-order")
        Observable<JSONObject> payOrder(@Query("order_no") String orderNo, @Query("pay_type") int payType);
    }

    private final String orderNo;
    private final int platform;
    private final TaskCallback<PayOrderTask> callback;
    private PayOrderResult result;

    public PayOrderTask(String orderNo, int platform, TaskCallback<PayOrderTask> callback) {
        this.orderNo = orderNo;
        this.platform = platform;
        this.callback = callback;
    }

    public PayOrderResult getResult() {
        return result;
    }

    public void dispatch() {
        ApiFactory.create(PayApi.class).payOrder(orderNo, platform)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JSONObject>() {
                    @Override
                    public void accept(JSONObject json) {
                        int code = json.optInt("code");
                        JSONObject data = json.optJSONObject("result");
                        // A nonzero code and a missing result both count as failure and pass on
                        // the server's code and reason; code 0 with no result still reports an
                        // error with code 0.
                        if (code != 0 || data == null) {
                            callback.onError(PayOrderTask.this, code, json.optString("reason"));
                            return;
                        }
                        result = new Gson().fromJson(data.toString(), PayOrderResult.class);
                        callback.onSuccess(PayOrderTask.this, json);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Network and parse failures report code -1 with the exception's message.
                        callback.onError(PayOrderTask.this, -1, throwable.getMessage());
                    }
                });
    }
}
