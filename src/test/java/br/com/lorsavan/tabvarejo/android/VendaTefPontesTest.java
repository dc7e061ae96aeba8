package br.com.lorsavan.tabvarejo.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBuild;

import java.io.IOException;
import java.util.UUID;

import br.com.alvonia.apisdkstone.EntradaTransacao;
import br.com.alvonia.apisdkstone.Intercom;
import br.com.alvonia.sdkstone.ActivityTransacaoStone;
import br.com.lorsavan.tabvarejo.ActivityMain;
import br.com.lorsavan.tabvarejo.ActivityVendMeioPagamento;
import br.com.lorsavan.tabvarejo.ActivityVendMeioPagamentoGeneric;
import br.com.lorsavan.tabvarejo.R;
import br.com.lorsavan.tabvarejo.dm.Pagamento;
import br.com.obdezo.leitor.LeitorCartaoBluetooth;

/**
 * Venda de balcão paga com cartão pelas pontes que o app traz no seu código: o app Stone do terminal
 * (br.com.alvonia.apisdkstone, link sdkstone-payment://) e o leitor Bluetooth (br.com.obdezo.mpro); a
 * resposta volta à tela de vendas e fica em venda_tef.
 */
@RunWith(RobolectricTestRunner.class)
public class VendaTefPontesTest extends VendaBase {

    private static final int DEBITO = 3;
    private static final String MAC = "00:11:22:33:44:55";
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void terminal() {
        configura("cfg_imprime_tkt", 1);
    }

    @After
    public void semChecagem() {
        shadowOf(app).checkActivities(false);
        ActivityVendMeioPagamento.vendaOk = false;
    }

    private Intent pagaNoDebito(ActivityVen ven, int requestCode) {
        tocaProduto(ven, 7, 1);
        ven.findViewById(R.id.imagebtn_efetuapagamento).performClick();
        toca(ven.findViewById(android.R.id.content), R.id.gridViewFormaPagto, DEBITO);
        ShadowActivity.IntentForResult pedido = shadowOf(ven).getNextStartedActivityForResult();
        assertEquals(requestCode, pedido.requestCode);
        return pedido.intent;
    }

    /** A tela de pagamento chamada pela venda roda até fechar; o seu resultado volta à venda. */
    private void devolve(ActivityVen ven, Intent pedido, Activity tela) throws InterruptedException {
        for (int i = 0; i < 200 && !tela.isFinishing(); i++) {
            Thread.sleep(50);
            idle();
        }
        assertTrue("a tela de pagamento não fechou", tela.isFinishing());
        shadowOf(ven).receiveResult(pedido, shadowOf(tela).getResultCode(), shadowOf(tela).getResultIntent());
        idle();
    }

    private String tef() {
        Cursor c = db.execSQLQuery("select vtef_meio_pagto || '|' || vtef_bandeira || '|' || vtef_nsu || '|' || vfpag_valor || '|' || vtef_comprovante "
                + "from venda_tef join venda_formapagto on venda_formapagto._id = vtef_vfpag_id");
        try {
            return c.moveToFirst() ? c.getString(0) : null;
        } finally {
            c.close();
        }
    }

    // ------------------------------------------------------------------------------------------
    // Stone no terminal Alvonia (GPOS): ActivityVendMeioPagamentoGeneric -> Intercom -> sdkstone-payment://

    private void appStone() {
        ShadowBuild.setManufacturer("ALVONIA");
        ShadowBuild.setModel("GPOS400");
        configura("cfg_tef_house", "STONE");
        ComponentName stone = new ComponentName(app.getPackageName(), ActivityTransacaoStone.class.getName());
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(stone);
        IntentFilter filtro = new IntentFilter(Intent.ACTION_VIEW);
        filtro.addCategory(Intent.CATEGORY_DEFAULT);
        filtro.addDataScheme(ActivityTransacaoStone.SCHEME);
        filtro.addDataAuthority(ActivityTransacaoStone.HOST_PAGAMENTO, null);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(stone, filtro);
    }

