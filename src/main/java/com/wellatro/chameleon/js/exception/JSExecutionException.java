package com.wellatro.chameleon.js.exception;

/**
 * <p/>
 *  JS 执行异常
 */
public class JSExecutionException extends Exception {
}
