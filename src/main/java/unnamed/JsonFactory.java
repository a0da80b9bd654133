package unnamed;

import com.google.gson.Gson;

/**
 * Makes the JSON writer for the data handed to local pages.
 */
public class JsonFactory {
    public static Gson create() {
        return new Gson();
    }
}
