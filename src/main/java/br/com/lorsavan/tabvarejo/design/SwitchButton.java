package br.com.lorsavan.tabvarejo.design;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.CompoundButton;

/**
 * Chave liga/desliga: o texto à esquerda e, à direita, um trilho com um botão redondo que fica à
 * direita (trilho colorido) quando ligada e à esquerda (trilho cinza) quando desligada. Um toque
 * inverte o estado e avisa o OnCheckedChangeListener, como num CompoundButton.
 */
public class SwitchButton extends CompoundButton {

    private static final int COR_LIGADO = 0xFF1E88E5;
    private static final int COR_DESLIGADO = 0xFFBDBDBD;
    private static final int COR_BORDA = 0xFF9E9E9E;

    private final Paint pintura = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF trilho = new RectF();
    private final float larguraTrilho;
    private final float alturaTrilho;
    private final float espaco;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        float densidade = context.getResources().getDisplayMetrics().density;
        larguraTrilho = 44 * densidade;
        alturaTrilho = 24 * densidade;
        espaco = 8 * densidade;
        setClickable(true);
        setFocusable(true);
        setMinHeight((int) Math.ceil(alturaTrilho) + getPaddingTop() + getPaddingBottom());
    }

    @Override
    public int getCompoundPaddingRight() {
        // o texto não invade a área da chave
        return super.getCompoundPaddingRight() + (int) Math.ceil(larguraTrilho + espaco);
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float direita = getWidth() - getPaddingRight();
        float topo = (getHeight() - alturaTrilho) / 2f;
        trilho.set(direita - larguraTrilho, topo, direita, topo + alturaTrilho);
        int alfa = isEnabled() ? 255 : 96;
        float raio = alturaTrilho / 2f;

        pintura.setStyle(Paint.Style.FILL);
        pintura.setColor(isChecked() ? COR_LIGADO : COR_DESLIGADO);
        pintura.setAlpha(alfa);
        canvas.drawRoundRect(trilho, raio, raio, pintura);

        float margem = alturaTrilho * 0.1f;
        float cx = isChecked() ? trilho.right - raio : trilho.left + raio;
        pintura.setColor(Color.WHITE);
        pintura.setAlpha(alfa);
        canvas.drawCircle(cx, trilho.centerY(), raio - margem, pintura);
        pintura.setStyle(Paint.Style.STROKE);
        pintura.setStrokeWidth(margem / 2f);
        pintura.setColor(COR_BORDA);
        pintura.setAlpha(alfa);
        canvas.drawCircle(cx, trilho.centerY(), raio - margem, pintura);
    }
}
