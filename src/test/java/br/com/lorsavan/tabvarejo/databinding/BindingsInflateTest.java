package br.com.lorsavan.tabvarejo.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentFactory;
import androidx.navigation.fragment.NavHostFragment;
import androidx.viewbinding.ViewBinding;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import br.com.lorsavan.tabvarejo.R;

@RunWith(RobolectricTestRunner.class)
public class BindingsInflateTest {

    /**
     * Every binding class in the build inflates its layout: each view it looks up is there, of the
     * type it casts to, under the root type it expects, with every resource the layout names.
     * Bindings holding Material views or a NavHost are inflated in an AppCompatActivity with a
     * MaterialComponents theme, the others under the framework theme of the plain screens.
     */
    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        List<Class<?>> bindings = bindingClasses();
        assertFalse(bindings.isEmpty());

        LayoutInflater plain = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        AppCompatActivity activity = controller.get();
        activity.setTheme(R.style.AppTheme_NoActionBar);
        // The nav graph's screens come with their own package: the host gets plain fragments.
        activity.getSupportFragmentManager().setFragmentFactory(new FragmentFactory() {
            @Override
            public Fragment instantiate(ClassLoader classLoader, String className) {
                return NavHostFragment.class.getName().equals(className)
                        ? super.instantiate(classLoader, className) : new Fragment();
            }
        });
        controller.create();
        LayoutInflater material = activity.getLayoutInflater();

        List<String> falhas = new ArrayList<>();
        for (Class<?> binding : bindings) {
            LayoutInflater inflater = needsMaterial(binding) ? material : plain;
            try {
                binding.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
            } catch (InvocationTargetException e) {
                falhas.add(binding.getSimpleName() + ": " + e.getCause());
            }
        }
        assertTrue(String.join("\n", falhas), falhas.isEmpty());
    }

    @Test
    public void aMissingViewIsNamedByItsResourceName() {
        LinearLayout vazio = new LinearLayout(RuntimeEnvironment.getApplication());
        try {
            MessageNewBinding.bind(vazio);
            fail();
        } catch (NullPointerException e) {
            assertEquals("Missing required view with ID: br.com.lorsavan.tabvarejo:id/btnNegative", e.getMessage());
        }
    }

    private static boolean needsMaterial(Class<?> binding) {
        for (Field f : binding.getFields()) {
            Class<?> t = f.getType();
            if (t.getName().startsWith("com.google.android.material.") || t == FragmentContainerView.class
                    || (ViewBinding.class.isAssignableFrom(t) && needsMaterial(t))) {
                return true;
            }
        }
        return false;
    }

    private static List<Class<?>> bindingClasses() throws Exception {
        String pkg = BindingsInflateTest.class.getPackage().getName();
        URL dir = BindingsInflateTest.class.getClassLoader().getResource(pkg.replace('.', '/') + "/MessageNewBinding.class");
        File[] files = new File(dir.toURI()).getParentFile().listFiles();
        List<Class<?>> out = new ArrayList<>();
        for (File f : files) {
            String n = f.getName();
            if (n.endsWith("Binding.class") && !n.contains("$")) {
                out.add(Class.forName(pkg + "." + n.substring(0, n.length() - 6)));
            }
        }
        return out;
    }
}
