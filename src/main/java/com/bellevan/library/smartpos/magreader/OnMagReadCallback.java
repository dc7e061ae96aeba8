package com.bellevan.library.smartpos.magreader;

/**
 * Result of MagReader.readMagCard.
 */
public interface OnMagReadCallback {

    void onTrackData(TrackDataInfo trackData);

    void onError(int errorCode);
}
