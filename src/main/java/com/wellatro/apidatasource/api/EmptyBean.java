package com.wellatro.apidatasource.api;

import androidx.annotation.Keep;

/** The reply of an api whose result carries no data, only success or failure. */
@Keep
public class EmptyBean {
}
