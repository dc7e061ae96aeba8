/*
 * Shows the products of the currently selected group as a grid of colored buttons, and turns each
 * tap into one fractional part of a compound (split) item. getCount reloads the products from
 * DBAdapter and getView binds one button per product. Each button gets a ProdutoBtnListener that
 * holds that product's values. On a tap the listener builds a ProductCompound and passes it to the
 * static generateListProductCompound. That method keeps a static part list shared by all
 * instances, limits it to the maximum number of parts, and splits quantity 1 and the price across
 * the parts using either the highest price or the mean. The static context must be an
 * ActivityVendProdCompound, which is then asked to redraw the part list.
 */
package br.com.lorsavan.tabvarejo.dm;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;

import br.com.lorsavan.tabvarejo.ActivityMain;
import br.com.lorsavan.tabvarejo.ActivityVendQtde;
import br.com.lorsavan.tabvarejo.R;
import br.com.lorsavan.tabvarejo.acessorios.Messages;
import br.com.lorsavan.tabvarejo.acessorios.Modulos;
import br.com.lorsavan.tabvarejo.acessorios.RandomUuidCreator;
import br.com.lorsavan.tabvarejo.acessorios.Utils;
import br.com.lorsavan.tabvarejo.android.ActivityVendProdCompound;
import br.com.lorsavan.tabvarejo.android.ActivityVendProdModificadorNovo;

