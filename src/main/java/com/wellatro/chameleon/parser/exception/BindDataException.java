/*
 * Unchecked, so it can leave bindData without a throws clause. The constructor only forwards the
 * message.
 */
package com.wellatro.chameleon.parser.exception;

/**
 * <p/>
 * 在view 的bindData中,如果数据异常,可以抛出此异常,错误信息可以存在异常message当中
 */
public class BindDataException extends RuntimeException{
    public BindDataException(String detailMessage) {
        super(detailMessage);
    }

}
