/*
 * Turns the created_groups or updated_groups array of a server object, chosen by the flag, into a
 * list of ChannelGroup objects parsed one by one.
 */
package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GroupJsonParser
{
	private static String TAG;

	/**
	 * A null object gives null. A missing key also gives null after logging, since getJSONArray
	 * throws JSONException rather than returning null.
	 */
	public static ArrayList<ChannelGroup> parseGroups(JSONObject json, boolean created)
	{
		ArrayList<ChannelGroup> result = null;
		if (json == null)
		{
			return result;
		}
		try
		{
			JSONArray jsonArray = json.getJSONArray(created ? "created_groups" : "updated_groups");
			if(jsonArray != null)
			{
				int len = jsonArray.length();
				result = new ArrayList();
				for(int i = 0; i < len; i++)
				{
					result.add(ChannelGroup.parseGroup((JSONObject) jsonArray.get(i)));
				}
			}
		}
		catch(JSONException e)
		{
			LogUtils.logDebug(TAG, "parse user channels failed");
		}
		return result;
	}

	static
	{
		TAG = GroupJsonParser.class.getSimpleName();
	}

	public GroupJsonParser()
	{
		super();
	}
}
