/*
 * Computes retirement figures from five typed inputs: current age, retirement age, rate, monthly
 * withdrawal amount and number of years of withdrawal. calculate() parses the fields, passes them
 * to MyCalculatorsFormula.retirement and shows its two results, saving the inputs to
 * MyCalculatorsStore2 when a result comes back. init() refills each input from the saved instance
 * state, else from the stored RetireAmt, else blank. The two result views are refilled only from
 * saved state, and onSaveInstanceState writes the same keys back.
 */
package com.appspot.sohguanh.MyCalculatorsAd;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

public class CalRetireAmt extends Activity {
    private static String TAG = "CalRetireAmt";

    /**
     * Created lazily by getStore(), so read it through that accessor rather than the field.
     */
    private MyCalculatorsStore2 m_store;

    // Declare our view variables
    private Resources     m_resources;
    private ScrollView    m_scrollView;

    /**
     * calculate() parses the ages and year count as integers and the rate and amount as floats.
     */
    private EditText      m_edtCurrAge;
    private EditText      m_edtRetireAge;
    private EditText      m_edtRate;
    private EditText      m_edtAmtEaMonth;
    private EditText      m_edtNumYears;
    private Button        m_btnCalRetireAmt;
    private Button        m_btnClear;
    private Button        m_btnClose;
    private TextView      m_txtMoniesAtRetirement;
    private TextView      m_txtMoniesEaMonth;

    private MyCalculatorsStore2 getStore() {
        if (m_store == null)
            m_store = new MyCalculatorsStore2(this);
        return m_store;
    }
    
    /**
     * Reads all five fields as text first, so parsing happens in one place below.
     */
    private void calculate() {
        String strCurrAge       = m_edtCurrAge.getText().toString();
        String strRetireAge     = m_edtRetireAge.getText().toString();
        String strRate          = m_edtRate.getText().toString();
        String strAmtEaMonth    = m_edtAmtEaMonth.getText().toString();
        String strNumYearsWithdraw = m_edtNumYears.getText().toString();
        int    currAge;
        int    retireAge;
        float  rate;
        float  amtEaMonth;
        int    numYearsWithdraw;
        // One try block covers all five parses, so a single empty or non-numeric field makes the
        // catch zero every input, including ones already parsed, and the formula then runs on
        // zeros.
        try {
            currAge          = Integer.parseInt(strCurrAge);
            retireAge        = Integer.parseInt(strRetireAge);
            rate             = Float.parseFloat(strRate);
            amtEaMonth       = Float.parseFloat(strAmtEaMonth);
            numYearsWithdraw = Integer.parseInt(strNumYearsWithdraw);
        }
        catch (NumberFormatException e) {
            currAge = retireAge = numYearsWithdraw = 0;
            rate = amtEaMonth = 0.0f;
        }
        // A null result leaves the outputs and store untouched; a non-null result stores the
        // inputs actually used, which are all zeros after a parse failure.
        float[] res = MyCalculatorsFormula.retirement(currAge, retireAge, rate, amtEaMonth, numYearsWithdraw);
        if ( res != null ) {
            // The output is plain float-to-string conversion with no rounding or grouping, so
            // 1234.5 appears as "1234.5".
            m_txtMoniesAtRetirement.setText(""+res[0]);
            m_txtMoniesEaMonth.setText(""+res[1]);
            getStore().putToRetireAmt(new RetireAmt(currAge, retireAge, rate, amtEaMonth, numYearsWithdraw));
        }
    }
    
