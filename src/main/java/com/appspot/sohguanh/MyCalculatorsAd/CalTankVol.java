/*
 * Computes the total and filled volume of a tank for five shapes. The user enters dimensions in SI
 * or Imperial units, each with its own unit spinner, and picks the unit the calculation is done
 * in. The calculate button sends rectangle-style shapes to processRect and cylinders to
 * processCylinder; both parse the fields, convert each length to the calculation unit with
 * convertValue, call MyCalculatorsFormula, show the two results and save inputs and results as a
 * Tank in MyCalculatorsStore. On start, init fills the form from the saved Bundle, else from the
 * last stored Tank, else from empty defaults. The selected-unit index fields are written by
 * SelectedDropDown listeners and shared between the two input layouts, so init must build things
 * in order: setupRect reuses adapters that setupCylinder creates, and the final radio click
 * refreshes all five adapters.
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

/**
 * Only one of the two dimension layouts is visible at a time, and every handler branches on the
 * same shape indices: 0, 3 and 4 use the rectangle layout, while 1 and 2 use the cylinder layout.
 */
public class CalTankVol extends Activity{
 
  private static String TAG = "CalTankVol";
  /**
   * Created on first use by getStore; the rest of the class reaches the store only through that
   * method.
   */
  private MyCalculatorsStore m_store; 

  private Resources m_resources;
  private ScrollView m_scrollView;
  private RadioButton m_rdoSIUnit;
  private RadioButton m_rdoImperialUnit;
  private Spinner m_spTankShape;
  private ArrayAdapter<String> m_spTankShapeAdapter;
  private LinearLayout m_llCylinder, m_llRect;  
  private EditText m_edtTankDiameter,m_edtTankLength,m_edtTankRectHt,m_edtTankRectWidth,m_edtTankRectLength, m_edtTankFilledHt; 
  private Spinner m_spTankDiameterUnit, m_spTankLengthUnit,m_spTankRectHtUnit,m_spTankRectWidthUnit,m_spTankRectLengthUnit, m_spTankFilledHtUnit;
  /**
   * The unit adapters hold ArrayList copies so that refreshUnitArrList can clear and refill them.
   * m_tankDiameterAdapter serves both the diameter and rectangle height spinners,
   * m_tankLengthAdapter serves both length spinners, and m_tankDiameterAdapter2 serves only the
   * rectangle width spinner.
   */
  private ArrayAdapter<String> m_tankDiameterAdapter,m_tankDiameterAdapter2,m_tankLengthAdapter,m_tankCalVolAdapter,m_tankFilledHtAdapter;
  /**
   * Each array is overwritten by getUnitArrList for its mode; m_tankCalVolArr is set by mode 2,
   * which init runs before any calculation can call convertValue.
   */
  private String[] m_tankDiameterArr, m_tankDiameterArr2,m_tankLengthArr,m_tankCalVolArr,m_tankFilledHtArr;
  private TextView m_txtTotalVolume,m_txtFilledVolume;
  private Spinner m_spCalVolUnit;  
  private Button m_btnCalVolume,m_btnClear,m_btnClose;
  /**
   * Decides which resource array feeds every unit spinner and which conversion chain convertValue
   * takes.
   */
  private boolean m_siUnit; //if true SI Unit else Imperial
  /**
   * These are spinner positions kept in step by SelectedDropDown. m_selDiameterUnit and
   * m_selLengthUnit each back a spinner in both layouts, m_selDiameterUnit2 backs only the
   * rectangle width, and m_selShape indexes the five shape names built in init.
   */
  private int m_selCalVolUnit, m_selDiameterUnit, m_selDiameterUnit2, m_selLengthUnit, m_selShape,m_selFilledHtUnit;

  private MyCalculatorsStore getStore() {
   if (m_store == null) {
     m_store = new MyCalculatorsStore(this);
   }
   return m_store;
  }  

  /**
   * Loads the SI or Imperial unit names and stores them in the array field for mode (0 diameter, 1
   * length, 2 calculation unit, 3 second diameter, 4 filled height). It returns them as a new
   * ArrayList, because an ArrayAdapter built on a plain array cannot be cleared or added to later.
   * Any other mode returns an empty list. Every mode reads the same pair of resource arrays, so
   * all spinners share one index scheme.
   */
  private ArrayList<String> getUnitArrList(boolean isSiUnit, int mode) {
   
   int i,len;
   ArrayList<String> arrList = new ArrayList<String>();
   if (mode == 0) {
    m_tankDiameterArr =  (isSiUnit) ? m_resources.getStringArray(R.array.si_unit_log) : m_resources.getStringArray(R.array.imperial_unit_log);
    len = m_tankDiameterArr.length;
    for (i = 0;i<len;i++) { arrList.add(m_tankDiameterArr[i]);}
   } else if (mode == 1) {
    m_tankLengthArr = (isSiUnit) ? m_resources.getStringArray(R.array.si_unit_log)  : m_resources.getStringArray(R.array.imperial_unit_log);
    len = m_tankLengthArr.length;
    for (i = 0;i<len;i++) { arrList.add(m_tankLengthArr[i]);}
   } else if (mode == 2) {
    m_tankCalVolArr = (isSiUnit) ? m_resources.getStringArray(R.array.si_unit_log)  : m_resources.getStringArray(R.array.imperial_unit_log);
    len = m_tankCalVolArr.length;
    for (i = 0;i<len;i++) { arrList.add(m_tankCalVolArr[i]);}
   } else if (mode == 3) {
    m_tankDiameterArr2 = (isSiUnit) ? m_resources.getStringArray(R.array.si_unit_log)  : m_resources.getStringArray(R.array.imperial_unit_log);
    len = m_tankDiameterArr2.length;
    for (i = 0;i<len;i++) { arrList.add(m_tankDiameterArr2[i]);}
   } else if (mode == 4) {
    m_tankFilledHtArr = (isSiUnit) ? m_resources.getStringArray(R.array.si_unit_log)  : m_resources.getStringArray(R.array.imperial_unit_log);
    for (String u: m_tankFilledHtArr) {arrList.add(u);}    
   }
   return arrList;
  } 

