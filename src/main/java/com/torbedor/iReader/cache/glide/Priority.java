/*
 * Request priorities in declared order from IMMEDIATE down to LOW, followed by a fifth constant
 * named priority.
 */
package com.torbedor.iReader.cache.glide;

public enum Priority
{
	IMMEDIATE,HIGH,NORMAL,LOW,priority
}
