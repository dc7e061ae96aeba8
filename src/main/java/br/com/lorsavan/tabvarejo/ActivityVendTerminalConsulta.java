/*
 * Shows a price-check screen: a typed product code is looked up with fetchProdutoByCodigo, and the
 * result is shown in one of three fragments swapped into R.id.LayoutBuscaSwitch. The static
 * iStatus picks the fragment: 0 for the code prompt, 1 for the product details, 2 for not found.
 * Show_Consulta sets iStatus and the static strings, and DisplayMostraProduto then swaps the
 * fragment. A 15-second CountDownTimer, restarted after each lookup, returns the screen to the
 * prompt. The product fragment both assigns the static TextViews and fills them from the static
 * strings.
 */
package br.com.lorsavan.tabvarejo;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.app.NavUtils;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import br.com.lorsavan.tabvarejo.acessorios.Keyboard;
import br.com.lorsavan.tabvarejo.acessorios.Messages;
import br.com.lorsavan.tabvarejo.acessorios.Utils;
import br.com.lorsavan.tabvarejo.android.ActivityVen;
import br.com.lorsavan.tabvarejo.dm.DBAdapter;

public class ActivityVendTerminalConsulta extends FragmentActivity {

    private static DBAdapter dbHelper;
    private static Context mContext;
    private static TextView textviewdescricao;
    private static TextView textviewdetalhes;
    private static TextView textviewpreco;
    private static String sDescricao = "", sDetalhes = "", sPreco = "";
    private static double dPreco = 0.00;
    private static int idProduto = 0, iStatus = 0;

    /**
     * How long a result stays shown: 15 * 1000 = 15000 ms.
     */
    private static long RUN_TIME = 15 * 1000;
    private CountDownTimer timershow;
    EditText edittextbuscaproduto;
    private FragmentTransaction ft;
    /**
     * One instance of each fragment is reused by every replace in DisplayMostraProduto.
     */
    private FragmentBuscaMostraProduto fbproduto = new FragmentBuscaMostraProduto();
    private FragmentBuscaMostraErro fberro = new FragmentBuscaMostraErro();
    private FragmentBuscaMostraBarCode fbbarcode = new FragmentBuscaMostraBarCode();

