/*
 * Single-method contract for objects that report an integer UI type.
 */
package com.torbedor.iReader.idea.bean;

public interface UITypeProvider
{

    int getUIType();
}
