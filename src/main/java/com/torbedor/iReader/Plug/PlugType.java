package com.torbedor.iReader.Plug;

/**
 * The kind of a plugin (PlugInfo.type).
 */
public enum PlugType {
}
