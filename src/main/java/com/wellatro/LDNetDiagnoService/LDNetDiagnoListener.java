/*
 * Callbacks for a network diagnosis: text updates while it runs, then the final text.
 */
package com.wellatro.LDNetDiagnoService;

public interface LDNetDiagnoListener {
	public void OnNetDiagnoUpdated(String info);
	public void OnNetDiagnoFinished(String info);
}
