/*
 * Consultation screen that opens either a terminal lookup or a product lookup. onCreate sets the
 * layout and title, removes the terminal button when Utils detects one of four terminal types,
 * keeps the screen on and applies the OEM setup. onClick then starts the activity that matches the
 * button, with custom transition animations.
 */
package br.com.lorsavan.tabvarejo;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import androidx.core.app.NavUtils;

import br.com.lorsavan.tabvarejo.acessorios.Utils;
import br.com.lorsavan.tabvarejo.dm.DBAdapter;

public class ActivityConsulta extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.consulta_main);

        setupActionBar();

        setTitle("Consulta");

        // On these terminals the terminal lookup button is set to GONE, so the
        // btn_consulta_terminal case in onClick cannot be reached through it.
        if(Utils.isAlvoniaTerminal() || Utils.isIngenicoTerminal() || Utils.isSunMiP2Terminal() || Utils.isAlvonia700xTerminal()){
            Button btn_consulta_terminal = (Button) findViewById(R.id.btn_consulta_terminal);
            btn_consulta_terminal.setVisibility(View.GONE);
        }

        // The screen stays on for as long as this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        Utils.InitOem(this,DBAdapter.CONFIGS,"Consulta");


    }

    private void setupActionBar() {
        // getActionBar is only available from API 11, so older devices get no up arrow.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            getActionBar().setDisplayHomeAsUpEnabled(true);
            /*
            Show arrow back in toolbar
             */
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case android.R.id.home: {
                NavUtils.navigateUpFromSameTask(this);
                return true;
            }
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Dispatches by view id; any other view falls to the default case and does nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_consulta_terminal: {
                // The static flag is set to false before startActivity, so the value is already in
                // place when the new activity is created.
                ActivityVendTerminalConsulta.bShowBtnVenda = false;
                startActivity(new Intent(ActivityConsulta.this, ActivityVendTerminalConsulta.class));
                overridePendingTransition(R.animator.animation_enter, R.animator.animation_leave);
                break;
            }
            case R.id.btn_consulta_produto: {
                startActivity(new Intent(ActivityConsulta.this, ActivityConsultaProduto.class));
                overridePendingTransition(R.animator.animation_enter, R.animator.animation_leave);
                break;
            }
            default:
                break;
        }
    }
}
