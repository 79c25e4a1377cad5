/*
 * Runs a screen that works out the size of one cut concrete block and then how many such blocks,
 * and how much cutting, a slab of a given length and width needs. The inputs are a concrete
 * weight, a weight per volume, a thickness, and either a square block or a block of a given width.
 * onCreate builds the layout and hands off to init, which restores each input and unit choice from
 * the saved instance state first, else from the last Concrete record in MyCalculatorsStore, else
 * from blanks and index 0. Six EditText fields each pair with a unit Spinner: SelectedDropDown
 * mirrors each spinner's position into an m_sel...Unit field, and getUnitArrList supplies the
 * labels for the current SI or imperial flag. The calculate button parses the inputs, saves them
 * to the store, scales the lengths with convertValue, and passes them to MyCalculatorsFormula in
 * two chained calls whose results fill the two result TextViews.
 */
package com.appspot.sohguanh.MyCalculatorsAd;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Html;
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

public class CalConcreteCut extends Activity {
	
	private static String TAG = "CalConcreteCut";	
	
	/**
	 * Request codes that the three trigger methods pass to startActivityForResult;
	 * onActivityResult compares them by value to choose which field receives the edited text, so
	 * each must stay distinct.
	 */
	public static int WIDTH_REQ  = 1;
	public static int SLAB_LENGTH_REQ  = 2;
	public static int SLAB_WIDTH_REQ  = 3;	
	
	private ScrollView m_scrollView;
	private RadioButton m_rdoSIUnit;
	private RadioButton m_rdoImperialUnit;

	/**
	 * True for SI, false for imperial. It chooses which resource arrays fill the spinners, which
	 * scaling convertValue applies, which unit suffixes the output uses, and whether 0 (SI) or 1
	 * (imperial) is saved in the stored Concrete record.
	 */
	private boolean m_siUnit;
	private EditText m_edtConcreteWt;
	private EditText m_edtConcreteWtVol;
	private EditText m_edtConcreteThick;
	private EditText m_edtConcreteWidth;
	private EditText m_edtConcreteSlabLength;
	private EditText m_edtConcreteSlabWidth;	
	
	/**
	 * Each unit dropdown keeps four members: the adapter the spinner shows, the spinner, the label
	 * array last loaded by getUnitArrList, and the selected position written by SelectedDropDown.
	 * The calculate button reads the label arrays back by that position, so the array and the
	 * position need to come from the same unit system.
	 */
	private ArrayAdapter<String> m_wtAdapter;
	private Spinner m_spConcreteWtUnit;
	private String m_wtArr[];
	private int m_selWtUnit;
	
	private ArrayAdapter<String> m_wtVolAdapter;
	private Spinner m_spConcreteWtVolUnit;
	private String m_wtVolArr[];
	private int m_selWtVolUnit;
	
	private ArrayAdapter<String> m_thickAdapter;
	private Spinner m_spConcreteThickUnit;
	private String m_thickArr[];
	private int m_selThickUnit;	
	
	private ArrayAdapter<String> m_widthAdapter;
	private Spinner m_spConcreteWidthUnit;
	private String m_widthArr[];
	private int m_selWidthUnit;
	
	private ArrayAdapter<String> m_slabLengthAdapter;
	private Spinner m_spConcreteSlabLengthUnit;
	private String m_slabLengthArr[];
	private int m_selSlabLengthUnit;
	
	private ArrayAdapter<String> m_slabWidthAdapter;
	private Spinner m_spConcreteSlabWidthUnit;
	private String m_slabWidthArr[];
	private int m_selSlabWidthUnit;
	
	private RadioButton m_rdoConcreteSquare;
	private RadioButton m_rdoConcreteWidth;
	
	private TextView m_txtBlock;
	private TextView m_txtBlockSummary;	
	
	private Button m_btnCalConcreteCut;
	private Button m_btnClear;
	private Button m_btnClose;
	
	/**
	 * Set first thing in init; onCreateOptionsMenu and onOptionsItemSelected also read strings
	 * through it.
	 */
	private Resources m_resources;	
	
	/**
	 * Created on first use by getStore and reused afterwards; init reads the last Concrete record
	 * from it and the calculate button writes a new one.
	 */
	private MyCalculatorsStore m_store = null;
	private MyCalculatorsStore getStore(){
		if( m_store == null ){
			m_store = new MyCalculatorsStore(this);
		}
		return m_store;
	}
	
	/**
	 * Returns the current Configuration orientation; the trigger methods open the separate editor
	 * only when this equals ORIENTATION_PORTRAIT.
	 */
	private int getOrientation() {
		return m_resources.getConfiguration().orientation;
	}
	
