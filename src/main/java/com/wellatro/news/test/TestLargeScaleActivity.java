/*
 * Runs a repeated API stress test chosen from a spinner: a click on the button either starts an
 * AsyncTask that sends one AccountApi request up to 2000 times, or asks a running task to stop.
 * The background loop sends a request, blocks on lock until a callback sets roundDone and
 * notifies, sleeps two seconds, and quits once running is false. running is cleared by a second
 * click, by onPause, by a failed request or by an empty fetch result, so a stop takes effect only
 * after the current round's callback and sleep. Callbacks report progress by replacing the whole
 * text of outputView, and onPostExecute restores the button label and the spinner.
 */
package com.wellatro.news.test;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.wellatro.news.R;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AccountApi;
import unnamed.JsonUtils;

public class TestLargeScaleActivity  extends Activity implements View.OnClickListener, AdapterView.OnItemSelectedListener {

    Spinner       spinner;
    Button        startButton;

    ScrollView    scrollView;
    TextView      outputView;

    AsyncTask<Integer, String, Void> testTask;
    /**
     * Stays -1 until the spinner reports a selection; any value other than 0 or 1 takes the
     * default branch, which only prints a message and stops.
     */
    volatile int  selectedIndex = -1;
    /**
     * volatile because it is written on the UI thread and in callbacks, and read by the background
     * loop after each round.
     */
    volatile boolean running    = false;
    /**
     * Guards roundDone and is the monitor the loop waits on and the callbacks notify.
     */
    Object        lock          = new Object();
    /**
     * Latched by a callback so that a response arriving before the loop reaches wait() is not
     * lost; the loop resets it to false after each round.
     */
    boolean       roundDone     = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_large_scale_activity);

        spinner = (Spinner) findViewById(R.id.spinner1);
        String[] testCaseNames = new String[] {
                "AppX_Updated_Config",
                "Fetch_Best_News_List",
                "More_APIs_under_Construct"
        };
        ArrayAdapter<String> adapter = new
                ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, testCaseNames);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(this);

        startButton = (Button) findViewById(R.id.button);
        startButton.setOnClickListener(this);

        scrollView = (ScrollView) findViewById(R.id.scroll_view);
        outputView = (TextView) findViewById(R.id.output);
        outputView.setMovementMethod(new ScrollingMovementMethod());
    }

    @Override
    protected void onPause() {
        // Only requests a stop; the task still finishes its current wait and sleep before it
        // exits.
        running = false;
        super.onPause();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        selectedIndex = position;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // do nothing
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.button) {
            toggleTest();
        }
    }

    private void toggleTest() {
        // A task that is pending or running is asked to stop instead of a second one being
        // started, so the same button acts as Stop and at most one test runs at a time.
        if (testTask != null && testTask.getStatus() != AsyncTask.Status.FINISHED) {
            running = false;
            return;
        }
        running = true;
        if (running) {
            // The Stop label and the disabled spinner are undone in onPostExecute when the loop
            // ends.
            startTestTask(selectedIndex);
            startButton.setText("Stop");
            spinner.setEnabled(false);
        }
    }

    private void startTestTask(int index) {
        testTask = new AsyncTask<Integer, String, Void>() {

            @Override
            protected Void doInBackground(Integer... params) {
                int testCase = params[0];
                final AccountApi.ApiCallback simpleCallback = new AccountApi.ApiCallback() {
                    // Counts callbacks for this task only; each new task gets a fresh counter.
                    int times = 0;
                    @Override
                    public void onSuccess(int code, JSONObject response) {
                        synchronized (lock) {
                            times++;
                            String originalText = outputView.getText().toString();
                            // Every 100th callback drops the earlier text so the output cannot
                            // grow without bound: at times 100 the view holds only " Times 100
                            // \n", and lines for 101, 102 and onward are appended after it.
                            String newText = (times % 100 == 0 ? "" : originalText)
                                    + " Times " + String.valueOf(times) + " \n";
                            appendOutput(newText);
                            roundDone = true;
                            lock.notify();
                        }
                    }

                    @Override
                    public void onFailure(int code) {
                        synchronized (lock) {
                            times++;
                            String originalText = outputView.getText().toString();
                            String newText = (times % 100 == 0 ? "" : originalText)
                                    + "*** Fail on Times " + String.valueOf(times) + " \n";
                            appendOutput(newText);
                            // A failed request ends the test after this round; roundDone and
                            // notify still wake the waiting loop so that it sees running is false.
                            running = false;
                            roundDone = true;
                            lock.notify();
                        }
                    }
                };

                // Used only by test case 1, where combineListeners calls it before simpleCallback;
                // it never touches roundDone, so simpleCallback is what finishes the round.
                final AccountApi.ApiCallback requestResultListener = new AccountApi.ApiCallback() {
                    @Override
                    public void onSuccess(int code, JSONObject response) {
                        String appendStr;
                        boolean fetched = true;
                        int count = 0;
                        String lastDocId = "";
                        if (response == null) {
                            fetched = false;
                        } else {
                            count = JsonUtils.getJsonInt(response, "fresh_count", 0);
                            // A missing or zero fresh_count counts as nothing fetched.
                            if (count == 0) {
                                fetched = false;
                            }
                        }
                        // A null response, or a missing or empty "result" array, throws here (an
                        // empty array asks for index -1), and either exception counts as nothing
                        // fetched; otherwise lastDocId is the docid of the array's last element.
                        try {
                            int resultCount = response.getJSONArray("result").length();
                            lastDocId = response.getJSONArray("result").getJSONObject(resultCount - 1).getString("docid");
                        }
                        catch (JSONException ex) {
                            count = 0;
                            fetched = false;
                        }
                        catch (NullPointerException ex) {
                            count = 0;
                            fetched = false;
                        }

                        if (fetched) {
                            appendStr = String.valueOf(count) + " news fetched, last is " +
                                    lastDocId + ", ";
                        } else {
                            appendStr = "*** Result: fetch nothing! \n";
                            // An empty fetch stops the test after this round.
                            running = false;
                        }

                        // Appends without a newline, so simpleCallback, which runs next, puts its
                        // counter on the same line, for example "20 news fetched, last is <docid>,
                        // Times 3".
                        String newAppendStr = outputView.getText().toString() + appendStr;
                        appendOutput(newAppendStr);
                    }

                    @Override
                    public void onFailure(int code) {
                        // Only stops the loop; the wake-up comes from simpleCallback.onFailure,
                        // which combineListeners calls right after this one.
                        running = false;
                    }
                };

                int times = 0;
                Loop:
                while (++times <= 2000) {
                    switch (testCase) {
                    case 0:
                        AccountApi.fetchUpdatedConfig(simpleCallback);
                        break;

                    case 1:
                        AccountApi.fetchG181Channels(combineListeners(simpleCallback, requestResultListener));
                        break;
                    default:
                        outputView.post(new Runnable() {
                            @Override
                            public void run() {
                                appendOutput("No testcase selected");
                            }
                        });
                        running = false;
                        // The labeled break leaves the while loop itself, not just the switch.
                        break Loop;
                    }

                    // wait until a callback has reported the result of this round
                    synchronized (lock) {
                        try {
                            // Waiting in a loop on the flag also absorbs spurious wake-ups; an
                            // InterruptedException is swallowed and the round carries on.
                            while (!roundDone) {
                                lock.wait();
                            }
                            roundDone = false;
                        } catch (InterruptedException ex) {
                        }
                    }
                    try {
                        Thread.sleep(2000);
                    } catch (InterruptedException ex) {
                    }
                    // Checked only after the wait and the sleep, so a stop request that arrives
                    // mid-round still lets that round complete.
                    if (!running) {
                        break;
                    }
                }
                return null;
            }

            void clearOutput() {
                outputView.setText("");
            }

            // Replaces the whole text, so callers pass the complete new content; the scroll to the
            // bottom is posted so that it runs after the new text is laid out.
            void appendOutput(String append) {
                outputView.setText(append);
                scrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.fullScroll(View.FOCUS_DOWN);
                    }
                });
            }

            @Override
            protected void onPreExecute() {
                // Runs on the UI thread before doInBackground and wipes the previous run's output.
                clearOutput();
                super.onPreExecute();
            }

            @Override
            protected void onPostExecute(Void result) {
                super.onPostExecute(result);
                startButton.setText("Start");
                spinner.setEnabled(true);
            }
        };

        // Passes the current selectedIndex field, boxed, which doInBackground reads as params[0].
        testTask.execute(selectedIndex);
    }

    /**
     * Calls callback2 before callback1 for both success and failure; in test case 1 this order
     * writes the fetch summary before the round counter, and before simpleCallback wakes the loop.
     */
    AccountApi.ApiCallback combineListeners(final AccountApi.ApiCallback callback1, final AccountApi.ApiCallback callback2) {
        return new AccountApi.ApiCallback() {
            @Override
            public void onSuccess(int code, JSONObject response) {
                callback2.onSuccess(code, response);
                callback1.onSuccess(code, response);
            }

            @Override
            public void onFailure(int code) {
                callback2.onFailure(code);
                callback1.onFailure(code);
            }
        };
    }
}
