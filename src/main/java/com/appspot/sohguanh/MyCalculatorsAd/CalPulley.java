/*
 * Runs a screen that finds a pulley's diameter, rpm or belt speed from the other two values. init
 * wires the views and restores the inputs. It takes them from the saved instance state if there is
 * one, else from the last Pulley held by MyCalculatorsStore, else it leaves them blank. It then
 * clicks the SI or imperial radio button so the unit spinners get filled. Spinner listeners copy
 * each selection index into fields that calculate reads when the button is pressed. calculate
 * writes the answer into the matching field and saves every input back to the store.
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

import java.util.ArrayList;
import java.util.Locale;

public class CalPulley extends Activity
{
	private static String TAG = "CalPulley";
	
	private Button m_btnCalPulley; 
	private Button m_btnClear;
	private Button m_btnClose;

	private Resources m_resources;
	private MyCalculatorsStore m_store;

	private EditText m_edtPulleyDiameter;
	private EditText m_edtPulleyRPM;
	private EditText m_edtPulleyBeltSpeed;
	private String[] m_pulleyDiameterArr;
	private String[] m_pulleyBeltSpeedArr;
	
	private Spinner m_spPulleyCalX;
	private ArrayAdapter<String> m_pulleyCalXAdapter;

	private RadioButton m_rdoSIUnit;
	private RadioButton m_rdoImperialUnit;
	/**
	 * True for SI units; a Pulley records this as unit 0, and any other unit value means imperial.
	 */
	private boolean m_siUnit;

	private Spinner m_spPulleyDiameterUnit;
	private ArrayAdapter<String> m_pulleyDiameterAdapter;
	private Spinner m_spPulleyBeltSpeedUnit;
	private ArrayAdapter<String> m_pulleyBeltSpeedAdapter;
	
	private int m_selDiameterUnit;
	private int m_selSpeedUnit;
	/**
	 * 0 solves for diameter, 1 for rpm and 2 for belt speed, in the same order as the items built
	 * for the cal x spinner in init.
	 */
	private int m_selCalX;
	
	private ScrollView m_scrollView;

	/**
	 * Copies a spinner's selected position into the field picked by mode: 0 diameter unit, 1 speed
	 * unit, 2 cal x. It casts the context to CalPulley, so it must be built with this activity.
	 */
	class SelectedDropDown implements AdapterView.OnItemSelectedListener
	{
		private Context m_context;
		private int m_mode;

		public SelectedDropDown(Context context, int mode)
		{
			this.m_context = context;
			this.m_mode = mode;
		}

		public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
		{
			// A mode outside 0 to 2 ignores the selection. onNothingSelected leaves the previous
			// index in place.
			if (m_mode == 0)
			{
				((CalPulley)m_context).m_selDiameterUnit = position;
			} 
			else if (m_mode == 1)
			{
				((CalPulley)m_context).m_selSpeedUnit = position;
			}
			else if (m_mode == 2)
			{
				((CalPulley)m_context).m_selCalX = position;
			}
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent)
		{
		}
	}
	
	/**
	 * Creates the store on first use and reuses it afterwards.
	 */
	private MyCalculatorsStore getStore()
	{
		if ( m_store == null)
			m_store = new MyCalculatorsStore(this);
		return m_store;
	}
	
	/**
	 * Also caches the raw resource array in the matching field. A mode other than 0 or 1 returns
	 * an empty list.
	 */
	private ArrayList<String> getUnitArrList(boolean siUnit, int mode)
	{
		ArrayList<String> unitArrList = new ArrayList<String>();
		if (mode == 0)
		{
			// 0 - diameter units
			m_pulleyDiameterArr = siUnit ? m_resources.getStringArray(R.array.si_unit_pulley_diameter) : m_resources.getStringArray(R.array.imperial_unit_pulley_diameter);
			for (String u : m_pulleyDiameterArr)
				unitArrList.add(u);
		}
		else if (mode == 1)
		{
			// 1 - belt speed units
			m_pulleyBeltSpeedArr = siUnit ? m_resources.getStringArray(R.array.si_unit_pulley_speed) : m_resources.getStringArray(R.array.imperial_unit_pulley_speed);
			for (String u : m_pulleyBeltSpeedArr)
				unitArrList.add(u);
		}
		return unitArrList;
	}

	/**
	 * This method will wipe out the existing unit lists and redefine them again.
	 * The newly defined lists will be based on siUnit boolean flag.
	 *
	 * @param siUnit
	 *            boolean flag that determine how the units will be defined
	 */
	private void refreshUnitArrList(boolean siUnit)
	{
		// 0 - unit
		m_pulleyDiameterAdapter.clear();
		// The existing adapters are cleared and refilled rather than replaced, so the spinners
		// keep the same adapter objects.
		for (String u : getUnitArrList(siUnit, 0))
			m_pulleyDiameterAdapter.add(u);
		// 1 - unit
		m_pulleyBeltSpeedAdapter.clear();
		for (String u : getUnitArrList(siUnit, 1))
			m_pulleyBeltSpeedAdapter.add(u);
		
		m_pulleyDiameterAdapter.notifyDataSetChanged();
		m_pulleyBeltSpeedAdapter.notifyDataSetChanged();
	}

	private void calculate()
	{
		// Values of 3 or more do nothing, and nothing is stored.
		if (m_selCalX < 3)
		{
			// find diameter, rpm or belt speed
			float diameter = 0;
			int rpm = 0;
			float speed = 0;
			if (m_selCalX == 0)
			{
				// An empty or unparseable field leaves its value at 0, so the formula still runs
				// with zero input.
				try
				{
					rpm = Integer.parseInt(m_edtPulleyRPM.getText().toString());
				}
				catch (NumberFormatException nfe)
				{
				}
				try
				{
					speed = Float.parseFloat(m_edtPulleyBeltSpeed.getText().toString());
				}
				catch (NumberFormatException nfe)
				{
				}
				// When speed unit index 0 is selected, the speed is multiplied by 60 before the
				// formula. For example, rpm 100 and speed 5 pass 100 and 300.
				diameter = (float)MyCalculatorsFormula.pulley_get_diameter(rpm, (m_selSpeedUnit == 0 ? speed*60F : speed));
				// Scales the formula result by 100 for SI or 12 for imperial. This is the reverse
				// of the division applied to typed diameters in the other two branches.
				diameter = (m_siUnit ? diameter*100 : diameter*12);
				// Positive results get four decimals. A result of zero or below is shown as
				// Float's default text, such as "0.0".
				m_edtPulleyDiameter.setText(diameter > 0 ? String.format(Locale.US, "%.4f", diameter) : ""+diameter);
				m_edtPulleyDiameter.requestFocus();
			}
			else if (m_selCalX == 1)
			{
				try
				{
					diameter = Float.parseFloat(m_edtPulleyDiameter.getText().toString());
				}
				catch (NumberFormatException nfe)
				{
				}
				// The typed diameter is divided by 100 for SI or 12 for imperial before use. For
				// example, 50 in SI becomes 0.5.
				float diameterConvert = (m_siUnit ? diameter/100 : diameter/12);
				try
				{
					speed = Float.parseFloat(m_edtPulleyBeltSpeed.getText().toString());
				}
				catch (NumberFormatException nfe)
				{
				}
				rpm = MyCalculatorsFormula.pulley_get_revolution(diameterConvert,(m_selSpeedUnit == 0 ? speed*60F : speed));
				m_edtPulleyRPM.setText(String.format("%d", rpm));
				m_edtPulleyRPM.requestFocus();
			}
			else if (m_selCalX == 2)
			{
				try
				{
					rpm = Integer.parseInt(m_edtPulleyRPM.getText().toString());
				}
				catch (NumberFormatException nfe)
				{
				}
				try
				{
					diameter = Float.parseFloat(m_edtPulleyDiameter.getText().toString());
				}
				catch (NumberFormatException nfe)
				{
				}
				float diameterConvert = (m_siUnit ? diameter/100 : diameter/12);
				speed = (float)MyCalculatorsFormula.pulley_get_belt_speed(rpm, diameterConvert);
				// Speed unit index 0 divides the result by 60, the reverse of the multiplication
				// used when speed is an input.
				speed = (m_selSpeedUnit == 0 ? speed/60F : speed);
				m_edtPulleyBeltSpeed.setText(String.format(Locale.US, "%.4f", speed));
				m_edtPulleyBeltSpeed.requestFocus();
			}
			// Stores the values as shown in the fields: solved values replace the zeros, and typed
			// values are stored as parsed.
			getStore().putToPulley(new Pulley((m_siUnit ? 0 : 1), diameter, m_selDiameterUnit, rpm, speed, m_selSpeedUnit, m_selCalX));
		}
	}

	private void init(Bundle savedInstanceState)
	{
		m_resources = getResources();
		m_scrollView = (ScrollView)this.findViewById(R.id.scrollView);

		m_rdoSIUnit = (RadioButton)this.findViewById(R.id.rdoSIUnit);
		// Both radio listeners are installed before the performClick calls further down, which
		// depend on them. Each one unchecks the other button, sets m_siUnit and reloads both unit
		// lists.
		m_rdoSIUnit.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				m_rdoImperialUnit.setChecked(false);
				m_siUnit = true;
				refreshUnitArrList(m_siUnit);
			}
		});
		m_rdoImperialUnit = (RadioButton)this.findViewById(R.id.rdoImperialUnit);
		m_rdoImperialUnit.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				m_rdoSIUnit.setChecked(false);
				m_siUnit = false;
				refreshUnitArrList(m_siUnit);
			}
		});
		Pulley pulley = getStore().getFromPulley();
	    // A saved instance state takes precedence over the stored Pulley, and SI is the default
	    // when neither exists.
	    if ( savedInstanceState != null )
	    {
	      m_siUnit = savedInstanceState.getBoolean("siUnit", true);
	    }
	    else if ( pulley != null )
	    {
	    	if (pulley.m_pulley_unit == 0)
	    		m_siUnit = true;
	    	else
	    		m_siUnit = false;
	    }

	    else
	      m_siUnit = true;

		// diameter
		m_edtPulleyDiameter = (EditText)this.findViewById(R.id.edtPulleyDiameter);
		m_spPulleyDiameterUnit = (Spinner)this.findViewById(R.id.spPulleyDiameterUnit);
		m_pulleyDiameterAdapter = new ArrayAdapter<String>(this, R.layout.spinner_view, getUnitArrList(m_siUnit, 0));
		m_pulleyDiameterAdapter.setDropDownViewResource(R.layout.spinner_view_dropdown);
		m_spPulleyDiameterUnit.setAdapter(m_pulleyDiameterAdapter);
		m_spPulleyDiameterUnit.setOnItemSelectedListener(new SelectedDropDown(this, 0));
		if ( savedInstanceState != null )
		{
			m_edtPulleyDiameter.setText(savedInstanceState.getString("diameterStr"));
			
			m_selDiameterUnit = savedInstanceState.getInt("diameterUnit");
			// getInt returns 0 when the key is missing, so this check only guards against negative
			// saved indices.
			if ( m_selDiameterUnit >= 0 )
				m_spPulleyDiameterUnit.setSelection(m_selDiameterUnit);
		}
		else if ( pulley != null )
		{
			// String concatenation turns the float into its default text. For example, 12.5
			// becomes "12.5".
			m_edtPulleyDiameter.setText("" + pulley.m_pulley_diameter);
			m_selDiameterUnit = pulley.m_pulley_diameter_unit;
			m_spPulleyDiameterUnit.setSelection(m_selDiameterUnit);
		}
		else
		{
			m_edtPulleyDiameter.setText("");			
			m_selDiameterUnit = 0;
			m_spPulleyDiameterUnit.setSelection(m_selDiameterUnit);
		}
		// rpm
		m_edtPulleyRPM = (EditText)this.findViewById(R.id.edtPulleyRPM);
		if ( savedInstanceState != null )
			m_edtPulleyRPM.setText(savedInstanceState.getString("rpmStr"));
		else if ( pulley != null )
			m_edtPulleyRPM.setText("" + pulley.m_pulley_rpm);
		else
			m_edtPulleyRPM.setText("");
		
		// belt speed
		m_edtPulleyBeltSpeed = (EditText)this.findViewById(R.id.edtPulleyBeltSpeed);
		m_spPulleyBeltSpeedUnit = (Spinner)this.findViewById(R.id.spPulleyBeltSpeedUnit);
		m_pulleyBeltSpeedAdapter = new ArrayAdapter<String>(this, R.layout.spinner_view, getUnitArrList(m_siUnit, 1));
		m_pulleyBeltSpeedAdapter.setDropDownViewResource(R.layout.spinner_view_dropdown);
		m_spPulleyBeltSpeedUnit.setAdapter(m_pulleyBeltSpeedAdapter);
		m_spPulleyBeltSpeedUnit.setOnItemSelectedListener(new SelectedDropDown(this, 1));
		if ( savedInstanceState != null )
		{
			m_edtPulleyBeltSpeed.setText(savedInstanceState.getString("speedStr"));
			m_selSpeedUnit = savedInstanceState.getInt("speedUnit");
			if ( m_selSpeedUnit >= 0 )
				m_spPulleyBeltSpeedUnit.setSelection(m_selSpeedUnit);
		}
		else if ( pulley != null )
		{
			m_edtPulleyBeltSpeed.setText("" + pulley.m_pulley_belt_speed);
			m_selSpeedUnit = pulley.m_pulley_belt_speed_unit;
			m_spPulleyBeltSpeedUnit.setSelection(m_selSpeedUnit);
		}
		else
		{
			m_edtPulleyBeltSpeed.setText("");
			m_selSpeedUnit = 0;
			m_spPulleyBeltSpeedUnit.setSelection(m_selSpeedUnit);
		}

		// cal x
		m_spPulleyCalX = (Spinner)this.findViewById(R.id.spPulleyCalX);
		// The item order here defines what each m_selCalX index means in calculate.
		m_pulleyCalXAdapter = new ArrayAdapter<String>(this, R.layout.spinner_view, new String[] { m_resources.getString(R.string.pulley_diameter_get),
				m_resources.getString(R.string.pulley_rpm_get), m_resources.getString(R.string.pulley_belt_speed_get) });
		m_pulleyCalXAdapter.setDropDownViewResource(R.layout.spinner_view_dropdown);
		m_spPulleyCalX.setAdapter(m_pulleyCalXAdapter);
		m_spPulleyCalX.setOnItemSelectedListener(new SelectedDropDown(this, 2));

		if ( savedInstanceState != null )
		{
			m_selCalX = savedInstanceState.getInt("calX");
			if ( m_selCalX >= 0 )
				m_spPulleyCalX.setSelection(m_selCalX);
		}
		else if ( pulley != null )
		{
			m_selCalX = pulley.m_pulley_cal_x;
			m_spPulleyCalX.setSelection(m_selCalX);
		}
		else
		{
			m_selCalX = 0;
			m_spPulleyCalX.setSelection(m_selCalX);
		}
		
		// Simulating the click runs the radio listener. That sets m_siUnit again and refreshes
		// both unit adapters after the spinner selections above.
		if (m_siUnit)
			m_rdoSIUnit.performClick();
		else
			m_rdoImperialUnit.performClick();

		m_btnCalPulley = (Button)this.findViewById(R.id.btnCalPulley);
		m_btnCalPulley.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				calculate();
			}
		});

		m_btnClear = (Button)this.findViewById(R.id.btnClear);
		m_btnClear.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				m_edtPulleyDiameter.setText("");
				m_edtPulleyBeltSpeed.setText("");
				m_edtPulleyRPM.setText("");
			}
		});

		m_btnClose = (Button)this.findViewById(R.id.btnClose);
		m_btnClose.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				finish();
			}
		});

		// Keeps the soft keyboard hidden when the screen opens.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
	}

	/** Called when the activity is about to be destroyed. */
	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		// These keys must match the ones read back in init.
		outState.putBoolean("siUnit", m_siUnit);
				
		outState.putString("diameterStr", m_edtPulleyDiameter.getText().toString());
		outState.putInt("diameterUnit", m_selDiameterUnit);
		outState.putString("speedStr", m_edtPulleyBeltSpeed.getText().toString());
		outState.putInt("speedUnit", m_selSpeedUnit);
		outState.putInt("calX", m_selCalX);
		outState.putString("rpmStr", m_edtPulleyRPM.getText().toString());
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cal_pulley);
		init(savedInstanceState);
	}

	@Override
	/**
	 * This method will be invoked whenever the [Menu] key is pressed on a Android mobile or emulator
	 */
	public boolean onCreateOptionsMenu(Menu menu)
	{
		boolean res = super.onCreateOptionsMenu(menu);
		// Item id 0 opens the about dialog and id 1 closes the screen, matching the checks in
		// onOptionsItemSelected.
		menu.add(0, 0, 0, m_resources.getString(R.string.about));
		menu.add(0, 1, 0, m_resources.getString(R.string.close));
		return res;
	}

	@Override
	/**
	 * This method will be invoked when any of the option button is clicked
	 */
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// The superclass result is returned unchanged, whichever item was handled here.
		boolean res = super.onOptionsItemSelected(item);
		if (item.getItemId() == 0)
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(m_resources.getString(R.string.app_name));
			builder.setMessage(m_resources.getString(R.string.about_msg));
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
		else if (item.getItemId() == 1)
		{
			finish();
		}
		return res;
	}

}
