/*
 * Keeps five fields for an isosceles triangle: top angle, base angle, side, height and base. The
 * calculate button validates the top angle and then opens CalIsosTriangleX for a result, so the
 * user can pick which two fields are the inputs. onActivityResult parses those two fields, calls
 * the matching MyCalculatorsFormula method, writes the five returned values back into the fields
 * and saves them through MyCalculatorsStore. At startup the fields come from the saved bundle,
 * else from the stored IsosTriangle, else they are left empty. init also sizes the
 * IsosTriangleView for the display.
 */
package com.appspot.sohguanh.MyCalculatorsAd;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;

public class CalIsosTriangle extends Activity {
	private static String TAG = "CalIsosTriangle";
	/**
	 * Request code passed to startActivityForResult; onActivityResult ignores any result that does
	 * not carry it.
	 */
	private static int ISOS_TRIANGLE_X = 1;

	private Button m_btnCalIsosTriangle;
	private Button m_btnClear;
	private Button m_btnClose;

	private EditText m_edtIsosTriangleTopAngle;
	private EditText m_edtIsosTriangleBaseAngle;
	private EditText m_edtIsosTriangleSide;
	private EditText m_edtIsosTriangleHt;
	private EditText m_edtIsosTriangleBase;
	private ScrollView m_scrollView;
	private IsosTriangleView m_isosTriangleView;
	private MyCalculatorsStore m_store;
	private Resources m_resources;

	/**
	 * Creates the store on the first call and reuses it afterwards.
	 */
	private MyCalculatorsStore getStore() {
		if (null == m_store) {
			m_store = new MyCalculatorsStore(this);
		}
	
	    return m_store;
	}
	
	/**
	 * Returns true unless the top angle parses to 180 or more, in which case it shows the error_5
	 * dialog. Empty or unparseable text leaves topAngle at 0 and passes, so "" gives true and
	 * "200" gives false. Negative values also pass.
	 */
	private boolean validate() {
		boolean res = false;
		
		// test on top angle
		float topAngle = 0;
		try {
			topAngle = Float.parseFloat(m_edtIsosTriangleTopAngle.getText().toString());
		}
		catch (NumberFormatException e) {
		}

		if (topAngle >= 180) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
	    		    
            builder.setTitle(m_resources.getString(R.string.app_name));
            builder.setMessage(m_resources.getString(R.string.error_5));
            builder.setCancelable(false);
            
            builder.setPositiveButton(m_resources.getString(R.string.ok),
	        new DialogInterface.OnClickListener() {
	        public void onClick(DialogInterface dialog, int id) {
	            dialog.dismiss();
	        }
	    	});
    		builder.show();
		}
		else {
			res = true;	
		}
		
