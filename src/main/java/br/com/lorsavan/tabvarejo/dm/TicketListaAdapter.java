/*
 * Builds the ticket grid: each row of a cursor over the current date's tickets becomes one button.
 * The constructor opens the database and loads that cursor once. getView moves the cursor to a
 * row, builds a three-line HTML label and picks a background from the row's status and age.
 * Tapping a button writes its ticket id into a shared TextView and then clicks the done button
 * passed in, so the host screen reacts through that button. The attendant dialog opens its own
 * database connection and reads the ticket id back from the TextView when an attendant is picked.
 */
package br.com.lorsavan.tabvarejo.dm;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import br.com.lorsavan.tabvarejo.ActivityMain;
import br.com.lorsavan.tabvarejo.R;
import br.com.lorsavan.tabvarejo.acessorios.Modulos;
import br.com.lorsavan.tabvarejo.android.ActivityVen;
import br.com.lorsavan.tabvarejo.android.ActivityVendComanda;

import java.util.Date;

public class TicketListaAdapter extends BaseAdapter {
    private Context mContext;
    private int WIDTHPIXELS = 0;
    private int HEIGHTPIXELS = 0;
    /**
     * Opened in the constructor and kept open; the click listener uses it to look up the logged-in
     * user's profile.
     */
    private DBAdapter dbHelper;
    /**
     * Stays null if the database open or the query fails; getCount then returns 0 and the grid
     * shows no buttons.
     */
    private Cursor mCursor = null;
    private Button btndone;
    /**
     * Overwritten by each getView call with the id of the row just bound; each listener keeps its
     * own copy.
     */
    private int iTicket_id;
    private Typeface TYPEFACE;
    private String sStatusTicket = "";
    private TextView textviewvalor;
    /**
     * Whole minutes read per row as an int; they drive both the elapsed-time text and the snooze
     * background.
     */
    private static String COLUMN_MINUTOS = "minutos";

    public TicketListaAdapter(Context c, int widthpixels, int heightpixels, Typeface typeface, TextView textviewValor, Button btnDone) {
        mContext = c;
        WIDTHPIXELS = widthpixels;
        HEIGHTPIXELS = heightpixels;
        TYPEFACE = typeface;
        textviewvalor = textviewValor;
        btndone = btnDone;

        try {
            dbHelper = new DBAdapter(mContext);
            dbHelper.open();

            if (mCursor == null) {
                // The tickets are loaded only once, here; nothing in this class re-runs the query,
                // so the grid changes only when a new adapter is built.
                mCursor = dbHelper.getAllTickets(new Date());
            }

        } catch (Exception erro) {
            Log.e("Valor do Erro", erro.toString());
        }

    }

    /**
     * Any exception, including a null cursor, is logged and reported as zero rows, so the grid
     * renders empty instead of failing.
     */
    public int getCount() {
        try {
            return mCursor.getCount();
        } catch (Exception erro) {
            Log.e("Valor do Erro", erro.toString());
            return 0;
        }
    }

    /**
     * The position stands in for both the item and its id; row data is read straight from the
     * cursor in getView.
     */
    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        Button btn;


        // if it's not recycled, initialize some attributes
        if (convertView == null) {
            btn = new Button(mContext);
            // The margin scales with screen width. At 1280 px it is 60, and the width is (1280/3*2
            // - 60)/5 = (852 - 60)/5 = 158 px; 1280/3 is integer-divided to 426 first.
            int ifator_correcao_margem = (WIDTHPIXELS * 60) / 1280;
            int width_btn = (WIDTHPIXELS / 3 * 2 - ifator_correcao_margem) / 5;

            btn.setLayoutParams(new AbsListView.LayoutParams(width_btn, ViewGroup.LayoutParams.MATCH_PARENT));

        }
        else {
            // A recycled button keeps its size; text, background, id and listener are all reset
            // below, so no data from the earlier ticket is left on it.
            btn = (Button) convertView;
        }

        // The column reads below take the current row, so the cursor must be moved first.
        this.mCursor.moveToPosition(position);


