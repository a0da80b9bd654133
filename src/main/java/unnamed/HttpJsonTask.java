/*
 * Runs one blocking HTTP GET and turns the response into either parsed JSON or raw bytes for a
 * subclass. execute opens the connection with openConnection, handleResponse checks the status and
 * content encoding, and readResponse either hands the stream to readBinary or reads it as UTF-8
 * text, parses it and calls onResult when the body reports success. The connection, url and
 * responseText fields are overwritten on each call, so overlapping calls on one instance share
 * them. Subclasses supply onResult and, when they set binaryMode, readBinary.
 */
package unnamed;

import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.zip.GZIPInputStream;
import java.util.zip.InflaterInputStream;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class HttpJsonTask {

    static final String TAG = HttpJsonTask.class.getSimpleName();
    
    protected HttpURLConnection connection = null;
    protected URL url = null;
    protected String responseText = null;
    protected boolean binaryMode = false;

    /**
     * Returns false for an empty URL or one that cannot be parsed or opened; spaces become %20
     * before parsing. Only configuration happens here, with a 10 s connect and 50 s read timeout;
     * the request is sent when execute asks for the input stream.
     */
    protected boolean openConnection(String url, boolean post) {
        boolean ok = true;
        if(TextUtils.isEmpty(url)) {
            LogUtils.logVerbose(TAG, "empty url");
            ok = false;
        } else {
		    try {
			    this.url = new URL(url.replace(" ","%20"));
		    } catch (MalformedURLException e1) {
			    e1.printStackTrace();
			    return false;
		    }

		    try {
			    connection = (HttpURLConnection) this.url.openConnection();
		    } catch (IOException e) {
			    e.printStackTrace();
			    return false;
		    } catch (ClassCastException e) {
			    e.printStackTrace();
			    return false;
		    }

		    connection.setConnectTimeout(10000);
		    connection.setReadTimeout(50000);
		    // POST setup uses a form-encoded body, no caches and no followed redirects; execute
		    // always passes false.
		    if (post) {
			    connection.setDoInput(true);
			    connection.setDoOutput(true);
			    try {
				    connection.setRequestMethod("POST");
			    } catch (ProtocolException e) {
				    e.printStackTrace();
			    }
			    connection.setUseCaches(false);

			    connection.setInstanceFollowRedirects(false);
			    connection.setRequestProperty("Content-Type","application/x-www-form-urlencoded");
		    }
		    // The gzip and deflate advertised here are the two encodings handleResponse unwraps.
		    connection.addRequestProperty("Accept-Encoding", "gzip, deflate");

		    // The stored cookie, when present, is sent with every request.
		    String cookie = UserManager.getInstance().getCookie();
		    if(cookie != null) {
			    connection.setRequestProperty("Cookie", cookie);
		    }
	    }

        return ok;
    }

    /**
     * Returns true only when handleResponse succeeds. Any Exception, including the IOException
     * that getInputStream throws for 4xx and 5xx statuses, is printed and gives false; the stream
     * and the connection are closed in finally either way.
     */
    protected boolean execute (String url) {
        boolean ok = false;

        if (!openConnection(url, false)) {
        	LogUtils.logVerbose(TAG , "Init httpUrlConnection failed");
        } else {
        	BufferedInputStream bufferedInputStream = null;
        	try {
                bufferedInputStream = new BufferedInputStream(connection.getInputStream());
        		ok = handleResponse( bufferedInputStream );
        	} catch (Exception e) {
        		e.printStackTrace();
        	} finally {
        		if (bufferedInputStream != null) {
        			try {
        				bufferedInputStream.close();
        			} catch (IOException e) {
        				e.printStackTrace();
        			}
        		}
        		connection.disconnect();
        	}
        }

        return ok;
    }

    protected boolean handleResponse ( InputStream inputStream ) throws Exception {
    	boolean ok = false;
    	// Anything other than 200 fails; gzip and deflate bodies are unwrapped and other
    	// encodings return false.
    	int responseCode = connection.getResponseCode();
    	if(responseCode != HttpURLConnection.HTTP_OK){
    		// fatal error, print error message
    		LogUtils.logDebug(TAG, "http error code:" + responseCode
    				+ "\nerror message:" + connection.getResponseMessage());
    		return ok;
    	} else {
    		String responseEncoding = connection.getHeaderField("Content-Encoding");
    		if (responseEncoding == null) {
    			return readResponse( inputStream );
    		} else if (responseEncoding.equalsIgnoreCase("gzip")) {
    			return readResponse( new GZIPInputStream( inputStream ) );			
    		} else if (responseEncoding.equalsIgnoreCase("deflate")) {
    			return readResponse( new InflaterInputStream( inputStream ) );
    		} 
    	}
    	// other content encodings are not handled
    	return false;
    }
    
 private boolean readResponse( InputStream is_jSON ) throws Exception {
    	
    	boolean ok = false;
    	
    	// Binary subclasses get the decoded stream, and their return value is the result, with no
    	// JSON check and no onResult.
    	if( binaryMode ) {
    		ok = readBinary( is_jSON );
    	}
    	else {
	    	StringBuilder jSONStringBuilder= new StringBuilder();
			try {
			    Reader in = new InputStreamReader(is_jSON, "UTF-8");
			    char buffer[] = new char[2048];
			    int count;
			    // If reading fails midway, at least 20 characters lets parsing continue on the
			    // partial text; fewer rethrows as a plain Exception.
			    while((count = in.read(buffer)) > 0) {
				      jSONStringBuilder.append(buffer, 0, count);
			    }
	    		is_jSON.close();
			}
			catch( Throwable t ) {
				t.printStackTrace();
				LogUtils.logError(TAG, "readAll  threw an exception");
                if(jSONStringBuilder.length() < 20) {
                    throw new Exception();
                }
			}
			try {
			    responseText = jSONStringBuilder.toString();
			}
			catch( Exception e ) {
				responseText = null;
			}
            if (responseText != null && responseText.length() >= 1) {
    			JSONObject resultJson = parseJson(responseText);
                String status  = JsonUtils.getJsonString(resultJson, "status");
                int code = JsonUtils.getJsonInt(resultJson, "code", -1);
                String reason = JsonUtils.getJsonString(resultJson, "reason");

            // Success is code 0 or 41, or status equal to "success" ignoring case;
            // {"code":41,"status":"ok"} reaches onResult, while {"code":5,"status":"fail"} returns
            // false without calling it.
            if (code == 0 || status.equalsIgnoreCase("success") || code == 41) {
                    onResult(resultJson);
                    ok = true;
                }
    		} else {
               // An empty body throws, which execute reports as false.
               LogUtils.logWarn(TAG, "empty response occur. API:\n" + url.getPath());
                throw new Exception();
            }
    	}
    	return ok;
    }

    /**
     * Convert to JSONObject
     *
     * @param result
     * @return
     * @throws ApiException
     */
    private JSONObject parseJson(String result) throws ApiException {
        LogUtils.logVerbose(TAG , "task finished");
        JSONObject resultJson = null;
        // For a wrapped body such as cb({"code":0}); the substring yields {"code":0}. A body with
        // no '{' makes indexOf return -1, so substring throws, and that becomes ApiException
        // PARSE_FAILED.
        try{
            // keep only the text between the first '{' and the last '}'
            String jsonStr = result.substring(result.indexOf("{"),
                    result.lastIndexOf("}") + 1);
            try {
                resultJson = new JSONObject(jsonStr);
            } catch (JSONException e) {
                throw e;
            }
        } catch (StringIndexOutOfBoundsException outOfBoundsException) {
            outOfBoundsException.printStackTrace();
            throw new ApiException(ErrorCodes.PARSE_FAILED);
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
            throw new ApiException(ErrorCodes.PARSE_FAILED);
        }
        return resultJson;
    }

  	/**
  	 * Called only for text responses that pass the success check, with the parsed object.
  	 */
  	abstract protected void onResult(JSONObject json);
  	
    // Subclasses that use binary mode override this
    protected boolean readBinary( InputStream is ) throws Exception {
    	// The default throws, so setting binaryMode without overriding this makes execute return
    	// false.
    	throw new Exception();
    }
    
}
