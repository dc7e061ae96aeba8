/*
 * Tela de vendas (balcão; mesa/comanda e delivery quando aberta por ActivityVendComanda ou
 * ActivityVendDelivery). Layout ven: LayoutToolBarSwitch recebe a barra de ações do momento
 * (ven_aguardando sem itens, ven_lancando, ven_lancando_ticket, ven_lancando_pedido, ven_pagando) e
 * LayoutSwitcher recebe as grades de grupos e produtos (ven_lanca) ou o teclado de pagamento
 * (ven_pagar). Os itens vêm de dbHelper.Lista_itens(); as telas que esta abre (quantidade,
 * descontos, acréscimo, pré-venda, consulta, transferência, devolução) e os adapters de produtos e
 * formas de pagamento conversam com ela pelos campos estáticos abaixo.
 */
package br.com.lorsavan.tabvarejo.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import br.com.lorsavan.tabvarejo.ActivityLogin;
import br.com.lorsavan.tabvarejo.ActivityMain;
import br.com.lorsavan.tabvarejo.ActivityVenPainelDoc;
import br.com.lorsavan.tabvarejo.ActivityVenUltImpressoes;
import br.com.lorsavan.tabvarejo.ActivityVendAlteraAcrescimo;
import br.com.lorsavan.tabvarejo.ActivityVendConsultaProduto;
import br.com.lorsavan.tabvarejo.ActivityVendConsultaSAT;
import br.com.lorsavan.tabvarejo.ActivityVendCustomerSignedBill;
import br.com.lorsavan.tabvarejo.ActivityVendDescConta;
import br.com.lorsavan.tabvarejo.ActivityVendDescDevolucao;
import br.com.lorsavan.tabvarejo.ActivityVendDescItem;
import br.com.lorsavan.tabvarejo.ActivityVendDevolucao;
import br.com.lorsavan.tabvarejo.ActivityVendMeioPagamento;
import br.com.lorsavan.tabvarejo.ActivityVendPreVendaResgata;
import br.com.lorsavan.tabvarejo.ActivityVendPreVendaResgataInteg;
import br.com.lorsavan.tabvarejo.ActivityVendPreVendaSupende;
import br.com.lorsavan.tabvarejo.ActivityVendQtde;
import br.com.lorsavan.tabvarejo.ActivityVendTerminalConsulta;
import br.com.lorsavan.tabvarejo.R;
import br.com.lorsavan.tabvarejo.acessorios.CustomProgressDialog;
import br.com.lorsavan.tabvarejo.acessorios.Keyboard;
import br.com.lorsavan.tabvarejo.acessorios.Messages;
import br.com.lorsavan.tabvarejo.acessorios.Modulos;
import br.com.lorsavan.tabvarejo.acessorios.MyForegroundService;
import br.com.lorsavan.tabvarejo.acessorios.PrintTask;
import br.com.lorsavan.tabvarejo.acessorios.Printings;
import br.com.lorsavan.tabvarejo.acessorios.Utils;
import br.com.lorsavan.tabvarejo.databinding.EditdlgIdentificaBinding;
import br.com.lorsavan.tabvarejo.databinding.VenDialogDivideCupomBinding;
import br.com.lorsavan.tabvarejo.dm.SplitPayAdapter;
import br.com.lorsavan.tabvarejo.dm.SplitPayments;
import br.com.lorsavan.tabvarejo.databinding.EditdlgVenPrecoVendaBinding;
import br.com.lorsavan.tabvarejo.databinding.VenAguardandoBinding;
import br.com.lorsavan.tabvarejo.databinding.VenBinding;
import br.com.lorsavan.tabvarejo.databinding.VenLancaBinding;
import br.com.lorsavan.tabvarejo.databinding.VenLancandoBinding;
import br.com.lorsavan.tabvarejo.databinding.VenLancandoPedidoBinding;
import br.com.lorsavan.tabvarejo.databinding.VenLancandoTicketBinding;
import br.com.lorsavan.tabvarejo.databinding.VenListaPagamentoBinding;
import br.com.lorsavan.tabvarejo.databinding.VenPagandoBinding;
import br.com.lorsavan.tabvarejo.databinding.VenPagarBinding;
import br.com.lorsavan.tabvarejo.databinding.VenSincResultBinding;
import br.com.lorsavan.tabvarejo.dm.DBAdapter;
import br.com.lorsavan.tabvarejo.dm.FormaPagamentoAdapter;
import br.com.lorsavan.tabvarejo.dm.GrupoProdutoAdapter;
import br.com.lorsavan.tabvarejo.dm.Perfil;
import br.com.lorsavan.tabvarejo.dm.ProdutoAdapter;
import br.com.lorsavan.tabvarejo.dm.Venda_ListaformapagtoAdapter;
import br.com.lorsavan.tabvarejo.dm.Venda_Tef;
import br.com.lorsavan.tabvarejo.dm.cielo.Payment;
import br.com.lorsavan.tabvarejo.nfce.NFCeHeader;
import br.com.lorsavan.tabvarejo.nfce.NFCePagamentos;
import br.com.lorsavan.tabvarejo.nfce.NFCeProdutos;
import br.com.lorsavan.tabvarejo.webservices.Cupom;
import br.com.lorsavan.tabvarejo.webservices.Itens;
import br.com.lorsavan.tabvarejo.webservicesJson.WebServiceJson;
import br.com.lorsavan.tabvarejo.webservicesJson.WebServiceLocal;

