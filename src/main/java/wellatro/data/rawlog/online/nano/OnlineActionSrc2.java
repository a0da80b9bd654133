/*
 * Holds one int constant, ACTIONSRC_UNKNOWN2, valued 2 like OnlineActionSrc.discoveryList.
 */
package wellatro.data.rawlog.online.nano;

public interface OnlineActionSrc2 {
  int ACTIONSRC_UNKNOWN2 = 2;
}
