package br.com.lorsavan.tabvarejo;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;

import br.com.lorsavan.tabvarejo.acessorios.Modulos;
import br.com.lorsavan.tabvarejo.design.SwitchButton;
import br.com.lorsavan.tabvarejo.dm.Configuracao;
import br.com.lorsavan.tabvarejo.dm.DBAdapter;
import br.com.lorsavan.tabvarejo.dm.Usuario;

@RunWith(RobolectricTestRunner.class)
public class ActivityRelSincWebTest {

    private DBAdapter db;

    @Before
    public void abre() {
        DBAdapter.CONFIGS = new Configuracao();
        DBAdapter.USER_LOGGED = new Usuario();
        db = new DBAdapter(RuntimeEnvironment.getApplication()).open();
        db.insertSomeConfiguracao();
        db.insertSomePerfil();
        db.insertSomeUsuario();
        db.getConfigs();
        DBAdapter.USER_LOGGED = db.getUsuario(DBAdapter.SENHA_PADRAO_ADMIN);
    }

    @After
    public void fecha() {
        db.close();
    }

    private int vendaRecebida(double valor) {
        db.Lanca_Item("", 1, valor, 1, 1, 1, 1, DBAdapter.USER_LOGGED.get_id(), 0, new Date());
        int venda = db.getVendaId();
        db.Lanca_forma(1, valor, DBAdapter.USER_LOGGED.get_id(), 0, new Date(), Modulos.Balcao);
        db.Finaliza_Venda(true, Modulos.Balcao, "");
        return venda;
    }

    @Test
    public void listsTheSalesNotYetSynced() {
        int enviada = vendaRecebida(10.0);
        int pendente = vendaRecebida(25.0);
        db.SetVendaSinc(enviada, 1, 0, "");

        ActivityRelSincWeb rel = Robolectric.buildActivity(ActivityRelSincWeb.class).setup().get();
        ListView lista = (ListView) rel.findViewById(R.id.listViewSync);
        assertEquals(1, lista.getAdapter().getCount());
        assertEquals(pendente, lista.getAdapter().getItemId(0));

        // sem o filtro aparecem também as já enviadas
        ((SwitchButton) rel.findViewById(R.id.switchSyncFilter)).setChecked(false);
        assertEquals(2, lista.getAdapter().getCount());
    }
}