  /**
   * Called from both radio button listeners, including the performClick at the end of init, so all
   * five adapters must already exist. Each adapter is emptied and refilled from getUnitArrList,
   * which also replaces the matching array fields, including m_tankCalVolArr; the notify calls
   * follow once every list is rebuilt.
   */
  private void refreshUnitArrList(boolean isSiUnit) {
     
   m_tankDiameterAdapter.clear();
   for (String u: getUnitArrList(isSiUnit,0)) {m_tankDiameterAdapter.add(u);}
   
   m_tankLengthAdapter.clear();
   for (String u: getUnitArrList(isSiUnit,1)) {m_tankLengthAdapter.add(u);}
   
   m_tankCalVolAdapter.clear();
   for (String u: getUnitArrList(isSiUnit,2)) {m_tankCalVolAdapter.add(u);}
  
   m_tankDiameterAdapter2.clear();
   for (String u: getUnitArrList(isSiUnit,0)) {m_tankDiameterAdapter2.add(u);} //needed for the 3rd dimension dia updated for rectangle
   
   m_tankFilledHtAdapter.clear();
   for (String u: getUnitArrList(isSiUnit,4)) {m_tankFilledHtAdapter.add(u);}
   
   m_tankDiameterAdapter.notifyDataSetChanged();
   m_tankLengthAdapter.notifyDataSetChanged();
   m_tankCalVolAdapter.notifyDataSetChanged();
   m_tankDiameterAdapter2.notifyDataSetChanged(); 
   m_tankFilledHtAdapter.notifyDataSetChanged(); 
  }

  /**
   * Converts a length entered at unit index toCheckUnit into the calculation unit m_selCalVolUnit,
   * so every dimension reaches the volume formulas in one unit. Going by the formula names, SI
   * indices 0 to 3 step through mm, cm, m and km, and Imperial ones through inch, feet, yard and
   * mile; each branch chains single-step conversions toward the target. Example: in SI with
   * calculation index 2 and input index 0, the value runs mm_to_cm then cm_to_m. Equal indices
   * return the value unchanged, and any pair not covered by the branches returns 0.
   */
  private float convertValue(float value, int toCheckUnit) {
   
   String calVolSelStr = m_tankCalVolArr[m_selCalVolUnit];
   
   if (m_selCalVolUnit == toCheckUnit) {
    return value;
   } 

   // The conversion family depends only on m_siUnit, not on the strings the spinners show.
   if (m_siUnit) {
    if (m_selCalVolUnit == 0) {    
     if (toCheckUnit == 1) {
      return MyCalculatorsFormula.cm_to_mm(value);
     } else if (toCheckUnit == 2) {
      return MyCalculatorsFormula.cm_to_mm(MyCalculatorsFormula.m_to_cm(value));
     } else if (toCheckUnit == 3) {
      return MyCalculatorsFormula.cm_to_mm(MyCalculatorsFormula.m_to_cm(MyCalculatorsFormula.km_to_m(value)));
     }
    } else if (m_selCalVolUnit == 1) {
     if (toCheckUnit == 0) {
      return MyCalculatorsFormula.mm_to_cm(value);
     } else if (toCheckUnit == 2) {
      return MyCalculatorsFormula.m_to_cm(value);
     } else if (toCheckUnit == 3) {
      return MyCalculatorsFormula.m_to_cm(MyCalculatorsFormula.km_to_m(value));
     }
    } else if (m_selCalVolUnit == 2) {
     if (toCheckUnit == 0) {
      return MyCalculatorsFormula.cm_to_m(MyCalculatorsFormula.mm_to_cm(value));
     } else if (toCheckUnit == 1) {
      return MyCalculatorsFormula.cm_to_m(value);
     } else if (toCheckUnit == 3) {
      return MyCalculatorsFormula.km_to_m(value);
     }
    } else if (m_selCalVolUnit == 3) {
     if (toCheckUnit == 0) {
      return MyCalculatorsFormula.m_to_km(MyCalculatorsFormula.cm_to_m(MyCalculatorsFormula.mm_to_cm(value)));
     } else if (toCheckUnit == 1) {
      return MyCalculatorsFormula.m_to_km(MyCalculatorsFormula.cm_to_m(value));
     } else if (toCheckUnit == 2) {
      return MyCalculatorsFormula.m_to_km(value);
     }
    }
   } else {
    // The Imperial branch mirrors the SI one. For example, calculation index 0 with input index 3
    // runs mile_to_yard, yard_to_feet and feet_to_inch in that order.
    if (m_selCalVolUnit == 0) {    
     if (toCheckUnit == 1) {
      return MyCalculatorsFormula.feet_to_inch(value);
     } else if (toCheckUnit == 2) {
      return MyCalculatorsFormula.feet_to_inch(MyCalculatorsFormula.yard_to_feet(value));
     } else if (toCheckUnit == 3) {
      return MyCalculatorsFormula.feet_to_inch(MyCalculatorsFormula.yard_to_feet(MyCalculatorsFormula.mile_to_yard(value)));
     }
    } else if (m_selCalVolUnit == 1) {
     if (toCheckUnit == 0) {
      return MyCalculatorsFormula.inch_to_feet(value);
     } else if (toCheckUnit == 2) {
      return MyCalculatorsFormula.yard_to_feet(value);
     } else if (toCheckUnit == 3) {
      return MyCalculatorsFormula.yard_to_feet(MyCalculatorsFormula.mile_to_yard(value));
     }
    } else if (m_selCalVolUnit == 2) {
     if (toCheckUnit == 0) {
      return MyCalculatorsFormula.feet_to_yard(MyCalculatorsFormula.inch_to_feet(value));
     } else if (toCheckUnit == 1) {
      return MyCalculatorsFormula.feet_to_yard(value);
     } else if (toCheckUnit == 3) {
      return MyCalculatorsFormula.mile_to_yard(value);
     }
    } else if (m_selCalVolUnit == 3) {
     if (toCheckUnit == 0) {
      return MyCalculatorsFormula.yard_to_mile(MyCalculatorsFormula.feet_to_yard(MyCalculatorsFormula.inch_to_feet(value)));
     } else if (toCheckUnit == 1) {
      return MyCalculatorsFormula.yard_to_mile(MyCalculatorsFormula.feet_to_yard(value));
     } else if (toCheckUnit == 2) {
      return MyCalculatorsFormula.yard_to_mile(value);
     }
    }
   }
   
   //unsupported unit combination
   return 0;
  }

