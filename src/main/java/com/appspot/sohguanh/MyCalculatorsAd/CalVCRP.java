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
 * Calculate voltage, current, resistance and power
 *
 */
public class CalVCRP extends Activity
{
	private Resources m_resources;
	private ScrollView m_scrollView;
	private MyCalculatorsStore2 m_store;
	private EditText m_edtVolt;
	private EditText m_edtAmp;
	private EditText m_edtOhm;
	private EditText m_edtWatt;
	private Spinner m_spSelectMode;
	private Button m_btnCalVCRP;
	private Button m_btnClear;
	private Button m_btnClose;
	private int m_selMode;
	/**
	 * Listener for the mode drop-down. Only a listener built with mode 0 changes anything, and it
	 * casts its context to CalVCRP, so that context must be a CalVCRP.
	 */
	class SelectedDropDown implements AdapterView.OnItemSelectedListener 
    {
    	private Context m_context;
    	private int 	m_mode; //which drop down it is	
    	public SelectedDropDown(Context context, int mode)
    	{
    		m_context	= context;
    		m_mode 		= mode;
    	}
    	/** Implements AdapterView.OnItemSelectedListener method */
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id) 
		{
			// Mode 0 is the select-mode spinner. The chosen position becomes the mode index passed
			// to the formula and saved with the inputs.
			if (m_mode==0) //spSelectMode
			{
				((CalVCRP)m_context).m_selMode = position;
			}
		}
		/** Implements AdapterView.OnItemSelectedListener method. Not used */
		public void onNothingSelected(AdapterView<?> parent) {}
    }
	private static String TAG = CalVCRP.class.getSimpleName();
	/**
	 * The store is created on first use and reused for the life of this activity.
	 */
	private MyCalculatorsStore2 getStore()
	{
		if (m_store == null)
		{
			m_store = new MyCalculatorsStore2(this);
		}
		return m_store;
	}
	private TextView m_txtResult;
	/**
	 * Called when onClick of m_btnCalVCRP
	 */
	private void calculate() 
	{
		String strVolt 	= m_edtVolt.getText().toString();
		String strAmp		= m_edtAmp.getText().toString();
		String strOhm		= m_edtOhm.getText().toString();
		String strWatt		= m_edtWatt.getText().toString();
		float volt 			= 0, amp = 0, ohm = 0, watt = 0;
		// A field that is empty or not a number stays 0 on its own; the others keep what was
		// typed.
		volt = MyCalculatorsFormula.parse_float(strVolt, 0);
		amp = MyCalculatorsFormula.parse_float(strAmp, 0);
		ohm = MyCalculatorsFormula.parse_float(strOhm, 0);
		watt = MyCalculatorsFormula.parse_float(strWatt, 0);
		// A null result leaves the fields and the store untouched. Only a non-null result is
		// written back and saved.
		float[] res = MyCalculatorsFormula.volt_amp_ohm_watt(m_selMode, volt, amp, ohm, watt);
		if (res != null)
		{
			m_edtVolt.setText(""+res[0]);
			m_edtAmp.setText(""+res[1]);
			m_edtOhm.setText(""+res[2]);
			m_edtWatt.setText(""+res[3]);
			// This saves the parsed inputs, not the results just shown, together with the current
			// mode.
			getStore().putToVoltAmpOhmWatt(new VoltAmpOhmWatt(m_selMode, volt, amp, ohm, watt)); //no error only than save
		}
	}
	
	/**
	 * Initialize this activity
	 */
	private void init(Bundle savedInstanceState)
	{
		m_resources			= getResources();		
		m_scrollView		= (ScrollView) findViewById(R.id.scrollView);
		// The last saved record is read before the widgets are set up. It is the fallback when
		// there is no saved instance state.
		VoltAmpOhmWatt node = getStore().getFromVoltAmpOhmWatt();
		m_spSelectMode	 	= (Spinner) findViewById(R.id.spSelectMode);
		ArrayAdapter<String> selectAdapter 
								= new ArrayAdapter<String>(this, R.layout.spinner_view, new String[]
		                                                                                   {
		                                                                                   		m_resources.getString(R.string.vcrp_volt_amp), 	m_resources.getString(R.string.vcrp_volt_ohm), 	m_resources.getString(R.string.vcrp_volt_watt)
		            													, 		m_resources.getString(R.string.vcrp_amp_ohm), 	m_resources.getString(R.string.vcrp_amp_watt) , m_resources.getString(R.string.vcrp_ohm_watt)																											
		                                                                                   });
		selectAdapter.setDropDownViewResource(R.layout.spinner_view_dropdown);
		m_spSelectMode.setAdapter(selectAdapter);
		m_spSelectMode.setOnItemSelectedListener(new SelectedDropDown(CalVCRP.this, 0));
		// Restore order is the same for the mode and every field: saved instance state first, then
		// the stored record, then defaults.
		if (savedInstanceState != null)
		{
			// Bundle.getInt returns 0 when the key is absent, so a missing entry also selects mode
			// 0.
			m_selMode	= savedInstanceState.getInt("selMode"); //0 is allowed
			if (m_selMode >= 0)
			{
				m_spSelectMode.setSelection(m_selMode); //set this after m_spSelectMode OnItemSelectedListener implementation
			}				
		}
		else if (node != null)
		{
			m_selMode = node.m_mode;
			m_spSelectMode.setSelection(m_selMode);		
		}
		else
		{
			m_selMode = 0; //default mode for new user
			m_spSelectMode.setSelection(m_selMode);
		}
    	m_edtVolt = (EditText) findViewById(R.id.edtVolt);
    	//Note that the onRestoreInstanceState is invoked AFTER onCreate() whenever there is an existing saved instance state available
    	//Hence any saved data can only be restored onSaveInstanceState. So we have to check if such is available from widgets
    	if (savedInstanceState != null)
		{
    		m_edtVolt.setText(savedInstanceState.getString("voltage"));
		}
    	else if (node != null)
    	{
    		// A stored float is shown in Java's float text form, e.g. 12.5f shows as "12.5".
    		m_edtVolt.setText(""+node.m_voltage);
    	}
    	else
    	{
    		m_edtVolt.setText("");
    	}
    	m_edtAmp = (EditText) findViewById(R.id.edtAmp);
    	//Note that the onRestoreInstanceState is invoked AFTER onCreate() whenever there is an existing saved instance state available
    	//Hence any saved data can only be restored onSaveInstanceState. So we have to check if such is available from widgets
    	if (savedInstanceState != null)
		{
    		m_edtAmp.setText(savedInstanceState.getString("current"));
		}
    	else if (node != null)
    	{
    		m_edtAmp.setText(""+node.m_current);
    	}
    	else
    	{
    		m_edtAmp.setText("");
    	}
    	m_edtOhm = (EditText) findViewById(R.id.edtOhm);
    	//Note that the onRestoreInstanceState is invoked AFTER onCreate() whenever there is an existing saved instance state available
    	//Hence any saved data can only be restored onSaveInstanceState. So we have to check if such is available from widgets
    	if (savedInstanceState != null)
		{
    		m_edtOhm.setText(savedInstanceState.getString("resistance"));
		}
    	else if (node != null)
    	{
    		m_edtOhm.setText(""+node.m_resistance);
    	}
    	else
    	{
    		m_edtOhm.setText("");
    	}    	
    	m_edtWatt = (EditText) findViewById(R.id.edtWatt);
    	//Note that the onRestoreInstanceState is invoked AFTER onCreate() whenever there is an existing saved instance state available
    	//Hence any saved data can only be restored onSaveInstanceState. So we have to check if such is available from widgets
    	if (savedInstanceState != null)
		{
    		m_edtWatt.setText(savedInstanceState.getString("power"));
		}
    	else if (node != null)
    	{
    		m_edtWatt.setText(""+node.m_power);
    	}
    	else
    	{
    		m_edtWatt.setText("");
    	}
    	m_btnCalVCRP = (Button) findViewById(R.id.btnCalVCRP);
		m_btnCalVCRP.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				calculate();
			}
		});
		m_btnClear = (Button) findViewById(R.id.btnClear);
		m_btnClear.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				// Clear empties the four fields only. The selected mode and the stored record stay
				// as they are.
				m_edtVolt.setText("");
				m_edtAmp.setText("");
				m_edtOhm.setText("");
				m_edtWatt.setText("");
				
			}
		});
		m_btnClose = (Button) findViewById(R.id.btnClose);
		m_btnClose.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				finish();
			}
		});
    	//Don't want the soft keyboard to popup automatically
	    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);		
	}
	
	public void onDestroy() 
	{
		super.onDestroy();
	}
	
	/**
	 * Save state of this activity during screen rotate or physical keyboard open/close
	 * e.g. landscape mode or portrait mode.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) 
	{
		super.onSaveInstanceState(outState);
		// These keys must match the ones read back in init.
		outState.putInt("selMode", m_selMode);
		outState.putString("voltage", m_edtVolt.getText().toString());
		outState.putString("current", m_edtAmp.getText().toString());
		outState.putString("resistance", m_edtOhm.getText().toString());
		outState.putString("power", m_edtWatt.getText().toString());
		
	}
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cal_vcrp);
		init(savedInstanceState);
	}
		
	 @Override
	    public boolean onCreateOptionsMenu(Menu menu) 
	    {
	        boolean res = super.onCreateOptionsMenu(menu);	              
	        // Item ids 0 and 1 are the ids tested in onOptionsItemSelected.
	        menu.add(0, 0, 0, m_resources.getString(R.string.about));			
			menu.add(0, 1, 0, m_resources.getString(R.string.close));			
			return res;
	    }	 
	
	 @Override
	 public boolean onOptionsItemSelected(MenuItem item) 
	 {
		 // The superclass result is returned whichever item is handled here.
		 boolean res = super.onOptionsItemSelected(item);
		 if (item.getItemId()==0)
		 {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(m_resources.getString(R.string.app_name));	     			     
			builder.setMessage(m_resources.getString(R.string.about_msg));
			// Not cancelable, so the OK button is the only way to close the dialog.
			builder.setCancelable(false);
			builder.setPositiveButton(m_resources.getString(R.string.ok), new DialogInterface.OnClickListener()
			{
			           public void onClick(DialogInterface dialog, int which) 
			           {
			        	   dialog.dismiss();   
			           }
			 });	        
			builder.show();
		 }
		 else if (item.getItemId()==1)
		 {
			 finish();
		 }
		 return res;
	}

}
