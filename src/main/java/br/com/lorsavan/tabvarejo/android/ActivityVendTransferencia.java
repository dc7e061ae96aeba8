/*
 * Moves ordered items from the open ticket ActivityMain.iTicket_ID to a destination ticket that is
 * typed on a keypad or read from an NFC card. Show_Done checks the destination and swaps the
 * keypad fragment for the list fragment. Taps then move items between the static lista_origem and
 * lista_destino, as whole rows, as seat groups, or as partial quantities tagged with a uuid and an
 * Operation record. Confirm either writes the move straight into the local database, or, in
 * shared-server mode, runs transferePedidoTask, then doCancelOrUpdateItems, then
 * cancelaUpdateItemTask to push the destination rows and to cancel or shrink the source rows.
 * Lists, list views, counters and the retry counter are static so the nested fragments and static
 * helpers can reach them, and onPause resets them.
 */
package br.com.lorsavan.tabvarejo.android;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.provider.Settings;
import android.text.InputType;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.NavUtils;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import br.com.lorsavan.comunicacao.sunmi.CheckCardCallbackV2Wrapper;
import br.com.lorsavan.tabvarejo.ActivityLogin;
import br.com.lorsavan.tabvarejo.ActivityMain;
import br.com.lorsavan.tabvarejo.R;
import br.com.lorsavan.tabvarejo.acessorios.Compartilhador;
import br.com.lorsavan.tabvarejo.acessorios.CustomProgressDialog;
import br.com.lorsavan.tabvarejo.acessorios.Keyboard;
import br.com.lorsavan.tabvarejo.acessorios.Messages;
import br.com.lorsavan.tabvarejo.acessorios.Modulos;
import br.com.lorsavan.tabvarejo.acessorios.Utils;
import br.com.lorsavan.tabvarejo.android.cielo.MifareCieloBroadcastReceiver;
import br.com.lorsavan.tabvarejo.design.SwitchButton;
import br.com.lorsavan.tabvarejo.dm.DBAdapter;
import br.com.lorsavan.tabvarejo.dm.Operation;
import br.com.lorsavan.tabvarejo.dm.Perfil;
import br.com.lorsavan.tabvarejo.dm.Venda_Listaproduto;
import br.com.lorsavan.tabvarejo.dm.Venda_ListaprodutoAdapter;
import br.com.lorsavan.tabvarejo.webservicesJson.WebServiceLocal;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONArray;
import org.json.JSONObject;

public class ActivityVendTransferencia extends FragmentActivity {

    /**
     * Time in milliseconds of the last back press; onBackPressed leaves the screen only when a
     * second press comes within 2000 ms of this value.
     */
    private static long back_pressed;
    /**
     * Static so the AsyncTask callbacks and the static move helpers can reach it. It is shown only
     * while lista_destino holds items, and DisplayLayoutTeclado uses its visibility to decide
     * whether the keypad may be shown.
     */
    static ImageButton btnconfirm;
    private static ListView listViewDestino;
    private static ListView listViewOrigem;
    /**
     * Application context saved in onCreate, because SendOneItem and SendPartialQtyItem are static
     * and need a context for their adapters and toasts.
     */
    private static Context mContext;
    public static View mView;
    private static TextView textViewListOrigem;
    private static Typeface typefaceArialRoundedMTBold;
    private static Typeface typefaceCondensed;
    private static Typeface typefaceCondensedBold;
    /**
     * Destination number field. It is assigned by FragmentVenTransferenciaKeyboard when that
     * fragment builds its view, written by the keypad and the NFC readers, and read by Show_Done.
     */
    private static TextView textviewcomanda;
    ImageButton imagebtnreceive_all;
    ImageButton imagebtnsend_all;
    TextView textviewticketdestino;
    TextView textviewticketorigem;
    private FragmentTransaction ft;
    /**
     * Items still on the source ticket. Many paths replace this list with a new instance instead
     * of clearing it, so every path that changes it rebuilds the origin adapter afterwards.
     */
    private static List<Venda_Listaproduto> lista_origem = new ArrayList<Venda_Listaproduto>();
    /**
     * Items picked for the destination ticket. Show_Confirm and transferePedidoTask read it as the
     * set to move, and doCancelOrUpdateItems reads it as the set of source rows to cancel or
     * shrink.
     */
    private static List<Venda_Listaproduto> lista_destino = new ArrayList<Venda_Listaproduto>();
    /**
     * Cancelled items of the source ticket, loaded once in onCreate. When every live item moves,
     * Show_Confirm appends them to lista_destino so the cancellations travel with the ticket.
     */
    private List<Venda_Listaproduto> lista_only_cancelled = new ArrayList<Venda_Listaproduto>();
    private DBAdapter dbHelper;
    private FragmentVenTransferenciaKeyboard fvtkeyboard = new FragmentVenTransferenciaKeyboard();
    private FragmentVenTransferenciaLista fvtlista = new FragmentVenTransferenciaLista();
    /**
     * Destination ticket number. It stays -1 until Show_Done accepts a value, and the quantity
     * dialog opens only once it is at least 1.
     */
    int iTicketIdDestino = -1;
    /**
     * Total item count at the first load, kept while nonzero and reset by onPause. The counter
     * shows moved items as this total minus the rows left in the origin list.
     */
    private static int iListCountOrigem = 0;
    private Perfil perfil = new Perfil();
    /**
     * Incremented on every confirm press and reset in onPause. While it is above zero, every
     * list-editing method refuses changes. Once it reaches 5, the failure paths add a longer
     * warning asking the user to check both tickets.
     */
    private static int numberTryOnConnectError = 0;
    /**
     * Seat-group toggle taken from the menu action view in onCreateOptionsMenu, so it is null
     * until the menu has been created. When it is checked, a tap moves every item that shares the
     * tapped item's seat number.
     */
    static SwitchButton switchSeatGroup;
    /**
     * Key of the inner JSON object in WebServiceLocal.ExecutaComando responses that holds the
     * selected columns.
     */
    String TAG_RESULTADO = "resultado";

    /**
     * Quantity that stays on the source ticket while the quantity dialog is open. It starts at the
     * item's full quantity, and the transferred amount is qtyOriginal minus this value.
     */
    public double dQtde = 1;
    private double qtyOriginal = 0;
    /**
     * Operations parsed from the tapped item's vprod_operations. When a partial move is confirmed
     * the new Operation is appended, and the list is serialized back to JSON.
     */
    private ArrayList<Operation> lstOperation = new ArrayList<Operation>();
    /**
     * Operation built by the plus and minus buttons for the quantity currently chosen. It is null
     * whenever nothing would be transferred.
     */
    private Operation operation = new Operation();

    private String operationsMetadata = "";
    private String seatNumber = "";
    /**
     * Token that ties together the two rows of a partial split.
     * ShowDialogTransferenciaDetalhesProduto draws a fresh 8-character value each time it opens.
     */
    private String uuid = "";
    /**
     * Card identifier turned into a decimal by the NFC callbacks; only its last six digits are
     * shown as the destination number.
     */
    long uuidMifare = 0;
    static final String TAG = "nfc_test";

    NfcAdapter nfcAdapter;
    PendingIntent pendingIntent;
    MifareCieloBroadcastReceiver mifareCieloReceiver;

    /**
     * True while the keypad fragment is shown. Only then does the NFC menu item show the prompt to
     * bring a card close.
     */
    boolean isKeyboardFragmentVisible = true;

