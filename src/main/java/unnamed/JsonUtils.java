/*
 * Reads typed fields from an org.json JSONObject with a fallback value, and writes fields while
 * swallowing errors. It also converts a JSONArray to a String array, dropping empty entries. The
 * readers never throw for a null object or a missing key, and the writers skip or ignore values
 * they cannot store.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils
{
	private static final String TAG = JsonUtils.class.getSimpleName();	

	/**
	 * Shared zero-length result of parseStringArray, so every null or empty input gets this same
	 * instance.
	 */
	private static String emptyArray[] = new String[0];

	public static String getJsonString(JSONObject json, String key)
	{
		String value = null;
		// Returns null when the object is null or the key is missing; getString converts other
		// types, e.g. 5 becomes "5".
		if (json != null)
		{
			if (json.has(key))
			{
				try
				{
					value = json.getString(key);
				}
				catch (JSONException e)
				{
					LogUtils.v(TAG,"parse json field " + key + " failed");
				}
			}
		}
		return value;
	}

	public static int getJsonInt(JSONObject json, String key, int defaultvalue)
	{
		int value = defaultvalue;
		if (json != null)
		{
			if (json.has(key))
			{
				try
				{
					// getInt accepts numbers and numeric strings, truncating decimals, e.g. 3.9 or
					// "3.9" give 3; anything else is logged and the default kept.
					value = json.getInt(key);
				}
				catch (JSONException e)
				{
                    LogUtils.v(TAG,"parse json field " + key + " failed");
				}
			}
		}
		return value;
	}

    public static boolean getJsonBoolean(JSONObject json, String key, boolean defaultvalue)
    {
        boolean value = defaultvalue;
        if (json != null)
        {
            if (json.has(key))
            {
                try
                {
                    // getBoolean also accepts the strings "true" and "false" in any case.
                    value = json.getBoolean(key);
                }
                catch (JSONException e)
                {
                    LogUtils.v(TAG,"parse json field " + key + " failed");
                }
            }
        }
        return value;
    }
	

	public static long getJsonLong(JSONObject json, String key, long defaultvalue)
	{
		long value = defaultvalue;
		if (json != null)
		{
			if (json.has(key))
			{
				try
				{
					value = json.getLong(key);
				}
				catch (JSONException e)
				{
                    LogUtils.v(TAG,"parse json field " + key + " failed");
				}
			}
		}
		return value;
	}
	
	

	public static void putJsonString(JSONObject json, String key, String value)
	{
		// Null and empty strings are not written, so the key stays absent or keeps an earlier
		// value.
		if (!TextUtils.isEmpty(value))
		{
			try
			{
				json.put(key, value);
			}
			catch (Exception e)
			{
			}
		}
	}

	public static void putJsonInt(JSONObject json, String key, int value)
	{
		// All exceptions are swallowed, including the one a null json causes, so a failed write
		// leaves no trace.
		try
		{
			json.put(key, value);
		}
		catch (Exception e)
		{
		}
	}

	public static void putJsonLong(JSONObject json, String key, long value)
	{
		try
		{
			json.put(key, value);
		}
		catch (Exception e)
		{
		}
	}

	public static void putJsonFloat(JSONObject json, String key, float value)
	{
		try
		{
			// put(String, double) rejects NaN and infinities with JSONException, which this catch
			// swallows, leaving the key unwritten.
			json.put(key, (double) value);
		}
		catch (Exception e)
		{
		}
	}
	
	public static void putJsonBoolean(JSONObject json, String key, boolean value)
    {
        try
        {
            json.put(key, value);
        }
        catch (Exception e)
        {
        }
    }
	
	public static void putJsonStringArray(JSONObject json, String key, String[] valueList)
	{
		try
		{
			JSONArray valueArray = new JSONArray();
			
			// Null or empty strings are left out; a null valueList throws before the put, so
			// nothing is stored.
			for(String str : valueList)
			{
				if (!TextUtils.isEmpty(str))
				{
					valueArray.put(str);
				}
			}
			
			json.put(key, valueArray);
		}
		catch (Exception e)
		{
		}
		
	}
	
	public static JSONObject putJsonArray(JSONObject json, String key, JSONArray jsonArray)
    {
	    JSONObject result = null;
        try
        {
            // putOpt does nothing when key or array is null and returns the same object; null
            // comes back only when put throws. A null json throws NullPointerException, which this
            // catch does not handle.
            result = json.putOpt(key, jsonArray);
           
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }  
        return result;
    }
	
	public static String[] parseStringArray(JSONArray jsonArray)
	{
	    String[] strArray = emptyArray;
	    // Example: ["a","",3] keeps "a" and "3", since optString converts numbers; one entry was
	    // dropped, so the first two slots are copied into a length-2 array.
	    if (jsonArray != null && jsonArray.length() > 0)
	    {
	        String[] resultArray = new String[jsonArray.length()];
	        int c = 0;
	        for (int i = 0 ;i < jsonArray.length(); i++)
	        {
	            String str = jsonArray.optString(i);
	            if (!TextUtils.isEmpty(str))
	            {
	                resultArray[c] = str;
	                c++;
	            }		
	        }
	        if (c < jsonArray.length())
	        {
	            strArray = new String[c];
	            System.arraycopy(resultArray, 0, strArray, 0, c);
	        }
	        else
	        {
	            strArray = resultArray;
	        }	        
	    }
	    return strArray;
	}
	
	
}
