package jaldebex.net;

import android.content.Context;

import com.ixbefen.sat.comunica.CanalUSB;

/**
 * The SAT attached to this device by USB: the commands go through the USB channel of the SAT
 * library (com.ixbefen.sat.comunica.CanalUSB), which speaks the same "code|session|..." protocol.
 */
public final class AndroidTransport implements Channel {
    public final CanalUSB canal;

    public AndroidTransport(Context context) {
        this.canal = new CanalUSB(context);
    }

    /**
     * Sends a command and waits up to timeout seconds for the reply; null when none came.
     */
    @Override
    public String send(String sendData, int timeout) {
        return this.canal.envia(timeout, sendData);
    }
}
