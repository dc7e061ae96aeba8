package br.com.lorsavan.comunicacao.scanner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Moldura da leitura de código pela câmera: escurece as bordas e marca com cantos a janela
 * central (80% da largura, metade da altura) onde o código deve ficar.
 */
public class BoundingView extends View {

    private final Paint sombra = new Paint();
    private final Paint cantos = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BoundingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        sombra.setColor(0x60000000);
        cantos.setColor(Color.GREEN);
        cantos.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        float l = w * 0.1f, r = w * 0.9f, t = h * 0.25f, b = h * 0.75f;
        canvas.drawRect(0, 0, w, t, sombra);
        canvas.drawRect(0, b, w, h, sombra);
        canvas.drawRect(0, t, l, b, sombra);
        canvas.drawRect(r, t, w, b, sombra);

        float c = Math.min(r - l, b - t) / 6f;
        canvas.drawLines(new float[]{
                l, t, l + c, t, l, t, l, t + c,
                r, t, r - c, t, r, t, r, t + c,
                l, b, l + c, b, l, b, l, b - c,
                r, b, r - c, b, r, b, r, b - c}, cantos);
    }
}
