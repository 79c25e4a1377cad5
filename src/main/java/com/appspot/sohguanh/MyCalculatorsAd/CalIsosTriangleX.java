/*
 * Picker opened for a result by CalIsosTriangle, with three radio buttons that choose which pair
 * of values the calculation starts from. OK returns the choice as the int extra "optionX": 0 for
 * top angle and side, 1 for top angle and base, 2 for side and base. Cancel finishes without
 * setting a result, so the caller receives null data and does nothing. The checked state of each
 * radio button is kept across recreation through the bundle.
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

public class CalIsosTriangleX extends Activity {
	private static String TAG = "CalIsosTriangleX";

	private Button m_btnCancel;
	private Button m_btnOk;
	private RadioButton m_rdoTopAngleSide;
	private RadioButton m_rdoTopAngleBase;
	private RadioButton m_rdoSideBase;
	private ScrollView m_scrollView;
	private Resources m_resources;

	
	private void init( Bundle savedInstanceState) {
		m_resources = getResources();

		m_scrollView = (ScrollView) findViewById(R.id.scrollView);

		m_rdoTopAngleSide = (RadioButton) findViewById(R.id.rdoTopAngleSide);
		m_rdoTopAngleBase = (RadioButton) findViewById(R.id.rdoTopAngleBase);
		m_rdoSideBase = (RadioButton) findViewById(R.id.rdoSideBase);

		// Without a bundle, the radio buttons keep whatever checked state the layout gives them.
		if (null != savedInstanceState) {
		     m_rdoTopAngleSide.setChecked(savedInstanceState.getBoolean("m_rdoTopAngleSide"));
		     m_rdoTopAngleBase.setChecked(savedInstanceState.getBoolean("m_rdoTopAngleBase"));
		     m_rdoSideBase.setChecked(savedInstanceState.getBoolean("m_rdoSideBase")); 
		}
		
		m_btnCancel = (Button) findViewById(R.id.btnCancel);
		m_btnCancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();	
			}
		});

		m_btnOk = (Button) findViewById(R.id.btnOk);
		m_btnOk.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent data = new Intent();
				// Defaults to 0, so OK with nothing checked acts as the top angle and side option.
				int optionX = 0;
				// Tested in order, so the first checked button decides the value if more than one
				// is checked.
				if (m_rdoTopAngleSide.isChecked()) {
					optionX = 0;
				}
				else if (m_rdoTopAngleBase.isChecked()) {
					optionX = 1;
				}
				else if (m_rdoSideBase.isChecked()) {
					optionX = 2;
				}

				// The "optionX" key must match the name CalIsosTriangle reads in onActivityResult.
				data.putExtra("optionX", optionX);
				// The caller reads only the extra, not the result code, so RESULT_CANCELED does not affect
				// handling.
				setResult(RESULT_CANCELED, data);

				finish();
			}
		});

		// initially hide the keyboard when activity starts for soft input
		// mode
		this.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
	}
	

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// These keys must match the ones init reads back.
		outState.putBoolean("m_rdoTopAngleSide", m_rdoTopAngleSide.isChecked());
		outState.putBoolean("m_rdoTopAngleBase", m_rdoTopAngleBase.isChecked());
		outState.putBoolean("m_rdoSideBase", m_rdoSideBase.isChecked());

	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cal_isos_triangle_x);

		init(savedInstanceState);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		boolean res = super.onCreateOptionsMenu(menu);
		// Item ids 0 and 1 are the cases handled in onOptionsItemSelected.
		menu.add(0, 0, 0, m_resources.getString(R.string.about));
		menu.add(0, 1, 0, m_resources.getString(R.string.close));

		return res;
	};

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// The value from super is returned whatever the switch does.
		boolean res = super.onOptionsItemSelected(item);
		switch (item.getItemId()) {
		case 0:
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

		    break;
		case 1:
			finish();
			break;
		default:

			break;
		}

		return res;
	}

}
