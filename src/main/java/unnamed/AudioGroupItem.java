/*
 * Builds an audio group card from a JSON object's "documents" array and returns null unless
 * exactly three AudioCard entries parse. parse fills the shared NewsItem fields first. It then
 * walks the array and keeps the first three non-null AudioCard results in items, which audios also
 * points to. The group takes its subtitle and id from the first kept card.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AudioGroupItem extends ItemListBlock<AudioCard> implements Serializable
{
    /** The same list as items. */
    public ArrayList<AudioCard> audios;

    /**
     * Private, so instances come only from parse.
     */
    private AudioGroupItem()
    {
        viewType = 62;
    }

    public static AudioGroupItem parse(JSONObject jsonobject)
    {
        AudioGroupItem audiogroupitem = null;
        if(jsonobject != null)
        {
            AudioGroupItem audiogroupitem1 = new AudioGroupItem();
            NewsItem.parseCommon(audiogroupitem1, jsonobject);
            audiogroupitem1.items = new ArrayList<>();
            // Both fields hold one list, so cards added through items also show through audios.
            audiogroupitem1.audios = audiogroupitem1.items;
            try
            {
                JSONArray jsonarray = jsonobject.getJSONArray("documents");
                // Fewer than three documents can never give three cards, so null is returned
                // before any card is read.
                if(jsonarray == null || jsonarray.length() < 3)
                    return audiogroupitem;
                for(int i = 0; i < jsonarray.length(); i++)
                {
                    AudioCard audiocard = AudioCard.parse(jsonarray.getJSONObject(i));
                    if(audiocard != null)
                    {
                        audiogroupitem1.items.add(audiocard);
                        // Stops at three, so later documents are never parsed.
                        if(audiogroupitem1.items.size() == 3)
                            break;
                    }
                }
            }
            catch(JSONException jsonexception)
            {
                // A JSON error keeps whatever cards were added so far, and the size check below
                // decides the result.
                jsonexception.printStackTrace();
            }
            // For example, four documents where the second fails to parse give cards from
            // documents 1, 3 and 4 and a valid group.
            if(audiogroupitem1.items != null && audiogroupitem1.items.size() == 3)
            {
                audiogroupitem1.subtitle = audiogroupitem1.items.get(0).subtitle;
                audiogroupitem1.id = audiogroupitem1.items.get(0).id;
                audiogroupitem = audiogroupitem1;
            }
        }
        return audiogroupitem;
    }
}
