/*
 * Feeds a two-way grid with one Button per product group, read page by page from DBAdapter using
 * LIMIT and OFFSET. getCount reloads the group list and the icon font on every call, and getView
 * reads both, so getView relies on getCount having run first. Each button shows an icon glyph
 * above the group name, is coloured from the group's hex colour, and takes the group id as its
 * view id. A click moves the highlighted id kept in iBtnActiveId and publishes the group in
 * DBAdapter.GRUPO_ID_SELECTED. It then either opens ActivityVendProdCompound or swaps the product
 * grid's adapter, depending on MODULO_ID and whether the group sells fractions.
 */
package br.com.lorsavan.tabvarejo.dm;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import br.com.lorsavan.tabvarejo.R;
import br.com.lorsavan.tabvarejo.acessorios.CustomTypefaceSpan;
import br.com.lorsavan.tabvarejo.acessorios.Utils;
import br.com.lorsavan.tabvarejo.android.ActivityVen;
import br.com.lorsavan.tabvarejo.android.ActivityVendProdCompound;

import com.jess.ui.TwoWayAbsListView;
import com.jess.ui.TwoWayGridView;

import java.util.List;

public class GrupoProdutoAdapter extends BaseAdapter {
    private Context mContext;
    private DBAdapter dbHelper = null;
    private List<GrupoProduto> lgrupos;
    /**
     * Page size and start row passed to getAllGrupos on every getCount.
     */
    private int LIMIT = -1;
    private int OFFSET = -1;
    /**
     * View id of the highlighted group button, with 0 meaning none. getView reads it to restyle
     * recycled buttons and the click listener updates it, so the highlight survives scrolling.
     */
    private int iBtnActiveId = 0;
    /**
     * Screen sizes in pixels, used to size buttons and forwarded to the compound screen and to
     * ProdutoAdapter.
     */
    private int WIDTHPIXELS = 0;
    private int HEIGHTPIXELS = 0;
    /**
     * The session values keep these defaults when the shorter constructors are used; a MODULO_ID
     * of -1 sends clicks down the branch that passes only sizes and typeface.
     */
    private int MODULO_ID = -1;
    private int TICKET_ID = -1;
    private int SEQUENCIA_ID = -1;
    private int ATENDENTE_ID = -1;
    private int NU_PESSOAS = -1;
    private String PEDIDO_ID = "";
    private int CLIENTE_ID = 0;
    private Typeface TYPEFACE;

    private String sGroup_Description = "";
    private String sGroup_Color = "";
    /**
     * Loaded from assets in getCount and null until then; defineImagemGrupoProduto draws the glyph
     * with it.
     */
    Typeface typeFaceFontAwesome;

    /**
     * Grid only, without sale context: every session id keeps its -1 default.
     */
    public GrupoProdutoAdapter(Context context, int liMIT, int oFFSET, int WIDTHPIXELS, int HEIGHTPIXEIS, Typeface TYPEFACE) {
        mContext = context;
        LIMIT = liMIT;
        OFFSET = oFFSET;
        this.WIDTHPIXELS = WIDTHPIXELS;
        this.HEIGHTPIXELS = HEIGHTPIXEIS;
        this.TYPEFACE = TYPEFACE;
    }

    /**
     * Adds the sale context; PEDIDO_ID stays empty and CLIENTE_ID 0, and both are still forwarded
     * when MODULO_ID is 5.
     */
    public GrupoProdutoAdapter(Context context, int liMIT, int oFFSET, int WIDTHPIXELS, int HEIGHTPIXEIS, Typeface TYPEFACE, int MODULO_ID, int TICKET_ID, int SEQUENCIA_ID, int ATENDENTE_ID, int NUM_PESSOAS) {
        mContext = context;
        LIMIT = liMIT;
        OFFSET = oFFSET;
        this.WIDTHPIXELS = WIDTHPIXELS;
        this.HEIGHTPIXELS = HEIGHTPIXEIS;
        this.TYPEFACE = TYPEFACE;
        this.MODULO_ID = MODULO_ID;
        this.TICKET_ID = TICKET_ID;
        this.SEQUENCIA_ID = SEQUENCIA_ID;
        this.ATENDENTE_ID = ATENDENTE_ID;
        this.NU_PESSOAS = NUM_PESSOAS;
    }

