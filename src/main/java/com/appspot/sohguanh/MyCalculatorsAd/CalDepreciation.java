/*
 * Runs a depreciation screen where a spinner picks annuity, sinking fund or straight line, and
 * cost, scrap, years and rate fields feed MyCalculatorsFormula.depreciation. The first value it
 * returns is shown as the yearly depreciation. init restores the method and fields from saved
 * instance state, else from the last Depreciation record in MyCalculatorsStore2, else leaves them
 * blank. Choosing a method goes through SelectedDropDown, which sets m_selDepMethod and calls
 * toggle to show or hide the rate input. Each successful calculation writes the inputs to the
 * store, and onSaveInstanceState keeps the inputs, method and result across recreation.
 */
package com.appspot.sohguanh.MyCalculatorsAd;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

/**
 * Depreciation Calculation
 *
 */

public class CalDepreciation extends Activity {

	private static String TAG = "CalDepreciation";
	private Resources m_resources;
	private EditText m_edtCost, m_edtScrap,m_edtNumYears,m_edtRate;
	private TextView m_txtRateLabel, m_txtYrlyDep;
	private Spinner  m_spDepMethod;
	private Button m_btnCalDepreciation, m_btnClear, m_btnClose;
	private ScrollView m_scrollView;
	private MyCalculatorsStore2 m_store; //share store;
	/**
	 * Spinner position: 0 annuity, 1 sinking fund, 2 straight line. This matches the adapter order
	 * in init and the indexes toggle tests.
	 */
	private int m_selDepMethod;
	
