/*
 * Fetches a payment order's parameters from a server and exposes them through getters. The
 * constructor sets the base URL and the GET method. buildPayUrl must run before the request is
 * sent, because it replaces the request URL with the base URL plus the order's query string.
 * parseResponse then copies each order field out of the nested "data" object; until that happens
 * the fields stay null.
 */
package unnamed;

import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONObject;

public class AliPrePayApi extends BaseRequest {

	/**
	 * Kept apart from the request URL so each buildPayUrl call starts from the bare address, and
	 * query strings from earlier calls never pile up.
	 */
	private String baseUrl;
	
	public AliPrePayApi(String url, RequestCallback cb) {
		super(cb);
		// The request gets an empty path because the full address is set directly with setUrl,
		// here and again in buildPayUrl.
		request = new HttpRequest("");
		request.setUrl(url);
		baseUrl = url;
		this.apiName = "ali-pre-pay";
		request.setMethod("GET");
	}

	private String sign;                             // 签名
	private String partner;                          // 商户在支付宝上的账户唯一标识
	private String sellerId;                         // 卖家账号
	private String inputCharset;                     // 商户网站使用的编码格式
	private String signType;                         // 签名方式
	private String subject;                          // 商品名称
	private String paymentType;                      // 支付类型
	private String service;                          // 业务类型
	private String outTradeNo;                       // 商户网站唯一订单号
	private String body;                             // 商品详情
	private String totalFee;                         // 交易金额
	private String notifyUrl;                        // 支付宝服务器主动通知商户网站里指定的页面http路径
	private String itBPay;                           // 交易提前关闭时间
	private String rnCheck;                          // rn_check
	
	
	public String getSign() {
		return sign;
	}

	public String getPartner() {
		return partner;
	}

	public String getTotalFee() {
		return totalFee;
	}

	public String getSellerId() {
		return sellerId;
	}

	public String getSubject() {
		return subject;
	}

	public String getOutTradeNo() {
		return outTradeNo;
	}

	public String getNotifyUrl() {
		return notifyUrl;
	}
	
	@Override
	protected void parseResponse(JSONObject jsonData) {
		// A null reply or a missing "data" object leaves every field unchanged. Inside "data",
		// optString yields an empty string for a missing key, so after a good reply the getters
		// return "" rather than null for absent values.
		if (jsonData != null) {
			JSONObject data = jsonData.optJSONObject("data");
			if (data != null) {
				service = data.optString("service");
				partner = data.optString("partner");
				inputCharset = data.optString("inputCharset");
				signType = data.optString("signType");
				sign = data.optString("sign");
				notifyUrl = data.optString("notifyUrl");
				outTradeNo = data.optString("outTradeNo");
				subject = data.optString("subject");
				paymentType = data.optString("paymentType");
				sellerId = data.optString("sellerId");
				totalFee = data.optString("totalFee");
				body = data.optString("body");
				itBPay = data.optString("itBPay");
				rnCheck = data.optString("rn_check");
			}
		}
	}
	
	/**
	 * The title and payer name are URL-encoded; other values are appended as given.
	 * app is 1, or 2 when AppConfig.isDebug is set.
	 */
	public void buildPayUrl(long pay_uid, long media_id, String doc_id, String title, int fee, String pay_name, int is_anonymous, String date) {
		// Example: pay_uid 5, media_id 7, doc_id "d1", title "a b" and fee 100 give baseUrl +
		// "?pay_uid=5&media_id=7&doc_id=d1&title=a+b&fee=100&...", since URLEncoder turns the
		// space into "+".
		StringBuilder sb = new StringBuilder(baseUrl);
        sb.append("?pay_uid=").append(pay_uid);
        sb.append("&media_id=").append(media_id);
        sb.append("&doc_id=").append(doc_id);
        sb.append("&title=").append(encodeParam(title));
        sb.append("&fee=").append(fee);
        sb.append("&pay_name=").append(encodeParam(pay_name));
        int app = 1;
        if(AppConfig.isDebug) {
            app = 2;
        }
        sb.append("&app=").append(app);
        sb.append("&is_anonymous=").append(is_anonymous);
        sb.append("&date=").append(date);
        Log.i("tmptest request", sb.toString());
        request.setUrl(sb.toString());
	}

	/**
	 * A null value returns null, which StringBuilder then appends as the text "null". If UTF-8 is
	 * reported unsupported, the raw value is used instead of failing.
	 */
	private static String encodeParam(String value) {
		if (value == null) {
			return null;
		}
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return value;
		}
	}

	public String getBody() {
		return body;
	}
	
	public String getItBPay() {
		return itBPay;
	}
	
}
