/*
 * Collects the five measures of a right triangle (top angle, base angle, diagonal, rise and base)
 * and fills in the rest from a chosen pair. The calculate button checks the angles in validate,
 * then opens CalRtTriangleX for a result. onActivityResult reads the chosen pair's code, parses
 * those two fields and hands them to MyCalculatorsFormula. It writes all five returned values back
 * into the fields and into MyCalculatorsStore. On start, init fills the fields from the saved
 * instance state first, then from the store, else leaves them blank; onSaveInstanceState writes
 * the same five keys it reads.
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

public class CalRtTriangle  extends Activity {
	private static String TAG = "CalRtTriangle";
	/**
	 * Request code for the picker; onActivityResult acts only on results carrying this code.
	 */
	private static int RT_TRIANGLE_X = 1;	
	private Resources m_resources;

	private ScrollView m_scrollView;

	
	private Button m_btnCalRtTriangle;
	private EditText m_edtRtTriangleTopAngle;
	private EditText m_edtRtTriangleBaseAngle;
	private EditText m_edtRtTriangleDiagonal;
	private EditText m_edtRtTriangleRise;
	private EditText m_edtRtTriangleBase;
	private RtTriangleView m_rtTriangleView;	
	private Button  m_btnClear;
	private Button m_btnClose;

	/**
	 * Created lazily by getStore; go through that method, since this field is null until its first
	 * call.
	 */
	private MyCalculatorsStore m_store;

	private MyCalculatorsStore getStore(){
		if (m_store == null)
			m_store = new MyCalculatorsStore(this);
		return m_store;
	}
	
	
	/**
	 * Returns false and shows the error_4 dialog when either angle is above 90. Unparsable text is
	 * not rejected: parsing stops at the first failure and any angle not yet read stays 0. So with
	 * top "abc" and base "120" the base is never read and the check passes; empty fields pass
	 * likewise.
	 */
	private boolean validate()	{
		float topAngle = 0;
		float baseAngle = 0;		
		boolean res = false;
		
		try  {
			topAngle = Float.parseFloat(m_edtRtTriangleTopAngle.getText().toString());
			baseAngle = Float.parseFloat(m_edtRtTriangleBaseAngle.getText().toString());

		} catch (NumberFormatException e) {}
		
		// The bound is inclusive: 90 passes, 90.5 fails.
		if (topAngle > 90 || baseAngle > 90) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(m_resources.getString(R.string.app_name));
			builder.setMessage(m_resources.getString(R.string.error_4));
			builder.setCancelable(false);
			builder.setPositiveButton(m_resources.getString(R.string.ok),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							dialog.dismiss();
						}
					});
			builder.show();
			
		} else {
			res = true;
		}
			
		return res;
	}
	
	/**
	 * Binds the views and buttons and picks the starting text. It must run after setContentView so
	 * findViewById finds the views, and it sets m_resources, which the menu methods read.
	 */
	@SuppressWarnings("deprecation")
	private void init(Bundle savedInstanceState) {	
		m_resources = getResources();
		m_scrollView = (ScrollView) this.findViewById(R.id.scrollView);		 
		m_rtTriangleView = (RtTriangleView) this.findViewById(R.id.rtTriangleView);		
		// Both branches pass the same display and 30.0F, so orientation does not change the
		// triangle view's setup.
		int display_mode = getResources().getConfiguration().orientation;
		if (display_mode == Configuration.ORIENTATION_LANDSCAPE)
			m_rtTriangleView.setDisplayMetrics(getWindowManager().getDefaultDisplay(), 30.0F);
		else
			m_rtTriangleView.setDisplayMetrics(getWindowManager().getDefaultDisplay(), 30.0F);
		m_rtTriangleView.invalidate();	
		
		// Used only when there is no saved instance state, so after recreation the fields keep the
		// user's unsaved edits rather than reverting to the stored triangle.
		RtTriangle node = getStore().getFromRtTriangle();
		
		m_edtRtTriangleTopAngle = (EditText) this.findViewById(R.id.edtRtTriangleTopAngle); 
		m_edtRtTriangleBaseAngle = (EditText) this.findViewById(R.id.edtRtTriangleBaseAngle);
		m_edtRtTriangleDiagonal = (EditText) this.findViewById(R.id.edtRtTriangleDiagonal);
		m_edtRtTriangleRise = (EditText) this.findViewById(R.id.edtRtTriangleRise);
		m_edtRtTriangleBase = (EditText) this.findViewById(R.id.edtRtTriangleBase);
		
		if (savedInstanceState != null) {
			m_edtRtTriangleTopAngle.setText(savedInstanceState.getString("topAngle"));
			m_edtRtTriangleBaseAngle.setText(savedInstanceState.getString("baseAngle"));
			m_edtRtTriangleDiagonal.setText(savedInstanceState.getString("diagonal"));
			m_edtRtTriangleRise.setText(savedInstanceState.getString("rise"));
			m_edtRtTriangleBase.setText(savedInstanceState.getString("base"));
		} else if (node != null) {
			m_edtRtTriangleTopAngle.setText(""+node.m_rt_top_angle);
			m_edtRtTriangleBaseAngle.setText(""+node.m_rt_base_angle);
			m_edtRtTriangleDiagonal.setText(""+node.m_rt_diagonal);
			m_edtRtTriangleRise.setText(""+node.m_rt_rise);
			m_edtRtTriangleBase.setText(""+node.m_rt_base);
		} else {
			m_edtRtTriangleTopAngle.setText("");
			m_edtRtTriangleBaseAngle.setText("");
			m_edtRtTriangleDiagonal.setText("");
			m_edtRtTriangleRise.setText("");
			m_edtRtTriangleBase.setText("");			
		}
			
		m_btnCalRtTriangle = (Button) this.findViewById(R.id.btnCalRtTriangle);  
		m_btnCalRtTriangle.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Only a passing validate opens the picker; the calculation itself happens later
				// in onActivityResult, once a pair is chosen.
				if (validate())
					{
					Intent intent = new Intent();					
					intent.setClass(CalRtTriangle.this, CalRtTriangleX.class);
					startActivityForResult(intent, RT_TRIANGLE_X);
				}
			}
			});
		
		m_btnClear = (Button) this.findViewById(R.id.btnClear);  
		m_btnClear.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Clear only blanks the fields; the triangle in MyCalculatorsStore stays, so a
				// later start without saved state refills them from it.
				m_edtRtTriangleTopAngle.setText("");
				m_edtRtTriangleBaseAngle.setText("");
				m_edtRtTriangleDiagonal.setText("");
				m_edtRtTriangleRise.setText("");
				m_edtRtTriangleBase.setText("");
			}
			});
			
		m_btnClose = (Button) this.findViewById(R.id.btnClose);  
		m_btnClose.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {				
				finish();								
				}
			});
		
		// Keeps the soft keyboard hidden when the window first shows.
		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
	}
	
	@Override
	public void onDestroy(){
		super.onDestroy();
	}
	
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
		outState.putString("topAngle", m_edtRtTriangleTopAngle.getText().toString());
		outState.putString("baseAngle", m_edtRtTriangleBaseAngle.getText().toString());
		outState.putString("diagonal", m_edtRtTriangleDiagonal.getText().toString());
		outState.putString("rise", m_edtRtTriangleRise.getText().toString());
		outState.putString("base", m_edtRtTriangleBase.getText().toString());
    }
    
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
  	// resultCode is not checked. The picker returns its choice with RESULT_CANCELED and its cancel
  	// button returns no data, so non-null data is what marks a choice. A missing optionX counts as
  	// 0, top angle and diagonal.
  	if( requestCode == RT_TRIANGLE_X && data != null){  		
			int option = data.getIntExtra("optionX", 0);
			float res[] = null;
			// Only the two fields named by the option are parsed; the other three are overwritten
			// from the result. A missing or invalid one leaves res null and nothing is computed.
			try {
			// Codes 0 to 8 follow the order of the radio buttons in CalRtTriangleX; for example, 4
			// reads base angle and rise and calls rt_base_angle_rise.
			if (option == 0) {
				float angle = Float.parseFloat(m_edtRtTriangleTopAngle.getText().toString());
				float diagonal = Float.parseFloat(m_edtRtTriangleDiagonal.getText().toString());
				res = MyCalculatorsFormula.rt_top_angle_diagonal(angle, diagonal);
			} else if (option == 1) {
				float angle = Float.parseFloat(m_edtRtTriangleTopAngle.getText().toString());
				float rise = Float.parseFloat(m_edtRtTriangleRise.getText().toString());
				res = MyCalculatorsFormula.rt_top_angle_rise(angle, rise);
			} else if (option == 2) {
				float angle = Float.parseFloat(m_edtRtTriangleTopAngle.getText().toString());
				float base = Float.parseFloat(m_edtRtTriangleBase.getText().toString());
				res = MyCalculatorsFormula.rt_top_angle_base(angle, base);
			} else if (option == 3) {
				float angle = Float.parseFloat(m_edtRtTriangleBaseAngle.getText().toString());
				float diagonal = Float.parseFloat(m_edtRtTriangleDiagonal.getText().toString());
				res = MyCalculatorsFormula.rt_base_angle_diagonal(angle, diagonal);
			} else if (option == 4) {
				float angle = Float.parseFloat(m_edtRtTriangleBaseAngle.getText().toString());
				float rise = Float.parseFloat(m_edtRtTriangleRise.getText().toString());
				res = MyCalculatorsFormula.rt_base_angle_rise(angle, rise);
			} else if (option == 5) {
				float angle = Float.parseFloat(m_edtRtTriangleBaseAngle.getText().toString());
				float base = Float.parseFloat(m_edtRtTriangleBase.getText().toString());
				res = MyCalculatorsFormula.rt_base_angle_base(angle, base);
			} else if (option == 6) {
				float diagonal = Float.parseFloat(m_edtRtTriangleDiagonal.getText().toString());
				float rise = Float.parseFloat(m_edtRtTriangleRise.getText().toString());
				res = MyCalculatorsFormula.rt_diagonal_rise(diagonal, rise);
			} else if (option == 7) {
				float diagonal = Float.parseFloat(m_edtRtTriangleDiagonal.getText().toString());
				float base = Float.parseFloat(m_edtRtTriangleBase.getText().toString());
				res = MyCalculatorsFormula.rt_diagonal_base(diagonal, base);
			} else if (option == 8) {
				float rise = Float.parseFloat(m_edtRtTriangleRise.getText().toString());
				float base = Float.parseFloat(m_edtRtTriangleBase.getText().toString());
				res = MyCalculatorsFormula.rt_rise_base(rise, base);
			} 
			} catch (NumberFormatException e) {
				res = null;
			}
  		// res holds, in order, top angle, base angle, diagonal, rise and base. All five fields are
  		// rewritten, the two inputs included, and the store is updated so the next start without
  		// saved state shows this result.
  		if (res != null && (option >= 0 && option <= 8)) {
  			// Concatenation gives Java float text, so 30 appears as 30.0.
  			m_edtRtTriangleTopAngle.setText(""+res[0]);
				m_edtRtTriangleBaseAngle.setText(""+res[1]);
				m_edtRtTriangleDiagonal.setText(""+res[2]);
				m_edtRtTriangleRise.setText(""+res[3]);
				m_edtRtTriangleBase.setText(""+res[4]);
				getStore().putToRtTriangle(new RtTriangle(res[0], res[1], res[2], res[3], res[4]));
  		}
  	}    
  }
  
	@Override
  public void onCreate(Bundle savedInstanceState) {
      // The layout must be set before init, or its findViewById calls return null.
      super.onCreate(savedInstanceState);
      setContentView(R.layout.cal_rt_triangle);    
			
			init(savedInstanceState);
  }

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {		
		boolean res = super.onCreateOptionsMenu(menu);				
		// Ids 0 and 1 are what onOptionsItemSelected switches on.
		menu.add(Menu.NONE, 0, Menu.NONE, m_resources.getString(R.string.about));		
		menu.add(Menu.NONE, 1, Menu.NONE, m_resources.getString(R.string.close));
		return res;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {	
		// Returns the superclass's answer, not whether this method handled the item.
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
