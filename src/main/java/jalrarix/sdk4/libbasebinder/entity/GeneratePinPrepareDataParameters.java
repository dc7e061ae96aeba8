package jalrarix.sdk4.libbasebinder.entity;

import android.app.Activity;
import android.widget.Button;

/**
 * What Core.GeneratePINPrepareData needs: the PIN pad's activity, its buttons and the buffer that
 * receives their positions.
 */
public class GeneratePinPrepareDataParameters {
    public Activity mActivity;
    public byte[] BackData;
    public Button btnb0;
    public Button btnb1;
    public Button btnb2;
    public Button btnb3;
    public Button btnb4;
    public Button btnb5;
    public Button btnb6;
    public Button btnb7;
    public Button btnb8;
    public Button btnb9;
    public Button btncancel;
    public Button btnconfirm;
    public Button btnclean;
    public Button btnback;
}
