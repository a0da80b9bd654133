/*
 * Maps URL-like keys to routes from a JSON table. parseRoutes turns each key with (:name)
 * placeholders into a regex with one capture group per placeholder; matchRoute tries routes in
 * list order and returns the first hit, exact for keys without placeholders, otherwise by regex
 * with captured values put into the route's own placeholders.
 */
package unnamed;

import android.support.v4.util.Pair;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class UrlRoute {
    public final String pattern;
    public final String key;
    public final String route;
    /**
     * The key's placeholders in order, stored whole with parentheses and colon, such as (:id).
     */
    public final String[] variables;

    public UrlRoute(String pattern, String key, String route, String[] variables) {
        this.pattern = pattern;
        this.key = key;
        this.route = route;
        this.variables = variables;
    }

    public static ArrayList<UrlRoute> parseRoutes(JSONObject jsonObject) {
        Iterator<String> keys = jsonObject.keys();
        ArrayList<UrlRoute> routes = new ArrayList<>(jsonObject.length());
        while (keys.hasNext()) {
            String key = keys.next();
            String route = jsonObject.optString(key);
            // Entries with an empty key or empty value are skipped.
            if (TextUtils.isEmpty(key) || TextUtils.isEmpty(route)) {
                continue;
            }
            String pattern = "";
            boolean hasMatch = false;
            StringBuffer stringBuffer = new StringBuffer();
            // Example: key news/(:id)?from=(:src) gives variables (:id) and (:src) and a pattern
            // where each becomes a ([^?&]+) group and the literal ? is escaped; a key without
            // placeholders keeps an empty pattern. The name stops only at ? or &, so a/(:x)/(:y)
            // yields one placeholder, (:x)/(:y).
            Matcher matcher = Pattern.compile("\\(:([^?&]+)\\)").matcher(key);
            ArrayList<String> parameters = new ArrayList<>(matcher.groupCount());
            while (matcher.find()) {
                hasMatch = true;
                parameters.add(matcher.group());
                matcher.appendReplacement(stringBuffer, "([^?&]+)");
            }
            if (hasMatch) {
                matcher.appendTail(stringBuffer);
                pattern = stringBuffer.toString();
                // Only ? and dot are escaped; other regex characters in the key keep their regex
                // meaning.
                pattern = pattern.replace("?", "\\?").replace(".", "\\.");
            }
            String[] variables = parameters.toArray(new String[parameters.size()]);
            UrlRoute urlRoute = new UrlRoute(pattern, key, route, variables);
            routes.add(urlRoute);
        }
        return routes;
    }

    public static String matchRoute(String key, List<UrlRoute> routes) {
        if (key == null) {
            return null;
        }
        for (UrlRoute route : routes) {
            if (route.pattern == null || route.pattern.length() == 0) {
                if (route.key.equals(key)) {
                    return route.route;
                }
            } else {
                // find accepts the pattern anywhere in the key, not only as a full match.
                Matcher matcher = Pattern.compile(route.pattern).matcher(key);
                if (matcher.find()) {
                    int count = 0;
                    ArrayList<Pair<String, String>> variables = new ArrayList<>();
                    // Groups are paired with variables by position; extra groups are ignored.
                    for(int i = 1; i <= matcher.groupCount(); i++){
                        String group = matcher.group(i);
                        if (count < route.variables.length) {
                            variables.add(new Pair<>(route.variables[count++], group));
                        }
                    }
                    // Example: with the key above and route detail?doc=(:id), input
                    // news/42?from=home gives detail?doc=42. A route placeholder with no captured
                    // value stays as written, and quoteReplacement keeps $ and backslash in values
                    // literal.
                    matcher = Pattern.compile("\\(:([^?&]+)\\)").matcher(route.route);
                    StringBuffer stringBuffer = new StringBuffer();
                    while (matcher.find()) {
                        String parameter = matcher.group();
                        for (Pair<String, String> variable: variables) {
                            if (parameter.equals(variable.first)) {
                                matcher.appendReplacement(stringBuffer, Matcher.quoteReplacement(variable.second));
                                break;
                            }
                        }
                    }
                    matcher.appendTail(stringBuffer);
                    return stringBuffer.toString();
                }
            }
        }
        // Null when nothing matches; a null key returns null at once.
        return null;
    }

    @Override
    public String toString() {
        return "{" +
                "pattern='" + pattern + '\'' +
                ", key='" + key + '\'' +
                ", route='" + route + '\'' +
                ", variables=" + Arrays.toString(variables) +
                '}';
    }
}
