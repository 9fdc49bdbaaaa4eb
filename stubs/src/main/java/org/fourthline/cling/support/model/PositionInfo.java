// Stand-in for Cling's PositionInfo (org.fourthline.cling.support.model): a renderer's playback position (GetPositionInfo's answer).
// No renderer answers on this host, so none is ever made.
package org.fourthline.cling.support.model;

public class PositionInfo {
}
