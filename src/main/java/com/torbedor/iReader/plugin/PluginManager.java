package com.torbedor.iReader.plugin;

public class PluginManager {
}
