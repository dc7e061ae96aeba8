package br.com.lorsavan.tabvarejo;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.view.animation.AnimationUtils;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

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

    /**
     * Each android:onClick of a layout names a public method taking a View on every activity that
     * inflates that layout (the classes of src/main/java naming R.layout.x or its binding), so a typo
     * or a missing handler fails. Activities not yet in the staged build are skipped.
     */
    @Test
    public void layoutClickHandlersArePublicMethodsOfTheirActivities() throws Exception {
        Map<String, String> fontes = new TreeMap<>();
        lerFontes(new File("src/main/java"), "", fontes);
        List<String> falhas = new ArrayList<>();
        for (File xml : new File("src/main/res/layout").listFiles()) {
            String layout = xml.getName().replace(".xml", "");
            Set<String> metodos = new TreeSet<>();
            NodeList views = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(xml)
                    .getElementsByTagName("*");
            for (int i = 0; i < views.getLength(); i++) {
                String m = ((Element) views.item(i)).getAttribute("android:onClick");
                if (!m.isEmpty()) {
                    metodos.add(m);
                }
            }
            if (metodos.isEmpty()) {
                continue;
            }
            StringBuilder binding = new StringBuilder();
            for (String parte : layout.split("_")) {
                binding.append(Character.toUpperCase(parte.charAt(0))).append(parte.substring(1));
            }
            Pattern uso = Pattern.compile("R\\.layout\\." + layout + "\\b|\\b" + binding + "Binding\\.inflate\\(");
            boolean usado = false;
            for (Map.Entry<String, String> fonte : fontes.entrySet()) {
                if (!uso.matcher(fonte.getValue()).find()) {
                    continue;
                }
                usado = true;
                Class<?> c;
                try {
                    c = Class.forName(fonte.getKey(), false, getClass().getClassLoader());
                } catch (ClassNotFoundException e) {
                    continue;   // still out of the staged build
                }
                if (!Activity.class.isAssignableFrom(c)) {
                    continue;
                }
                for (String m : metodos) {
                    try {
                        c.getMethod(m, View.class);
                    } catch (NoSuchMethodException e) {
                        falhas.add(layout + ": no public " + m + "(View) in " + c.getName());
                    }
                }
            }
            if (!usado) {
                falhas.add(layout + ": no class inflates it");
            }
        }
        assertTrue(String.join("\n", falhas), falhas.isEmpty());
    }

    private static void lerFontes(File dir, String pacote, Map<String, String> fontes) throws Exception {
        for (File f : dir.listFiles()) {
            String n = f.getName();
            if (f.isDirectory()) {
                if (!n.equals("databinding")) {
                    lerFontes(f, pacote + n + ".", fontes);
                }
            } else if (n.endsWith(".java") || n.endsWith(".kt")) {
                fontes.put(pacote + n.substring(0, n.lastIndexOf('.')),
                        new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
            }
        }
    }
}