    /**
     * Full form, adding order and client ids, which onClick forwards only when MODULO_ID is 5.
     */
    public GrupoProdutoAdapter(Context context, int liMIT, int oFFSET, int WIDTHPIXELS, int HEIGHTPIXEIS, Typeface TYPEFACE, int MODULO_ID, int TICKET_ID, int SEQUENCIA_ID, int ATENDENTE_ID, int NUM_PESSOAS, String PEDIDO_ID, int CLIENTE_ID) {
        mContext = context;
        LIMIT = liMIT;
        OFFSET = oFFSET;
        this.WIDTHPIXELS = WIDTHPIXELS;
        this.HEIGHTPIXELS = HEIGHTPIXEIS;
        this.TYPEFACE = TYPEFACE;
        this.MODULO_ID = MODULO_ID;
        this.TICKET_ID = TICKET_ID;
        this.SEQUENCIA_ID = SEQUENCIA_ID;
        this.ATENDENTE_ID = ATENDENTE_ID;
        this.NU_PESSOAS = NUM_PESSOAS;
        this.PEDIDO_ID = PEDIDO_ID;
        this.CLIENTE_ID = CLIENTE_ID;
    }

    @Override
    public int getCount() {
        try {
            // The database connection is opened on the first call and reused afterwards.
            if(dbHelper == null){
                dbHelper = new DBAdapter(mContext);
                dbHelper.open();
            }
            // Re-read on every call, so a later getCount picks up changed groups; getView indexes
            // this same list by position.
            lgrupos = dbHelper.getAllGrupos(LIMIT, OFFSET, 1);
            // Also reloaded on each call; defineImagemGrupoProduto needs it set before getView
            // builds labels.
            typeFaceFontAwesome = Typeface.createFromAsset(mContext.getAssets(), "fonts/fontawesome-webfont.ttf");

            return lgrupos.size();
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        // Returns no item; the group data is bound straight onto each button in getView.
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, not group ids; group ids are set on the button views.
        return position;
    }

    /**
     * Builds a two-line label, a glyph whose code point is the hex string, then the name. For
     * "f291", parseInt gives 62097 (0xF291), which is cast to the single char U+F291. A string
     * that is not hex makes parseInt throw NumberFormatException.
     */
    public SpannableStringBuilder defineImagemGrupoProduto(String codImagem, String nomeGrupo) {

        int iFaIconValue = Integer.parseInt(codImagem, 16);
        String faIcon = String.valueOf((char) iFaIconValue);
        SpannableStringBuilder SS = new SpannableStringBuilder(faIcon + "\n" + nomeGrupo);
        SS.setSpan(new CustomTypefaceSpan("", typeFaceFontAwesome), 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // This span runs from 1 to the end of the text, so the whole name uses TYPEFACE.
        SS.setSpan(new CustomTypefaceSpan("", TYPEFACE), 1, SS.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // Only the glyph at index 0 is drawn at double size; the name keeps the button's text
        // size.
        SS.setSpan(new RelativeSizeSpan(2.0f), 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        return SS;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Button btn;
        SpannableStringBuilder SS = new SpannableStringBuilder();
        // Sizing happens only for new buttons; a recycled convertView keeps its size, and only its
        // text, id, listener and colours are reset below.
        if (convertView == null) {
            btn = new Button(mContext);

            // largura do viewGroup - margem e padding
            int ifator_correcao_margem = WIDTHPIXELS*40/1280;

            // Landscape fits four buttons across half the width: with WIDTHPIXELS 1280, (640 - 40)
            // / 4 = 150 px.
            int width_btn = ((WIDTHPIXELS / 2) - ifator_correcao_margem) / 4;
            if(!Utils.isLandScape(mContext)){
                // Portrait uses the height instead: HEIGHTPIXELS 800 with a 40 px margin gives
                // (800 - 40 + 17) / 4 = 194 px.
                width_btn = (HEIGHTPIXELS - ifator_correcao_margem + 17) / 4;
            }

            btn.setLayoutParams(new TwoWayAbsListView.LayoutParams(width_btn, ViewGroup.LayoutParams.MATCH_PARENT));

            btn.setPadding(1, 1, 1, 1);
            // Narrow portrait buttons of at most 180 px get 15 sp text.
            if(width_btn <= 180 && ! Utils.isLandScape(mContext)){
                btn.setTextSize(15);
            }
        } else {
            btn = (Button) convertView;
        }
        // This plain name is overwritten below by the group's own icon code, by the default f291
        // icon, or, for id 999999, by the Favoritos label.
        btn.setText(lgrupos.get(position).get_grup_nome());
        btn.setTextColor(Color.parseColor("#FFFFFF"));
        // The view id is the group id; onClick and the highlight logic find buttons by it, and
        // 999999 marks the favourites entry.
        btn.setId(lgrupos.get(position).get_id());
        btn.setTypeface(TYPEFACE);

        if(!lgrupos.get(position).get_grup_imagem().equals("")){

            SS = defineImagemGrupoProduto(lgrupos.get(position).get_grup_imagem(), lgrupos.get(position).get_grup_nome());
            btn.setText(SS);

        } else if(btn.getId() != 999999){
            SS = defineImagemGrupoProduto("f291", lgrupos.get(position).get_grup_nome());
            btn.setText(SS);
        }

        boolean bHasCompoundProducts = false;

        // A group counts as compound only when it allows more than one part and is flagged
        // fractional: qtd_fracao 2 with fracionado 1 qualifies, qtd_fracao 1 does not.
        if(lgrupos.get(position).get_grup_qtd_fracao()>1 && lgrupos.get(position).get_grup_fracionado()==1){
            bHasCompoundProducts = true;
        }

        // A fresh listener is bound on every call, so a recycled button always carries the current
        // group's data; the group name is passed both as the typed modifier and as the
        // description.
        GrupoBtnListener btnListener = new GrupoBtnListener(lgrupos.get(position).get_id(), bHasCompoundProducts, lgrupos.get(position).get_grup_cor(), lgrupos.get(position).get_grup_cobranca_p_maior()==1, lgrupos.get(position).get_grup_qtd_fracao(), lgrupos.get(position).get_grup_nome(), lgrupos.get(position).get_grup_nome());

        btn.setOnClickListener(btnListener);

        // Restores the highlight from iBtnActiveId, since a recycled view may still show another
        // group's state.
        if (btn.getId() == iBtnActiveId) {
            btn.setActivated(true);
            btn.setTextColor(Color.parseColor("#000000"));
            btn.setShadowLayer(1, 1, 1, Color.WHITE);
        } else {
            btn.setActivated(false);
            btn.setTextColor(Color.parseColor("#FFFFFF"));
            btn.setShadowLayer(1, 1, 1, Color.GRAY);
        }

        // The favourites entry gets a fixed grey background and its own label; a failure building
        // that label is ignored and the earlier text stays.
        if (btn.getId() == 999999) {
            btn.setBackgroundResource(R.drawable.round_button_grey);
            // favoritos icon:f005
            try {
                SS = defineImagemGrupoProduto("f005", "Favoritos");
                btn.setText(SS);
            }catch(Exception e){ }
        } else {
            // mutate() gives this button its own copy of the deactivated shape, so setting its
            // colour does not recolour other buttons that draw the same resource; the activated
            // shape is not mutated and stays shared.
            GradientDrawable shape_deactivated = (GradientDrawable) mContext.getResources().
                    getDrawable(R.drawable.button_deactivated).mutate();
            GradientDrawable shape_activated = (GradientDrawable) mContext.getResources().
                    getDrawable(R.drawable.button_activated);

            String sCor;
            // Colours of six or more characters are used as stored, with '#' prefixed; shorter
            // ones fall back to E4600F. parseColor accepts six (RGB) or eight (ARGB) hex digits.
            if (lgrupos.get(position).get_grup_cor().length() >= 6) {
                sCor = lgrupos.get(position).get_grup_cor();
            } else {
                sCor = "E4600F";
            }

            shape_deactivated.setColor(Color.parseColor("#" + sCor));

            // The activated entry must come first, because a StateListDrawable uses the first
            // matching entry and the empty state set matches every state.
            StateListDrawable statedrawable = new StateListDrawable();
            statedrawable.addState(new int[]{android.R.attr.state_activated}, shape_activated);
            statedrawable.addState(new int[]{}, shape_deactivated);

            btn.setBackgroundDrawable(statedrawable);
            // Clears any compound drawables left on a recycled button; the label can wrap to three
            // lines.
            btn.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            btn.setMaxLines(3);
        }

        return btn;
    }


    /**
     * Click handler holding one group's data, captured when its button was bound in getView.
     */
    class GrupoBtnListener implements View.OnClickListener {
        private final int id;
        private final boolean hasCompoundProducts;
        private final String sHexColor;
        private boolean bHigherPriceOrderEnabled = false;
        private int iMaxQtyParts = 1;
        private String sModifierTyped = "";
        private String groupDescription = "";

        public GrupoBtnListener(int id, boolean hasCompoundProducts, String sHexColor, boolean bHigherPriceOrderEnabled, int iMaxQtyParts, String sModifierTyped, String groupDescription) {
            this.id = id;
            this.hasCompoundProducts = hasCompoundProducts;
            this.sHexColor = sHexColor;
            this.bHigherPriceOrderEnabled = bHigherPriceOrderEnabled;
            this.iMaxQtyParts = iMaxQtyParts;
            this.sModifierTyped = sModifierTyped;
            this.groupDescription = groupDescription;
        }

        @Override
        public void onClick(View v) {

            // Content root of the hosting activity, used to look buttons up by id; mContext must
            // be an Activity or this cast throws ClassCastException.
            View parent = ((Activity) mContext).getWindow().getDecorView().findViewById(android.R.id.content);

            Button btnOldActive;

            // Lookup failures here and below are swallowed, so the click still goes on to load
            // products.
            try{
                btnOldActive = (Button) parent.findViewById(v.getId());
                btnOldActive.setShadowLayer(1, 1, 1, Color.WHITE);
            }catch(Exception e){

            }

            // The highlight moves only when the group changes; clicking the active group again
            // leaves it as it is.
            if (iBtnActiveId != v.getId()) {
                try {

                    btnOldActive = (Button) parent.findViewById(v.getId());
                    btnOldActive.setActivated(true);
                    btnOldActive.setTextColor(Color.parseColor("#000000"));
                    btnOldActive.setShadowLayer(1, 1, 1, Color.WHITE);

                    // The previous button is cleared only if one was set, that is, when its id is
                    // above 0.
                    if (iBtnActiveId > 0) {
                        Button btnDeactive = (Button) parent.findViewById(iBtnActiveId);
                        btnDeactive.setActivated(false);
                        btnDeactive.setTextColor(Color.parseColor("#FFFFFF"));
                        btnDeactive.setShadowLayer(1, 1, 1, Color.GRAY);
                    }

                    iBtnActiveId = v.getId();
                    // When the label came from defineImagemGrupoProduto, this text includes the
                    // icon glyph and the newline.
                    sGroup_Description = btnOldActive.getText().toString();
                    Log.d("sGroup_Description", "sGroup_Description:"+sGroup_Description);

                }catch (Exception e) {
                    // Even when a lookup throws, the clicked id is still recorded, so the stored
                    // highlight follows the click.
                    iBtnActiveId = v.getId();
                }

            }

            // Published through a static field so that code outside this adapter can read the
            // selected group.
            DBAdapter.GRUPO_ID_SELECTED = id;
            // Found through ActivityVen's static view, so that view must be set before a click;
            // only the branches that swap adapters use this grid.
            TwoWayGridView gridviewProduto = (TwoWayGridView) ActivityVen.mView.findViewById(R.id.gridViewProduto);

            //Atualiza grid de produtos
            Intent intentProductCompound = new Intent(mContext, ActivityVendProdCompound.class);
            // These extras are filled on every click, but the intent is started only in the
            // compound branches.
            intentProductCompound.putExtra("Group_Description", "" + groupDescription);
            intentProductCompound.putExtra("Hex_Color", sHexColor);
            intentProductCompound.putExtra("bHigherPriceOrderEnabled", bHigherPriceOrderEnabled);
            intentProductCompound.putExtra("iMaxQtyParts", iMaxQtyParts);
            intentProductCompound.putExtra("sModifierTyped", sModifierTyped);

            if(Utils.isLandScape(mContext)){
                intentProductCompound.putExtra("sOrientation", "LANDSCAPE");
            } else {
                intentProductCompound.putExtra("sOrientation", "PORTRAIT");
            }
            // A positive MODULO_ID with a compound group opens the compound screen, adding order
            // and client ids only for module 5. Without compound products the grid gets a
            // ProdutoAdapter, which also receives order and client ids only for module 5. A
            // MODULO_ID of 0 or below passes only sizes and typeface.
            if(MODULO_ID > 0){
                if(MODULO_ID == 5 && hasCompoundProducts){
                    //iniciar nova tela para selecionar produto composto.

                    intentProductCompound.putExtra("WIDTHPIXELS", WIDTHPIXELS);
                    intentProductCompound.putExtra("HEIGHTPIXELS", HEIGHTPIXELS);
                    // Only the typeface's string form goes into the intent, not the Typeface
                    // object itself.
                    intentProductCompound.putExtra("TYPEFACE", TYPEFACE.toString());

                    intentProductCompound.putExtra("MODULO_ID", MODULO_ID);
                    intentProductCompound.putExtra("TICKET_ID", TICKET_ID);
                    intentProductCompound.putExtra("SEQUENCIA_ID", SEQUENCIA_ID);
                    intentProductCompound.putExtra("ATENDENTE_ID", ATENDENTE_ID);
                    intentProductCompound.putExtra("NU_PESSOAS", NU_PESSOAS);
                    intentProductCompound.putExtra("PEDIDO_ID", PEDIDO_ID);
                    intentProductCompound.putExtra("CLIENTE_ID", CLIENTE_ID);

                    ((Activity) mContext).startActivity(intentProductCompound);
                    // After the screen opens, the button is de-highlighted and iBtnActiveId is
                    // reset to 0, so no group shows as selected and the next click on it counts as
                    // a change.
                    Button btn = (Button) parent.findViewById(v.getId());
                    btn.setActivated(false); //Para voltar em cor normal.
                    btn.setTextColor(Color.parseColor("#FFFFFF"));
                    btn.setShadowLayer(1, 1, 1, Color.GRAY);
                    iBtnActiveId = 0;
                }else if (hasCompoundProducts) {

                    //iniciar nova tela para selecionar produto composto.

                    intentProductCompound.putExtra("WIDTHPIXELS", WIDTHPIXELS);
                    intentProductCompound.putExtra("HEIGHTPIXELS", HEIGHTPIXELS);
                    intentProductCompound.putExtra("TYPEFACE", TYPEFACE.toString());

                    intentProductCompound.putExtra("MODULO_ID", MODULO_ID);
                    intentProductCompound.putExtra("TICKET_ID", TICKET_ID);
                    intentProductCompound.putExtra("SEQUENCIA_ID", SEQUENCIA_ID);
                    intentProductCompound.putExtra("ATENDENTE_ID", ATENDENTE_ID);
                    intentProductCompound.putExtra("NU_PESSOAS", NU_PESSOAS);

                    ((Activity) mContext).startActivity(intentProductCompound);
                    Button btn = (Button) parent.findViewById(v.getId());
                    btn.setActivated(false); //Para voltar em cor normal.
                    btn.setTextColor(Color.parseColor("#FFFFFF"));
                    btn.setShadowLayer(1, 1, 1, Color.GRAY);
                    iBtnActiveId = 0;
                } else if (MODULO_ID == 5) {
                    // Module 5 also forwards the order and client ids to the product grid.
                    gridviewProduto.setAdapter(new ProdutoAdapter(ActivityVen.mView.getContext(), WIDTHPIXELS, HEIGHTPIXELS, TYPEFACE, MODULO_ID, TICKET_ID, SEQUENCIA_ID, ATENDENTE_ID, NU_PESSOAS, PEDIDO_ID, CLIENTE_ID));
                } else{
                    gridviewProduto.setAdapter(new ProdutoAdapter(ActivityVen.mView.getContext(), WIDTHPIXELS, HEIGHTPIXELS, TYPEFACE, MODULO_ID, TICKET_ID, SEQUENCIA_ID, ATENDENTE_ID, NU_PESSOAS));
                }
            }else{

                if(hasCompoundProducts){
                    //iniciar nova tela para selecionar produto composto.
                    intentProductCompound.putExtra("WIDTHPIXELS", WIDTHPIXELS);
                    intentProductCompound.putExtra("HEIGHTPIXELS", HEIGHTPIXELS);
                    intentProductCompound.putExtra("TYPEFACE", TYPEFACE.toString());

                    ((Activity) mContext).startActivity(intentProductCompound);
                    Button btn = (Button) parent.findViewById(v.getId());
                    btn.setActivated(false); //Para voltar em cor normal.
                    btn.setTextColor(Color.parseColor("#FFFFFF"));
                    btn.setShadowLayer(1, 1, 1, Color.GRAY);
                    iBtnActiveId = 0;
                }else {
                    // Without sale context the product grid gets only sizes and typeface.
                    gridviewProduto.setAdapter(new ProdutoAdapter(ActivityVen.mView.getContext(), WIDTHPIXELS, HEIGHTPIXELS, TYPEFACE));
                }
            }

        }
    }
}
