package br.com.quaneren.posmp_api.printer;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PosPrinter2Test {

    /** x0, y0, width, height that reached the printer service. */
    private final int[] region = new int[4];

    @After
    public void soltaPool() throws Exception {
        pool(null);
    }

    private static void pool(BinderPool pool) throws Exception {
        Field f = BinderPoolConnector.class.getDeclaredField("binderPool");
        f.setAccessible(true);
        f.set(null, pool);
    }

    @Test
    public void aScaledBitmapReachesTheServiceWithItsWidth() throws Exception {
        // the printer service of the pool, answering only the bitmap-region call
        final Binder servico = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                data.enforceInterface("jalrarix.sdk4.base.IBaseService");
                if (data.readInt() != 0) Bitmap.CREATOR.createFromParcel(data);
                for (int i = 0; i < 4; i++) region[i] = data.readInt();
                reply.writeNoException();
                reply.writeInt(0);
                return true;
            }
        };
        pool(new BinderPool() {
            @Override
            public IBinder queryBinder(int codigo) {
                return servico;
            }

            @Override
            public IBinder asBinder() {
                return null;
            }
        });

        PosPrinter2 printer = new PosPrinter2(RuntimeEnvironment.getApplication());
        assertEquals(0, printer.printBitmapScaled(Bitmap.createBitmap(384, 120, Bitmap.Config.ARGB_8888), 0, 0, 384, 120));
        assertEquals("[0, 0, 384, 120]", java.util.Arrays.toString(region));
    }
}
