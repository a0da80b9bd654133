// Stand-in for the GDT (Tencent ads) SDK (com.qq.e, not served by any registry): only what this app calls.
package com.qq.e.comm.compliance;

/** Asked before an ad starts an app download; with no ads here, never asked. */
public interface DownloadConfirmListener {
}
