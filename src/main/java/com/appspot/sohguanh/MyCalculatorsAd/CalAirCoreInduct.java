/*
 * Calculates the inductance of an air-core coil from its diameter, length and number of turns, in
 * SI or imperial units. onCreate sets the layout and calls init, which wires the radio buttons,
 * unit spinners and buttons. init fills each input from the saved instance state if there is one,
 * else from the last model in MyCalculatorsStore2, else with blanks. Choosing a unit system
 * refills both unit spinners, and SelectedDropDown records each spinner position in a field that
 * calculate reads. calculate converts the sizes to inches, calls
 * MyCalculatorsFormula.induct_inductance, shows the result in uH and stores the entered values for
 * the next launch.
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
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;

public class CalAirCoreInduct extends Activity {

	private ScrollView m_scrollView;
	private TextView m_txtResult;
	private RadioButton m_rdoSIUnit;
	private RadioButton m_rdoImperialUnit;
	private EditText m_edtCoilDiameter;
	private Spinner m_spCoilDiameterUnit;
	private ArrayAdapter<String> m_coilDiameterAdapter;
	private String[] m_coilDiameterArr;
	private EditText m_edtCoilLength;
	private Spinner m_spCoilLengthUnit;
	private ArrayAdapter<String> m_coilLengthAdapter;
	private String[] m_coilLengthArr;
	private EditText m_edtNumOfTurn;
	private Button m_btnCalAirCoreInduct;
	private Button m_btnClear;
	private Button m_btnClose;

	/**
	 * True selects the SI unit lists and the SI conversion in calculate.
	 */
	private boolean m_siUnit;
	/**
	 * Spinner positions set by SelectedDropDown; in calculate, position 1 means metres (SI) or
	 * feet (imperial), and any other position is treated as centimetres (SI) or inches (imperial).
	 */
	private int m_selDiameterUnit;
	private int m_selLengthUnit;

	private Resources m_resources;

	private static String TAG = "CalAirCoreInduct";

	private MyCalculatorsStore2 m_store;

	/**
	 * Creates the store on first use, so init and calculate share one instance.
	 */
	private MyCalculatorsStore2 getStore() {
		if (m_store == null)
			m_store = new MyCalculatorsStore2(CalAirCoreInduct.this);
		return m_store;
	}

	/**
	 * Besides building the returned list, mode 0 caches the array in m_coilDiameterArr and mode 1
	 * in m_coilLengthArr; both modes read the same dimension arrays, and any other mode returns an
	 * empty list.
	 */
	private ArrayList<String> getUnitArrList(boolean siUnit, int mode) {
		ArrayList<String> unitArrList = new ArrayList<String>();

		if (mode == 0) {
			// user coil diameter drop down
			m_coilDiameterArr = siUnit ? m_resources
					.getStringArray(R.array.si_unit_concrete_dimen)
					: m_resources
							.getStringArray(R.array.imperial_unit_concrete_dimen);
			for (String aSelRow : m_coilDiameterArr) {
				unitArrList.add(aSelRow);
			}
		} else if (mode == 1) {
			// user coil length drop down
			m_coilLengthArr = siUnit ? m_resources
					.getStringArray(R.array.si_unit_concrete_dimen)
					: m_resources
							.getStringArray(R.array.imperial_unit_concrete_dimen);
			for (String aSelRow : m_coilLengthArr) {
				unitArrList.add(aSelRow);
			}
		}

		return unitArrList;
	}

	/**
	 * Refills the existing adapters in place rather than replacing them, so both spinners keep
	 * their adapter and listener; the notify calls make them redraw with the new unit names.
	 */
	private void refreshUnitArrList(boolean siUnit) {
		m_coilDiameterAdapter.clear();
		ArrayList<String> unitArrList = getUnitArrList(siUnit, 0);
		for (String aStr : unitArrList) {
			m_coilDiameterAdapter.add(aStr);
		}
		m_coilLengthAdapter.clear();
		unitArrList = getUnitArrList(siUnit, 1);
		for (String aStr : unitArrList) {
			m_coilLengthAdapter.add(aStr);
		}
		m_coilDiameterAdapter.notifyDataSetChanged();
		m_coilLengthAdapter.notifyDataSetChanged();
	}

	/**
	 * If any field fails to parse, the catch zeroes diameter and length, and the turn count is
	 * still 0 because it is parsed last, so all three inputs end up zero.
	 */
	private void calculate() {
		// collect all the input values needed in the model object
		String strCoilDiameter = m_edtCoilDiameter.getText().toString();
		String strCoilLength = m_edtCoilLength.getText().toString();
		String strNumTurns = m_edtNumOfTurn.getText().toString();
		float coil_diameter = 0;
		float coil_length = 0;
		int num_turns = 0;
		try {
			coil_diameter = Float.parseFloat(strCoilDiameter);
			coil_length = Float.parseFloat(strCoilLength);
			num_turns = Integer.parseInt(strNumTurns);
		} catch (NumberFormatException e) {
			coil_diameter = coil_length = 0;
		}

		// converted values in inches, the entered values are kept for the store
		float coil_diameter_convert = coil_diameter;
		float coil_length_convert = coil_length;
		// Conversion runs only when both sizes are positive; otherwise the raw values go to the
		// formula unchanged.
		if (coil_diameter > 0 && coil_length > 0) {
			if (m_siUnit) {
				if (m_selDiameterUnit == 1) {
					coil_diameter_convert = MyCalculatorsFormula.m_to_cm(coil_diameter);
				}
				// Dividing by 2.54 turns centimetres into inches, for example 2.54 cm becomes 1
				// inch; for metres, m_to_cm runs first.
				coil_diameter_convert /= 2.54;
				if (m_selLengthUnit == 1) {
					coil_length_convert = MyCalculatorsFormula.m_to_cm(coil_length);
				}
				coil_length_convert /= 2.54;
			} else {
				if (m_selDiameterUnit == 1) { 
					coil_diameter_convert = MyCalculatorsFormula.feet_to_inch(coil_diameter);
				}
				if (m_selLengthUnit == 1) {
					coil_length_convert = MyCalculatorsFormula.feet_to_inch(coil_length);
				}
			}
		}
				
		//invoke calculating with the converted values as input
		float[] res = MyCalculatorsFormula.induct_inductance(coil_diameter_convert, coil_length_convert, num_turns);
		// A null result leaves the previous result text and the stored model untouched.
		if (res != null) {
			m_txtResult.setText(res[0] + " uH");
			// The model keeps the entered values and spinner positions rather than the inch
			// values, so init can put back exactly what the user typed.
			AirCoreInduct model = new AirCoreInduct((m_siUnit) ? 0 : 1, coil_diameter, m_selDiameterUnit, coil_length, m_selLengthUnit, num_turns, res[0]);
			getStore().putToAirCoreInduct(model);
		}
	}

	/**
	 * The radio listeners are attached before the unit system is restored, because the
	 * performClick calls near the end rely on them to load the matching unit lists.
	 */
	private void init(Bundle savedInstanceState) {
		m_resources = this.getResources();

		// find the scrollView object first
		m_scrollView = (ScrollView) this.findViewById(R.id.scrollView);

		m_rdoSIUnit = (RadioButton) this.findViewById(R.id.rdoSIUnit);
		m_rdoSIUnit.setOnClickListener(new Button.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				m_rdoImperialUnit.setChecked(false);
				m_siUnit = true;
				refreshUnitArrList(m_siUnit);
			}
		});

		m_rdoImperialUnit = (RadioButton) this.findViewById(R.id.rdoImperialUnit);
		m_rdoImperialUnit.setOnClickListener(new Button.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				m_rdoSIUnit.setChecked(false);
				m_siUnit = false;
				refreshUnitArrList(m_siUnit);
			}
		});

		// Saved instance state (a rotation or process restart) takes precedence over the stored
		// model, which takes precedence over the defaults.
		AirCoreInduct model = getStore().getFromAirCoreInduct();

		if (savedInstanceState != null) {
			// Falls back to SI if the key is missing.
			m_siUnit = savedInstanceState.getBoolean("siUnit", true);
		} else if (model != null) {
			if (model.m_induct_unit == 0)
				m_siUnit = true;
			else
				m_siUnit = false;
		} else {
			m_siUnit = true;
		}

		m_edtCoilDiameter = (EditText) this.findViewById(R.id.edtCoilDiameter);
		m_spCoilDiameterUnit = (Spinner) this.findViewById(R.id.spCoilDiameterUnit);
		m_coilDiameterAdapter = new ArrayAdapter<String>(this, R.layout.spinner_view, getUnitArrList(m_siUnit, 0));
		m_coilDiameterAdapter.setDropDownViewResource(R.layout.spinner_view_dropdown);
		m_spCoilDiameterUnit.setAdapter(m_coilDiameterAdapter);
		m_spCoilDiameterUnit.setOnItemSelectedListener(new SelectedDropDown(this, 0));
		if (savedInstanceState != null) {
			m_edtCoilDiameter.setText(savedInstanceState.getString("diameterStr"));
			m_selDiameterUnit = savedInstanceState.getInt("diameterUnit");
			// getInt returns 0 when the key is absent, so the guard only skips negative positions.
			if (m_selDiameterUnit >= 0)
				m_spCoilDiameterUnit.setSelection(m_selDiameterUnit);
		} else if (model != null) {
			// String concatenation shows the float in Java's default format, for example 2.5 as
			// "2.5".
			m_edtCoilDiameter.setText("" + model.m_coil_diameter);
			m_selDiameterUnit = model.m_coil_diameter_unit;
			m_spCoilDiameterUnit.setSelection(m_selDiameterUnit);
		} else {
			m_edtCoilDiameter.setText("");
			m_selDiameterUnit = 0;
			m_spCoilDiameterUnit.setSelection(m_selDiameterUnit);
		}

		m_edtCoilLength = (EditText) this.findViewById(R.id.edtCoilLength);
		m_spCoilLengthUnit = (Spinner) this.findViewById(R.id.spCoilLengthUnit);
		m_coilLengthAdapter = new ArrayAdapter<String>(this, R.layout.spinner_view, getUnitArrList(m_siUnit, 1));
		m_coilLengthAdapter.setDropDownViewResource(R.layout.spinner_view_dropdown);
		m_spCoilLengthUnit.setAdapter(m_coilLengthAdapter);
		m_spCoilLengthUnit.setOnItemSelectedListener(new SelectedDropDown(this, 1));

		if (savedInstanceState != null) {
			m_edtCoilLength.setText(savedInstanceState.getString("lengthStr"));
			m_selLengthUnit = savedInstanceState.getInt("lengthUnit");
			if (m_selLengthUnit >= 0)
				m_spCoilLengthUnit.setSelection(m_selLengthUnit);
		} else if (model != null) {
			m_edtCoilLength.setText("" + model.m_coil_length);
			m_selLengthUnit = model.m_coil_length_unit;
			m_spCoilLengthUnit.setSelection(m_selLengthUnit);
		} else {
			m_edtCoilLength.setText("");
			m_selLengthUnit = 0;
			m_spCoilLengthUnit.setSelection(m_selLengthUnit);
		}

		m_edtNumOfTurn = (EditText) this.findViewById(R.id.edtNumOfTurn);
		if (savedInstanceState != null) {
			m_edtNumOfTurn.setText(savedInstanceState.getString("numTurnStr"));
		} else if (model != null) {
			m_edtNumOfTurn.setText("" +model.m_coil_turns);			
		} else {
			m_edtNumOfTurn.setText("");
		}
		
		m_txtResult = (TextView) this.findViewById(R.id.txtResult);
		if (savedInstanceState != null) {
			m_txtResult.setText(savedInstanceState.getString("resultStr"));
		} else if (model != null) {
			// The stored inductance gets the same " uH" suffix that calculate shows.
			m_txtResult.setText(model.m_inductance + " uH");
		} else {
			m_txtResult.setText("");
		}

		// click the radio button of the chosen unit system to load its unit lists
		if (m_siUnit)
			m_rdoSIUnit.performClick();
		else
			m_rdoImperialUnit.performClick();
		
		// Each press recomputes from the current text and unit fields and overwrites the stored
		// model on success.
		m_btnCalAirCoreInduct = (Button) this.findViewById(R.id.btnCalAirCoreInduct);
		m_btnCalAirCoreInduct.setOnClickListener(new Button.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				calculate();
			}
		});

		m_btnClear = (Button) this.findViewById(R.id.btnClear);
		m_btnClear.setOnClickListener(new Button.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Clears only the three inputs; the result text and the stored model stay as they
				// were.
				m_edtCoilDiameter.setText("");
				m_edtCoilLength.setText("");
				m_edtNumOfTurn.setText("");
			}
		});

		m_btnClose = (Button) this.findViewById(R.id.btnClose);
		m_btnClose.setOnClickListener(new Button.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// Keeps the soft keyboard closed when the screen opens.
		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		// These keys must match the ones init reads, or values are lost across recreation.
		outState.putBoolean("siUnit", m_siUnit);
		outState.putString("diameterStr", m_edtCoilDiameter.getText().toString());
		outState.putInt("diameterUnit", m_selDiameterUnit);
		outState.putString("lengthStr", m_edtCoilLength.getText().toString());
		outState.putInt("lengthUnit", m_selLengthUnit);
		outState.putString("numTurnStr", m_edtNumOfTurn.getText().toString());
		outState.putString("resultStr", m_txtResult.getText().toString());
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.cal_inductance);

		init(savedInstanceState);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		boolean res = super.onCreateOptionsMenu(menu);
		// Item ids 0 and 1 are the ones onOptionsItemSelected branches on; m_resources is set in
		// init, so this relies on onCreate having run first.
		menu.add(0, 0, 0, m_resources.getString(R.string.about));
		menu.add(0, 1, 0, m_resources.getString(R.string.close));
		return res;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean res = super.onOptionsItemSelected(item);

		if (item.getItemId() == 0) {
			AlertDialog.Builder builder = new AlertDialog.Builder(CalAirCoreInduct.this);
			builder.setTitle(m_resources.getString(R.string.app_name));
			builder.setMessage(m_resources.getString(R.string.about_msg));
			// Back does not close the dialog; only the OK button dismisses it.
			builder.setCancelable(false);
			builder.setPositiveButton(m_resources.getString(R.string.ok), new android.content.DialogInterface.OnClickListener() {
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

	/**
	 * Casts its context to CalAirCoreInduct, so it must be built with this activity; mode 0 writes
	 * m_selDiameterUnit and mode 1 writes m_selLengthUnit.
	 */
	class SelectedDropDown implements AdapterView.OnItemSelectedListener {
		/**
		 * Our context to act on
		 */
		private Context m_context;
		/**
		 * Flag to switch between working on the coil diameter and the coil length drop downs
		 */
		private int m_mode;

		public SelectedDropDown(Context context, int mode) {
			m_context = context;
			m_mode = mode;
		}

		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			// Stores the raw adapter position, which calculate interprets together with m_siUnit.
			if (m_mode == 0) {
				((CalAirCoreInduct) m_context).m_selDiameterUnit = position;
			} else if (m_mode == 1) {
				((CalAirCoreInduct) m_context).m_selLengthUnit = position;
			}
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
		}
	}
}
