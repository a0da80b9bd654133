package com.torbedor.iReader.View.box.listener;

/**
 * Told when a switch line is checked or unchecked (see CheckListener).
 */
public interface ListenerCheck extends CheckListener {
}
