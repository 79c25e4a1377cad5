/*
 * Adds save and restore pairs for more calculators to MyCalculatorsStore, reusing its preference
 * fields, its shared editor and writeToDisk. Each putTo method writes one object's fields under
 * keys with a per-calculator prefix and then commits. Each getFrom method rebuilds the object from
 * those keys, giving 0 or 0.0 for anything not yet saved.
 */
package com.appspot.sohguanh.MyCalculatorsAd;

import android.content.Context;

public class MyCalculatorsStore2 extends MyCalculatorsStore
{
    /**
     * This field hides the parent's TAG instead of replacing it. The inherited constructor still
     * names the file with MyCalculatorsStore.TAG, so both classes use one preference file.
     */
    public static String TAG = "MyCalculatorsStore2";
    
	public MyCalculatorsStore2(Context ctx)
	{
        // The parent constructor opens the preferences and the editor that all methods here rely
        // on.
        super(ctx);
	}
	
	public void putToResColorCode(ResColorCode node)
	{
	    // The four selections are stored as integer indexes. With nothing saved, each one reads
	    // back as index 0.
	    m_appInfoEditor.putInt("res_band_1",node.m_band_1_color_index);
	    m_appInfoEditor.putInt("res_band_2",node.m_band_2_color_index);
	    m_appInfoEditor.putInt("res_band_3",node.m_band_3_color_index);
	    m_appInfoEditor.putInt("res_tolerance",node.m_tolerance_color_index);
	    writeToDisk();
	}
	
	public ResColorCode getFromResColorCode()
	{
	    // Arguments follow the ResColorCode constructor: band 1, band 2, band 3, then tolerance.
	    return new ResColorCode(m_appInfo.getInt("res_band_1", 0)
	            ,m_appInfo.getInt("res_band_2", 0)
	            ,m_appInfo.getInt("res_band_3", 0)
	            ,m_appInfo.getInt("res_tolerance", 0)
	            );
	}
	
	public void putToAirCoreInduct(AirCoreInduct node)
	{
	    m_appInfoEditor.putInt("induct_unit", node.m_induct_unit);
        m_appInfoEditor.putFloat("induct_coil_diameter", node.m_coil_diameter);
        m_appInfoEditor.putInt("induct_coil_diameter_unit", node.m_coil_diameter_unit);
        m_appInfoEditor.putFloat("induct_coil_length", node.m_coil_length);
        m_appInfoEditor.putInt("induct_coil_length_unit", node.m_coil_length_unit);
        m_appInfoEditor.putInt("induct_coil_turns", node.m_coil_turns);
        m_appInfoEditor.putFloat("induct_inductance", node.m_inductance);
        writeToDisk();
	}
	
	public AirCoreInduct getFromAirCoreInduct()
	{
	    return new AirCoreInduct(m_appInfo.getInt("induct_unit",0)
                          , m_appInfo.getFloat("induct_coil_diameter",0.0f)
                          , m_appInfo.getInt("induct_coil_diameter_unit",0)
                          , m_appInfo.getFloat("induct_coil_length",0.0f)
                          , m_appInfo.getInt("induct_coil_length_unit",0)
                          , m_appInfo.getInt("induct_coil_turns",0)
                          , m_appInfo.getFloat("induct_inductance",0.0f)
                       );
	}

	public void putToVoltAmpOhmWatt(VoltAmpOhmWatt node)
	{
	    // The mode is stored as an int next to the four float values. With nothing saved it reads
	    // back as 0.
	    m_appInfoEditor.putInt("vcrp_mode", node.m_mode);
	    m_appInfoEditor.putFloat("vcrp_voltage", node.m_voltage);
	    m_appInfoEditor.putFloat("vcrp_current", node.m_current);
	    m_appInfoEditor.putFloat("vcrp_resistance", node.m_resistance);
	    m_appInfoEditor.putFloat("vcrp_power", node.m_power);
	    writeToDisk();
	}
	
	public VoltAmpOhmWatt getFromVoltAmpOhmWatt()
	{
	    return new VoltAmpOhmWatt(m_appInfo.getInt("vcrp_mode",0)
               , m_appInfo.getFloat("vcrp_voltage",0.0f)
               , m_appInfo.getFloat("vcrp_current",0.0f)
               , m_appInfo.getFloat("vcrp_resistance",0.0f)
               , m_appInfo.getFloat("vcrp_power",0.0f)
            );
	}

