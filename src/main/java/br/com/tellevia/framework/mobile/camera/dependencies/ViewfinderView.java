package br.com.tellevia.framework.mobile.camera.dependencies;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import br.com.tellevia.framework.mobile.camera.dependencies.camera.CameraManager;

import com.google.zxing.ResultPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Visor sobre a previa: escurece o que fica fora da area de leitura e, dentro dela, mostra a
 * linha de leitura e os pontos achados, ou a imagem do ultimo codigo lido.
 */
public final class ViewfinderView extends View {
    private static final int MASK_COLOR = 0x60000000;
    private static final int RESULT_COLOR = 0xB0000000;
    private static final int LASER_COLOR = 0xFFCC0000;
    private static final int POINT_COLOR = 0xC0FFBD21;
    private static final int MAX_POINTS = 20;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<ResultPoint> possibleResultPoints = new ArrayList<ResultPoint>();
    private Bitmap resultBitmap;

    public ViewfinderView(Context context) {
        super(context);
    }

    @Override
    public void onDraw(Canvas canvas) {
        CameraManager manager = CameraManager.get();
        Rect frame = manager == null ? null : manager.getFramingRect();
        Point preview = manager == null ? null : manager.getPreviewSize();
        if (frame == null || preview == null) {
            return;
        }
        // a area de leitura esta em pixels do quadro; a previa ocupa a view toda
        float sx = getWidth() / (float) preview.x;
        float sy = getHeight() / (float) preview.y;
        RectF area = new RectF(frame.left * sx, frame.top * sy, frame.right * sx, frame.bottom * sy);
        int width = getWidth();
        int height = getHeight();

        this.paint.setColor(this.resultBitmap != null ? RESULT_COLOR : MASK_COLOR);
        canvas.drawRect(0, 0, width, area.top, this.paint);
        canvas.drawRect(0, area.top, area.left, area.bottom, this.paint);
        canvas.drawRect(area.right, area.top, width, area.bottom, this.paint);
        canvas.drawRect(0, area.bottom, width, height, this.paint);

        if (this.resultBitmap != null) {
            canvas.drawBitmap(this.resultBitmap, null, area, this.paint);
            return;
        }
        this.paint.setColor(LASER_COLOR);
        float meio = area.centerY();
        canvas.drawRect(area.left + 2, meio - 1, area.right - 2, meio + 2, this.paint);

        this.paint.setColor(POINT_COLOR);
        synchronized (this.possibleResultPoints) {
            for (ResultPoint point : this.possibleResultPoints) {
                canvas.drawCircle(area.left + point.getX() * sx, area.top + point.getY() * sy, 6.0f, this.paint);
            }
            this.possibleResultPoints.clear();
        }
        postInvalidateDelayed(100L, (int) area.left, (int) area.top, (int) area.right, (int) area.bottom);
    }

    /** Volta a mostrar a leitura (tira a imagem do codigo lido). */
    public void drawViewfinder() {
        this.resultBitmap = null;
        invalidate();
    }

    /** Mostra a imagem do codigo lido (null a tira). */
    public void drawResultBitmap(Bitmap barcode) {
        this.resultBitmap = barcode;
        invalidate();
    }

    /** Chamado do thread de decodificacao. */
    public void addPossibleResultPoint(ResultPoint point) {
        synchronized (this.possibleResultPoints) {
            if (this.possibleResultPoints.size() < MAX_POINTS) {
                this.possibleResultPoints.add(point);
            }
        }
    }
}
