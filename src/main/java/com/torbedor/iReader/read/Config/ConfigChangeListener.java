package com.torbedor.iReader.read.Config;

/**
 * Applies reading setting changes to the stored config and the page.
 */
public interface ConfigChangeListener extends ReadConfigListener {
}