	/**
	 * Opens MyCalculatorsEdit under WIDTH_REQ with the width field's current text as the "text"
	 * extra, and the edited value comes back through onActivityResult. In landscape nothing
	 * happens and the user types into the field directly. It runs both on click and when the field
	 * gains focus.
	 */
	private void triggerWidth(){
		if (getOrientation() == Configuration.ORIENTATION_PORTRAIT)
		{
			Intent intent = new Intent();
			intent.setClass(this,MyCalculatorsEdit.class);	
			intent.putExtra("text", m_edtConcreteWidth.getText().toString());
			startActivityForResult(intent, WIDTH_REQ); 
		}		
	}	
	
	/**
	 * Works like triggerWidth, for the slab length field under SLAB_LENGTH_REQ.
	 */
	private void triggerSlabLength(){
		if (getOrientation() == Configuration.ORIENTATION_PORTRAIT)
		{
			Intent intent = new Intent();
			intent.setClass(this,MyCalculatorsEdit.class);	
			intent.putExtra("text", m_edtConcreteSlabLength.getText().toString());
			startActivityForResult(intent, SLAB_LENGTH_REQ); 
		}		
	}	
	
	/**
	 * Works like triggerWidth, for the slab width field under SLAB_WIDTH_REQ.
	 */
	private void triggerSlabWidth(){
		if (getOrientation() == Configuration.ORIENTATION_PORTRAIT)
		{
			Intent intent = new Intent();
			intent.setClass(this,MyCalculatorsEdit.class);	
			intent.putExtra("text", m_edtConcreteSlabWidth.getText().toString());
			startActivityForResult(intent, SLAB_WIDTH_REQ); 
		}		
	}		
	
	// mode=0 for putting into m_wtArr
	// mode=1 for putting into m_wtVolArr
	// mode=2 for putting into m_thickArr
	// mode=3 for putting into m_widthArr
	// mode=4 for putting into m_slabLengthArr
	// mode=5 for putting into m_slabWidthArr
	private ArrayList<String> getUnitArrList(boolean siUnit, int mode){
		// Besides returning a new list, each mode overwrites its matching member array, which the
		// calculate button later indexes for unit labels. Modes 2 to 5 load the same dimension
		// resource pair, so all four length spinners offer identical choices. A mode outside 0 to
		// 5 returns an empty list and changes no array.
		ArrayList<String> arrList = new ArrayList<String>();		
		if( mode == 0 ){
			m_wtArr = (siUnit)?m_resources.getStringArray(R.array.si_unit_concrete_wt):m_resources.getStringArray(R.array.imperial_unit_concrete_wt);	
			for( String item : m_wtArr){
				arrList.add(item);				
			}
		}
		else if( mode == 1 ){
			m_wtVolArr = (siUnit)?m_resources.getStringArray(R.array.si_unit_concrete_wt_vol):m_resources.getStringArray(R.array.imperial_unit_concrete_wt_vol);	
			for( String item : m_wtVolArr){
				arrList.add(item);				
			}
		}		
		else if( mode == 2 ){
			m_thickArr = (siUnit)?m_resources.getStringArray(R.array.si_unit_concrete_dimen):m_resources.getStringArray(R.array.imperial_unit_concrete_dimen);
			for( String item : m_thickArr){
				arrList.add(item);				
			}
		}
		else if( mode == 3 ){
			m_widthArr = (siUnit)?m_resources.getStringArray(R.array.si_unit_concrete_dimen):m_resources.getStringArray(R.array.imperial_unit_concrete_dimen);
			for( String item : m_widthArr){
				arrList.add(item);				
			}
		}		
		else if( mode == 4 ){
			m_slabLengthArr = (siUnit)?m_resources.getStringArray(R.array.si_unit_concrete_dimen):m_resources.getStringArray(R.array.imperial_unit_concrete_dimen);
			for( String item : m_slabLengthArr){
				arrList.add(item);				
			}
		}
		else if( mode == 5 ){
			m_slabWidthArr = (siUnit)?m_resources.getStringArray(R.array.si_unit_concrete_dimen):m_resources.getStringArray(R.array.imperial_unit_concrete_dimen);
			for( String item : m_slabWidthArr){
				arrList.add(item);				
			}
		}
		return arrList;		
	}
	
