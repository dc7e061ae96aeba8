package com.bellevan.library.smartpos.emv;

import java.util.List;

/**
 * Events of Emv.startTransaction, on the service's binder thread.
 */
public interface OnTransactionResponse {

    void onAppSelect(boolean isFirstSelect, List<CandidateAIDInfo> candidateList);

    /**
     * @param cvm 1 or 4 for offline PIN, 2 for online PIN
     */
    void onPinEntry(int cvm);

    Amount onUpdateTransAmount();

    void onEndProcess(int result);

    void onObtainData(int tag, byte[] dataIn, byte[] dataOut);

    void onSearchCard();

    void onSearchCardAgain();

    void onProcessInteractionPoint(int step);
}
