/*
 * Callback that receives a list of ids and, separately, a count.
 */
package com.torbedor.iReader.cloud3.vo;

import java.util.ArrayList;

public interface CloudIdsCallback {
    public void onList(ArrayList ids);

    public void onCount(int count);
}
