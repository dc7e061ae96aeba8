package br.com.lorsavan.tabvarejo;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;
import br.com.lorsavan.tabvarejo.acessorios.Utils;
import br.com.lorsavan.tabvarejo.dm.DBAdapter;
import br.com.lorsavan.tabvarejo.dm.RoomingList;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * Read-only detail screen for one sale: fills header, fiscal number, totals, status, product rows
 * and payment rows from three separate cursors loaded through DBAdapter.
 */
public class ActivityVenPainelDocInfo extends Activity {

    private Typeface typefaceCondensed;

    /**
     * Static and reassigned three times in DisplayListViewPainelDocInfo: it first holds the order
     * header, then the product rows, then the payment rows, so any read of header columns must
     * happen before the reassignment to getOrderProducts.
     */
    private static Cursor cursor;
    private DBAdapter dbHelper;

    private SimpleCursorAdapter dataAdapter;
    private ListView lvProdutos = null;
    private ListView lvPagamentos = null;

    private LinearLayout llTroco = null;
    private TextView tvStatus;
    /**
     * Used inside DisplayListViewPainelDocInfo without a findViewById there; if it is still null
     * the resulting exception is swallowed by the surrounding try and the discount label keeps its
     * layout text.
     */
    TextView tvTotalDiscountOrder;

    ScrollView scv = null;

    /**
     * When greater than zero the sale is shown as a split (rateio): the receipt number is cut out
     * of sVendaAuxSplit_doc and payment rows whose vrc_id equals this value are tagged.
     */
    int iVendaAuxSplit_id = 0;
    String sVendaAuxSplit_doc = "";

    String sVendaStatus = "";
    String sFiscalDate = "";
    String sStatus = "";
    int ivend_nu_nf=0;

    String sAdditionalData = "";

    double totalOrderAmount = 0;