import com.jess.ui.TwoWayAbsListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProductCompoundAdapter extends BaseAdapter {

    /**
     * Opened lazily by getCount or by the first tap, whichever runs first, and then reused by
     * both; it is not closed in this class.
     */
    private DBAdapter dbHelper = null;
    /**
     * Replaced on every getCount call; getView indexes into it by position, so it is only valid
     * for the group that was selected when getCount last ran.
     */
    private List<Produto> lprodutos;
    /**
     * Static, so each constructor overwrites it; the static generateListProductCompound and every
     * listener use the context of the most recently built adapter.
     */
    private static Context mContext;
    private int WIDTHPIXELS = 0;
    private int HEIGHTPIXELS = 0;
    /**
     * MODULO_ID through CLIENTE_ID are copied into each new ProductCompound; only the first
     * constructor sets all of them, and the others leave the defaults -1, "" or 0.
     */
    private int MODULO_ID = -1;
    private int TICKET_ID = -1;
    private int SEQUENCIA_ID = -1;
    private int ATENDENTE_ID = -1;
    private int NU_PESSOAS = -1;
    private String PEDIDO_ID = "";
    private int CLIENTE_ID = 0;
    private String HEXCOLOR = "FFFFFF";
    private Typeface TYPEFACE;
    private String sCodigoVenda = "1234567890";
    private int posicao = 0;
    /**
     * True splits the highest part price across the parts; false splits the mean of the part
     * prices.
     */
    private boolean bHigherPriceOrderEnabled = true;
    private int iMaxQtyParts = 1;
    /**
     * Written into the description of every existing part each time the list is regenerated.
     */
    private String sModifierTyped = "";
    /**
     * Shared by all instances and by the static accessors; each constructor replaces it with the
     * list passed in, and parts build up in that list across taps.
     */
    static ArrayList<ProductCompound> lstProductCompound = new ArrayList<ProductCompound>();

    public ProductCompoundAdapter(Context c, int pWidthpixels, int pHeightpixels, Typeface ptypeface, int M_ID, int T_ID, int S_ID, int A_ID, int iNu_Pessoas
            , String pedido, int cliente_id, boolean pbHigherPriceOrder, int pMaxQtyParts, String psModifierTyped, ArrayList<ProductCompound> pProductCompound) {
        mContext = c;
        this.WIDTHPIXELS = pWidthpixels;
        this.HEIGHTPIXELS = pHeightpixels;
        this.TYPEFACE = ptypeface;
        this.MODULO_ID = M_ID;
        this.TICKET_ID = T_ID;
        this.SEQUENCIA_ID = S_ID;
        this.ATENDENTE_ID = A_ID;
        this.NU_PESSOAS = iNu_Pessoas;
        this.PEDIDO_ID = pedido;
        this.CLIENTE_ID = cliente_id;
        this.bHigherPriceOrderEnabled = pbHigherPriceOrder;
        this.iMaxQtyParts = pMaxQtyParts;
        this.sModifierTyped = psModifierTyped;
        ProductCompoundAdapter.lstProductCompound = pProductCompound;
    }

    public ProductCompoundAdapter(Context c, int pWidthpixels, int pHeightpixels, Typeface ptypeface, int M_ID, int T_ID, int S_ID, int A_ID, int iNu_Pessoas
            , boolean pbHigherPriceOrder, int pMaxQtyParts, String psModifierTyped, ArrayList<ProductCompound> pProductCompound) {
        mContext = c;
        this.WIDTHPIXELS = pWidthpixels;
        this.HEIGHTPIXELS = pHeightpixels;
        this.TYPEFACE = ptypeface;
        this.MODULO_ID = M_ID;
        this.TICKET_ID = T_ID;
        this.SEQUENCIA_ID = S_ID;
        this.ATENDENTE_ID = A_ID;
        this.NU_PESSOAS = iNu_Pessoas;
        this.bHigherPriceOrderEnabled = pbHigherPriceOrder;
        this.iMaxQtyParts = pMaxQtyParts;
        this.sModifierTyped = psModifierTyped;
        ProductCompoundAdapter.lstProductCompound = pProductCompound;
    }

    /**
     * Sets only the layout and split settings, so parts built through this adapter carry the
     * default order ids.
     */
    public ProductCompoundAdapter(Context c, int pWidthpixels, int pHeightpixels, Typeface ptypeface, boolean pbHigherPriceOrder, int pMaxQtyParts, String psModifierTyped, ArrayList<ProductCompound> pProductCompound) {
        mContext = c;
        this.WIDTHPIXELS = pWidthpixels;
        this.HEIGHTPIXELS = pHeightpixels;
        this.TYPEFACE = ptypeface;
        this.bHigherPriceOrderEnabled = pbHigherPriceOrder;
        this.iMaxQtyParts = pMaxQtyParts;
        this.sModifierTyped = psModifierTyped;
        ProductCompoundAdapter.lstProductCompound = pProductCompound;
    }

    public static ArrayList<ProductCompound> getLstProductCompound() {
        return lstProductCompound;
    }

    public static void setLstProductCompound(ArrayList<ProductCompound> lstProductCompound) {
        ProductCompoundAdapter.lstProductCompound = lstProductCompound;
    }

    /**
     * Reloads the products of DBAdapter.GRUPO_ID_SELECTED on every call, which refreshes lprodutos
     * for getView. Any failure is logged and reported as an empty grid.
     */
    @Override
    public int getCount() {
        try {
            if (dbHelper == null)
                (dbHelper = new DBAdapter(mContext)).open();
            lprodutos = dbHelper.getProdutos(DBAdapter.GRUPO_ID_SELECTED);
            return lprodutos.size();
        } catch (Exception ex) {
            Log.e("ProductCompoundAdapter getCount", "getCount " + ex.getMessage(), ex);
        }
        return 0;
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, not the Produto, so callers that need the product must read
        // lprodutos.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Button btn;
        if (convertView == null) {
            btn = new Button(mContext);
            // The margin scales with the screen width; for example, WIDTHPIXELS 1280 gives a
            // margin of 40 and a button width of (640 - 40) / 4 = 150.
            int ifator_correcao_margem = WIDTHPIXELS * 40 / 1280;
            int width_btn = ((WIDTHPIXELS / 2) - ifator_correcao_margem) / 4;
            // In portrait the width comes from HEIGHTPIXELS instead, still divided into four
            // buttons.
            if (!Utils.isLandScape(mContext))
                width_btn = (HEIGHTPIXELS - ifator_correcao_margem + 17) / 4;
            btn.setLayoutParams(new TwoWayAbsListView.LayoutParams(width_btn, TwoWayAbsListView.LayoutParams.MATCH_PARENT));
            // Narrow portrait buttons use a smaller text size; new buttons otherwise keep the
            // default size.
            if ((width_btn <= 180) && (!Utils.isLandScape(mContext))) {
                btn.setTextSize(15);
            }
            btn.setPadding(1, 1, 1, 1);
        } else {
            // On a recycled button the text, background, id and listener are all set again below,
            // so nothing from the previous product remains.
            btn = (Button) convertView;
        }
        // Names of 19 or more characters are cut to 16 characters plus "..", so a 20-character
        // name is shown as its first 16 characters followed by "..".
        String sBtnDescricao = lprodutos.get(position).get_prod_desc_cupom().length() >= 19 ? lprodutos.get(position).get_prod_desc_cupom().substring(0, 16) + ".." : lprodutos.get(position).get_prod_desc_cupom();
        btn.setText(lprodutos.get(position).get_prod_desc_cupom());
        // Only the gray of the price line depends on the group; the price is formatted with two
        // decimals and grouping in the default locale, for example 1234.5 gives 1,234.50 where
        // those separators apply.
        if (DBAdapter.GRUPO_ID_SELECTED == 999999) {
            btn.setText(Html.fromHtml(sBtnDescricao
                    + "<br /><b><font color='#707070'>" + String.format("%1$,.2f", lprodutos.get(position).get_prod_preco())
                    + "</font></b>"));
        } else {
            btn.setText(Html.fromHtml(sBtnDescricao
                    + "<br /><b><font color='#616161'>" + String.format("%1$,.2f", lprodutos.get(position).get_prod_preco())
                    + "</font></b>"));
        }
        btn.setTextColor(mContext.getResources().getColor(R.color.black_tone));

        LayerDrawable shape_pressed = (LayerDrawable) mContext.getResources().getDrawable(R.drawable.shape_prod_pressed);
        // mutate lets the setColor below change only this button's copy of the unpressed shape;
        // the pressed shape is not mutated and is not recolored.
        LayerDrawable shape_unpressed = (LayerDrawable) mContext.getResources().getDrawable(R.drawable.shape_prod_unpressed).mutate();
        GradientDrawable gradientDrawable = (GradientDrawable) shape_unpressed.findDrawableByLayerId(R.id.shape_first_layer);
        // Colors shorter than six characters fall back to the default; a longer value is used as
        // is, and Color.parseColor throws IllegalArgumentException if it is not a valid color.
        String sCor = lprodutos.get(position).get_prod_hex_color().length() >= 6 ? lprodutos.get(position).get_prod_hex_color() : "E4600F";
        gradientDrawable.setColor(Color.parseColor("#" + sCor));
        StateListDrawable statedrawable = new StateListDrawable();
        // The pressed state must be added first, because the empty state set matches every state
        // and would hide any entry added after it.
        statedrawable.addState(new int[]{android.R.attr.state_pressed}, shape_pressed);
        statedrawable.addState(new int[]{}, shape_unpressed);
        btn.setBackgroundDrawable(statedrawable);
        btn.setId(lprodutos.get(position).get_id());
        btn.setTypeface(TYPEFACE);
        // The listener copies this product's values and the scale brand from the configuration at
        // bind time, so later changes to lprodutos do not affect a tap.
        btn.setOnClickListener(new ProdutoBtnListener(lprodutos.get(position).get_id(),
                lprodutos.get(position).get_prod_preco(),
                lprodutos.get(position).get_prod_requer_qtde(),
                lprodutos.get(position).get_prod_requer_modif(),
                lprodutos.get(position).get_prod_balanca(),
                DBAdapter.CONFIGS.get_cfg_balanca_marca(),
                lprodutos.get(position).get_prod_requer_preco_venda(),
                lprodutos.get(position).get_prod_fracionado(),
                lprodutos.get(position).get_prod_consumacao(),
                lprodutos.get(position).get_prod_desc_cupom()
        ));
        return btn;
    }

    /**
     * Opens the modifier screen for a product and passes the product id, the modifier text and the
     * orientation as extras.
     */
    public void Show_ModificadorProduto(Context mContext, int ivprod_id, String sModificadores) {
        Intent intentModificador = new Intent(mContext, ActivityVendProdModificadorNovo.class);
        intentModificador.putExtra("ivprod_id", ivprod_id);
        intentModificador.putExtra("sModificadores", sModificadores);
        if (Utils.isLandScape(mContext))
            intentModificador.putExtra("sOrientation", "LANDSCAPE");
        else
            intentModificador.putExtra("sOrientation", "PORTRAIT");
        mContext.startActivity(intentModificador);
    }

    /**
     * Returns 0 when the list view has rows. Otherwise it parses str_json as an array and returns
     * the id of its last element, or -1 if parsing fails.
     */
    public int getBalcaoId(ListView lv) {
        int balcao_id = 0;
        String str_json = "";
        if (lv.getCount() == 0) {
            try {
                JSONArray balcao_json = null;
                balcao_json = new JSONArray(str_json);
                for (int iTemp = 0; iTemp < balcao_json.length(); iTemp++) {
                    JSONObject dados_balcao = balcao_json.getJSONObject(iTemp);
                    balcao_id = dados_balcao.getInt("id");
                }
            } catch (Exception ex) {
                balcao_id = -1;
                Log.e("ProdutoAdapter getBalcaoId", "getBalcaoId " + ex.getMessage());
            }
        }
        return balcao_id;
    }

    /**
     * Works on the static list in place and returns that same list. The quantity field of each
     * part ends up as a share of 1 and the total field as a share of the compound value.
     */
    public static ArrayList<ProductCompound> generateListProductCompound(boolean pbHigherPriceEnabled, int piMaxQtyParts, String psModifierTyped, ProductCompound pProductCompound) {
        // A new GUID is created on each call and stamped on the parts already in the list; the
        // part added in this call receives it only on the next call.
        String sGUID = "" + RandomUuidCreator.getRandomUuid(new Random());
        for (int i = 0; i < lstProductCompound.size(); i++) {
            lstProductCompound.get(i).setCompound_description(psModifierTyped);
            lstProductCompound.get(i).setCompound_guid(sGUID);
        }
        // When the list is at the limit, the new part is dropped and the list is returned with
        // only its description and GUID restamped, without the split being recomputed.
        if (lstProductCompound.size() == piMaxQtyParts) {
            Utils.customToast("Quantidade máxima de (" + piMaxQtyParts + ")frações já foi atingida", mContext, false);
            return lstProductCompound;
        } else {
            if (pProductCompound != null)
                lstProductCompound.add(pProductCompound);
        }
        double dCompoundHigher_value = 0;
        double dCompoundMean_value = 0;
        double dCompound_value_aux = 0;
        // The highest price starts at 0, so if every price is 0 or less the compound value stays
        // 0; the running sum is rounded at each step.
        for (int i = 0; i < lstProductCompound.size(); i++) {
            // Validar qual o maior valor
            if (dCompoundHigher_value < lstProductCompound.get(i).getProd_preco())
                dCompoundHigher_value = Utils.roundTwoDecimals(lstProductCompound.get(i).getProd_preco());
            // Somatório para calcular a média
            dCompound_value_aux = Utils.roundTwoDecimals(lstProductCompound.get(i).getProd_preco() + dCompound_value_aux);
        }

        // Example with three parts and a highest price of 10.00: each part gets quantity 0.333 and
        // total 3.33, assuming truncateNew cuts 1/3 and 3.333 to those values.
        if (pbHigherPriceEnabled) {
            for (int i = 0; i < lstProductCompound.size(); i++) {
                lstProductCompound.get(i).setCompound_qty(lstProductCompound.size());
                lstProductCompound.get(i).setCompound_value(dCompoundHigher_value);
                lstProductCompound.get(i).setVprod_qtde(Utils.truncateNew(1d / lstProductCompound.size(), 3));
                lstProductCompound.get(i).setVprod_total(Utils.truncateNew(dCompoundHigher_value / lstProductCompound.size(), 2));
                // The last part takes the remainder so the parts add up exactly. Continuing the
                // example: 1 - 2 × 0.333 = 0.334 and 10.00 - 2 × 3.33 = 3.34. This uses the
                // previous part's value because all earlier parts got the same amount.
                if (i == lstProductCompound.size() - 1) {
                    if (i > 0) {
                        double iRestQtyValue = 1d - (i * lstProductCompound.get(i - 1).getVprod_qtde());
                        double iRestTotalValue = dCompoundHigher_value - (i * lstProductCompound.get(i - 1).getVprod_total());
                        lstProductCompound.get(i).setVprod_qtde(Utils.round(iRestQtyValue, 3));
                        lstProductCompound.get(i).setVprod_total(Utils.round(iRestTotalValue, 2));
                    }
                }
            }
        } else {
            // Example with prices 10.00 and 15.00: the sum is 25.00 and the mean is 12.50, so each
            // of the two parts gets quantity 0.5 and total 6.25, and the last part's remainder
            // gives the same values.
            dCompoundMean_value = Utils.roundTwoDecimals(dCompound_value_aux / lstProductCompound.size());
            for (int i = 0; i < lstProductCompound.size(); i++) {
                lstProductCompound.get(i).setCompound_qty(lstProductCompound.size());
                lstProductCompound.get(i).setCompound_value(dCompoundMean_value);
                lstProductCompound.get(i).setVprod_qtde(Utils.truncateNew(1d / lstProductCompound.size(), 3));
                lstProductCompound.get(i).setVprod_total(Utils.truncateNew(dCompoundMean_value / lstProductCompound.size(), 2));
                if (i == lstProductCompound.size() - 1) {
                    if (i > 0) {
                        double iRestQtyValue = 1d - (i * lstProductCompound.get(i - 1).getVprod_qtde());
                        double iRestTotalValue = dCompoundMean_value - (i * lstProductCompound.get(i - 1).getVprod_total());
                        lstProductCompound.get(i).setVprod_qtde(Utils.round(iRestQtyValue, 3));
                        lstProductCompound.get(i).setVprod_total(Utils.round(iRestTotalValue, 2));
                    }
                }
            }
        }
        return lstProductCompound;
    }

    /**
     * Holds one product's values as captured when its button was bound, so a tap works on those
     * values even after lprodutos is reloaded.
     */
    class ProdutoBtnListener implements View.OnClickListener {

        private final int id;
        private final double preco;
        private final int requer_qtde;
        private final int requer_modif;
        private final int requer_balanca;
        private final String marca_balanca;
        private final int requer_preco_venda;
        private final int fracionado;
        private final int consumacao;
        private final String descricao;

        public ProdutoBtnListener(int id, double preco, int requer_qtde, int requer_modif,
                                  int requer_balanca, String marca_balanca, int requer_preco_venda,
                                  int fracionado, int consumacao, String descricao) {
            this.id = id;
            this.preco = preco;
            this.requer_qtde = requer_qtde;
            this.requer_modif = requer_modif;
            this.requer_balanca = requer_balanca;
            this.marca_balanca = marca_balanca;
            this.requer_preco_venda = requer_preco_venda;
            this.fracionado = fracionado;
            this.consumacao = consumacao;
            this.descricao = descricao;
        }

        @Override
        public void onClick(View view) {
            if ((DBAdapter.CONFIGS.get_cfg_eh_servidor() == 1) && (DBAdapter.CONFIGS.get_cfg_compartilha_aux() == 1)) {
                if ((ActivityMain.moduloativo != Modulos.Balcao) || (ActivityMain.moduloativo != Modulos.Delivery)) {
                }
            }

            // Pedidos vindos de aplicativos integrados não aceitam lançamento de produtos
            if (ActivityMain.moduloativo == Modulos.Delivery) {
                if (ActivityMain.sAppIntegrado.toUpperCase().equals("IFOOD")) {
                    Messages.MessageAlert(mContext, "Integração com Ifood", "Lançamento de Produtos bloqueado quando pedido for feito pelo Ifood");
                    return;
                } else if (ActivityMain.sAppIntegrado.toUpperCase().equals("UBER")) {
                    Messages.MessageAlert(mContext, "Integração com UBER", "Lançamento de Produtos bloqueado quando pedido for feito pelo UBER");
                    return;
                } else if (ActivityMain.sAppIntegrado.toUpperCase().equals("DLV.LEGAL")) {
                    Messages.MessageAlert(mContext, "Integração com DELIVERY LEGAL", "Lançamento de Produtos bloqueado quando pedido for feito pelo DELIVERY LEGAL");
                    return;
                } else if (ActivityMain.sAppIntegrado.toUpperCase().equals("JOTAJA")) {
                    Messages.MessageAlert(mContext, "Integração com JOTA JA", "Lançamento de Produtos bloqueado quando pedido for feito pelo JOTA JA");
                    return;
                } else if (ActivityMain.sAppIntegrado.toUpperCase().equals("RAPPY")) {
                    Messages.MessageAlert(mContext, "Integração com RAPPY", "Lançamento de Produtos bloqueado quando pedido for feito pelo RAPPY");
                    return;
                }
            }

            // Opens the database here if getCount has not already done so.
            if (dbHelper == null) {
                dbHelper = new DBAdapter(mContext);
                dbHelper.open();
            }

            // Ler a quantidade digitada e restaurar o valor padrão
            double dValorQtde = 0;
            // Reads the quantity from the field it shares with ActivityVendQtde and sets it back
            // to 1, so a later entry starts from the default; if reading fails, both the field and
            // the local value become 1.
            try {
                dValorQtde = ActivityVendQtde.dValorQtde;
                ActivityVendQtde.dValorQtde = 1d;
            } catch (Exception ex) {
                ActivityVendQtde.dValorQtde = 1d;
                dValorQtde = ActivityVendQtde.dValorQtde;
            }

            // Setar valores para Produto Compound
            ProductCompound productCompound = new ProductCompound("", "", 1, 0,
                    id, "0", descricao, "un",
                    Utils.roundTwoDecimals(preco), // produto preço
                    requer_modif,
                    1,
                    0,
                    "",
                    0,
                    MODULO_ID,
                    TICKET_ID,
                    SEQUENCIA_ID,
                    ATENDENTE_ID,
                    NU_PESSOAS,
                    PEDIDO_ID,
                    CLIENTE_ID
            );

            // Atualizar os Dados Dinamicamente
            lstProductCompound = generateListProductCompound(bHigherPriceOrderEnabled, iMaxQtyParts, sModifierTyped, productCompound);

            // Apresentar Dados
            ((ActivityVendProdCompound) mContext).DisplayListViewProductCompoundView(mContext);

        }

    }

}
