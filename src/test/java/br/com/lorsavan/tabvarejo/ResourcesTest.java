package br.com.lorsavan.tabvarejo;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.animation.AnimationUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    private final Context ctx = RuntimeEnvironment.getApplication();

    /** The code casts these drawables, decodes those as bitmaps and reads a colour state list. */
    @Test
    public void drawablesHaveTheFormsTheCodeCastsThemTo() {
        Resources r = ctx.getResources();
        LayerDrawable unpressed = (LayerDrawable) r.getDrawable(R.drawable.shape_prod_unpressed, null);
        assertTrue(unpressed.findDrawableByLayerId(R.id.shape_first_layer) instanceof GradientDrawable);
        assertTrue(r.getDrawable(R.drawable.shape_prod_pressed, null) instanceof LayerDrawable);
        for (int id : new int[] {R.drawable.button_activated, R.drawable.button_deactivated,
                R.drawable.shape_card_unpressed}) {
            assertTrue(r.getDrawable(id, null) instanceof GradientDrawable);
        }
        for (int id : new int[] {R.drawable.background, R.drawable.papelparede, R.drawable.wallpaper,
                R.drawable.screensaver01, R.drawable.screensaver02, R.drawable.imagenotfound}) {
            assertNotNull(BitmapFactory.decodeResource(r, id));
        }
        int pressed = r.getColorStateList(R.color.textcolor_reverse, null)
                .getColorForState(new int[] {android.R.attr.state_pressed}, 0);
        assertNotEquals(r.getColorStateList(R.color.textcolor_reverse, null).getDefaultColor(), pressed);
    }

    /** Typeface.createFromAsset throws on a missing file; the screen transitions are view animations. */
    @Test
    public void fontsAndTransitionsTheCodeLoadsAreThere() {
        for (String f : new String[] {"RobotoCondensed-Regular.ttf", "RobotoCondensed-Bold.ttf", "Roboto-Regular.ttf",
                "HelveticaNeue.otf", "Mplus-Regular.ttf", "Mplus-Bold.ttf", "Arial-Roundedmtb.ttf", "Code128.ttf",
                "fontawesome-webfont.ttf"}) {
            assertNotNull(f, Typeface.createFromAsset(ctx.getAssets(), "fonts/" + f));
        }
        for (int id : new int[] {R.animator.animation_enter, R.animator.animation_leave, R.animator.animation_entrada,
                R.animator.animation_saida, R.animator.slide_in_right, R.animator.slide_out_right, R.anim.shake,
                R.anim.bounce, R.anim.bouncer}) {
            assertNotNull(AnimationUtils.loadAnimation(ctx, id));
        }
    }
}
