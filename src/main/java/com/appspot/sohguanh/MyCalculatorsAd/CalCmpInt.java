/*
 * Runs a compound interest screen with four fields (principal, rate, years and amount) and a
 * spinner that picks which of them to solve for. init builds the spinner and fills the fields from
 * saved instance state if there is any, else from the last record in the shared
 * MyCalculatorsStore2, else leaves them blank. The calculate button parses all four fields and
 * passes them, with the spinner index, to MyCalculatorsFormula.compound_interest. It then writes
 * the four returned values back into the fields and stores them as the new last record. m_selMode
 * is the state shared by the spinner listener, calculate and onSaveInstanceState.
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

/**
 * Compound Interest
 *
 */

public class CalCmpInt extends Activity {

	private static String TAG = "CalCmpInt";
	private Resources m_resources;
	private EditText m_edtPrincipal, m_edtRate,m_edtNumYears,m_edtAmt;
	private Spinner  m_spSelectMode;
	private Button m_btnCalCmpInt, m_btnClear, m_btnClose;
	private ScrollView m_scrollView;
	private MyCalculatorsStore2 m_store; //share store;
	/**
	 * Spinner position of the value to solve for: 0 amount, 1 principal, 2 years, 3 rate,
	 * following the adapter order built in init. SelectedDropDown sets it, calculate sends it to
	 * the formula, and it is saved under selMode.
	 */
	private int m_selMode;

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
		String strPrincipal = m_edtPrincipal.getText().toString();
		String strRate = m_edtRate.getText().toString();
		String strYears = m_edtNumYears.getText().toString();
	    String strAmt = m_edtAmt.getText().toString();
		float principal, rate, numYears, amt;

		// A field that fails to parse, such as the empty one being solved for, becomes 0 on its
		// own; the others keep what was typed. The formula is still called.
		principal = MyCalculatorsFormula.parse_float(strPrincipal, 0);
		rate = MyCalculatorsFormula.parse_float(strRate, 0);
		numYears = MyCalculatorsFormula.parse_float(strYears, 0);
		amt = MyCalculatorsFormula.parse_float(strAmt, 0);

		// Example: solving for amount (mode 0) with principal 1000, rate 5, years 10 and amount
		// blank calls compound_interest(0, 1000, 5, 10, 0). A null result leaves both the fields
		// and the store unchanged.
		float[] res = MyCalculatorsFormula.compound_interest(m_selMode, principal, rate, numYears, amt);
		
		if (res != null) {
			// The results fill the fields in argument order, so the solved field is replaced and
			// each given field shows its parsed float text, e.g. "1000" becomes "1000.0".
			m_edtPrincipal.setText("" + res[0]);
			m_edtRate.setText("" + res[1]);
			m_edtNumYears.setText("" + res[2]);
			m_edtAmt.setText("" + res[3]);
			// Stores the returned values rather than the typed text, so a later launch without
			// saved state shows these results.
			getStore().putToPrRtYrAmt(new PrRtYrAmt(m_selMode, res[0], res[1], res[2], res[3]));
		}
	}
	//---------------------------------------------------------------------------------
	private void init(Bundle savedInstanceState){
		m_resources = getResources();
		m_scrollView = (ScrollView) findViewById(R.id.scrollView);

		// Read once before any field is set up; null means nothing has been stored yet, and every
		// field below then starts blank.
		PrRtYrAmt node = getStore().getFromPrRtYrAmt();
		
		m_spSelectMode = (Spinner) findViewById(R.id.spSelectMode);
		// The order of these labels fixes the mode numbers that compound_interest receives, so
		// reordering them changes which value gets solved.
		ArrayAdapter<String> selectAdapter = new ArrayAdapter<String>(this, R.layout.spinner_view,
				new String[] { m_resources.getString(R.string.cint_amt),  m_resources.getString(R.string.cint_principal),  m_resources.getString(R.string.cint_years),  m_resources.getString(R.string.cint_rate)});
		selectAdapter.setDropDownViewResource(R.layout.spinner_view_dropdown);
		m_spSelectMode.setAdapter(selectAdapter);
		m_spSelectMode.setOnItemSelectedListener(new SelectedDropDown(this,
				SelectedDropDown.SELECTED_SYSTEM_MODE));
		// Saved state, as after a rotation, takes priority over the stored record; getInt gives 0
		// when the key is missing. The keys read in init must match those written in
		// onSaveInstanceState.
		if(savedInstanceState!=null){
			m_selMode = savedInstanceState.getInt("selMode");
			if(m_selMode>=0){
				m_spSelectMode.setSelection(m_selMode);
			}
		}else{
			if(node !=null){
				m_selMode = node.m_mode;
				m_spSelectMode.setSelection(m_selMode);
			}else{
				m_selMode = 0;
				m_spSelectMode.setSelection(m_selMode);
			}
		}
		//------------------------------------------------------------------------------------
		m_edtPrincipal = (EditText) findViewById(R.id.edtPrincipal);
		if(savedInstanceState!=null){
			m_edtPrincipal.setText(savedInstanceState.getString("principal"));
		}else{
			if(node !=null){
				m_edtPrincipal.setText(""+node.m_principal);
			}else{
				m_edtPrincipal.setText("");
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

		m_edtAmt = (EditText) findViewById(R.id.edtAmt);
		if(savedInstanceState!=null){
			m_edtAmt.setText(savedInstanceState.getString("amt"));			
		}else{
			if(node !=null){
				m_edtAmt.setText(""+node.m_amt);
			}else{
				m_edtAmt.setText("");
			}
		}

		m_btnCalCmpInt = (Button) findViewById(R.id.btnCalCmpInt);
		m_btnCalCmpInt.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				calculate();
			}
		});

		// Clears only the four fields; the spinner selection and the stored record stay as they
		// are.
		m_btnClear = (Button) findViewById(R.id.btnClear);
		m_btnClear.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				m_edtPrincipal.setText("");
				m_edtRate.setText("");
				m_edtNumYears.setText("");
				m_edtAmt.setText("");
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
        // Text is saved as typed, not parsed, so an unfinished entry comes back unchanged after
        // recreation.
        outState.putInt("selMode", m_selMode);
    	outState.putString("principal",m_edtPrincipal.getText().toString());
    	outState.putString("rate",m_edtRate.getText().toString());
    	outState.putString("numYears",m_edtNumYears.getText().toString());
    	outState.putString("amt",m_edtAmt.getText().toString());
    }
	//---------------------------------------------------------------------------------
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cal_cmp_int);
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
		 * context must be a CalCmpInt, because onItemSelected casts it. who picks what the
		 * selection updates, and only SELECTED_SYSTEM_MODE is acted on.
		 */
		public SelectedDropDown(Context context, int who) {
			m_context = context;
			m_mode = who;
		}

		public void onItemSelected(AdapterView<?> parent, View view,
				int position, long id) {

			// The position is stored directly as the mode. The fields are not recalculated until
			// the calculate button is pressed.
			if (m_mode == SELECTED_SYSTEM_MODE) {
				((CalCmpInt) m_context).m_selMode = position;
			}
		}

		public void onNothingSelected(AdapterView<?> parent) {
		}

		private Context m_context;
		private int m_mode;
		public static final int SELECTED_SYSTEM_MODE = 0;
	}
}