  /**
   * Wires the diameter and length fields and creates m_tankDiameterAdapter and
   * m_tankLengthAdapter, which setupRect reuses, so this method must run first. Each field is
   * filled from the Bundle, else from the stored Tank's cylinder values, else left blank with unit
   * index 0.
   */
  private void setupCylinder(Bundle savedInstanceState,Tank node) {
   
   m_llCylinder = (LinearLayout)findViewById(R.id.llCylinder); 
   m_edtTankDiameter = (EditText)findViewById(R.id.edtTankDiameter);
   m_spTankDiameterUnit = (Spinner)findViewById(R.id.spTankDiameterUnit);
   m_tankDiameterAdapter = new ArrayAdapter<String>(this,R.layout.spinner_view, getUnitArrList(m_siUnit,0) );
   m_tankDiameterAdapter.setDropDownViewResource(R.layout.spinner_view_dropdown);
   m_spTankDiameterUnit.setAdapter(m_tankDiameterAdapter);
   // Mode 0 writes m_selDiameterUnit, the same field the rectangle height spinner writes.
   m_spTankDiameterUnit.setOnItemSelectedListener( new SelectedDropDown(this,0));
   if (savedInstanceState != null) {
    m_edtTankDiameter.setText(savedInstanceState.getString("diameterStr"));
    m_selDiameterUnit = savedInstanceState.getInt("diameterUnit");
    // A negative index skips setSelection; a missing key reads back as 0 from getInt.
    if (m_selDiameterUnit >= 0) { m_spTankDiameterUnit.setSelection(m_selDiameterUnit); }
   } else if (node != null) {
    m_edtTankDiameter.setText(node.m_tank_diameter+"");
    m_selDiameterUnit = node.m_tank_diameter_unit;
    m_spTankDiameterUnit.setSelection(m_selDiameterUnit);
   } else {
    m_edtTankDiameter.setText("");
    m_selDiameterUnit = 0; //set to SI Base Unit
    m_spTankDiameterUnit.setSelection(m_selDiameterUnit);
   } 
   
   m_edtTankLength = (EditText)findViewById(R.id.edtTankLength);
   m_spTankLengthUnit = (Spinner)findViewById(R.id.spTankLengthUnit);
   m_tankLengthAdapter = new ArrayAdapter<String>(this,R.layout.spinner_view, getUnitArrList(m_siUnit,1));
   m_tankLengthAdapter.setDropDownViewResource(R.layout.spinner_view_dropdown);
   m_spTankLengthUnit.setAdapter(m_tankLengthAdapter);
   m_spTankLengthUnit.setOnItemSelectedListener( new SelectedDropDown(this,1));
   if (savedInstanceState != null) {
    m_edtTankLength.setText(savedInstanceState.getString("lengthStr"));
    m_selLengthUnit = savedInstanceState.getInt("lengthUnit");
    if (m_selLengthUnit >= 0) { m_spTankLengthUnit.setSelection(m_selLengthUnit); }
   } else if (node != null) {
    m_edtTankLength.setText(node.m_tank_dia_length+"");
    m_selLengthUnit = node.m_tank_dia_length_unit;
    m_spTankLengthUnit.setSelection(m_selLengthUnit);
   } else {
    m_edtTankLength.setText("");    
    m_selLengthUnit = 0; //set to SI Base Unit
    m_spTankLengthUnit.setSelection(m_selLengthUnit);
   }
    
  } 

