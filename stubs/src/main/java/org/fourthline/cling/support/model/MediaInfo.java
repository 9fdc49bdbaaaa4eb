// Stand-in for Cling's MediaInfo (org.fourthline.cling.support.model): what media a renderer holds (GetMediaInfo's answer).
// No renderer answers on this host, so none is ever made.
package org.fourthline.cling.support.model;

public class MediaInfo {
}
