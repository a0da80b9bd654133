/*
 * Sorts server ideas by descending time.
 */
package com.torbedor.iReader.tools;

import com.torbedor.iReader.idea.bean.ServerIdeaBean;

import java.util.Comparator;

/** Orders server ideas newest first. */
public class ServerIdeaBeanComparator implements Comparator<ServerIdeaBean> {

    @Override
    public int compare(ServerIdeaBean a, ServerIdeaBean b) {
        // Returns -1 for the later time so it sorts first; equal times give 0.
        return a.time == b.time ? 0 : (a.time > b.time ? -1 : 1);
    }
}
