package com.bellevan.library.smartpos.emv;

import java.util.List;

/**
 * Events of Emv.startEMV, on the service's binder thread.
 */
public interface OnEmvResponse {

    void onAppSelect(boolean isFirstSelect, List<CandidateAIDInfo> candidateList);

    /**
     * @param cvm 1 or 4 for offline PIN, 2 for online PIN
     */
    void onPinEntry(int cvm);

    Amount onUpdateTransAmount();

    void onOnlineProcess(String data);

    void onEndProcess(int result, String data);

    void onObtainData(int tag, byte[] dataIn, byte[] dataOut);

    void onDisplayPanInfo(String pan);

    void onSearchCard();

    void onSearchCardAgain();

    void onProcessInteractionPoint(int step);
}