  /**
   * Wires the rectangle-style fields onto adapters made elsewhere: height shares
   * m_tankDiameterAdapter and listener mode 0 with the diameter, width uses m_tankDiameterAdapter2
   * with mode 3, and length shares m_tankLengthAdapter and mode 1. Because it runs after
   * setupCylinder and assigns the same unit fields, its values are the ones left in
   * m_selDiameterUnit and m_selLengthUnit. Text comes from the same Bundle keys as the cylinder
   * fields.
   */
  private void setupRect(Bundle savedInstanceState,Tank node) {

   m_llRect = (LinearLayout)findViewById(R.id.llRect);  
   m_edtTankRectHt = (EditText)findViewById(R.id.edtTankRectHt);
   m_spTankRectHtUnit = (Spinner)findViewById(R.id.spTankRectHtUnit);
   m_spTankRectHtUnit.setAdapter(m_tankDiameterAdapter);
   m_spTankRectHtUnit.setOnItemSelectedListener( new SelectedDropDown(this,0));
   if (savedInstanceState != null) {
    m_edtTankRectHt.setText(savedInstanceState.getString("diameterStr"));
    m_selDiameterUnit = savedInstanceState.getInt("diameterUnit");
    if (m_selDiameterUnit >= 0) { m_spTankRectHtUnit.setSelection(m_selDiameterUnit); }
   } else if (node != null) {
     m_edtTankRectHt.setText(node.m_tank_height+"");
     m_selDiameterUnit = node.m_tank_height_unit;
     m_spTankRectHtUnit.setSelection(m_selDiameterUnit);
   } else {
    m_edtTankRectHt.setText("");    
    m_selDiameterUnit = 0; //set to SI Base Unit
    m_spTankRectHtUnit.setSelection(m_selDiameterUnit);
   }
   
   m_edtTankRectWidth = (EditText)findViewById(R.id.edtTankRectWidth);
   m_spTankRectWidthUnit = (Spinner)findViewById(R.id.spTankRectWidthUnit);
   m_spTankRectWidthUnit.setAdapter(m_tankDiameterAdapter2);
   m_spTankRectWidthUnit.setOnItemSelectedListener( new SelectedDropDown(this,3));
   if (savedInstanceState != null) {
    m_edtTankRectWidth.setText(savedInstanceState.getString("diameterStr2"));
    m_selDiameterUnit2 = savedInstanceState.getInt("diameterUnit2");
    if (m_selDiameterUnit2 >= 0) { m_spTankRectWidthUnit.setSelection(m_selDiameterUnit2); }
   } else if (node != null) {
     m_edtTankRectWidth.setText(node.m_tank_width+"");
     m_selDiameterUnit2 = node.m_tank_width_unit;
     m_spTankRectWidthUnit.setSelection(m_selDiameterUnit2); 
   } else {
    m_edtTankRectWidth.setText("");
    m_selDiameterUnit2 = 0; //set to SI Base Unit
    m_spTankRectWidthUnit.setSelection(m_selDiameterUnit2); 
   }
   
   m_edtTankRectLength = (EditText)findViewById(R.id.edtTankRectLength);
   m_spTankRectLengthUnit = (Spinner)findViewById(R.id.spTankRectLengthUnit);
   m_spTankRectLengthUnit.setAdapter(m_tankLengthAdapter);
   m_spTankRectLengthUnit.setOnItemSelectedListener( new SelectedDropDown(this,1));
   if (savedInstanceState != null) {
    m_edtTankRectLength.setText(savedInstanceState.getString("lengthStr"));
    m_selLengthUnit = savedInstanceState.getInt("lengthUnit");
    if (m_selLengthUnit >= 0) { m_spTankRectLengthUnit.setSelection(m_selLengthUnit); }
   } else if (node != null) {
    m_edtTankRectLength.setText(node.m_tank_length+"");
    m_selLengthUnit = node.m_tank_length_unit;
    m_spTankRectLengthUnit.setSelection(m_selLengthUnit);
   } else {
    m_edtTankRectLength.setText("");
    m_selLengthUnit = 0; //set to SI Base Unit
    m_spTankRectLengthUnit.setSelection(m_selLengthUnit);
   } 
   
  }