    /**
     * Fills every section of the screen for sale iVenda_id. The header cursor is read as returned,
     * with no moveToFirst here, so getOrderDetails must hand back a cursor already positioned on
     * the row. Sections wrapped in try blocks fail silently and leave their views untouched; the
     * rest throw on a missing column.
     */
    private void DisplayListViewPainelDocInfo(int iVenda_id) {
        TextView tvEmpresaNome = (TextView)  findViewById(R.id.tvEmpresaNome);
        tvEmpresaNome.setText(DBAdapter.CONFIGS.get_cfg_loja_nome());

        TextView tvEmpresaEnd = (TextView)  findViewById(R.id.tvEmpresaEndereco);
        tvEmpresaEnd.setText(DBAdapter.CONFIGS.get_cfg_end_logradouro() + " " +  DBAdapter.CONFIGS.get_cfg_end_numero()
                + " - " + DBAdapter.CONFIGS.get_cfg_end_bairro() + " - " + DBAdapter.CONFIGS.get_cfg_end_cidade() + " - " + DBAdapter.CONFIGS.get_cfg_end_uf() + " CEP: " + DBAdapter.CONFIGS.get_cfg_end_cep()
                + "\nCNPJ: " +  DBAdapter.CONFIGS.get_cfg_cnpj() + " - I.E: " +  DBAdapter.CONFIGS.get_cfg_ie()  );

        cursor = dbHelper.getOrderDetails(iVenda_id);
        // getColumnIndex returns -1 for an absent column, unlike getColumnIndexOrThrow used
        // elsewhere.
        sVendaStatus = cursor.getString(cursor.getColumnIndex("vend_status"));

        try {
            // Missing column or read failure leaves ivend_nu_nf at its previous value.
            ivend_nu_nf = cursor.getInt(cursor.getColumnIndexOrThrow("vend_nu_nf"));
        } catch(Exception ex){}


        /*-------------------------------------------------*/
        /*           Dados Adicionais                    */
        /*-------------------------------------------------*/
        try{

            Gson gson = new GsonBuilder().create();

            sAdditionalData = cursor.getString(cursor.getColumnIndexOrThrow("vend_dados_adicionais"));

            // A value of length 0 or 1 is treated as having no guest data, and the guest block is
            // shown only when cfg_is_hits is 1. A null column throws here and skips the sync log
            // below as well, because both share this try.
            if((sAdditionalData.length() > 1) && (DBAdapter.CONFIGS.get_cfg_is_hits() == 1)){
                // Parses the same column a second time rather than reusing sAdditionalData; the
                // JSON must map onto RoomingList.
                RoomingList roominglist = gson.fromJson(cursor.getString(cursor.getColumnIndex("vend_dados_adicionais")), RoomingList.class);

                String sPointofSaleDescription = dbHelper.getPointOfSaleDescription(roominglist.getPointOfSaleId());
                sAdditionalData = "Dados do Hóspede <br/>" +
                        "Nome : " + roominglist.getName() + "<br/>" +
                        "Reserva : " + roominglist.getReservationId() + "<br/>" +
                        "Apto.: " + roominglist.getRoom() + "<br/>" +
                        "Documento : " + roominglist.getFederalRegistrationNumber()  + "<br/>" +
                        "Id Folio: " + roominglist.getFolioId()  + "<br/>" +
                        "Global: " + roominglist.getGlobal()  + "<br/>" +
                        "Ponto Venda: " + sPointofSaleDescription  ;


                TextView tvAdditionalData = (TextView) findViewById(R.id.tvAdditionalData);
                tvAdditionalData.setText(Html.fromHtml(sAdditionalData));


            }

            TextView tvSyncErrorLog = (TextView)findViewById(R.id.tvSyncErrorLog);
            // Rendered as HTML, so tags stored in the sync log are interpreted, not shown
            // literally.
            tvSyncErrorLog.setText(Html.fromHtml(cursor.getString(cursor.getColumnIndexOrThrow("vend_sync_log"))));

        } catch (Exception e) {/*ND*/}


        /*-------------------------------------------------*/
        /*           Extrato                               */
        /*-------------------------------------------------*/
        String sExtrato = "ND";
        // Only an issued document (vaux_emitido == 1) gets a number; otherwise the label reads
        // "ND". SAT takes precedence over NFC-e when both flags are set.
        boolean bEmitido = ((cursor.getInt(cursor.getColumnIndexOrThrow("vaux_emitido"))) == 1);

        if (! bEmitido)
            sExtrato = "ND";
        else

        if (DBAdapter.CONFIGS.get_cfg_sat() == 1) {
            // Zero-padded to six digits, e.g. 42 becomes "000042".
            sExtrato = String.format("%06d", cursor.getInt(cursor.getColumnIndexOrThrow("vend_nu_cf_sat")));

            try {
                // For a split sale, characters 31 to 36 of the split document replace the SAT
                // number; a shorter string throws and the padded number stays.
                if (iVendaAuxSplit_id > 0 && sVendaAuxSplit_doc != null)
                    sExtrato = sVendaAuxSplit_doc.substring(31, 37) + " (rateio)";
            } catch (Exception ex) {}
        } else

        if (DBAdapter.CONFIGS.get_cfg_nfce() == 1){
            sExtrato = String.format("%06d", cursor.getInt(cursor.getColumnIndexOrThrow("vend_nu_nf")));

            try {
                // NFC-e split uses characters 25 to 33, nine characters. There is no null check
                // here, but a null document throws inside the try and keeps the padded number.
                if (iVendaAuxSplit_id > 0)
                    sExtrato = sVendaAuxSplit_doc.substring(25, 34) + " (rateio)";
            } catch (Exception ex) {}
        }

        TextView tvExtrato = (TextView)  findViewById(R.id.tvExtratoCupom);
        tvExtrato.setText(Html.fromHtml("Extrato no. <strong>" + sExtrato + "</strong>"));

        /*-------------------------------------------------*/
        /*           CPF-CNPJ                             */
        /*-------------------------------------------------*/
        TextView tvCPF_CNPJ = (TextView)  findViewById(R.id.tvCPF_CNPJ);

        String sCPF_CNPJ = "";
        if ((cursor.getString(cursor.getColumnIndexOrThrow("vend_CPF_CNPJ"))) == null)
            sCPF_CNPJ = "";
        else
            sCPF_CNPJ = cursor.getString(cursor.getColumnIndexOrThrow("vend_CPF_CNPJ"));
        tvCPF_CNPJ.setText(Html.fromHtml("CPF/CNPJ do consumidor: <strong>" + sCPF_CNPJ + "</strong>"));

        // Same text as already set above; repeating it has no visible effect.
        tvExtrato.setText(Html.fromHtml("Extrato no. <strong>" + sExtrato + "</strong>"));
        /*-------------------------------------------------*/

        /** -------------------------------------------------------------
         * Subtotal & Totais
         * -------------------------------------------------------------
         */
        TextView tvSubTotalProdutos = (TextView)  findViewById(R.id.tvSubTotalProdutos);
        // "%1$,.2f" groups thousands and keeps two decimals in the default locale, e.g. 1234.5
        // becomes "1,234.50" or "1.234,50".
        tvSubTotalProdutos.setText(String.format("%1$,.2f", cursor.getDouble(cursor.getColumnIndexOrThrow("vprod_total"))));

        TextView tvTotalCancelados = (TextView)  findViewById(R.id.tvTotalCancelados);
        tvTotalCancelados.setText(String.format("%1$,.2f", cursor.getDouble(cursor.getColumnIndexOrThrow("vprod_total_cancelado"))));
        // The cancelled total is always drawn struck through, whatever its value.
        tvTotalCancelados.setPaintFlags(tvTotalCancelados.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        TextView tvTotal = (TextView)  findViewById(R.id.tvTotal);
        tvTotal.setText(String.format("%1$,.2f", cursor.getDouble(cursor.getColumnIndexOrThrow("vprod_total_geral"))));

        // ------------------------------------------------------
        // Desconto Conta
        // ------------------------------------------------------
        String discountOrderDescription = cursor.getString(cursor.getColumnIndexOrThrow("desc_nome"));
        try {
            // A null desc_nome throws here and the label keeps its layout text.
            if (discountOrderDescription.length() > 0) {
                tvTotalDiscountOrder.setText("Total desc. conta | " +  discountOrderDescription + " (-)");
            } else {
                tvTotalDiscountOrder.setText("Total de desconto na conta (-)");
            }
        } catch (Exception ex) {
            //ND
        }

        TextView tvTotalDesconto = (TextView)  findViewById(R.id.tvTotalDesconto);
        tvTotalDesconto.setText(String.format("%1$,.2f", cursor.getDouble(cursor.getColumnIndexOrThrow("vend_vl_desc"))));


        TextView tvTotalDescontoDevolucao = (TextView)  findViewById(R.id.tvTotalDescontoDevolucao);
        tvTotalDescontoDevolucao.setText(String.format("%1$,.2f", cursor.getDouble(cursor.getColumnIndexOrThrow("vend_dev_vl_total"))));

        TextView tvTotalAcrescimo = (TextView)  findViewById(R.id.tvTotalAcrescimo);
        tvTotalAcrescimo.setText(String.format("%1$,.2f", cursor.getDouble(cursor.getColumnIndexOrThrow("vend_vl_servico"))));

        TextView tvTotalCupom = (TextView)  findViewById(R.id.tvTotalCupom);
        // Shown total = service charge + vend_vl_total, e.g. 10.00 + 100.00 = 110.00; the result
        // is also kept in totalOrderAmount.
        double dtotal =  cursor.getDouble(cursor.getColumnIndexOrThrow("vend_vl_servico"));
        dtotal =  dtotal + cursor.getDouble(cursor.getColumnIndexOrThrow("vend_vl_total"));

        totalOrderAmount = dtotal;
        tvTotalCupom.setText(String.format("%1$,.2f", totalOrderAmount));

        /** -------------------------------------------------------------
         *  Operador e Terminal
         * -------------------------------------------------------------
         */
        TextView tvTerminalId = (TextView)  findViewById(R.id.tvTerminalId);
        tvTerminalId.setText(DBAdapter.CONFIGS.get_cfg_terminal_mac());

        TextView tvOperador = (TextView)  findViewById(R.id.tvOperador);
        tvOperador.setText(cursor.getString(cursor.getColumnIndex("usua_nome")));

        TextView tvDataRecebimento = (TextView)  findViewById(R.id.tvDataRecebimento);
        tvDataRecebimento.setText(cursor.getString(cursor.getColumnIndex("vend_dtrecebe")));


        /* ---------------------------------------------------------------------*/
        /* Modulo                                                               */
        /* ---------------------------------------------------------------------*/
        try {
            TextView tvModulo = (TextView)  findViewById(R.id.tvModulo);
            TextView tvModuloInfo = (TextView)  findViewById(R.id.tvModuloInfo);

            tvModulo.setText("");
            tvModuloInfo.setText("");

            int iModulo = cursor.getInt(cursor.getColumnIndex("vend_modulo"));

            // 0 is counter sale, 5 is delivery showing the order id, and any other value uses the
            // configured food tag with the ticket id.
            if (iModulo == 0) {
                tvModulo.setText("BALCÃO ");
                tvModuloInfo.setText("");


            } else if (iModulo == 5) {
                tvModulo.setText("ENTREGA : ");
                tvModuloInfo.setText("" + cursor.getString(cursor.getColumnIndex("vend_pedido_id")));


            } else {
                tvModulo.setText(DBAdapter.CONFIGS.get_cfg_modulo_food_tag() + " : ");
                tvModuloInfo.setText("" + cursor.getString(cursor.getColumnIndex("vend_ticket_id")));
            }

            TextView tvMergedOrders = (TextView)  findViewById(R.id.tvMergedOrders);
            tvMergedOrders.setText("");

            String sMergeredOrders = cursor.getString(cursor.getColumnIndexOrThrow("vend_mergered_orders"));
            String sTableMergereds ="";
            // Joins the merged tickets stored one per line, e.g. "12\n15" becomes "12 , 15". A
            // null value throws on split before the null check below and the label stays empty.
            String[] lines = sMergeredOrders.split("\r\n|\r|\n");
            for (int i=0; i<lines.length; i++){
                sTableMergereds  += lines[i];
                if (i < lines.length -1 ) sTableMergereds +=  " , " ;
            }

            if (sMergeredOrders != null && sMergeredOrders.length() >= 1) {
                tvMergedOrders.setText("Comandas transf.(" + sTableMergereds + ")" );
            }


        } catch (Exception ex) {
        }

        /* ---------------------------------------------------------------------*/

        /** -------------------------------------------------------------
         * Log da Conta
         * -------------------------------------------------------------
         */
        TextView tvlog = (TextView)  findViewById(R.id.tvLog);
        String sLogEventos = cursor.getString(cursor.getColumnIndexOrThrow("vaux_log_eventos"));

            sLogEventos = (sLogEventos == null) ? "" : sLogEventos;
            // Logs with 10 or fewer non-space characters count as empty and are hidden.
            sLogEventos = (sLogEventos.replace(" ", "").length() > 10) ? sLogEventos  : "";

            if (sLogEventos.length() > 1)
                    tvlog.setText(sLogEventos);
            else  tvlog.setText("");


        /** -------------------------------------------------------------
         * Troco
         * -------------------------------------------------------------
         */
        double dvlTroco =   cursor.getDouble(cursor.getColumnIndexOrThrow("vend_vl_troco"));
        TextView tvTroco = (TextView)  findViewById(R.id.tvTroco);
        tvTroco.setText(String.format("%1$,.2f", dvlTroco));

        /** -------------------------------------------------------------
         * ID e Status
         * -------------------------------------------------------------
         */
        int iOrderId = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
        // Read from the header cursor now because the cursor is replaced with product rows further
        // down.
        sFiscalDate =  cursor.getString(cursor.getColumnIndexOrThrow("vend_dtmovto"));

        TextView tvOrderId = (TextView)  findViewById(R.id.tvOrderId);
        tvOrderId.setText(String.format("%06d", iOrderId));

        TextView tvStatus = (TextView) findViewById(R.id.tvStatus);
        sStatus = cursor.getString(cursor.getColumnIndex("vend_status"));
        // "E" and "C" match by prefix, while "T" must be the whole status. A null status throws
        // here because this block has no try.
        if (sStatus.startsWith("E")) {
            tvStatus.setText("ESTORNADO");
            tvStatus.setVisibility(View.VISIBLE);
        } else if (sStatus.startsWith("C")) {
            tvStatus.setText("CANCELADO");
            tvStatus.setVisibility(View.VISIBLE);
        } else  if (sStatus.equals("T")) {
            tvStatus.setText("TRANSFERIDO");
            tvStatus.setVisibility(View.VISIBLE);
        } else{
            tvStatus.setVisibility(View.INVISIBLE);
        }

        /** -------------------------------------------------------------
         * Troco visivel somente se houver valor
         * -------------------------------------------------------------
         */
        if (dvlTroco > 0) llTroco.setVisibility(View.VISIBLE);
        else llTroco.setVisibility(View.GONE);


        /** -------------------------------------------------------------
         * Produtos
         * -------------------------------------------------------------
         */
        cursor = dbHelper.getOrderProducts(iVenda_id);
        String[] columns = new String[]{
                "_id",
                "prod_codigo",
                "prod_desc_cupom",
                "vprod_qtde",
                "prod_un",
                "vprod_preco",
                "vprod_desconto",
                "vprod_total"
        };

        int[] viewsIds = new int[]{
                R.id.tvRowId,
                R.id.tvRowCod,

                R.id.tvRowDescricao,
                R.id.tvRowQtd,
                R.id.tvRowUn,
                R.id.tvRowVlUn,
                R.id.tvRowDesconto,
                R.id.tvRowVlTotaItem
        };


            dataAdapter = new SimpleCursorAdapter(
                    this,
                    R.layout.ven_painel_doc_info_products,
                    cursor,
                    columns,
                    viewsIds);

            // The binder is called once per bound column, so the row background is recomputed for
            // every cell; columns it does not handle return false and use the default binding.
            dataAdapter.setViewBinder(new SimpleCursorAdapter.ViewBinder() {
                                          @Override
                                          public boolean setViewValue(View view, Cursor cursor, int columnIndex) {
                                              // We can now check if the value in the Cursor at a particular
                                              // column is the one that needs processing differently
                                              int iCancelado = cursor.getInt(cursor.getColumnIndexOrThrow("vprod_cancelado"));
                                              String destinationTicketNumber = "";
                                              String originTicketNumber = "";

                                              try {
                                                  destinationTicketNumber = (cursor.getString(cursor.getColumnIndexOrThrow("vprod_ticket_dest")) == null) ? "" : cursor.getString(cursor.getColumnIndexOrThrow("vprod_ticket_dest"));
                                              } catch (Exception ex) {
                                                  //ND
                                              }

                                              try {
                                                  originTicketNumber = (cursor.getString(cursor.getColumnIndexOrThrow("vprod_ticket_orig")) == null) ? "" : cursor.getString(cursor.getColumnIndexOrThrow("vprod_ticket_orig"));
                                              } catch (Exception ex) {
                                                  //ND
                                              }

                                              TextView txtview = (TextView) view;
                                              txtview.setTypeface(typefaceCondensed);

                                              int iRecursoColor = (int) R.color.white_opaque;

                                              // Cancelled rows are red; cancelled rows with both
                                              // origin and destination tickets are a darker red;
                                              // rows moved to another ticket but not cancelled are
                                              // blue. A cancelled row with only a destination
                                              // ticket falls into the last branch and is also
                                              // blue.
                                              if (iCancelado == 1) {
                                                  iRecursoColor = (int) R.color.red_light;
                                                  if(destinationTicketNumber.length() == 0) iRecursoColor = R.color.red_light;
                                                  else
                                                  if( originTicketNumber.length() > 0)
                                                       iRecursoColor = R.color.red_medium;
                                                  else
                                                  if(destinationTicketNumber.length() > 0)
                                                      iRecursoColor = R.color.blue_microsoft_win_light;

                                              } else {
                                                  if(destinationTicketNumber.length() > 0) iRecursoColor = R.color.blue_microsoft_win_light;
                                              }

                                              ViewGroup parentview = (ViewGroup) view.getParent();
                                              parentview.setBackgroundResource(iRecursoColor);

                                              if (columnIndex == cursor.getColumnIndexOrThrow("_id")) {
                                                  TextView tvRowId = (TextView) view;
                                                  // The _id column shows a 1-based row number, not the
                                                  // database id.
                                                  tvRowId.setText(String.valueOf(cursor.getPosition() + 1));
                                                  return true;
                                              }

                                              if (columnIndex == cursor.getColumnIndexOrThrow("vprod_preco")) {
                                                  TextView tvValor = (TextView) view;
                                                  double dValor = (double) cursor.getDouble(columnIndex);

                                                  tvValor.setText(String.format("%1$,.2f", dValor));
                                                  return true;
                                              }

                                              if (columnIndex == cursor.getColumnIndexOrThrow("vprod_total")) {
                                                  TextView tvValor = (TextView) view;
                                                  double dValor = (double) cursor.getDouble(columnIndex);
                                                  tvValor.setText(String.format("%1$,.2f", dValor));

                                                  // Strike-through is only ever added; a recycled row
                                                  // view keeps the flag after binding a non-cancelled
                                                  // item.
                                                  if (iCancelado == 1) {
                                                      tvValor.setPaintFlags(tvValor.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                                  }
                                                  return true;
                                              }

                                              /** -------------------------------------------------------------
                                               * prod_desc_cupom
                                               * -------------------------------------------------------------
                                               */
                                              if (columnIndex == cursor.getColumnIndexOrThrow("prod_desc_cupom")) {
                                                  TextView tvValor = (TextView) view;
                                                  String sDescCupom = cursor.getString(columnIndex);
                                                  sDescCupom = (sDescCupom == null) ? "ND" : sDescCupom;
                                                  int iIncideAcrescimo = cursor.getInt(cursor.getColumnIndexOrThrow("prod_acrescimo"));

                                                  // Items where prod_acrescimo is not 1 are marked
                                                  // with a leading asterisk.
                                                  if (iIncideAcrescimo == 1) {
                                                      tvValor.setText(sDescCupom);
                                                  } else {
                                                      tvValor.setText("*" + sDescCupom);
                                                  }
                                                  return true;
                                              }


                                              /** -------------------------------------------------------------
                                               *  Desconto
                                               * -------------------------------------------------------------
                                               */
                                              if (columnIndex == cursor.getColumnIndexOrThrow("vprod_desconto")) {
                                                  TextView tvValor = (TextView) view;
                                                  double dValorDesc = cursor.getDouble(columnIndex);

                                                  // Discounts of 0.001 or below, including negative
                                                  // values, show " - ".
                                                  if (dValorDesc > 0.001) {
                                                      tvValor.setText(String.format("%1$,.2f", cursor.getDouble(columnIndex)));
                                                  } else {
                                                      tvValor.setText(" - ");
                                                  }
                                                  return true;

                                              }

                                              /** -------------------------------------------------------------
                                               * Default switch
                                               * -------------------------------------------------------------
                                               */
                                              return false;
                                          }
                                      }
            );

            // Assign adapter to ListView
            lvProdutos.setAdapter(dataAdapter);

        // Result is discarded; this call only makes the cursor run its query.
        cursor.getCount();

        // Sizes the list to its full content height so it lays out inside the outer ScrollView.
        justifyListViewHeightBasedOnChildren(lvProdutos);


        /** -------------------------------------------------------------
         * Meios de Pagamentos
         * -------------------------------------------------------------
         */
        cursor = dbHelper.getOrderPaymentMethos(iVenda_id);
        String[] columnsFpag = new String[]{
                "form_pag_descricao",
                "vtef_nsu_estendido",
                "vfpag_valor",
        };

        int[] viewsIdsfpag = new int[]{
                R.id.tvRowPagamentoDesc,
                R.id.tvRowPagamentoNSU,
                R.id.tvRowPagamentoValor
        };


            SimpleCursorAdapter dataAdapterPayments = null;

            dataAdapterPayments = new SimpleCursorAdapter(
                    this,
                    R.layout.ven_painel_doc_info_payments,
                    cursor,
                    columnsFpag,
                    viewsIdsfpag);


            dataAdapterPayments.setViewBinder(new SimpleCursorAdapter.ViewBinder() {
                @Override
                public boolean setViewValue(View view, Cursor cursor, int columnIndex) {
                    TextView txtview = (TextView) view;
                    txtview.setTypeface(typefaceCondensed);


                    if (columnIndex == cursor.getColumnIndexOrThrow("form_pag_descricao")) {
                        TextView tvValor = (TextView) view;

                        String sPaymentDescription = cursor.getString(columnIndex);

                        int iDocSplit = cursor.getInt(cursor.getColumnIndex("vrc_id"));
                        // Only the payment belonging to this screen's split (matching vrc_id) is
                        // shown in green; a zero split id never matches.
                        if( iDocSplit > 0 &&  (iDocSplit == iVendaAuxSplit_id)) {
                            tvValor.setTextColor(getResources().getColor(R.color.green));
                            tvValor.setText(sPaymentDescription + "(rateio)");
                        }else {
                            tvValor.setTextColor(getResources().getColor(R.color.black));
                            tvValor.setText(sPaymentDescription);
                        }

                        /** -------------------------------------------------------------
                         * ao lado do tipo de pagamento coloca o nome do portador (cartao)
                         * ou nome do cliente
                         * -------------------------------------------------------------
                         */
                        try {
                            String sCustomerSignedData = cursor.getString(cursor.getColumnIndex("vtef_detalhe"));
                            String[] lines = sCustomerSignedData.split("\n");
                            for (int i = 0;  i < lines.length; i++){

                                // Appends the first TEF detail line starting with "Nome", with
                                // "Nome", dots and colons removed, e.g. "Nome: ANA" becomes "
                                // ANA". A null detail throws and leaves the plain description.
                                if (lines[i].startsWith("Nome")){
                                    sCustomerSignedData = tvValor.getText().toString();
                                    sCustomerSignedData = sCustomerSignedData + " - " + lines[i].replace("Nome","").replace(".", "").replace(":", "");
                                    tvValor.setText(sCustomerSignedData);
                                    break;
                                }
                            }

                        } catch (Exception ex) {
                        }
                        return true;
                    }

                    if (columnIndex == cursor.getColumnIndexOrThrow("vtef_nsu_estendido")) {
                        TextView tvValor = (TextView) view;
                        String sNSU = cursor.getString(columnIndex);
                        // A null NSU throws out of the binder because there is no try here.
                        if(sNSU.length() > 1)
                            tvValor.setText(" (NSU) " + sNSU);
                        else tvValor.setText("");
                        return true;
                    }

                    if (columnIndex == cursor.getColumnIndexOrThrow("vfpag_valor")) {
                        TextView tvValor = (TextView) view;
                        double dValorDesc = cursor.getDouble(columnIndex);

                        tvValor.setText(String.format("%1$,.2f", dValorDesc));
                        return true;
                    }
                    return false;
                }
            });

            // Assign adapter to ListView
            lvPagamentos.setAdapter(dataAdapterPayments);

        cursor.getCount();
        justifyListViewHeightBasedOnChildren(lvPagamentos);

        // Both branches apply the same condensed font to the whole content view, which overrides
        // fonts set earlier in this method.
        if (Utils.isLandScape(this) ) {
            Typeface tp = Typeface.createFromAsset(getAssets(), "fonts/RobotoCondensed-Regular.ttf");
            View root = getWindow().getDecorView().findViewById(android.R.id.content);
            Utils.overrideFonts(this, root, tp);
        } else {
            Typeface tp = Typeface.createFromAsset(getAssets(), "fonts/RobotoCondensed-Regular.ttf");
            View root = getWindow().getDecorView().findViewById(android.R.id.content);
            Utils.overrideFonts(this, root, tp);
        }

        // Called after every view is filled, using the _id read from the header row.
        getDocValues(iOrderId);

        try {
            // Scrolls back to the top once the lists have stretched the content.
            scv.fullScroll(ScrollView.FOCUS_UP);
        } catch(Exception ex){}

    }


}
