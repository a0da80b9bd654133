/*
 * Four network-state integer codes, 0 through 3, with unknown as zero.
 */
package wellatro.data.rawlog.online.nano;

public interface NetType {

  static final int NET_UNKNOWN = 0;

  static final int NET_OFFLINE = 1;

  static final int NET_WIFI = 2;

  static final int NET_CELLULAR = 3;

}