  /**
   * Routes a spinner's selected position into the activity field chosen by mode: 0 diameter or
   * height, 1 length, 2 calculation unit, 3 width, 4 filled height, 99 shape. Every construction
   * passes the activity itself as context, so the cast holds.
   */
  class SelectedDropDown implements AdapterView.OnItemSelectedListener {
   private Context m_context;
   private int m_mode;
   public SelectedDropDown(Context context,int mode) {
    m_context = context;
    m_mode = mode;
   }
   /**
    * For mode 99 the new shape is stored before toggleLL reads it; m_selShape there resolves to
    * the enclosing activity's field, which is the same object as the cast context.
    */
   public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
    if (m_mode == 0) {
     ((CalTankVol)m_context).m_selDiameterUnit = position;      
    } else if (m_mode == 1) {
     ((CalTankVol)m_context).m_selLengthUnit = position;
    } else if (m_mode == 2) {
     ((CalTankVol)m_context).m_selCalVolUnit = position;
    } else if (m_mode == 3) {
     ((CalTankVol)m_context).m_selDiameterUnit2 = position;
    } else if (m_mode == 4) {
     ((CalTankVol)m_context).m_selFilledHtUnit = position;
    } else if (m_mode == 99) {
     ((CalTankVol)m_context).m_selShape = position;
     ((CalTankVol)m_context).toggleLL(m_selShape);
    }
   }    
   /**
    * With no selection, the field keeps its last index.
    */
   public void onNothingSelected(AdapterView<?> parent) {
   }
  }

  /**
   * Shows the layout for the shape index and hides the other; indices outside 0 to 4 change
   * nothing. Re-applying the shared unit fields to the visible spinners makes them show the index
   * last picked in either layout, since both layouts write the same fields.
   */
  private void toggleLL(int selIndex) {

   if ((selIndex == 0) || (selIndex == 3) || (selIndex == 4)) {
    m_llCylinder.setVisibility(View.GONE);
    m_llRect.setVisibility(View.VISIBLE);
    m_spTankRectHtUnit.setSelection(m_selDiameterUnit);
    m_spTankRectWidthUnit.setSelection(m_selDiameterUnit2);
    m_spTankRectLengthUnit.setSelection(m_selLengthUnit);
   } else if ((selIndex == 1) || (selIndex == 2)) {
    m_llCylinder.setVisibility(View.VISIBLE);
    m_llRect.setVisibility(View.GONE);
    m_spTankDiameterUnit.setSelection(m_selDiameterUnit);
    m_spTankLengthUnit.setSelection(m_selLengthUnit);
   }
   
  }

  /**
   * Clears the visible layout's dimension fields and the total volume text, using the same shape
   * grouping as toggleLL. The filled height field and the filled volume text are left as they are.
   */
  private void clearLL(int selIndex) {

   if ((selIndex == 0) || (selIndex == 3) || (selIndex == 4)) {
    m_edtTankRectHt.setText("");
    m_edtTankRectWidth.setText("");
    m_edtTankRectLength.setText("");
    m_txtTotalVolume.setText("");
   } else if ((selIndex == 1) || (selIndex == 2)) {
    m_edtTankDiameter.setText("");
    m_edtTankLength.setText("");
    m_txtTotalVolume.setText("");
   }
  }  
  
  /**
   * Converts diameter, length and filled height to the calculation unit, then calls the horizontal
   * (shape 1) or vertical (shape 2) cylinder formula. The formula's result array holds the total
   * volume at 0 and the filled volume at 1.
   */
  private void processCylinder(int selShape) {

   float d,l,h;
   float res[] = null;
   
   String diameterStr = m_edtTankDiameter.getText().toString();
   String lengthStr = m_edtTankLength.getText().toString();
   String filledHtStr = m_edtTankFilledHt.getText().toString();
   
   if ((diameterStr == null) || ("".equalsIgnoreCase(diameterStr)) || 
      (lengthStr == null) || ("".equalsIgnoreCase(lengthStr))) {
    
    // The dialog is not cancelable, so the user must press OK. The method returns before anything
    // is parsed, shown or stored.
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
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
    return;
   }
     
   float converted_val_d = 0;
   float converted_val_l = 0;
   float converted_val_h = 0;
   // Each value parses on its own, so a blank or unparsable filled height is 0 and the
   // diameter and length are kept.
   d = MyCalculatorsFormula.parse_float(diameterStr, 0);
   l = MyCalculatorsFormula.parse_float(lengthStr, 0);
   h = MyCalculatorsFormula.parse_float(filledHtStr, 0);
   // If either dimension is 0 or negative, all three converted values stay 0, yet the formula
   // still runs and its result is shown and stored.
   if ((d > 0) && (l > 0)) {
    converted_val_d = convertValue(d,m_selDiameterUnit);  
    converted_val_l = convertValue(l,m_selLengthUnit);  
    converted_val_h = convertValue(h,m_selFilledHtUnit);
   }
   if (selShape == 1) {
    res = MyCalculatorsFormula.t_vol_horiz_cylinder(converted_val_d,converted_val_l,converted_val_h); 
   } else if (selShape == 2) {
    res = MyCalculatorsFormula.t_vol_vert_cylinder(converted_val_d,converted_val_l,converted_val_h); 
   }
   if (res != null) {
    m_txtTotalVolume.setText(""+res[0]);
    m_txtFilledVolume.setText(""+res[1]);
    // The Tank keeps the raw entered numbers with their unit indices, not the converted values,
    // plus 0 for the six rectangle fields. The unit system is stored as 0 for SI and 1 otherwise,
    // matching the check init makes when it reads this record back through getFromTank.
    getStore().putToTank(
      new Tank((m_siUnit) ? 0 : 1, d, m_selDiameterUnit, l, m_selLengthUnit, 0, 0, 0, 0, 0, 0, h, m_selFilledHtUnit, res[0], res[1], m_selCalVolUnit,selShape));
   }
  }

  /**
   * Follows the same pattern as processCylinder for shapes 0 (rectangle), 3 (horizontal stadium)
   * and 4 (vertical stadium). The formulas take length, width, height and filled height in that
   * order.
   */
  private void processRect(int selShape) {

   float ht,wd,length,filledHt;
   float res[] = null;
   
   String rectHtStr = m_edtTankRectHt.getText().toString();
   String rectWidthStr = m_edtTankRectWidth.getText().toString();
   String rectLengthStr = m_edtTankRectLength.getText().toString();
   String filledHtStr = m_edtTankFilledHt.getText().toString();
   
   float converted_val_ht = 0;
   float converted_val_wd = 0;  
   float converted_val_length = 0;
   float converted_val_h = 0;      
   // There is no blank check for rectangle-style shapes: a blank or unparsable field is 0 on
   // its own and the others are kept.
   ht = MyCalculatorsFormula.parse_float(rectHtStr, 0);
   wd = MyCalculatorsFormula.parse_float(rectWidthStr, 0);
   length = MyCalculatorsFormula.parse_float(rectLengthStr, 0);
   filledHt = MyCalculatorsFormula.parse_float(filledHtStr, 0);
   // All three dimensions must be positive before any conversion happens; otherwise every
   // converted value, filled height included, stays 0 and the formula runs on zeros.
   if ((ht > 0) && (wd > 0) && (length > 0)) {
    converted_val_ht = convertValue(ht,m_selDiameterUnit);
    converted_val_wd = convertValue(wd,m_selDiameterUnit2);
    converted_val_length = convertValue(length,m_selLengthUnit);
    converted_val_h = convertValue(filledHt,m_selFilledHtUnit);    
   }
   if (selShape == 0) {
    res = MyCalculatorsFormula.t_vol_rectangle(converted_val_length,converted_val_wd,converted_val_ht,converted_val_h); 
   } else if (selShape == 3) {
    res = MyCalculatorsFormula.t_vol_horiz_stadium(converted_val_length,converted_val_wd,converted_val_ht,converted_val_h);     
   } else if (selShape == 4) {
    res = MyCalculatorsFormula.t_vol_vert_stadium(converted_val_length,converted_val_wd,converted_val_ht,converted_val_h);
   }
   if (res != null) {
    m_txtTotalVolume.setText(""+res[0]);
    m_txtFilledVolume.setText(""+res[1]);
    // Cylinder slots are stored as 0, and the length, width and height go into their own slots
    // with their unit indices; the height's unit comes from m_selDiameterUnit.
    getStore().putToTank(
     new Tank((m_siUnit) ? 0 : 1, 0, 0, 0, 0, length, m_selLengthUnit, wd, m_selDiameterUnit2, ht, m_selDiameterUnit, filledHt, m_selFilledHtUnit, res[0], res[1], m_selCalVolUnit,selShape));
   } 
  }      

  //Call to initialize associated variables, etc
  private void init(Bundle savedInstanceState) {
   
   // Resources come first, because getUnitArrList and the shape names read them.
   m_resources = getResources();
   m_scrollView = (ScrollView)findViewById(R.id.scrollView);
   
   m_rdoSIUnit = (RadioButton)findViewById(R.id.rdoSIUnit);
   // The two radio buttons are kept exclusive by hand: each click unchecks the other, sets
   // m_siUnit and refills every unit adapter.
   m_rdoSIUnit.setOnClickListener(
     new View.OnClickListener() {
      public void onClick(View view) {
       m_rdoImperialUnit.setChecked(false);
       m_siUnit = true;
       refreshUnitArrList(m_siUnit);
      }
    });
   
   m_rdoImperialUnit = (RadioButton)findViewById(R.id.rdoImperialUnit);
   m_rdoImperialUnit.setOnClickListener(
    new View.OnClickListener() {
     public void onClick(View view) {
      m_rdoSIUnit.setChecked(false);
      m_siUnit = false;
      refreshUnitArrList(m_siUnit);
     }
   });
   
   // The stored Tank is read once and passed on to setupCylinder and setupRect; a non-null Bundle
   // still takes priority everywhere.
   Tank node = getStore().getFromTank();
   // m_siUnit must be settled before any adapter is built, since each getUnitArrList call below
   // picks its array from it.
   if (savedInstanceState != null) {
    m_siUnit = savedInstanceState.getBoolean("siUnit",true);
   } else if (node != null) {
    if (node.m_tank_unit == 0) { m_siUnit = true; } else { m_siUnit = false; }
   } else {
    m_siUnit = true; //default 
   } 
   
   m_edtTankFilledHt = (EditText)findViewById(R.id.edtTankFilledHt); 
   m_spTankFilledHtUnit = (Spinner)findViewById(R.id.spTankFilledHtUnit);
   m_tankFilledHtAdapter = new ArrayAdapter<String>(this,R.layout.spinner_view, getUnitArrList(m_siUnit,4));
   m_tankFilledHtAdapter.setDropDownViewResource(R.layout.spinner_view_dropdown);
   m_spTankFilledHtUnit.setAdapter(m_tankFilledHtAdapter);
   m_spTankFilledHtUnit.setOnItemSelectedListener( new SelectedDropDown(this,4));
   if (savedInstanceState != null) {
    m_edtTankFilledHt.setText(savedInstanceState.getString("filledHtStr"));
    m_selFilledHtUnit = savedInstanceState.getInt("filledHtUnit");
    if (m_selFilledHtUnit >= 0) { m_spTankFilledHtUnit.setSelection(m_selFilledHtUnit); }
   } else if (node != null) {
    m_edtTankFilledHt.setText(node.m_tank_filled_ht+"");
    m_selFilledHtUnit = node.m_tank_filled_ht_unit;
    m_spTankFilledHtUnit.setSelection(m_selFilledHtUnit);
   } else {
    m_edtTankFilledHt.setText("");    
    m_selFilledHtUnit = 0; //set to SI Base Unit
    m_spTankFilledHtUnit.setSelection(m_selFilledHtUnit);
   }       
   
   m_spTankShape = (Spinner)findViewById(R.id.spTankShape);
   // The order of these five names defines the shape indices used throughout: 0 rectangle, 1
   // horizontal cylinder, 2 vertical cylinder, 3 horizontal stadium, 4 vertical stadium.
   m_spTankShapeAdapter = new ArrayAdapter<String>(this,R.layout.spinner_view, 
     new String[] {
        m_resources.getString(R.string.tank_rectangle),m_resources.getString(R.string.tank_horiz_cylinder),m_resources.getString(R.string.tank_vert_cylinder),
        m_resources.getString(R.string.tank_horiz_stadium), m_resources.getString(R.string.tank_vert_stadium)
                 });
   m_spTankShapeAdapter.setDropDownViewResource(R.layout.spinner_view_dropdown);
   m_spTankShape.setAdapter(m_spTankShapeAdapter);
   // Spinner selection callbacks are delivered after layout, not inside setSelection, so the
   // toggleLL call from mode 99 meets the views that setupCylinder and setupRect set below.
   m_spTankShape.setOnItemSelectedListener( new SelectedDropDown(this,99));
   if (savedInstanceState != null) {
    m_selShape = savedInstanceState.getInt("shape");
    if (m_selShape >= 0) { m_spTankShape.setSelection(m_selShape); }
   } else if (node != null) {
    m_selShape = node.m_tank_shape;
    m_spTankShape.setSelection(m_selShape);
   } else {
    m_selShape = 0; //default to rectangle
    m_spTankShape.setSelection(m_selShape);
   } 

   // Created before setupRect, which attaches it to the width spinner.
   m_tankDiameterAdapter2 = new ArrayAdapter<String>(this,R.layout.spinner_view,getUnitArrList(m_siUnit,3)); //needed for the 3rd dimension dia updated for rectangle
   m_tankDiameterAdapter2.setDropDownViewResource(R.layout.spinner_view_dropdown);    

   // setupCylinder must precede setupRect because it creates the diameter and length adapters that
   // the rectangle spinners share.
   setupCylinder(savedInstanceState,node);
   
   setupRect(savedInstanceState,node);

   m_txtTotalVolume = (TextView)findViewById(R.id.txtTotalVolume); 
   m_txtFilledVolume = (TextView)findViewById(R.id.txtFilledVolume);
   if (savedInstanceState != null) {
    m_txtTotalVolume.setText(savedInstanceState.getString("totalVol"));
    m_txtFilledVolume.setText(savedInstanceState.getString("filledVol"));
   } else if (node != null) {
    m_txtTotalVolume.setText(""+node.m_tank_total_vol);
    m_txtFilledVolume.setText(""+node.m_tank_fill_vol);
   } else {
    m_txtTotalVolume.setText("");
    m_txtFilledVolume.setText("");
   }   
   
   m_spCalVolUnit = (Spinner)findViewById(R.id.spCalVolUnit);
   // Mode 2 also fills m_tankCalVolArr, which convertValue indexes.
   m_tankCalVolAdapter = new ArrayAdapter<String>(this,R.layout.spinner_view, getUnitArrList(m_siUnit,2));
   m_tankCalVolAdapter.setDropDownViewResource(R.layout.spinner_view_dropdown);
   m_spCalVolUnit.setAdapter(m_tankCalVolAdapter);
   m_spCalVolUnit.setOnItemSelectedListener( new SelectedDropDown(this,2));
   if (savedInstanceState != null) {
    m_selCalVolUnit = savedInstanceState.getInt("calVolUnit");   
    if (m_selCalVolUnit >= 0) { m_spCalVolUnit.setSelection(m_selCalVolUnit); }
   } else if (node != null) {
    m_selCalVolUnit = node.m_tank_vol_unit;
    m_spCalVolUnit.setSelection(m_selCalVolUnit);
   } else {    
    m_selCalVolUnit = 0; //set to SI Base Unit
    m_spCalVolUnit.setSelection(m_selCalVolUnit);
   }

   // performClick runs the radio listener, which checks this button, unchecks the other and
   // refills every adapter. It has to come after the last adapter above is built, since
   // refreshUnitArrList touches all five.
   if (m_siUnit) {
    m_rdoSIUnit.performClick(); //to override state restore
   } else {
    m_rdoImperialUnit.performClick(); //to override state restore
   } 
   
   m_btnCalVolume = (Button)findViewById(R.id.btnCalVolume);
   // A shape index outside 0 to 4 makes the button do nothing.
   m_btnCalVolume.setOnClickListener(
    new View.OnClickListener() {
     public void onClick(View view) {
      if ((m_selShape == 0) || (m_selShape == 3) || (m_selShape == 4)) { //RECT, HORIZ STADIUM, VERT STADIUM
       processRect(m_selShape);
      } else if ((m_selShape == 1) || (m_selShape == 2)) { //HORIZ CYLINDER, VERT CYLINDER
       processCylinder(m_selShape); 
      }
     }
    });
   
   m_btnClear = (Button)findViewById(R.id.btnClear);
   m_btnClear.setOnClickListener(
     new View.OnClickListener() {
      public void onClick(View view) {
       clearLL(m_selShape);
      }
    });   
   
   m_btnClose = (Button)findViewById(R.id.btnClose);
   m_btnClose.setOnClickListener(
    new View.OnClickListener() {
     public void onClick(View view) {
      finish();
     }
    });
   
   // Keeps the soft keyboard hidden when the screen opens, even if an EditText takes focus.
   this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
   
  }

  public void onDestroy() {
   super.onDestroy();
  }

  /**
   * Only the visible layout's text is saved, under keys both layouts read back: diameterStr holds
   * the cylinder diameter or the rectangle height, and lengthStr holds either length. diameterStr2
   * is written only for rectangle-style shapes. The unit indices, result texts, calculation unit
   * and shape are saved in every case.
   */
  protected void onSaveInstanceState(Bundle outState) {
   
   super.onSaveInstanceState(outState);
   
   outState.putBoolean("siUnit",m_siUnit);
   
   if ((m_selShape == 1) || (m_selShape == 2)) {
    outState.putString("diameterStr",m_edtTankDiameter.getText().toString());
    outState.putString("lengthStr",m_edtTankLength.getText().toString());
   } else if ((m_selShape == 0) || (m_selShape == 3) || (m_selShape == 4)) {
    outState.putString("diameterStr",m_edtTankRectHt.getText().toString());
    outState.putString("diameterStr2",m_edtTankRectWidth.getText().toString());
    outState.putString("lengthStr",m_edtTankRectLength.getText().toString());    
   }
   outState.putString("filledHtStr",m_edtTankFilledHt.getText().toString());   
   outState.putInt("filledHtUnit",m_selFilledHtUnit);
   outState.putInt("diameterUnit",m_selDiameterUnit);
   outState.putInt("lengthUnit",m_selLengthUnit);
   outState.putString("totalVol", m_txtTotalVolume.getText().toString());   
   outState.putString("filledVol", m_txtFilledVolume.getText().toString());      
   outState.putInt("calVolUnit", m_selCalVolUnit);
   outState.putInt("shape",m_selShape);
   outState.putInt("diameterUnit2",m_selDiameterUnit2);

  }

  public void onCreate(Bundle savedInstanceState) {
    
   super.onCreate(savedInstanceState);
   setContentView(R.layout.cal_tank_vol);
   // The layout is set first because init locates every view with findViewById.
   init(savedInstanceState);
  }

  //Call to create the menu items
  public boolean onCreateOptionsMenu(Menu menu) {

   boolean res = super.onCreateOptionsMenu(menu);
   // Ids 0 and 1 are the values onOptionsItemSelected matches on.
   menu.add(0, 0, 0,m_resources.getString(R.string.about));
   menu.add(0, 1, 0,m_resources.getString(R.string.close));
   return res;
  }

  //call to handle what happen when a menu item is clicked
  public boolean onOptionsItemSelected(MenuItem item) {

   boolean res = super.onOptionsItemSelected(item);
   // Id 0 shows the about text in a non-cancelable dialog; id 1 closes the activity, like the
   // Close button.
   if (item.getItemId() == 0) {
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setTitle(m_resources.getString(R.string.app_name));
    builder.setMessage(m_resources.getString(R.string.about_msg));
    builder.setCancelable(false);
    builder.setPositiveButton(m_resources.getString(R.string.ok), 
      new DialogInterface.OnClickListener() {
      public void onClick(DialogInterface d, int id) {
       d.dismiss();   
      }
     });
    builder.show();
   } else if (item.getItemId() == 1) {
    finish();
   }
   return res;
  }
	
}