    /**
     * Must run after setContentView so the views are found; it also sets m_resources, which the
     * options menu reads.
     */
    private void init(Bundle savedInstanceState) {
        m_resources = getResources();
        m_scrollView = (ScrollView)findViewById(R.id.scrollView);
        
        // -- get store back
        RetireAmt node = getStore().getFromRetireAmt();

        m_edtCurrAge = (EditText)findViewById(R.id.edtCurrAge);
        // Saved state comes before the store so recreation keeps unfinished edits. A stored value
        // is rendered with Java string conversion, so a stored rate of 5 shows as "5.0". The other
        // four inputs follow the same precedence.
        if ( savedInstanceState != null )
            m_edtCurrAge.setText(savedInstanceState.getString("currAge"));
        else if ( node != null )
            m_edtCurrAge.setText(""+node.m_current_age);
        else
            m_edtCurrAge.setText("");

        m_edtRetireAge = (EditText)findViewById(R.id.edtRetireAge);
        if ( savedInstanceState != null )
            m_edtRetireAge.setText(savedInstanceState.getString("retireAge"));
        else if ( node != null )
            m_edtRetireAge.setText(""+node.m_retire_age);
        else
            m_edtRetireAge.setText("");

        m_edtRate = (EditText)findViewById(R.id.edtRate);
        if ( savedInstanceState != null )
            m_edtRate.setText(savedInstanceState.getString("rate"));
        else if ( node != null )
            m_edtRate.setText(""+node.m_rate);
        else
            m_edtRate.setText("");

        m_edtAmtEaMonth = (EditText)findViewById(R.id.edtAmtEaMonth);
        if ( savedInstanceState != null )
            m_edtAmtEaMonth.setText(savedInstanceState.getString("amtEaMonth"));
        else if ( node != null )
            m_edtAmtEaMonth.setText(""+node.m_amt_withdraw_ea_month);
        else
            m_edtAmtEaMonth.setText("");

        m_edtNumYears = (EditText)findViewById(R.id.edtNumYears);
        if ( savedInstanceState != null )
            m_edtNumYears.setText(savedInstanceState.getString("numYears"));
        else if ( node != null )
            m_edtNumYears.setText(""+node.m_num_years_withdraw);
        else
            m_edtNumYears.setText("");

        // Results come only from saved state because the store keeps inputs, not outputs, so a
        // fresh launch shows them blank.
        m_txtMoniesAtRetirement = (TextView)findViewById(R.id.txtMoniesAtRetirement);
        if ( savedInstanceState != null )
            m_txtMoniesAtRetirement.setText(savedInstanceState.getString("moniesAtRetirement"));
        else
            m_txtMoniesAtRetirement.setText("");

        m_txtMoniesEaMonth = (TextView)findViewById(R.id.txtMoniesEaMonth);
        if ( savedInstanceState != null )
            m_txtMoniesEaMonth.setText(savedInstanceState.getString("moniesEaMonth"));
        else
            m_txtMoniesEaMonth.setText("");

        m_btnCalRetireAmt = (Button)findViewById(R.id.btnCalRetireAmt);
        m_btnCalRetireAmt.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                calculate();
            }
        });
        
        // Clears only the five inputs; the result views keep their last values until the next
        // calculation.
        m_btnClear = (Button)findViewById(R.id.btnClear);
        m_btnClear.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                m_edtCurrAge.setText("");
                m_edtRetireAge.setText("");
                m_edtRate.setText("");
                m_edtAmtEaMonth.setText("");
                m_edtNumYears.setText("");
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
        // Keys must match the getString reads in init(); values are saved as raw text, so partial
        // or invalid input survives recreation unchanged.
        outState.putString("currAge", m_edtCurrAge.getText().toString());
        outState.putString("retireAge", m_edtRetireAge.getText().toString());
        outState.putString("rate", m_edtRate.getText().toString());
        outState.putString("amtEaMonth", m_edtAmtEaMonth.getText().toString());
        outState.putString("numYears", m_edtNumYears.getText().toString());
        outState.putString("moniesAtRetirement", m_txtMoniesAtRetirement.getText().toString());
        outState.putString("moniesEaMonth", m_txtMoniesEaMonth.getText().toString());
    }

    //!< The onCreate() method is called when the activity is starting, this is where most initialization should go e.g. inflating your UI
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cal_retire_amt);
        init(savedInstanceState);
    }

    //!< create option menu
    public boolean onCreateOptionsMenu(Menu menu) {
        boolean res = super.onCreateOptionsMenu(menu);
        // Ids 0 and 1 match the checks in onOptionsItemSelected.
        menu.add(0, 0, 0, m_resources.getString(R.string.about));
        menu.add(0, 1, 0, m_resources.getString(R.string.close));
        return res;
    }

    //!< handle option menu selection
    public boolean onOptionsItemSelected(MenuItem item) {
        // The superclass result is returned even when this method handled the item.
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
