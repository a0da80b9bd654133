/*
 * Empty marker annotation with no elements, retention or target declared.
 */
package com.wellatro.account.api.data;

public @interface LightLoginFunctionType$FUNCTION_TYPE {
}
