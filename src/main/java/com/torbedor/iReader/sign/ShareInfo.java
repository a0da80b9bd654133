/*
 * Pairs a share action string with its ShareData payload; both serializable.
 */
package com.torbedor.iReader.sign;

import java.io.Serializable;

public class ShareInfo implements Serializable {
    public String Action;
    public ShareData Data;
}
