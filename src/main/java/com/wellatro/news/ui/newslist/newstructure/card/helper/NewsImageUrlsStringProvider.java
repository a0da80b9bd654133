/*
 * Builds a JSON array string of a content card's cover image URLs when FocusCardSwitch is enabled.
 * The display type chooses the images: the single coverImage, the first three coverImages or the
 * first two. Any other type, a disabled switch or too few images gives "".
 */
package com.wellatro.news.ui.newslist.newstructure.card.helper;

import android.text.TextUtils;

import com.wellatro.news.data.card.ContentCard;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import unnamed.FocusCardSwitch;

public class NewsImageUrlsStringProvider
{
    // takes the first i urls, or none when the list holds fewer
    private static List<String> getImageUrlsFromList(List<String> list, int i)
    {
        List<String> result = new ArrayList<>();
        // Example: a list of two URLs with i = 3 returns an empty list, not a shorter one.
        if (list != null && list.size() >= i)
        {
            for (int j = 0; j < i; j++)
            {
                result.add(list.get(j));
            }

        }
        return result;
    }

    private static List<String> getImageUrlsFromString(String s)
    {
        List<String> alist = new ArrayList<>();
        // An empty or null cover gives an empty list, so the caller returns "".
        if (!TextUtils.isEmpty(s))
        {
            alist.add(s);
        }
        return alist;
    }

    public static String provideImageUrls(ContentCard contentcard)
    {
        List<String> obj = new ArrayList<>();
        // With the switch off, the list stays empty and the result is "".
        if (FocusCardSwitch.isEnabled())
        {
            switch (contentcard.displayType)
            {
            case 1:
            case 2:
            case 4:
            case 5:
            case 7:
            case 20:
            case 41:
            case 80:
                obj = getImageUrlsFromString(contentcard.coverImage);
                break;

            case 3:
            case 43:
            case 47:
                obj = getImageUrlsFromList(contentcard.coverImages, 3);
                break;

            case 48:
                obj = getImageUrlsFromList(contentcard.coverImages, 2);
                break;

            default:
                break;
            }
        }
        // Gives "" rather than "[]" when there are no images.
        if (obj.isEmpty())
        {
            return "";
        }
        JSONArray array = new JSONArray();
        for (String s : obj)
        {
            array.put(s);
        }

        // Example: coverImages a, b, c, d with display type 3 gives ["a","b","c"].
        return array.toString();
    }
}
