/*
 * Plain holder with a status string, an exclude list of strings and an int flag.
 */
package com.wellatro.apidatasource.api.jili.response;

import java.util.List;

public class SignAllowEntry {
    public String status;
    public List<String> exclude;
    public int flag;

}
