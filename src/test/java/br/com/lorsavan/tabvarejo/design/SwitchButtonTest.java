package br.com.lorsavan.tabvarejo.design;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SwitchButtonTest {

    @Test
    public void checkedStateReachesTheListenerOnlyWhenItChanges() {
        SwitchButton chave = new SwitchButton(RuntimeEnvironment.getApplication(), null);
        List<Boolean> avisos = new ArrayList<>();
        chave.setOnCheckedChangeListener((botao, marcado) -> avisos.add(marcado));

        chave.setChecked(true);
        chave.setChecked(true);
        assertTrue(chave.isChecked());
        chave.setChecked(false);

        assertFalse(chave.isChecked());
        assertEquals(Arrays.asList(true, false), avisos);
    }

    @Test
    public void aClickTogglesBeforeTheClickListenerReadsIt() {
        SwitchButton chave = new SwitchButton(RuntimeEnvironment.getApplication(), null);
        List<Boolean> lidos = new ArrayList<>();
        List<Boolean> avisos = new ArrayList<>();
        chave.setOnCheckedChangeListener((botao, marcado) -> avisos.add(marcado));
        chave.setOnClickListener(v -> lidos.add(chave.isChecked()));

        assertTrue(chave.isClickable());
        chave.performClick();
        chave.performClick();

        assertEquals(Arrays.asList(true, false), lidos);
        assertEquals(Arrays.asList(true, false), avisos);
    }
}
