package com.torbedor.iReader.Plug.Fee;

/**
 * The fee (purchase) side of a plugin, as PlugMgr.getFee hands it out by the plugin's name.
 */
public interface IPlugFee {
}
