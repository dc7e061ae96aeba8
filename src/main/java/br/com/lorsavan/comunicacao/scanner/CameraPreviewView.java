package br.com.lorsavan.comunicacao.scanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

/**
 * Superfície onde a câmera do leitor desenha a imagem. Sem altura fixa no layout, toma a
 * proporção 4:3 da imagem da câmera sobre a largura que recebe.
 */
public class CameraPreviewView extends SurfaceView {

    public CameraPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int largura = getMeasuredWidth();
            int altura = largura * 3 / 4;
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
                altura = Math.min(altura, MeasureSpec.getSize(heightMeasureSpec));
            }
            setMeasuredDimension(largura, altura);
        }
    }
}