import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ActivityVen extends Activity {

    // códigos das telas abertas para resultado
    public static final int ACTIVITY_PRE_VENDA = 10;
    public static final int ACTIVITY_QTDE = 11;
    public static final int ACTIVITY_DESC_ITEM = 12;
    public static final int ACTIVITY_DESC_CONTA = 13;
    public static final int ACTIVITY_CONSULTA_PRODUTO = 14;
    /** Pedido ao app Vero (FormaPagamentoAdapter.openPaymentVeroFull). */
    public static final int REQUEST_VERO = 701;
    /** Pedido ao app GetNet (FormaPagamentoAdapter.openPaymentFragmentGETNET). */
    public static final int REQUEST_GETNET = 601;
    /** Pedido ao app Cielo por ActivityCielo (FormaPagamentoAdapter.openPaymentCielo). */
    public static final int REQUEST_CIELO = 750;
    public static final int ACTIVITY_ACRESCIMO = 15;
    public static final int ACTIVITY_PENDURA = 16;
    public static final int ACTIVITY_DEVOLUCAO = 17;
    public static final int ACTIVITY_TRANSFERENCIA = 18;

    // intervalo (s) das tarefas de envio de vendas
    public static long TAG_DELAY = 30;

    // estado da venda, lido e escrito pelas telas e adapters da venda
    public static double dValorTotal = 0;
    public static double dValorDescontoConta = 0;
    public static double dValorDescontoDevolucao = 0;
    public static double dValorServico = 0;
    public static double dValorServicoAux = -0.001; // negativo: acréscimo não alterado à mão
    public static double dValorServicoEntrega = 0;
    public static double dValorDigitado = 0;
    public static int iVendaId = -1;
    public static int iIdTaxaEntrega = 0;
    public static int resBtnPagtoID = 0;
    public static String strIdentificaCliente = "";
    public static String strIdentificaVenda = "";
    public static String sValorDescontoconta = "";
    public static String sRefDevolucao = "";
    public static String sPaymentMethod = "";
    public static String orderFeesOpenDelivery = "";
    public static String sCPF_CNPJZ = "";
    public static String sVersaoApk = "";
    public static boolean bFlagShowDesconto = false;
    public static boolean hasCustomerSignedBill = false;
    public static boolean isMifareShortUuid = false;
    public static int iwidth = 0;
    public static int iheight = 0;
    public static Typeface typefaceCondensed;

    // vistas da tela que outras classes atualizam
    public static Activity activity;
    public static View mView;
    public static ListView listView;
    public static Button btn_obs_venda;
    public static TextView txtViewTotal;
    public static TextView txtViewTotalPago;
    public static TextView textviewdesconto;
    public static TextView textviewsubtotal;
    public static TextView textviewsubtotal_devolucao;
    public static TextView textviewacrescimo;
    public static TextView textviewIndicadorQtdeL;
    public static TextView textviewIndicadorQtdeA;
    public static EditText editTextMifareTarget;

    private static DBAdapter dbHelper;
    private static boolean bPagando = false;
    private static VenPagarBinding pagarBinding;
    private static VenListaPagamentoBinding listaPagamentoBinding;
    private VenBinding binding;
    private VenLancaBinding lancaBinding;
    private long back_pressed = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = VenBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        activity = this;
        mView = binding.getRoot();
        dbHelper = new DBAdapter(this);
        dbHelper.open();

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        iwidth = metrics.widthPixels;
        iheight = metrics.heightPixels;
        typefaceCondensed = Typeface.createFromAsset(getAssets(), "fonts/RobotoCondensed-Regular.ttf");
        try {
            PackageInfo pa = getPackageManager().getPackageInfo(getPackageName(), 0);
            sVersaoApk = pa.versionName;
        } catch (Exception e) {
        }

        listView = binding.listViewLancamento;
        btn_obs_venda = binding.btnObsVenda;
        txtViewTotal = binding.textviewTotal;
        txtViewTotalPago = binding.textViewTotalPago;
        textviewdesconto = binding.textviewdescontos;
        textviewsubtotal = binding.textviewsubtotal;
        textviewsubtotal_devolucao = binding.textviewsubtotalDevolucao;
        textviewacrescimo = binding.textviewacrescimos;

        btn_obs_venda.setVisibility(strIdentificaVenda.length() > 0 ? View.VISIBLE : View.INVISIBLE);
        btn_obs_venda.setText(strIdentificaVenda);
        btn_obs_venda.setOnClickListener(v -> ShowDialogObservacao());

        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // o item tocado passa a ser o alvo de quantidade, desconto e cancelamento
                iVendaId = (int) id;
                listView.setItemChecked(position, true);
            }
        });

        setupActionBar();
        Utils.InitOem(this, DBAdapter.CONFIGS, getString(R.string.app_name));

        // mesa ou pedido recebido pelas telas de mesas/delivery já abre no pagamento
        if (ActivityMain.moduloativo != Modulos.Balcao && (bFlagShowDesconto || dbHelper.getPedidoRecebendo(ActivityMain.sPedido_ID))
                && dbHelper.getTotalItemRows() > 0) {
            Show_Pagamento();
            if (binding.LayoutSwitcher.getChildCount() == 0) {
                Show_Lancamento();
            }
        } else {
            Show_Lancamento();
        }
    }

    /** Barra com o campo de busca por código (ven_actionbar). */
    private void setupActionBar() {
        try {
            View v = LayoutInflater.from(this).inflate(R.layout.ven_actionbar, null);
            final EditText editSearch = (EditText) v.findViewById(R.id.editsearchfield);
            editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView tv, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEARCH
                            || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                        doBuscaProduto(editSearch.getText().toString().trim());
                        editSearch.setText("");
                        return true;
                    }
                    return false;
                }
            });
            getActionBar().setDisplayShowCustomEnabled(true);
            getActionBar().setCustomView(v);
        } catch (Exception e) {
        }
    }

    /**
     * Um código lido ou digitado lança o produto e pede o que ele pede além do código (preço,
     * quantidade ou peso, modificadores), como o toque no produto; a etiqueta de balança (13
     * dígitos começando com 2) traz o valor, que dá o peso. Texto que não é código abre a
     * consulta de produtos.
     */
    public void doBuscaProduto(String sCodigo) {
        if (sCodigo.length() == 0) {
            return;
        }
        String sBusca = sCodigo;
        double dValorPesado = 0;
        if (sCodigo.length() == 13 && sCodigo.startsWith("2") && sCodigo.matches("[0-9]+")) {
            int iDigitos = DBAdapter.CONFIGS.get_cfg_digitos_balanca();
            sBusca = sCodigo.substring(1, iDigitos + 1).replaceFirst("^0+(?!$)", "");
            dValorPesado = Integer.parseInt(sCodigo.substring(iDigitos + 1, 12)) / 100.0;
        }
        Cursor c = dbHelper.fetchProdutoByCodigo(sBusca);
        try {
            if (c != null && c.moveToFirst()) {
                double preco = c.getDouble(c.getColumnIndexOrThrow("prod_preco"));
                boolean fracionado = c.getInt(c.getColumnIndexOrThrow("prod_fracionado")) == 1;
                if (dValorPesado > 0 && preco > 0) {
                    ActivityVendQtde.dValorQtde = Utils.truncate(dValorPesado / preco, 3);
                    fracionado = true;
                }
                int ivprod_id = lancaProduto(c.getInt(c.getColumnIndexOrThrow("_id")), preco, fracionado);
                if (ivprod_id <= 0 || dValorPesado > 0) {
                    return;
                }
                boolean bRequerQtde = c.getInt(c.getColumnIndexOrThrow("prod_requer_qtde")) == 1;
                boolean bBalanca = c.getInt(c.getColumnIndexOrThrow("prod_balanca")) == 1
                        && !DBAdapter.CONFIGS.get_cfg_balanca_marca().equals("NENHUMA");
                if (c.getInt(c.getColumnIndexOrThrow("prod_pede_preco_venda")) == 1) {
                    iVendaId = ivprod_id;
                    showDialogPedePrecoQtdeVenda(this, ivprod_id, fracionado, bRequerQtde).show();
                } else if (bRequerQtde || bBalanca) {
                    iVendaId = ivprod_id;
                    Show_AlterQtde();
                } else if (c.getInt(c.getColumnIndexOrThrow("prod_requer_modif")) == 1) {
                    iVendaId = ivprod_id;
                    new ProdutoAdapter(this, iwidth, iheight, typefaceCondensed).Show_ModificadorProduto(this, ivprod_id, "",
                            c.getInt(c.getColumnIndexOrThrow("prod_tributado_modificadores")));
                }
                return;
            }
        } finally {
            if (c != null) c.close();
        }
        if (sCodigo.matches("[0-9]+")) {
            Utils.customToast("Produto não encontrado: " + sCodigo, this, true);
        } else {
            startActivityForResult(new Intent(this, ActivityVendConsultaProduto.class), ACTIVITY_CONSULTA_PRODUTO);
        }
    }

    /**
     * Lança um produto na venda do módulo ativo com a quantidade pendente da tela de quantidade;
     * devolve o item lançado (0 quando recusado).
     */
    private int lancaProduto(int prod_id, double preco, boolean fracionado) {
        double dQtde = ActivityVendQtde.dValorQtde > 0 ? ActivityVendQtde.dValorQtde : 1;
        ActivityVendQtde.dValorQtde = 1;
        if (!fracionado && dQtde != (int) dQtde) {
            Toast.makeText(this, "Produto não permite venda fracionada", Toast.LENGTH_LONG).show();
            return 0;
        }
        Modulos modulo = ActivityMain.moduloativo;
        int ivprod_id;
        if (modulo == Modulos.Balcao) {
            ivprod_id = dbHelper.Lanca_Item(strIdentificaCliente, prod_id, preco, dQtde, DBAdapter.CONFIGS.get_cfg_empresa_id(),
                    DBAdapter.CONFIGS.get_cfg_loja_id(), DBAdapter.CONFIGS.get_cfg_terminal_id(), DBAdapter.USER_LOGGED.get_id(), 0, new Date());
        } else if (modulo == Modulos.Delivery) {
            ivprod_id = dbHelper.Lanca_Item(strIdentificaCliente, prod_id, preco, dQtde, DBAdapter.CONFIGS.get_cfg_empresa_id(),
                    DBAdapter.CONFIGS.get_cfg_loja_id(), DBAdapter.CONFIGS.get_cfg_terminal_id(), DBAdapter.USER_LOGGED.get_id(),
                    ActivityMain.idCliente, new Date(), modulo.ordinal(), 0, ActivityMain.iSequencia, 1,
                    DBAdapter.USER_LOGGED.get_id(), new Date(), ActivityMain.sPedido_ID);
        } else {
            ivprod_id = dbHelper.Lanca_Item(strIdentificaCliente, prod_id, preco, dQtde, DBAdapter.CONFIGS.get_cfg_empresa_id(),
                    DBAdapter.CONFIGS.get_cfg_loja_id(), DBAdapter.CONFIGS.get_cfg_terminal_id(), DBAdapter.USER_LOGGED.get_id(),
                    0, new Date(), modulo.ordinal(), ActivityMain.iTicket_ID, ActivityMain.iSequencia, 1,
                    ActivityMain.iAtendente_ID, new Date());
        }
        DisplayListViewLancamento();
        return ivprod_id;
    }

    // ------------------------------------------------------------------------------------------
    // Fases da tela

    /** Grades de grupos e produtos com a barra de lançamento do módulo. */
    private void Show_Lancamento() {
        bPagando = false;
        pagarBinding = null;
        listaPagamentoBinding = null;
        binding.LayoutSwitcher.removeAllViews();
        binding.LayoutBlank.removeAllViews();
        lancaBinding = VenLancaBinding.inflate(getLayoutInflater(), binding.LayoutSwitcher, true);

        int modulo_id = ActivityMain.moduloativo.ordinal();
        if (ActivityMain.moduloativo == Modulos.Balcao) {
            lancaBinding.gridViewGrupoProduto.setAdapter(new GrupoProdutoAdapter(this, 100, 0, iwidth, iheight, typefaceCondensed));
        } else if (ActivityMain.moduloativo == Modulos.Delivery) {
            lancaBinding.gridViewGrupoProduto.setAdapter(new GrupoProdutoAdapter(this, 100, 0, iwidth, iheight, typefaceCondensed,
                    modulo_id, 0, ActivityMain.iSequencia, DBAdapter.USER_LOGGED.get_id(), 1, ActivityMain.sPedido_ID, ActivityMain.idCliente));
        } else {
            lancaBinding.gridViewGrupoProduto.setAdapter(new GrupoProdutoAdapter(this, 100, 0, iwidth, iheight, typefaceCondensed,
                    modulo_id, ActivityMain.iTicket_ID, ActivityMain.iSequencia, ActivityMain.iAtendente_ID, 1));
        }
        DisplayListViewLancamento();
    }

    /** Barra de ações conforme o módulo e os itens lançados. */
    private void DisplayToolBar() {
        binding.LayoutToolBarSwitch.removeAllViews();
        textviewIndicadorQtdeA = null;
        textviewIndicadorQtdeL = null;
        LayoutInflater li = getLayoutInflater();
        if (bPagando) {
            VenPagandoBinding b = VenPagandoBinding.inflate(li, binding.LayoutToolBarSwitch, true);
            b.btnDone.setOnClickListener(v -> Show_Concluir());
            b.imagebtnDescontoconta.setOnClickListener(v -> Show_DescontoConta());
            b.imagebtnAlteraacrescimo.setOnClickListener(v -> Show_AlteraAcrescimo());
            b.imagebtnDevolucaoTroca.setOnClickListener(v -> Show_DevolucaoTroca());
            b.imagebtnReabreConta.setOnClickListener(v -> Show_Voltar_Lancamento());
            b.imagebtnMergeOrders.setVisibility(View.GONE);
            b.textViewMergeOrders.setVisibility(View.GONE);
        } else if (ActivityMain.moduloativo == Modulos.Delivery) {
            VenLancandoPedidoBinding b = VenLancandoPedidoBinding.inflate(li, binding.LayoutToolBarSwitch, true);
            textviewIndicadorQtdeA = b.textViewIndicadorQtdeA;
            b.imagebtnAlteraqtde.setOnClickListener(v -> Show_AlterQtde());
            b.imagebtnCancelaVendaTicket.setOnClickListener(v -> Show_CancelaVenda());
            b.imagebtnConcluirPedidoDelivery.setOnClickListener(v -> Show_ConcluirPedido(ActivityVendDelivery.class));
            b.imagebtnAlteraTaxa.setOnClickListener(v -> Show_AlteraAcrescimo());
            b.imagebtnEditCliente.setOnClickListener(v -> Show_Modulo(ActivityVendDelivery.class));
            b.imagebtnEstornavenda.setOnClickListener(v -> Show_Login(15));
            b.imagebtnExpedicao.setOnClickListener(v -> Show_ConcluirPedido(ActivityVendDelivery.class, "PEDE"));
        } else if (ActivityMain.moduloativo != Modulos.Balcao) {
            VenLancandoTicketBinding b = VenLancandoTicketBinding.inflate(li, binding.LayoutToolBarSwitch, true);
            textviewIndicadorQtdeA = b.textViewIndicadorQtdeA;
            b.imagebtnAlteraqtde.setOnClickListener(v -> Show_AlterQtde());
            b.imagebtnCancelaVendaTicket.setOnClickListener(v -> {
                // com um item escolhido cancela o item, senão a conta
                if (iVendaId > 0) Show_CancelaItem();
                else Show_CancelaVenda();
            });
            b.imagebtnConcluirPedido.setOnClickListener(v -> Show_ConcluirPedido(ActivityVendComanda.class));
            b.imagebtnFechaPaga.setOnClickListener(v -> Show_Pagamento());
            b.imagebtnFecharConta.setOnClickListener(v -> Show_FecharConta());
            b.imagebtnTransfereProdutos.setOnClickListener(v -> Show_Transferencia());
            b.imagebtnEstornavenda.setOnClickListener(v -> Show_Login(15));
        } else if (dbHelper.getTotalItemRows() == 0) {
            VenAguardandoBinding b = VenAguardandoBinding.inflate(li, binding.LayoutToolBarSwitch, true);
            textviewIndicadorQtdeA = b.textViewIndicadorQtdeA;
            textviewIndicadorQtdeA.setVisibility(ActivityVendQtde.dValorQtde > 1 ? View.VISIBLE : View.INVISIBLE);
            textviewIndicadorQtdeA.setText(String.format(Locale.ITALIAN, "%1$,.3f", ActivityVendQtde.dValorQtde));
            b.imagebtnAlteraqtde.setOnClickListener(v -> Show_AlterQtde());
            b.imagebtnDelivery.setOnClickListener(v -> Show_Modulo(ActivityVendDelivery.class));
            b.imagebtnModulomesa.setOnClickListener(v -> Show_Modulo(ActivityVendComanda.class));
            b.imagebtnEstornavenda.setOnClickListener(v -> Show_Login(15));
            b.imagebtnPrevendaresgata.setOnClickListener(v -> Show_PreVendaResgata());
            b.imagebtnSairvenda.setOnClickListener(v -> Show_SairVenda());
            b.imagebtnTerminalConsulta.setOnClickListener(v ->
                    startActivity(new Intent(ActivityVen.this, ActivityVendTerminalConsulta.class)));
            b.imagebtnFuncoes.setOnClickListener(v -> Show_PopUp(v));
            if (DBAdapter.CONFIGS.get_cfg_modulo_delivery() == 0) {
                b.imagebtnDelivery.setVisibility(View.GONE);
                b.textviewDelivery.setVisibility(View.GONE);
            }
            if (DBAdapter.CONFIGS.get_cfg_modulo_food() == 0) {
                b.imagebtnModulomesa.setVisibility(View.GONE);
                b.textViewModuloMesa.setVisibility(View.GONE);
            }
        } else {
            VenLancandoBinding b = VenLancandoBinding.inflate(li, binding.LayoutToolBarSwitch, true);
            textviewIndicadorQtdeL = b.textViewIndicadorQtdeL;
            textviewIndicadorQtdeL.setVisibility(ActivityVendQtde.dValorQtde > 1 ? View.VISIBLE : View.INVISIBLE);
            textviewIndicadorQtdeL.setText(String.format(Locale.ITALIAN, "%1$,.3f", ActivityVendQtde.dValorQtde));
            b.imagebtnAlteraquantidade.setOnClickListener(v -> Show_AlterQtde());
            b.imagebtnCancelaitem.setOnClickListener(v -> Show_CancelaItem());
            b.imagebtnCancelavendas.setOnClickListener(v -> Show_CancelaVenda());
            b.imagebtnDesconto.setOnClickListener(v -> Show_DescontoItem());
            b.imagebtnEfetuapagamento.setOnClickListener(v -> Show_Pagamento());
            b.imagebtnPrevendasuspende.setOnClickListener(v -> Show_PreVendaSuspende());
            b.imagebtnFuncoes.setOnClickListener(v -> Show_PopUp(v));
        }
    }

    /** Teclado de valores, formas de pagamento e pagamentos lançados. */
    private void Show_Pagamento() {
        dValorTotal = dbHelper.Lista_totais();
        if (dbHelper.getTotalItemRows() == 0 || dValorTotal <= 0) {
            Messages.MessageAlert(this, "Pagamento", "Não há itens lançados nesta venda.");
            return;
        }
        Perfil perfil = dbHelper.getPerfilPermissao(DBAdapter.USER_LOGGED.get_id());
        if (perfil != null && perfil.get_perf_recebe_conta() == 0) {
            Messages.MessageAlert(this, "Sem permissão", "Você não tem permissão para realizar o recebimento.");
            return;
        }
        if (ActivityMain.moduloativo != Modulos.Balcao && ActivityMain.moduloativo != Modulos.Delivery) {
            ActivityMain.sTicketStatus = "TKTP";
        }
        bPagando = true;
        bFlagShowDesconto = true;
        binding.LayoutSwitcher.removeAllViews();
        pagarBinding = VenPagarBinding.inflate(getLayoutInflater(), binding.LayoutSwitcher, true);
        listaPagamentoBinding = VenListaPagamentoBinding.inflate(getLayoutInflater(), binding.LayoutBlank, true);

        pagarBinding.gridViewFormaPagto.setAdapter(new FormaPagamentoAdapter(this, iwidth, iheight, typefaceCondensed));
        listaPagamentoBinding.gridViewListaFormaPagtoLancadas.setAdapter(
                new Venda_ListaformapagtoAdapter(this, iwidth, iheight, typefaceCondensed));

        View.OnClickListener teclado = this::onClickTeclado;
        for (Button b : new Button[]{pagarBinding.buttonZero, pagarBinding.buttonUm, pagarBinding.buttonDois,
                pagarBinding.buttonTres, pagarBinding.buttonQuatro, pagarBinding.buttonCinco, pagarBinding.buttonSeis,
                pagarBinding.buttonSete, pagarBinding.buttonOito, pagarBinding.buttonNove, pagarBinding.buttonVirgula,
                pagarBinding.buttonClear, pagarBinding.buttonBackspace, pagarBinding.buttonNota05, pagarBinding.buttonNota10,
                pagarBinding.buttonNota20, pagarBinding.buttonNota50}) {
            b.setOnClickListener(teclado);
        }
        pagarBinding.btnDone.setOnClickListener(v -> Show_Concluir());
        listaPagamentoBinding.btnDone.setOnClickListener(v -> Show_Concluir());
        pagarBinding.btnBack.setOnClickListener(v -> Show_Voltar_Lancamento());
        pagarBinding.btnIdentificaCliente.setOnClickListener(v -> ShowDialogIdentificaCliente());
        pagarBinding.btnObservacaoVenda.setOnClickListener(v -> ShowDialogObservacao());
        // rateio da conta (divisão do cupom fiscal) nas mesas e comandas, com a divisão ativa na filial
        pagarBinding.btnDividirCupom.setVisibility(DBAdapter.CONFIGS.get_cfg_split_pay() == 1
                && ActivityMain.moduloativo != Modulos.Balcao && ActivityMain.moduloativo != Modulos.Delivery ? View.VISIBLE : View.GONE);
        pagarBinding.btnDividirCupom.setOnClickListener(v -> ShowDialogDivideCupom());
        pagarBinding.btnPagarParcial.setVisibility(View.GONE);
        pagarBinding.btnViewPagtoParcial.setVisibility(View.GONE);
        pagarBinding.buttonID2.setVisibility(View.GONE);
        pagarBinding.edittextvenPagaValor.setText("");
        dValorDigitado = 0;

        DisplayListViewLancamento();
        DisplayAtualizaSaldo();
    }

    /**
     * Rateio da conta: cada pagamento lançado (o de dinheiro pode ser dividido) vira um documento
     * fiscal, com o CPF/CNPJ de quem paga.
     */
    private void ShowDialogDivideCupom() {
        ArrayList<SplitPayments> lista = dbHelper.getSplitPayments(ActivityMain.moduloativo);
        if (lista.size() == 0) {
            Messages.MessageAlert(this, "Rateio", "Lance os pagamentos antes de dividir a conta.");
            return;
        }
        VenDialogDivideCupomBinding b = VenDialogDivideCupomBinding.inflate(getLayoutInflater());
        SplitPayAdapter adapter = new SplitPayAdapter(this, lista, b.listViewSplit);
        b.listViewSplit.setAdapter(adapter);
        AlertDialog d = new AlertDialog.Builder(this).setView(b.getRoot()).setCancelable(false).create();
        b.buttonDesistir.setOnClickListener(v -> d.dismiss());
        b.buttonConfirmar.setOnClickListener(v -> {
            dbHelper.gravaRateio(adapter.getLstSplitPayments());
            d.dismiss();
            DisplayListViewLancamento();
            DisplayAtualizaSaldo();
        });
        d.show();
    }

    /** Volta às grades; os pagamentos lançados ficam na venda. */
    private void Show_Voltar_Lancamento() {
        if (ActivityMain.moduloativo != Modulos.Balcao && ActivityMain.moduloativo != Modulos.Delivery) {
            ActivityMain.sTicketStatus = "TKTL";
        }
        Show_Lancamento();
    }

    public void onClickTeclado(View v) {
        String sTexto = pagarBinding.edittextvenPagaValor.getText().toString();
        int id = v.getId();
        String sTecla = null;
        if (id == R.id.button_zero) sTecla = "0";
        else if (id == R.id.button_um) sTecla = "1";
        else if (id == R.id.button_dois) sTecla = "2";
        else if (id == R.id.button_tres) sTecla = "3";
        else if (id == R.id.button_quatro) sTecla = "4";
        else if (id == R.id.button_cinco) sTecla = "5";
        else if (id == R.id.button_seis) sTecla = "6";
        else if (id == R.id.button_sete) sTecla = "7";
        else if (id == R.id.button_oito) sTecla = "8";
        else if (id == R.id.button_nove) sTecla = "9";
        else if (id == R.id.button_virgula) sTecla = ",";
        else if (id == R.id.button_clear) sTecla = "C";
        else if (id == R.id.button_backspace) sTecla = "B";

        if (sTecla != null) {
            sTexto = Keyboard.KeyboardConvert(sTexto, sTecla, 2);
        } else if (id == R.id.button_nota05) {
            sTexto = "5.00";
        } else if (id == R.id.button_nota10) {
            sTexto = "10.00";
        } else if (id == R.id.button_nota20) {
            sTexto = "20.00";
        } else if (id == R.id.button_nota50) {
            sTexto = "50.00";
        }
        pagarBinding.edittextvenPagaValor.setText(sTexto);
        try {
            dValorDigitado = sTexto.length() > 0 ? Double.parseDouble(sTexto) : 0;
        } catch (NumberFormatException e) {
            dValorDigitado = 0;
        }
    }

    /** Encerra a venda paga: grava o recebimento, manda os itens à produção e limpa a tela. */
    private void Show_Concluir() {
        double dSaldo = getSaldo();
        if (dbHelper.getnumFormaPagto(ActivityMain.moduloativo) == 0 || dSaldo > 0.009) {
            Messages.MessageAlert(this, "Pagamento", "Falta receber " + String.format("%1$,.2f", Math.max(dSaldo, 0)));
            return;
        }
        if (DBAdapter.CONFIGS.get_cfg_identifica_obrig() == 1 && strIdentificaVenda.length() == 0
                && ActivityMain.moduloativo == Modulos.Balcao) {
            ShowDialogObservacao();
            return;
        }
        int iVenda = dbHelper.getTicketHeader();
        dbHelper.setAllProdutosToPrint(strIdentificaVenda);
        if (dValorDescontoDevolucao > 0) {
            // o crédito da devolução entra na venda como desconto da conta
            ContentValues desc = new ContentValues();
            desc.put("vend_vl_desc", Utils.roundTwoDecimals(dValorDescontoConta + dValorDescontoDevolucao));
            dbHelper.updateParameters("venda", desc, "_id = ?", new String[]{String.valueOf(iVenda)});
        }
        dbHelper.Finaliza_Venda(true, ActivityMain.moduloativo, strIdentificaVenda);
        // acréscimo e troco com o crédito de devolução, que não é forma de pagamento
        ContentValues cv = new ContentValues();
        cv.put("vend_vl_servico", dValorServico);
        cv.put("vend_vl_troco", Math.max(0, Utils.roundTwoDecimals(-dSaldo)));
        dbHelper.updateParameters("venda", cv, "_id = ?", new String[]{String.valueOf(iVenda)});
        if (dValorDescontoDevolucao > 0 && sRefDevolucao.length() > 0) {
            ContentValues dev = new ContentValues();
            dev.put("dev_vend_id_utilizada", iVenda);
            dev.put("dev_sinc", 0);
            dbHelper.updateParameters("devolucao", dev, "dev_ref = ?", new String[]{sRefDevolucao});
        }
        ImprimeComprovante();
        EmiteDocumentoFiscal(iVenda);
        double dTroco = -dSaldo;
        LimpaVenda();
        if (dTroco > 0.009) {
            Messages.MessageAlert(this, "Troco", String.format("%1$,.2f", dTroco));
        }
        if (ActivityMain.moduloativo != Modulos.Balcao) {
            Show_Modulo(ActivityMain.moduloativo == Modulos.Delivery ? ActivityVendDelivery.class : ActivityVendComanda.class);
            return;
        }
        if (DBAdapter.CONFIGS.get_cfg_retaguarda() > 0) {
            new VendasUploadTask(this, false).execute();
        }
        Show_Lancamento();
    }

    /**
     * Comprovante da venda recebida (Imprime_Venda) na impressora de caixa, com a impressão
     * automática do ticket ligada; venda com NFC-e ou SAT sai pelo documento fiscal.
     */
    private void ImprimeComprovante() {
        if (DBAdapter.CONFIGS.get_cfg_imprime_tkt() != 1 || DBAdapter.CONFIGS.get_cfg_nfce() == 1 || DBAdapter.CONFIGS.get_cfg_sat() == 1) {
            return;
        }
        Cursor c = dbHelper.fetchImpressoraCaixa();
        try {
            if (!c.moveToFirst()) {
                return;
            }
            String sMargemSuperior = c.getInt(c.getColumnIndexOrThrow("imp_margem_superior")) == 1 ? "\n\n\n\n" : "";
            String sMargemInferior = c.getInt(c.getColumnIndexOrThrow("imp_margem_inferior")) == 1 ? "\n\n\n\n" : "";
            new PrintTask(this).execute(c.getString(0), c.getString(c.getColumnIndexOrThrow("imp_port")),
                    c.getString(c.getColumnIndexOrThrow("imp_marca")), sMargemSuperior + c.getString(7), dbHelper.Imprime_Venda(),
                    c.getString(8) + sMargemInferior, c.getInt(2) == 1, c.getInt(1) == 1, this,
                    String.valueOf(c.getInt(c.getColumnIndexOrThrow("imp_paper_size"))),
                    c.getInt(c.getColumnIndexOrThrow("imp_paper_modo_eco")) == 1);
        } finally {
            c.close();
        }
    }

    /**
     * Documento fiscal da venda recebida, NFC-e ou CF-e do SAT, emitido e impresso na impressora de
     * caixa; o resultado fica em venda_aux, de onde o painel de documentos reemite o que faltar.
     */
    private void EmiteDocumentoFiscal(int iVenda) {
        boolean bNFCe = DBAdapter.CONFIGS.get_cfg_nfce() == 1;
        if (!bNFCe && DBAdapter.CONFIGS.get_cfg_sat() != 1) {
            return;
        }
        Cursor c = dbHelper.fetchImpressoraCaixa();
        try {
            if (!c.moveToFirst()) {
                Messages.MessageAlert(this, "Documento fiscal", "Impressora de caixa não configurada ou desativada. "
                        + "Emita o documento pelo painel de documentos fiscais.");
                return;
            }
            NFCeHeader nfce = dbHelper.getNFCe(iVenda);
            if (bNFCe && DBAdapter.CONFIGS.get_cfg_addition_tax_std() == 0 && DBAdapter.CONFIGS.get_cfg_discount_in_fees() == 0) {
                nfce = getNFCeSplitDiscount(nfce);
            }
            // um documento por rateio da conta (um só sem rateio)
            for (NFCeHeader doc : getSplitDocNFCeSat(nfce, this)) {
                new DocFiscalTask(this, bNFCe, doc).execute(c.getString(0), c.getString(c.getColumnIndexOrThrow("imp_port")),
                        c.getString(c.getColumnIndexOrThrow("imp_marca")), c.getInt(2) == 1 && nfce.get_nfce_abre_gaveta() == 1,
                        c.getInt(1) == 1, c.getInt(c.getColumnIndexOrThrow("imp_paper_modo_eco")) == 1);
            }
        } finally {
            c.close();
        }
    }

    /** Emite a NFC-e ou o CF-e pelo Printings e grava o resultado da venda em venda_aux. */
    static class DocFiscalTask extends AsyncTask<Object, Void, String> {
        private final Context ctx;
        private final boolean bNFCe;
        private final NFCeHeader nfce;

        DocFiscalTask(Context ctx, boolean bNFCe, NFCeHeader nfce) {
            this.ctx = ctx;
            this.bNFCe = bNFCe;
            this.nfce = nfce;
        }

        @Override
        protected String doInBackground(Object... p) {
            String sIp = (String) p[0], sPort = (String) p[1], sMarca = (String) p[2];
            boolean bGaveta = (Boolean) p[3], bCorte = (Boolean) p[4], bModoEco = (Boolean) p[5];
            DBAdapter db = new DBAdapter(ctx);
            db.open();
            Exception erro;
            if (bNFCe) {
                erro = Printings.OpenPrnGENERICNFCe(sIp, sPort, sMarca, nfce, DBAdapter.CONFIGS, bGaveta, bCorte, ctx, bModoEco);
                boolean bEmitido = Integer.parseInt("0" + Printings.pNuExtratoNFCE.second) > 0
                        && !Printings.pLogEventoNFCE.second.toLowerCase().contains("rejei");
                db.gravaVenda_Aux("", "", "", "", "", "", "", "", Printings.pLogEventoNFCE.second, nfce.get_nfce_venda_id(), "NFCe",
                        bEmitido ? 1 : 0, Printings.pNuDocChave.second, nfce, 0, nfce.get_nfce_rateio_cupom_id() > 0);
                db.close();
                return bEmitido ? null : Printings.pLogEventoNFCE.second;
            }
            erro = Printings.OpenPrnGENERICSAT(sIp, sPort, sMarca, nfce, DBAdapter.CONFIGS, bGaveta, bCorte, ctx, bModoEco);
            int iExtrato = Integer.parseInt("0" + Printings.pNuExtratoCFE.second);
            if (iExtrato > 0) {
                db.updateTicket(nfce.get_nfce_venda_id(), iExtrato);
            }
            db.gravaVenda_Aux("", "", "", "", "", "", "", "", Printings.pLogEventoCFE.second, nfce.get_nfce_venda_id(), "CFe",
                    iExtrato > 0 ? 1 : 0, iExtrato > 0 ? Printings.pNuDocChave.second : "", nfce, 0, nfce.get_nfce_rateio_cupom_id() > 0);
            db.close();
            return iExtrato > 0 ? null : (erro != null ? String.valueOf(erro.getMessage()) : Printings.pLogEventoCFE.second);
        }

        @Override
        protected void onPostExecute(String sErro) {
            if (sErro != null) {
                Messages.MessageAlert(ctx, bNFCe ? "NFC-e não autorizada" : "CF-e não emitido",
                        sErro + "\nO documento fica pendente no painel de documentos fiscais.");
            }
        }
    }

    /** Zera o estado estático da venda encerrada ou cancelada. */
    static void LimpaVenda() {
        dValorTotal = 0;
        dValorDescontoConta = 0;
        dValorDescontoDevolucao = 0;
        dValorServico = 0;
        dValorServicoAux = -0.001;
        dValorDigitado = 0;
        iVendaId = -1;
        strIdentificaCliente = "";
        strIdentificaVenda = "";
        sValorDescontoconta = "";
        sRefDevolucao = "";
        sCPF_CNPJZ = "";
        bFlagShowDesconto = false;
        hasCustomerSignedBill = false;
        if (btn_obs_venda != null) {
            btn_obs_venda.setText("");
            btn_obs_venda.setVisibility(View.INVISIBLE);
        }
    }

    // ------------------------------------------------------------------------------------------
    // Lista de itens e totais

    /** Recarrega os itens da venda, os totais e a barra de ações. */
    public static void DisplayListViewLancamento() {
        if (activity == null || listView == null) {
            return;
        }
        Cursor cursor = dbHelper.Lista_itens();
        String[] columns = new String[]{"_id", "prod_codigo", "prod_desc_cupom", "vprod_qtde", "vprod_preco", "vprod_total",
                "vprod_desconto", "vprod_modificador"};
        int[] to = new int[]{R.id.venda_prod_id, R.id.venda_prod_codigo, R.id.venda_prod_desc_cupom, R.id.edittextprod_qtde,
                R.id.venda_prod_preco, R.id.venda_prod_total, R.id.venda_prod_preco_desc, R.id.venda_prod_modificador};
        SimpleCursorAdapter adapter = new SimpleCursorAdapter(activity, R.layout.ven_lista_info, cursor, columns, to, 0);
        adapter.setViewBinder(new SimpleCursorAdapter.ViewBinder() {
            @Override
            public boolean setViewValue(View view, Cursor c, int columnIndex) {
                String coluna = c.getColumnName(columnIndex);
                if (coluna.equals("vprod_qtde")) {
                    ((TextView) view).setText(String.format(Locale.ITALIAN, "%1$,.3f", c.getDouble(columnIndex)));
                    return true;
                }
                if (coluna.equals("vprod_preco") || coluna.equals("vprod_total")) {
                    ((TextView) view).setText(String.format(Locale.ITALIAN, "%1$,.2f", c.getDouble(columnIndex)));
                    return true;
                }
                if (coluna.equals("vprod_desconto")) {
                    double d = c.getDouble(columnIndex);
                    ((TextView) view).setText(d > 0 ? "-" + String.format(Locale.ITALIAN, "%1$,.2f", d) : "");
                    return true;
                }
                return false;
            }
        });
        listView.setAdapter(adapter);
        DisplayTotais();
        if (activity instanceof ActivityVen) {
            ((ActivityVen) activity).DisplayToolBar();
        }
    }

    /** Subtotal, descontos, acréscimo e total da venda. */
    public static void DisplayTotais() {
        dValorTotal = dbHelper.Lista_totais();
        try {
            if (sValorDescontoconta.length() > 0) {
                dValorDescontoConta = Double.parseDouble(sValorDescontoconta.replace(",", "."));
            }
        } catch (NumberFormatException e) {
        }
        if (dValorTotal <= 0) {
            dValorDescontoConta = 0;
        }
        dValorServico = getValorServico(dValorTotal, dValorDescontoConta, DBAdapter.CONFIGS.get_cfg_taxa() / 100.0);
        double dTotalConta = dValorTotal - dValorDescontoConta - dValorDescontoDevolucao + dValorServico;
        try {
            textviewsubtotal.setText(String.format("%1$,.2f", dValorTotal));
            textviewsubtotal_devolucao.setText(String.format("%1$,.2f", dValorTotal + dValorDescontoDevolucao));
            textviewdesconto.setText(String.format("%1$,.2f", dValorDescontoConta));
            textviewacrescimo.setText(String.format("%1$,.2f", dValorServico));
            txtViewTotal.setText(String.format("%1$,.2f", dTotalConta));
            VenBinding b = ((ActivityVen) activity).binding;
            b.linearLayoutDevolucao.setVisibility(dValorDescontoDevolucao > 0 ? View.VISIBLE : View.GONE);
            b.textViewDevolucaoValor.setText(String.format("%1$,.2f", dValorDescontoDevolucao));
        } catch (Exception e) {
        }
    }

    /**
     * Acréscimo (taxa de serviço) da conta: o valor digitado em ActivityVendAlteraAcrescimo, a taxa
     * de entrega no delivery, ou a taxa configurada sobre o total (menos o desconto quando a
     * configuração manda descontar na taxa) nos módulos em que ela vale.
     */
    public static double getValorServico(double dTotal, double dDesconto, double dTaxa) {
        if (dTotal <= 0) {
            return 0;
        }
        if (dValorServicoAux >= 0) {
            return Utils.roundTwoDecimals(dValorServicoAux);
        }
        if (ActivityMain.moduloativo == Modulos.Delivery) {
            return Utils.roundTwoDecimals(dValorServicoEntrega);
        }
        boolean bCobra = ActivityMain.moduloativo == Modulos.Balcao
                ? DBAdapter.CONFIGS.get_cfg_acresc_balcao() == 1
                : DBAdapter.CONFIGS.get_cfg_acresc_ticket() == 1;
        if (!bCobra) {
            return 0;
        }
        double dBase = DBAdapter.CONFIGS.get_cfg_discount_in_fees() == 1 ? dTotal - dDesconto : dTotal;
        return Utils.roundTwoDecimals(dBase * dTaxa);
    }

    /** Quanto falta receber (negativo: troco). */
    private static double getSaldo() {
        double dTotalConta = dValorTotal - dValorDescontoConta - dValorDescontoDevolucao + dValorServico;
        return Utils.roundTwoDecimals(dTotalConta - dbHelper.Lista_Troco_Falta());
    }

    /** Atualiza valor pago, falta/troco e a lista de pagamentos lançados. */
    public static void DisplayAtualizaSaldo() {
        if (dbHelper == null) {
            return;
        }
        DisplayTotais();
        double dSaldo = getSaldo();
        try {
            txtViewTotalPago.setText(String.format("%1$,.2f", dbHelper.Lista_Troco_Falta()));
        } catch (Exception e) {
        }
        if (pagarBinding != null) {
            pagarBinding.textViewfaltaTroco.setText(dSaldo >= 0 ? "Falta" : "Troco");
            pagarBinding.edittextvenPagaTrocoOuFalta.setText(String.format("%1$,.2f", Math.abs(dSaldo)));
            pagarBinding.edittextvenPagaValor.setText("");
            try {
                pagarBinding.txtCpfCnpj.setText(getCPF_CNPJ());
            } catch (Exception e) {
            }
        }
        dValorDigitado = 0;
        if (listaPagamentoBinding != null) {
            listaPagamentoBinding.gridViewListaFormaPagtoLancadas.setAdapter(
                    new Venda_ListaformapagtoAdapter(activity, iwidth, iheight, typefaceCondensed));
        }
    }

    /** Desfaz o último pagamento com cartão quando a transação não se completou. */
    public static void remove_forma_recebida_tef() {
        if (dbHelper == null) {
            return;
        }
        dbHelper.Lanca_forma_recebida_dismiss_tef(ActivityMain.moduloativo);
        DisplayAtualizaSaldo();
    }

    private static String getCPF_CNPJ() {
        Cursor c = dbHelper.getVendaIdentificacaoCliente(ActivityMain.moduloativo);
        try {
            return c.moveToFirst() ? c.getString(c.getColumnIndexOrThrow("vend_CPF_CNPJ")) : "";
        } finally {
            c.close();
        }
    }

    // ------------------------------------------------------------------------------------------
    // Ações das barras

    private void Show_AlterQtde() {
        Intent intent = new Intent(this, ActivityVendQtde.class);
        if (iVendaId > 0) {
            intent.putExtra("venda_produto_id", iVendaId);
        }
        startActivityForResult(intent, ACTIVITY_QTDE);
    }

    private boolean temItemSelecionado() {
        if (iVendaId <= 0) {
            Messages.MessageAlert(this, "Item", "Selecione um item da lista.");
            return false;
        }
        return true;
    }

    private void Show_DescontoItem() {
        Perfil perfil = dbHelper.getPerfilPermissao(DBAdapter.USER_LOGGED.get_id());
        if (perfil != null && perfil.get_perf_desc_item() == 0) {
            Messages.MessageAlert(this, "Sem permissão", "Você não tem permissão para dar desconto em itens.");
            return;
        }
        if (temItemSelecionado()) {
            startActivityForResult(new Intent(this, ActivityVendDescItem.class), ACTIVITY_DESC_ITEM);
        }
    }

    private void Show_DescontoConta() {
        Perfil perfil = dbHelper.getPerfilPermissao(DBAdapter.USER_LOGGED.get_id());
        if (perfil != null && perfil.get_perf_desc_conta() == 0) {
            Messages.MessageAlert(this, "Sem permissão", "Você não tem permissão para dar desconto na conta.");
            return;
        }
        startActivityForResult(new Intent(this, ActivityVendDescConta.class), ACTIVITY_DESC_CONTA);
    }

    private void Show_AlteraAcrescimo() {
        Perfil perfil = dbHelper.getPerfilPermissao(DBAdapter.USER_LOGGED.get_id());
        if (perfil != null && perfil.get_perf_altera_acrescimo() == 0) {
            Messages.MessageAlert(this, "Sem permissão", "Você não tem permissão para alterar o acréscimo.");
            return;
        }
        startActivityForResult(new Intent(this, ActivityVendAlteraAcrescimo.class), ACTIVITY_ACRESCIMO);
    }

    private void Show_DevolucaoTroca() {
        startActivityForResult(new Intent(this, ActivityVendDescDevolucao.class), ACTIVITY_DEVOLUCAO);
    }

    private void Show_Transferencia() {
        Perfil perfil = dbHelper.getPerfilPermissao(DBAdapter.USER_LOGGED.get_id());
        if (perfil != null && perfil.get_perf_transfere_conta() == 0) {
            Messages.MessageAlert(this, "Sem permissão", "Você não tem permissão para transferir itens.");
            return;
        }
        startActivityForResult(new Intent(this, ActivityVendTransferencia.class), ACTIVITY_TRANSFERENCIA);
    }

    private void Show_PreVendaSuspende() {
        Perfil perfil = dbHelper.getPerfilPermissao(DBAdapter.USER_LOGGED.get_id());
        if (perfil != null && perfil.get_perf_pre_venda() == 0) {
            Messages.MessageAlert(this, "Sem permissão", "Você não tem permissão para suspender vendas.");
            return;
        }
        startActivityForResult(new Intent(this, ActivityVendPreVendaSupende.class), ACTIVITY_PENDURA);
    }

    private void Show_PreVendaResgata() {
        if (DBAdapter.CONFIGS.get_cfg_oem_cod_ref().equals("INT")) {
            startActivityForResult(new Intent(this, ActivityVendPreVendaResgataInteg.class), ACTIVITY_PRE_VENDA);
        } else {
            startActivityForResult(new Intent(this, ActivityVendPreVendaResgata.class), ACTIVITY_PRE_VENDA);
        }
    }

    /** Cancela o item selecionado (fica na venda como cancelado). */
    private void Show_CancelaItem() {
        Perfil perfil = dbHelper.getPerfilPermissao(DBAdapter.USER_LOGGED.get_id());
        if (perfil != null && perfil.get_perf_canc_item() == 0) {
            Messages.MessageAlert(this, "Sem permissão", "Você não tem permissão para cancelar itens.");
            return;
        }
        if (!temItemSelecionado()) {
            return;
        }
        final int item = iVendaId;
        AlertDialog.Builder builder = criaBuilder();
        builder.setTitle(getString(R.string.dialog_confirmacao));
        builder.setMessage("Deseja cancelar o item selecionado?");
        builder.setNeutralButton("Desistir", null);
        builder.setPositiveButton("Confirmar", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                CancelaItem(item);
            }
        });
        builder.show();
    }

    /** Marca o item como cancelado, com a data e o usuário. */
    public void CancelaItem(int item) {
        ContentValues cv = new ContentValues();
        cv.put("vprod_cancelado", 1);
        cv.put("vprod_dtcancela", new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US).format(new Date()));
        cv.put("vprod_usua_cancelou", DBAdapter.USER_LOGGED.get_id());
        dbHelper.updateParameters("venda_produto", cv, "_id = ?", new String[]{String.valueOf(item)});
        iVendaId = -1;
        DisplayListViewLancamento();
    }

    /** Cancela a venda em lançamento. */
    private void Show_CancelaVenda() {
        Perfil perfil = dbHelper.getPerfilPermissao(DBAdapter.USER_LOGGED.get_id());
        if (perfil != null && perfil.get_perf_canc_venda() == 0) {
            Messages.MessageAlert(this, "Sem permissão", "Você não tem permissão para cancelar vendas.");
            return;
        }
        AlertDialog.Builder builder = criaBuilder();
        builder.setTitle(getString(R.string.dialog_confirmacao));
        builder.setMessage("Deseja cancelar esta venda?");
        builder.setNeutralButton("Desistir", null);
        builder.setPositiveButton("Confirmar", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dbHelper.Cancela_Venda(new Date(), ActivityMain.moduloativo);
                LimpaVenda();
                if (ActivityMain.moduloativo == Modulos.Delivery) {
                    Show_Modulo(ActivityVendDelivery.class);
                } else {
                    Show_Lancamento();
                }
            }
        });
        builder.show();
    }

    /**
     * Manda os itens novos à produção e volta à lista de mesas ou de pedidos; o pedido de entrega
     * guarda a taxa e volta à lista (PEDA), como os pedidos dos parceiros, ou expedido (PEDE), que a lista recebe.
     */
    private void Show_ConcluirPedido(Class<?> tela) {
        Show_ConcluirPedido(tela, "PEDA");
    }

    private void Show_ConcluirPedido(Class<?> tela, String status) {
        if (dbHelper.getTotalItemRows() > 0) {
            dbHelper.setAllProdutosToPrint(strIdentificaVenda);
        }
        if (ActivityMain.moduloativo == Modulos.Delivery) {
            dbHelper.updateServicoEntregaVenda(ActivityMain.sPedido_ID, dValorServicoEntrega, iIdTaxaEntrega);
            dbHelper.updatePedido("PEDL", status, ActivityMain.sPedido_ID, 0);
            dbHelper.updatePedido("PEDA", status, ActivityMain.sPedido_ID, 0);
        }
        LimpaVenda();
        Show_Modulo(tela);
    }

    /** Fecha a conta da mesa (aguardando pagamento) e volta às mesas. */
    private void Show_FecharConta() {
        if (dbHelper.getTotalItemRows() == 0) {
            Messages.MessageAlert(this, "Fechar conta", "Não há itens lançados nesta conta.");
            return;
        }
        dbHelper.setAllProdutosToPrint(strIdentificaVenda);
        dbHelper.updateTicket("TKTL", "TKTP", ActivityMain.iTicket_ID);
        ActivityMain.sTicketStatus = "TKTP";
        LimpaVenda();
        Show_Modulo(ActivityVendComanda.class);
    }

    private void Show_SairVenda() {
        ActivityMain.moduloativo = Modulos.Balcao;
        ActivityMain.iTicket_ID = -1;
        Intent upIntent = new Intent(this, ActivityMain.class);
        upIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(upIntent);
        finish();
    }

    private void Show_Modulo(Class<?> tela) {
        Intent upIntent = new Intent(this, tela);
        upIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(upIntent);
        finish();
    }

    private void Show_Login(int codigo) {
        Intent intent = new Intent(this, ActivityLogin.class);
        intent.putExtra("ActivityContext", codigo);
        startActivity(intent);
    }

    /** Opções (popup_opcoes) da venda. */
    private void Show_PopUp(View anchor) {
        View popupView = LayoutInflater.from(this).inflate(R.layout.popup_opcoes, null);
        final PopupWindow popup = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup.setOutsideTouchable(true);
        Perfil perfil = dbHelper.getPerfilPermissao(DBAdapter.USER_LOGGED.get_id());

        abre(popup, popupView, R.id.btnPainelDocs, ActivityVenPainelDoc.class, perfil == null || perfil.get_perf_ult_vendas() == 1);
        abre(popup, popupView, R.id.btnImpressoes, ActivityVenUltImpressoes.class, true);
        abre(popup, popupView, R.id.btnSAT, ActivityVendConsultaSAT.class, DBAdapter.CONFIGS.get_cfg_sat() > 0);
        abre(popup, popupView, R.id.btnDevolucaoTroca, ActivityVendDevolucao.class, perfil == null || perfil.get_perf_devolucao_troca() == 1);
        abre(popup, popupView, R.id.btnCustomerSignedBill, ActivityVendCustomerSignedBill.class,
                perfil == null || perfil.get_perf_customer_signed_statement() == 1);

        Button btnSinc = (Button) popupView.findViewById(R.id.btnSincVendas);
        btnSinc.setEnabled(DBAdapter.CONFIGS.get_cfg_retaguarda() > 0);
        btnSinc.setOnClickListener(v -> {
            new VendasUploadTask(ActivityVen.this).execute();
            popup.dismiss();
        });
        for (int id : new int[]{R.id.btnShowEstornarVendas, R.id.btnUltimasVendas}) {
            popupView.findViewById(id).setOnClickListener(v -> {
                Messages.MessageAlert(ActivityVen.this, "Painel de Documentos", "Consulte, reimprima e estorne seus documentos"
                        + " no 'Painel de Documentos': toque em 'Painel', selecione o documento e clique em 'Ações'.");
                popup.dismiss();
            });
        }
        // gaveta, TEF, consulta e teste de internet ficam no módulo de mesas
        for (int id : new int[]{R.id.btnAbreGaveta, R.id.btnTEF, R.id.btnShowConsulta, R.id.btnHealthCheck}) {
            popupView.findViewById(id).setVisibility(View.GONE);
        }
        popup.showAtLocation(anchor, Gravity.BOTTOM | Gravity.LEFT, 35, 120);
    }

    private void abre(final PopupWindow popup, View popupView, int id, final Class<?> tela, boolean bPermitido) {
        Button btn = (Button) popupView.findViewById(id);
        btn.setTypeface(typefaceCondensed);
        btn.setEnabled(bPermitido);
        btn.setOnClickListener(v -> {
            startActivity(new Intent(ActivityVen.this, tela));
            popup.dismiss();
        });
    }

    // ------------------------------------------------------------------------------------------
    // Diálogos

    private AlertDialog.Builder criaBuilder() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return new AlertDialog.Builder(new ContextThemeWrapper(this, android.R.style.Theme_DeviceDefault_Light_Dialog));
        }
        return new AlertDialog.Builder(this);
    }

    /** Identificação da venda (observação impressa no pedido). */
    private void ShowDialogObservacao() {
        final EditdlgIdentificaBinding b = EditdlgIdentificaBinding.inflate(getLayoutInflater());
        b.textviewTitle.setText("Identificação da venda");
        b.editTextIdentifica.setText(strIdentificaVenda);
        AlertDialog.Builder builder = criaBuilder();
        builder.setView(b.getRoot());
        builder.setNeutralButton(getString(R.string.dialog_cancelar), null);
        builder.setPositiveButton(getString(R.string.dialog_confirmar), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                strIdentificaVenda = b.editTextIdentifica.getText().toString().trim();
                btn_obs_venda.setText(strIdentificaVenda);
                btn_obs_venda.setVisibility(strIdentificaVenda.length() > 0 ? View.VISIBLE : View.INVISIBLE);
            }
        });
        builder.show();
    }

    /**
     * Identificação do consumidor (CPF/CNPJ, e-mail, cartão fidelidade, nome e fone) na venda,
     * pelo diálogo da tela de meios de pagamento; o CPF/CNPJ do pré-pedido resgatado vem pronto.
     */
    private void ShowDialogIdentificaCliente() {
        AlertDialog d = new ActivityVendMeioPagamento().ShowDialogIdentificacaoCliente(this, sCPF_CNPJZ);
        d.setOnDismissListener(dialog -> DisplayAtualizaSaldo());
        d.show();
    }

    /**
     * Pede o preço (e a quantidade, quando o produto a exige) do item recém-lançado de um produto
     * com preço aberto. Chamado também de uma instância sem tela (ProdutoAdapter), por isso tudo
     * passa pela atividade recebida.
     */
    public Dialog showDialogPedePrecoQtdeVenda(final Activity act, final int ivprod_id, final boolean bFracionado,
                                               final boolean bRequerQtde) {
        final Dialog dialog = new Dialog(act);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        final EditdlgVenPrecoVendaBinding b = EditdlgVenPrecoVendaBinding.inflate(act.getLayoutInflater());
        dialog.setContentView(b.getRoot());
        dialog.setCancelable(false);
        b.linearLayoutQtdevenda.setVisibility(bRequerQtde ? View.VISIBLE : View.GONE);
        b.editTextvendQtdevenda.setText("1");
        b.buttonCancelar.setOnClickListener(v -> {
            // sem preço o item não fica na venda
            ContentValues cv = new ContentValues();
            cv.put("vprod_cancelado", 1);
            cv.put("vprod_dtcancela", new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US).format(new Date()));
            cv.put("vprod_usua_cancelou", DBAdapter.USER_LOGGED.get_id());
            new DBAdapter(act).updateParameters("venda_produto", cv, "_id = ?", new String[]{String.valueOf(ivprod_id)});
            iVendaId = -1;
            dialog.dismiss();
            DisplayListViewLancamento();
        });
        b.buttonConfirmar.setOnClickListener(v -> {
            double dPreco, dQtde;
            try {
                dPreco = Double.parseDouble(b.editTextvendPrecovenda.getText().toString().replace(",", "."));
                dQtde = bRequerQtde ? Double.parseDouble(b.editTextvendQtdevenda.getText().toString().replace(",", ".")) : 1;
            } catch (NumberFormatException e) {
                b.editTextvendPrecovenda.setError("Valor inválido");
                return;
            }
            if (dPreco <= 0 || dQtde <= 0 || (!bFracionado && dQtde != (int) dQtde)) {
                b.editTextvendPrecovenda.setError("Valor inválido");
                return;
            }
            ContentValues cv = new ContentValues();
            cv.put("vprod_preco", dPreco);
            cv.put("vprod_qtde", dQtde);
            cv.put("vprod_total", Utils.roundTwoDecimals(dPreco * dQtde));
            new DBAdapter(act).updateParameters("venda_produto", cv, "_id = ?", new String[]{String.valueOf(ivprod_id)});
            iVendaId = -1;
            dialog.dismiss();
            DisplayListViewLancamento();
        });
        return dialog;
    }

    // ------------------------------------------------------------------------------------------
    // Retorno das telas

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ACTIVITY_CONSULTA_PRODUTO && resultCode == RESULT_OK && data != null) {
            if (data.hasExtra("SelectedProduct")) {
                int ivprod_id = data.getIntExtra("SelectedProduct", 0);
                iVendaId = ivprod_id;
                showDialogPedePrecoQtdeVenda(this, ivprod_id, data.getIntExtra("SelectedProductIsFrac", 0) == 1,
                        data.getIntExtra("SelectedProductisRequestQty", 0) == 1).show();
            } else if (data.hasExtra("SelectedProductBalanca")) {
                // a pesagem cai na tela de quantidade do item lançado
                iVendaId = data.getIntExtra("SelectedProductBalanca", 0);
                Show_AlterQtde();
            }
        } else if (requestCode == ActivityVendComanda.REQUESTCODE_MSITEF || requestCode == REQUEST_VERO
                || requestCode == REQUEST_GETNET || requestCode == ActivityVendComanda.REQUESTCODE_SALES_APP
                || requestCode == ActivityVendComanda.REQUESTCODE_STONE_SDK || requestCode == REQUEST_CIELO
                || requestCode == FormaPagamentoAdapter.REQUEST_CODE_STONE || requestCode == FormaPagamentoAdapter.REQUEST_CODE_PRO
                || requestCode == FormaPagamentoAdapter.REQUESTCODE_IFOOD_PAGO) {
            RetornoTef(requestCode, resultCode, data);
        }
    }

    /** O app de pagamento voltou: o serviço que segurava o PDV no ar para. */
    private void ParaServicoPagamento() {
        try {
            if (MyForegroundService.Companion.isRunning()) {
                stopService(new Intent(this, MyForegroundService.class));
            }
        } catch (Exception e) {
            Log.e("TEF", "MyForegroundService stop failed:" + e.getMessage());
        }
    }

    /**
     * Retorno do app de pagamento chamado pela grade de pagamento (FormaPagamentoAdapter): a resposta
     * aprovada é lida por ActivityVendMeioPagamento (a mesma leitura da sua tela) e o comprovante e a
     * transação vão para venda_tef junto ao pagamento lançado; negada, com falha ou cancelada desfaz
     * esse pagamento.
     */
    private void RetornoTef(int requestCode, int resultCode, Intent data) {
        ParaServicoPagamento();
        if (requestCode == REQUEST_CIELO && data == null) {
            // ActivityCielo guarda a última resposta para quando o resultado chega sem ela
            data = ActivityCielo.dataIntent;
            resultCode = ActivityCielo.resultCodeIntent;
        }
        Venda_Tef vtef = null;
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == ActivityVendComanda.REQUESTCODE_MSITEF) {
                vtef = ActivityVendMeioPagamento.tefSitef(data);
            } else if (requestCode == REQUEST_VERO) {
                vtef = ActivityVendMeioPagamento.tefVero(data);
            } else if (requestCode == REQUEST_GETNET) {
                vtef = ActivityVendMeioPagamento.tefGetNet(data);
            } else if (requestCode == ActivityVendComanda.REQUESTCODE_SALES_APP) {
                vtef = ActivityVendMeioPagamento.tefSales(data);
            } else if (requestCode == ActivityVendComanda.REQUESTCODE_STONE_SDK || requestCode == FormaPagamentoAdapter.REQUEST_CODE_STONE) {
                vtef = ActivityVendMeioPagamento.tefStone(data);
            } else if (requestCode == FormaPagamentoAdapter.REQUEST_CODE_PRO) {
                vtef = ActivityVendMeioPagamento.tefLeitor(data);
            } else if (requestCode == FormaPagamentoAdapter.REQUESTCODE_IFOOD_PAGO) {
                vtef = ActivityVendMeioPagamento.tefIfood(data);
            } else if (requestCode == REQUEST_CIELO && !data.hasExtra("FAILED")) {
                Payment[] pagamentos = ActivityVendMeioPagamento.pagamentosCielo(data);
                vtef = pagamentos == null ? null : ActivityVendMeioPagamento.tefCielo(dbHelper, pagamentos[0]);
            }
        }
        if (vtef == null) {
            String sMotivo = "Operação de Pagamento com Cartão Cancelada!";
            if (data != null && data.hasExtra("ERRO")) {
                sMotivo = "Transação não autorizada: " + data.getStringExtra("ERRO");
            } else if (data != null && data.getStringExtra("CODRESP") != null) {
                sMotivo = "Transação Cancelada com código retorno:" + data.getStringExtra("CODRESP");
            } else if (data != null && data.getStringExtra("reason") != null) {
                sMotivo = "Transação não autorizada: " + data.getStringExtra("reason");
            } else if (data != null && data.getStringExtra("responseCode") != null) {
                sMotivo = "Transação Cancelada com código retorno:" + data.getStringExtra("responseCode");
            } else if (data != null && "1".equals(data.getStringExtra("result"))) {
                sMotivo = "Transação não autorizada: " + data.getStringExtra("resultDetails");
            }
            Utils.createLogFile("TEF " + requestCode + " operação não realizada: " + sMotivo);
            Toast.makeText(this, sMotivo, Toast.LENGTH_LONG).show();
            // a tela do leitor (124) já desfez o pagamento ao fechar
            if (requestCode == FormaPagamentoAdapter.REQUEST_CODE_PRO) DisplayAtualizaSaldo(); else remove_forma_recebida_tef();
            return;
        }
        dbHelper.insere_forma_tef_detalhes(vtef.get_vtef_comprovante(), vtef);
        DisplayAtualizaSaldo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        activity = this;
        mView = binding.getRoot();
        if (!dbHelper.isOpen()) {
            dbHelper.open();
        }
        if (bPagando) {
            DisplayAtualizaSaldo();
        } else {
            DisplayListViewLancamento();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (activity == this) {
            activity = null;
            listView = null;
            pagarBinding = null;
            listaPagamentoBinding = null;
        }
    }

    @Override
    public void onBackPressed() {
        if (bPagando) {
            Show_Voltar_Lancamento();
        } else if (ActivityMain.moduloativo != Modulos.Balcao) {
            Show_Modulo(ActivityMain.moduloativo == Modulos.Delivery ? ActivityVendDelivery.class : ActivityVendComanda.class);
        } else if (back_pressed + 2000 > System.currentTimeMillis()) {
            Show_SairVenda();
        } else {
            Toast.makeText(getBaseContext(), "Toque novamente para sair", Toast.LENGTH_SHORT).show();
            back_pressed = System.currentTimeMillis();
        }
    }

    // ------------------------------------------------------------------------------------------
    // Serviços de outras telas

    /** Leitura de cartão Mifare pelo app de pagamento (resposta vai para editTextMifareTarget). */
    public static void startCieloCashlessService(Context con) {
        Intent intent = new Intent("cielo.lio.cashless.mifare.DETECT")
                .setPackage("cielo.lio.cashless")
                .putExtra("cbType", 'B')
                .putExtra("cbPackage", con.getPackageName())
                .putExtra("cbAction", "DETECT_CALLBACK");
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ContextCompat.startForegroundService(con, intent);
            } else {
                con.startService(intent);
            }
        } catch (Exception e) {
            Utils.createLogFile("Cashless service: " + e.getMessage());
        }
    }

    /**
     * Confere no compartilhador se os itens (pelos UUIDs) chegaram; null quando todos estão lá,
     * senão a mensagem de erro.
     */
    public static String compareProductUIID(ArrayList<String> lstUUID) {
        if (lstUUID == null || lstUUID.size() == 0) {
            return null;
        }
        StringBuilder sIn = new StringBuilder();
        for (String s : lstUUID) {
            if (sIn.length() > 0) sIn.append(",");
            sIn.append("'").append(s == null ? "" : s.replace("'", "''")).append("'");
        }
        try {
            String sJson = WebServiceLocal.ExecutaComando("select vprod_uuid from venda_produto where vprod_uuid in (" + sIn + ")", true);
            JSONArray array = new JSONArray(sJson);
            ArrayList<String> lstServidor = new ArrayList<String>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                if (o.has("vprod_uuid")) lstServidor.add(o.getString("vprod_uuid"));
            }
            for (String s : lstUUID) {
                if (!lstServidor.contains(s)) {
                    return "Item " + s + " não gravado no compartilhador";
                }
            }
            return null;
        } catch (Exception e) {
            return "Falha ao conferir os itens no compartilhador: " + e.getMessage();
        }
    }

    /**
     * Rateia o desconto da conta pelos itens (proporcional ao valor de cada um, a sobra de
     * centavos no maior), como o documento fiscal o exige por item.
     */
    public static NFCeHeader getNFCeSplitDiscount(NFCeHeader nfce) {
        if (!nfce.get_nfce_tipo_desc_acresc().startsWith("D")) {
            return nfce;
        }
        double dDesconto = parse(nfce.get_nfce_valor_desc_acresc());
        List<NFCeProdutos> produtos = nfce.get_nfce_produtos();
        if (dDesconto <= 0 || produtos == null || produtos.size() == 0) {
            return nfce;
        }
        double dTotal = 0;
        int iMaior = 0;
        for (int i = 0; i < produtos.size(); i++) {
            double v = parse(produtos.get(i).get_nfce_vprod_total());
            dTotal += v;
            if (v > parse(produtos.get(iMaior).get_nfce_vprod_total())) iMaior = i;
        }
        if (dTotal <= 0) {
            return nfce;
        }
        double[] partes = new double[produtos.size()];
        double dRateado = 0;
        for (int i = 0; i < produtos.size(); i++) {
            partes[i] = Math.floor(parse(produtos.get(i).get_nfce_vprod_total()) * dDesconto / dTotal * 100.0) / 100.0;
            dRateado += partes[i];
        }
        partes[iMaior] = Utils.roundTwoDecimals(partes[iMaior] + dDesconto - dRateado);
        for (int i = 0; i < produtos.size(); i++) {
            NFCeProdutos p = produtos.get(i);
            double dItem = Utils.roundTwoDecimals(parse(p.get_nfce_valor_desc_acresc()) + partes[i]);
            if (dItem > 0) {
                p.set_nfce_tipo_desc_acresc("D$");
                p.set_nfce_valor_desc_acresc(String.format(Locale.US, "%.2f", dItem));
                p.set_nfce_vprod_total(String.format(Locale.US, "%.2f", parse(p.get_nfce_vprod_total()) - partes[i]));
            }
        }
        nfce.set_nfce_tipo_desc_acresc("");
        nfce.set_nfce_valor_desc_acresc("");
        return nfce;
    }

    /**
     * Divide o documento da venda em um por rateio de conta: cada um leva os pagamentos do seu
     * rateio e a fração correspondente das quantidades dos itens (o último fica com a sobra).
     */
    public static ArrayList<NFCeHeader> getSplitDocNFCeSat(NFCeHeader nfce, Context ctx) {
        ArrayList<NFCeHeader> lista = new ArrayList<NFCeHeader>();
        DBAdapter db = new DBAdapter(ctx);
        db.open();
        Map<Integer, List<NFCePagamentos>> rateios = new LinkedHashMap<Integer, List<NFCePagamentos>>();
        Map<Integer, Double> valores = new LinkedHashMap<Integer, Double>();
        Map<Integer, String> cpfs = new LinkedHashMap<Integer, String>();
        double dPago = 0;
        Cursor c = db.getOrderPaymentMethos(nfce.get_nfce_venda_id());
        try {
            // o cursor já vem no primeiro pagamento
            c.moveToPosition(-1);
            while (c.moveToNext()) {
                int vfpag = c.getInt(c.getColumnIndexOrThrow("_id"));
                int vrc = c.getInt(c.getColumnIndexOrThrow("vrc_id"));
                double valor = c.getDouble(c.getColumnIndexOrThrow("vfpag_valor"));
                dPago += valor;
                if (vrc <= 0) continue;
                if (!rateios.containsKey(vrc)) {
                    rateios.put(vrc, new ArrayList<NFCePagamentos>());
                    valores.put(vrc, 0.0);
                }
                valores.put(vrc, valores.get(vrc) + valor);
                cpfs.put(vrc, c.getString(c.getColumnIndexOrThrow("vrc_cpf_cnpj")));
                if (nfce.get_nfce_pagamentos() != null) {
                    for (NFCePagamentos p : nfce.get_nfce_pagamentos()) {
                        if (p.get_nfce_venda_formapagto_id() == vfpag) rateios.get(vrc).add(p);
                    }
                }
            }
        } finally {
            c.close();
            db.close();
        }
        if (rateios.size() == 0 || dPago <= 0) {
            lista.add(nfce);
            return lista;
        }
        Gson gson = new Gson();
        List<NFCeProdutos> produtos = nfce.get_nfce_produtos() == null ? new ArrayList<NFCeProdutos>() : nfce.get_nfce_produtos();
        double[] qtdeRestante = new double[produtos.size()];
        for (int i = 0; i < produtos.size(); i++) {
            qtdeRestante[i] = parse(produtos.get(i).get_nfce_quantidade());
        }
        int n = 0;
        for (Map.Entry<Integer, List<NFCePagamentos>> rateio : rateios.entrySet()) {
            n++;
            NFCeHeader doc = gson.fromJson(nfce.toJson(), NFCeHeader.class);
            double fracao = valores.get(rateio.getKey()) / dPago;
            List<NFCeProdutos> itens = new ArrayList<NFCeProdutos>();
            for (int i = 0; i < produtos.size(); i++) {
                NFCeProdutos p = gson.fromJson(gson.toJson(produtos.get(i)), NFCeProdutos.class);
                double qtde = n == rateios.size() ? qtdeRestante[i]
                        : Math.round(parse(produtos.get(i).get_nfce_quantidade()) * fracao * 1000.0) / 1000.0;
                qtdeRestante[i] = Math.round((qtdeRestante[i] - qtde) * 1000.0) / 1000.0;
                if (qtde <= 0) continue;
                double dFatorItem = qtde / parse(produtos.get(i).get_nfce_quantidade());
                p.set_nfce_quantidade(String.format(Locale.US, "%.3f", qtde));
                p.set_nfce_vprod_total(String.format(Locale.US, "%.2f", parse(produtos.get(i).get_nfce_vprod_total()) * dFatorItem));
                if (parse(p.get_nfce_valor_desc_acresc()) > 0) {
                    p.set_nfce_valor_desc_acresc(String.format(Locale.US, "%.2f", parse(p.get_nfce_valor_desc_acresc()) * dFatorItem));
                }
                itens.add(p);
            }
            doc.set_nfce_produtos(itens);
            // o documento fecha com os seus pagamentos: a sobra do arredondamento das quantidades
            // (e o acréscimo ou desconto da conta) vai como acréscimo ou desconto do documento
            double dAjuste = 0;
            for (NFCeProdutos p : itens) {
                dAjuste += valorItem(p);
            }
            dAjuste = Utils.roundTwoDecimals(dAjuste - valores.get(rateio.getKey()));
            doc.set_nfce_tipo_desc_acresc(Math.abs(dAjuste) < 0.01 ? "" : dAjuste > 0 ? "D$" : "A$");
            doc.set_nfce_valor_desc_acresc(Math.abs(dAjuste) < 0.01 ? "" : String.format(Locale.US, "%.2f", Math.abs(dAjuste)));
            doc.set_nfce_pagamentos(rateio.getValue());
            doc.set_nfce_rateio_cupom_id(rateio.getKey());
            if (cpfs.get(rateio.getKey()).length() > 0) doc.set_nfce_cpf(cpfs.get(rateio.getKey()));
            doc.set_nfce_vl_total(Utils.roundTwoDecimals(valores.get(rateio.getKey())));
            lista.add(doc);
        }
        return lista;
    }

    /**
     * Valor do item como o documento o calcula: arredondado na NFC-e; no SAT, truncado quando
     * cfg_round_trunc_indicator é "T" (o que Printings passa ao SAT).
     */
    private static double valorItem(NFCeProdutos p) {
        boolean bTrunca = DBAdapter.CONFIGS.get_cfg_nfce() != 1 && "T".equalsIgnoreCase(DBAdapter.CONFIGS.get_cfg_round_trunc_indicator());
        double v = new java.math.BigDecimal(Double.toString(parse(p.get_nfce_quantidade()) * parse(p.get_nfce_precounitario())))
                .setScale(10, java.math.RoundingMode.HALF_UP).setScale(2, bTrunca ? java.math.RoundingMode.DOWN : java.math.RoundingMode.HALF_UP)
                .doubleValue();
        String tipo = p.get_nfce_tipo_desc_acresc() == null ? "" : p.get_nfce_tipo_desc_acresc();
        return tipo.startsWith("D") ? v - parse(p.get_nfce_valor_desc_acresc()) : tipo.startsWith("A") ? v + parse(p.get_nfce_valor_desc_acresc()) : v;
    }

    private static double parse(String s) {
        try {
            return s == null || s.trim().length() == 0 ? 0 : Double.parseDouble(s.trim().replace(",", "."));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Envia à retaguarda as vendas recebidas ainda não sincronizadas e marca cada uma enviada.
     * Devolve o erro que parou o envio, ou null.
     */
    public static Exception WebServiceVendasJ(Context ctx, String sVersao) {
        DBAdapter db = new DBAdapter(ctx);
        db.open();
        String sNomeEstacao = DBAdapter.CONFIGS.get_cfg_terminal_mac();
        try {
            if (DBAdapter.CONFIGS.get_cfg_nome_estacao().length() > 2) sNomeEstacao = DBAdapter.CONFIGS.get_cfg_nome_estacao();
        } catch (Exception e) {
        }
        SimpleDateFormat fData = new SimpleDateFormat("yyyy-MM-dd 00:00:00", Locale.US);
        SimpleDateFormat fHora = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        try {
            List<Cupom> cupons = db.getAllCupom();
            for (Cupom cupom : cupons) {
                long iID = cupom.getVenda_id();
                String sIdLeadZeros = "0000" + iID;
                String sID = new SimpleDateFormat("yyMMdd", Locale.US).format(cupom.getDtmovimento())
                        + sIdLeadZeros.substring(sIdLeadZeros.length() - 4);
                JSONObject o = new JSONObject();
                o.put("Venda_id", Long.parseLong(sID));
                o.put("Venda_id_pdv", iID);
                o.put("Valortotal", cupom.Valortotal);
                o.put("terminal", sNomeEstacao);
                o.put("Dtmovimento", fData.format(cupom.getDtmovimento()));
                o.put("Dtabertura", cupom.getDtabertura() == null ? "" : fHora.format(cupom.getDtabertura()));
                o.put("Valordesconto", cupom.Valordesconto);
                o.put("Valordinheiro", cupom.Valordinheiro);
                o.put("Valorcheque", cupom.Valorcheque);
                o.put("ValorcartaoDebito", cupom.ValorcartaoDebito);
                o.put("ValorcartaoCredito", cupom.ValorcartaoCredito);
                o.put("Valorpendura", cupom.Valorpendura);
                o.put("Valoroutros", cupom.Valoroutros);
                o.put("Codempresa", cupom.Codempresa);
                o.put("Filial", cupom.Filial);
                o.put("Terminalid", cupom.Terminalid);
                o.put("Senha", cupom.Senha);
                o.put("ValorAcrescimo", cupom.ValorAcrescimo);
                o.put("NNF", cupom.NNF);
                o.put("SerieNF", cupom.SerieNF);
                o.put("VersaoApk", sVersao);
                JSONArray produtos = new JSONArray();
                for (Itens item : db.getAllCupomDetalhes(iID)) {
                    JSONObject p = new JSONObject();
                    p.put("Idproduto", item.Idproduto);
                    p.put("Descricao", item.Descricao);
                    p.put("Quantidade", item.Quantidade);
                    p.put("Valor", item.Valor);
                    p.put("Operador", item.Operador);
                    p.put("Valordesconto", item.Valordesconto);
                    p.put("IdOperadorDesconto", item.IdOperadorDesconto);
                    p.put("Dtdesconto", item.getDtdesconto() == null ? "" : fHora.format(item.getDtdesconto()));
                    p.put("Dtmovimento", item.getDtmovimento() == null ? "" : fHora.format(item.getDtmovimento()));
                    p.put("IdOperadorCancelamento", item.IdOperadorCancelamento);
                    p.put("Dtcancelamento", item.getDtcancelamento() == null ? "" : fHora.format(item.getDtcancelamento()));
                    produtos.put(p);
                }
                o.put("Produtos", produtos);
                o.put("FormasPgto", new JSONArray(new Gson().toJson(db.getCupomFormasPagto(iID))));
                WebServiceJson.gravaCupom(DBAdapter.CONFIGS.get_cfg_empresa_id(), DBAdapter.CONFIGS.get_cfg_senha_ws(), o.toString());
                db.SetVendaSinc(iID, 1, 0, "");
            }
        } catch (Exception e) {
            Log.e("WebServiceVendasJ", "Envio de vendas (" + sVersao + "): " + e.getMessage());
            return e;
        } finally {
            db.close();
        }
        return null;
    }

    /** Envio das vendas à retaguarda, com progresso e o resultado num diálogo (ven_sinc_result). */
    public class VendasUploadTask extends AsyncTask<Void, Void, Exception> {
        private final Context ctx;
        private final boolean bMostraResultado;
        private CustomProgressDialog customPd;
        private int iPendentes = 0;

        public VendasUploadTask(Context ctx) {
            this(ctx, true);
        }

        VendasUploadTask(Context ctx, boolean bMostraResultado) {
            this.ctx = ctx;
            this.bMostraResultado = bMostraResultado;
        }

        @Override
        protected void onPreExecute() {
            if (bMostraResultado) {
                customPd = new CustomProgressDialog(ctx);
                customPd.setTitle("Sincronização");
                customPd.setMessage("Enviando vendas...");
                customPd.show();
            }
        }

        @Override
        protected Exception doInBackground(Void... params) {
            Exception erro = WebServiceVendasJ(ctx, sVersaoApk);
            DBAdapter db = new DBAdapter(ctx);
            db.open();
            iPendentes = db.getSumVendNotSync();
            db.close();
            return erro;
        }

        @Override
        protected void onPostExecute(Exception erro) {
            if (!bMostraResultado) {
                return;
            }
            try {
                customPd.dismiss();
            } catch (Exception e) {
            }
            final Dialog dialog = new Dialog(ctx);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            final VenSincResultBinding b = VenSincResultBinding.inflate(LayoutInflater.from(ctx));
            dialog.setContentView(b.getRoot());
            if (erro == null) {
                b.textViewTitle.setText("Vendas enviadas");
                b.textViewMsg.setText(iPendentes == 0 ? "Todas as vendas foram sincronizadas." : iPendentes + " venda(s) ainda pendente(s).");
                b.btnSincRetentar.setVisibility(View.GONE);
                b.btnSincMostrarDetalhes.setVisibility(View.GONE);
            } else {
                b.textViewTitle.setText("Falha na sincronização");
                b.textViewMsg.setText(iPendentes + " venda(s) não enviada(s).");
                b.btnSincMostrarDetalhes.setOnClickListener(v -> b.textViewMsg.setText(String.valueOf(erro.getMessage())));
                b.btnSincRetentar.setOnClickListener(v -> {
                    dialog.dismiss();
                    new VendasUploadTask(ctx).execute();
                });
            }
            b.btnOK.setOnClickListener(v -> dialog.dismiss());
            dialog.show();
        }
    }
}
