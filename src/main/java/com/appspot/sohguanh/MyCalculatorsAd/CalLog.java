/*
 * Computes the volume of a log shaped as a cylinder, a rectangular block or a triangular prism
 * from dimensions the user types in, each with its own unit, and records each calculation in a
 * MyCalculatorsStore log. init wires up the views and restores state from the first available
 * source: the saved instance Bundle, then the most recent stored log, then blank defaults.
 * setupCylinder must run before setupRect and setupTriangle because they reuse its unit adapters.
 * SelectedDropDown listeners copy spinner positions into the m_sel* fields, which the three shapes
 * share, and a shape change calls toggleLL to show one layout. The calculate button runs the
 * process method for m_selShape, which converts each dimension into the chosen result unit with
 * convertValue, asks MyCalculatorsFormula for the volume, shows it and stores a Logs entry.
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
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;

public class CalLog extends Activity {

	private static String TAG = "CalLog";
	
	/**
	 * Created on first use by getStore; code here always reaches it through getStore rather than
	 * reading the field directly.
	 */
	private MyCalculatorsStore m_store = null;
	
	/**
	 * Set at the start of init; getUnitArrList and all dialog and menu text read it, so nothing
	 * that calls them may run before init.
	 */
	private Resources m_resources = null;
	
	private ScrollView m_scrollView = null;
	
	/**
	 * Each radio button's click listener unchecks the other, keeping only one checked.
	 */
	private RadioButton m_rdoSIUnit = null;
	private RadioButton m_rdoImperialUnit = null;
	
	/**
	 * Each shape has its own layout of fields; toggleLL shows exactly one of m_llCylinder,
	 * m_llRect and m_llTriangle.
	 */
	private LinearLayout m_llCylinder = null;
	private EditText m_edtLogDiameter = null;		
	private Spinner m_spLogDiameterUnit = null;
	private EditText m_edtLogLength = null;		
	private Spinner m_spLogLengthUnit = null;
	
	private LinearLayout m_llRect = null;
	private EditText m_edtLogRectSide1 = null;		
	private Spinner m_spLogRectSide1Unit = null;
	private EditText m_edtLogRectSide2 = null;		
	private Spinner m_spLogRectSide2Unit = null;
	private EditText m_edtLogRectLength = null;		
	private Spinner m_spLogRectLengthUnit = null;
	
	private LinearLayout m_llTriangle = null;
	private EditText m_edtLogTrBase = null;		
	private Spinner m_spLogTrBaseUnit = null;
	private EditText m_edtLogTrHt = null;		
	private Spinner m_spLogTrHtUnit = null;
	private EditText m_edtLogTrLength = null;		
	private Spinner m_spLogTrLengthUnit = null;
	
	private TextView m_txtCalVolume = null;
	private Spinner m_spCalVolUnit = null;
	
	private Spinner m_spLogShape = null;
	
	private Button m_btnCalVolume = null;
	private Button m_btnClear = null;
	private Button m_btnClose = null;

	/**
	 * True selects the SI unit arrays and the SI branch of convertValue; false selects imperial.
	 * It is saved as 0 (SI) or 1 (imperial) in each Logs entry.
	 */
	private boolean m_siUnit;
	/**
	 * Index in the shape spinner: 0 cylinder, 1 rectangle, 2 triangle. This matches the order of
	 * strings given to m_spLogShapeAdapter and the shape code passed to log_convert_volume.
	 */
	private int m_selShape;
	/**
	 * Unit index of the first dimension, shared by the cylinder diameter, rectangle side 1 and
	 * triangle base spinners, all of which have mode 0 listeners.
	 */
	private int m_selDiameterUnit;
	/**
	 * Unit index of the second dimension (rectangle side 2, triangle height), written by mode 3
	 * listeners; the cylinder has no second dimension.
	 */
	private int m_selDiameterUnit2;
	/**
	 * Unit index of the length field, shared by all three shapes through mode 1 listeners.
	 */
	private int m_selLengthUnit;
	/**
	 * Unit index the result is expressed in; convertValue converts every dimension into this unit
	 * and uses it to index m_logCalVolArr.
	 */
	private int m_selCalVolUnit;
	
	private ArrayAdapter<String> m_spLogShapeAdapter = null;
	
	/**
	 * Shared by the cylinder diameter, rectangle side 1 and triangle base spinners, so refilling
	 * it updates all three lists at once.
	 */
	private ArrayAdapter<String> m_logDiameterAdapter = null;	
	/**
	 * Holds the unit names last loaded by getUnitArrList for mode 0; the other *Arr fields follow
	 * the same pattern for their modes.
	 */
	private String[] m_logDiameterArr = null;
	
	/**
	 * Backs the rectangle side 2 and triangle height spinners; init creates it before setupRect
	 * and setupTriangle need it.
	 */
	private ArrayAdapter<String> m_logDiameterAdapter2 = null;	
	private String[] m_logDiameterArr2 = null;
	
	private ArrayAdapter<String> m_logLengthAdapter = null;
	private String[] m_logLengthArr = null;
	
	private ArrayAdapter<String> m_logCalVolAdapter = null;
	private String[] m_logCalVolArr = null;
	
	
	/**
	 * Lazily creates the store with this activity as context, so the same instance serves the
	 * initial read in init and every later putToLog.
	 */
	private MyCalculatorsStore getStore(){
		if (m_store == null){
			m_store = new MyCalculatorsStore(this);
		}
		return m_store;
	}
	
	
	
	
	/**
	 * Loads the SI or imperial unit names for one spinner, caches them in the field that matches
	 * mode, and returns a fresh list for an adapter. Every mode reads the same pair of resource
	 * arrays, so within one unit system the four lists hold the same names. Any mode other than 0
	 * to 3 returns an empty list and leaves every field untouched.
	 */
	private ArrayList<String> getUnitArrList(boolean siUnit, int mode){
		ArrayList<String> tempArr = new ArrayList<String>();
		
		//mode: 0 diameter, 1 length, 2 calculated volume, 3 diameter 2
		
		if (mode == 0){
			// The cached array is replaced as well as copied, so switching unit system changes
			// what this field holds.
			m_logDiameterArr = (siUnit) ? 
								m_resources.getStringArray(R.array.si_unit_log) :
								m_resources.getStringArray(R.array.imperial_unit_log);
			for(String s: m_logDiameterArr){
				tempArr.add(s);
			}
		}else if (mode == 1){
			m_logLengthArr = (siUnit) ? 
								m_resources.getStringArray(R.array.si_unit_log) :
								m_resources.getStringArray(R.array.imperial_unit_log);
			for(String s: m_logLengthArr){
				tempArr.add(s);
			}
		}else if (mode == 2){
			// m_logCalVolArr is the array convertValue indexes with m_selCalVolUnit, so this mode
			// must have run before any calculation.
			m_logCalVolArr = (siUnit) ? 
								m_resources.getStringArray(R.array.si_unit_log) :
								m_resources.getStringArray(R.array.imperial_unit_log);
			for(String s: m_logCalVolArr){
				tempArr.add(s);
			}			
		}else if (mode == 3){
			m_logDiameterArr2 = (siUnit) ? 
								m_resources.getStringArray(R.array.si_unit_log) :
								m_resources.getStringArray(R.array.imperial_unit_log);
			for(String s: m_logDiameterArr2){
				tempArr.add(s);
			}
		}
		
		return tempArr;
	}
	
	
	
	
	/**
	 * Reloads every unit spinner for the given system after a radio button click. Each adapter is
	 * cleared and refilled rather than replaced, so every spinner sharing an adapter sees the new
	 * names, for example all three first-dimension spinners. notifyDataSetChanged is then called
	 * on all four adapters.
	 */
	private void refreshUnitArrList(boolean siUnit){
		m_logDiameterAdapter.clear();
		for(String s:this.getUnitArrList(siUnit, 0)){
			m_logDiameterAdapter.add(s);
		}
		
		m_logLengthAdapter.clear();
		for(String s:this.getUnitArrList(siUnit, 1)){
			m_logLengthAdapter.add(s);
		}
		
		m_logCalVolAdapter.clear();
		// Refilling through mode 2 also reloads m_logCalVolArr, keeping convertValue in step with
		// the unit system just chosen.
		for(String s:this.getUnitArrList(siUnit, 2)){
			m_logCalVolAdapter.add(s);
		}
		
		m_logDiameterAdapter2.clear();
		// Filled through mode 0, which yields the same names that mode 3 would for this system.
		for(String s:this.getUnitArrList(siUnit, 0)){
			m_logDiameterAdapter2.add(s);
		}
		
		m_logDiameterAdapter.notifyDataSetChanged();
		m_logLengthAdapter.notifyDataSetChanged();
		m_logCalVolAdapter.notifyDataSetChanged();
		m_logDiameterAdapter2.notifyDataSetChanged();
	}
	
	
	
	
	/**
	 * Converts a linear measure from unit index toCheckUnit into the result unit m_selCalVolUnit,
	 * within the system chosen by m_siUnit (SI: 0 mm, 1 cm, 2 m, 3 km; imperial: 0 inch, 1 feet, 2
	 * yard, 3 mile). Conversions between units that are not neighbours are chained one step at a
	 * time through the units in between. Equal indices return the input unchanged.
	 */
	private float convertValue(float valueToConvert, int toCheckUnit){
		float converted = valueToConvert;
		String selectedUnit = m_logCalVolArr[m_selCalVolUnit];
		
		//toCheckUnit is the unit where the value is coming from and must be different from m_selCalVolUnit
		//only then we can perform the conversion
		if (m_selCalVolUnit != toCheckUnit){
			// Starting from 0 means an index pair that matches no branch below, such as an index
			// above 3, produces 0 rather than the unconverted value.
			converted = 0.0f;
			if (m_siUnit){
				if (m_selCalVolUnit == 0){ //mm
					if (toCheckUnit == 1){ //cm
						converted = MyCalculatorsFormula.cm_to_mm(valueToConvert);
					}else if (toCheckUnit == 2){//m
						converted = MyCalculatorsFormula.cm_to_mm(MyCalculatorsFormula.m_to_cm(valueToConvert));
					}else if (toCheckUnit == 3){//km
						// For example, with SI, result unit 0 and input unit 3, the value passes
						// through km_to_m, then m_to_cm, then cm_to_mm.
						converted = MyCalculatorsFormula.cm_to_mm(MyCalculatorsFormula.m_to_cm(MyCalculatorsFormula.km_to_m(valueToConvert)));
					}					
				}else if (m_selCalVolUnit == 1){ //cm
					if (toCheckUnit == 0){ //mm
						converted = MyCalculatorsFormula.mm_to_cm(valueToConvert);
					}else if (toCheckUnit == 2){//m
						converted = MyCalculatorsFormula.m_to_cm(valueToConvert);
					}else if (toCheckUnit == 3){//km
						converted = MyCalculatorsFormula.m_to_cm(MyCalculatorsFormula.km_to_m(valueToConvert));
					}						
				}else if (m_selCalVolUnit == 2){ //m
					if (toCheckUnit == 0){ //mm
						converted = MyCalculatorsFormula.cm_to_m(MyCalculatorsFormula.mm_to_cm(valueToConvert));
					}else if (toCheckUnit == 1){//cm
						converted = MyCalculatorsFormula.cm_to_m(valueToConvert);
					}else if (toCheckUnit == 3){//km
						converted = MyCalculatorsFormula.km_to_m(valueToConvert);
					}	
				}else if (m_selCalVolUnit == 3){ //km
					if (toCheckUnit == 0){ //mm
						converted = MyCalculatorsFormula.m_to_km(MyCalculatorsFormula.cm_to_m(MyCalculatorsFormula.mm_to_cm(valueToConvert)));
					}else if (toCheckUnit == 1){//cm
						converted = MyCalculatorsFormula.m_to_km(MyCalculatorsFormula.cm_to_m(valueToConvert));
					}else if (toCheckUnit == 2){//m
						converted = MyCalculatorsFormula.m_to_km(valueToConvert);
					}	
				}
			}else{
				// 0 = inch
				// 1 = feet
				// 2 = yard
				// 3 = mile						
				if (m_selCalVolUnit == 0){ //inch
					if (toCheckUnit == 1){ //feet
						converted = MyCalculatorsFormula.feet_to_inch(valueToConvert);
					}else if (toCheckUnit == 2){//yard
						converted = MyCalculatorsFormula.feet_to_inch(MyCalculatorsFormula.yard_to_feet(valueToConvert));
					}else if (toCheckUnit == 3){//mile
						// Mirrors the SI chain: result unit 0 (inch) from unit 3 (mile) applies
						// mile_to_yard, yard_to_feet and feet_to_inch in that order.
						converted = MyCalculatorsFormula.feet_to_inch(MyCalculatorsFormula.yard_to_feet(MyCalculatorsFormula.mile_to_yard(valueToConvert)));
					}					
				}else if (m_selCalVolUnit == 1){ //feet
					if (toCheckUnit == 0){ //inch
						converted = MyCalculatorsFormula.inch_to_feet(valueToConvert);
					}else if (toCheckUnit == 2){//yard
						converted = MyCalculatorsFormula.yard_to_feet(valueToConvert);
					}else if (toCheckUnit == 3){//mile
						converted = MyCalculatorsFormula.yard_to_feet(MyCalculatorsFormula.mile_to_yard(valueToConvert));
					}						
				}else if (m_selCalVolUnit == 2){ //yard
					if (toCheckUnit == 0){ //inch
						converted = MyCalculatorsFormula.feet_to_yard(MyCalculatorsFormula.inch_to_feet(valueToConvert));
					}else if (toCheckUnit == 1){//feet
						converted = MyCalculatorsFormula.feet_to_yard(valueToConvert);
					}else if (toCheckUnit == 3){//mile
						converted = MyCalculatorsFormula.mile_to_yard(valueToConvert);
					}	
				}else if (m_selCalVolUnit == 3){ //mile
					if (toCheckUnit == 0){ //inch
						// Going to a larger unit chains the other way: inch to mile applies
						// inch_to_feet, feet_to_yard and yard_to_mile.
						converted = MyCalculatorsFormula.yard_to_mile(MyCalculatorsFormula.feet_to_yard(MyCalculatorsFormula.inch_to_feet(valueToConvert)));
					}else if (toCheckUnit == 1){//feet
						converted = MyCalculatorsFormula.yard_to_mile(MyCalculatorsFormula.feet_to_yard(valueToConvert));
					}else if (toCheckUnit == 2){//yard
						converted = MyCalculatorsFormula.yard_to_mile(valueToConvert);
					}	
				}
			}
		}
		
		return converted;
		
	}
	
	
	
	
	/**
	 * Binds the cylinder's diameter and length fields and builds the first-dimension and length
	 * adapters that setupRect and setupTriangle later reuse, so this method must run first. Each
	 * field is then filled from the saved Bundle if there is one, otherwise from the latest stored
	 * log, otherwise left empty with unit 0.
	 */
	private void setupCylinder(Bundle savedInstanceState, Logs logs){
		m_llCylinder = (LinearLayout)findViewById(R.id.llCylinder);
		
		m_edtLogDiameter=(EditText)findViewById(R.id.edtLogDiameter);					
		m_spLogDiameterUnit=(Spinner)findViewById(R.id.spLogDiameterUnit);
		m_logDiameterAdapter = new ArrayAdapter<String>(this, R.layout.spinner_view, getUnitArrList(m_siUnit, 0));
		m_logDiameterAdapter.setDropDownViewResource(R.layout.spinner_view_dropdown);
		m_spLogDiameterUnit.setAdapter(m_logDiameterAdapter);
		// Mode 0 makes this spinner write m_selDiameterUnit.
		m_spLogDiameterUnit.setOnItemSelectedListener(new SelectedDropDown(this, 0));
		
		if (savedInstanceState != null){
			m_edtLogDiameter.setText(savedInstanceState.getString("diameterStr"));
			// getInt returns 0 when the key is absent, so the >= 0 check below only skips a
			// negative stored index.
			m_selDiameterUnit = savedInstanceState.getInt("diameterUnit");
			if (m_selDiameterUnit>=0){
				m_spLogDiameterUnit.setSelection(m_selDiameterUnit);	
			}
		}else if (logs != null){
			// Concatenating with "" turns the stored float into text, so 12.5f becomes "12.5".
			m_edtLogDiameter.setText(logs.m_log_diameter + "");
			m_selDiameterUnit = logs.m_log_diameter_unit;
			// The stored unit index is applied as is, so it must fit the unit list loaded for the
			// current system.
			m_spLogDiameterUnit.setSelection(m_selDiameterUnit);
		}else{
			m_edtLogDiameter.setText("");
			m_selDiameterUnit = 0;
			m_spLogDiameterUnit.setSelection(m_selDiameterUnit);
		}
		
		m_edtLogLength=(EditText)findViewById(R.id.edtLogLength);		
		m_spLogLengthUnit=(Spinner)findViewById(R.id.spLogLengthUnit);
		m_logLengthAdapter = new ArrayAdapter<String>(this, R.layout.spinner_view, getUnitArrList(m_siUnit, 1));
		m_logLengthAdapter.setDropDownViewResource(R.layout.spinner_view_dropdown);
		m_spLogLengthUnit.setAdapter(m_logLengthAdapter);
		m_spLogLengthUnit.setOnItemSelectedListener(new SelectedDropDown(this, 1));
				
		if (savedInstanceState != null){
			m_edtLogLength.setText(savedInstanceState.getString("lengthStr"));
			m_selLengthUnit = savedInstanceState.getInt("lengthUnit");
			if (m_selLengthUnit>=0){
				m_spLogLengthUnit.setSelection(m_selLengthUnit);	
			}
		}else if (logs != null){
			m_edtLogLength.setText(logs.m_log_length + "");
			m_selLengthUnit = logs.m_log_length_unit;
			m_spLogLengthUnit.setSelection(m_selLengthUnit);
		}else{
			m_edtLogLength.setText("");
			m_selLengthUnit = 0;
			m_spLogLengthUnit.setSelection(m_selLengthUnit);
		}
		
	}
	
	
	
	/**
	 * Binds the rectangle's three dimension fields, reusing the cylinder's first-dimension and
	 * length adapters and the second-dimension adapter from init. It reads the same Bundle keys
	 * and log fields as setupCylinder, so the rectangle starts with the same first dimension and
	 * length as the cylinder, and m_selDiameterUnit and m_selLengthUnit are set again to the same
	 * values.
	 */
	private void setupRect(Bundle savedInstanceState, Logs logs){
		m_llRect = (LinearLayout)findViewById(R.id.llRect);
		
		m_edtLogRectSide1=(EditText)findViewById(R.id.edtLogRectSide1);			
		m_spLogRectSide1Unit=(Spinner)findViewById(R.id.spLogRectSide1Unit);
		m_spLogRectSide1Unit.setAdapter(m_logDiameterAdapter); //reuse the one setup in cylinder	
		m_spLogRectSide1Unit.setOnItemSelectedListener(new SelectedDropDown(this, 0));
		
		if (savedInstanceState != null){
			m_edtLogRectSide1.setText(savedInstanceState.getString("diameterStr"));
			m_selDiameterUnit = savedInstanceState.getInt("diameterUnit");
			if (m_selDiameterUnit>=0){
				m_spLogRectSide1Unit.setSelection(m_selDiameterUnit);	
			}
		}else if (logs != null){
			m_edtLogRectSide1.setText(logs.m_log_diameter + "");
			m_selDiameterUnit = logs.m_log_diameter_unit;
			m_spLogRectSide1Unit.setSelection(m_selDiameterUnit);
		}else{ 
			m_edtLogRectSide1.setText("");
			m_selDiameterUnit = 0;
			m_spLogRectSide1Unit.setSelection(m_selDiameterUnit);
		}
		
		m_edtLogRectSide2=(EditText)findViewById(R.id.edtLogRectSide2);		
		m_spLogRectSide2Unit=(Spinner)findViewById(R.id.spLogRectSide2Unit);
		// Mode 3 routes this spinner to m_selDiameterUnit2, the unit of the second dimension.
		m_spLogRectSide2Unit.setAdapter(m_logDiameterAdapter2);
		m_spLogRectSide2Unit.setOnItemSelectedListener(new SelectedDropDown(this, 3));
		
		if (savedInstanceState != null){
			// diameterStr2 is read only by setupRect and setupTriangle, and onSaveInstanceState
			// writes it only when the rectangle or triangle was showing.
			m_edtLogRectSide2.setText(savedInstanceState.getString("diameterStr2"));
			m_selDiameterUnit2 = savedInstanceState.getInt("diameterUnit2");
			if (m_selDiameterUnit2>=0){
				m_spLogRectSide2Unit.setSelection(m_selDiameterUnit2);	
			}
		}else if (logs != null){
			m_edtLogRectSide2.setText(logs.m_log_diameter_2 + "");
			m_selDiameterUnit2 = logs.m_log_diameter_unit_2;
			m_spLogRectSide2Unit.setSelection(m_selDiameterUnit2);
		}else{
			m_edtLogRectSide2.setText("");
			m_selDiameterUnit2 = 0;
			m_spLogRectSide2Unit.setSelection(m_selDiameterUnit2);
		}
		
		m_edtLogRectLength=(EditText)findViewById(R.id.edtLogRectLength);		
		m_spLogRectLengthUnit=(Spinner)findViewById(R.id.spLogRectLengthUnit);
		m_spLogRectLengthUnit.setAdapter(m_logLengthAdapter); //reuse the one setup in cylinder	
		m_spLogRectLengthUnit.setOnItemSelectedListener(new SelectedDropDown(this, 1));
		
		if (savedInstanceState != null){
			m_edtLogRectLength.setText(savedInstanceState.getString("lengthStr"));
			m_selLengthUnit = savedInstanceState.getInt("lengthUnit");
			if (m_selLengthUnit>=0){
				m_spLogRectLengthUnit.setSelection(m_selLengthUnit);	
			}
		}else if (logs != null){
			m_edtLogRectLength.setText(logs.m_log_length + "");
			m_selLengthUnit = logs.m_log_length_unit;
			m_spLogRectLengthUnit.setSelection(m_selLengthUnit);
		}else{
			m_edtLogRectLength.setText("");
			m_selLengthUnit = 0;
			m_spLogRectLengthUnit.setSelection(m_selLengthUnit);
		}
		
	}
	
	
	
	
	/**
	 * Does for the triangle what setupRect does for the rectangle. The base shares the
	 * first-dimension adapter and unit, the height shares the second-dimension adapter and unit,
	 * and the length shares the length adapter and unit, so the three shapes read and write the
	 * same unit fields.
	 */
	private void setupTriangle(Bundle savedInstanceState, Logs logs){
		m_llTriangle = (LinearLayout)findViewById(R.id.llTriangle);
		
		m_edtLogTrBase=(EditText)findViewById(R.id.edtLogTrBase);				
		m_spLogTrBaseUnit=(Spinner)findViewById(R.id.spLogTrBaseUnit);
		m_spLogTrBaseUnit.setAdapter(m_logDiameterAdapter); //reuse the one setup in cylinder	
		m_spLogTrBaseUnit.setOnItemSelectedListener(new SelectedDropDown(this, 0));
		
		if (savedInstanceState != null){
			m_edtLogTrBase.setText(savedInstanceState.getString("diameterStr"));
			m_selDiameterUnit = savedInstanceState.getInt("diameterUnit");
			if (m_selDiameterUnit>=0){
				m_spLogTrBaseUnit.setSelection(m_selDiameterUnit);	
			}			
		}else if (logs != null){
			m_edtLogTrBase.setText(logs.m_log_diameter + "");
			m_selDiameterUnit = logs.m_log_diameter_unit;
			m_spLogTrBaseUnit.setSelection(m_selDiameterUnit);
		}else{
			m_edtLogTrBase.setText("");
			m_selDiameterUnit = 0;
			m_spLogTrBaseUnit.setSelection(m_selDiameterUnit);
		}
		
		m_edtLogTrHt=(EditText)findViewById(R.id.edtLogTrHt);
		m_spLogTrHtUnit=(Spinner)findViewById(R.id.spLogTrHtUnit);
		m_spLogTrHtUnit.setAdapter(m_logDiameterAdapter2);	
		m_spLogTrHtUnit.setOnItemSelectedListener(new SelectedDropDown(this, 3));
		
		if (savedInstanceState != null){
			m_edtLogTrHt.setText(savedInstanceState.getString("diameterStr2"));
			m_selDiameterUnit2 = savedInstanceState.getInt("diameterUnit2");
			if (m_selDiameterUnit2>=0){
				m_spLogTrHtUnit.setSelection(m_selDiameterUnit2);	
			}
		}else if (logs != null){
			m_edtLogTrHt.setText(logs.m_log_diameter_2 + "");
			m_selDiameterUnit2 = logs.m_log_diameter_unit_2;
			m_spLogTrHtUnit.setSelection(m_selDiameterUnit2);
		}else{
			m_edtLogTrHt.setText("");
			m_selDiameterUnit2 = 0;
			m_spLogTrHtUnit.setSelection(m_selDiameterUnit2);
		}
		
		m_edtLogTrLength=(EditText)findViewById(R.id.edtLogTrLength);
		m_spLogTrLengthUnit=(Spinner)findViewById(R.id.spLogTrLengthUnit);
		m_spLogTrLengthUnit.setAdapter(m_logLengthAdapter);	
		m_spLogTrLengthUnit.setOnItemSelectedListener(new SelectedDropDown(this, 1));
		
		if (savedInstanceState != null){
			m_edtLogTrLength.setText(savedInstanceState.getString("lengthStr"));
			m_selLengthUnit = savedInstanceState.getInt("lengthUnit");
			if (m_selLengthUnit>=0){
				m_spLogTrLengthUnit.setSelection(m_selLengthUnit);	
			}
		}else if (logs != null){
			m_edtLogTrLength.setText(logs.m_log_length + "");
			m_selLengthUnit = logs.m_log_length_unit;
			m_spLogTrLengthUnit.setSelection(m_selLengthUnit);
		}else{
			m_edtLogTrLength.setText("");
			m_selLengthUnit = 0;
			m_spLogTrLengthUnit.setSelection(m_selLengthUnit);
		}
		
	}

	
	
	
	/**
	 * Shows only the layout for the selected shape and copies the shared unit indices onto that
	 * layout's spinners. The copy is needed because each spinner keeps its own selection even when
	 * it shares an adapter, so a unit picked on another shape would otherwise not appear here. An
	 * index outside 0 to 2 changes nothing.
	 */
	private void toggleLL(int selIndex){
		if (selIndex==0){
			m_llCylinder.setVisibility(View.VISIBLE);
			m_llRect.setVisibility(View.GONE);
			m_llTriangle.setVisibility(View.GONE);
			m_spLogDiameterUnit.setSelection(m_selDiameterUnit);
			m_spLogLengthUnit.setSelection(m_selLengthUnit);
		}else if (selIndex==1){
			m_llCylinder.setVisibility(View.GONE);
			m_llRect.setVisibility(View.VISIBLE);
			m_llTriangle.setVisibility(View.GONE);			
			m_spLogRectSide1Unit.setSelection(m_selDiameterUnit);
			m_spLogRectSide2Unit.setSelection(m_selDiameterUnit2);
			m_spLogRectLengthUnit.setSelection(m_selLengthUnit);
		}else if (selIndex==2){
			m_llCylinder.setVisibility(View.GONE);
			m_llRect.setVisibility(View.GONE);
			m_llTriangle.setVisibility(View.VISIBLE);			
			m_spLogTrBaseUnit.setSelection(m_selDiameterUnit);
			m_spLogTrHtUnit.setSelection(m_selDiameterUnit2);
			m_spLogTrLengthUnit.setSelection(m_selLengthUnit);
		}
	}
	
	
	
	
	/**
	 * Empties the text fields of the given shape and the result; the other shapes' fields and all
	 * unit selections keep their values.
	 */
	private void clearLL(int selIndex){
		if (selIndex==0){
			m_edtLogDiameter.setText("");
			m_edtLogLength.setText("");
			m_txtCalVolume.setText("");
		}else if (selIndex==1){
			m_edtLogRectSide1.setText("");
			m_edtLogRectSide2.setText("");
			m_edtLogRectLength.setText("");
			m_txtCalVolume.setText("");
		}else if (selIndex==2){
			m_edtLogTrBase.setText("");
			m_edtLogTrHt.setText("");
			m_edtLogTrLength.setText("");
			m_txtCalVolume.setText("");
		}
	}
	
	
	
	
	/**
	 * Computes and stores a cylinder volume. An empty diameter or length shows the error_1 dialog
	 * and returns without computing or storing anything. Otherwise a non-numeric or non-positive
	 * entry makes the formula receive zeros, and that result is still displayed and logged.
	 */
	private void processCylinder(){
		String strLogDiameter = m_edtLogDiameter.getText().toString();
		String strLogLength = m_edtLogLength.getText().toString();

		// This tests only for an empty string; whitespace-only text passes it and then fails
		// parsing, since parseFloat trims it to nothing.
		if (	strLogDiameter == null || "".equalsIgnoreCase(strLogDiameter) ||
				strLogLength == null || "".equalsIgnoreCase(strLogLength)){
			AlertDialog.Builder builder = new AlertDialog.Builder( this );
			builder.setTitle(m_resources.getString(R.string.app_name));
			builder.setMessage(m_resources.getString(R.string.error_1));
			builder.setCancelable(false);
			builder.setPositiveButton(m_resources.getString(R.string.ok),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							dialog.dismiss();
						}
					});
			builder.show();
		}else{

			float logDiameter = 0.0f;
			float logLength = 0.0f;
			
			// One bad entry zeroes both values, because the catch resets them together.
			try	{
				logDiameter = Float.parseFloat(strLogDiameter);
				logLength = Float.parseFloat(strLogLength);
			}catch (NumberFormatException e){
				//invalid input, treat all values as 0
				logDiameter = 0.0f;
				logLength = 0.0f;
			}
			
			float logDiameterConvert = 0.0f, logLengthConvert = 0.0f ;
			// Conversion happens only when both values are positive; any zero or negative value
			// sends zeros to the formula instead.
			if (logDiameter > 0 && logLength > 0){
				logDiameterConvert = convertValue(logDiameter, m_selDiameterUnit);
				logLengthConvert = convertValue(logLength, m_selLengthUnit);
			}else{
				logDiameterConvert = 0.0f;
				logLengthConvert = 0.0f;
			}
			// Shape code 0 matches index 0 of the shape spinner; the second-dimension argument is
			// 0 for the cylinder.
			float logVolume = (float)MyCalculatorsFormula.log_convert_volume(
																0, //0=cylinder, logDiameter=Diameter
																logDiameterConvert, 0, //otherwise 0
																logLengthConvert);

			// Formatted with eight decimals in the default locale, so 1.5f shows as "1.50000000";
			// onSaveInstanceState keeps this text.
			m_txtCalVolume.setText(String.format("%.8f", logVolume));
			
			// The entry holds the raw entries and their unit indices, not the converted values,
			// plus the computed volume, result unit, unit system (0 SI, 1 imperial) and shape 0.
			// The second dimension and its unit are 0.
			Logs log = new Logs(m_siUnit?0:1, logDiameter, m_selDiameterUnit, logLength, m_selLengthUnit, logVolume, m_selCalVolUnit, 0, 0f, 0);
			// Each calculation adds a store entry; init reads the most recent one back through
			// getFromLog to prefill the screen next time.
			getStore().putToLog(log);
		}		
	}
	
	
	
	
	/**
	 * Rectangle counterpart of processCylinder, with a second side. It shows no empty-field
	 * dialog: an empty field makes parseFloat throw, so all three values become 0, and the result
	 * for zero input is still shown and logged.
	 */
	private void processRect(){
		String strLogDiameter = m_edtLogRectSide1.getText().toString();
		String strLogDiameter2 = m_edtLogRectSide2.getText().toString();
		String strLogLength = m_edtLogRectLength.getText().toString();
					
		float logDiameter = 0.0f;
		float logDiameter2 = 0.0f;
		float logLength = 0.0f;

		try	{
			logDiameter = Float.parseFloat(strLogDiameter);
			logDiameter2 = Float.parseFloat(strLogDiameter2);
			logLength = Float.parseFloat(strLogLength);
		}catch (NumberFormatException e){
			//invalid input, treat all values as 0
			logDiameter = 0.0f;
			logDiameter2 = 0.0f;
			logLength = 0.0f;
		}
		
		float logDiameterConvert = 0.0f, logDiameterConvert2 = 0.0f, logLengthConvert = 0.0f;
		// All three values must be positive before any of them is converted.
		if (logDiameter > 0 && logDiameter2 > 0 && logLength > 0){
			logDiameterConvert = convertValue(logDiameter, m_selDiameterUnit);
			logDiameterConvert2 = convertValue(logDiameter2, m_selDiameterUnit2);
			logLengthConvert = convertValue(logLength, m_selLengthUnit);
		}else{
			logDiameterConvert = 0.0f;
			logDiameterConvert2 = 0.0f;
			logLengthConvert = 0.0f;			
		}

		// Shape code 1 selects the rectangle case, with both sides converted into the result unit.
		float logVolume = (float)MyCalculatorsFormula.log_convert_volume(
				   													1, //1=rectangle
				   													logDiameterConvert, logDiameterConvert2,
				   													logLengthConvert);
		
		m_txtCalVolume.setText(String.format("%.8f", logVolume));		
		
		// Unlike the cylinder entry, this stores the second side and its unit index, with shape
		// code 1.
		Logs log = new Logs(m_siUnit?0:1, logDiameter, m_selDiameterUnit, logLength, m_selLengthUnit, logVolume, m_selCalVolUnit, 1, logDiameter2, m_selDiameterUnit2);
		getStore().putToLog(log);
	}	
	
	
	
	
	/**
	 * Triangle counterpart of processRect. Base, height and length are parsed and zeroed together
	 * on any parse failure. They are converted only when all three are positive and passed with
	 * shape code 2, and base and height are stored as the first and second dimension.
	 */
	private void processTriangle(){
		String strLogDiameter = m_edtLogTrBase.getText().toString();
		String strLogDiameter2 = m_edtLogTrHt.getText().toString();
		String strLogLength = m_edtLogTrLength.getText().toString();
					
		float logDiameter = 0.0f;
		float logDiameter2 = 0.0f;
		float logLength = 0.0f;

		try	{
			logDiameter = Float.parseFloat(strLogDiameter);
			logDiameter2 = Float.parseFloat(strLogDiameter2);
			logLength = Float.parseFloat(strLogLength);
		}catch (NumberFormatException e){
			//invalid input, treat all values as 0
			logDiameter = 0.0f;
			logDiameter2 = 0.0f;
			logLength = 0.0f;
		}

		float logDiameterConvert = 0.0f, logDiameterConvert2 = 0.0f, logLengthConvert = 0.0f;
		if (logDiameter > 0 && logDiameter2 > 0 && logLength > 0){
			logDiameterConvert = convertValue(logDiameter, m_selDiameterUnit);		
			logDiameterConvert2 = convertValue(logDiameter2, m_selDiameterUnit2);
			logLengthConvert = convertValue(logLength, m_selLengthUnit);
		}else{
			logDiameterConvert = 0.0f;
			logDiameterConvert2 = 0.0f;
			logLengthConvert = 0.0f;			
		}
		
		float logVolume = (float)MyCalculatorsFormula.log_convert_volume(
				   													2, //2=triangle
				   													logDiameterConvert, logDiameterConvert2,
				   													logLengthConvert);
		
		m_txtCalVolume.setText(String.format("%.8f", logVolume));		
		
		Logs log = new Logs(m_siUnit?0:1, logDiameter, m_selDiameterUnit, logLength, m_selLengthUnit, logVolume, m_selCalVolUnit, 2, logDiameter2, m_selDiameterUnit2);
		getStore().putToLog(log);				
	}
	
	
	
	
	/**
	 * Must run after setContentView, because every findViewById here needs the cal_log layout. The
	 * steps run in a fixed order: resources, unit system, shape spinner, second-dimension adapter,
	 * the three shape setups, result field and unit, then a radio click that reloads the unit
	 * lists, and finally the buttons.
	 */
	private void init(Bundle savedInstanceState) {	
		
		// Needed before any getUnitArrList call, since every mode reads its unit names from here.
		m_resources = getResources();
		
		//Layouts			
		m_scrollView = (ScrollView)findViewById(R.id.scrollView);
		
        //Radio Button
		m_rdoSIUnit = (RadioButton)findViewById(R.id.rdoSIUnit);
		// These listeners run on user clicks and on the performClick near the end of init. Each
		// sets the unit system and reloads all unit spinners, so all four adapters must already
		// exist.
		m_rdoSIUnit.setOnClickListener(new Button.OnClickListener(){
			@Override
			public void onClick(View v) {
				m_rdoImperialUnit.setChecked(false);
				m_siUnit = true;
				refreshUnitArrList(m_siUnit); 
			}
		});
		
		m_rdoImperialUnit = (RadioButton)findViewById(R.id.rdoImperialUnit);
		m_rdoImperialUnit.setOnClickListener(new Button.OnClickListener(){
			@Override
			public void onClick(View v) {
				m_rdoSIUnit.setChecked(false);
				m_siUnit = false;
				refreshUnitArrList(m_siUnit); 
			}
		});
				
		// Read once here and passed to each setup method as the fallback when there is no saved
		// Bundle; null means nothing has been logged yet.
		Logs logs = getStore().getFromLog(); // retrieve the most recent data saved into database
		
		//restore UI
		if (savedInstanceState != null){
			// The default true keeps SI when the key is missing.
			m_siUnit = savedInstanceState.getBoolean("siUnit", true);
		}else if (logs != null){
			if (logs.m_log_unit == 0){
				m_siUnit = true;
			}else{
				m_siUnit = false;
			}
		}else{
			m_siUnit = true;
		} 
				
		//Spinners		
		m_spLogShape = (Spinner)findViewById(R.id.spLogShape);
		//This spinner has only 1 dataset and the unit is not required, so not need use it
		m_spLogShapeAdapter = new ArrayAdapter<String>(
					this,
					R.layout.spinner_view,
					new String[] {		m_resources.getString(R.string.log_cylinder),
										m_resources.getString(R.string.log_rect),
										m_resources.getString(R.string.log_triangle)
							});
		m_spLogShapeAdapter.setDropDownViewResource(R.layout.spinner_view_dropdown);
		m_spLogShape.setAdapter(m_spLogShapeAdapter);
		// Mode 99 writes m_selShape and calls toggleLL, which needs the layouts and spinners that
		// the setup methods below assign.
		m_spLogShape.setOnItemSelectedListener(new SelectedDropDown(this, 99)); //99 for shape selection
		
		if (savedInstanceState != null){
			m_selShape = savedInstanceState.getInt("shape");
			if (m_selShape>=0){
				m_spLogShape.setSelection(m_selShape);	
			}
		}else if (logs != null){
			m_selShape = logs.m_log_shape;
			m_spLogShape.setSelection(m_selShape);
		}else{
			m_selShape = 0;
			m_spLogShape.setSelection(m_selShape);
		}
		
		//Setup the array to use for the spinner 2
		m_logDiameterAdapter2 = new ArrayAdapter<String>(this, R.layout.spinner_view, getUnitArrList(m_siUnit, 3));
		// Built before setupRect and setupTriangle, which attach it to the rectangle side 2 and
		// triangle height spinners.
		m_logDiameterAdapter2.setDropDownViewResource(R.layout.spinner_view_dropdown);
					
		//Setup UI
		setupCylinder(savedInstanceState, logs); //pass in so can determine whther to restore or set to some default						
		// setupCylinder above must already have created the shared adapters this call reuses.
		setupRect(savedInstanceState, logs);
		setupTriangle(savedInstanceState, logs);
		
		//Text View
		m_txtCalVolume=(TextView)findViewById(R.id.txtCalVolume);
		
		if (savedInstanceState != null){
			m_txtCalVolume.setText(savedInstanceState.getString("convertVol"));
		}else if (logs != null){
			// A volume restored from the log is shown as a plain float string, not with the eight
			// decimals the process methods use.
			m_txtCalVolume.setText(logs.m_log_vol + "");
		}else{
			m_txtCalVolume.setText("");
		}
		
		//Spinners
		m_spCalVolUnit=(Spinner)findViewById(R.id.spCalVolUnit);
		// Building this adapter with mode 2 fills m_logCalVolArr, which convertValue indexes.
		m_logCalVolAdapter = new ArrayAdapter<String>(this, R.layout.spinner_view, getUnitArrList(m_siUnit, 2));
		m_logCalVolAdapter.setDropDownViewResource(R.layout.spinner_view_dropdown);
		m_spCalVolUnit.setAdapter(m_logCalVolAdapter);
		m_spCalVolUnit.setOnItemSelectedListener(new SelectedDropDown(this, 2));
		
		if (savedInstanceState != null){
			m_selCalVolUnit = savedInstanceState.getInt("calVolUnit");
			if (m_selCalVolUnit>=0){
				m_spCalVolUnit.setSelection(m_selCalVolUnit);	
			}
		}else if (logs != null){
			m_selCalVolUnit = logs.m_log_vol_unit;
			m_spCalVolUnit.setSelection(m_selCalVolUnit);
		}else{
			m_selCalVolUnit = 0;
			m_spCalVolUnit.setSelection(m_selCalVolUnit);
		}
		// performClick runs the matching radio listener, which checks this button, unchecks the
		// other and reloads the unit lists. This also brings m_logCalVolArr in line with m_siUnit.
		if (m_siUnit){
			m_rdoSIUnit.performClick();
		}else{
			m_rdoImperialUnit.performClick();
		}
		
		m_btnCalVolume = (Button)findViewById(R.id.btnCalVolume);
		// Dispatches on m_selShape; any other value does nothing.
		m_btnCalVolume.setOnClickListener(new Button.OnClickListener(){
			@Override
			public void onClick(View v) {
				if (m_selShape == 0){
					processCylinder();
				}else if (m_selShape == 1){
					processRect();
				}else if (m_selShape == 2){
					processTriangle();
				}
			}
		});
		
		m_btnClear = (Button)findViewById(R.id.btnClear);
		m_btnClear.setOnClickListener(new Button.OnClickListener(){
			@Override
			public void onClick(View v) {
				clearLL(m_selShape);
			}
		});
		
		m_btnClose = (Button)findViewById(R.id.btnClose);
		m_btnClose.setOnClickListener(new Button.OnClickListener(){
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		// Keeps the soft keyboard hidden when the screen opens, even though the first dimension
		// fields can take focus.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
	}
	
	
	
	
	@Override
	public void onDestroy() {
	    super.onDestroy();
	    
	}

	
	
	
	/**
	 * Saves only the visible shape's text, under the shared keys diameterStr, diameterStr2 and
	 * lengthStr; on restore the setup methods copy those same strings into all three shapes'
	 * fields. With the cylinder showing, diameterStr2 is not written. The unit indices, result
	 * text, result unit and shape are always saved.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		
		outState.putBoolean("siUnit", m_siUnit);
		
		if (m_selShape == 0){
			outState.putString("diameterStr", m_edtLogDiameter.getText().toString());
			outState.putString("lengthStr", m_edtLogLength.getText().toString());
		}else if (m_selShape==1){
			outState.putString("diameterStr", m_edtLogRectSide1.getText().toString());
			outState.putString("diameterStr2", m_edtLogRectSide2.getText().toString());
			outState.putString("lengthStr", m_edtLogRectLength.getText().toString());
		}else if (m_selShape==2){
			outState.putString("diameterStr", m_edtLogTrBase.getText().toString());
			outState.putString("diameterStr2", m_edtLogTrHt.getText().toString());
			outState.putString("lengthStr", m_edtLogTrLength.getText().toString());
		}
		
		outState.putInt("diameterUnit", m_selDiameterUnit);
		outState.putInt("lengthUnit", m_selLengthUnit);

		outState.putString("convertVol", m_txtCalVolume.getText().toString());
		outState.putInt("calVolUnit", m_selCalVolUnit);
		
		outState.putInt("shape", m_selShape);
		
		outState.putInt("diameterUnit2", m_selDiameterUnit2);
	}

	
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setContentView must come before init, which looks up every view in this layout.
		setContentView(R.layout.cal_log);
		init(savedInstanceState);
	}

	
	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		boolean res = super.onCreateOptionsMenu(menu);
		// Item id 0 opens the about dialog and id 1 closes the activity; onOptionsItemSelected
		// depends on these ids.
		menu.add(Menu.NONE, 0, 0, m_resources.getString(R.string.about)); 
		menu.add(Menu.NONE, 1, 0, m_resources.getString(R.string.close));	    
		return res;
	}

	
	
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The superclass result is returned unchanged, including for the two items handled here.
		boolean res = super.onOptionsItemSelected(item);

		if (item.getItemId() == 0){
			AlertDialog.Builder builder = new AlertDialog.Builder( this );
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
		}else if (item.getItemId() == 1){	   
			finish();//close activity
		}	
		return res;
	}
	
	
	
	
	/**
	 * Listener shared by every spinner on this screen. The mode picks the selection field that
	 * receives the new position: 0 first dimension, 1 length, 2 result unit, 3 second dimension,
	 * 99 shape. The context must be a CalLog, since it is cast on every selection.
	 */
	class SelectedDropDown implements AdapterView.OnItemSelectedListener {

		private Context m_context = null;
		private int m_mode = -1;
		
		public SelectedDropDown(Context context, int mode) { 
			m_context = context;
			m_mode = mode;
	    }
	          
	    @Override
	    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
	    	// In the mode 99 branch, m_selShape resolves to the enclosing activity's field, which
	    	// the cast write has just set, because every listener here is built with this activity
	    	// as context.
	    	if (m_mode == 0){
	    		((CalLog)m_context).m_selDiameterUnit = position;
	    	}else if (m_mode == 1){
	    		((CalLog)m_context).m_selLengthUnit = position;
	    	}else if (m_mode == 2){
	    		((CalLog)m_context).m_selCalVolUnit = position;
	    	}else if (m_mode == 3){
	    		((CalLog)m_context).m_selDiameterUnit2 = position;
	    	}else if (m_mode == 99){
	    		((CalLog)m_context).m_selShape = position;
	    		((CalLog)m_context).toggleLL(m_selShape); //important! so can toggle layout based on the selected shape
	    	} 
	    }
	 
	    /**
	     * Doing nothing keeps the previous index, so the shared selection fields stay unchanged.
	     */
	    @Override
	    public void onNothingSelected(AdapterView<?> parent) {
	    	//NOOP
	    }
	    
	}//end class SelectedDropDown
	
	
	
}