    /**
     * Loads the source ticket's items, wires the origin list taps, and starts on the keypad so a
     * destination is asked for before any item can move.
     */
    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ven_transferencia);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mContext = getApplicationContext();

        typefaceCondensed = Typeface.createFromAsset(getAssets(),
                "fonts/RobotoCondensed-Regular.ttf");
        typefaceCondensedBold = Typeface.createFromAsset(getAssets(),
                "fonts/RobotoCondensed-Bold.ttf");

        typefaceArialRoundedMTBold = Typeface.createFromAsset(getAssets(),
                "fonts/Arial-Roundedmtb.ttf");

        // This adapter stays open for the life of the screen. Every local query and update here,
        // including those run from the AsyncTasks, goes through it.
        dbHelper = new DBAdapter(ActivityVendTransferencia.this);

        dbHelper.open();

        textviewticketorigem = (TextView) findViewById(R.id.textViewTicketOrigem);

        textviewticketdestino = (TextView) findViewById(R.id.textViewTicketDestino);

        textViewListOrigem = (TextView) findViewById(R.id.textViewOrigemCount);

        uuid = "";

        // Setando Imagens botoes
        imagebtnsend_all = (ImageButton) findViewById(R.id.imagebtn_Send_All);

        imagebtnreceive_all = (ImageButton) findViewById(R.id.imagebtn_Receive_All);

        btnconfirm = (ImageButton) findViewById(R.id.btn_confirm);

        // Send-all, receive-all and confirm stay hidden until Show_Done accepts a destination
        // ticket.
        imagebtnsend_all.setVisibility(View.INVISIBLE);
        imagebtnreceive_all.setVisibility(View.INVISIBLE);
        btnconfirm.setVisibility(View.INVISIBLE);

        // Setando Action Bar
        ActionBar actionBar = getActionBar();
        actionBar.setCustomView(R.layout.ven_actionbar);
        // The counter module gets the default colour and every other module gets the ocre colour,
        // so the header shows which module the transfer runs in.
        if (ActivityMain.moduloativo == Modulos.Balcao) {
            actionBar.setBackgroundDrawable(new ColorDrawable(getResources()
                    .getColor(R.color.default_color)));
        } else {
            actionBar.setBackgroundDrawable(new ColorDrawable(getResources()
                    .getColor(R.color.ocre_dark)));
        }

        // Any failure loading cancelled items is ignored, which leaves the list empty so no
        // cancelled rows are carried over.
        try {
            lista_only_cancelled = GetVendaListaProdutoCancelado(false);
        } catch (Exception ee) {

        }
        lista_origem = GetVendaListaProduto(false);

        // The total is captured only while it is zero, so later reloads, such as the seat-group
        // toggle, keep the original count. onPause sets it back to zero for the next visit.
        if (iListCountOrigem == 0) {
            iListCountOrigem = lista_origem.size();
        }

        listViewOrigem = (ListView) findViewById(R.id.listViewOrigem);
        Venda_ListaprodutoAdapter adapter2 = new Venda_ListaprodutoAdapter(this,
                lista_origem);
        adapter2.setTypeface(typefaceCondensed);
        listViewOrigem.setAdapter(adapter2);
        // With 5 items loaded and all 5 still in the origin list, this passes 0 and the counter
        // reads "transf. 0 de 5 lançamentos".
        Show_TextViewContagem(iListCountOrigem - listViewOrigem.getCount());
        // Setando evento de clique na lista Origem para enviar o item para a
        // lista destino
        listViewOrigem.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // A tap on a source item either opens the quantity dialog or moves the row, or the
            // whole seat group, to the destination list.
            public void onItemClick(AdapterView listview, View view, int position,
                    long id) {

                Venda_Listaproduto itemlista = (Venda_Listaproduto) listview.getItemAtPosition(position);
                int ItemId = itemlista.get_vprod_id();
                // The quantity is cut to an int to spot fractional amounts. For 1.5 the int is 1,
                // which differs from 1.5, so the row is flagged fractioned and always moves whole.
                int qty = (int)itemlista.get_vprod_qtde();
                String uuid = itemlista.get_token_partial_transfer_uuid();

                // A row that already holds part of a split carries a token. It cannot be moved
                // again until the split is undone from the destination list.
                if ( uuid != null && uuid.equals("") == false ){
                    Toast.makeText(ActivityVendTransferencia.this, "Produto já teve transferência parcial realizada. Desfaça-a para prosseguir",Toast.LENGTH_SHORT).show();
                    return;
                }

                boolean isFractioned = false;
                if (qty != itemlista.get_vprod_qtde()) {
                    isFractioned = true;
                }


                // Only whole quantities above one may be split, and the dialog needs a destination
                // because the Operation it builds records the destination ticket.
                if (qty > 1 && isFractioned == false) {

                    if(iTicketIdDestino >= 1) {
                        ShowDialogTransferenciaDetalhesProduto(ActivityVendTransferencia.this,listview,position).show();
                    }
                    else{
                        Messages.MessageAlert(ActivityVendTransferencia.this,"Transferência de Itens","Informe o destino antes de iniciar transferência de itens.");
                    }

                } else {
                    try {

                        // Matching ids are collected before anything moves, because SendOneItem
                        // removes rows from lista_origem and would shift the indexes of a loop
                        // running over that same list.
                        if(switchSeatGroup.isChecked()) {

                            List<Integer> lstItemOrderId = new ArrayList<Integer>();

                            for(int i = 0 ;i < lista_origem.size() ; i++ ) {
                                if (lista_origem.get(i).get_vprod_seat_number().equals(itemlista.get_vprod_seat_number())) {
                                    lstItemOrderId.add(lista_origem.get(i).get_vprod_id());
                                }
                            }

                            // SendByItemOrder To List Destiny
                            for(int j = 0 ; j < lstItemOrderId.size() ; j ++ ){
                                SendOneItem(lstItemOrderId.get(j),lista_origem, lista_destino);
                            }

                        }
                        else {
                            SendOneItem(ItemId, lista_origem, lista_destino);
                        }
                    }catch (Exception ee)
                    {
                        Messages.MessageAlert(ActivityVendTransferencia.this,"Transferência de Itens","Informe o destino antes de iniciar transferência de itens.");
                        return;
                    }

                    try {
                        // The grouping mode is hidden after the first move so it cannot change
                        // while items are already split across the lists.
                        switchSeatGroup.setVisibility(View.INVISIBLE);
                    } catch (Exception e) {

                    }
                }
            }
        });

        // The header shows the configured ticket label and the source number. DisplayLayoutTeclado
        // then shows the keypad, because the confirm button was hidden above.
        textviewticketorigem.setText(DBAdapter.CONFIGS.get_cfg_modulo_food_tag() + " origem : " + String.valueOf(ActivityMain.iTicket_ID));
        textviewticketdestino.setVisibility(View.INVISIBLE);
        DisplayLayoutTeclado();

        // The profile is read now so Show_ModuloMesa can choose between the login screen and the
        // ticket screen once the transfer ends.
        perfil = dbHelper.getPerfilPermissao(DBAdapter.USER_LOGGED.get_id());


        setupActionBar();


    }

    public void DisplayListas(){

    }


    /**
     * Turns on the up arrow in the action bar, which onOptionsItemSelected handles through
     * NavUtils.
     */
    @SuppressLint("NewApi")
    private void setupActionBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            getActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Builds the menu, finds the seat-group toggle, and shows the NFC item only when a card reader
     * can be used.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_ven_transferencia, menu);
        switchSeatGroup =  (SwitchButton)menu.findItem(R.id.it_seat_group).getActionView().findViewById(R.id.switchSeatGroup);
        // The toggle is visible only when seat numbers are enabled in the configuration.
        if (DBAdapter.CONFIGS.get_cfg_seat_number_enable() == 1) {
            switchSeatGroup.setVisibility(View.VISIBLE);
        }
        else {
            switchSeatGroup.setVisibility(View.INVISIBLE);
        }


        MenuItem menu_nfc_reader = menu.findItem(R.id.it_nfc_reader);
        try {
            nfcAdapter = NfcAdapter.getDefaultAdapter(this);
        }
        catch (Exception ee){

        }

        try {
            // The NFC item shows when NFC is enabled in the configuration and either the
            // terminal's own card reader exists or the platform has an NFC adapter. Errors here
            // leave the item as the menu file declared it.
            if ((Utils.isSunMiP2Terminal() == true || nfcAdapter != null) && DBAdapter.CONFIGS.get_cfg_nfc_enable() == 1) {
                menu_nfc_reader.setVisible(true);
            } else {
                menu_nfc_reader.setVisible(false);
            }
        }
        catch (Exception ee){

        }

        // The toggle always starts unchecked. Each click reloads lista_origem from the database in
        // the chosen order, and the counter keeps using the original total.
        switchSeatGroup.setChecked(false);
        switchSeatGroup.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {

                lista_origem = GetVendaListaProduto(switchSeatGroup.isChecked());

                if (iListCountOrigem == 0) {
                    iListCountOrigem = lista_origem.size();
                }

                listViewOrigem = (ListView) findViewById(R.id.listViewOrigem);
                Venda_ListaprodutoAdapter adapter2 = new Venda_ListaprodutoAdapter(
                        ActivityVendTransferencia.this, lista_origem);
                adapter2.setTypeface(typefaceCondensed);
                listViewOrigem.setAdapter(adapter2);
                Show_TextViewContagem(iListCountOrigem - listViewOrigem.getCount());

            }

        }

        );
        return true;

    }

    /**
     * Handles up navigation and the NFC item, which starts whichever card reader this terminal
     * supports.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                    NavUtils.navigateUpFromSameTask(this);
                break;
            case R.id.it_nfc_reader:

                if(isKeyboardFragmentVisible) {
                    Toast.makeText(this,"Aproxime o cartão NFC",Toast.LENGTH_SHORT).show();
                }

                // On terminals with a built-in reader, the card uid arrives in the callback as hex
                // text. It is turned into bytes and then into a decimal, and the reversed byte
                // order is used when the reverse-read setting is 0.
                if(Utils.isSunMiP2Terminal() == true && DBAdapter.CONFIGS.get_cfg_nfc_enable() == 1) {
                    Utils.getTagMifareNFC(new CheckCardCallbackV2Wrapper() {
                        @Override
                        public void findRFCardEx(Bundle info) throws RemoteException {

                            byte[] uuidByte = Utils.hexStringToByteArray(Utils.bundle2UuidString(info, 1));
                            uuidMifare = Utils.toDec(uuidByte);

                            if(DBAdapter.CONFIGS.get_cfg_nfc_reverse_read() == 0){
                                uuidMifare = Utils.toReversedDec(uuidByte);
                            }

                            // The text view is updated inside runOnUiThread, so the callback need
                            // not run on the UI thread. For a decimal such as 1234567890, the
                            // field shows 567890.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    String shortUuidMifare = "" + uuidMifare;
                                    shortUuidMifare = shortUuidMifare.substring(shortUuidMifare.length() - 6);

                                    textviewcomanda.setText("" + shortUuidMifare);
                                }
                            });

                        }
                    });
                }

                // When the configured TEF house name contains the provider text checked here and
                // NFC is on, the external cashless detection service is started. Its answer
                // arrives through the receiver registered in onResume.
                if (DBAdapter.CONFIGS.get_cfg_tef_house().toUpperCase().contains("CIELO") && DBAdapter.CONFIGS.get_cfg_nfc_enable() == 1) {
                    this.startCieloCashlessService();
                }

                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Maps each row of dbHelper.Lista_itens, ordered by seat when asked, into a
     * Venda_Listaproduto. It returns null, not an empty list, when the query has no rows.
     */
    public List<Venda_Listaproduto> GetVendaListaProduto(boolean bOrderBySeatNumber) {
        List<Venda_Listaproduto> listaProdutosLancados = new ArrayList<Venda_Listaproduto>();
        Venda_Listaproduto prodLancado;
        Cursor cursor = null;

        // Pesquisa Itens Lançados

        cursor = dbHelper.Lista_itens(bOrderBySeatNumber);

        if (cursor.moveToFirst()) {
            do {
                prodLancado = new Venda_Listaproduto();
                prodLancado.set_prod_desc_cupom(cursor.getString(cursor.getColumnIndex("prod_desc_cupom")));
                prodLancado.set_prod_codigo(cursor.getString(cursor.getColumnIndex("prod_codigo")));
                prodLancado.set_vprod_id(cursor.getInt(cursor.getColumnIndex("_id")));
                prodLancado.set_vprod_prod_id(cursor.getInt(cursor.getColumnIndex("vprod_prod_id")));
                prodLancado.set_vprod_venda_id(cursor.getInt(cursor.getColumnIndex("vprod_vend_id")));
                prodLancado.set_vprod_qtde(cursor.getDouble(cursor.getColumnIndex("vprod_qtde")));
                prodLancado.set_vprod_preco(cursor.getDouble(cursor.getColumnIndex("vprod_preco")));
                prodLancado.set_vprod_desconto(cursor.getDouble(cursor.getColumnIndex("vprod_desconto")));
                prodLancado.set_vprod_total(cursor.getDouble(cursor.getColumnIndex("vprod_total")));
                prodLancado.set_vprod_cancelado(cursor.getInt(cursor.getColumnIndex("vprod_cancelado")));
                // Items read here were already sent to the ticket, so the printed flag is always
                // set to 1 on the in-memory copy.
                prodLancado.set_vprod_imprimiu(1);
                prodLancado.set_vprod_modificador(cursor.getString(cursor.getColumnIndex("vprod_modificador")));
                prodLancado.set_vend_pre_venda_h(cursor.getString(cursor.getColumnIndex("vend_pre_venda_h")));
                prodLancado.set_vend_status(cursor.getString(cursor.getColumnIndex("vend_status")));
                prodLancado.set_vprod_atendente_id(cursor.getInt(cursor.getColumnIndex("vprod_atendente_id")));
                //Compartilhamento Online
                prodLancado.set_vprod_ticket_orig(cursor.getInt(cursor.getColumnIndex("vprod_ticket_orig")));
                prodLancado.set_vprod_seq_orig(cursor.getInt(cursor.getColumnIndex("vprod_seq_orig")));
                prodLancado.set_vprod_ticket_dest(cursor.getInt(cursor.getColumnIndex("vprod_ticket_dest")));
                prodLancado.set_vprod_seq_dest(cursor.getInt(cursor.getColumnIndex("vprod_seq_dest")));
                // A launch date that does not parse as yyyy/MM/dd HH:mm only prints the stack
                // trace and leaves the date unset, so the row is still listed.
                try {
                    prodLancado.set_vprod_dtlancamento(new SimpleDateFormat(
                            "yyyy/MM/dd HH:mm").parse(cursor.getString(cursor
                            .getColumnIndex("vprod_dtlancamento"))));
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                prodLancado.set_vprod_metadata(cursor.getString(cursor.getColumnIndex("vprod_metadata")));

                prodLancado.set_vprod_seat_number(cursor.getString(cursor.getColumnIndex("vprod_seat_number")));

                prodLancado.set_vprod_operations(cursor.getString(cursor.getColumnIndex("vprod_operations")));

                prodLancado.set_vprod_vcom_guid(cursor.getString(cursor.getColumnIndex("vprod_vcom_guid")));

                prodLancado.set_vprod_vcom_description(cursor.getString(cursor.getColumnIndex("vprod_vcom_description")));
                prodLancado.set_vprod_discount_id(cursor.getInt(cursor.getColumnIndex("vprod_discount_id")));


                listaProdutosLancados.add(prodLancado);
            } while (cursor.moveToNext());
            try {
                cursor.close();
            } catch (Exception e) {

            }
            return listaProdutosLancados;

        } else {
            // With no rows the cursor is closed and the caller gets null.
            try {
                cursor.close();
            } catch (Exception e) {

            }
            return null;
        }

    }

    /**
     * Same mapping as GetVendaListaProduto, but over dbHelper.Lista_itens_cancelados, and it also
     * reads the cancel date and the user who cancelled. Unlike that method, it returns an empty
     * list when there are no rows.
     */
    public List<Venda_Listaproduto> GetVendaListaProdutoCancelado(boolean bOrderbySeatNumber) {
        List<Venda_Listaproduto> listaProdutosLancados = new ArrayList<Venda_Listaproduto>();
        Venda_Listaproduto prodLancado;
        Cursor cursor = null;

        // Pesquisa Itens Lançados

        cursor = dbHelper.Lista_itens_cancelados(bOrderbySeatNumber);

        if (cursor.moveToFirst()) {
            do {
                prodLancado = new Venda_Listaproduto();
                prodLancado.set_prod_desc_cupom(cursor.getString(cursor
                        .getColumnIndex("prod_desc_cupom")));
                prodLancado.set_prod_codigo(cursor.getString(cursor
                        .getColumnIndex("prod_codigo")));
                prodLancado
                        .set_vprod_id(cursor.getInt(cursor.getColumnIndex("_id")));
                prodLancado.set_vprod_prod_id(cursor.getInt(cursor.getColumnIndex("vprod_prod_id")));
                prodLancado.set_vprod_venda_id(cursor.getInt(cursor.getColumnIndex("vprod_vend_id")));
                prodLancado.set_vprod_qtde(cursor.getDouble(cursor.getColumnIndex("vprod_qtde")));
                prodLancado
                        .set_vprod_preco(cursor.getDouble(cursor.getColumnIndex("vprod_preco")));
                prodLancado.set_vprod_desconto(cursor.getDouble(cursor.getColumnIndex("vprod_desconto")));
                prodLancado
                        .set_vprod_total(cursor.getDouble(cursor.getColumnIndex("vprod_total")));
                prodLancado.set_vprod_cancelado(cursor.getInt(cursor.getColumnIndex("vprod_cancelado")));
                // A cancel date that cannot be parsed leaves the field unset, and
                // transferePedidoTask then skips the cancel details for that row.
                try {
                    prodLancado.set_vprod_dtcancela(new SimpleDateFormat(
                            "yyyy/MM/dd HH:mm").parse(cursor.getString(cursor
                            .getColumnIndex("vprod_dtcancela"))));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                prodLancado.set_vprod_usua_cancelou(cursor.getInt(cursor.getColumnIndex("vprod_usua_cancelou")));
                prodLancado.set_vprod_imprimiu(1);
                prodLancado.set_vprod_modificador(cursor.getString(cursor.getColumnIndex("vprod_modificador")));
                prodLancado.set_vend_pre_venda_h(cursor.getString(cursor.getColumnIndex("vend_pre_venda_h")));
                prodLancado.set_vend_status(cursor.getString(cursor.getColumnIndex("vend_status")));
                prodLancado.set_vprod_atendente_id(cursor.getInt(cursor.getColumnIndex("vprod_atendente_id")));
                // Compartilhamento Online
                prodLancado.set_vprod_ticket_orig(cursor.getInt(cursor.getColumnIndex("vprod_ticket_orig")));
                prodLancado.set_vprod_seq_orig(cursor.getInt(cursor.getColumnIndex("vprod_seq_orig")));
                prodLancado.set_vprod_ticket_dest(cursor.getInt(cursor.getColumnIndex("vprod_ticket_dest")));
                prodLancado.set_vprod_seq_dest(cursor.getInt(cursor.getColumnIndex("vprod_seq_dest")));
                try {
                    prodLancado.set_vprod_dtlancamento(new SimpleDateFormat(
                            "yyyy/MM/dd HH:mm").parse(cursor.getString(cursor
                            .getColumnIndex("vprod_dtlancamento"))));
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                prodLancado.set_vprod_metadata(cursor.getString(cursor.getColumnIndex("vprod_metadata")));
                prodLancado.set_vprod_seat_number(cursor.getString(cursor.getColumnIndex("vprod_seat_number")));
                prodLancado.set_vprod_operations(cursor.getString(cursor.getColumnIndex("vprod_operations")));
                prodLancado.set_vprod_vcom_guid(cursor.getString(cursor.getColumnIndex("vprod_vcom_guid")));
                prodLancado.set_vprod_vcom_description(cursor.getString(cursor.getColumnIndex("vprod_vcom_description")));

                // A failure reading the discount id is ignored, so the row keeps the object's
                // default discount id.
                try {
                    prodLancado.set_vprod_discount_id(cursor.getInt(cursor.getColumnIndex("vprod_discount_id")));
                }catch (Exception ee) {}

                listaProdutosLancados.add(prodLancado);
            } while (cursor.moveToNext());
        } else {
            return listaProdutosLancados;
        }
        try {
            cursor.close();
        } catch (Exception e) {

        }
        return listaProdutosLancados;
    }

    /**
     * Click handler wired from the layout for back, confirm, send-all and receive-all.
     */
    public void onButtonClick(View v) {

        switch (v.getId()) {

            case R.id.btn_Back:
                finish();
                break;

            case R.id.btn_confirm:
                // The counter rises before any check, so even a confirm that fails the connection
                // test locks further list edits until the screen is paused.
                numberTryOnConnectError ++;
                try {
                    ((ImageButton) v).setClickable(false);
                    ((ImageButton) v).setEnabled(false);
                    ((ImageButton) v).postDelayed(new Runnable() {
                        public void run() {
                            try {
                                ((ImageButton) v).setClickable(true);
                                ((ImageButton) v).setEnabled(true);
                            } catch (Exception e) {
                            }
                        }
                    }, 3000);
                    Log.d("Transfer Method btnConfirm Clicked", "btnConfirm Clicked");
                }
                catch (Exception e){

                }
                // Verificando se eh servidor ou PDV
                if (DBAdapter.CONFIGS.get_cfg_eh_servidor() == 1 && DBAdapter.CONFIGS.get_cfg_compartilha_aux() == 1) {

                    // Reachability is checked with the value 950 before anything is sent. A failed
                    // check logs the attempt and, from the fifth press on, shows the longer
                    // warning about checking both tickets.
                    if(Utils.checkIPAddress(DBAdapter.CONFIGS.get_cfg_ip_servidor(), 950, ActivityVendTransferencia.this) == false) {

                        Messages.MessageConnectionAlert(ActivityVendTransferencia.this, "Problemas de sinal ou conexão! Verifique suas conexões de rede ou Wi-fi e tente novamente , por favor" ,"Detalhes do erro:");

                        this.doSaveErrorLog(lista_origem, lista_destino, lista_only_cancelled, ActivityMain.iTicket_ID, iTicketIdDestino);
                        if (numberTryOnConnectError >= 5) {
                            Messages.MessageAlert(ActivityVendTransferencia.this, "Erro ao transferir produtos", "Ops ! Houveram muitas tentativas de transferir produtos do(a) " + DBAdapter.CONFIGS.get_cfg_modulo_food_tag() + " " + (ActivityMain.iTicket_ID) + " para " + iTicketIdDestino + "\nRecomendamos que confira ambos tickets. Principalmente:\n1. Se os itens foram transferidos para o ticket destino;\n2. Se o ticket de origem ainda está aberto com itens;\n3. Se houve transferência total ou parcial de pagamentos;\n Caso queira retentar realizar a transferência , confira se o sinal de rede (Wi-Fi ou cabo) está presente e funcionando!");
                        }
                            return;
                    }

                    Show_Confirm();
                } else {
                    Show_Confirm();
                }

                break;

            case R.id.imagebtn_Receive_All:

                // Send-all and receive-all both reload from the database in the current grouping
                // order. Any partial split made so far is therefore thrown away.
                Receive_All(switchSeatGroup.isChecked());
                break;

            case R.id.imagebtn_Send_All:

                Send_All(switchSeatGroup.isChecked());
                break;
        }

    }

    /**
     * Runs the transfer. It rejects an empty destination list, then either hands the work to
     * transferePedidoTask in shared mode or writes every change to the local database.
     */
    private void Show_Confirm() {

        if ( lista_destino.size() <= 0 ) {
            Messages.MessageAlert(ActivityVendTransferencia.this, "Transferência de produtos" , "Não há produtos transferidos ainda. Verifique e tente novamente. Se o erro persistir , saia desta tela e refaça a transferência.");
            return;
        }

        // When every live item moved, the source's cancelled items are appended so they follow to
        // the destination ticket.
        if (lista_origem.size() <= 0) {

            this.addCancelledItens(lista_destino, lista_only_cancelled);
        }

        // The log line reuses the counter text. Without the counter it builds one, so 3 moved with
        // 2 left gives "transf. 3 de 5 lançamentos".
        try {
            int countFrom = listViewOrigem.getCount();
            int countTo = listViewDestino.getCount();
            String transfSummary;
            if (textViewListOrigem == null) {
                transfSummary = "transf. " + countTo + " de " + (countTo + countFrom) + " lançamentos";
            }
            else {
                transfSummary =  textViewListOrigem.getText().toString();
            }
            Utils.createLogFile("Iniciando " + transfSummary + " de " + DBAdapter.CONFIGS.get_cfg_modulo_food_tag() + " " + (ActivityMain.iTicket_ID) + " para " + iTicketIdDestino);
        }
        catch (Exception ee){

        }

        if (DBAdapter.CONFIGS.get_cfg_eh_servidor() == 1 && DBAdapter.CONFIGS.get_cfg_compartilha_aux() == 1) {

            // The server is checked a second time, with the value 1200, right before sending,
            // because some time may have passed since the confirm press.
            if(Utils.checkIPAddress(DBAdapter.CONFIGS.get_cfg_ip_servidor(), 1200, ActivityVendTransferencia.this) == false) {

                Messages.MessageConnectionAlert(ActivityVendTransferencia.this, "Verifique suas conexões de rede com o compartilhador de dados", "Detalhes do erro:");
                this.doSaveErrorLog(lista_origem, lista_destino, lista_only_cancelled, ActivityMain.iTicket_ID, iTicketIdDestino);
                return;
            }

            // IF eh Servidor INSERE
            try {
                // Both lists are disabled so no item can be moved while the background task reads
                // lista_destino and lista_origem.
                listViewOrigem.setEnabled(false);
            } catch (Exception e) {
            }
            try {
                listViewDestino.setEnabled(false);
            } catch (Exception e) {
            }
            new transferePedidoTask().execute(ActivityMain.iTicket_ID, iTicketIdDestino);


        } else {
            // Local mode. Each destination item is inserted into the destination ticket through
            // Lanca_Item_Transferencia, with its price, quantity, modifier, metadata, seat, cancel
            // data, operations, original id and discount.
            dbHelper.open();
            for (Venda_Listaproduto listaproduto : lista_destino
                    ) {
                dbHelper.Lanca_Item_Transferencia(listaproduto.get_vprod_prod_id(),
                        listaproduto.get_vprod_preco(), listaproduto.get_vprod_qtde(),
                        1, 1, 1, DBAdapter.USER_LOGGED.get_id(), 0,
                        listaproduto.get_vprod_dtlancamento(), 1,
                        iTicketIdDestino, -1, 1,
                        listaproduto.get_vprod_atendente_id(), new Date(),
                        ActivityMain.iTicket_ID, -1,
                        listaproduto.get_vprod_modificador(),listaproduto.get_vprod_metadata(),
                        listaproduto.get_vprod_venda_id(),listaproduto.get_vprod_seat_number(),
                        listaproduto.get_vprod_cancelado(),listaproduto.get_vprod_usua_cancelou(),listaproduto.get_vprod_dtcancela(),
                        listaproduto.get_vprod_operations(),
                        listaproduto.get_vprod_vcom_guid(),
                        listaproduto.get_vprod_vcom_description(),listaproduto.get_vprod_id(),
                        listaproduto.get_vprod_discount_id());
            }

            dbHelper.open();

            // Sale ids are looked up for the source ticket under status TKTL and for the
            // destination under TKTA. They are needed to move payment and TEF rows when everything
            // moves.
            int iIdFrom = dbHelper.getTicketId(String.valueOf(ActivityMain.iTicket_ID), "TKTL");

            Log.d("ActivityVendTransferencia Id From Ticket", "ActivityVendTransferencia Id From Ticket:" + iIdFrom);

            int iIdTo = dbHelper.getTicketId(String.valueOf(iTicketIdDestino), "TKTA");

            Log.d("ActivityVendTransferencia Id To Ticket", "ActivityVendTransferencia Id To Ticket:" + iIdTo);

            // Some items stay on the source ticket. Each moved row is either shrunk, if it is a
            // split still present in the origin list, or cancelled on the source.
            if (lista_origem.size() > 0) {

                for (Venda_Listaproduto listaproduto : lista_destino
                        ) {
                    int vprod_id = listaproduto.get_vprod_id();
                    boolean duplicateFound = false;
                    for (int i = 0; i < lista_origem.size(); i++) {
                        if (lista_origem.get(i).get_vprod_id() == vprod_id ) {
                            // A split row keeps the same id in both lists. The source row is
                            // reduced to the quantity left there. For example, 5 units at 2.00
                            // with 2 moved leaves 3 units and a total of 6.0, and the new
                            // operations JSON is saved with it.
                            if(lista_origem.get(i).get_token_partial_transfer_uuid().equals("") == false) {

                                //Transferência parcial fracionada ficou mesmo no ticket ORIG e vamos somente atualizar sua qtd e total já que atualizou o metadata
                                int qty = (int)lista_origem.get(i).get_vprod_qtde();
                                double price = lista_origem.get(i).get_vprod_preco();
                                String vprod_operations = lista_origem.get(i).get_vprod_operations();
                                double vprod_total = qty * price;

                                dbHelper.execSQLCRUD("update venda_produto set vprod_qtde = " + qty + ", vprod_total = " + vprod_total + ", vprod_operations = " + DatabaseUtils.sqlEscapeString(String.valueOf(vprod_operations)) + "  where _id=" + String.valueOf(vprod_id));

                                duplicateFound = true;
                            }
                        }
                    }
                    // A row moved whole is kept but marked cancelled, with the current time, the
                    // logged user and the destination ticket, so the source still shows where the
                    // item went.
                    if(duplicateFound == false) {
                        //Atualizando item com cancelado = 1, hora, usuario que cancelou e ticket destino
                        dbHelper.execSQLCRUD("update venda_produto set  vprod_cancelado = 1  , vprod_dtcancela  = '" + new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date()) + "', vprod_usua_cancelou  = " + DBAdapter.USER_LOGGED.get_id() + "  , vprod_ticket_dest   = " + iTicketIdDestino + "    where _id=" + String.valueOf(vprod_id));
                    }

                }

                // The source keeps items, so updateTicket is called with TKTL and TKTA for the
                // source ticket number.
                dbHelper.updateTicket("TKTL", "TKTA", ActivityMain.iTicket_ID);
            } else {
                // levou todos itens, entao atualizar status do ticket ORIG
                // e mover pagamentos para o ticket destino
                dbHelper.updateTicket("TKTL", "T", ActivityMain.iTicket_ID);

                try {
                    dbHelper.execSQLCRUD("update venda_formapagto set vfpag_vend_id =" + iIdTo + " where vfpag_vend_id = " + iIdFrom);
                    dbHelper.execSQLCRUD("update venda_tef set vtef_vend_id =" + iIdTo + " where vtef_vend_id = " + iIdFrom);
                } catch (Exception e) {

                }

            }
            // After a local transfer the screen always returns to the ticket flow and closes.
            Show_ModuloMesa();
            finish();

        }
    }

    /**
     * Moves everything to the destination by reloading from the database and emptying the origin
     * list. With a total of 5, the counter then reads "transf. 5 de 5 lançamentos".
     */
    private void Send_All(boolean bOrderBySeatNumber) {

        if(numberTryOnConnectError > 0){
            Utils.customToast("Usuário clicou em 'Confirmar' e não pode alterar a lista de produtos selecionados até concluir esta operação", ActivityVendTransferencia.this, false);
            return;
        }

        lista_destino = GetVendaListaProduto(bOrderBySeatNumber);

        Venda_ListaprodutoAdapter adapter_destino = new Venda_ListaprodutoAdapter(
                this, lista_destino);
        adapter_destino.setTypeface(typefaceCondensed);
        listViewDestino.setAdapter(adapter_destino);
        lista_origem = new ArrayList<Venda_Listaproduto>();
        Venda_ListaprodutoAdapter adapter_origem = new Venda_ListaprodutoAdapter(
                this, lista_origem);
        adapter_origem.setTypeface(typefaceCondensed);
        listViewOrigem.setAdapter(adapter_origem);
        Show_TextViewContagem(iListCountOrigem - listViewOrigem.getCount());
        btnconfirm.setVisibility(View.VISIBLE);
    }

    /**
     * Puts everything back on the origin list from the database, empties the destination list and
     * hides confirm, since there is nothing left to move.
     */
    private void Receive_All(boolean bOrderbySeatNumber) {

        if(numberTryOnConnectError > 0){
            Utils.customToast("Usuário clicou em 'Confirmar' e não pode alterar a lista de produtos selecionados até concluir esta operação", ActivityVendTransferencia.this, false);
            return;
        }

        lista_origem = GetVendaListaProduto(bOrderbySeatNumber);


        Venda_ListaprodutoAdapter adapter_origem = new Venda_ListaprodutoAdapter(
                this, lista_origem);
        adapter_origem.setTypeface(typefaceCondensed);
        listViewOrigem.setAdapter(adapter_origem);
        Show_TextViewContagem(iListCountOrigem - listViewOrigem.getCount());
        lista_destino = new ArrayList<Venda_Listaproduto>();
        Venda_ListaprodutoAdapter adapter_destino = new Venda_ListaprodutoAdapter(
                this, lista_destino);
        adapter_destino.setTypeface(typefaceCondensed);
        listViewDestino.setAdapter(adapter_destino);
        btnconfirm.setVisibility(View.INVISIBLE);
    }

    /**
     * Moves each listed id through SendOneItem. It is refused once a confirm has been pressed.
     */
    private void SendBySeatNumber(List<Integer> lstItemOrderId, List<Venda_Listaproduto> fromLista , List<Venda_Listaproduto> toLista) {

        if(numberTryOnConnectError > 0){
            Utils.customToast("Usuário clicou em 'Confirmar' e não pode alterar a lista de produtos selecionados até concluir esta operação", ActivityVendTransferencia.this, false);
            return;
        }

        for(int i = 0 ; i < lstItemOrderId.size();i++ ) {
            SendOneItem(lstItemOrderId.get(i) ,fromLista, toLista);
        }

    }

    /**
     * Moves one row by id between two lists, in either direction, and then rebuilds both adapters
     * from the static lists. Callers therefore pass lista_origem and lista_destino.
     */
    private static void SendOneItem(int id ,  List<Venda_Listaproduto> fromLista , List<Venda_Listaproduto> toLista ) {

        if(numberTryOnConnectError > 0){
            Utils.customToast("Usuário clicou em 'Confirmar' e não pode alterar a lista de produtos selecionados até concluir esta operação", mContext, false);
            return;
        }

        Venda_Listaproduto itemLista = new Venda_Listaproduto();
        // The destination adapter is detached before its list changes, and new adapters are set
        // once the move is done.
        listViewDestino.setAdapter(null);
        int index = -1;
        // The scan does not stop at the first match, so if an id appeared twice the last match is
        // the one moved.
        for (int i = 0; i < fromLista.size(); i++) {
            if (fromLista.get(i).get_vprod_id() == id) {
                itemLista = fromLista.get(i);
                index = i;
            }
        }
        fromLista.remove(index);
        toLista.add(itemLista);


        Venda_ListaprodutoAdapter adapter_destino = new Venda_ListaprodutoAdapter(
                mContext, lista_destino);
        adapter_destino.setTypeface(typefaceCondensed);

        Venda_ListaprodutoAdapter adapter_origem = new Venda_ListaprodutoAdapter(
                mContext, lista_origem);
        adapter_origem.setTypeface(typefaceCondensed);

        listViewDestino.setAdapter(adapter_destino);

        listViewOrigem.setAdapter(adapter_origem);
        Show_TextViewContagem(iListCountOrigem - listViewOrigem.getCount());
        // Confirm stays visible only while something is queued for the destination.
        if (lista_destino.size() > 0) {
            btnconfirm.setVisibility(View.VISIBLE);
        } else {
            btnconfirm.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Splits a row or undoes a split. From the dialog it takes qtyTransfered units from the origin
     * row into a new destination row with the same id. From the destination list it folds a split
     * row back into its origin row.
     */
    private static void SendPartialQtyItem(int id, int qtyTransfered , List<Venda_Listaproduto> fromLista , List<Venda_Listaproduto> toLista , String uuid , String operations ) {

        if(numberTryOnConnectError > 0){
            Utils.customToast("Usuário clicou em 'Confirmar' e não pode alterar a lista de produtos selecionados até concluir esta operação", mContext, false);
            return;
        }

        int index = -1;
        Venda_Listaproduto itemLista = new Venda_Listaproduto();
        Venda_Listaproduto itemListaDuplicatedRow = new Venda_Listaproduto();
        listViewDestino.setAdapter(null);
        boolean duplicatedFound= false;
        int indexFound = -1;
        double qtyOriginal = 1;
        // The matching source row is tagged with the uuid and the new operations before it is
        // copied. The copy therefore carries the same token, which later lets a destination tap
        // recognise it as a split.
        for (int i = 0; i < fromLista.size(); i++) {
            if (fromLista.get(i).get_vprod_id() == id) {
                fromLista.get(i).set_token_partial_transfer_uuid(uuid);
                fromLista.get(i).set_vprod_operations(operations);
                setItemListavalues(fromLista.get(i), itemLista);
                index = i;
                qtyOriginal = itemLista.get_vprod_qtde();

                Log.d("SendPartialQtyItem" , "SendPartialQtyItem [" + index +"]" + fromLista.get(i).toJson());

                // Looks for the other half of a split, a row with the same id, in the target list.
                for(int j= 0;j < toLista.size() ; j ++ ){
                    if( toLista.get(j).get_vprod_id() == id ) {

                        setItemListavalues(toLista.get(j), itemListaDuplicatedRow);

                        duplicatedFound = true;
                        indexFound = j;
                    }
                }
                break;
            }
        }



        // Undo path. With origin keeping 3 of 5 and 2 at the destination, tapping the destination
        // row removes it, sets the origin row back to 3 + 2 = 5 with total 5 × price, drops the
        // Operation with this uuid and clears the token.
        if(duplicatedFound == true) {
            fromLista.remove(index);

            String operationsMetadataTemp = toLista.get(indexFound).get_vprod_operations();

            ArrayList<Operation> lstOperationTemp = new ArrayList<Operation>();

            try {
                Gson gson = new Gson();
                Type operationListType = new TypeToken<ArrayList<Operation>>() {
                }.getType();
                // If the stored operations do not parse, the error is logged and the original JSON
                // string is kept unchanged.
                lstOperationTemp = gson.fromJson(operationsMetadataTemp, operationListType);

                for(int k = 0 ; k < lstOperationTemp.size() ; k++ ) {
                    if(lstOperationTemp.get(k).getUuid().equals(uuid)) {
                        lstOperationTemp.remove(k);
                        operationsMetadataTemp = new Gson().toJson(lstOperationTemp);
                        break;
                    }
                }

            } catch (Exception ex) {
                Log.e("lstOperationTemp" , "List of operations Temp:" + operationsMetadataTemp );
            }

            toLista.get(indexFound).set_vprod_qtde(itemListaDuplicatedRow.get_vprod_qtde() + qtyTransfered);
            toLista.get(indexFound).set_vprod_total((itemListaDuplicatedRow.get_vprod_qtde() + qtyTransfered) * toLista.get(indexFound).get_vprod_preco());
            toLista.get(indexFound).set_vprod_operations(operationsMetadataTemp);

            //removendo tambem o UUID da transferência parcial prévia
            toLista.get(indexFound).set_token_partial_transfer_uuid("");

            Log.d("SendPartialQtyItem" , "SendPartialQtyItem Update[" + indexFound +"]" + toLista.get(indexFound).toJson());
        }
        else{
            // Split path. For 5 units at 10.00 with 2 transferred, the origin row becomes 3 units
            // totalling 30.0, and a new destination row of 2 units totalling 20.0 is appended with
            // empty operations.
            fromLista.get(index).set_vprod_qtde(qtyOriginal - qtyTransfered);
            fromLista.get(index).set_vprod_total((qtyOriginal - qtyTransfered) * fromLista.get(index).get_vprod_preco());

            Log.d("SendPartialQtyItem" , "SendPartialQtyItem Altered[" + index +"]" + fromLista.get(index).toJson());

            itemLista.set_vprod_qtde(qtyTransfered);
            itemLista.set_vprod_total(qtyTransfered * itemLista.get_vprod_preco());
            itemLista.set_vprod_operations("");

            toLista.add(itemLista);
        }

        Venda_ListaprodutoAdapter adapter_destino = new Venda_ListaprodutoAdapter(
                mContext, lista_destino);
        adapter_destino.setTypeface(typefaceCondensed);

        Venda_ListaprodutoAdapter adapter_origem = new Venda_ListaprodutoAdapter(
                mContext, lista_origem);
        adapter_origem.setTypeface(typefaceCondensed);

        listViewDestino.setAdapter(adapter_destino);

        listViewOrigem.setAdapter(adapter_origem);
        Show_TextViewContagem(iListCountOrigem - listViewOrigem.getCount());
        if (lista_destino.size() > 0) {
            btnconfirm.setVisibility(View.VISIBLE);
        } else {
            btnconfirm.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Copies every listed field one by one, so the two halves of a split become separate objects
     * that can change apart. Nothing happens when either argument is null.
     */
    public static void setItemListavalues(Venda_Listaproduto itemListFrom, Venda_Listaproduto itemListTo){

        if (itemListFrom != null && itemListTo != null) {
            itemListTo.set_prod_codigo(itemListFrom.get_prod_codigo());
            itemListTo.set_prod_desc_cupom(itemListFrom.get_prod_desc_cupom());
            itemListTo.set_token_partial_transfer_uuid(itemListFrom.get_token_partial_transfer_uuid());
            itemListTo.set_vend_pre_venda_h(itemListFrom.get_vend_pre_venda_h());
            itemListTo.set_vend_status(itemListFrom.get_vend_status());
            itemListTo.set_vprod_atendente_id(itemListFrom.get_vprod_atendente_id());
            itemListTo.set_vprod_cancelado(itemListFrom.get_vprod_cancelado());
            itemListTo.set_vprod_desconto(itemListFrom.get_vprod_desconto());
            itemListTo.set_vprod_dtcancela(itemListFrom.get_vprod_dtcancela());
            itemListTo.set_vprod_dtlancamento(itemListFrom.get_vprod_dtlancamento());
            itemListTo.set_vprod_id(itemListFrom.get_vprod_id());
            itemListTo.set_vprod_imprimiu(itemListFrom.get_vprod_imprimiu());
            itemListTo.set_vprod_metadata(itemListFrom.get_vprod_metadata());
            itemListTo.set_vprod_modificador(itemListFrom.get_vprod_modificador());
            itemListTo.set_vprod_operations(itemListFrom.get_vprod_operations());
            itemListTo.set_vprod_preco(itemListFrom.get_vprod_preco());
            itemListTo.set_vprod_prod_id(itemListFrom.get_vprod_prod_id());
            itemListTo.set_vprod_qtde(itemListFrom.get_vprod_qtde());
            itemListTo.set_vprod_seat_number(itemListFrom.get_vprod_seat_number());
            itemListTo.set_vprod_seq_dest(itemListFrom.get_vprod_seq_dest());
            itemListTo.set_vprod_seq_orig(itemListFrom.get_vprod_seq_orig());
            itemListTo.set_vprod_ticket_dest(itemListFrom.get_vprod_ticket_dest());
            itemListTo.set_vprod_ticket_orig(itemListFrom.get_vprod_ticket_orig());
            itemListTo.set_vprod_total(itemListFrom.get_vprod_total());
            itemListTo.set_vprod_usua_cancelou(itemListFrom.get_vprod_usua_cancelou());
            itemListTo.set_vprod_venda_id(itemListFrom.get_vprod_venda_id());
            itemListTo.set_vprod_vcom_guid(itemListFrom.get_vprod_vcom_guid());
            itemListTo.set_vprod_vcom_description(itemListFrom.get_vprod_vcom_description());
            itemListTo.set_vprod_discount_id(itemListFrom.get_vprod_discount_id());
        }

    }

    /**
     * Shows the keypad only while confirm is hidden, so items already queued are not covered by
     * the keypad. State loss on commit is allowed so the swap also works after the state has been
     * saved.
     */
    public void DisplayLayoutTeclado() {
        if (btnconfirm.getVisibility() == View.INVISIBLE) {

            ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.layoutSwitcher, fvtkeyboard);
            ft.commitAllowingStateLoss();
        }
        isKeyboardFragmentVisible = true;
    }

    /**
     * Replaces the keypad with the destination list. The list fragment's view creation is what
     * assigns listViewDestino.
     */
    public void DisplayLayoutLista() {

        ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.layoutSwitcher, fvtlista);
        ft.commitAllowingStateLoss();
        isKeyboardFragmentVisible = false;
    }

    /**
     * Digit keys and C pass the current text and the key to Keyboard.KeyboardConvert and show what
     * it returns. Done runs the destination checks.
     */
    public void onClickTeclado(View v) {
        switch (v.getId()) {
            case R.id.buttonUm:
                textviewcomanda.setText(Keyboard.KeyboardConvert(
                        textviewcomanda.getText().toString(), "1", 3));
                break;

            case R.id.buttonDois:
                textviewcomanda.setText(Keyboard.KeyboardConvert(
                        textviewcomanda.getText().toString(), "2", 3));
                break;

            case R.id.buttonTres:
                textviewcomanda.setText(Keyboard.KeyboardConvert(
                        textviewcomanda.getText().toString(), "3", 3));
                break;

            case R.id.buttonQuatro:
                textviewcomanda.setText(Keyboard.KeyboardConvert(
                        textviewcomanda.getText().toString(), "4", 3));
                break;

            case R.id.buttonCinco:
                textviewcomanda.setText(Keyboard.KeyboardConvert(
                        textviewcomanda.getText().toString(), "5", 3));
                break;

            case R.id.buttonSeis:
                textviewcomanda.setText(Keyboard.KeyboardConvert(
                        textviewcomanda.getText().toString(), "6", 3));
                break;

            case R.id.buttonSete:
                textviewcomanda.setText(Keyboard.KeyboardConvert(
                        textviewcomanda.getText().toString(), "7", 3));
                break;

            case R.id.buttonOito:
                textviewcomanda.setText(Keyboard.KeyboardConvert(textviewcomanda.getText()
                        .toString(), "8", 3));
                break;

            case R.id.buttonNove:
                textviewcomanda.setText(Keyboard.KeyboardConvert(
                        textviewcomanda.getText().toString(), "9", 3));
                break;

            case R.id.buttonZero:
                textviewcomanda.setText(Keyboard.KeyboardConvert(
                        textviewcomanda.getText().toString(), "0", 3));
                break;

            case R.id.buttonClear:
                textviewcomanda.setText(Keyboard.KeyboardConvert(
                        textviewcomanda.getText().toString(), "C", 3));
                break;

            case R.id.buttonDone:
                // Pesquisando se numero de ticket possui pagamento
                Show_Done();
                break;

            default:
                break;
        }
    }

    /**
     * Validates the typed destination: it must be nonzero, not waiting for payment, and not the
     * source ticket. In shared mode the ticket lock on the server is checked first.
     */
    private void Show_Done() {
        int inumerocomanda = 0;
        boolean bTicketFechado = false;
        // Text that does not parse as an integer leaves the number at 0, which is later rejected
        // as an invalid value.
        try {
            if (textviewcomanda.getText().toString().length() >= 1) {
                inumerocomanda =Integer.parseInt(textviewcomanda.getText().toString());
                bTicketFechado = dbHelper.getTickets(textviewcomanda.getText().toString());

            }
        } catch (Exception e) {
            inumerocomanda = 0;

        }
        String semaforo_result = "";
        // Verificando se eh servidor ou PDV
        if (DBAdapter.CONFIGS.get_cfg_eh_servidor() == 1 && DBAdapter.CONFIGS.get_cfg_compartilha_aux() == 1) {

            if(Utils.checkIPAddress(DBAdapter.CONFIGS.get_cfg_ip_servidor(), 950, ActivityVendTransferencia.this) == false) {

                Messages.MessageConnectionAlert(ActivityVendTransferencia.this, "Verifique suas conexões de rede com o compartilhador de dados", "Detalhes do erro:");

                this.doSaveErrorLog(lista_origem, lista_destino, lista_only_cancelled, ActivityMain.iTicket_ID, iTicketIdDestino);
                return;
            }

            // IF eh Servidor CONSULTA
            semaforo_result = "";
            Compartilhador compartilhador = new Compartilhador(this);
            Compartilhador.ConsultaSemaforoTask executaSemaforo = compartilhador.new ConsultaSemaforoTask();
            // The lock query runs as ConsultaSemaforoTask, but get() makes this thread wait for
            // its answer before going on. A failure counts as an empty result, which lets
            // validation continue.
            executaSemaforo.execute(
                    textviewcomanda.getText().toString(),
                    DBAdapter.USER_LOGGED.get_usua_nome(),
                    DBAdapter.CONFIGS.get_cfg_terminal_mac(),this);

            try {
                semaforo_result = executaSemaforo.get();
            } catch (Exception erro) {
                semaforo_result = "";
            }
        }

        // An answer longer than two characters is treated as a lock message and shown to the user,
        // and the destination is not accepted.
        if (semaforo_result.length() > 2) {
            Log.e("Erro Semaforo",semaforo_result);
            Messages.MessageSemaforoAlert(ActivityVendTransferencia.this,
                    semaforo_result);
            return;
        }

        if (textviewcomanda.getText().toString().length() < 1) {
            Messages.MessageAlert(ActivityVendTransferencia.this,
                    "Valor inválido", "Digite um número antes de continuar.");
        } else if (inumerocomanda == 0) {
            Messages.MessageAlert(ActivityVendTransferencia.this,
                    "Valor inválido", "Digite um número antes de continuar.");
        } else if (bTicketFechado) {
            Messages.MessageAlert(ActivityVendTransferencia.this,
                    "Valor inválido", "Este número está aguardando pagamento.");
        } else if (inumerocomanda == ActivityMain.iTicket_ID) {
            Messages.MessageAlert(ActivityVendTransferencia.this,
                    "Valor inválido", "O número de origem não pode ser o mesmo do destino");
        } else {

            // In portrait the origin list container is hidden until a destination exists, so it is
            // made visible here.
            if(Utils.isLandScape(this) == false ) {
                LinearLayout layoutOrigem = (LinearLayout) findViewById(R.id.LayoutListOrigemContainer);
                layoutOrigem.setVisibility(View.VISIBLE);
            }
            // From here on the destination is fixed. The list fragment replaces the keypad and the
            // bulk buttons appear, while confirm waits for the first move.
            iTicketIdDestino = inumerocomanda;
            textviewticketdestino.setVisibility(View.VISIBLE);
            textviewticketdestino.setText(DBAdapter.CONFIGS.get_cfg_modulo_food_tag() + " destino : "
                    + String.valueOf(iTicketIdDestino));
            DisplayLayoutLista();
            imagebtnsend_all.setVisibility(View.VISIBLE);
            imagebtnreceive_all.setVisibility(View.VISIBLE);
            btnconfirm.setVisibility(View.INVISIBLE);

        }
    }

    /**
     * Profiles that require a login for every sale go to the login screen. Others return to
     * ActivityVendComanda with the back stack above it cleared.
     */
    private void Show_ModuloMesa() {
        // Verificando se Perfil loga_cada_venda
        if (perfil.get_perf_loga_cada_venda() == 1) {
            Show_Loga_Cada_Venda();
        } else {
            Intent upIntent = new Intent(this, ActivityVendComanda.class);
            upIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(upIntent);
        }
    }

    /**
     * Opens the login screen with ActivityContext set to 4.
     */
    public void Show_Loga_Cada_Venda() {
        Intent newActivity = new Intent(ActivityVendTransferencia.this,
                ActivityLogin.class);
        newActivity.putExtra("ActivityContext", 4);
        startActivity(newActivity);
    }

    /**
     * Runs after transferePedidoTask. If the server insert reported an error, it alerts and stops.
     * Otherwise it tries up to attempts times to reach the server, then updates local rows and
     * starts cancelaUpdateItemTask. If no attempt reaches the server, nothing changes locally.
     */
    public void doCancelOrUpdateItems(int attempts, String hasErrorOnPriorTransfer ) {
        if (hasErrorOnPriorTransfer != null) {
            Messages.MessageConnectionAlert(ActivityVendTransferencia.this, "Problemas de sinal ou conexão! Verifique suas conexões de rede ou Wi-fi e tente novamente , por favor" ,"Detalhes do erro:");
            this.doSaveErrorLog(lista_origem, lista_destino, lista_only_cancelled, ActivityMain.iTicket_ID, iTicketIdDestino);
            if (numberTryOnConnectError >= 5) {
                Messages.MessageAlert(ActivityVendTransferencia.this, "Erro ao transferir produtos", "Ops ! Houveram muitas tentativas de transferir produtos do(a) " + DBAdapter.CONFIGS.get_cfg_modulo_food_tag() + " " + (ActivityMain.iTicket_ID) + " para " + iTicketIdDestino + "\nRecomendamos que confira ambos tickets. Principalmente:\n1. Se os itens foram transferidos para o ticket destino;\n2. Se o ticket de origem ainda está aberto com itens;\n3. Se houve transferência total ou parcial de pagamentos;\n Caso queira ANTES de retentar realizar a transferência , confira se o sinal de rede (Wi-Fi ou cabo) está PRESENTE e FUNCIONANDO!");
            }
            return;
        }
        // Zero or negative attempt counts still get one try.
        if (attempts < 1) {
            attempts = 1;
        }

        List<Venda_Listaproduto> lstDestination = lista_destino;

        for (int i = 0; i < attempts; i++) {
            Utils.createLogFile("Try " + i);
            if(i <=1){
                Toast.makeText(this, "Concluindo atualização de produtos", Toast.LENGTH_SHORT).show();
            }
            else {
                Toast.makeText(this, "Atualização de produtos tentativa ["+(i+1)+"]", Toast.LENGTH_SHORT).show();
            }
            // An unreachable server skips to the next attempt without touching local data.
            if(Utils.checkIPAddress(DBAdapter.CONFIGS.get_cfg_ip_servidor(), 950, ActivityVendTransferencia.this) == false) {
                continue;
            }

            // The local copy of the ticket with status TKTL and its item rows are deleted. The
            // task has already sent them to the server.
            dbHelper.execSQLCRUD("delete from venda_produto where vprod_vend_id in (select _id from venda where vend_status='TKTL')  ");
            dbHelper.execSQLCRUD("delete from venda where vend_status='TKTL' ");

            List<Integer> lstCancelVprodId = new ArrayList<>();
            List<Integer> lstUpdateVprodId = new ArrayList<>();

            // Same split rule as the local path. Split rows are shrunk locally and listed for a
            // server update, and whole rows are deleted locally and listed for cancellation on the
            // server.
            if (lista_origem.size() > 0) {
                for (Venda_Listaproduto listaproduto : lstDestination) {
                    int vprod_id = listaproduto.get_vprod_id();
                    boolean duplicateFound = false;
                    for (int j = 0; j < lista_origem.size(); j++) {
                        if (lista_origem.get(j).get_vprod_id() == vprod_id) {
                            if(lista_origem.get(j).get_token_partial_transfer_uuid().equals("") == false) {

                                //Transferência parcial fracionada ficou mesmo no ticket ORIG e vamos somente atualizar sua qtd e total já que atualizou o metadata
                                int qty = (int)lista_origem.get(j).get_vprod_qtde();
                                double price = lista_origem.get(j).get_vprod_preco();
                                String vprod_operations = lista_origem.get(j).get_vprod_operations();
                                double vprod_total = qty * price;

                                dbHelper.execSQLCRUD("update venda_produto set vprod_qtde = " + qty + ", vprod_total = " + vprod_total + ", vprod_operations = " + DatabaseUtils.sqlEscapeString(String.valueOf(vprod_operations)) + "  where _id=" + String.valueOf(vprod_id));

                                lstUpdateVprodId.add(listaproduto.get_vprod_id());
                                duplicateFound = true;
                            }
                        }
                    }
                    if (duplicateFound == false) {
                        //Apagando item localmente; o cancelamento no servidor é feito em cancelaUpdateItemTask
                        dbHelper.Delete_Item(listaproduto.get_vprod_id());
                        lstCancelVprodId.add(listaproduto.get_vprod_id());
                    }
                }
                // Part of the ticket stays, so updateTicket is called with TKTL and TKTA. When
                // everything moved, every destination row is deleted and the source gets T.
                dbHelper.updateTicket("TKTL", "TKTA", ActivityMain.iTicket_ID);
            } else {
                // levou todos itens, entao atualizar status do ticket ORIG
                for (Venda_Listaproduto listaproduto : lstDestination) {
                    dbHelper.Delete_Item(listaproduto.get_vprod_id());
                    lstCancelVprodId.add(listaproduto.get_vprod_id());
                }

                dbHelper.updateTicket("TKTL", "T", ActivityMain.iTicket_ID);

            }
            // Both id lists go to the server task, and the loop ends after the first reachable
            // attempt.
            new cancelaUpdateItemTask().execute(lstCancelVprodId , lstUpdateVprodId);
            break;
        }
    }


    /**
     * Writes the ticket lock row for sCelula with the given status, the current time, the user
     * name and the terminal MAC. REPLACE overwrites any earlier row with the same key.
     */
    public void setSemaforoStatus(String sStatus,String sCelula)
            throws ClientProtocolException,
            IOException {
        SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        String query = "replace into venda_lock (vlock_celula, vlock_status, vlock_last_dt_sinc, vlock_last_user, vlock_last_terminal)" +
                "values ('" + escapeSqlText(sCelula) + "', '" + escapeSqlText(sStatus) + "', '"+df.format(new Date())+"', '"+
                escapeSqlText(DBAdapter.USER_LOGGED.get_usua_nome()) + "', '"+
                escapeSqlText(DBAdapter.CONFIGS.get_cfg_terminal_mac())+
                "')";
        WebServiceLocal.ExecutaComando(query, false);
    }

    /**
     * Makes text safe inside single quotes for the server SQL. String.valueOf turns null into
     * "null". Backslashes are doubled, then quotes, so O'Bri\n becomes O''Bri\\n.
     */
    private static String escapeSqlText(String value) {
        return String.valueOf(value).replace("\\", "\\\\").replace("'", "''");
    }

    /**
     * Writes the moved-of-total counter, for example 2 and 5 give "transf. 2 de 5 lançamentos".
     * Errors, such as the view not existing yet, are ignored.
     */
    public static void Show_TextViewContagem(int count) {

        try{
            textViewListOrigem.setText("transf. " + count + " de " + iListCountOrigem + " lançamentos");
        }
        catch (Exception ex){

        }
    }

    /**
     * Appends each cancelled item whose id is not already in the destination list. With cancelled
     * ids {7, 9} and destination ids {3, 9}, only 7 is added. An empty destination list adds
     * nothing, because the candidate is only set inside the inner loop.
     */
    public void addCancelledItens(List<Venda_Listaproduto> lst_destino , List<Venda_Listaproduto> lst_only_cancelled) {
        for (int i = 0; i < lst_only_cancelled.size(); i++) {
            Venda_Listaproduto lst_missing_cancelled = null;
            for (int j = 0; j < lst_destino.size(); j++) {
                lst_missing_cancelled = lst_only_cancelled.get(i);
                if (lst_only_cancelled.get(i).get_vprod_id() == lst_destino.get(j).get_vprod_id()) {
                    lst_missing_cancelled = null;
                    break;
                }
            }

            if(lst_missing_cancelled != null){
                lst_destino.add(lst_missing_cancelled);
            }
        }
    }

    /**
     * Builds the quantity dialog for one origin row. The number shown is the quantity that stays
     * on the source, and the plus and minus buttons change it. Confirming with the full amount
     * moves the row whole, and a smaller amount splits it.
     */
    public AlertDialog ShowDialogTransferenciaDetalhesProduto(final Activity con, final AdapterView<?> adapterview, final int rowNumber) {
        final SimpleDateFormat datetimeformat = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        AlertDialog.Builder b;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            b = new AlertDialog.Builder(
                    new ContextThemeWrapper(con,
                            android.R.style.Theme_DeviceDefault_Light_Dialog));
        } else {
            b = new AlertDialog.Builder(con);
        }
        View v = LayoutInflater.from(con).inflate(R.layout.editdlg_ven_transf_detalhes,
                null);
        b.setCancelable(false);


        final Venda_Listaproduto itemlista = (Venda_Listaproduto) adapterview.getItemAtPosition(rowNumber);

        b.setView(v);

        // Both the working quantity and the original start at the item's quantity, so the dialog
        // opens with nothing to transfer.
        this.dQtde = itemlista.get_vprod_qtde();
        qtyOriginal = itemlista.get_vprod_qtde();

        lstOperation = new ArrayList<Operation>();
        operationsMetadata = "";

        operationsMetadata = itemlista.get_vprod_operations();
        seatNumber = itemlista.get_vprod_seat_number() == null ? "" : itemlista.get_vprod_seat_number();
        // A new token is drawn each time the dialog opens. It later links the origin row, the
        // destination row and the Operation recorded for this split.
        uuid = Utils.GetBase62(8);

        //obtem lista de operation com base em vprod_operations do objeto itemlista

        try {
            Gson gson = new Gson();
            Type operationListType = new TypeToken<ArrayList<Operation>>() {
            }.getType();
            // Empty or invalid metadata leaves the list null or empty. The confirm handler creates
            // a list if it is null.
            lstOperation = gson.fromJson(operationsMetadata, operationListType);
        } catch (Exception ex) {
            Log.e("lstOperation" , "List of operations:" + operationsMetadata );
        }


        final double dQtde = this.dQtde;
        final int iVprod_id = itemlista.get_vprod_id();
        final double dPreco = itemlista.get_vprod_preco();

        final ImageButton imagembtnVoltar = (ImageButton) v
                .findViewById(R.id.imageButtonVoltar);
        final ImageButton imagembtnConfirmar = (ImageButton) v
                .findViewById(R.id.imageButtonConfirmar);

        TextView textviewDescricaoproduto = (TextView) v
                .findViewById(R.id.textviewDescricaoproduto);
        textviewDescricaoproduto.setText(itemlista.get_prod_desc_cupom() + "   $ "
                + String.format("%1$,.2f", dPreco));

        final TextView textviewQtyTransfered = (TextView) v.findViewById(R.id.textviewQtyTransfered);
        textviewQtyTransfered.setText("");

        final EditText edittextqtde = (EditText) v
                .findViewById(R.id.editTextQtde);
        final EditText text = (EditText) v
                .findViewById(R.id.editTextTotal);

        // Only the plus and minus buttons change dQtde. Text typed into the field is never read
        // back.
        edittextqtde.setInputType(InputType.TYPE_CLASS_NUMBER);

        edittextqtde.setText(String.format("%1$,.0f", dQtde));

        Button btnMais = (Button) v.findViewById(R.id.buttonMais);
        btnMais.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Raises the quantity kept by one, up to the original. For example, with 4 units,
                // raising 3 to 4 clears the message, because nothing would be transferred.
                int iQtde = (int) ActivityVendTransferencia.this.dQtde;
                iQtde += 1;

                edittextqtde.setText(String.valueOf(iQtde));
                ActivityVendTransferencia.this.dQtde = iQtde;


                if (ActivityVendTransferencia.this.dQtde > ActivityVendTransferencia.this.qtyOriginal) {
                    ActivityVendTransferencia.this.dQtde = ActivityVendTransferencia.this.qtyOriginal;
                    edittextqtde.setText(String.valueOf((int) ActivityVendTransferencia.this.dQtde));
                    Toast.makeText(con, "Qtde. não pode exceder (" + (int) ActivityVendTransferencia.this.qtyOriginal + ") item(ns)", Toast.LENGTH_SHORT).show();
                }

                try {
                    if (ActivityVendTransferencia.this.qtyOriginal > iQtde) {
                        if ((ActivityVendTransferencia.this.qtyOriginal - iQtde) == 1) {
                            textviewQtyTransfered.setText("1 item será transferido");
                        } else {
                            textviewQtyTransfered.setText(String.format(Locale.ENGLISH, "%.0f", ActivityVendTransferencia.this.qtyOriginal - iQtde) + " itens serão transferidos");
                        }
                        Utils.doAnimation(ActivityVendTransferencia.this, textviewQtyTransfered);

                        // Records the pending move: type t, a yyyyMMddHHmmss timestamp, the user,
                        // the authorizing user when that id is above 1, the quantity moved, the
                        // terminal MAC, both ticket numbers, the seat and the split token.
                        ActivityVendTransferencia.this.operation = new Operation("t", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()), DBAdapter.USER_LOGGED.get_id(), DBAdapter.USER_LOGGED.get_usua_auth_id() > 1 ? DBAdapter.USER_LOGGED.get_usua_auth_id() : DBAdapter.USER_LOGGED.get_id(), ActivityVendTransferencia.this.qtyOriginal - iQtde, DBAdapter.CONFIGS.get_cfg_terminal_mac(), "" + ActivityMain.iTicket_ID, "" + iTicketIdDestino, 1, seatNumber, uuid);
                    } else {
                        textviewQtyTransfered.setText("");
                        ActivityVendTransferencia.this.operation = null;
                    }
                } catch (Exception eee) {
                }
            }
        });

        Button btnMenos = (Button) v.findViewById(R.id.buttonMenos);
        btnMenos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Lowers the quantity kept by one, but never below 1, so a split always leaves at
                // least one unit on the source. With 5 units at most 4 can move this way, and
                // moving all 5 goes through the whole-row path.
                int iQtde = (int) ActivityVendTransferencia.this.dQtde;

                if (iQtde < 2) {
                    iQtde = 1;
                } else {
                    iQtde--;
                }

                edittextqtde.setText(String.valueOf(iQtde));
                ActivityVendTransferencia.this.dQtde = iQtde;

                try {
                    if (ActivityVendTransferencia.this.qtyOriginal > iQtde) {
                        if ((ActivityVendTransferencia.this.qtyOriginal - iQtde) == 1) {
                            textviewQtyTransfered.setText("1 item será transferido");
                        } else {
                            textviewQtyTransfered.setText(String.format(Locale.ENGLISH, "%.0f", ActivityVendTransferencia.this.qtyOriginal - iQtde) + " itens serão transferidos");
                        }
                        ActivityVendTransferencia.this.operation = new Operation("t", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()), DBAdapter.USER_LOGGED.get_id(), DBAdapter.USER_LOGGED.get_usua_auth_id() > 1 ? DBAdapter.USER_LOGGED.get_usua_auth_id() : DBAdapter.USER_LOGGED.get_id(), ActivityVendTransferencia.this.qtyOriginal - iQtde, DBAdapter.CONFIGS.get_cfg_terminal_mac(), "" + ActivityMain.iTicket_ID, "" + iTicketIdDestino, 1, seatNumber, uuid);
                    } else {
                        textviewQtyTransfered.setText("");
                        ActivityVendTransferencia.this.operation = null;
                    }
                    Utils.doAnimation(ActivityVendTransferencia.this, textviewQtyTransfered);
                } catch (Exception eee) {
                }
            }
        });

        Utils.overrideFonts(con, v,
                Typeface.createFromAsset(con.getAssets(),
                        "fonts/RobotoCondensed-Regular.ttf"));

        final AlertDialog d = b.create();
        // Back closes the dialog without changing either list.
        imagembtnVoltar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.dismiss();
            }
        });

        imagembtnConfirmar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Nothing was held back, so the row moves exactly as a plain tap would, including
                // the seat-group case.
                if(qtyOriginal == ActivityVendTransferencia.this.dQtde) {
                    int ItemId = itemlista.get_vprod_id();
                    try {
                        if (switchSeatGroup.isChecked()) {

                            List<Integer> lstItemOrderId = new ArrayList<Integer>();

                            for (int i = 0; i < lista_origem.size(); i++) {
                                if (lista_origem.get(i).get_vprod_seat_number().equals(itemlista.get_vprod_seat_number())) {
                                    lstItemOrderId.add(lista_origem.get(i).get_vprod_id());
                                }
                            }

                            for (int j = 0; j < lstItemOrderId.size(); j++) {
                                SendOneItem(lstItemOrderId.get(j), lista_origem, lista_destino);
                            }

                        } else {
                            SendOneItem(ItemId, lista_origem, lista_destino);
                        }
                    }catch (Exception ee)
                    {
                        Messages.MessageAlert(ActivityVendTransferencia.this,"Transferência de Itens","Informe o destino antes de iniciar transferência de itens.");
                        d.dismiss();
                        return;
                    }

                    try {
                        switchSeatGroup.setVisibility(View.INVISIBLE);
                    } catch (Exception e) {

                    }
                }
                else if(qtyOriginal > ActivityVendTransferencia.this.dQtde){
                    int ItemId = itemlista.get_vprod_id();

                    try{
                        if(operation != null) {
                            if (lstOperation == null) {
                                lstOperation = new ArrayList<Operation>();
                            }
                            lstOperation.add(operation);
                        }

                        operationsMetadata = new Gson().toJson(lstOperation);
                    }
                    catch (Exception eee){

                    }

                    SendPartialQtyItem(ItemId , (int)(qtyOriginal - ActivityVendTransferencia.this.dQtde) , lista_origem , lista_destino , uuid , operationsMetadata );

                    try {
                        switchSeatGroup.setVisibility(View.INVISIBLE);
                    } catch (Exception e) {

                    }
                }

                d.dismiss();
            }
        });

        return d;
    }

    /**
     * Logs a failed attempt. With 2 queued and 3 left, it writes "[2 de 5 ]". With nothing left,
     * it says all items were being moved.
     */
    public void doSaveErrorLog(List<Venda_Listaproduto> lstFrom , List<Venda_Listaproduto> lstTo , List<Venda_Listaproduto> lstCancelled , int fromTable , int toTable){
        if(lstFrom.size() == 0){
            Utils.createLogFile("Tentativa de transf. TODOS os [" + lstTo.size() + "] itens do Ticket [" + fromTable + "] para [" + toTable + "] falhou ");
        }
        else {
            Utils.createLogFile("Tentativa de transf. [" + lstTo.size() + " de "+(lstTo.size() + lstFrom.size())+" ] itens do Ticket [" + fromTable + "] para [" + toTable + "] falhou ");
        }
    }

    /**
     * Runs in the background. It builds the server SQL that creates or updates the destination
     * sale and inserts the queued items. A progress dialog covers the screen until onPostExecute
     * passes the outcome to doCancelOrUpdateItems.
     */
    class transferePedidoTask extends AsyncTask<Object, Void, Void> {

        /**
         * Stays null on success. Otherwise it holds the exception message, and
         * doCancelOrUpdateItems then stops before changing any local rows.
         */
        String ERROR = null;
        CustomProgressDialog customPd = new CustomProgressDialog(
                ActivityVendTransferencia.this);
        Cursor cVenda = null;
        /**
         * JSON array of the source's payments, filled only when partial payment is enabled and the
         * source has payment rows.
         */
        String vend_forma_pagto_model = "";


        int vend_empr_id;
        int vend_loja_id;
        int vend_term_id;
        int vend_usua_id;
        int vend_cli_id;
        String vend_pre_venda_h;
        String vend_dtmovto;
        String vend_dtabre;
        double vend_vl_desc;
        double vend_vl_servico;
        double vend_vl_troco;
        double vend_vl_total;
        int vend_nu_cupom;
        String vend_status;
        int vend_sinc;
        int vend_modulo;
        int vend_sequencia;
        int vend_ticket_id;
        int vend_nu_pessoas;
        String vend_dtultcons;


        int vprod_vend_id;
        String vprod_dtmovto;
        int vprod_prod_id;
        double vprod_qtde;
        double vprod_preco;
        double vprod_desconto;
        String vprod_dtdesconto;
        double vprod_total;
        int vprod_cancelado;
        String vprod_dtcancela;
        int vprod_usua_cancelou;
        int vprod_imprimiu;
        int vprod_usua_id;
        String vprod_modificador;
        String vprod_metadata;
        int vprod_atendente_id;
        int vprod_ticket_orig;
        int vprod_ticket_dest;
        int vprod_seq_orig;
        int vprod_seq_dest;
        String vprod_dtlancamento;
        String vprod_uuid;
        String vprod_indoor_order_ref;

        /**
         * Column and value fragments for vend_forma_pagto_model. They stay blank unless payments
         * travel, so the statements can always append them.
         */
        String sTagVend_forma_pagto_model_Field = " ";
        String sTagVend_forma_pagto_model_Value = "  ";
        String onDuplicateVendFormPagtoModel    = " ";
        String vend_indoor_tab_id      = "";
        int vend_indoor_tab_status_sync = 0;

        String vprod_seat_number = "";
        String vprod_operations = "";

        String vprod_vcom_guid = "";
        String vprod_vcom_description = "";

        int vprod_discount_id = -1;



        String wsSQL_pre_insert = "";
        String wsSQL_pre_update = "";
        String wsSQL = "";
        String wsSQLAux = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            customPd.setTitle(" Conectando com Servidor");
            customPd.setMessage(" Transferindo dados para o Servidor... ");
            customPd.setCancelable(false);
            customPd.setCanceledOnTouchOutside(false);
            customPd.show();

        }

        @Override
        protected Void doInBackground(Object... params) {

            // Reads the local sale header with status TKTL, which supplies the header values
            // copied to the destination sale.
            cVenda = dbHelper
                    .execSQLQuery("select * from venda where vend_status ='TKTL'");

            int iTicketOrigem = (Integer) params[0];
            int iTicketDestino = (Integer) params[1];

            // Only an exception from moveToFirst ends the task early. That returns with ERROR
            // still null.
            try {
                cVenda.moveToFirst();
            } catch (Exception e) {
                return null;
            }
            vend_empr_id = cVenda.getInt(cVenda.getColumnIndexOrThrow("vend_empr_id"));
            vend_loja_id = cVenda.getInt(cVenda.getColumnIndexOrThrow("vend_loja_id"));
            vend_term_id = cVenda.getInt(cVenda.getColumnIndexOrThrow("vend_term_id"));
            vend_usua_id = cVenda.getInt(cVenda.getColumnIndexOrThrow("vend_usua_id"));
            vend_cli_id = cVenda.getInt(cVenda.getColumnIndexOrThrow("vend_cli_id"));

            // The destination keeps its own identifier when a local open TKTA sale exists for it.
            // Otherwise the value is empty.
            vend_pre_venda_h = "";
            try
            {
                Cursor cursorIdentification = dbHelper.execSQLQuery(" select vend_pre_venda_h from venda where vend_status = 'TKTA' and vend_ticket_id = '" + iTicketIdDestino + "'  limit 1 "  );
                if (cursorIdentification.moveToFirst())
                { //record exists

                    String identificationDestinyTable = cursorIdentification.getString((cursorIdentification.getColumnIndex("vend_pre_venda_h")));
                    if(identificationDestinyTable != null){
                        vend_pre_venda_h = identificationDestinyTable;
                    }
                }
                cursorIdentification.close();
            }
            catch (Exception dbex){}

            vend_dtmovto = cVenda.getString(cVenda.getColumnIndexOrThrow("vend_dtmovto"));
            vend_dtabre = cVenda.getString(cVenda.getColumnIndexOrThrow("vend_dtabre"));
            vend_vl_desc = cVenda.getDouble(cVenda.getColumnIndexOrThrow("vend_vl_desc"));
            vend_vl_servico = cVenda.getDouble(cVenda.getColumnIndexOrThrow("vend_vl_servico"));
            vend_vl_troco = cVenda.getDouble(cVenda.getColumnIndexOrThrow("vend_vl_troco"));
            vend_vl_total = cVenda.getDouble(cVenda.getColumnIndexOrThrow("vend_vl_total"));
            vend_nu_cupom = cVenda.getInt(cVenda.getColumnIndexOrThrow("vend_nu_cupom"));
            vend_status = cVenda.getString(cVenda.getColumnIndexOrThrow("vend_status"));
            vend_sinc = cVenda.getInt(cVenda.getColumnIndexOrThrow("vend_sinc"));
            vend_modulo = cVenda.getInt(cVenda.getColumnIndexOrThrow("vend_modulo"));
            vend_sequencia = cVenda.getInt(cVenda.getColumnIndexOrThrow("vend_sequencia"));
            vend_ticket_id = cVenda.getInt(cVenda.getColumnIndexOrThrow("vend_ticket_id"));
            vend_dtultcons = cVenda.getString(cVenda.getColumnIndexOrThrow("vend_dtultcons"));
            cVenda.close();

            //Tratando Tag de Forma de Pagamento do Modelo

            if (DBAdapter.CONFIGS.get_cfg_pagto_parcial() == 1) {

                Cursor cVenda_FormaPagto = dbHelper
                        .execSQLQuery("select venda_formapagto.*  ,  ifnull(vtef_transacao,'')vtef_transacao,ifnull(vtef_nsu_estendido,'')vtef_nsu_estendido,ifnull(vtef_bandeira,'')vtef_bandeira, ifnull(vtef_meio_pagto,'')vtef_meio_pagto, ifnull(vtef_parcelas,'')vtef_parcelas, replace(replace (ifnull(vtef_comprovante,''), ':','.') ,',','.')vtef_comprovante from venda_formapagto join(select _id from venda where vend_status='TKTL' and vend_ticket_id = " + ActivityMain.iTicket_ID + " limit 1) venda on venda._id = vfpag_vend_id  left join venda_tef vtef on vtef.vtef_vend_id = vfpag_vend_id and vtef.vtef_vfpag_id =  venda_formapagto._id  ");
                if (cVenda_FormaPagto != null && cVenda_FormaPagto.moveToFirst()) {

                    //Inicializando Array Json e Objeto Json
                    JSONArray ja = new JSONArray();
                    JSONObject jo;

                    do {

                        try {
                            jo = new JSONObject();

                            //Inserindo Informações da Tabela do SQLite no Jsonobject
                            jo.put("vfpag_form_pag_id", cVenda_FormaPagto.getInt(cVenda_FormaPagto.getColumnIndexOrThrow("vfpag_form_pag_id")));
                            jo.put("vfpag_dtmovto", cVenda_FormaPagto.getString(cVenda_FormaPagto.getColumnIndexOrThrow("vfpag_dtmovto")));
                            jo.put("vfpag_valor", cVenda_FormaPagto.getDouble(cVenda_FormaPagto.getColumnIndexOrThrow("vfpag_valor")));
                            jo.put("vfpag_pre_pago", cVenda_FormaPagto.getInt(cVenda_FormaPagto.getColumnIndexOrThrow("vfpag_pre_pago")));

                            // If any TEF column is missing, all TEF keys are set to empty strings,
                            // so every JSON object has the same set of keys.
                            try {
                                jo.put("vtef_transacao", cVenda_FormaPagto.getString(cVenda_FormaPagto.getColumnIndexOrThrow("vtef_transacao")));
                                jo.put("vtef_nsu_estendido", cVenda_FormaPagto.getString(cVenda_FormaPagto.getColumnIndexOrThrow("vtef_nsu_estendido")));
                                jo.put("vtef_bandeira", cVenda_FormaPagto.getString(cVenda_FormaPagto.getColumnIndexOrThrow("vtef_bandeira")));
                                jo.put("vtef_meio_pagto", cVenda_FormaPagto.getString(cVenda_FormaPagto.getColumnIndexOrThrow("vtef_meio_pagto")));
                                jo.put("vtef_parcelas", cVenda_FormaPagto.getString(cVenda_FormaPagto.getColumnIndexOrThrow("vtef_parcelas")));
                                jo.put("vtef_comprovante", "");
                                try {
                                    jo.put("vtef_nsu", cVenda_FormaPagto.getString(cVenda_FormaPagto.getColumnIndexOrThrow("vtef_nsu")));
                                } catch (Exception ee) {

                                }
                            } catch (Exception e) {
                                jo.put("vtef_transacao", "");
                                jo.put("vtef_nsu_estendido", "");
                                jo.put("vtef_bandeira", "");
                                jo.put("vtef_meio_pagto", "");
                                jo.put("vtef_parcelas", "");
                                jo.put("vtef_comprovante", "");
                                jo.put("vtef_nsu", "");
                                Log.e("transferePedidoTask", "transferePedidoTask Error" + e.getMessage());
                            }

                            //Inserindo esta linha json dentro do objeto array
                            ja.put(jo);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    while (cVenda_FormaPagto.moveToNext());
                    vend_forma_pagto_model = ja.toString();

                    Log.d("transferePedidoTask", "transferePedidoTask " + vend_forma_pagto_model);

                }
                if (cVenda_FormaPagto != null) {
                    cVenda_FormaPagto.close();
                }

            }

            // One multi-row insert for all queued items. The @venda_id placeholder stands for the
            // destination sale's id, which the server sets before this insert runs.
            wsSQLAux = "insert into venda_produto (vprod_vend_id, vprod_dtmovto, vprod_prod_id, vprod_qtde, vprod_preco, vprod_desconto, vprod_dtdesconto, vprod_total, vprod_cancelado, vprod_dtcancela, vprod_usua_cancelou, vprod_imprimiu, vprod_usua_id, vprod_modificador,vprod_metadata, vprod_atendente_id, vprod_ticket_orig, vprod_ticket_dest, vprod_dtlancamento, vprod_uuid, vprod_seat_number, vprod_operations, vprod_vcom_guid, vprod_vcom_description, vprod_discount_id   ) values " ;
            for(int i=0;i<lista_destino.size() ; i++) {
                vprod_vend_id = lista_destino.get(i).get_vprod_venda_id();
                vprod_dtmovto = vend_dtmovto;
                vprod_prod_id = lista_destino.get(i).get_vprod_prod_id();
                vprod_qtde = lista_destino.get(i).get_vprod_qtde();
                vprod_preco = lista_destino.get(i).get_vprod_preco();
                vprod_desconto = lista_destino.get(i).get_vprod_desconto();
                vprod_dtdesconto = null;
                vprod_total = lista_destino.get(i).get_vprod_total();

                // Live rows get no cancel date and user -1. Cancelled rows keep their cancel date
                // and user, unless the date cannot be formatted, in which case the values from the
                // previous row remain.
                if (lista_destino.get(i).get_vprod_cancelado() == 0) {
                    vprod_cancelado = 0;
                    vprod_dtcancela = null;
                    vprod_usua_cancelou = -1;
                } else {

                    try {
                        vprod_dtcancela = new SimpleDateFormat(
                                "yyyy/MM/dd HH:mm").format(lista_destino.get(i)
                                .get_vprod_dtcancela());
                        vprod_cancelado = 1;
                        vprod_usua_cancelou = lista_destino.get(i)
                                .get_vprod_usua_cancelou();
                    } catch (Exception e) {

                    }
                }
                vprod_imprimiu = 1;
                vprod_usua_id = DBAdapter.USER_LOGGED.get_id();
                vprod_modificador = lista_destino.get(i).get_vprod_modificador();

                if (vprod_modificador == null) {
                    vprod_modificador = "";
                }

                vprod_metadata = lista_destino.get(i).get_vprod_metadata();
                if(vprod_metadata == null){
                    vprod_metadata = "";
                }

                vprod_atendente_id = lista_destino.get(i).get_vprod_atendente_id();
                vprod_ticket_orig = iTicketOrigem;
                vprod_ticket_dest = iTicketDestino;

                // Every moved row gets the transfer time as its launch time, not its original one.
                vprod_dtlancamento = (new SimpleDateFormat(
                        "yyyy/MM/dd HH:mm"))
                        .format(new Date());

                // String concatenation turns a null uuid into the text "null". Only an empty uuid
                // gets a new 8-character value, and that value is also stored on the list item.
                vprod_uuid = lista_destino.get(i).get_vprod_uuid() + "";
                if (vprod_uuid.equals("")) {
                    //item sem UUID recebe um novo
                    vprod_uuid = Utils.GetBase62(8) + "";
                    lista_destino.get(i).set_vprod_uuid(vprod_uuid);
                }

                // Null values become the text "null" through concatenation, and the checks below
                // turn that text back into an empty string.
                vprod_seat_number = lista_destino.get(i).get_vprod_seat_number() + "";
                vprod_operations = lista_destino.get(i).get_vprod_operations() + "";

                try {
                    if (vprod_operations.equals("null")) {
                        vprod_operations = "";
                    }
                }catch (Exception ee){
                }

                vprod_vcom_guid = lista_destino.get(i).get_vprod_vcom_guid() + "";

                try {
                    if (vprod_vcom_guid.equals("null")) {
                        vprod_vcom_guid = "";
                    }
                }catch (Exception ee){

                }

                vprod_vcom_description = lista_destino.get(i).get_vprod_vcom_description() + "";

                try {
                    if (vprod_vcom_description.equals("null")) {
                        vprod_vcom_description = "";
                    }
                }catch (Exception ee){

                }

                vprod_discount_id = lista_destino.get(i).get_vprod_discount_id();

                // Dates change slashes to dashes for the server, and minute-precision times get
                // ":00" added, so 2024/01/05 10:30 is sent as 2024-01-05 10:30:00.
                wsSQLAux += "( @venda_id ,'" + vprod_dtmovto.replaceAll("/","-") + "' ," + String.valueOf(vprod_prod_id)
                        + " ," + String.valueOf(vprod_qtde) + " ,"
                        + String.valueOf(vprod_preco) + " ,"
                        + String.valueOf(vprod_desconto) + " ," + (vprod_dtdesconto == null ? "null" : "'" + vprod_dtdesconto.replaceAll("/","-") + "'") + " ,"
                        + String.valueOf(vprod_total) + " ,"
                        + String.valueOf(vprod_cancelado) + " ,"
                        + (vprod_dtcancela == null ? "null" : "'" + vprod_dtcancela.replaceAll("/","-") + ":00'") + " ,"
                        + String.valueOf(vprod_usua_cancelou) + " ," + "1,"
                        + String.valueOf(vprod_usua_id) + " ," + "'"
                        + escapeSqlText(vprod_modificador) + "' ," + "'"
                        + escapeSqlText(vprod_metadata) + "' ," + "" + String.valueOf(vprod_atendente_id) + " ," + ""
                        + String.valueOf(vprod_ticket_orig) + " ," + ""
                        + String.valueOf(vprod_ticket_dest) + " ," + "'"
                        + vprod_dtlancamento.replaceAll("/","-") + ":00' , " + "'"
                        + escapeSqlText(vprod_uuid) + "', " + "'"
                        + escapeSqlText(vprod_seat_number) + "', " + "'"
                        + escapeSqlText(vprod_operations) + "', " + "'"
                        + escapeSqlText(vprod_vcom_guid) + "', "
                        + "'" + escapeSqlText(vprod_vcom_description)  + "' ,"
                        + String.valueOf(vprod_discount_id)
                        + " )";

                // Commas go only between value groups, so the statement has no trailing comma.
                if(i < lista_destino.size() - 1) {
                    wsSQLAux += ",";
                }

            }

            String sJson_check_venda = "";
            // Payments move only when nothing is left on the source. If the destination already
            // has a payment JSON on the server, the two arrays are merged.
            if (vend_forma_pagto_model.length() > 0 && DBAdapter.CONFIGS.get_cfg_pagto_parcial() == 1 && ActivityVendTransferencia.lista_origem.size() == 0) {

                sTagVend_forma_pagto_model_Field = " , vend_forma_pagto_model ";
                sTagVend_forma_pagto_model_Value = " , '" + escapeSqlText(vend_forma_pagto_model) + "' ";


                try {


                    //Consultar forma de pagamento já registrada no ticket de destino
                    sJson_check_venda = WebServiceLocal.ExecutaComando(" select vend_forma_pagto_model  from venda where vend_ticket_id =  " + String.valueOf(iTicketDestino) + " and vend_status in ('TKTL', 'TKTA') limit 1 ;", true);

                    if (!sJson_check_venda.contains("\"linhas_afetadas\":-1") && !sJson_check_venda.contains("\"linhas_afetadas\":0") ) {
                        JSONArray array = new JSONArray(sJson_check_venda);

                        JSONObject c = array.getJSONObject(0);
                        JSONObject resultado = c.getJSONObject(TAG_RESULTADO);

                        if (resultado != null) {

                            String vend_forma_pagto_model_ticket_destino = resultado.getString("vend_forma_pagto_model");
                            vend_forma_pagto_model += ", " + vend_forma_pagto_model_ticket_destino ;

                            Log.d("transferePedidoTask " + vend_forma_pagto_model, "transferePedidoTask " + vend_forma_pagto_model);

                            //organizar conteudo para Schema JSON Forma Pagto
                            vend_forma_pagto_model = "["+vend_forma_pagto_model.replace("[","").replace("]","") + "]" ;
                            sTagVend_forma_pagto_model_Value = " , '" + escapeSqlText(vend_forma_pagto_model) + "' ";
                        }
                        Log.d("transferePedidoTask " + vend_forma_pagto_model, "transferePedidoTask " + vend_forma_pagto_model);
                    }

                } catch (Exception ex_with_error) {}

            }



            // The update form inserts with an explicit _id, taken from the placeholder, and relies
            // on ON DUPLICATE KEY to update the existing row. The insert form lets the server
            // assign the id.
            wsSQL_pre_update = " insert into venda (_id, vend_empr_id, vend_loja_id, vend_term_id, vend_usua_id, vend_cli_id, vend_pre_venda_h, vend_dtmovto, vend_dtabre, vend_vl_desc, vend_vl_servico, vend_vl_troco, vend_vl_total, vend_nu_cupom, vend_status, vend_sinc, vend_modulo, vend_sequencia, vend_ticket_id, vend_nu_pessoas, vend_dtultcons " + sTagVend_forma_pagto_model_Field +
                    ") values (  @venda_id ,";

            wsSQL_pre_insert = " insert into venda ( vend_empr_id, vend_loja_id, vend_term_id, vend_usua_id, vend_cli_id, vend_pre_venda_h, vend_dtmovto, vend_dtabre, vend_vl_desc, vend_vl_servico, vend_vl_troco, vend_vl_total, vend_nu_cupom, vend_status, vend_sinc, vend_modulo, vend_sequencia, vend_ticket_id, vend_nu_pessoas, vend_dtultcons " + sTagVend_forma_pagto_model_Field +
                    ") values ( ";

            // The duplicate-key clause updates the payment column only when a payment value was
            // added to the statement.
            onDuplicateVendFormPagtoModel = ", vend_forma_pagto_model   = values (vend_forma_pagto_model) ";
            if (Utils.leftTrim(sTagVend_forma_pagto_model_Value).length() == 0 ) {
                onDuplicateVendFormPagtoModel = " ";
            }


            // Header values are copied from the source, but the status is always TKTA and the
            // ticket number is the destination. LAST_INSERT_ID then sets @venda_id for the item
            // insert, and the final select returns it.
            wsSQL =   " " + String.valueOf(vend_empr_id) + " ,"
                    + String.valueOf(vend_loja_id) + " ,"
                    + String.valueOf(vend_term_id) + " ,"
                    + String.valueOf(vend_usua_id) + " ,"
                    + String.valueOf(vend_cli_id) + " ," + "'"
                    + escapeSqlText(vend_pre_venda_h) + "' ," + "'" + vend_dtmovto.replaceAll("/","-") + "' ," + "'" + vend_dtabre.replaceAll("/","-")
                    + "' ," + String.valueOf(vend_vl_desc) + " ,"
                    + String.valueOf(vend_vl_servico) + " ,"
                    + String.valueOf(vend_vl_troco) + " ,"
                    + String.valueOf(vend_vl_total) + " ,"
                    + String.valueOf(vend_nu_cupom)
                    + " ,'TKTA', "
                    + String.valueOf(vend_sinc) + " ,"
                    + String.valueOf(vend_modulo) + " ,"
                    + String.valueOf(vend_sequencia) + " ,"
                    + String.valueOf(iTicketIdDestino) + " ,"
                    + String.valueOf(vend_nu_pessoas) + " ," + "'" + vend_dtultcons.replaceAll("/","-")  +  "'"
                    + sTagVend_forma_pagto_model_Value
                    + " ) ON DUPLICATE KEY UPDATE    vend_pre_venda_h = values (vend_pre_venda_h)  , vend_dtultcons   = values (vend_dtultcons)  "
                    + onDuplicateVendFormPagtoModel + " ; set @venda_id=(SELECT LAST_INSERT_ID()); ";

            wsSQL = wsSQL + wsSQLAux + "; Select @venda_id as vendaid";

            int ivenda_id = 0;
            try {

                //Consultar se o ticket de destino ja existe no servidor
                String sJson = WebServiceLocal.ExecutaComando(" select _id  from venda where vend_ticket_id =  " + String.valueOf(iTicketIdDestino) + " and vend_status in ('TKTL', 'TKTA') limit 1 ;", true);


                if (!sJson.contains("\"linhas_afetadas\":-1") && !sJson.contains("\"linhas_afetadas\":0") ) {
                    JSONArray array = new JSONArray(sJson);

                    JSONObject c = array.getJSONObject(0);
                    JSONObject resultado = c.getJSONObject(TAG_RESULTADO);

                    ivenda_id = resultado.getInt("_id");
                }

                // An existing destination gets its id put in place of the placeholder in both
                // statements. Otherwise the insert form creates a new sale.
                if (ivenda_id > 0) {
                    //UPDATE venda | INSERT venda_produto
                    WebServiceLocal.ExecutaComando(wsSQL_pre_update.replace("@venda_id", " " + ivenda_id + " ") + wsSQL.replaceAll(" @venda_id "," " + ivenda_id + " "), false);
                }
                else {
                    //INSERT venda | INSERT venda_produto

                    WebServiceLocal.ExecutaComando( wsSQL_pre_insert + wsSQL, false);

                }

            } catch (Exception erro) {
                ERROR = erro.getMessage();
                Utils.createLogFile( "Erro_Transfere_Pedido: " + erro.toString() );
            }

            return null;
        }

        /**
         * Closes the progress dialog, blocks confirm for 1000 ms, and allows up to five
         * reachability attempts for the local cleanup.
         */
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            customPd.dismiss();

            try {
                ActivityVendTransferencia.btnconfirm.setClickable(false);
                ActivityVendTransferencia.btnconfirm.setEnabled(false);
                ActivityVendTransferencia.btnconfirm.postDelayed(new Runnable() {
                    public void run() {
                        try {
                            ActivityVendTransferencia.btnconfirm.setClickable(true);
                            ActivityVendTransferencia.btnconfirm.setEnabled(true);
                        } catch (Exception e) {
                        }
                    }
                }, 1000L);
                Log.d("Transfer Method btnConfirm Clicked", "btnConfirm Clicked");
            }
            catch (Exception e){

            }

            doCancelOrUpdateItems(5, ERROR);
        }

    }

    /**
     * Second background step. It cancels the rows that moved whole, shrinks the split rows on the
     * server, closes sales left with only cancelled items, and marks the source lock as T.
     */
    class cancelaUpdateItemTask extends AsyncTask<Object, Void, Void> {

        String ERROR = null;
        CustomProgressDialog customPd = new CustomProgressDialog(
                ActivityVendTransferencia.this);

        List<Integer> lst_vprod_id = new ArrayList<Integer>();
        List<Integer> lst_vprod_id_update = new ArrayList<Integer>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            customPd.setTitle(" Atualizando Status com Servidor");
            customPd.setMessage(" Atualizando status do produtos selecionados ... ");
            customPd.setCancelable(false);
            customPd.setCanceledOnTouchOutside(false);
            try {
                customPd.show();
            }
            catch (Exception eee){

            }
        }

        @Override
        protected Void doInBackground(Object... params) {
            // The first parameter holds the ids to cancel. The second, if present, holds the split
            // ids to shrink, and without it that list stays empty.
            lst_vprod_id = (List<Integer>) params[0];

            try {
                lst_vprod_id_update = (List<Integer>) params[1];
            }
            catch (Exception ee){}

            SimpleDateFormat datetimeFormat = new SimpleDateFormat("yyyyMMddHHmmss");

            String wsSQL = "";
            for (int i = 0; i < lst_vprod_id.size(); i++) {
                // For each cancelled row the sale id is set only when every item of that sale is
                // cancelled, meaning MIN(vprod_cancelado) is 1. For rows {1, 1, 0} the minimum is
                // 0, so no sale is closed.
                wsSQL += "update venda_produto set vprod_cancelado=1,vprod_ticket_dest= " + iTicketIdDestino + " , vprod_dtcancela='" + datetimeFormat.format(new Date()) + "',vprod_usua_cancelou = " + String.valueOf(DBAdapter.USER_LOGGED.get_id()) + " where _id=" + String.valueOf(lst_vprod_id.get(i)) + "; "
                         +"set @venda_id =(select  vprod_vend_id  from venda_produto "
                         +"\twhere vprod_vend_id in ( select vprod_vend_id from venda_produto where _id =" + String.valueOf(lst_vprod_id.get(i)) + " ) group by vprod_vend_id having MIN(vprod_cancelado) = 1);"
                         + " "
                         + " update venda set vend_status ='T',  vend_dtcancela='" + datetimeFormat.format(new Date()) + "' where _id = @venda_id ;";
            }
            try {
                WebServiceLocal.ExecutaComando_old(wsSQL, false);
            } catch (Exception erro) {
                ERROR = erro.getMessage();
                Utils.createLogFile("Erro_Cancela_Item: " + erro.toString() );
            }

            wsSQL = "";
            for (int i = 0; i < lst_vprod_id_update.size(); i++) {

                // A split row's server quantity comes from the origin list. For example, 3 units
                // at 10.0 gives a total of 30.0, and its operations JSON is escaped before being
                // sent.
                for(int j=0;j<lista_origem.size();j++) {
                    if( lista_origem.get(j).get_vprod_id() == lst_vprod_id_update.get(i).intValue() ) {
                        int qty = (int)lista_origem.get(j).get_vprod_qtde();
                        double price = lista_origem.get(j).get_vprod_preco();
                        String vprod_operations = lista_origem.get(j).get_vprod_operations();
                        double vprod_total = qty * price;

                        wsSQL += "update venda_produto set vprod_qtde = " + qty + ", vprod_total = " + vprod_total + ", vprod_operations = '" + escapeSqlText(vprod_operations) + "'  where _id = " +String.valueOf(lst_vprod_id_update.get(i))  + "; ";
                        break;
                    }
                }
            }
            try {
                WebServiceLocal.ExecutaComando_old(wsSQL, false);
                // The source ticket's lock is set to T only after the quantity updates succeed. An
                // exception skips it and is recorded in ERROR.
                setSemaforoStatus("T",String.valueOf(ActivityMain.iTicket_ID));
            } catch (Exception erro) {
                ERROR = erro.getMessage();
                Utils.createLogFile("Erro_Cancela_Item: " + erro.toString() );
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            try {
                customPd.dismiss();
            }
            catch (Exception ecd){

            }

            try {
                ActivityVendTransferencia.btnconfirm.setClickable(false);
                ActivityVendTransferencia.btnconfirm.setEnabled(false);
                ActivityVendTransferencia.btnconfirm.postDelayed(new Runnable() {
                    public void run() {
                        try {
                            ActivityVendTransferencia.btnconfirm.setClickable(true);
                            ActivityVendTransferencia.btnconfirm.setEnabled(true);
                        } catch (Exception e) {
                        }
                    }
                }, 1000L);

                Log.d("Transfer Method btnConfirm Clicked", "btnConfirm Clicked");
            }
            catch (Exception e){

            }

            // Success returns to the ticket flow. A failure shows the connection alert and, from
            // the fifth confirm on, the longer warning to check both tickets.
            if(ERROR == null) {
                Show_ModuloMesa();
                finish();
            }
            else{

                Messages.MessageConnectionAlert(ActivityVendTransferencia.this, "Problemas de sinal ou conexão! Verifique suas conexões de rede ou Wi-fi e tente novamente , por favor" ,"Detalhes do erro:");

                if (numberTryOnConnectError >= 5) {
                    Messages.MessageAlert(ActivityVendTransferencia.this,"Erro ao transferir produtos", "Ops ! Houveram muitas tentativas de transferir produtos do(a) " + DBAdapter.CONFIGS.get_cfg_modulo_food_tag() + " " + (ActivityMain.iTicket_ID) + " para " + iTicketIdDestino +"\nRecomendamos que confira ambos tickets. PRINCIPALMENTE:\n1. Se os itens foram transf. para o ticket destino;\n2. Se o ticket de origem ainda está aberto com itens;\n3. Se houve transf.total ou parcial de pagamentos;\n Caso queira ANTES de retentar realizar a transf. , confira se o sinal de rede (Wi-Fi ou cabo) está PRESENTE e FUNCIONANDO!");
                }

            }

        }

    }

    /**
     * Keypad fragment. Building its view sets the label text, assigns textviewcomanda and sets
     * listViewDestino to null, so item moves fail until the list fragment is shown again.
     */
    public static class FragmentVenTransferenciaKeyboard extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {

            final View view = inflater.inflate(R.layout.ven_keyboard_info,
                    container, false);

            TextView textviewinformecomanda = (TextView) view
                    .findViewById(R.id.textInformeComanda);
            textviewinformecomanda.setText("Informe "+ DBAdapter.CONFIGS.get_cfg_modulo_food_tag().toLowerCase() +" destino");

            TextView textviewvalor = (TextView) view
                    .findViewById(R.id.textviewvalor);
            textviewvalor.setHint(" "+ DBAdapter.CONFIGS.get_cfg_modulo_food_tag().toLowerCase() +" destino");

            textviewcomanda = (TextView) view
                    .findViewById(R.id.textviewvalor);
            textviewcomanda.setText("");
            try {
                listViewDestino = null;
            } catch (Exception e) {
            }

            mView = view;
            setRetainInstance(true);

            return view;
        }
    }

    /**
     * Destination list fragment. It assigns listViewDestino, and a tap moves the item back: whole
     * rows return whole, and split rows are folded into their origin half.
     */
    public static class FragmentVenTransferenciaLista extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {

            final View view = inflater.inflate(R.layout.ven_transferidos_lista,
                    container, false);

            listViewDestino = (ListView) view.findViewById(R.id.listViewDestino);

            listViewDestino.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView listview, View view, int position,
                        long id) {

                    Venda_Listaproduto itemlista = (Venda_Listaproduto) listview
                            .getItemAtPosition(position);
                    int ItemId = itemlista.get_vprod_id();
                    int qty = (int)itemlista.get_vprod_qtde();
                    // A missing or failed token read counts as empty, which means the tapped row
                    // is a whole row.
                    String uuid = "";

                    try {
                        uuid =  itemlista.get_token_partial_transfer_uuid();
                        if(uuid == null){
                            uuid = "";
                        }
                    } catch (Exception ee) {

                    }

                    if (uuid.equals("") == true ) {

                        // With the seat toggle checked, every destination row with the same seat
                        // goes back. The ids are collected first because SendOneItem removes rows
                        // from lista_destino.
                        if(ActivityVendTransferencia.switchSeatGroup.isChecked()) {

                            List<Integer> lstItemOrderId = new ArrayList<Integer>();

                            for(int i = 0 ;i < lista_destino.size() ; i++ ) {
                                if (lista_destino.get(i).get_vprod_seat_number().equals(itemlista.get_vprod_seat_number())) {
                                    lstItemOrderId.add(lista_destino.get(i).get_vprod_id());
                                }
                            }

                            // SendByItemOrder To List Origin
                            for(int j = 0 ; j < lstItemOrderId.size() ; j ++ ){
                                SendOneItem(lstItemOrderId.get(j),lista_destino, lista_origem);
                            }

                        }
                        else {
                            SendOneItem(ItemId, lista_destino, lista_origem);
                        }
                    }
                    else{
                        // Passes the full destination quantity with empty operations.
                        // SendPartialQtyItem finds the origin half with the same id and restores
                        // it there.
                        SendPartialQtyItem(ItemId, qty, lista_destino, lista_origem, uuid,"");
                    }

                }
            });

            mView = view;
            setRetainInstance(true);
            return view;
        }
    }

    /**
     * Two presses within 2000 ms leave the screen. A press at 10000 followed by one at 11500
     * exits, while one at 12500 only shows the toast again.
     */
    @Override
    public void onBackPressed() {
        if (back_pressed + 2000 > System.currentTimeMillis()) {
            super.onBackPressed();
        } else {
            Toast.makeText(getBaseContext(), "Toque novamente para sair",
                    Toast.LENGTH_SHORT).show();
            back_pressed = System.currentTimeMillis();
        }
    }

    /**
     * Resets the static state so the next visit starts clean. It also stops NFC foreground
     * dispatch and unregisters the card receiver.
     */
    @Override
    protected void onPause() {
        super.onPause();
        numberTryOnConnectError = 0;
        iListCountOrigem = 0;
        lista_origem = new ArrayList<Venda_Listaproduto>();
        lista_destino = new ArrayList<Venda_Listaproduto>();
        lista_only_cancelled = new ArrayList<Venda_Listaproduto>();
        try {
            textviewcomanda.setText("");
        } catch (Exception e) {
        }

        try {
            listViewDestino.setAdapter(null);
        } catch (Exception e) {
        }

        // Foreground dispatch is stopped only where onResume may have started it: a non-Ingenico
        // terminal with NFC enabled.
        try {
            if (nfcAdapter != null) {
                if(Utils.isIngenicoTerminal() == false){
                    if(DBAdapter.CONFIGS.get_cfg_nfc_enable() == 1) {
                        nfcAdapter.disableForegroundDispatch(this);
                    }
                }

            }
        }catch (Exception pe){}

        try {
            if (mifareCieloReceiver != null) {
                unregisterReceiver(mifareCieloReceiver);
                mifareCieloReceiver = null;
            }
        }catch (Exception e){

        }

    }

    /**
     * Starts NFC foreground dispatch with pendingIntent, creating it when not yet assigned. It
     * also registers the cashless receiver when the TEF house and NFC settings call for it.
     */
    @Override
    protected void onResume() {
        super.onResume();

        try {
            if(Utils.isIngenicoTerminal() == false && DBAdapter.CONFIGS.get_cfg_nfc_enable() == 1) {
                if (nfcAdapter == null)
                    nfcAdapter = NfcAdapter.getDefaultAdapter(this);
                if (nfcAdapter != null && pendingIntent == null)
                    pendingIntent = PendingIntent.getActivity(this, 0,
                            new Intent(this, getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), 0);
                if (nfcAdapter != null)
                    nfcAdapter.enableForegroundDispatch(this, pendingIntent, null, null);
            }
        }catch (Exception pe){}


        if (DBAdapter.CONFIGS.get_cfg_tef_house().toUpperCase().contains("CIELO") && DBAdapter.CONFIGS.get_cfg_nfc_enable() == 1) {

            // The receiver reads the card uid bytes from the DETECT_CALLBACK broadcast, turns them
            // into a decimal in the configured byte order, and shows the last six digits on the UI
            // thread.
            mifareCieloReceiver = new MifareCieloBroadcastReceiver((action, result, data) -> {
                if ("DETECT_CALLBACK".equals(action) && data != null) {
                    Log.d("MifareCielo", "MifareCielo:" + result);
                    uuidMifare = Utils.toDec(data);
                    if (DBAdapter.CONFIGS.get_cfg_nfc_reverse_read() == 0) {
                        uuidMifare = Utils.toReversedDec(data);
                    }
                    runOnUiThread(() -> {
                        String shortUuidMifare = "" + uuidMifare;
                        shortUuidMifare = shortUuidMifare.substring(shortUuidMifare.length() - 6);
                        textviewcomanda.setText("" + shortUuidMifare);
                    });
                }
            });

            IntentFilter filter = new IntentFilter();
            filter.addAction("DETECT_CALLBACK");
            ActivityVendTransferencia.this.registerReceiver(mifareCieloReceiver, filter);
        }

    }

    /**
     * Gets the NFC adapter. If it is off, opens the NFC settings, or the wireless settings before
     * Jelly Bean. Then creates the single-top pending intent that sends tag reads back to this
     * activity.
     */
    private void startNFCAdapter(){
        nfcAdapter = NfcAdapter.getDefaultAdapter(this);

        if (nfcAdapter != null) {
            if (!nfcAdapter.isEnabled()) {
                Intent intent;

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    intent =  new Intent(Settings.ACTION_NFC_SETTINGS);
                    Toast.makeText(this, "Ative o leitor NFC!", Toast.LENGTH_SHORT).show();

                } else {
                    intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                    Toast.makeText(this, "Ative o leitor NFC!", Toast.LENGTH_SHORT).show();
                }
                startActivity(intent);
            }
        }

        if(nfcAdapter != null) {
            pendingIntent = PendingIntent.getActivity(this, 0,
                new Intent(this, getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), 0);
        }
    }

    /**
     * Tag reads arrive here through foreground dispatch. Any failure while resolving one,
     * including a missing tag, is ignored.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        try {
            setIntent(intent);
            resolveIntent(intent);
        }catch (Exception ex){}

    }

    /**
     * For tag, tech or NDEF discovery, reads the tag data through Utils.getTagData and puts its
     * last six characters in the destination field.
     */
    private void resolveIntent(Intent intent){
        String action = intent.getAction();

        if (NfcAdapter.ACTION_TAG_DISCOVERED.equals(action)
                || NfcAdapter.ACTION_TECH_DISCOVERED.equals(action)
                || NfcAdapter.ACTION_NDEF_DISCOVERED.equals(action)) {

            Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);

            if (tag == null) {
                throw new AssertionError();
            }


            String sTagNFC = Utils.getTagData(tag);
            byte[] tagByte = sTagNFC.getBytes();
            try {
                if (textviewcomanda != null) {
                    String shortUuidMifare = "" + sTagNFC;
                    shortUuidMifare = shortUuidMifare.substring(shortUuidMifare.length() - 6);

                    textviewcomanda.setText(shortUuidMifare);

                }
            } catch (Exception ec) {

            }

        }
    }

    /**
     * Sends the detection request to the external cashless service package. The extras ask it to
     * reply to this package with a DETECT_CALLBACK broadcast, which is the action the onResume
     * receiver listens for. From Android O the service is started as a foreground service.
     */
    private void startCieloCashlessService(){
        final Intent i = new Intent("cielo.lio.cashless.mifare.DETECT")
        .setPackage("cielo.lio.cashless")
        .putExtra("cbType", 'B')
        .putExtra("cbPackage", this.getPackageName())
        .putExtra("cbAction", "DETECT_CALLBACK");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ContextCompat.startForegroundService(this, i);
        } else {
            startService(i);
        }
    }
}
