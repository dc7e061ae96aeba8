/*
 * Lets the user split the day into one to six shifts and shows them as a list and a doughnut
 * chart. onCreate opens the DBAdapter, inserts one all-day shift when the table is empty, and
 * binds the list before wiring the spinner. Picking a count in the spinner calls split_turnos,
 * which deletes every stored shift, inserts the new ones and redraws the chart; displayListViewT
 * then queries the table again. The list's cursor is a static field shared by all instances,
 * replaced on each refresh and closed in onDestroy.
 */
package br.com.lorsavan.tabvarejo;

import android.annotation.TargetApi;
import android.app.Activity;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import androidx.core.app.NavUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.Spinner;

import br.com.lorsavan.tabvarejo.acessorios.Utils;
import br.com.lorsavan.tabvarejo.dm.DBAdapter;
import br.com.lorsavan.tabvarejo.dm.Turno;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.model.MultipleCategorySeries;
import org.achartengine.renderer.DefaultRenderer;
import org.achartengine.renderer.SimpleSeriesRenderer;

public class ActivityCfgTurno extends Activity{
	
	private DBAdapter dbHelper;
	
	/**
	 * Static, so it outlives a single instance; displayListViewT closes the previous value and
	 * onDestroy closes and clears the last one.
	 */
	private static Cursor cursor;
	private SimpleCursorAdapter dataAdapter;
	
