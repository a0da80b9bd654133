/*
 * Hands out a fresh request queue on each call.
 */
package unnamed;

import android.content.Context;

public class Volley {

    public static RequestQueue newRequestQueue(Context context) {
        return new RequestQueue();
    }
}
