package com.bellevan.library.smartpos.emv;

/**
 * Result of Emv.searchCard.
 */
public interface OnSearchCardCallback {

    /**
     * @param cardType 1 inserted, 2 tapped, 8 swiped
     * @param trackData the tracks of a swiped card, else null
     */
    void onSuccess(int cardType, TrackData trackData);

    void onError(int errorCode);
}