	/**
	 * Runs whenever a unit radio is clicked, including the performClick at the end of init. Each
	 * adapter is cleared and refilled from getUnitArrList, which also replaces the label arrays,
	 * and then all six adapters are told to redraw. It relies on init having created all six
	 * adapters first.
	 */
	private void refreshUnitArrList(boolean siUnit){
		//update weight unit dropdown with imperial or si units
		m_wtAdapter.clear();
		for( String item : getUnitArrList(siUnit,0)){
			m_wtAdapter.add(item);				
		}
		
		//update weight volume unit dropdown with imperial or si units
		m_wtVolAdapter.clear();
		for( String item : getUnitArrList(siUnit,1)){
			m_wtVolAdapter.add(item);				
		}
		
		//notice that thick and width uses the same array
		
		//update thickness unit dropdown with imperial or si units
		m_thickAdapter.clear();
		for( String item : getUnitArrList(siUnit,2)){
			m_thickAdapter.add(item);				
		}	
		
		//update width unit dropdown with imperial or si units
		m_widthAdapter.clear();
		for( String item : getUnitArrList(siUnit,3)){
			m_widthAdapter.add(item);				
		}	
		
		//update slab length unit dropdown with imperial or si units
		m_slabLengthAdapter.clear();
		for( String item : getUnitArrList(siUnit,4)){
			m_slabLengthAdapter.add(item);				
		}
		
		//update slab width unit dropdown with imperial or si units
		m_slabWidthAdapter.clear();
		for( String item : getUnitArrList(siUnit,5)){
			m_slabWidthAdapter.add(item);				
		}		
		
		m_wtAdapter.notifyDataSetChanged();
		m_wtVolAdapter.notifyDataSetChanged();
		m_thickAdapter.notifyDataSetChanged();
		m_widthAdapter.notifyDataSetChanged();		
		m_slabLengthAdapter.notifyDataSetChanged();
		m_slabWidthAdapter.notifyDataSetChanged();
	}
	
	/**
	 * Scales a length into the unit the formula calls receive. A spinner index of 1 is returned
	 * unchanged; any other index goes through cm_to_m when m_siUnit is set, or through
	 * inch_to_feet otherwise. For example, index 1 with 2.5 returns 2.5, while index 0 with 2.5 in
	 * SI returns cm_to_m(2.5).
	 */
	private float convertValue(float value, int toCheckUnit){
		if( toCheckUnit != 1 ){
			//into meter or feet
			value = (m_siUnit?MyCalculatorsFormula.cm_to_m(value):MyCalculatorsFormula.inch_to_feet(value));
		}
		return value;
	}	
	