    public static boolean bShowBtnVenda;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ven_term_consulta);

        setTitle("Terminal de Consulta");

        mContext = getApplicationContext();
        dbHelper = new DBAdapter(this);

        // The 500 ms ticks do nothing; only onFinish matters, and it swaps the prompt back in.
        timershow = new CountDownTimer(RUN_TIME, 500) {
            public void onTick(long milisecond) {
                // Retorno em milisegundos da quantidade de tempo que o
                // countdowntimer ainda vai trabalhar
            }

            public void onFinish() {
                // Quando o RUN_TIME acabar
                iStatus = 0;
                DisplayMostraProduto(iStatus);
            }
        };

        edittextbuscaproduto = (EditText) findViewById(R.id.editTextBuscaProduto);
        edittextbuscaproduto.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView exampleView, int actionId, KeyEvent event) {
                // A hardware Enter key or the IME Done action runs the lookup; the timer is
                // cancelled before the swap and started again after it, so each result gets a full
                // 15 seconds. Any other action just keeps focus on the field, and returning false
                // lets the default handling continue.
                if ((event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) || (actionId == EditorInfo.IME_ACTION_DONE)) {
                    Show_Consulta();
                    timershow.cancel();
                    DisplayMostraProduto(iStatus);
                    timershow.start();
                } else {
                    edittextbuscaproduto.requestFocus();
                }
                return false;
            }
        });

        // The soft keyboard stays hidden; input comes from the keypad buttons routed to
        // onClickTeclado.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        DisplayMostraProduto(iStatus);

        setupActionBar();
        Utils.InitOem(this, DBAdapter.CONFIGS, "Terminal de Consulta");
    }

    private void setupActionBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            getActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                NavUtils.navigateUpFromSameTask(this);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Any key first returns to the prompt and cancels the timer, so a shown result is cleared as
     * soon as a new code is typed; btnOk runs the same lookup as Enter.
     */
    public void onClickTeclado(View v) {
        iStatus = 0;
        idProduto = 0;
        DisplayMostraProduto(iStatus);
        timershow.cancel();

        switch (v.getId()) {

            case R.id.btnSete:
                // Each key passes the current text, its token and 3 to Keyboard.KeyboardConvert
                // and shows what it returns.
                this.edittextbuscaproduto.setText(Keyboard.KeyboardConvert(this.edittextbuscaproduto.getText().toString(), "7",
                        3));
                break;

            case R.id.btnOito:
                this.edittextbuscaproduto.setText(Keyboard.KeyboardConvert(this.edittextbuscaproduto.getText().toString(), "8",
                        3));
                break;

            case R.id.btnNove:
                this.edittextbuscaproduto.setText(Keyboard.KeyboardConvert(this.edittextbuscaproduto.getText().toString(), "9",
                        3));
                break;

            case R.id.btnQuatro:
                this.edittextbuscaproduto.setText(Keyboard.KeyboardConvert(this.edittextbuscaproduto.getText().toString(), "4",
                        3));
                break;

            case R.id.btnCinco:
                this.edittextbuscaproduto.setText(Keyboard.KeyboardConvert(this.edittextbuscaproduto.getText().toString(), "5",
                        3));
                break;

            case R.id.btnSeis:
                this.edittextbuscaproduto.setText(Keyboard.KeyboardConvert(this.edittextbuscaproduto.getText().toString(), "6",
                        3));
                break;

            case R.id.btnUm:
                this.edittextbuscaproduto.setText(Keyboard.KeyboardConvert(this.edittextbuscaproduto.getText().toString(), "1",
                        3));
                break;

            case R.id.btnDois:
                this.edittextbuscaproduto.setText(Keyboard.KeyboardConvert(this.edittextbuscaproduto.getText().toString(), "2",
                        3));
                break;

            case R.id.btnTres:
                this.edittextbuscaproduto.setText(Keyboard.KeyboardConvert(this.edittextbuscaproduto.getText().toString(), "3",
                        3));
                break;

            case R.id.btnZero:
                this.edittextbuscaproduto.setText(Keyboard.KeyboardConvert(this.edittextbuscaproduto.getText().toString(), "0",
                        3));
                break;

            case R.id.btnClear:
                this.edittextbuscaproduto.setText(Keyboard.KeyboardConvert(this.edittextbuscaproduto.getText().toString(), "C",
                        3));
                break;

            case R.id.btnOk:
                Show_Consulta();
                DisplayMostraProduto(iStatus);
                try {
                    timershow.start();
                } catch (Exception e) {
                }
                break;
        }
    }

    public void onClick(View v) {
        timershow.cancel();
        switch (v.getId()) {

            case R.id.btnVoltar:
                finish();
                break;
        }
    }

    /**
     * Values other than 0, 1 and 2 leave the current fragment in place. commitAllowingStateLoss
     * lets the swap run even after the activity's state was saved, as when the timer finishes
     * while the screen is paused; exceptions are swallowed.
     */
    public void DisplayMostraProduto(int iStatus) {
        try {
            if (iStatus == 0) {
                ft = getSupportFragmentManager().beginTransaction();
                ft.replace(R.id.LayoutBuscaSwitch, fbbarcode);
                ft.commitAllowingStateLoss();
            }
            if (iStatus == 1) {
                ft = getSupportFragmentManager().beginTransaction();
                ft.replace(R.id.LayoutBuscaSwitch, fbproduto);
                ft.commitAllowingStateLoss();
            }
            if (iStatus == 2) {
                ft = getSupportFragmentManager().beginTransaction();
                ft.replace(R.id.LayoutBuscaSwitch, fberro);
                ft.commitAllowingStateLoss();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Empty input alerts and sets iStatus to 0. A match reads cursor columns 0, 2, 3 and 6 as id,
     * description, details and price, and no match sets iStatus to 2. The input is cleared in
     * every case, so the next code starts empty.
     */
    public void Show_Consulta() {

        if (edittextbuscaproduto.getText().length() == 0) {
            Messages.MessageAlert(this,"Digitação do Código","Digite o código do produto para consultá-lo.");
            iStatus = 0;
        } else {
            dbHelper.open();
            Cursor c = dbHelper.fetchProdutoByCodigo(edittextbuscaproduto.getText().toString());
            if (c.moveToFirst()) {
                iStatus = 1;
                idProduto = c.getInt(0);
                sDescricao = c.getString(2);
                sDetalhes = c.getString(3);
                dPreco = c.getDouble(6);
                // Uses the default locale's marks: 1234.5 becomes "R$ 1,234.50" under an English
                // locale and "R$ 1.234,50" under a Brazilian one.
                sPreco = "R$ " + String.format("%1$,.2f", dPreco);
                // Blank details get a placeholder so that line never shows empty.
                if (sDetalhes.length() == 0) {
                    sDetalhes = "( Não disponível )";
                }

                // The TextViews exist only after the product fragment has created its view; until
                // then the exception is ignored and the fragment fills them from the static
                // strings when DisplayMostraProduto shows it.
                try {
                    textviewdescricao.setText(sDescricao);
                    textviewpreco.setText(sPreco);
                    textviewdetalhes.setText(sDetalhes);
                } catch (Exception e) {
                }
            } else {
                iStatus = 2;
            }
            c.close();
        }
        edittextbuscaproduto.setText(""); // Clear text
    }

    /**
     * Resets the lookup state and the shared quantity, then brings ActivityMain forward with
     * FLAG_ACTIVITY_CLEAR_TOP, which removes activities above an existing ActivityMain, and
     * finishes.
     */
    public void Show_Back() {
        idProduto = 0;
        ActivityVendQtde.dValorQtde = 1;
        iStatus = 0;
        Intent upIntent = new Intent(this, ActivityMain.class);
        upIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(upIntent);
        finish();
    }

    /**
     * A shown result is not restored after a pause; onResume also redraws the prompt.
     */
    protected void onPause() {
        super.onPause();
        iStatus = 0;
    }

    protected void onDestroy() {
        super.onDestroy();
        dbHelper.close();
    }

    protected void onResume() {
        super.onResume();
        // ACTIVITY_RETURN is cleared only when it holds 98; other values are left unchanged.
        if (ActivityMain.ACTIVITY_RETURN == 98) {
            ActivityMain.ACTIVITY_RETURN = 0;
        }
        idProduto = 0;
        iStatus = 0;
        DisplayMostraProduto(iStatus);
        bShowBtnVenda = true;
    }

    /**
     * super.onBackPressed finishes the activity. The timer is cancelled so onFinish no longer
     * swaps fragments, the shared sale state is reset, and ActivityMain opens with the given
     * animations.
     */
    public void onBackPressed() {
        super.onBackPressed();
        timershow.cancel();
        ActivityVendQtde.dValorQtde = 1;
        iStatus = 0;
        ActivityVen.iVendaId = -1;
        Intent upIntent = new Intent(this, ActivityMain.class);
        upIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(upIntent);
        overridePendingTransition(R.animator.animation_entrada, R.animator.animation_saida);
    }

    /**
     * Fills the static TextViews used by Show_Consulta with the last lookup's strings, so a
     * recreated fragment shows the same product.
     */
    public static class FragmentBuscaMostraProduto extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View v = inflater.inflate(R.layout.ven_term_consulta_produtos, container, false);
            textviewdescricao = (TextView) v.findViewById(R.id.textViewDescProduto);
            textviewdetalhes = (TextView) v.findViewById(R.id.textViewDetalhesProdutos);
            textviewpreco = (TextView) v.findViewById(R.id.textViewPrecoProduto);
            textviewdescricao.setText(sDescricao);
            textviewpreco.setText(sPreco);
            textviewdetalhes.setText(sDetalhes);
            return v;
        }
    }

    /**
     * Fixed layout shown for iStatus 2.
     */
    public static class FragmentBuscaMostraErro extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View v = inflater.inflate(R.layout.ven_term_consulta_erro, container, false);
            return v;
        }
    }

    /**
     * Fixed layout shown for iStatus 0, the initial and idle state.
     */
    public static class FragmentBuscaMostraBarCode extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View v = inflater.inflate(R.layout.ven_term_consulta_barcode, container, false);
            return v;
        }
    }
}