        String sStatusTicket = mCursor.getString(mCursor.getColumnIndex("vend_status"));
        // The assignment inside the call also stores the id in the iTicket_id field.
        String sTicketID = String.valueOf(iTicket_id = mCursor.getInt(mCursor.getColumnIndex("vend_ticket_id")));
        String sNome = mCursor.getString(mCursor.getColumnIndex("vend_pre_venda_h"));
        String sDtUltCons = "";
        // Unlike the lookups above, this one throws IllegalArgumentException when the query lacks
        // the minutes column.
        int iMinutos = mCursor.getInt(mCursor.getColumnIndexOrThrow(COLUMN_MINUTOS));
        sDtUltCons = calculaTempoConsumo(iMinutos);


        int resId = R.drawable.round_button_ticket;

        // A non-breaking space keeps the first label line, so the ticket number stays on the
        // middle line.
        if (sNome == null || sNome.equals("")) {
            sNome = "&nbsp;";
        }
        // A TKTP status always gets the closed background, whatever its age. Any other status
        // turns to snooze only above 30 minutes, so exactly 30 keeps the default.
        if (sStatusTicket.equals("TKTP")) {
            resId = R.drawable.round_button_ticket_closed;
        }
        else {
            if (iMinutos > 30) {
                resId = R.drawable.round_button_ticket_snooze;
            }
        }
        // The name goes into the markup as it is, so any HTML inside it is rendered too.
        btn.setText(Html.fromHtml("<small>" + sNome + "</small><br/><big>" + sTicketID + "</big><br /><small>" + sDtUltCons + "</small>"));
        btn.setBackgroundResource(resId);

        // The button's view id is set to the ticket id.
        btn.setId(mCursor.getInt(mCursor.getColumnIndex("vend_ticket_id")));
        btn.setTypeface(TYPEFACE); // Define a fonte

        // The listener keeps the id and status from bind time, so a later tap uses this row's
        // values even after the cursor has moved.
        btn.setOnClickListener(new TicketBtnListener(iTicket_id, textviewvalor, sStatusTicket));

        btn.setPadding(2, 2, 2, 2);


        btn.setShadowLayer(1, 1, 1, Color.WHITE );



