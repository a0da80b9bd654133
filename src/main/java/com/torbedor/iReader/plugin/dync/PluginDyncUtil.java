package com.torbedor.iReader.plugin.dync;

public class PluginDyncUtil {
}
