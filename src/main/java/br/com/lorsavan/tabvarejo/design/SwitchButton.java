package br.com.lorsavan.tabvarejo.design;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

/**
 * Chave liga/desliga: um Switch do Android (o trilho e o botão são os dele), pois as telas tomam a
 * mesma chave ora como SwitchButton, ora como Switch. Um toque inverte o estado e avisa o
 * OnCheckedChangeListener.
 */
public class SwitchButton extends Switch {

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
