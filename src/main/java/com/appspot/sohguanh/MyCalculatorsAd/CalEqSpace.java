/*
 * Screen that works out an equal spacing from a length, a width, a pole count, an angle and a
 * pole-placement choice, with lengths shown in SI or imperial units picked from spinners. init
 * builds the views and fills them from a saved instance Bundle if there is one, else from the
 * EqSpace record returned by MyCalculatorsStore, else with blanks and defaults.
 * onSaveInstanceState writes exactly the Bundle keys that init reads. Spinner choices land in the
 * m_sel* index fields through SelectedDropDown. calculate reads those indices to convert the width
 * into the length unit, calls MyCalculatorsFormula.eq_space_get_spacing, converts element 4 of its
 * result into the spacing unit, shows it and passes a new EqSpace record to the store.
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

public class CalEqSpace extends Activity {
    private static String TAG = "CalEqSpace";
    private Resources m_resources;

    private ScrollView m_scrollView;
    private RadioButton m_rdoSIUnit;
    private RadioButton m_rdoImperialUnit;
    private EditText m_edtLength;
    private EditText m_edtWidth;
    private EditText m_edtPoleNumber;
    private EditText m_edtAngle;
    private EditText m_edtSpacing;
    private RadioButton m_rdoPoleBothEndNo;
    private RadioButton m_rdoPoleBothEndYes;
    private RadioButton m_rdoPoleAtOneEnd;
    private Button m_btnCalEqSpace;
    private Button m_btnClear;
    private Button m_btnClose;
    private Spinner m_spLengthUnit;
    private ArrayAdapter<String> m_lengthAdapter;
    /**
     * Each m_*Arr field holds the raw string array that getUnitArrList loaded last for that
     * spinner.
     */
    private String[] m_lengthArr;
    private Spinner m_spWidthUnit;
    private ArrayAdapter<String> m_widthAdapter;
    private String[] m_widthArr;
    private Spinner m_spSpacingUnit;
    private ArrayAdapter<String> m_spacingAdapter;
    private String[] m_spacingArr;
    /**
     * True means SI and false means imperial. It is restored in init and then set by the two unit
     * radio listeners, and it picks both the resource arrays that fill the spinners and the branch
     * each converter takes.
     */
    private boolean m_siUnit;
    /**
     * These are the current positions of the three unit spinners, kept in step by
     * SelectedDropDown. calculate, both converters, the saved Bundle and the stored record all
     * read these indices rather than asking the spinners.
     */
    private int m_selLengthUnit;
    private int m_selWidthUnit;
    private int m_selSpacingUnit;
    /**
     * Stays null until the first getStore call creates it.
     */
    private MyCalculatorsStore m_store;


    /**
     * One listener class serves all three unit spinners, and m_mode decides which index field of
     * the activity receives the selected position. The context is cast to CalEqSpace, so it must
     * be this activity.
     */
    class SelectedDropDown implements AdapterView.OnItemSelectedListener {
        private Context m_context;
        private int m_mode; /// 0 - length, 1 - width, 2 - spacing


        public SelectedDropDown(Context context, int mode) {
            m_context = context;
            m_mode = mode;
        }

        @Override
        public void onItemSelected(AdapterView<?> parent, View view,
                int position, long id) {
            // A mode other than 0, 1 or 2 records nothing.
            if (m_mode == 0)
                ((CalEqSpace)m_context).m_selLengthUnit = position;
            else if (m_mode == 1)
                ((CalEqSpace)m_context).m_selWidthUnit = position;
            else if (m_mode == 2)
                ((CalEqSpace)m_context).m_selSpacingUnit = position;
        }


        /**
         * Nothing is done here, so the last recorded index stays in force.
         */
        public void onNothingSelected(AdapterView<?> parent) {

        }

    }

    /***
     * Load the Android store for saving or retrieving results
     */
    private MyCalculatorsStore getStore() {
        // The store is created once per activity instance and reused by calculate and init.
        if (m_store == null)
             m_store = new MyCalculatorsStore(this);
        return m_store;
    }


    /**
     * Builds one spinner's labels from a string-array resource chosen by unit system and mode, and
     * also keeps that array in the matching m_*Arr field. Any other mode gives an empty list.
     * m_resources must already be set, which init does first. The width spinner draws on the
     * pulley diameter arrays.
     */
    private ArrayList<String> getUnitArrList(boolean siUnit, int mode) {
        ArrayList<String> unitArrList = new ArrayList<String>();
        if (mode == 0) {
            m_lengthArr = (siUnit) ? m_resources
                    .getStringArray(R.array.si_unit_space_length) : m_resources
                    .getStringArray(R.array.imperial_unit_space_length);
            for (String str : m_lengthArr)
                unitArrList.add(str);
        } else if (mode == 1) {
            m_widthArr = (siUnit) ? m_resources
                    .getStringArray(R.array.si_unit_pulley_diameter)
                    : m_resources
                            .getStringArray(R.array.imperial_unit_pulley_diameter);
            for (String str : m_widthArr)
                unitArrList.add(str);
        } else if (mode == 2) {
            m_spacingArr = (siUnit) ? m_resources
                    .getStringArray(R.array.si_unit_space_spacing)
                    : m_resources
                            .getStringArray(R.array.imperial_unit_space_spacing);
            for (String str : m_spacingArr)
                unitArrList.add(str);
        }

        return unitArrList;
    }


    /***
     * Reload the unit spinners for the selected unit system
     * 
     * @param siUnit
     */
    private void refreshUnitArrList(boolean siUnit) {
        // Each adapter is emptied and refilled in place, so the spinners keep their adapters and
        // listeners. This method leaves the m_sel* index fields unchanged.
        m_lengthAdapter.clear();
        for (String str : getUnitArrList(siUnit, 0)) {
            m_lengthAdapter.add(str);
        }
        m_widthAdapter.clear();
        for (String str : getUnitArrList(siUnit, 1)) {
            m_widthAdapter.add(str);
        }
        m_spacingAdapter.clear();
        for (String str : getUnitArrList(siUnit, 2)) {
            m_spacingAdapter.add(str);
        }

        m_lengthAdapter.notifyDataSetChanged();
        m_widthAdapter.notifyDataSetChanged();
        m_spacingAdapter.notifyDataSetChanged();
    }


    /***
     * Convert a width value into the selected length unit
     */
    private float convertValue(float value, int toCheckUnit) {
        // Picks the SI or imperial branch, then the length unit index, and converts only when the
        // width unit index toCheckUnit is 0. Every other pairing returns value unchanged. Example:
        // imperial, length index 2 and width index 0 runs inch_to_feet, then feet_to_yard, then
        // yard_to_mile.
        float retVal = value;

        if (m_siUnit) {
            if (this.m_selLengthUnit == 0) {
                if (toCheckUnit == 0)
                    retVal = MyCalculatorsFormula.cm_to_m(value);
            } else if (this.m_selLengthUnit == 1) {
                if (toCheckUnit == 0)
                    retVal = MyCalculatorsFormula
                            .m_to_km(MyCalculatorsFormula.cm_to_m(value));
            }
        } else {
            if (this.m_selLengthUnit == 0) {
                if (toCheckUnit == 0)
                    retVal = MyCalculatorsFormula.inch_to_feet(value);
            } else if (this.m_selLengthUnit == 1) {
                if (toCheckUnit == 0)
                    retVal = MyCalculatorsFormula
                            .feet_to_yard(MyCalculatorsFormula
                                    .inch_to_feet(value));
            } else if (this.m_selLengthUnit == 2) {
                if (toCheckUnit == 0)
                    retVal = MyCalculatorsFormula
                            .yard_to_mile(MyCalculatorsFormula
                                    .feet_to_yard(MyCalculatorsFormula
                                            .inch_to_feet(value)));
            }
        }
        return retVal;
    }


    /***
     * Convert a result value into the selected spacing unit
     */
    private float convertValue2(float value, int toCheckUnit) {
        // calculate passes the length unit index as toCheckUnit, and the outer choice is the
        // spacing unit index, so value is treated as being in the length unit and is chained into
        // the spacing unit. Example: imperial, spacing index 0 and length index 2 runs
        // mile_to_yard, then yard_to_feet, then feet_to_inch. A pair with no branch, such as SI
        // spacing 1 with length 0, returns value unchanged.
        float retVal = value;

        if (m_siUnit) {
            if (this.m_selSpacingUnit == 0) { /// cm
                if (toCheckUnit == 0)
                    retVal = MyCalculatorsFormula.m_to_cm(value);
                else if (toCheckUnit == 1) {
                    retVal = MyCalculatorsFormula
                            .m_to_cm(MyCalculatorsFormula.km_to_m(value));
                }
            } else if (this.m_selSpacingUnit == 1) { /// m
                if (toCheckUnit == 1)
                    retVal = MyCalculatorsFormula.km_to_m(value);
            } else if (this.m_selSpacingUnit == 2) { /// km
                if (toCheckUnit == 0)
                    retVal = MyCalculatorsFormula.m_to_km(value);
            }

        } else { /// Imperial system
            if (this.m_selSpacingUnit == 0) { /// inches
                if (toCheckUnit == 0)
                    retVal = MyCalculatorsFormula.feet_to_inch(value);
                else if (toCheckUnit == 1) {
                    retVal = MyCalculatorsFormula
                            .feet_to_inch(MyCalculatorsFormula
                                    .yard_to_feet(value));
                } else if (toCheckUnit == 2) {
                    retVal = MyCalculatorsFormula
                            .feet_to_inch(MyCalculatorsFormula
                                    .yard_to_feet(MyCalculatorsFormula
                                            .mile_to_yard(value)));
                }
            } else if (this.m_selSpacingUnit == 1) { /// feet
                if (toCheckUnit == 0)
                    /// do nothing
                ;
                else if (toCheckUnit == 1) {
                    retVal = MyCalculatorsFormula.yard_to_feet(value);
                } else if (toCheckUnit == 2) {
                    retVal = MyCalculatorsFormula
                            .yard_to_feet(MyCalculatorsFormula
                                    .mile_to_yard(value));
                }
            } else if (this.m_selSpacingUnit == 2) { /// yard
                if (toCheckUnit == 0) {
                    retVal = MyCalculatorsFormula.feet_to_yard(value);
                } else if (toCheckUnit == 1) {
                    /// do nothing
                } else if (toCheckUnit == 2)
                    retVal = MyCalculatorsFormula.mile_to_yard(value);
            } else if (this.m_selSpacingUnit == 3) { /// mile
                // For mile spacing, length index 2 has no branch and passes through unchanged.
                if (toCheckUnit == 0)
                    retVal = MyCalculatorsFormula
                            .yard_to_mile(MyCalculatorsFormula
                                    .feet_to_yard(value));
                else if (toCheckUnit == 1) {
                    retVal = MyCalculatorsFormula.yard_to_mile(value);
                }
            }
        }

        return retVal;
    }


    /**
     * calculate
     */
    private void calculate() {
        // The spacing field is read here as an input to the formula and is overwritten with the
        // result further down.
        String strLength = m_edtLength.getText().toString();
        String strWidth = m_edtWidth.getText().toString();
        String strPoleNumber = m_edtPoleNumber.getText().toString();
        String strAngle = m_edtAngle.getText().toString();
        String strSpacing = m_edtSpacing.getText().toString();
        float length;
        float width;
        int poleNumber;
        float angle;
        float spacing;
        // Float.parseFloat and Integer.parseInt throw NumberFormatException on empty text too. A
        // blank or malformed field, such as the spacing about to be worked out, falls back on its
        // own; the pole count falls back to 1, every other value to zero.
        length = MyCalculatorsFormula.parse_float(strLength, 0.0f);
        width = MyCalculatorsFormula.parse_float(strWidth, 0.0f);
        poleNumber = MyCalculatorsFormula.parse_int(strPoleNumber, 1);
        angle = MyCalculatorsFormula.parse_float(strAngle, 0.0f);
        spacing = MyCalculatorsFormula.parse_float(strSpacing, 0.0f);

        // Mode stays 0 when none of the three pole radio buttons is checked.
        int mode = 0;
        if (m_rdoPoleBothEndNo.isChecked())
            mode = 0;
        else if (m_rdoPoleBothEndYes.isChecked())
            mode = 1;
        else if (m_rdoPoleAtOneEnd.isChecked())
            mode = 2;

        /// Convert the width to the length unit
        float convertedWidth = convertValue(width, m_selWidthUnit);

        // Only the width is converted, so the length reaches the formula exactly as typed, in its
        // own unit, and the width is brought into that same unit.
        float retVal[] = MyCalculatorsFormula.eq_space_get_spacing(mode, length, convertedWidth, poleNumber, angle, spacing);
        // A null result writes nothing and stores nothing, so the spacing field keeps what was
        // typed.
        if (retVal != null) {
            /// convert the value back to the correct units based on user choice
            float result = convertValue2(retVal[4], m_selLengthUnit);
            // String concatenation uses Float.toString, so a result of 2.5f shows as 2.5, and very
            // large or very small values may appear in exponent form.
            m_edtSpacing.setText("" + result);

            // The record keeps length and width as typed, with their unit indices rather than the
            // converted width. It also stores the shown result with its spacing unit index, and
            // the unit system as 0 for SI and 1 for imperial. init reads all of these back when no
            // Bundle is given.
            this.getStore().putToEqSpace(new EqSpace((m_siUnit) ? 0 : 1, length, m_selLengthUnit, width, m_selWidthUnit, poleNumber, angle, mode, result, m_selSpacingUnit));

        }
    }


    private void init(Bundle savedInstanceState) {
        // Order matters here. m_resources must be set before any getUnitArrList call, and all
        // three adapters must exist before the performClick further down runs refreshUnitArrList.
        m_resources = getResources();
        m_scrollView = (ScrollView) findViewById(R.id.scrollView);

        m_rdoSIUnit = (RadioButton) findViewById(R.id.rdoSIUnit);
        // Clicking SI unchecks the imperial button by hand, sets the flag and refills all three
        // spinners; the imperial listener mirrors this. Both listeners refer to the other button's
        // field, which is assigned before init ends.
        m_rdoSIUnit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                m_rdoImperialUnit.setChecked(false);

                m_siUnit = true;
                refreshUnitArrList(m_siUnit);
            }
        });

        m_rdoImperialUnit = (RadioButton) findViewById(R.id.rdoImperialUnit);
        m_rdoImperialUnit.setOnClickListener(new RadioButton.OnClickListener() {
            public void onClick(View v) {
                m_rdoSIUnit.setChecked(false);

                m_siUnit = false;
                refreshUnitArrList(m_siUnit);
            }
        });

        // Every value below follows the same precedence: the saved Bundle first, then the stored
        // EqSpace, then defaults, which are SI, empty text and unit index 0.
        EqSpace eqSpace = this.getStore().getFromEqSpace();
        if (savedInstanceState != null) {
            // The default of true keeps SI when the key is absent.
            m_siUnit = savedInstanceState.getBoolean("siUnit", true);
        } else {
            if (eqSpace != null) {
                // 0 means SI, matching how calculate stores the system; any other value selects
                // imperial.
                if (eqSpace.m_unit == 0)
                    m_siUnit = true;
                else
                    m_siUnit = false;
            } else {
                m_siUnit = true;
            }
        }

        m_edtLength = (EditText) findViewById(R.id.edtLength);
        m_spLengthUnit = (Spinner) findViewById(R.id.spLengthUnit);
        // The list is built for the system just restored, so the indices set below refer to the
        // right set of labels.
        m_lengthAdapter = new ArrayAdapter<String>(this,
                R.layout.spinner_view, getUnitArrList(m_siUnit, 0));
        m_lengthAdapter.setDropDownViewResource(R.layout.spinner_view_dropdown);
        m_spLengthUnit.setAdapter(m_lengthAdapter);
        m_spLengthUnit.setOnItemSelectedListener(new SelectedDropDown(this, 0));
        if (savedInstanceState != null) {
            m_edtLength.setText(savedInstanceState.getString("lengthStr"));
            // getInt returns 0 when the key is absent, and the guard skips setSelection only for a
            // negative stored index.
            m_selLengthUnit = savedInstanceState.getInt("lengthUnit");
            if (m_selLengthUnit >= 0) {
                m_spLengthUnit.setSelection(m_selLengthUnit);
            }
        } else {
            if (eqSpace != null) {
                // Concatenation shows the stored float in its string form, so a length of 12
                // appears as 12.0.
                m_edtLength.setText("" + eqSpace.m_length);
                m_selLengthUnit = eqSpace.m_length_unit;
                m_spLengthUnit.setSelection(m_selLengthUnit);
            } else {
                m_edtLength.setText("");
                m_selLengthUnit = 0;
                m_spLengthUnit.setSelection(m_selLengthUnit);
            }
        }

        m_edtWidth = (EditText) findViewById(R.id.edtWidth);
        m_spWidthUnit = (Spinner) findViewById(R.id.spWidthUnit);
        m_widthAdapter = new ArrayAdapter<String>(this, R.layout.spinner_view,
                getUnitArrList(m_siUnit, 1));
        m_widthAdapter.setDropDownViewResource(R.layout.spinner_view_dropdown);
        m_spWidthUnit.setAdapter(m_widthAdapter);
        m_spWidthUnit.setOnItemSelectedListener(new SelectedDropDown(this, 1));
        if (savedInstanceState != null) {
            m_edtWidth.setText(savedInstanceState.getString("widthStr"));
            m_selWidthUnit = savedInstanceState.getInt("widthUnit");
            if (m_selWidthUnit >= 0) {
                m_spWidthUnit.setSelection(m_selWidthUnit);
            }
        } else {
            if (eqSpace != null) {
                m_edtWidth.setText("" + eqSpace.m_width);
                m_selWidthUnit = eqSpace.m_width_unit;
                m_spWidthUnit.setSelection(m_selWidthUnit);
            } else {
                m_edtWidth.setText("");
                m_selWidthUnit = 0;
                m_spWidthUnit.setSelection(m_selWidthUnit);
            }
        }

        m_edtSpacing = (EditText) findViewById(R.id.edtSpacing);
        m_spSpacingUnit = (Spinner) findViewById(R.id.spSpacingUnit);
        m_spacingAdapter = new ArrayAdapter<String>(this, R.layout.spinner_view, getUnitArrList(m_siUnit, 2));
        m_spacingAdapter.setDropDownViewResource(R.layout.spinner_view_dropdown);
        m_spSpacingUnit.setAdapter(m_spacingAdapter);
        m_spSpacingUnit.setOnItemSelectedListener(new SelectedDropDown(this, 2));
        if (savedInstanceState != null) {
            m_edtSpacing.setText(savedInstanceState.getString("spacingStr"));
            m_selSpacingUnit = savedInstanceState.getInt("spacingUnit");
            if (m_selSpacingUnit >= 0) {
                m_spSpacingUnit.setSelection(m_selSpacingUnit);
            }
        } else {
            if (eqSpace != null) {
                m_edtSpacing.setText("" + eqSpace.m_spacing);
                m_selSpacingUnit = eqSpace.m_spacing_unit;
                m_spSpacingUnit.setSelection(m_selSpacingUnit);
            } else {
                m_edtSpacing.setText("");
                m_selSpacingUnit = 0;
                m_spSpacingUnit.setSelection(m_selSpacingUnit);
            }
        }

        // Pole count and angle have no unit spinners and are restored as text only.
        m_edtPoleNumber = (EditText) findViewById(R.id.edtPoleNumber);
        if (savedInstanceState != null) {
            m_edtPoleNumber.setText(savedInstanceState.getString("poleNumber"));
        } else {
            if (eqSpace != null) {
                m_edtPoleNumber.setText("" + eqSpace.m_num_of_pole);
            } else {
                m_edtPoleNumber.setText("");
            }
        }
        m_edtAngle = (EditText) findViewById(R.id.edtAngle);
        if (savedInstanceState != null) {
            m_edtAngle.setText(savedInstanceState.getString("angle"));
        } else {
            if (eqSpace != null) {
                m_edtAngle.setText("" + eqSpace.m_angle);
            } else {
                m_edtAngle.setText("");
            }
        }

        m_rdoPoleBothEndNo = (RadioButton) findViewById(R.id.rdoPoleBothEndNo);
        m_rdoPoleBothEndYes = (RadioButton) findViewById(R.id.rdoPoleBothEndYes);
        m_rdoPoleAtOneEnd = (RadioButton) findViewById(R.id.rdoPoleAtOneEnd);
        // Each pole button is restored from its own Bundle flag. From a stored record only the
        // button matching m_mode is checked, and a mode outside 0 to 2 checks none of them.
        if (savedInstanceState != null) {
            m_rdoPoleBothEndNo.setChecked(savedInstanceState
                    .getBoolean("poleBothEndNo"));
            m_rdoPoleBothEndYes.setChecked(savedInstanceState
                    .getBoolean("poleBothEndYes"));
            m_rdoPoleAtOneEnd.setChecked(savedInstanceState
                    .getBoolean("poleAtOneEnd"));
        } else {
            if (eqSpace != null) {
                if (eqSpace.m_mode == 0)
                    m_rdoPoleBothEndNo.setChecked(true);
                else if (eqSpace.m_mode == 1)
                    m_rdoPoleBothEndYes.setChecked(true);
                else if (eqSpace.m_mode == 2) 
                    m_rdoPoleAtOneEnd.setChecked(true);
            }
        }

        // performClick runs the matching listener, which checks this button, unchecks the other
        // and refills the spinners for m_siUnit. It must follow the adapter setup above.
        if (m_siUnit)
            m_rdoSIUnit.performClick();
        else
            m_rdoImperialUnit.performClick();

        m_btnCalEqSpace = (Button) findViewById(R.id.btnCalEqSpace);
        m_btnCalEqSpace.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                calculate();
            }
        });

        m_btnClear = (Button) findViewById(R.id.btnClear);
        // Only the five text fields are cleared. Unit system, spinner positions, pole mode and the
        // stored record stay as they are.
        m_btnClear.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                m_edtLength.setText("");
                m_edtWidth.setText("");
                m_edtPoleNumber.setText("");
                m_edtAngle.setText("");
                m_edtSpacing.setText("");
            }
        });

        m_btnClose = (Button) findViewById(R.id.btnClose);
        m_btnClose.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) {
                // Ends the activity. The close menu item does the same.
                finish();
            }

        });

        // hide soft keyboard at start
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }


    /****
     * Main entry point
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before init, because every findViewById call in init needs the
        // inflated views.
        setContentView(R.layout.cal_eq_space);
        init(savedInstanceState);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    protected void onSaveInstanceState(Bundle savedData) {
        // Each key here must match the one init reads. Fields are saved as raw text, so partly
        // typed or invalid input survives a configuration change such as rotation.
        super.onSaveInstanceState(savedData);

        savedData.putBoolean("siUnit", m_siUnit);
        savedData.putString("lengthStr", m_edtLength.getText().toString());
        savedData.putInt("lengthUnit", m_selLengthUnit);
        savedData.putString("widthStr", m_edtWidth.getText().toString());
        savedData.putInt("widthUnit", m_selWidthUnit);
        savedData.putString("spacingStr", m_edtSpacing.getText().toString());
        savedData.putInt("spacingUnit", m_selSpacingUnit);
        savedData.putString("poleNumber", m_edtPoleNumber.getText().toString());
        savedData.putString("angle", m_edtAngle.getText().toString());
        // All three pole flags are saved, so init can also restore the state in which none of them
        // is checked.
        savedData.putBoolean("poleBothEndNo", m_rdoPoleBothEndNo.isChecked());
        savedData.putBoolean("poleBothEndYes", m_rdoPoleBothEndYes.isChecked());
        savedData.putBoolean("poleAtOneEnd", m_rdoPoleAtOneEnd.isChecked());
    }


    /***
     * For menu
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        boolean retVal = super.onCreateOptionsMenu(menu);

        // Item ids 0 and 1 are the values onOptionsItemSelected tests for.
        menu.add(0, 0, 0, m_resources.getString(R.string.about));
        menu.add(0, 1, 0, m_resources.getString(R.string.close));

        return retVal;
    }


    /**
     * Menu option
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean retVal = super.onOptionsItemSelected(item);
        if (item.getItemId() == 0) {
            // The about dialog is not cancelable, so the back key does not close it; only its OK
            // button, which dismisses it, does.
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            alertDialog.setTitle(m_resources.getString(R.string.app_name));
            alertDialog.setMessage(m_resources.getString(R.string.about_msg));
            alertDialog.setCancelable(false);
            alertDialog.setPositiveButton(m_resources.getString(R.string.ok),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });

            alertDialog.show();
        } else if (item.getItemId() == 1) {
            this.finish();
        }
        return retVal;
    }
}
