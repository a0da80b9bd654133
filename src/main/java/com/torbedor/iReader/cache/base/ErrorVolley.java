/*
 * Exception wrapping the cause of a failed load, with a cache key that defaults to an empty
 * string.
 */
package com.torbedor.iReader.cache.base;

public class ErrorVolley extends Exception
{
    public String mCacheKey = "";
    public ErrorVolley(Throwable cause)
    {
        super(cause);
    }
}