    /** O pedido passa pelo Intercom do SDK; o app Stone (achado pelo sistema para o link) atende com a tecla. */
    private void pagaNaStone(ActivityVen ven, Intent pedido, int tecla) throws InterruptedException {
        assertEquals(ActivityVendMeioPagamentoGeneric.class.getName(), pedido.getComponent().getClassName());
        ActivityVendMeioPagamentoGeneric generic = Robolectric.buildActivity(ActivityVendMeioPagamentoGeneric.class, new Intent(pedido)).setup().get();
        idle();
        Intent paraIntercom = shadowOf(generic).getNextStartedActivity();
        Intercom intercom = Robolectric.buildActivity(Intercom.class, paraIntercom).setup().get();
        if (tecla != 0) {
            Intent link = shadowOf(intercom).getNextStartedActivityForResult().intent;
            assertEquals(ActivityTransacaoStone.class.getName(),
                    app.getPackageManager().resolveActivity(link, 0).activityInfo.name);
            // valor em centavos, produto 2 (débito), a automação e o pedido
            assertTrue(link.getData().toString(), link.getData().toString().startsWith("sdkstone://sdkstone-payment?110000201" + "1A00003450"));
            Activity app = Robolectric.buildActivity(ActivityTransacaoStone.class, new Intent(link)).setup().get();
            app.findViewById(tecla).performClick();
            shadowOf(intercom).receiveResult(link, shadowOf(app).getResultCode(), shadowOf(app).getResultIntent());
        }
        devolve(ven, pedido, generic);
    }

    @Test
    public void stoneDoTerminalAprovaEAVendaSaiComOCartao() throws Exception {
        appStone();
        ActivityVen ven = abreVenda();
        pagaNaStone(ven, pagaNoDebito(ven, 201), ActivityTransacaoStone.APROVAR);
        String tef = tef();
        assertTrue(tef, tef.startsWith("STONE|DEBITO VISA|1|4.5|VIA ESTABELECIMENTO\nDEBITO VISA"));
        assertTrue(tef, tef.contains("VIA CLIENTE\n"));

        ven.findViewById(R.id.btn_Done).performClick();
        impressoCom("TOTAL: 4.50\nCARTAO DEBITO: 4.50\n");
    }

    @Test
    public void stoneNegadoOuAppAusenteDesfazOLancamento() throws Exception {
        appStone();
        ActivityVen ven = abreVenda();
        pagaNaStone(ven, pagaNoDebito(ven, 201), ActivityTransacaoStone.NEGAR);
        assertEquals("Operação de Pagamento com Cartão Cancelada!", aviso());
        assertEquals(0, db.getnumFormaPagto(ActivityMain.moduloativo));

        // sem o app Stone no terminal, o SDK responde 700 (app não instalado)
        shadowOf(app.getPackageManager()).removeActivity(new ComponentName(app.getPackageName(), ActivityTransacaoStone.class.getName()));
        shadowOf(app).checkActivities(true);
        toca(ven.findViewById(android.R.id.content), R.id.gridViewFormaPagto, DEBITO);
        Intent pedido = shadowOf(ven).getNextStartedActivityForResult().intent;
        assertEquals(1, db.getnumFormaPagto(ActivityMain.moduloativo));
        pagaNaStone(ven, pedido, 0);
        assertEquals(0, db.getnumFormaPagto(ActivityMain.moduloativo));
        assertEquals(null, tef());
    }

    @Test
    public void stoneRecebeONumeroDeParcelasDoCredito() throws Exception {
        Intent pedido = new Intent(app, ActivityVendMeioPagamentoGeneric.class).putExtra("pagamento", new Pagamento(60.0, "C", 6, "1"));
        ActivityVendMeioPagamentoGeneric generic = Robolectric.buildActivity(ActivityVendMeioPagamentoGeneric.class, pedido).setup().get();
        idle();
        Intent paraIntercom = shadowOf(generic).getNextStartedActivity();
        assertEquals(6, ((EntradaTransacao) paraIntercom.getSerializableExtra("EntradaTransacao")).obtemParcelas());

        // sem o app Stone, o SDK responde e a tela de pagamento fecha
        shadowOf(app).checkActivities(true);
        Robolectric.buildActivity(Intercom.class, paraIntercom).setup();
        for (int i = 0; i < 200 && !generic.isFinishing(); i++) {
            Thread.sleep(50);
            idle();
        }
        assertTrue(generic.isFinishing());
    }