        return btn;
    }

    /**
     * Splits minutes into days, hours and minutes. 1505 gives 1505/1440 = 1 day, (1505/60)%24 =
     * 25%24 = 1 hour and 1505%60 = 5, so the result is "1d 1h 5m". Zero parts are left out, so 60
     * gives "1h ". Zero or a negative count gives "seg. atrás".
     */
    public String calculaTempoConsumo(int minutos) {
        String sRetorno = "";

        int idias = minutos / 1440;
        int ihoras = (minutos / 60) % 24;
        int iminutos = minutos % 60;

        if (idias > 0)
            sRetorno = String.valueOf(idias) + "d ";
        if (ihoras > 0)
            sRetorno += String.valueOf(ihoras) + "h ";
        if (iminutos > 0)
            sRetorno += String.valueOf(iminutos) + "m";

        if (sRetorno.equals("")) {
            sRetorno = "seg. atrás";
        }

        return sRetorno;
    }


    /**
     * Inner class, so it uses the adapter's dbHelper and btndone.
     */
    class TicketBtnListener implements Button.OnClickListener {

        private int ticket_id;
        private TextView textviewvalor;
        private String statusticket;

        public TicketBtnListener(int ticket_id, TextView textviewvalor, String statusticket) {
            this.ticket_id = ticket_id;
            this.textviewvalor = textviewvalor;
            this.statusticket = statusticket;
        }

        @Override
        public void onClick(final View v) {

            try {
                // The button is disabled for 1200 ms so quick repeat taps do not fire twice. Any
                // exception from this guard is ignored and the click still goes on.
                v.setClickable(false);
                v.setEnabled(false);
                v.postDelayed(new Runnable() {
                    public void run() {
                        v.setClickable(true);
                        v.setEnabled(true);
                    }
                }, 1200);
            } catch (Exception ex) {
            }

            // The ticket id is left in the shared TextView before the done button is clicked; the
            // attendant dialog later parses this text as an integer.
            this.textviewvalor.setText(String.valueOf(ticket_id));

            // Every branch below ends in the same btndone.performClick(), so status and profile do
            // not change the outcome. The profile lookup still runs first, and an exception there
            // ends the click before the done button fires.
            Perfil perfil = dbHelper.getPerfilPermissao(DBAdapter.USER_LOGGED.get_id());
            if (this.statusticket.equals("TKTP")) {
                btndone.performClick();
            } else {
                if (perfil.get_perf_identifica_atendente() == 0) {
                    btndone.performClick();
                } else {
                    btndone.performClick();
                }
            }
        }
    }

    /**
     * Returns the dialog without showing it; the caller must call show(). Closing the cursor and
     * the connection depends on the dialog being dismissed.
     */
    public AlertDialog ShowDialogSelecionaAtendente(Context con, final TextView tvvalor) {

        // Inicializa um Dialog builder
        AlertDialog.Builder b;
        // On API 21 and above, the builder is wrapped in the device's default light dialog theme.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            b = new AlertDialog.Builder(new android.view.ContextThemeWrapper(con, android.R.style.Theme_DeviceDefault_Light_Dialog));
        } else
            b = new AlertDialog.Builder(con);

        View v = LayoutInflater.from(con).inflate(R.layout.editdlg_ven_atendente, null);
        b.setCancelable(false);  // Impede o uso do botão voltar do aparelho
        b.setView(v);

        // A separate connection from dbHelper, so closing it on dismiss leaves the adapter's own
        // cursor open.
        final DBAdapter mDB = new DBAdapter(con);
        mDB.open();
        final Cursor cursor = mDB.fetchAllAtendente();

        // Only the first two columns are paired with the two view ids, code and name. The cursor
        // also needs the "_id" column that cursor adapters require.
        String[] columns = new String[]{"_id", "usua_nome", "perf_nome", "usua_senha", "usua_perf_id"};
        int[] to = new int[]{R.id.atendente_codigo, R.id.atendente_nome};

        SimpleCursorAdapter dataAdapter = new SimpleCursorAdapter(this.mContext, R.layout.vend_atendente_info, cursor, columns, to);
        final ListView listviewatendente = (ListView) v.findViewById(R.id.listViewAtendente);

        listviewatendente.setAdapter(dataAdapter);

        ImageButton imagebtnVoltar = (ImageButton) v.findViewById(R.id.imageButtonVoltar);

        // Every way out of the dialog goes through dismiss, so this listener is the single place
        // where the cursor and the connection are closed.
        final AlertDialog d = b.create();
        d.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                cursor.close();
                mDB.close();
            }
        });

        imagebtnVoltar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back button clears the shared ticket id before it closes the dialog.
                tvvalor.setText("");
                d.dismiss();
            }
        });
        listviewatendente.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView parent, View view, int position, long id) {
                // For a cursor adapter, the item is the dialog's cursor moved to the tapped row.
                Cursor c = (Cursor) parent.getItemAtPosition(position);
                int usuarioId = c.getInt(c.getColumnIndexOrThrow("_id"));
                ActivityMain.moduloativo = Modulos.Mesa;
                // The text must hold a number: the ticket id left by the button listener. Empty
                // text makes parseInt throw NumberFormatException.
                ActivityVendComanda.setTicket(Integer.parseInt(tvvalor.getText().toString()), usuarioId, Modulos.Mesa);
                // Dismissing first closes the cursor and the connection. The host activity is then
                // finished through the adapter's own context, which must be an Activity.
                d.dismiss();
                ((Activity) TicketListaAdapter.this.mContext).finish();
            }
        });

        // Apresenta o dialog de edição
        return d;
    }

    /**
     * Puts the ticket id and module into ActivityMain's static fields and passes "TKTP", "TKTR"
     * and the ticket id to updateTicket. It then opens ActivityVen with CLEAR_TOP and finishes the
     * calling Activity.
     */
    private void Show_Receber_Ticket(Context ctx, int ticket_id, Modulos moduloativo) {

        // Armazena o código do ticket!
        ActivityMain.iTicket_ID = ticket_id;
        ActivityMain.moduloativo = moduloativo;
        dbHelper.updateTicket("TKTP","TKTR",ticket_id);

        Intent upIntent = new Intent(ctx, ActivityVen.class);
        upIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        ((Activity) ctx).startActivity(upIntent);
        ((Activity) ctx).finish();
    }

    /**
     * Registers the ticket with the given attendant and always passes Modulos.Mesa. It opens
     * ActivityVen without extra flags and finishes the caller.
     */
    private void Show_LancamentoByPassAtendente(Context ctx, int ticket_id, Modulos moduloativo, int atendente_id) {
        ActivityVendComanda.setTicket(ticket_id, atendente_id, Modulos.Mesa);
        Intent upIntent = new Intent(ctx, ActivityVen.class);
        ((Activity) ctx).startActivity(upIntent);
        ((Activity) ctx).finish();
    }

}