		return res;
		
	}
	
	
	private void init( Bundle savedInstanceState) {
		m_resources = getResources();

		m_scrollView = (ScrollView) findViewById(R.id.scrollView);
		m_isosTriangleView = (IsosTriangleView) findViewById(R.id.isosTriangleView);
		
		// size the triangle view for the display and redraw it
		int orientation = m_resources.getConfiguration().orientation;
		if (Configuration.ORIENTATION_LANDSCAPE == orientation) {
			m_isosTriangleView.setDisplayMetrics(getWindowManager().getDefaultDisplay(), 30);
		}
		else {
			m_isosTriangleView.setDisplayMetrics(getWindowManager().getDefaultDisplay(), 30);
		}
		// Requests a redraw so the view draws with the metrics just set.
		m_isosTriangleView.invalidate();

		// The stored node is only used when there is no saved bundle.
		IsosTriangle node = getStore().getFromIsosTriangle();

		m_edtIsosTriangleTopAngle = (EditText) findViewById(R.id.edtIsosTriangleTopAngle);
		m_edtIsosTriangleBaseAngle = (EditText) findViewById(R.id.edtIsosTriangleBaseAngle);
		m_edtIsosTriangleSide = (EditText) findViewById(R.id.edtIsosTriangleSide);
		m_edtIsosTriangleHt = (EditText) findViewById(R.id.edtIsosTriangleHt);
		m_edtIsosTriangleBase = (EditText) findViewById(R.id.edtIsosTriangleBase);

		// Bundle values take priority over the stored node, so unsaved edits survive recreation.
		if (null != savedInstanceState) {
			m_edtIsosTriangleTopAngle.setText(savedInstanceState.getString("topAngle"));
			m_edtIsosTriangleBaseAngle.setText(savedInstanceState.getString("baseAngle"));
			m_edtIsosTriangleSide.setText(savedInstanceState.getString("side"));
			m_edtIsosTriangleHt.setText(savedInstanceState.getString("ht"));
			m_edtIsosTriangleBase.setText(savedInstanceState.getString("base"));
		}
		else {	
			if (null != node) {
				// Stored floats are shown via concatenation, so 30.0f appears as "30.0".
				m_edtIsosTriangleTopAngle.setText("" + node.m_rt_top_angle);
				m_edtIsosTriangleBaseAngle.setText("" + node.m_rt_base_angle);
				m_edtIsosTriangleSide.setText("" + node.m_rt_side);
				m_edtIsosTriangleHt.setText("" + node.m_rt_ht);
				m_edtIsosTriangleBase.setText("" + node.m_rt_base);
			}
			else  {
				m_edtIsosTriangleTopAngle.setText("");
				m_edtIsosTriangleBaseAngle.setText("");
				m_edtIsosTriangleSide.setText("");
				m_edtIsosTriangleHt.setText("");
				m_edtIsosTriangleBase.setText("");
			}
		}
		
		m_btnCalIsosTriangle = (Button) findViewById(R.id.btnCalIsosTriangle);
		m_btnCalIsosTriangle.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// validate
				if (validate()) {
					Intent intent = new Intent();
					intent.setClass(CalIsosTriangle.this, CalIsosTriangleX.class);
					startActivityForResult(intent, ISOS_TRIANGLE_X);
				}
			}
		});

		

		m_btnClear = (Button) findViewById(R.id.btnClear);
		m_btnClear.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				m_edtIsosTriangleTopAngle.setText("");
				m_edtIsosTriangleBaseAngle.setText("");
				m_edtIsosTriangleSide.setText("");
				m_edtIsosTriangleHt.setText("");
				m_edtIsosTriangleBase.setText("");
			}
		});
	
		m_btnClose = (Button) findViewById(R.id.btnClose);
		m_btnClose.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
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
		outState.putString("topAngle", m_edtIsosTriangleTopAngle.getText().toString());
		outState.putString("baseAngle", m_edtIsosTriangleBaseAngle.getText().toString());
		outState.putString("side", m_edtIsosTriangleSide.getText().toString());
		outState.putString("ht", m_edtIsosTriangleHt.getText().toString());
		outState.putString("base", m_edtIsosTriangleBase.getText().toString());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancel and the back key finish the picker without calling setResult, so data is null and
		// nothing changes. The result code is not checked.
		if ((requestCode == ISOS_TRIANGLE_X) && (null != data)) {
			// A missing extra defaults to 0, the top angle and side option.
			int option = data.getIntExtra("optionX", 0);
			float[] res = null;
			
			// Float.parseFloat throws on empty text, so a blank required field leaves res null and
			// all five fields unchanged. For example, choosing option 1 with the base field empty
			// does nothing.
			try {
				// Each option reads only two fields. 0 uses top angle and side, 1 uses top angle
				// and base, 2 uses side and base.
				if (option == 0) {
					
					float topAngle = Float.parseFloat(m_edtIsosTriangleTopAngle.getText().toString());
					float side = Float.parseFloat(m_edtIsosTriangleSide.getText().toString());
					
					res = MyCalculatorsFormula.isos_top_angle_side(topAngle, side);
				}
				else if (option == 1) {
					float topAngle = Float.parseFloat(m_edtIsosTriangleTopAngle.getText().toString());
					float base = Float.parseFloat(m_edtIsosTriangleBase.getText().toString());
					
					res = MyCalculatorsFormula.isos_top_angle_base(topAngle, base);
				}
				else if (option == 2) {
					float side = Float.parseFloat(m_edtIsosTriangleSide.getText().toString());
					float base = Float.parseFloat(m_edtIsosTriangleBase.getText().toString());
					
					res = MyCalculatorsFormula.isos_side_base(side, base);

				}
			}
			catch (NumberFormatException e) {
				// missing or invalid input, nothing to calculate
				res = null;
			}
			
			// res stays null if parsing failed, if the option is not 0, 1 or 2, or if the formula
			// method returned null.
			if (res != null) {
				if (option >= 0 && option <= 8) {
					// The indices follow the order top angle, base angle, side, height, base,
					// which is the same order the IsosTriangle constructor takes below. res must
					// hold at least five entries.
					m_edtIsosTriangleTopAngle.setText("" + res[0]);
					m_edtIsosTriangleBaseAngle.setText("" + res[1]);
					m_edtIsosTriangleSide.setText("" + res[2]);
					m_edtIsosTriangleHt.setText("" + res[3]);
					m_edtIsosTriangleBase.setText("" + res[4]);
					
					// store the result
					getStore().putToIsosTriangle(new IsosTriangle(res[0], res[1], res[2], res[3], res[4]));
					
				}
			}
		}
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cal_isos_triangle);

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