    // ------------------------------------------------------------------------------------------
    // Leitor Bluetooth pareado (cfg_bt_mp_mac): ActivityVendMeioPagamento -> br.com.obdezo.mpro.PagSeguro

    /** O leitor ligado ao canal RFCOMM que o SDK abre para o MAC pareado (ou fora de alcance). */
    private LeitorCartaoBluetooth leitor(boolean presente) throws IOException {
        configura("cfg_tef_house", "PAGSEGURO MODERNINHA");
        configura("cfg_bt_mp_mac", MAC);
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothSocket canal = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(MAC)
                .createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805f9b34fb"));
        if (!presente) {
            canal.close();
            shadowOf(canal).setConnectException(new IOException("leitor fora de alcance"));
            return null;
        }
        LeitorCartaoBluetooth leitor = new LeitorCartaoBluetooth(shadowOf(canal).getOutputStreamSink(), shadowOf(canal).getInputStreamFeeder());
        leitor.start();
        return leitor;
    }

    private void pagaNoLeitor(ActivityVen ven, Intent pedido) throws InterruptedException {
        assertEquals(ActivityVendMeioPagamento.class.getName(), pedido.getComponent().getClassName());
        ActivityController<ActivityVendMeioPagamento> tela = Robolectric.buildActivity(ActivityVendMeioPagamento.class, new Intent(pedido)).setup();
        devolve(ven, pedido, tela.get());
    }

    @Test
    public void leitorBluetoothAprovaEAVendaSaiComOCartao() throws Exception {
        LeitorCartaoBluetooth leitor = leitor(true);
        ActivityVen ven = abreVenda();
        Intent pedido = pagaNoDebito(ven, 124);
        leitor.tecla(LeitorCartaoBluetooth.APROVAR);
        pagaNoLeitor(ven, pedido);
        assertEquals(1, db.getnumFormaPagto(ActivityMain.moduloativo));
        String tef = tef();
        assertTrue(tef, tef.startsWith("PAGSEGURO|DEBITO MASTERCARD|1|4.5|"));
        assertTrue(tef, tef.contains("AUT : 200001") && tef.contains("TOTAL :   R$ 4.50"));

        ven.findViewById(R.id.btn_Done).performClick();
        impressoCom("TOTAL: 4.50\nCARTAO DEBITO: 4.50\n");
    }

    @Test
    public void leitorNegaCancelaOuAusenteDesfazOLancamento() throws Exception {
        LeitorCartaoBluetooth leitor = leitor(true);
        ActivityVen ven = abreVenda();
        Intent pedido = pagaNoDebito(ven, 124);
        leitor.tecla(LeitorCartaoBluetooth.NEGAR);
        pagaNoLeitor(ven, pedido);
        assertEquals("Operação de Pagamento com Cartão Cancelada!", aviso());
        assertEquals(0, db.getnumFormaPagto(ActivityMain.moduloativo));

        // o SDK fechou o canal: o próximo pagamento abre outro
        ShadowBluetoothDevice.reset();
        leitor = leitor(true);
        toca(ven.findViewById(android.R.id.content), R.id.gridViewFormaPagto, DEBITO);
        pedido = shadowOf(ven).getNextStartedActivityForResult().intent;
        leitor.tecla(LeitorCartaoBluetooth.CANCELAR);
        pagaNoLeitor(ven, pedido);
        assertEquals(0, db.getnumFormaPagto(ActivityMain.moduloativo));
        assertEquals(null, tef());
    }

    @Test
    public void leitorForaDeAlcanceDesfazOLancamento() throws Exception {
        leitor(false);
        ActivityVen ven = abreVenda();
        pagaNoLeitor(ven, pagaNoDebito(ven, 124));
        assertEquals(0, db.getnumFormaPagto(ActivityMain.moduloativo));
        assertEquals(null, tef());
    }
}
