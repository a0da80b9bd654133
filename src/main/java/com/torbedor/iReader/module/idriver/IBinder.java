/*
 * Two call paths into a module: one carries a Bundle, the other an int code with an Object, and
 * each takes a Callback.
 */
package com.torbedor.iReader.module.idriver;

import android.os.Bundle;

public interface IBinder
{

    String ACTION = "action";

    Bundle transact(Bundle data, Callback callback);

    Object transactObject(int code, Object data, Callback callback);

}
