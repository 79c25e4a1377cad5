/*
 * Loan calculator screen that reads a price, down payment, rate and repayment period (in months or
 * years, chosen from a dropdown), passes them to MyCalculatorsFormula.loan_payment, and shows the
 * loan amount, monthly payment and total interest it returns. After each successful calculation
 * the inputs are saved to MyCalculatorsStore2 as a LoanAmt. On creation, init fills every field
 * first from the saved instance Bundle, then from that stored LoanAmt, and otherwise leaves it
 * blank. onSaveInstanceState writes the same keys that init reads back. The SelectedDropDown
 * listener keeps m_selNumMonthsUnit in step with the spinner.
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

public class CalLoanAmt extends Activity {
	private static String TAG="CalLoanAmt";
	
	/**
	 * Created lazily by getStore, so init and calculate share one store instance.
	 */
	private MyCalculatorsStore2 m_store;
	private Resources m_resources;
	private ScrollView m_scrollView;
	private Spinner       m_spNumMonthsUnit;
	private EditText      m_edtPrice;
	private EditText      m_edtDwnPaymt;
	private EditText      m_edtRate;
	private EditText      m_edtNumMonths;
	private TextView      m_txtLoanAmt;
	private TextView      m_txtLoanMonthlyPaymt;
	private TextView      m_txtTtlIntPayable;
	private Button        m_btnCalLoanAmt;
	private Button        m_btnClear;
	private Button        m_btnClose;
	/**
	 * Spinner position for the period unit, 0 for Months and 1 for Years. It is set by init and by
	 * SelectedDropDown, and read by calculate and onSaveInstanceState.
	 */
	private int           m_selNumMonthsUnit;
	
	private MyCalculatorsStore2 getStore(){
		if (m_store==null)
			m_store = new MyCalculatorsStore2(CalLoanAmt.this);
		return m_store;
	}
	
	/**
	 * Calculate the Loan Amt
	 * 
	 */
	private void calculate(){
		// Calculation
		String strPrice     = m_edtPrice.getText().toString();
		String strDwnPaymt  = m_edtDwnPaymt.getText().toString();
		String strRate      = m_edtRate.getText().toString();
		String strNumMonths = m_edtNumMonths.getText().toString();
		
		// These zero values are always overwritten by the parse calls below.
		float flPrice        = 0f;       
		float flDwnPaymt     = 0f;   
		float flRate         = 0f;      
		float flNumMonths    = 0f;
		
		// Each field parses on its own, so a blank or malformed one, such as no down payment, is
		// 0 alone.
		flPrice = MyCalculatorsFormula.parse_float(strPrice, 0f);
		flDwnPaymt = MyCalculatorsFormula.parse_float(strDwnPaymt, 0f);
		flRate = MyCalculatorsFormula.parse_float(strRate, 0f);
		flNumMonths = MyCalculatorsFormula.parse_float(strNumMonths, 0f);
				
		// 0=Months  1=Years
		if (m_selNumMonthsUnit==1)
			flNumMonths = flNumMonths * 12; 
		
		// The result indices match the display below: 0 is the loan amount, 1 the monthly payment,
		// 2 the total interest. On a null result nothing is shown or stored, and the earlier
		// results stay on screen.
		float[] res = MyCalculatorsFormula.loan_payment(flPrice, flDwnPaymt, flRate, flNumMonths);
		if (res!=null){
			// Float string concatenation shows the raw float with no rounding, for example
			// "1234.5678".
			m_txtLoanAmt .setText(""+res[0]);
			m_txtLoanMonthlyPaymt.setText(""+res[1]);
			m_txtTtlIntPayable.setText(""+res[2]);
			
			MyCalculatorsStore2 store = getStore();
			
			// 0=Months  1=Years
			if (m_selNumMonthsUnit==1)
				flNumMonths = flNumMonths / 12; 
			// The period is divided back (36 / 12 = 3), so the stored value is in the unit the
			// user picked and is restored as entered. Blank fields are stored as their parsed 0,
			// so they come back as "0.0".
			store.putToLoanAmt(new LoanAmt(flPrice,flDwnPaymt,flRate,flNumMonths,m_selNumMonthsUnit));
		}					
	}
	
	private void init(Bundle savedInstanceState){
		m_resources = this.getResources();
		m_scrollView = (ScrollView)findViewById(R.id.scrollView);
		
	    // Last stored values from the persistent store, if any
		LoanAmt node = getStore().getFromLoanAmt();
		
		// DropDown for the unit of the repayment period
		m_spNumMonthsUnit = (Spinner)findViewById(R.id.spNumMonthsUnit);
    	ArrayAdapter<String> selectAdapter = new ArrayAdapter<String>(
    			this,
    			R.layout.spinner_view,
    			m_resources.getStringArray(R.array.loan_months));
    	// Specify the layout to use when the list of choices appears
    	selectAdapter.setDropDownViewResource(R.layout.spinner_view_dropdown);
    	// Apply the adapter to the spinner
    	m_spNumMonthsUnit.setAdapter(selectAdapter);
    	// The listener is attached before setSelection, so a selection callback also writes the
    	// position into m_selNumMonthsUnit.
    	m_spNumMonthsUnit.setOnItemSelectedListener(new SelectedDropDown(CalLoanAmt.this,0));
		if (savedInstanceState!=null){ // First priority from screen configuration if any
			// getInt returns 0 when the key is absent, which is the Months default.
			m_selNumMonthsUnit = savedInstanceState.getInt("selNumMonthsUnit");
			if (m_selNumMonthsUnit>=0)
				m_spNumMonthsUnit.setSelection(m_selNumMonthsUnit);
		}else if (node!=null){ // Next priority is persistent node
			m_selNumMonthsUnit = node.m_num_repay_months_unit;
			m_spNumMonthsUnit.setSelection(m_selNumMonthsUnit);
		}else { // Last priority needs a default value for DropDown
			m_selNumMonthsUnit = 0; // Default to Months
			m_spNumMonthsUnit.setSelection(m_selNumMonthsUnit);			
		}
				
		
		// flPrice 1
		m_edtPrice = (EditText)findViewById(R.id.edtPrice);
		// Each Bundle key read here must match the key written in onSaveInstanceState, or the
		// field comes back empty.
		if (savedInstanceState!=null)
			m_edtPrice.setText(savedInstanceState.getString("price"));
		else if (node!=null)
			m_edtPrice.setText(""+node.m_price);
		else
			m_edtPrice.setText("");
		
		// flDwnPaymt 2
		m_edtDwnPaymt = (EditText)findViewById(R.id.edtDwnPaymt);
		if (savedInstanceState!=null)
			m_edtDwnPaymt.setText(savedInstanceState.getString("downPaymt"));
		else if (node!=null)
			m_edtDwnPaymt.setText(""+node.m_down_paymt);
		else
			m_edtDwnPaymt.setText("");
		
		// flRate 3
		m_edtRate = (EditText)findViewById(R.id.edtRate);
		if (savedInstanceState!=null)
			m_edtRate.setText(savedInstanceState.getString("rate"));
		else if (node!=null)
			m_edtRate.setText(""+node.m_rate);
		else
			m_edtRate.setText("");
		
		// flNumMonths 4
		m_edtNumMonths = (EditText)findViewById(R.id.edtNumMonths);
		if (savedInstanceState!=null)
			m_edtNumMonths.setText(savedInstanceState.getString("numMonths"));
		else if (node!=null)
			m_edtNumMonths.setText(""+node.m_num_repay_months);
		else 
			m_edtNumMonths.setText("");
		
		// Result 1 (only restored from screen configuration)
		m_txtLoanAmt = (TextView)findViewById(R.id.txtLoanAmt);
		// Results are never put in the persistent store, so a fresh start always shows them empty.
		if (savedInstanceState!=null)
			m_txtLoanAmt.setText(savedInstanceState.getString("loanAmt"));
		else
			m_txtLoanAmt.setText("");
		
		// Result 2 (only restored from screen configuration)
		m_txtLoanMonthlyPaymt = (TextView)findViewById(R.id.txtLoanMonthlyPaymt);
		if (savedInstanceState!=null)
			m_txtLoanMonthlyPaymt.setText(savedInstanceState.getString("loanMonthlyPay"));
		else
			m_txtLoanMonthlyPaymt.setText("");
		
		// Result 3 (only restored from screen configuration)
		m_txtTtlIntPayable = (TextView)findViewById(R.id.txtTtlIntPayable);
		if (savedInstanceState!=null)
			m_txtTtlIntPayable.setText(savedInstanceState.getString("ttlIntPayable"));
		else
			m_txtTtlIntPayable.setText("");
				
		// CalLoanAmt button
		m_btnCalLoanAmt = (Button)findViewById(R.id.btnCalLoanAmt);
		m_btnCalLoanAmt.setOnClickListener(new View.OnClickListener(){
			public void onClick(View view) {
				calculate();
			}
		});
		
		// Clear button
		m_btnClear = (Button)findViewById(R.id.btnClear);
		m_btnClear.setOnClickListener(new View.OnClickListener(){
			public void onClick(View view) {
				// Only the four inputs are cleared. The results, the spinner unit and the stored
				// LoanAmt are left unchanged.
				m_edtPrice.setText("");
				m_edtDwnPaymt.setText("");
				m_edtRate.setText("");
				m_edtNumMonths.setText("");
			}
		});

		// Close button
		m_btnClose = (Button)findViewById(R.id.btnClose);
		m_btnClose.setOnClickListener(new View.OnClickListener(){
			public void onClick(View view) {
				finish();
			}
		});
		
		// Keeps the soft keyboard hidden when the screen opens until an input field is touched.
		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
	}
	
	public void onDestroy(){
		super.onDestroy();
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// The super call saves the framework's own view state before the custom keys are added.
		super.onSaveInstanceState(outState);
		//======================================================
		// Everything here must match with init() when restoring
		//======================================================
		// 1
		outState.putString("price",m_edtPrice.getText().toString());
		// 2
		outState.putString("downPaymt",m_edtDwnPaymt.getText().toString());
		// 3
		outState.putString("rate",m_edtRate.getText().toString());
		// 4
		outState.putString("numMonths",m_edtNumMonths.getText().toString());
		// 5
		outState.putInt("selNumMonthsUnit", m_selNumMonthsUnit);
		
		// Save the results
		outState.putString("loanAmt",m_txtLoanAmt.getText().toString());
		outState.putString("loanMonthlyPay",m_txtLoanMonthlyPaymt.getText().toString());
		outState.putString("ttlIntPayable",m_txtTtlIntPayable.getText().toString());
			
	}
	/** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // The layout must be set before init, because init looks up every view with findViewById.
        setContentView(R.layout.cal_loan_amt);
		
        init(savedInstanceState);
    }
    
    
    @Override
	public boolean onCreateOptionsMenu(Menu menu) {
		boolean res = super.onCreateOptionsMenu(menu);
		
		// Item ids 0 (About) and 1 (Close) are the ids that onOptionsItemSelected checks.
		menu.add(0,0,0, m_resources.getString(R.string.about));
		menu.add(0,1,0, m_resources.getString(R.string.close));

		return res;
	}
    
    
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The super result is returned even when one of this screen's items was handled.
		boolean res = super.onOptionsItemSelected(item);
		
		if (item.getItemId()==0){
			AlertDialog.Builder builder = new AlertDialog.Builder(CalLoanAmt.this);
			builder.setTitle(m_resources.getString(R.string.app_name));
			builder.setMessage(m_resources.getString(R.string.about_msg));

			// Back cannot dismiss the dialog, so it closes only through the OK button.
			builder.setCancelable(false);
			builder.setPositiveButton(m_resources.getString(R.string.ok), new DialogInterface.OnClickListener() {

				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			builder.show();
		}
		else if (item.getItemId()==1){
			finish();
		}
		
		return res;
	}
	
	
	/**
	 * Dropdown listener; the mode tells which dropdown it serves.
	 *  Mode 0 updates the repayment period unit (0=Months  1=Years).
	 */
	class SelectedDropDown implements android.widget.AdapterView.OnItemSelectedListener { 
		/**
		 * This is cast back to CalLoanAmt in onItemSelected, so it must be a CalLoanAmt instance.
		 */
		private Context m_context;
		private int m_mode;
		
		public SelectedDropDown(Context context, int mode){
			m_context = context;
			m_mode = mode;
		}

		/**
		 * 	Stores the selected position for m_spNumMonthsUnit
		 */
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			// Any other mode ignores the selection.
			if (m_mode==0){
				((CalLoanAmt)m_context).m_selNumMonthsUnit = position;
			}
		      
		}


		/**
		 * When nothing is selected, the last unit is kept.
		 */
		public void onNothingSelected(AdapterView<?> parent) {            
		}

	}
}