	/**
	 * Creates the store on first use and reuses it for the rest of this activity instance; init is
	 * the first caller.
	 */
	private MyCalculatorsStore2 getStore() {
		if (m_store == null) {
			m_store = new MyCalculatorsStore2(this);
		}
		return m_store;
	}
	//---------------------------------------------------------------------------------
	private void calculate() {
		String strCost = m_edtCost.getText().toString();
		String strScrap = m_edtScrap.getText().toString();
		String strNumYears = m_edtNumYears.getText().toString();
		String strRate = m_edtRate.getText().toString();
		float cost, scrap, rate;
		int numYears;

		// A field that fails to parse, such as the rate hidden for straight line, becomes 0 on its
		// own. Years must be a whole number, so a value like "2.5" counts as 0.
		cost = MyCalculatorsFormula.parse_float(strCost, 0);
		scrap = MyCalculatorsFormula.parse_float(strScrap, 0);
		numYears = MyCalculatorsFormula.parse_int(strNumYears, 0);
		rate = MyCalculatorsFormula.parse_float(strRate, 0);

		// Example: straight line (2) with cost 10000, scrap 1000, years 5 and the rate hidden and
		// empty calls depreciation(2, 10000, 1000, 5, 0). A null result leaves both the label and
		// the store unchanged.
		float[] res = MyCalculatorsFormula.depreciation(m_selDepMethod, cost,scrap,numYears,rate);
		
		if (res != null) {
			// Only res[0] is shown. Float text switches to exponent form from 10^7 upward, so
			// 12345678 appears as 1.2345678E7.
			m_txtYrlyDep.setText(""+res[0]);
			// Stores the parsed inputs rather than the result, so a later fresh launch shows the
			// entries with an empty result label. In this constructor the method comes last,
			// unlike the mode in PrRtYrAmt.
			getStore().putToDepreciation(new Depreciation(cost, scrap,numYears,rate,m_selDepMethod));
		}
	}
	//---------------------------------------------------------------------------------
	// The rate field only applies to the first two methods (annuity and sinking fund)
	public void toggle(int selIndex){
		// Only visibility changes. A rate typed before switching to straight line stays in the
		// hidden field, and calculate still reads it. Both views are looked up in init, so this
		// must only run after init has set them.
		if(selIndex==0||selIndex==1){
			m_edtRate.setVisibility(View.VISIBLE);
			m_txtRateLabel.setVisibility(View.VISIBLE);
		}else{
			m_edtRate.setVisibility(View.GONE);
			m_txtRateLabel.setVisibility(View.GONE);
		}
	}
	//---------------------------------------------------------------------------------
	private void init(Bundle savedInstanceState){
		m_resources = getResources();
		m_scrollView = (ScrollView) findViewById(R.id.scrollView);
        // Null when nothing has been stored; each field below then starts blank.
        Depreciation node = getStore().getFromDepreciation();
        
		m_spDepMethod = (Spinner) findViewById(R.id.spDepMethod);
		// Label order sets the method numbers passed to depreciation and tested by toggle, so
		// reordering changes both.
		ArrayAdapter<String> selectAdapter = new ArrayAdapter<String>(this, R.layout.spinner_view,
				new String[] { m_resources.getString(R.string.dep_annuity),  m_resources.getString(R.string.dep_sinking), m_resources.getString(R.string.dep_str_line)});
		selectAdapter.setDropDownViewResource(R.layout.spinner_view_dropdown);
		m_spDepMethod.setAdapter(selectAdapter);
		m_spDepMethod.setOnItemSelectedListener(new SelectedDropDown(this,
				SelectedDropDown.SELECTED_SYSTEM_MODE));
		
		// Saved state, as after a rotation, takes priority over the stored record; getInt gives 0
		// when the key is missing. The keys read in init must match those written in
		// onSaveInstanceState.
		if(savedInstanceState!=null){
			m_selDepMethod = savedInstanceState.getInt("selDepMethod");
			if(m_selDepMethod>=0){
				m_spDepMethod.setSelection(m_selDepMethod);
			}
		}else{
			if(node !=null){
				m_selDepMethod = node.m_method;
				m_spDepMethod.setSelection(m_selDepMethod);
			}else{
				m_selDepMethod = 0;
				m_spDepMethod.setSelection(m_selDepMethod);
			}
		}
		//------------------------------------------------------------------------------------
		m_edtCost = (EditText) findViewById(R.id.edtCost);
		if(savedInstanceState!=null){
			m_edtCost.setText(savedInstanceState.getString("cost"));
		}else{
			if(node !=null){
				m_edtCost.setText(""+node.m_cost);
			}else{
				m_edtCost.setText("");
			}
		}

		m_edtScrap = (EditText) findViewById(R.id.edtScrap);
		if(savedInstanceState!=null){
			m_edtScrap.setText(savedInstanceState.getString("scrap"));
		}else{
			if(node !=null){
				m_edtScrap.setText(""+node.m_scrap);
			}else{
				m_edtScrap.setText("");
			}
		}

		m_edtNumYears = (EditText) findViewById(R.id.edtNumYears);
		if(savedInstanceState!=null){
			m_edtNumYears.setText(savedInstanceState.getString("numYears"));			
		}else{
			if(node !=null){
				m_edtNumYears.setText(""+node.m_num_years);
			}else{
				m_edtNumYears.setText("");
			}
		}

		m_edtRate = (EditText) findViewById(R.id.edtRate);
		if(savedInstanceState!=null){
			m_edtRate.setText(savedInstanceState.getString("rate"));			
		}else{
			if(node !=null){
				m_edtRate.setText(""+node.m_rate);
			}else{
				m_edtRate.setText("");
			}
		}
		
		m_txtRateLabel = (TextView) findViewById(R.id.txtRateLabel);
		m_txtYrlyDep = (TextView) findViewById(R.id.txtYrlyDep);
		// The result label is restored only from saved state. The store holds no result, so a
		// fresh start shows it empty.
		if(savedInstanceState!=null){
			m_txtYrlyDep.setText(savedInstanceState.getString("yrlyDep"));		
		}else{
			m_txtYrlyDep.setText("");
		}
		
		m_btnCalDepreciation = (Button) findViewById(R.id.btnCalDepreciation);
		m_btnCalDepreciation.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				calculate();
			}
		});

		m_btnClear = (Button) findViewById(R.id.btnClear);
		// Clears the four inputs only; the method, the yearly result label and the store are left
		// unchanged.
		m_btnClear.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				m_edtCost.setText("");
				m_edtScrap.setText("");
				m_edtNumYears.setText("");
				m_edtRate.setText("");
			}
		});

		m_btnClose = (Button) findViewById(R.id.btnClose);
		m_btnClose.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				finish();
			}
		});
		// Keeps the soft keyboard hidden when the screen opens, even if an EditText takes focus.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
	}
	//---------------------------------------------------------------------------------
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	//---------------------------------------------------------------------------------
	@Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    	outState.putString("cost",m_edtCost.getText().toString());
    	outState.putString("scrap",m_edtScrap.getText().toString());
    	outState.putString("numYears",m_edtNumYears.getText().toString());
    	outState.putString("rate",m_edtRate.getText().toString());
    	outState.putInt("selDepMethod", m_selDepMethod);
    	// The shown result is saved as text, so it reappears after recreation without
    	// recalculating.
    	outState.putString("yrlyDep",m_txtYrlyDep.getText().toString());
    }
	//---------------------------------------------------------------------------------
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cal_depreciation);
		init(savedInstanceState);
	}

	//---------------------------------------------------------------------------------
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		boolean res = super.onCreateOptionsMenu(menu);
		// Ids 0 and 1 are the ones onOptionsItemSelected tests. m_resources is set in init, which
		// onCreate runs first.
		menu.add(0, 0, 0, m_resources.getString(R.string.about));
		menu.add(0, 1, 0, m_resources.getString(R.string.close));
		return res;
	}

	//---------------------------------------------------------------------------------
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The super result is returned whichever item was picked, so handling an item here does
		// not change the return value.
		boolean res = super.onOptionsItemSelected(item);
		if (item.getItemId() == 0) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(m_resources.getString(R.string.app_name));
			builder.setMessage(m_resources.getString(R.string.about_msg));
			// Not cancelable, so back or a tap outside does not close the dialog; only OK
			// dismisses it.
			builder.setCancelable(false);
			builder.setPositiveButton(m_resources.getString(R.string.ok),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
			builder.show();
		} else if (item.getItemId() == 1) {
			finish();
		}

		return res;
	}
	// -------------------------------------------------------------------------------
	// INTERFACES
	// -------------------------------------------------------------------------------
	class SelectedDropDown implements AdapterView.OnItemSelectedListener {

		/**
		 * context must be a CalDepreciation, because onItemSelected casts it. who picks what the
		 * selection updates, and only SELECTED_SYSTEM_MODE is acted on.
		 */
		public SelectedDropDown(Context context, int who) {
			m_context = context;
			m_mode = who;
		}

		public void onItemSelected(AdapterView<?> parent, View view,
				int position, long id) {

			// Updates both the method that calculate uses and the rate field's visibility from the
			// same position; for example, position 2 hides the rate and its label.
			if (m_mode == SELECTED_SYSTEM_MODE) {
				((CalDepreciation) m_context).m_selDepMethod = position;
				((CalDepreciation) m_context).toggle(position);
			}
		}

		public void onNothingSelected(AdapterView<?> parent) {
		}

		private Context m_context;
		private int m_mode;
		public static final int SELECTED_SYSTEM_MODE = 0;
	}
}
