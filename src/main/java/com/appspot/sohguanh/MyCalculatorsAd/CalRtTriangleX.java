/*
 * Lets the user pick which two of the five right-triangle measures are known, and returns that
 * choice to CalRtTriangle as an integer code. Nine radio buttons map, in order, to codes 0 through
 * 8. OK packs the code as the optionX extra and finishes, while cancel finishes with no result
 * data. The checked states survive recreation: each is saved under its button's field name and
 * read back in init.
 */
package com.appspot.sohguanh.MyCalculatorsAd;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.ScrollView;

public class CalRtTriangleX  extends Activity {
	private static String TAG = "CalRtTriangleX";
	
	private Resources m_resources;

	private ScrollView m_scrollView;	
	private RadioButton m_rdoTopAngleDiagonal;
	private RadioButton m_rdoTopAngleRise;
	private RadioButton m_rdoTopAngleBase;
	private RadioButton m_rdoBaseAngleDiagonal;
	private RadioButton m_rdoBaseAngleRise;
	private RadioButton m_rdoBaseAngleBase;
	private RadioButton m_rdoDiagonalRise;
	private RadioButton m_rdoDiagonalBase;
	private RadioButton m_rdoRiseBase;


	private Button m_btnOk;
	private Button m_btnCancel;
	
	
	/**
	 * Must run after setContentView; without saved state the buttons keep their layout defaults.
	 */
	private void init(Bundle savedInstanceState) {	
		m_resources = getResources();
		m_scrollView = (ScrollView) this.findViewById(R.id.scrollView);		 
	
		m_rdoTopAngleDiagonal = (RadioButton) findViewById(R.id.rdoTopAngleDiagonal);
		m_rdoTopAngleRise = (RadioButton) findViewById(R.id.rdoTopAngleRise);
		m_rdoTopAngleBase = (RadioButton) findViewById(R.id.rdoTopAngleBase);
		m_rdoBaseAngleDiagonal = (RadioButton) findViewById(R.id.rdoBaseAngleDiagonal);
		m_rdoBaseAngleRise = (RadioButton) findViewById(R.id.rdoBaseAngleRise);
		m_rdoBaseAngleBase = (RadioButton) findViewById(R.id.rdoBaseAngleBase);
		m_rdoDiagonalRise = (RadioButton) findViewById(R.id.rdoDiagonalRise);
		m_rdoDiagonalBase = (RadioButton) findViewById(R.id.rdoDiagonalBase);
		m_rdoRiseBase = (RadioButton) findViewById(R.id.rdoRiseBase);
		// A key missing from the bundle reads as false, so that button comes back unchecked.
		if (savedInstanceState != null) {
			m_rdoTopAngleDiagonal.setChecked(savedInstanceState.getBoolean("m_rdoTopAngleDiagonal"));
			m_rdoTopAngleRise.setChecked(savedInstanceState.getBoolean("m_rdoTopAngleRise"));
			m_rdoTopAngleBase.setChecked(savedInstanceState.getBoolean("m_rdoTopAngleBase"));
			m_rdoBaseAngleDiagonal.setChecked(savedInstanceState.getBoolean("m_rdoBaseAngleDiagonal"));
			m_rdoBaseAngleRise.setChecked(savedInstanceState.getBoolean("m_rdoBaseAngleRise"));
			m_rdoBaseAngleBase.setChecked(savedInstanceState.getBoolean("m_rdoBaseAngleBase"));
			m_rdoDiagonalRise.setChecked(savedInstanceState.getBoolean("m_rdoDiagonalRise"));
			m_rdoDiagonalBase.setChecked(savedInstanceState.getBoolean("m_rdoDiagonalBase"));
			m_rdoRiseBase.setChecked(savedInstanceState.getBoolean("m_rdoRiseBase"));						
		} 
		
		m_btnCancel = (Button) this.findViewById(R.id.btnCancel);  
		m_btnCancel.setOnClickListener(new View.OnClickListener() {
			// Finishing without setResult leaves the caller's data null, so CalRtTriangle computes
			// nothing.
			public void onClick(View v) {		
				finish();
			}
		});
		
		m_btnOk = (Button) this.findViewById(R.id.btnOk);  
		m_btnOk.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {		
				Intent data = new Intent();
				// The chain takes the first checked button, and if none is checked the code stays
				// 0, top angle and diagonal. The order must match the option branches in
				// CalRtTriangle.onActivityResult: for example, a checked m_rdoDiagonalBase gives
				// 7, which there calls rt_diagonal_base.
				int optionX = 0;
				if (m_rdoTopAngleDiagonal.isChecked())
					optionX = 0;
				else if (m_rdoTopAngleRise.isChecked())
					optionX = 1;
				else if(m_rdoTopAngleBase.isChecked())
					optionX = 2;					
				else if (m_rdoBaseAngleDiagonal.isChecked())
					optionX = 3;
				else if (m_rdoBaseAngleRise.isChecked())
					optionX = 4;
				else if(m_rdoBaseAngleBase.isChecked())
					optionX = 5;
				else if(m_rdoDiagonalRise.isChecked())
					optionX = 6;
				else if(m_rdoDiagonalBase.isChecked())
					optionX = 7;
				else if(m_rdoRiseBase.isChecked())
					optionX = 8;		
				data.putExtra("optionX", optionX);
				// The result code is RESULT_CANCELED even on OK. The caller looks only at the
				// request code and whether data is present, so this still triggers the
				// calculation.
				setResult(RESULT_CANCELED, data);
				finish();
			}
		});
	
		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
	}
	
	@Override
	public void onDestroy(){
		super.onDestroy();
	}
	
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Keys are the field names and must match the ones init reads.
        super.onSaveInstanceState(outState);
		outState.putBoolean("m_rdoTopAngleDiagonal", m_rdoTopAngleDiagonal.isChecked());
		outState.putBoolean("m_rdoTopAngleRise", m_rdoTopAngleRise.isChecked());
		outState.putBoolean("m_rdoTopAngleBase", m_rdoTopAngleBase.isChecked());
		outState.putBoolean("m_rdoBaseAngleDiagonal", m_rdoBaseAngleDiagonal.isChecked());
		outState.putBoolean("m_rdoBaseAngleRise", m_rdoBaseAngleRise.isChecked());
		outState.putBoolean("m_rdoBaseAngleBase", m_rdoBaseAngleBase.isChecked());
		outState.putBoolean("m_rdoDiagonalRise", m_rdoDiagonalRise.isChecked());
		outState.putBoolean("m_rdoDiagonalBase", m_rdoDiagonalBase.isChecked());
		outState.putBoolean("m_rdoRiseBase", m_rdoRiseBase.isChecked());		
    }	  
  
	@Override
  public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.cal_rt_triangle_x);           
			init(savedInstanceState);
  }

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {		
		boolean res = super.onCreateOptionsMenu(menu);				
		// Ids 0 and 1 are the about and close items handled below; m_resources must already be set
		// by init.
		menu.add(Menu.NONE, 0, Menu.NONE, m_resources.getString(R.string.about));		
		menu.add(Menu.NONE, 1, Menu.NONE, m_resources.getString(R.string.close));
		return res;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {	
		// Returns the superclass's answer, not whether the item was handled here; close finishes
		// without a result, like cancel.
		boolean res =  super.onOptionsItemSelected(item);
		if (item.getItemId() == 0) {			
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(m_resources.getString(R.string.app_name));
			builder.setMessage(m_resources.getString(R.string.about_msg));
			builder.setCancelable(false);
			builder.setPositiveButton(m_resources.getString(R.string.ok),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							dialog.dismiss();
						}
					});
			builder.show();
		} else if (item.getItemId() == 1) {
			finish();
		}
		return res;
	}
}