	/**
	 * Does all the setup for onCreate and must run after setContentView, because every view is
	 * found by id here. Order matters: m_siUnit is decided before the adapters are built so they
	 * start with the right labels, and the unit radio is clicked only after all six adapters
	 * exist, because its listener refills them.
	 */
	private void init(Bundle savedInstanceState) {
		m_resources = getResources();
		
		m_scrollView = (ScrollView)findViewById(R.id.scrollView);
		
		//begin SI and Imperial unit options
		m_rdoSIUnit = (RadioButton)findViewById(R.id.rdoSIUnit);
		// The two unit radios uncheck each other by hand, then record the choice and reload every
		// unit dropdown.
		m_rdoSIUnit.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				m_rdoImperialUnit.setChecked(false);
				m_siUnit = true;		
				refreshUnitArrList(m_siUnit);		
			}
		});
		m_rdoImperialUnit = (RadioButton)findViewById(R.id.rdoImperialUnit);
		m_rdoImperialUnit.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				m_rdoSIUnit.setChecked(false);
				m_siUnit = false;
				refreshUnitArrList(m_siUnit);				
			}
		});	
		
		// The last saved Concrete inputs, or null when nothing has been stored; the code below
		// falls back to it when there is no saved instance state.
		Concrete node = getStore().getFromConcrete();
		
		//check if user had previously clicked on SI or Imperial unit otherwise default it to SI		
		if( savedInstanceState!=null ){
			// A bundle without this key gives true, meaning SI.
			m_siUnit = savedInstanceState.getBoolean("siUnit",true);
		}
		else{
			if( node != null ){
				// A stored m_unit of 0 means SI and any other value means imperial, matching the 0
				// or 1 that the calculate button writes.
				if( node.m_unit == 0){
					m_siUnit = true;
				}
				else{
					m_siUnit = false;
				}					
			}
			else{
				m_siUnit = true;
			}
		}
		//end SI and Imperial unit options
				
		//begin square and width radio buttons
		m_rdoConcreteSquare = (RadioButton)findViewById(R.id.rdoConcreteSquare);					
		// The square and width radios stay exclusive only through these listeners: checking one
		// unchecks the other.
		m_rdoConcreteSquare.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				if( m_rdoConcreteWidth.isChecked() ){
					m_rdoConcreteWidth.setChecked(false);
				}
			}
		});
		
		m_rdoConcreteWidth = (RadioButton)findViewById(R.id.rdoConcreteWidth);
		m_rdoConcreteWidth.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				if( m_rdoConcreteSquare.isChecked() ){
					m_rdoConcreteSquare.setChecked(false);
				}
			}
		});				
		
		//restore the square or width radio button
		if( savedInstanceState!=null ){
			// Only the square flag is read back, and false selects width. performClick is used so
			// that the listeners above clear the other button.
			boolean isSquare = savedInstanceState.getBoolean("rdoConcreteSquare", false);
			if( isSquare ){
				m_rdoConcreteSquare.performClick();
			}
			else{
				m_rdoConcreteWidth.performClick();
			}
		}
		else if( node != null ){
			// A stored m_square of 1 means square, as the calculate button writes it; here both
			// buttons are set directly instead of through their listeners.
			if( node.m_square == 1 ){
				m_rdoConcreteSquare.setChecked(true);
				m_rdoConcreteWidth.setChecked(false);
			}
			else{
				m_rdoConcreteSquare.setChecked(false);
				m_rdoConcreteWidth.setChecked(true);
			}			
		}//else let the Xml handle it
		
		//end square and width radio buttons
		
		//begin concrete weight edit and spinner for imperial or si units
		m_edtConcreteWt = (EditText)findViewById(R.id.edtConcreteWt);				
			
		m_edtConcreteWtVol = (EditText)findViewById(R.id.edtConcreteWtVol);
		
		m_edtConcreteThick = (EditText)findViewById(R.id.edtConcreteThick);
		
		m_edtConcreteWidth = (EditText)findViewById(R.id.edtConcreteWidth);
		// Clicking or focusing the width, slab length or slab width field opens the portrait
		// editor; the thickness and both weight fields are edited in place.
		m_edtConcreteWidth.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				triggerWidth();
			}
		});
		m_edtConcreteWidth.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			public void onFocusChange(View v, boolean hasFocus) {
				if( hasFocus ){
					triggerWidth();
				}
			}
		});	
		
		m_edtConcreteSlabLength = (EditText)findViewById(R.id.edtConcreteSlabLength);
		m_edtConcreteSlabLength.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				triggerSlabLength();
			}
		});
		m_edtConcreteSlabLength.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			public void onFocusChange(View v, boolean hasFocus) {
				if( hasFocus ){
					triggerSlabLength();
				}
			}
		});			
		
		m_edtConcreteSlabWidth = (EditText)findViewById(R.id.edtConcreteSlabWidth);
		m_edtConcreteSlabWidth.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				triggerSlabWidth();
			}
		});
		m_edtConcreteSlabWidth.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			public void onFocusChange(View v, boolean hasFocus) {
				if( hasFocus ){
					triggerSlabWidth();
				}
			}
		});		
		
		m_spConcreteWtUnit = (Spinner)findViewById(R.id.spConcreteWtUnit);
		m_wtAdapter = new ArrayAdapter<String>(this, R.layout.spinner_view,getUnitArrList(m_siUnit,0));		
		m_wtAdapter.setDropDownViewResource(R.layout.spinner_view_dropdown);
		m_spConcreteWtUnit.setAdapter(m_wtAdapter);
		// SelectedDropDown mode 0 writes this spinner's position into m_selWtUnit; modes 1 to 5
		// below use the same numbering as getUnitArrList.
		m_spConcreteWtUnit.setOnItemSelectedListener(new SelectedDropDown(this,0));
		
		if( savedInstanceState!=null ){
			m_edtConcreteWt.setText(savedInstanceState.getString("selWtStr"));
			// getInt returns 0 for a missing key, so a bundle without this entry selects the first
			// unit.
			m_selWtUnit = savedInstanceState.getInt("selWtUnit");
			if( m_selWtUnit >= 0){
				m_spConcreteWtUnit.setSelection(m_selWtUnit);
			}
		}
		else if( node != null ){
			// Concatenating the float with an empty string shows the stored value as text, so a
			// stored 0 appears as "0.0" rather than blank.
			m_edtConcreteWt.setText(node.m_wt + "");
			m_selWtUnit = node.m_wt_unit;	
			m_spConcreteWtUnit.setSelection(m_selWtUnit);
		}
		else{
			m_edtConcreteWt.setText(""); //let the Xml handle it
			m_selWtUnit = 0;
			m_spConcreteWtUnit.setSelection(m_selWtUnit);
		}
		//end concrete weight edit and spinner for imperial or si units
		
		//begin concrete weight per volume edit and spinner for imperial or si units
		m_spConcreteWtVolUnit = (Spinner)findViewById(R.id.spConcreteWtVolUnit);
		// Each block from here on repeats the weight pattern for its own field, spinner, bundle
		// keys and store members.
		m_wtVolAdapter = new ArrayAdapter<String>(this, R.layout.spinner_view, getUnitArrList(m_siUnit,1));
		m_wtVolAdapter.setDropDownViewResource(R.layout.spinner_view_dropdown);
		m_spConcreteWtVolUnit.setAdapter(m_wtVolAdapter);
		m_spConcreteWtVolUnit.setOnItemSelectedListener(new SelectedDropDown(this,1));
		
		if( savedInstanceState!=null ){
			m_edtConcreteWtVol.setText(savedInstanceState.getString("selWtVolStr"));
			m_selWtVolUnit = savedInstanceState.getInt("selWtVolUnit");
			if( m_selWtVolUnit >= 0){
				m_spConcreteWtVolUnit.setSelection(m_selWtVolUnit);
			}
		}
		else if( node != null ){
			m_edtConcreteWtVol.setText(node.m_wt_vol + "");
			m_selWtVolUnit = node.m_wt_vol_unit;
			m_spConcreteWtVolUnit.setSelection(m_selWtVolUnit);
		}
		else{
			m_edtConcreteWtVol.setText(""); //let the Xml handle it
			m_selWtVolUnit = 0;
			m_spConcreteWtVolUnit.setSelection(m_selWtVolUnit);
		}
		//end concrete weight per volume edit and spinner for imperial or si units		
		
		
		//begin concrete thickness edit and spinner for imperial or si units	
		m_spConcreteThickUnit = (Spinner)findViewById(R.id.spConcreteThickUnit);
		m_thickAdapter = new ArrayAdapter<String>(this, R.layout.spinner_view, getUnitArrList(m_siUnit,2));
		m_thickAdapter.setDropDownViewResource(R.layout.spinner_view_dropdown);
		m_spConcreteThickUnit.setAdapter(m_thickAdapter);
		m_spConcreteThickUnit.setOnItemSelectedListener(new SelectedDropDown(this,2));
		
		if( savedInstanceState!=null ){
			m_edtConcreteThick.setText(savedInstanceState.getString("selThickStr"));
			m_selThickUnit = savedInstanceState.getInt("selThickUnit");
			if( m_selThickUnit >= 0){
				m_spConcreteThickUnit.setSelection(m_selThickUnit);
			}
		}
		else if( node != null ){						
			m_edtConcreteThick.setText(node.m_thick + "");
			m_selThickUnit = node.m_thick_unit;
			m_spConcreteThickUnit.setSelection(m_selThickUnit);	
		}
		else{
			m_edtConcreteThick.setText(""); //let the Xml handle it
			m_selThickUnit = 0;
			m_spConcreteThickUnit.setSelection(m_selThickUnit);
		}
		//end concrete thickness edit and spinner for imperial or si units	
		
		//begin concrete width edit and spinner for imperial or si units
		m_spConcreteWidthUnit = (Spinner)findViewById(R.id.spConcreteWidthUnit);
		m_widthAdapter = new ArrayAdapter<String>(this, R.layout.spinner_view, getUnitArrList(m_siUnit,3));
		m_widthAdapter.setDropDownViewResource(R.layout.spinner_view_dropdown);
		m_spConcreteWidthUnit.setAdapter(m_widthAdapter);
		m_spConcreteWidthUnit.setOnItemSelectedListener(new SelectedDropDown(this,3));
		
		if( savedInstanceState!=null ){
			m_edtConcreteWidth.setText(savedInstanceState.getString("selWidthStr"));
			m_selWidthUnit = savedInstanceState.getInt("selWidthUnit");
			if( m_selWidthUnit >= 0){
				m_spConcreteWidthUnit.setSelection(m_selWidthUnit);
			}
		}
		else if( node != null ){			
			m_edtConcreteWidth.setText(node.m_width + "");
			m_selWidthUnit = node.m_width_unit;
			m_spConcreteWidthUnit.setSelection(m_selWidthUnit);
		}
		else{
			m_edtConcreteWidth.setText(""); //let the Xml handle it
			m_selWidthUnit = 0;
			m_spConcreteWidthUnit.setSelection(m_selWidthUnit);
		}
		//end concrete width edit and spinner for imperial or si units
				
		//begin concrete slab length edit and spinner for imperial or si units
		m_spConcreteSlabLengthUnit = (Spinner)findViewById(R.id.spConcreteSlabLengthUnit);
		m_slabLengthAdapter = new ArrayAdapter<String>(this, R.layout.spinner_view, getUnitArrList(m_siUnit,4));
		m_slabLengthAdapter.setDropDownViewResource(R.layout.spinner_view_dropdown);
		m_spConcreteSlabLengthUnit.setAdapter(m_slabLengthAdapter);
		m_spConcreteSlabLengthUnit.setOnItemSelectedListener(new SelectedDropDown(this,4));
		
		if( savedInstanceState!=null ){
			m_edtConcreteSlabLength.setText(savedInstanceState.getString("selSlabLengthStr"));
			m_selSlabLengthUnit = savedInstanceState.getInt("selSlabLengthUnit");
			if( m_selSlabLengthUnit >= 0){
				m_spConcreteSlabLengthUnit.setSelection(m_selSlabLengthUnit);
			}
		}
		else if( node != null ){			
			m_edtConcreteSlabLength.setText(node.m_slab_length + "");
			m_selSlabLengthUnit = node.m_slab_length_unit;
			m_spConcreteSlabLengthUnit.setSelection(m_selSlabLengthUnit);
		}
		else{
			m_edtConcreteSlabLength.setText(""); //let the Xml handle it
			m_selSlabLengthUnit = 0;
			m_spConcreteSlabLengthUnit.setSelection(m_selSlabLengthUnit);
		}
		//end concrete slab length edit and spinner for imperial or si units
		
		//begin concrete slab width edit and spinner for imperial or si units
		m_spConcreteSlabWidthUnit = (Spinner)findViewById(R.id.spConcreteSlabWidthUnit);
		m_slabWidthAdapter = new ArrayAdapter<String>(this, R.layout.spinner_view, getUnitArrList(m_siUnit,5));
		m_slabWidthAdapter.setDropDownViewResource(R.layout.spinner_view_dropdown);
		m_spConcreteSlabWidthUnit.setAdapter(m_slabWidthAdapter);
		m_spConcreteSlabWidthUnit.setOnItemSelectedListener(new SelectedDropDown(this,5));
		
		if( savedInstanceState!=null ){
			m_edtConcreteSlabWidth.setText(savedInstanceState.getString("selSlabWidthStr"));
			m_selSlabWidthUnit = savedInstanceState.getInt("selSlabWidthUnit");
			if( m_selSlabWidthUnit >= 0){
				m_spConcreteSlabWidthUnit.setSelection(m_selSlabWidthUnit);
			}
		}
		else if( node != null ){			
			m_edtConcreteSlabWidth.setText(node.m_slab_width + "");
			m_selSlabWidthUnit = node.m_slab_width_unit;
			m_spConcreteSlabWidthUnit.setSelection(m_selSlabWidthUnit);
		}
		else{
			m_edtConcreteSlabWidth.setText(""); //let the Xml handle it
			m_selSlabWidthUnit = 0;
			m_spConcreteSlabWidthUnit.setSelection(m_selSlabWidthUnit);
		}
		//end concrete slab width edit and spinner for imperial or si units		
		
		//apply the chosen unit by clicking its radio button
		if( m_siUnit ){
			// performClick both checks the radio and runs its listener, so the dropdowns are
			// reloaded for the chosen system after all six exist.
			m_rdoSIUnit.performClick();
		}
		else{
			m_rdoImperialUnit.performClick();
		}
		
		m_txtBlock = (TextView)findViewById(R.id.txtBlock);
		m_txtBlockSummary = (TextView)findViewById(R.id.txtBlockSummary);
		
		if( savedInstanceState!=null ){		
			// The result texts are restored only from the instance state; a start from the store
			// leaves them as the layout defines them.
			m_txtBlock.setText(savedInstanceState.getString("block"));
			m_txtBlockSummary.setText(savedInstanceState.getString("blockSummary"));
		}
		
		m_btnCalConcreteCut = (Button)findViewById(R.id.btnCalConcreteCut);
		// Runs the whole calculation in a fixed order: parse, store, convert, then two chained
		// formula calls.
		m_btnCalConcreteCut.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
			
				String strWeight = m_edtConcreteWt.getText().toString();	
				String strWeightVol = m_edtConcreteWtVol.getText().toString();
				String strThick = m_edtConcreteThick.getText().toString();			
				String strWidth = m_edtConcreteWidth.getText().toString();
				String strSlabLength = m_edtConcreteSlabLength.getText().toString();
				String strSlabWidth = m_edtConcreteSlabWidth.getText().toString();
				float weight = 0,weightVol = 0,thick = 0,width = 0,slabLength = 0,slabWidth = 0;
				
				// A field that fails to parse, such as the width a square block needs no value for,
				// stays 0 on its own.
				weight = MyCalculatorsFormula.parse_float(strWeight, 0);
				weightVol = MyCalculatorsFormula.parse_float(strWeightVol, 0);
				thick = MyCalculatorsFormula.parse_float(strThick, 0);
				width = MyCalculatorsFormula.parse_float(strWidth, 0);
				slabLength = MyCalculatorsFormula.parse_float(strSlabLength, 0);
				slabWidth = MyCalculatorsFormula.parse_float(strSlabWidth, 0);
				
				//save inputs to the store
				getStore().putToConcrete(new Concrete(m_siUnit?0:1,
						weight,m_selWtUnit,
						weightVol,m_selWtVolUnit,
						thick,m_selThickUnit,
						m_rdoConcreteSquare.isChecked()?1:0,
						width,m_selWidthUnit,
						slabLength,m_selSlabLengthUnit,
						slabWidth,m_selSlabWidthUnit));					
						
				//always convert to either meter or feet into its original value depends on user choice(s)
				thick = convertValue(thick, m_selThickUnit);			
				// The record is written to the store before any conversion, so the store keeps the
				// values and unit indexes as typed and init can put them back unchanged. The
				// thickness just above and these lengths are converted here, while the two weights
				// go to the formula as typed.
				width = convertValue(width, m_selWidthUnit);
				slabLength = convertValue(slabLength, m_selSlabLengthUnit);
				slabWidth = convertValue(slabWidth, m_selSlabWidthUnit);
				
				// Mode 0 asks for a square block and mode 1 for a block of the given width. The
				// thickness and width have already passed through convertValue.
				float aRes[] = MyCalculatorsFormula.con_cut_block_width_height(m_rdoConcreteSquare.isChecked()?0:1, weight, weightVol, thick, width);
				
				StringBuffer strBuffer;
				// A null result leaves the previous block text on screen.
				if( aRes!=null ){
					// aRes[0] is weight 
					// aRes[1] is wtVol
					// aRes[2] is width 
					// aRes[3] is height 
					// aRes[4] is thickness
					strBuffer = new StringBuffer();
					strBuffer.append("At ");
					// The unit label is taken from the array that getUnitArrList last loaded, at
					// the position SelectedDropDown recorded.
					strBuffer.append( "<font color=\"red\">" + aRes[1] + " " + m_wtVolArr[m_selWtVolUnit] + "</font>" + ", a concrete block of ");
					// Width, height and thickness come back in the scaled unit and are turned back
					// with m_to_cm or feet_to_inch, so the numbers match the cm or in suffix
					// written below.
					float width_ =  m_siUnit ? MyCalculatorsFormula.m_to_cm(aRes[2]) : MyCalculatorsFormula.feet_to_inch(aRes[2]);
					float height_ = m_siUnit ? MyCalculatorsFormula.m_to_cm(aRes[3]) : MyCalculatorsFormula.feet_to_inch(aRes[3]); 
					float thick_ =  m_siUnit ? MyCalculatorsFormula.m_to_cm(aRes[4]) : MyCalculatorsFormula.feet_to_inch(aRes[4]);
					if( m_siUnit ){
						strBuffer.append( "<font color=\"red\">" + width_ + " cm</font> (width) x ");
						strBuffer.append( "<font color=\"red\">" + height_ + " cm</font> (height) x ");
						strBuffer.append( "<font color=\"red\">" + thick_ + " cm</font> (thickness) ");						
					}	
					else{
						strBuffer.append( "<font color=\"red\">" + width_ + " in</font> (width) x ");
						strBuffer.append( "<font color=\"red\">" + height_ + " in</font> (height) x ");
						strBuffer.append( "<font color=\"red\">" + thick_ + " in</font> (thickness) ");	
					}				
					
					strBuffer.append("weighs approx ");
					// The weight label is looked up the same way as the weight-per-volume label,
					// from m_wtArr at m_selWtUnit.
					strBuffer.append( "<font color=\"red\">" + aRes[0] + " " + m_wtArr[m_selWtUnit] + "</font>");
					
					m_txtBlock.setText(Html.fromHtml(strBuffer.toString()));
				}
				
				//this function requires the final output from above in order to work subsequently!!!
				aRes = MyCalculatorsFormula.con_cut_total_blocks(slabLength, slabWidth, aRes[2], aRes[3], aRes[4]);
				
				// A null result leaves the previous summary on screen.
				if( aRes != null ){
					// aRes[0] total blocks 
					// aRes[1] total cut length
					// aRes[2] total cut area					
					strBuffer = new StringBuffer();					
					
					// %.0f rounds the block count to a whole number (12.6 shows as 13), and %.2f
					// below rounds the cut length and area to two decimals (3.14159 shows as
					// 3.14). The unit suffix depends only on m_siUnit.
					strBuffer.append( "Total Blocks = " + "<font color=\"red\">" + String.format("%.0f", aRes[0]) +"</font>" + "<br>" );				
					if( m_siUnit ){				
						strBuffer.append( "Total Cut Length = " + "<font color=\"red\">" + String.format("%.2f", aRes[1]) + " m" + "</font>" + "<br>" );
					}
					else{
						strBuffer.append( "Total Cut Length = " + "<font color=\"red\">" + String.format("%.2f", aRes[1]) + " ft" + "</font>" + "<br>" );
					}
					if( m_siUnit ){				
						strBuffer.append( "Total Cut Area = " + "<font color=\"red\">" + String.format("%.2f", aRes[2]) + " m2" + "</font>" );
					}
					else{
						strBuffer.append( "Total Cut Area = " + "<font color=\"red\">" + String.format("%.2f", aRes[2]) + " ft2" + "</font>" );
					}
					
					m_txtBlockSummary.setText(Html.fromHtml(strBuffer.toString()));
				}				
			}
		});	
		
		
		m_btnClear = (Button)findViewById(R.id.btnClear);
		// Empties only the six inputs; the spinner choices, unit system, shape radios, both
		// results and the stored record are kept.
		m_btnClear.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				m_edtConcreteWt.setText("");							
				m_edtConcreteWtVol.setText("");
				m_edtConcreteThick.setText("");			
				m_edtConcreteWidth.setText("");
				m_edtConcreteSlabLength.setText("");
				m_edtConcreteSlabWidth.setText("");								
			}
		});
		
		m_btnClose = (Button)findViewById(R.id.btnClose);
		m_btnClose.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				// finish closes this screen; the Close menu item does the same.
				finish();
			}
		});		
		
		//set the virtual keypad as hidden by default
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);		
	}	
	
	@Override
    public void onDestroy() {
		super.onDestroy();		
    }		
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Every key written here except rdoConcreteWidth is read back in init. The edit fields are
		// saved as raw strings, so text that does not parse survives a restart as typed, and the
		// results are saved through getText().toString().
		super.onSaveInstanceState(outState);
		outState.putBoolean("siUnit", m_siUnit);		
		outState.putString("selWtStr", m_edtConcreteWt.getText().toString());
		outState.putInt("selWtUnit", m_selWtUnit);
		outState.putString("selWtVolStr", m_edtConcreteWtVol.getText().toString());
		outState.putInt("selWtVolUnit", m_selWtVolUnit);
		outState.putString("selThickStr", m_edtConcreteThick.getText().toString());
		outState.putInt("selThickUnit", m_selThickUnit);
		outState.putBoolean("rdoConcreteSquare", m_rdoConcreteSquare.isChecked());
		outState.putBoolean("rdoConcreteWidth", m_rdoConcreteWidth.isChecked());
		outState.putString("selWidthStr", m_edtConcreteWidth.getText().toString());
		outState.putInt("selWidthUnit", m_selWidthUnit);
		outState.putString("selSlabLengthStr", m_edtConcreteSlabLength.getText().toString());
		outState.putInt("selSlabLengthUnit", m_selSlabLengthUnit);
		outState.putString("selSlabWidthStr", m_edtConcreteSlabWidth.getText().toString());
		outState.putInt("selSlabWidthUnit", m_selSlabWidthUnit);
		outState.putString("block", m_txtBlock.getText().toString());
		outState.putString("blockSummary", m_txtBlockSummary.getText().toString());		
	}	
	
	@Override 
	protected void onActivityResult(int requestCode, int resultCode, Intent data){  
		// Routes the editor's returned "text" extra to the field whose request code came back. The
		// field is replaced whenever an intent returns, whatever the result code; a null intent
		// leaves it as it was.
		if( requestCode == WIDTH_REQ)
		{
			if( data != null ){
				String text = data.getStringExtra("text");
				m_edtConcreteWidth.setText(text);				
			}			
		}
		else if (requestCode == SLAB_LENGTH_REQ)
		{
			if( data != null ){
				String text = data.getStringExtra("text");
				m_edtConcreteSlabLength.setText(text);				
			}			
		}
		else if( requestCode == SLAB_WIDTH_REQ)
		{
			if( data != null ){
				String text = data.getStringExtra("text");
				m_edtConcreteSlabWidth.setText(text);				
			}			
		}		
	}
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cal_concrete_cut);
        init(savedInstanceState);
    }
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		boolean	res = super.onCreateOptionsMenu(menu);
		// Item id 0 is About and id 1 is Close; onOptionsItemSelected matches on these ids.
		menu.add( 0 , 0 , 0 , m_resources.getString(R.string.about));
		menu.add( 0 , 1 , 0 , m_resources.getString(R.string.close));
		return res;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean	res = super.onOptionsItemSelected(item);
		// About opens a dialog that only its OK button dismisses, since it is not cancelable. The
		// super call's result is returned for both items.
		if( item.getItemId() == 0 ){
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(m_resources.getString(R.string.app_name));
			builder.setMessage(m_resources.getString(R.string.about_msg));
			builder.setCancelable(false);
			builder.setPositiveButton(m_resources.getString(R.string.ok),
					new DialogInterface.OnClickListener() {
						
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
			builder.show();		
		}	
		else if( item.getItemId() == 1 ){
			finish();
		}
		return res;
	}	
	
	/**
	 * Writes a spinner's selected position into the matching m_sel...Unit field of the owning
	 * activity. m_mode uses the same 0 to 5 numbering as getUnitArrList, and the context passed in
	 * must be a CalConcreteCut for the cast to succeed.
	 */
	class SelectedDropDown implements AdapterView.OnItemSelectedListener {

        private Context m_context;
        private int m_mode;        

        public SelectedDropDown(Context context, int mode) {
            m_context = context;        
            m_mode = mode;
        }

        /**
         * Modes outside 0 to 5 are ignored. Spinner also reports its initial selection through
         * this callback, so the fields follow the visible selection and not just user taps.
         */
        public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        	if( m_mode == 0 ){
        		((CalConcreteCut)m_context).m_selWtUnit = pos;	
        	}
        	else if( m_mode == 1 ){
        		((CalConcreteCut)m_context).m_selWtVolUnit = pos;	
        	}        	
        	else if( m_mode == 2 ){
        		((CalConcreteCut)m_context).m_selThickUnit = pos;	
        	}
        	else if( m_mode == 3 ){
        		((CalConcreteCut)m_context).m_selWidthUnit = pos;	
        	}
        	else if( m_mode == 4 ){
        		((CalConcreteCut)m_context).m_selSlabLengthUnit = pos;	
        	}
        	else if( m_mode == 5 ){
        		((CalConcreteCut)m_context).m_selSlabWidthUnit = pos;	
        	}        	        	
        }

        /**
         * Leaving the fields alone keeps the last recorded position for the calculation.
         */
        public void onNothingSelected(AdapterView<?> parent) {
            // Do nothing.
        }
    }	
}
