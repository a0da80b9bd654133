/*
 * Sleeps five seconds off the main thread, then on the main thread hands the stored JSON to the
 * callback as a success with code 0. An interrupt only ends the wait early.
 */
package unnamed;

import android.os.AsyncTask;

import org.json.JSONObject;

final class DelayedReplyTaskA extends AsyncTask<Void, Void, Void> {
	final AccountApi.ApiCallback callback;
	final JSONObject json;

	DelayedReplyTaskA(AccountApi.ApiCallback callback, JSONObject json) {
		super();
		this.callback = callback;
		this.json = json;
	}

	@Override
	protected Void doInBackground(Void... args) {
		try {
			Thread.sleep(5000L);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		callback.onSuccess(0, json);
		super.onPostExecute(result);
	}
}
