/*
 * Keeps one process-wide connection flag behind a lazily created singleton and notifies the single
 * registered listener each time the flag is changed.
 */
package br.com.lorsavan.tabvarejo.webservicesJson;

public class LocalServerModel {
    private static LocalServerModel mInstance = null;
    private boolean mState;
    private OnStateListener mListener;

    private LocalServerModel() {
    }

    public static LocalServerModel getInstance() {
        if (mInstance == null) {
            mInstance = new LocalServerModel();
        }
        return mInstance;
    }

    public void setListener(OnStateListener listener) {
        mListener = listener;
    }

    /**
     * The flag changes only while a listener is set; with none, the call does nothing and
     * getConnectionState keeps the old value, false at start.
     */
    public void changeConnectionState(boolean state) {
        if (mListener != null) {
            mState = state;
            notifyStateChange();
        }
    }

    public boolean getConnectionState() {
        return mState;
    }

    private void notifyStateChange() {
        mListener.stateConnectionChanged();
    }

    public interface OnStateListener {
        void stateConnectionChanged();
    }
}
