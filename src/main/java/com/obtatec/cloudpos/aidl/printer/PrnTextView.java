package com.obtatec.cloudpos.aidl.printer;

import android.content.Context;
import android.widget.TextView;

/**
 * 打印文字控件. A plain TextView that PrintTemplate styles for one receipt text unit.
 */
public class PrnTextView extends TextView {

    public PrnTextView(Context context) {
        super(context);
    }
}