	//Turno
	private Spinner spin_turnos;
	/**
	 * Spinner choices, each handed to split_turnos as the shift count; every entry must be at
	 * least 1, since split_turnos divides 24 by it.
	 */
	private Integer[] items = { 1, 2, 3, 4, 5, 6 };
	private Turno turno = new Turno();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cfgturno);
		//----------------------------------------------------
		this.dbHelper = new DBAdapter(this);
		this.dbHelper.open();
		//----------------------------------------------------
		turno.set_id(1);
		turno.set_turno_hr_entrada("00:00");
		turno.set_turno_hr_saida("23:59");
		// An empty table gets a single 00:00-23:59 shift, so later code can rely on at least one
		// row.
		if (countTurnos()<=0)split_turnos(1);
		displayListViewT();
		//---------------------------------------------------
		// Keep the soft keyboard hidden
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		//-------------------------------------------------
		//incializa o spinner de turnos
		spin_turnos = (Spinner) findViewById(R.id.spinner_n_turnos);
      ArrayAdapter<Integer> adapter1 = new ArrayAdapter<Integer>(this,R.layout.spinn_dropdown_item, items);
		spin_turnos.setAdapter(adapter1);
		// Maps the stored count to its zero-based spinner position, e.g. 3 shifts selects index 2;
		// the seeding above keeps the count at 1 or more.
		spin_turnos.setSelection(countTurnos()-1);//posicao zero-based (no minimo 1 turno)
		
		spin_turnos.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {							
					@Override
					public void onItemSelected(AdapterView<?> parentView, View v, int position, long id) {
						// The adapter holds Integer items, so the item's text parses straight back
						// to the chosen count.
						split_turnos(Integer.parseInt(parentView.getItemAtPosition(position).toString()));
						displayListViewT();
					}
					@Override
					public void onNothingSelected(AdapterView<?> parentView) {					
						
					}
		});
		
		//----------------------------------------------------------------------------
		setupActionBar();
		Utils.InitOem(this, DBAdapter.CONFIGS,getString(R.string.title_activity_turno));
	}
	
	/**
	 * Runs a full query only to count rows and closes that cursor at once, leaving the shared list
	 * cursor untouched.
	 */
	private int countTurnos() {
		Cursor c = dbHelper.fetchAllTurnos();
		int n = c.getCount();
		c.close();
		return n;
	}
	
	/**
	 * Set up the {@link android.app.ActionBar}. api 11+
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void setupActionBar() 
	{
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) 
		{
			getActionBar().setDisplayHomeAsUpEnabled(true);
		}
	}
	
	private void displayListViewT(){
		
		// The old cursor stays open until the new adapter is attached, so the ListView is never
		// bound to a closed cursor.
		Cursor oldCursor = cursor;
		cursor = dbHelper.fetchAllTurnos();
	
		//The desired columns to be bound
		String[] columns = new String[] 
		{
				"_id",
				"turno_hr_entrada",
				"turno_hr_saida"				
		};
 
		//the XML defined views which the data will be bound to
		int[] to = new int[] 
		{ 
				R.id.textViewTurnoNumero,				
				R.id.textViewTurnoHoraEntrada,
				R.id.textViewTurnoHoraSaida,				
		};
 
		//create the adapter using the cursor pointing to the desired data 
		//as well as the layout information
		dataAdapter = new SimpleCursorAdapter(this, R.layout.cfgturno_info, cursor, columns, to );
		
		ListView listView = (ListView) findViewById(R.id.listViewTurno);
		// Assign adapter to ListView
		listView.setAdapter(dataAdapter);
		// Closed only after setAdapter has swapped in the new cursor.
		if (oldCursor != null) oldCursor.close();
	
		listView.setOnItemClickListener(new ListView.OnItemClickListener()
		{

				
			@Override
			public void onItemClick(AdapterView<?> listView, View view,int position, long id) 
			{
				
			}
		 });
	
	}//end displayListViewT
	
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item){
		switch (item.getItemId()) {
		case android.R.id.home:
			// This ID represents the Home or Up button. Use NavUtils to allow users
			// to navigate up one level in the application structure.
			NavUtils.navigateUpFromSameTask(this);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
	
	/**
	 * Splits the 24 hours into n_turnos equal whole-hour blocks, the last one running to 23:59. It
	 * replaces every stored shift, then redraws the chart. For n_turnos=3, interval is 8, giving
	 * 00:00-07:59, 08:00-15:59 and 16:00-23:59.
	 */
	public void split_turnos(int n_turnos) {
		// Integer division, so any remainder goes to the last block; for n_turnos=5 interval is 4
		// and the blocks start at 00, 04, 08, 12 and 16. A count of 0 would throw here.
		int interval = 24/n_turnos;
		String delim = ":00";
		Turno mTurno= new Turno();
		
		//apaga todos os registros do turno
		dbHelper.deleteAllTurno();
		String[] ChartDataLabel = new String[n_turnos];
		double[] ChartDataValue = new double[n_turnos];
		
		for (int i = 0; i < n_turnos; i++) {
			//set primeiro registro
			mTurno.set_id(i + 1);
			mTurno.set_turno_hr_entrada((String.format("%02d", i*interval)) + delim);
			// The delimiter flips after the entry time and flips back after the exit time, so
			// every entry ends in ":00" and every exit ends in ":59".
			if (delim.equals(":00")) {
				delim = ":59";
			}else {
				delim = ":00";	
			}		
			// The last block ends at hour 24-1, not at interval*n-1; for n_turnos=5 that gives
			// 16:00-23:59 rather than 16:00-19:59.
			mTurno.set_turno_hr_saida((String.format("%02d",
					(i == n_turnos - 1 ? 24 : (i + 1) * interval) - 1))
					+ delim);
			//alteracao de delimitador
			if (delim.equals(":00")) {
				delim = ":59";
			}else {
				delim = ":00";	
			}
			
			ChartDataLabel[i] = mTurno.get_turno_hr_entrada() + " - " +mTurno.get_turno_hr_saida();
			// Every shift gets weight 1, so the doughnut draws equal slices whatever the hours
			// each one covers.
			ChartDataValue[i] = 1;
			//insere os novos registros
			this.dbHelper.InsertOrReplaceTurnos(mTurno);		
			
		}
		//Desenha o grafico
		DisplayDonnutChart(ChartDataLabel, ChartDataValue, getString(R.string.label_turno_distribuicao));
		
	}
	
	public void DisplayDonnutChart(String[] chartDataLabel, double[] chartDataValue, String ChartTitle) {
		
		// Thirteen colours, more than the six shifts the spinner allows.
		int[] colors = new int[] { Color.parseColor("#008000"), Color.parseColor("#1F8F1F"),	Color.parseColor("#3F9F3F"), Color.parseColor("#5FAF5F"), Color.parseColor("#7FBF7F"),	Color.parseColor("#9FCF9F"), Color.parseColor("#BFDFBF"),	Color.BLUE, Color.MAGENTA, Color.GREEN, Color.CYAN,	Color.RED, Color.YELLOW };

		MultipleCategorySeries TurnoSeries = new MultipleCategorySeries(ChartTitle);
		TurnoSeries.add(chartDataLabel,chartDataValue);

		DefaultRenderer renderer = new DefaultRenderer();
		SimpleSeriesRenderer l_rend = null;

		// Adds one series renderer per colour, in order.
		for (int i = 0; i < colors.length; i++) {
			l_rend = new SimpleSeriesRenderer();
			l_rend.setColor(colors[i]);
			l_rend.setDisplayChartValues(true);
			renderer.addSeriesRenderer(l_rend);
		}

		renderer.setChartTitle(ChartTitle);
		renderer.setChartTitleTextSize(21.0f);
		renderer.setLabelsColor(Color.BLACK);
		renderer.setDisplayValues(true);
		renderer.setZoomButtonsVisible(false);
		renderer.setLabelsTextSize(17.0f);
		renderer.setShowLegend(false);
		renderer.setExternalZoomEnabled(false);
		renderer.setShowLabels(true);
		renderer.setInScroll(true);
		renderer.setStartAngle(-90);
		renderer.setPanEnabled(false);
		renderer.setScale(0.85f);
		GraphicalView mChartView;
		
		mChartView = ChartFactory.getDoughnutChartView(getBaseContext(), TurnoSeries, renderer);
		LinearLayout layout = (LinearLayout) findViewById(R.id.LayoutDonnutChartSwitch);
		// Clears the container first, so each call replaces the previous chart instead of stacking
		// another one.
		layout.removeAllViews();
		layout.addView(mChartView);//aplica o grafico no layout
		
	}//DisplayDonnutChart
	
	@Override
	protected void onDestroy() {
		// Releases the cursor still bound to the list; nulling it leaves the static field empty
		// for the next instance.
		if (cursor != null) {
			cursor.close();
			cursor = null;
		}
		super.onDestroy();
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Plays the custom entry and exit animations when leaving by the back key.
		overridePendingTransition( R.animator.animation_entrada,R.animator.animation_saida);
	}
}
