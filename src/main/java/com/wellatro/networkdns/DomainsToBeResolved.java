/*
 * A list of domain names built from varargs. A null array gives an empty list.
 */
package com.wellatro.networkdns;

import java.util.ArrayList;
import java.util.Arrays;

public class DomainsToBeResolved extends ArrayList<String> {
    public DomainsToBeResolved(String... names) {
        if (names != null) {
            addAll(Arrays.asList(names));
        }
    }
}
