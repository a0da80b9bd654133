/*
 * Reply hook that receives a result Bundle plus any number of extra objects through varargs; the
 * extra array may be empty.
 */
package com.torbedor.iReader.module.idriver;

import android.os.Bundle;

public interface Callback
{

    void onReply(Bundle out, Object...more);

}
