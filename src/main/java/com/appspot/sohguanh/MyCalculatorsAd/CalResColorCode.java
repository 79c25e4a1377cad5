/*
 * Lets the user pick four resistor colour bands from spinners and shows the resistance and
 * tolerance they encode. Each spinner is filled from a string-array resource. A SelectedDropDown
 * listener on each spinner copies the chosen position into one of four index fields. calculate()
 * passes those indices to MyCalculatorsFormula.res_color_code, formats the result and saves the
 * indices to MyCalculatorsStore2. On start, each spinner's index comes from the saved instance
 * state if there is one, else from the stored ResColorCode, else zero, and onSaveInstanceState
 * writes the same keys back.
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
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;

public class CalResColorCode extends Activity {
    private static String TAG = "CalResColorCode";

    /**
     * Created lazily by getStore(), so read it through that accessor; the field stays null until
     * first needed.
     */
    private MyCalculatorsStore2 m_store;

    // Declare our view variables
    private Resources     m_resources;
    private ScrollView    m_scrollView;

    private Spinner       m_spBand1;
    private Spinner       m_spBand2;
    private Spinner       m_spBand3;
    private Spinner       m_spTolerance;
    private Button        m_btnCalResColorCode;
    private Button        m_btnClose;
    private TextView      m_txtResult;

    /**
     * Filled as a side effect of getUnitArrList; positions in these arrays are the indices kept in
     * the m_sel fields.
     */
    private String[]      m_band1Arr;
    private String[]      m_band2Arr;
    private String[]      m_band3Arr;
    private String[]      m_toleranceArr;
    private ArrayAdapter<String> m_band1Adapter;
    private ArrayAdapter<String> m_band2Adapter;
    private ArrayAdapter<String> m_band3Adapter;
    private ArrayAdapter<String> m_toleranceAdapter;
    /**
     * Selected position of each spinner, used as the colour index passed to the formula and
     * persisted to the store, so the order of entries in the resource arrays defines what each
     * value means.
     */
    private int                  m_selBand1Color;
    private int                  m_selBand2Color;
    private int                  m_selBand3Color;
    private int                  m_selToleranceColor;

    /**
     * Builds the store on the first call and returns the same instance afterwards.
     */
    private MyCalculatorsStore2 getStore() {
        if (m_store == null)
            m_store = new MyCalculatorsStore2(this);
        return m_store;
    }
    
    /**
     * Mode 0 to 3 selects band 1, band 2, band 3 or tolerance; any other mode returns an empty
     * list and assigns no field. m_resources must already be set, which init() does before
     * building the adapters.
     */
    private ArrayList<String> getUnitArrList(int mode) {
        ArrayList<String> unitArrList = new ArrayList<String>();
        // --- build spinner array
        if ( mode == 0 ) { // band 1
            m_band1Arr = m_resources.getStringArray(R.array.res_color_band_12);
            for (String band1 : m_band1Arr)
                unitArrList.add(band1);
        }
        else if ( mode == 1 ) {
            // Same resource as band 1, so the first two bands share one colour list.
            m_band2Arr = m_resources.getStringArray(R.array.res_color_band_12);
            for (String band2 : m_band2Arr)
                unitArrList.add(band2);
        }
        else if ( mode == 2 ) {
            m_band3Arr = m_resources.getStringArray(R.array.res_color_band_3);
            for (String band3 : m_band3Arr)
                unitArrList.add(band3);
        }
        else if ( mode == 3 ) {
            m_toleranceArr = m_resources.getStringArray(R.array.res_color_tolerance);
            for (String tolerance : m_toleranceArr)
                unitArrList.add(tolerance);
        }
        return unitArrList;
    }

    /**
     * Copies a spinner's selected position into the matching selection field of the activity;
     * m_mode uses the same 0 to 3 numbering as getUnitArrList.
     */
    class SelectedDropDown implements AdapterView.OnItemSelectedListener {
        private Context   m_context;       //!< context of CalResColorCode
        private int       m_mode;
        //!< constructor
        public SelectedDropDown(Context context, int mode) {
            m_context = context;
            m_mode    = mode;
        }

        //!< handle event when item selected
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // The context must be a CalResColorCode or the cast throws ClassCastException; a mode
            // outside 0 to 3 records nothing.
            if ( m_mode == 0 )
                ((CalResColorCode)m_context).m_selBand1Color = position;
            else if ( m_mode == 1 )
                ((CalResColorCode)m_context).m_selBand2Color = position;
            else if ( m_mode == 2 )
                ((CalResColorCode)m_context).m_selBand3Color = position;
            else if ( m_mode == 3 )
                ((CalResColorCode)m_context).m_selToleranceColor = position;
        }

        //!< do nothing when no item selected
        public void onNothingSelected(AdapterView<?> parent) {

        }
    }

    /**
     * When the formula returns null, nothing happens and the previous text and stored values stay
     * as they were; only a non-null result is shown and saved to the store.
     */
    private void calculate() {
        float[] res = MyCalculatorsFormula.res_color_code(m_selBand1Color, m_selBand2Color, m_selBand3Color, m_selToleranceColor);
        if ( res != null ) {
            // Tolerance is shown rounded to a whole percent, e.g. 5.0 becomes "5".
            String pct = String.format("%.0f", res[1]);
            StringBuffer buffer = new StringBuffer("");
            // The unit is chosen with strict comparisons: 4700 gives 4700/1000 = 4.7, shown as
            // "4.7 Kohm", while exactly 1000 stays "1000.0 ohm" and exactly 1.0E6 shows "1000.0
            // Kohm".
            if ( res[0] > 1.0E6f )
                buffer.append((res[0] / 1.0E6f) + " Mohm" + " and " + pct + "% tolerance");
            else if ( res[0] > 1000 )
                buffer.append((res[0] / 1000) + " Kohm"  + " and " + pct + "% tolerance");
            else
                buffer.append(res[0] + " ohm" + " and " + pct + "% tolerance");
            m_txtResult.setText(buffer.toString());
            getStore().putToResColorCode(new ResColorCode(m_selBand1Color, m_selBand2Color, m_selBand3Color, m_selToleranceColor));
        }
    }
    
    /**
     * Must run after setContentView so the findViewById lookups find the views; it also sets
     * m_resources, which getUnitArrList and the options menu read.
     */
    private void init(Bundle savedInstanceState) {
        m_resources = getResources();
        m_scrollView = (ScrollView)findViewById(R.id.scrollView);
        
        // -- get store back
        ResColorCode node = getStore().getFromResColorCode();

        // --- create spnBand1 and populate data
        m_spBand1 = (Spinner)findViewById(R.id.spBand1);
        // Adapter positions match the selection indices because the list is built in
        // resource-array order.
        m_band1Adapter = new ArrayAdapter<String>(this, R.layout.spinner_view, getUnitArrList(0));
        m_band1Adapter.setDropDownViewResource(R.layout.spinner_view_dropdown);
        m_spBand1.setAdapter(m_band1Adapter);
        m_spBand1.setOnItemSelectedListener(new SelectedDropDown(this, 0));
        
        // Saved state wins over the store, so recreation restores the current on-screen choice
        // rather than the last calculated one; with neither, the spinner starts at index zero. The
        // field is set directly as well as the spinner, so calculate() has a value without relying
        // on the listener. The other three spinners follow the same precedence.
        if ( savedInstanceState != null ) {
            m_selBand1Color = savedInstanceState.getInt("selBand1Color");
            if ( m_selBand1Color >= 0 )
                m_spBand1.setSelection(m_selBand1Color);
        }
        else if ( node != null ) {
            m_selBand1Color = node.m_band_1_color_index;
            m_spBand1.setSelection(m_selBand1Color);
        }
        else {
            m_selBand1Color = 0;
            m_spBand1.setSelection(m_selBand1Color);
        }

        // --- create spnBand2 and populate data
        m_spBand2 = (Spinner)findViewById(R.id.spBand2);
        m_band2Adapter = new ArrayAdapter<String>(this, R.layout.spinner_view, getUnitArrList(1));
        m_band2Adapter.setDropDownViewResource(R.layout.spinner_view_dropdown);
        m_spBand2.setAdapter(m_band2Adapter);
        m_spBand2.setOnItemSelectedListener(new SelectedDropDown(this, 1));
        
        if ( savedInstanceState != null ) {
            m_selBand2Color = savedInstanceState.getInt("selBand2Color");
            if ( m_selBand2Color >= 0 )
                m_spBand2.setSelection(m_selBand2Color);
        }
        else if ( node != null ) {
            m_selBand2Color = node.m_band_2_color_index;
            m_spBand2.setSelection(m_selBand2Color);
        }
        else {
            m_selBand2Color = 0;
            m_spBand2.setSelection(m_selBand2Color);
        }

        // --- create spnBand3 and populate data
        m_spBand3 = (Spinner)findViewById(R.id.spBand3);
        m_band3Adapter = new ArrayAdapter<String>(this, R.layout.spinner_view, getUnitArrList(2));
        m_band3Adapter.setDropDownViewResource(R.layout.spinner_view_dropdown);
        m_spBand3.setAdapter(m_band3Adapter);
        m_spBand3.setOnItemSelectedListener(new SelectedDropDown(this, 2));
        
        if ( savedInstanceState != null ) {
            m_selBand3Color = savedInstanceState.getInt("selBand3Color");
            if ( m_selBand3Color >= 0 )
                m_spBand3.setSelection(m_selBand3Color);
        }
        else if ( node != null ) {
            m_selBand3Color = node.m_band_3_color_index;
            m_spBand3.setSelection(m_selBand3Color);
        }
        else {
            m_selBand3Color = 0;
            m_spBand3.setSelection(m_selBand3Color);
        }

        // --- create spnToleranceColor and populate data
        m_spTolerance = (Spinner)findViewById(R.id.spTolerance);
        m_toleranceAdapter = new ArrayAdapter<String>(this, R.layout.spinner_view, getUnitArrList(3));
        m_toleranceAdapter.setDropDownViewResource(R.layout.spinner_view_dropdown);
        m_spTolerance.setAdapter(m_toleranceAdapter);
        m_spTolerance.setOnItemSelectedListener(new SelectedDropDown(this, 3));
        
        if ( savedInstanceState != null ) {
            m_selToleranceColor = savedInstanceState.getInt("selToleranceColor");
            if ( m_selToleranceColor >= 0 )
                m_spTolerance.setSelection(m_selToleranceColor);
        }
        else if ( node != null ) {
            m_selToleranceColor = node.m_tolerance_color_index;
            m_spTolerance.setSelection(m_selToleranceColor);
        }
        else {
            m_selToleranceColor = 0;
            m_spTolerance.setSelection(m_selToleranceColor);
        }

        m_txtResult = (TextView)findViewById(R.id.txtResult);
        // Only saved instance state restores the result text; the store keeps indices, not text,
        // so a fresh start shows an empty result until the button is pressed.
        if ( savedInstanceState != null )
            m_txtResult.setText(savedInstanceState.getString("result"));
        else
            m_txtResult.setText("");

        m_btnCalResColorCode = (Button)findViewById(R.id.btnCalResColorCode);
        m_btnCalResColorCode.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                calculate();
            }
        });
        
        m_btnClose = (Button)findViewById(R.id.btnClose);
        m_btnClose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });

        // keep the soft keyboard hidden when the activity starts
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    //!< Lifecycle method
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    //!< Lifecycle method
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keys must match the getInt and getString reads in init(); if one side is renamed,
        // Bundle.getInt returns 0 for the missing key and that spinner silently resets to its
        // first entry.
        outState.putInt("selBand1Color", m_selBand1Color);      // state of spiner selected
        outState.putInt("selBand2Color", m_selBand2Color);      // state of spiner selected
        outState.putInt("selBand3Color", m_selBand3Color);      // state of spiner selected
        outState.putInt("selToleranceColor", m_selToleranceColor);  // state of spiner selected
        outState.putString("result", m_txtResult.getText().toString());
    }

    //!< The onCreate() method is called when the activity is starting, this is where most initialization should go e.g. inflating your UI
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cal_res_code);
        init(savedInstanceState);
    }

    //!< create option menu
    public boolean onCreateOptionsMenu(Menu menu) {
        boolean res = super.onCreateOptionsMenu(menu);
        // Item ids 0 and 1 are the values onOptionsItemSelected tests; m_resources is already set
        // because onCreate runs init() first.
        menu.add(0, 0, 0, m_resources.getString(R.string.about));
        menu.add(0, 1, 0, m_resources.getString(R.string.close));
        return res;
    }

    //!< handle option menu selection
    public boolean onOptionsItemSelected(MenuItem item) {
        // The superclass result is returned unchanged even when this method handled the item.
        boolean res = super.onOptionsItemSelected(item);
        if(item.getItemId() == 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(m_resources.getString(R.string.app_name));
            builder.setMessage(m_resources.getString(R.string.about_msg));
            // Not cancelable, so the dialog closes only through its OK button.
            builder.setCancelable(false);
            builder.setPositiveButton(m_resources.getString(R.string.ok), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                }
            });
            builder.show();
        }
        else if(item.getItemId() == 1) {
            finish();
        }
        return res;
    }
}
