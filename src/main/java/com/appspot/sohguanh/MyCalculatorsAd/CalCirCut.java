/*
 * Runs a circular tile-cut calculator screen. The user enters an outer radius, a tile height, a
 * tile width and a gap width, each with a unit, and marks whether the tile is curved;
 * MyCalculatorsFormula.cir_cut_get_units then yields a tile count and six further values for
 * display. onCreate calls init, which fills the inputs from the saved Bundle after a recreation,
 * otherwise from the last CirCut in MyCalculatorsStore, otherwise with blanks. The two unit-system
 * radio buttons reload all four spinner lists, and SelectedDropDown writes each spinner's position
 * into a field that calculate and onSaveInstanceState read. A successful calculation writes the
 * raw inputs back to the store for the next visit.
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;

public class CalCirCut extends Activity 
{
   private static String TAG = "CalCirCut";
   /**
    * Set first in init, because getUnitArrList and the options menu both read it.
    */
   private Resources m_resources;
   private ScrollView m_scrollView;
   private RadioButton m_rdoSIUnit;
   private RadioButton m_rdoImperialUnit;
   private TextView    m_txtNumTile;
   private TextView    m_txtOutR;
   private TextView    m_txtOutD;
   private TextView    m_txtOutC;
   private TextView    m_txtInR;
   private TextView    m_txtInD;
   private TextView    m_txtInC;
   private EditText    m_edtOuterRadius;
   private EditText    m_edtTileHt;
   private EditText    m_edtTileWidth;
   private EditText    m_edtTileGapWidth;
   private Spinner     m_spOuterRadiusUnit;
   private Spinner     m_spTileHtUnit;
   private Spinner     m_spTileWidthUnit;
   private Spinner     m_spTileGapWidthUnit;
   private CheckBox    m_chkCurved;
   private Button      m_btnCalCirCut;
   private Button      m_btnClear;
   private Button      m_btnClose;
   /**
    * True for SI. It chooses which resource arrays fill the spinners, and calculate stores it as
    * unit 0 for SI and 1 for imperial.
    */
   private boolean     m_siUnit;
   //MyCalculatorsStore context persistent data store
   private MyCalculatorsStore m_store;
   
   //spinner array adapter and drop down adapter
   private ArrayAdapter<String>  m_outerRadiusAdapter;
   private ArrayAdapter<String>  m_tileHtAdapter;
   private ArrayAdapter<String>  m_tileWidthAdapter;
   private ArrayAdapter<String>  m_tileGapWidthAdapter;
   /**
    * Each array is overwritten every time getUnitArrList runs for its mode. Each holds the last
    * list loaded for its spinner.
    */
   private String[] m_outerRadiusArr;
   private String[] m_tileHtArr;
   private String[] m_tileWidthArr;
   private String[] m_tileGapWidthArr;
   //store last user spinner selected unit
   private int     m_selOuterRadiusUnit;
   /**
    * Spinner positions, not unit values. They are written by init and by SelectedDropDown. For the
    * outer radius, position 1 is the only one calculate converts.
    */
   private int     m_selTileHtUnit;
   private int     m_selTileWidthUnit;
   private int     m_selTileGapWidthUnit;
   
   //return instance of MyCalculatorsStore
   private  MyCalculatorsStore getStore()
   {
      // Created lazily and then kept, so every read and write in this activity goes through one
      // store built on this context.
      if( m_store == null )
      {
    	  m_store = new MyCalculatorsStore(this);
      }     
      return m_store;
   }
   /**
    * Copies the unit strings into a new ArrayList because the adapters are later emptied and
    * refilled with clear and add, which an adapter built straight from an array cannot do. Mode 0
    * loads the concrete-dimension arrays; modes 1 to 3 all load the pulley-diameter arrays. Any
    * other mode returns an empty list.
    */
   private ArrayList<String> getUnitArrList(boolean siUnit,int mode)
   {
	   ArrayList<String> unitArrList = new ArrayList<String>();
	   if( mode == 0 )
	   {
		   m_outerRadiusArr = siUnit?m_resources.getStringArray(R.array.si_unit_concrete_dimen):m_resources.getStringArray(R.array.imperial_unit_concrete_dimen); 
	        for( String s: m_outerRadiusArr )
		       {
		    	  unitArrList.add(s);
		       }
	   }
	   else if( mode == 1 )
	   {
		   m_tileHtArr = siUnit?m_resources.getStringArray(R.array.si_unit_pulley_diameter):m_resources.getStringArray(R.array.imperial_unit_pulley_diameter); 
	       for( String s: m_tileHtArr )
	       {
	    	  unitArrList.add(s);
	       }
	   }
	   else if( mode == 2 )
	   {
		   m_tileWidthArr = siUnit?m_resources.getStringArray(R.array.si_unit_pulley_diameter):m_resources.getStringArray(R.array.imperial_unit_pulley_diameter); 
	       for( String s: m_tileWidthArr )
	       {
	    	  unitArrList.add(s);
	       }
	   }
	   else if( mode == 3 )
	   {
		   m_tileGapWidthArr = siUnit?m_resources.getStringArray(R.array.si_unit_pulley_diameter):m_resources.getStringArray(R.array.imperial_unit_pulley_diameter); 
	       for( String s: m_tileGapWidthArr )
	       {
	    	  unitArrList.add(s);
	       }
	   }
	   return unitArrList;
   }
   /**
    * Refills the four adapters in the order of modes 0 to 3 from the current unit system. The
    * stored position fields are not changed here, so position 1 on the outer radius now names the
    * other system's unit.
    */
   private void refreshUnitArrList(boolean siUnit)
   {
	   m_outerRadiusAdapter.clear();
	   for( String s: getUnitArrList(siUnit,0) )
       {
    	  m_outerRadiusAdapter.add(s);
       }
	   m_tileHtAdapter.clear();
	   for( String s: getUnitArrList(siUnit,1) )
       {
           m_tileHtAdapter.add(s);
       }
	   m_tileWidthAdapter.clear();
	   for( String s: getUnitArrList(siUnit,2) )
       {
           m_tileWidthAdapter.add(s);
       }
	   m_tileGapWidthAdapter.clear();
	   for( String s: getUnitArrList(siUnit,3) )
       {
           m_tileGapWidthAdapter.add(s);
       }
	   m_outerRadiusAdapter.notifyDataSetChanged();
	   m_tileHtAdapter.notifyDataSetChanged();
	   m_tileWidthAdapter.notifyDataSetChanged();
	   m_tileGapWidthAdapter.notifyDataSetChanged(); 
   }
   
   /**
    * Reads the four boxes as text, turns them into numbers, converts the outer radius when needed,
    * runs the formula and shows its seven values.
    */
   private void calculate()
   {
	   String sOuterRadius = m_edtOuterRadius.getText().toString();
	   String sTileHt = m_edtTileHt.getText().toString();
	   String sTileWd = m_edtTileWidth.getText().toString();
	   String sTileGapWd = m_edtTileGapWidth.getText().toString();
	   float outerRadius=0;
	   float tileHt=0;
	   float tileWd=0;
	   float tileGapWd=0;
	   // An empty field also throws NumberFormatException; each box parses on its own, so one
	   // left blank, such as no gap, is 0 alone.
	   outerRadius = MyCalculatorsFormula.parse_float(sOuterRadius, 0);
	   tileHt = MyCalculatorsFormula.parse_float(sTileHt, 0);
	   tileWd = MyCalculatorsFormula.parse_float(sTileWd, 0);
	   tileGapWd = MyCalculatorsFormula.parse_float(sTileGapWd, 0);
	   boolean curved = m_chkCurved.isChecked();
	   //outer radius in m or ft is converted to the tiles' unit, cm or in
	   float outerRadiusConvert = outerRadius;
	   // Position 0 passes the radius through unchanged. Position 1 sends it through m_to_cm when
	   // m_siUnit is true and through feet_to_inch otherwise. The tile sizes are never converted.
	   if( m_selOuterRadiusUnit == 1 )
	   {
		   outerRadiusConvert = m_siUnit?MyCalculatorsFormula.m_to_cm(outerRadius):MyCalculatorsFormula.feet_to_inch(outerRadius);
	   }
	   // The first argument is 0 for a flat tile and 1 for a curved tile. An input that failed to
	   // parse reaches the formula as 0.
	   float[] res = MyCalculatorsFormula.cir_cut_get_units(curved?1:0, //0=flat tile, 1=curved tile
			   								outerRadiusConvert, 
			   								tileHt, 
			   								tileWd, 
			   								tileGapWd);
	   // A null result leaves the old results on screen and stores nothing. Otherwise the
	   // unconverted outer radius is stored with its position, so a later visit shows what the
	   // user typed. The unit is written as m_siUnit?0:1, the same coding that init checks against
	   // 0.
	   if( res != null )
	   {
		   // "%.0f" rounds the count to a whole number, so 23.5 shows "24". The other six values
		   // use float's default text, such as "12.5".
		   m_txtNumTile.setText(String.format("%.0f", res[0])); 
		   m_txtOutR.setText(res[1] +"");
		   m_txtOutD.setText(res[2] +"");
		   m_txtOutC.setText(res[3] +"");
		   m_txtInR.setText(res[4] +"");
		   m_txtInD.setText(res[5] +"");
		   m_txtInC.setText(res[6] +"");
		   
	 	   //store in context persistent data store 
		   getStore().putToCirCut(new CirCut(m_siUnit?0:1, 
											  outerRadius, //outer radius
											  m_selOuterRadiusUnit,
											  tileHt, //tile height
											  m_selTileHtUnit,
											  tileWd, //tile width
											  m_selTileWidthUnit,
											  tileGapWd,  //tile gap width
											  m_selTileGapWidthUnit,
											  curved));  //true=curved, false=flat
	   }
   }   
   /**
    * The order is fixed. Resources come first for getUnitArrList, m_siUnit is settled before any
    * adapter is built, and the radio click runs only after all four adapters exist, because its
    * handler calls refreshUnitArrList on each of them.
    */
   private void init(Bundle savedInstanceState)
   {
	  m_resources = getResources();
	  m_scrollView = (ScrollView)this.findViewById(R.id.scrollView);  
      m_rdoSIUnit = (RadioButton)this.findViewById(R.id.rdoSIUnit);
 	  // Clears the imperial button by hand so only one shows checked, then reloads every unit
 	  // list.
 	  m_rdoSIUnit.setOnClickListener(new View.OnClickListener()
      {
    	  public void onClick(View v)
          { 
    		 m_rdoImperialUnit.setChecked(false);
   		     m_siUnit = true;
   		     refreshUnitArrList(m_siUnit);
          }
      });  
	 m_rdoImperialUnit= (RadioButton)this.findViewById(R.id.rdoImperialUnit);
	 m_rdoImperialUnit.setOnClickListener(new View.OnClickListener()
	 {
		 public void onClick(View v)
         { 
			 m_rdoSIUnit.setChecked(false);
	   		 m_siUnit = false;
	   		 refreshUnitArrList(m_siUnit);
         }
	 });  
     m_txtNumTile = (TextView)findViewById(R.id.txtNumTile);
	 m_txtOutR = (TextView)findViewById(R.id.txtOutR);
	 m_txtOutD = (TextView)findViewById(R.id.txtOutD);
	 m_txtOutC = (TextView)findViewById(R.id.txtOutC);
	 m_txtInR = (TextView)findViewById(R.id.txtInR);
	 m_txtInD = (TextView)findViewById(R.id.txtInD);
	 m_txtInC = (TextView)findViewById(R.id.txtInC);
	 
	 // Results are restored only from the Bundle, since the store holds inputs alone. On a fresh
	 // start the result views keep their layout text.
	 if( savedInstanceState != null )
	 {
		 m_txtNumTile.setText(savedInstanceState.getString("txtNumTile"));
		 m_txtOutR.setText(savedInstanceState.getString("txtOutR"));
		 m_txtOutD.setText(savedInstanceState.getString("txtOutD"));
		 m_txtOutC.setText(savedInstanceState.getString("txtOutC"));
		 m_txtInR.setText(savedInstanceState.getString("txtInR"));
		 m_txtInD.setText(savedInstanceState.getString("txtInD"));
		 m_txtInC.setText(savedInstanceState.getString("txtInC"));
	 }
	 
	 //at this point, did user rotate the phone?
	 CirCut circut = getStore().getFromCirCut();
	 // A Bundle means the activity is being recreated, and its value wins over the stored one. A
	 // missing key gives true.
	 if( savedInstanceState != null )
	 {	 
		 //yes
		 m_siUnit = savedInstanceState.getBoolean("siUnit",true);
	 }
	 //initialize m_siUnit if user is here for the first time since last move to background
	 else
	 {
		 //did user previously select si unit or imperial unit?
		 if( circut != null ) 
		 {
		   // Unit 0 is the SI coding written by calculate; any other value selects imperial.
		   if( circut.m_unit == 0 )
		   {
			   m_siUnit = true;
		   }
		   else
		   {
			   m_siUnit = false;
		   }
		 }
		 else
		 {
			 // With no Bundle and nothing stored, SI is the default.
			 m_siUnit = true;
		 }	 
	 }
   	 
	  m_edtOuterRadius = (EditText)this.findViewById(R.id.edtOuterRadius);
  	  m_spOuterRadiusUnit =(Spinner)findViewById(R.id.spOuterRadiusUnit);
	  m_outerRadiusAdapter = new ArrayAdapter<String>(this,R.layout.spinner_view, getUnitArrList(m_siUnit,0));
	  m_outerRadiusAdapter.setDropDownViewResource(R.layout.spinner_view_dropdown);
	  m_spOuterRadiusUnit.setAdapter(m_outerRadiusAdapter);
	  // Mode 0 ties this listener to m_selOuterRadiusUnit; the setSelection calls below may fire
	  // it again with the same position.
	  m_spOuterRadiusUnit.setOnItemSelectedListener(new SelectedDropDown(this,0));  
	  if( savedInstanceState != null )
	  {
		 m_edtOuterRadius.setText(savedInstanceState.getString("outRadius")); 
		 m_selOuterRadiusUnit = savedInstanceState.getInt("outRadiusUnit");
		 // getInt gives 0 for a missing key, so this test passes then and skips only negative
		 // values.
		 if( m_selOuterRadiusUnit  >= 0 )
		 {
			 m_spOuterRadiusUnit.setSelection(m_selOuterRadiusUnit);
		 }
	  }
	  else
	  {
		  if( circut != null )
		  {
			 // The float is joined to text, so a stored 0 comes back as "0.0" rather than blank.
			 m_edtOuterRadius.setText(circut.m_outer_radius +"");
			 m_selOuterRadiusUnit = circut.m_outer_radius_unit;
			 m_spOuterRadiusUnit.setSelection(m_selOuterRadiusUnit);
		  }
		  else
		  {
			 // No saved data: an empty box and the first unit.
			 m_edtOuterRadius.setText("");
			 m_selOuterRadiusUnit = 0;
		     m_spOuterRadiusUnit.setSelection(m_selOuterRadiusUnit);
		  }
	  }
	  m_edtTileHt = (EditText)this.findViewById(R.id.edtTileHt);
  	  m_spTileHtUnit =(Spinner)findViewById(R.id.spTileHtUnit);
	  // Mode 1 loads the same arrays as modes 2 and 3.
	  m_tileHtAdapter = new ArrayAdapter<String>(this,R.layout.spinner_view, getUnitArrList(m_siUnit,1));
	  m_tileHtAdapter.setDropDownViewResource(R.layout.spinner_view_dropdown);
	  m_spTileHtUnit.setAdapter(m_tileHtAdapter);
	  m_spTileHtUnit.setOnItemSelectedListener(new SelectedDropDown(this,1));  
	  if( savedInstanceState != null )
	  {
		 m_edtTileHt.setText(savedInstanceState.getString("tileHt")); 
		 m_selTileHtUnit = savedInstanceState.getInt("tileHtUnit");
		 if( m_selTileHtUnit >= 0 )
		 {
			 m_spTileHtUnit.setSelection(m_selTileHtUnit);
		 }
	  }
	  else
	  {
		  if( circut != null )
		  {
			 // Same restore order as the outer radius: stored value, then its position.
			 m_edtTileHt.setText(circut.m_tile_ht +"");
			 m_selTileHtUnit = circut.m_tile_ht_unit;
			 m_spTileHtUnit.setSelection(m_selTileHtUnit);
		  }
		  else
		  {
			 m_edtTileHt.setText("");
			 m_selTileHtUnit = 0;
		     m_spTileHtUnit.setSelection(m_selTileHtUnit);
		  }
	  }
	  
	  m_edtTileWidth = (EditText)this.findViewById(R.id.edtTileWidth);
  	  m_spTileWidthUnit =(Spinner)findViewById(R.id.spTileWidthUnit);
	  m_tileWidthAdapter = new ArrayAdapter<String>(this,R.layout.spinner_view, getUnitArrList(m_siUnit,2));
	  m_tileWidthAdapter.setDropDownViewResource(R.layout.spinner_view_dropdown);
	  m_spTileWidthUnit.setAdapter(m_tileWidthAdapter);
	  m_spTileWidthUnit.setOnItemSelectedListener(new SelectedDropDown(this,2));  
	  if( savedInstanceState != null )
	  {
		 m_edtTileWidth.setText(savedInstanceState.getString("tileWidth")); 
		 m_selTileWidthUnit = savedInstanceState.getInt("tileWidthUnit");
		 if( m_selTileWidthUnit >= 0 )
		 {
		   m_spTileWidthUnit.setSelection(m_selTileWidthUnit);
		 }
	  }
	  else
      {
		 if( circut != null )  //user may have an existing circut
		 {
		    // A stored value shows in float form, such as "30.0".
		    m_edtTileWidth.setText(circut.m_tile_wd +"");
		    m_selTileWidthUnit = circut.m_tile_wd_unit;
		    m_spTileWidthUnit.setSelection(m_selTileWidthUnit);
		 }
		 else
		 {
			m_edtTileWidth.setText("");
			m_selTileWidthUnit = 0;
			m_spTileWidthUnit.setSelection(m_selTileWidthUnit);	 
		 }
	  }
	  
	  m_edtTileGapWidth = (EditText)this.findViewById(R.id.edtTileGapWidth);
 	  m_spTileGapWidthUnit =(Spinner)findViewById(R.id.spTileGapWidthUnit);
	  // Mode 3 ties this spinner's listener to m_selTileGapWidthUnit.
	  m_tileGapWidthAdapter = new ArrayAdapter<String>(this,R.layout.spinner_view, getUnitArrList(m_siUnit,3));
	  m_tileGapWidthAdapter.setDropDownViewResource(R.layout.spinner_view_dropdown);
	  m_spTileGapWidthUnit.setAdapter(m_tileGapWidthAdapter);
	  m_spTileGapWidthUnit.setOnItemSelectedListener(new SelectedDropDown(this,3));  
	  if( savedInstanceState != null )
	  {
		 m_edtTileGapWidth.setText(savedInstanceState.getString("tileGapWidth")); 
		 m_selTileGapWidthUnit = savedInstanceState.getInt("tileGapWidthUnit");
		 if( m_selTileGapWidthUnit >= 0 )
		 {
		    m_spTileGapWidthUnit.setSelection(m_selTileGapWidthUnit);
		 }
	  }
	  else
      {
		 if( circut != null )  //user may have an existing circut
		 {
		    m_edtTileGapWidth.setText(circut.m_tile_gap_wd +"");
	 	    m_selTileGapWidthUnit = circut.m_tile_gap_wd_unit;
 		    m_spTileGapWidthUnit.setSelection(m_selTileGapWidthUnit);
		 }
		 else
		 {
			m_edtTileGapWidth.setText("");
			m_selTileGapWidthUnit = 0;
			m_spTileGapWidthUnit.setSelection(m_selTileGapWidthUnit);	 
		 }
	  }
	  
	  m_chkCurved = (CheckBox) this.findViewById(R.id.chkCurved);
	  // With neither a Bundle nor a stored CirCut, the box keeps the state set in the layout.
	  if( savedInstanceState != null )
	  {
		 m_chkCurved.setChecked(savedInstanceState.getBoolean("curved")); 
	  }
	  else
      {
		 if( circut != null )  //user may have an existing circut
		 {
		    m_chkCurved.setChecked(circut.m_tile_curved); 
		 }
	  }
	  
	  //sync radio buttons and unit lists with the selected unit system
	  if( m_siUnit )
	  {  
	     // performClick runs the matching handler, which checks this button, clears the other,
	     // sets m_siUnit again and refills all four adapters.
	     m_rdoSIUnit.performClick();
	  }
	  else
	  { 
	     m_rdoImperialUnit.performClick();
      }
	  
	  m_btnCalCirCut = (Button) this.findViewById(R.id.btnCalCirCut);
      m_btnCalCirCut.setOnClickListener  
	  (  
	      new View.OnClickListener() 
	      {  
	         public void onClick(View view) 
	         {   
	        	calculate();
	         }
	      }
	   );	
	   // Empties only the four input boxes. Results, spinners, the curved box and the store stay
	   // as they are.
	   m_btnClear = (Button) this.findViewById(R.id.btnClear);
	   m_btnClear.setOnClickListener  
	   (  
	      new View.OnClickListener() 
	      {  
	   	     public void onClick(View view) 
	         {
	   		    m_edtOuterRadius.setText("");
	   		    m_edtTileHt.setText("");
	   		    m_edtTileWidth.setText("");
	   		    m_edtTileGapWidth.setText("");
	   	     }
	      }
	   );
        
	      
	   m_btnClose = (Button) this.findViewById(R.id.btnClose);
	   m_btnClose.setOnClickListener  
	   (  
	      new View.OnClickListener() 
	      {  
        	  public void onClick(View view) 
	          {
	        	 finish();
	          }
	      }
	   );
	   // Keeps the soft keyboard hidden when the screen opens.
	   this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
   }

   @Override
   public void onDestroy()
   {
	  super.onDestroy();
   }   
   
   /**
    * The keys written here must match those init reads: inputs, spinner positions, curved, unit
    * system and the seven result texts.
    */
   @Override
   protected void onSaveInstanceState(Bundle outState) 
   {
	  super.onSaveInstanceState(outState);
	  //save current input and results for recreation
	  outState.putBoolean("siUnit", m_siUnit);
	  outState.putString("outRadius",m_edtOuterRadius.getText().toString());
	  outState.putInt("outRadiusUnit",m_selOuterRadiusUnit);
	  outState.putString("tileHt",m_edtTileHt.getText().toString());
	  outState.putInt("tileHtUnit",m_selTileHtUnit);
	  outState.putString("tileWidth",m_edtTileWidth.getText().toString());
	  outState.putInt("tileWidthUnit",m_selTileWidthUnit);
	  outState.putString("tileGapWidth",m_edtTileGapWidth.getText().toString());
	  outState.putInt("tileGapWidthUnit",m_selTileGapWidthUnit);
	  outState.putBoolean("curved",m_chkCurved.isChecked());
	  outState.putString("txtNumTile",m_txtNumTile.getText().toString());
	  outState.putString("txtOutR",m_txtOutR.getText().toString());
	  outState.putString("txtOutD",m_txtOutD.getText().toString());
	  outState.putString("txtOutC",m_txtOutC.getText().toString());
	  outState.putString("txtInR",m_txtInR.getText().toString());
	  outState.putString("txtInD",m_txtInD.getText().toString());
	  outState.putString("txtInC",m_txtInC.getText().toString());
   }
   
   /**
    * The layout must be set before init, since init looks up every view by id.
    */
   @Override
   public void onCreate(Bundle savedInstanceState ) 
   {
	  super.onCreate(savedInstanceState);
	  this.setContentView(R.layout.cal_cir_cut);
	  init(savedInstanceState);
   }
 
   /**
    * Item ids 0 and 1 are the ones onOptionsItemSelected tests for. m_resources is already set
    * here because init ran in onCreate.
    */
   @Override
   public boolean onCreateOptionsMenu(Menu menu)
   {	
	  boolean ret = super.onCreateOptionsMenu(menu);
	  menu.add(0, 0, 0, m_resources.getString(R.string.about));
	  menu.add(0, 1, 0, m_resources.getString(R.string.close));
	  return ret;
   }

   /**
    * Id 0 shows the about dialog and id 1 closes the screen. The super result is returned in both
    * cases.
    */
   @Override
   public boolean onOptionsItemSelected(MenuItem item)
   {
	  boolean ret = super.onOptionsItemSelected(item);
	  if( item.getItemId() == 0)
	  {
		  AlertDialog.Builder builder = new AlertDialog.Builder(this);
		 builder.setTitle(m_resources.getString(R.string.app_name));
		 // Not cancelable, so only the OK button closes the dialog.
		 builder .setMessage(m_resources.getString(R.string.about_msg)).setCancelable(false).setPositiveButton(m_resources.getString(R.string.ok), new DialogInterface.OnClickListener() 
		 {
			 public void onClick(DialogInterface dialog,int which) 
			 {
				dialog.dismiss();
			 }
		 });
		 builder.show();
	  }
	  else if( item.getItemId() == 1)
	  {
	    finish();
	  }
	  return (ret);
   }
   
   /**
    * Maps the mode given at construction, 0 to 3, to one position field of the activity. The
    * context is cast to CalCirCut, so it must be this activity.
    */
   class SelectedDropDown implements AdapterView.OnItemSelectedListener
   {
      private Context m_context;
      private int     m_mode;
      public SelectedDropDown(Context context, int mode)
      {
    	 m_context = context;
  	     m_mode = mode;
      }
      public void onItemSelected(AdapterView<?> parent, View v,int position, long id)
      {
    	 if(m_mode == 0 )
    	 {
           ((CalCirCut) m_context).m_selOuterRadiusUnit = position;   
    	 }
    	 else if(m_mode == 1 )
      	 {
      	    ((CalCirCut) m_context).m_selTileHtUnit = position;   
      	 }
    	 else if(m_mode == 2 )
      	 {
      	    ((CalCirCut) m_context).m_selTileWidthUnit = position;   
      	 }
    	 else if(m_mode == 3 )
       	 {
       	    ((CalCirCut) m_context).m_selTileGapWidthUnit = position;   
       	 }
      }
      /**
       * Leaves the last stored position unchanged.
       */
      public void onNothingSelected(AdapterView<?> arg0) {}
   }
}
