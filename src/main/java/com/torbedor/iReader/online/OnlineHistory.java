package com.torbedor.iReader.online;

import java.io.Serializable;

/**
 * A visited online page kept in the history table; info is the page's record as text.
 */
public class OnlineHistory implements Serializable {

    public String info;
}