	public void putToPrRtYrAmt(PrRtYrAmt node)
	{
	    // The prya_ prefix keeps these keys apart from the similarly named loan_ and retire_ rate
	    // keys.
	    m_appInfoEditor.putInt("prya_mode", node.m_mode);
	    m_appInfoEditor.putFloat("prya_principal", node.m_principal);
	    m_appInfoEditor.putFloat("prya_rate", node.m_rate);
	    m_appInfoEditor.putFloat("prya_num_years", node.m_num_years);
	    m_appInfoEditor.putFloat("prya_amt", node.m_amt);
	    writeToDisk();
	}
	
	public PrRtYrAmt getFromPrRtYrAmt()
	{
	    return new PrRtYrAmt(m_appInfo.getInt("prya_mode",0)
                , m_appInfo.getFloat("prya_principal",0.0f)
                , m_appInfo.getFloat("prya_rate",0.0f)
                , m_appInfo.getFloat("prya_num_years",0.0f)
                , m_appInfo.getFloat("prya_amt",0.0f)
             );
	}

	public void putToLoanAmt(LoanAmt node)
	{
	    m_appInfoEditor.putFloat("loan_price", node.m_price);
	    m_appInfoEditor.putFloat("loan_down_paymt", node.m_down_paymt);
	    m_appInfoEditor.putFloat("loan_rate", node.m_rate);
	    // The month count is stored as a float, with a separate int unit key, so it must be read
	    // with getFloat.
	    m_appInfoEditor.putFloat("loan_repay_months", node.m_num_repay_months);
	    m_appInfoEditor.putInt("loan_repay_months_unit", node.m_num_repay_months_unit);
	    writeToDisk();
	}
	
	public LoanAmt getFromLoanAmt()
	{
	    return new LoanAmt(m_appInfo.getFloat("loan_price",0.0f)
                , m_appInfo.getFloat("loan_down_paymt",0.0f)
                , m_appInfo.getFloat("loan_rate",0.0f)
                , m_appInfo.getFloat("loan_repay_months",0.0f)
                , m_appInfo.getInt("loan_repay_months_unit",0)
             );
	}

	public void putToRetireAmt(RetireAmt node)
	{
	    // The two ages and the withdrawal year count are stored as ints, and the rate and monthly
	    // amount as floats. getFromRetireAmt must read each key with the same type.
	    m_appInfoEditor.putInt("retire_curr_age", node.m_current_age);
	    m_appInfoEditor.putInt("retire_retire_age", node.m_retire_age);
	    m_appInfoEditor.putFloat("retire_rate", node.m_rate);
	    m_appInfoEditor.putFloat("retire_tk_ea_month", node.m_amt_withdraw_ea_month);
	    m_appInfoEditor.putInt("retire_num_yrs_tk", node.m_num_years_withdraw);
	    writeToDisk();
	}
	
	public RetireAmt getFromRetireAmt()
	{
	    // Arguments follow the RetireAmt constructor: current age, retirement age, rate, monthly
	    // withdrawal, then number of years.
	    return new RetireAmt(m_appInfo.getInt("retire_curr_age",0)
                , m_appInfo.getInt("retire_retire_age",0)
                , m_appInfo.getFloat("retire_rate",0.0f)
                , m_appInfo.getFloat("retire_tk_ea_month",0.0f)
                , m_appInfo.getInt("retire_num_yrs_tk",0)
             );
	}

	public void putToDepreciation(Depreciation node)
	{
	    m_appInfoEditor.putFloat("dep_cost", node.m_cost);
	    m_appInfoEditor.putFloat("dep_scrap", node.m_scrap);
	    m_appInfoEditor.putInt("dep_num_years", node.m_num_years);
	    m_appInfoEditor.putFloat("dep_rate", node.m_rate);
	    // The method choice is stored as an int and defaults to 0 when it was never saved.
	    m_appInfoEditor.putInt("dep_method", node.m_method);
	    writeToDisk();
	}
	
	public Depreciation getFromDepreciation()
	{
	    return new Depreciation(m_appInfo.getFloat("dep_cost",0.0f)
                , m_appInfo.getFloat("dep_scrap",0.0f)
                , m_appInfo.getInt("dep_num_years",0)
                , m_appInfo.getFloat("dep_rate",0.0f)
                , m_appInfo.getInt("dep_method",0)
             );
	}	
}
