package br.com.lorsavan.tabvarejo;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import br.com.lorsavan.tabvarejo.dm.Configuracao;
import br.com.lorsavan.tabvarejo.dm.DBAdapter;
import br.com.lorsavan.tabvarejo.dm.Usuario;
import br.com.lorsavan.tabvarejo.webservicesJson.TabPrecoJ;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ActivityCadPTest {

    private DBAdapter db;

    @Before
    public void abre() {
        DBAdapter.CONFIGS = new Configuracao();
        DBAdapter.USER_LOGGED = new Usuario();
        db = new DBAdapter(RuntimeEnvironment.getApplication()).open();
        db.insertSomeConfiguracao();
        db.getConfigs();
        sincroniza("{codigo:1, codvenda:101, descrcupom:'CAFE EXPRESSO', idgrupo:7, grupo:'BEBIDAS', status:true, valor:4.50}");
    }

    @After
    public void fecha() {
        db.close();
    }

    /** Produto como chega na tabela de preços da nuvem. */
    private void sincroniza(String json) {
        TabPrecoJ[] tabela = new Gson().fromJson("[" + json + "]", TabPrecoJ[].class);
        db.InsertOrReplaceGruposJ(tabela, true);
        db.InsertOrReplaceProdutosBulk(tabela, true);
    }

    private static String nome(ListView lista, int posicao) {
        Cursor c = (Cursor) lista.getItemAtPosition(posicao);
        return c.getString(c.getColumnIndexOrThrow("prod_desc_cupom"));
    }

    @Test
    public void addedProductIsFoundInTheList() {
        ActivityCadP cad = Robolectric.buildActivity(ActivityCadP.class).setup().get();
        ListView lista = (ListView) cad.findViewById(R.id.listViewP);
        assertEquals(1, lista.getAdapter().getCount());

        sincroniza("{codigo:2, codvenda:205, descrcupom:'PAO DE QUEIJO', idgrupo:7, grupo:'BEBIDAS', status:false, valor:6.00}");
        ActivityCadP.UpdateAdapter();
        assertEquals(2, lista.getAdapter().getCount());

        ((EditText) cad.findViewById(R.id.myFilterP)).setText("queijo");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, lista.getAdapter().getCount());
        assertEquals("PAO DE QUEIJO", nome(lista, 0));

        // o filtro também acha pelo código de venda
        ((EditText) cad.findViewById(R.id.myFilterP)).setText("101");
        assertEquals("CAFE EXPRESSO", nome(lista, 0));
    }
}
