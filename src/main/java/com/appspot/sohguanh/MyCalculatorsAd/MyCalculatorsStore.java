/*
 * Saves and restores the last inputs of each calculator in one private SharedPreferences file,
 * with one named key per field. The constructor opens the file and a single editor that every put
 * method shares. Each putTo method copies one object's public fields into that editor and then
 * commits. The matching getFrom method builds a new object from the same keys, using 0, 0.0 or
 * false for any key that was never written. The two static helpers give out one lazily created
 * Calendar and one date formatter for the whole process.
 */
package com.appspot.sohguanh.MyCalculatorsAd;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteException;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

//data store for the calculator inputs, kept in shared preferences
public class MyCalculatorsStore
{
    /**
     * The constructor below uses this value as the preference file name, so every instance of this
     * class reads and writes the same file.
     */
    public static String TAG = "MyCalculatorsStore";
    /**
     * Read side of the store; every getFrom method reads its values from here.
     */
    protected SharedPreferences m_appInfo;  //shared preferences holds primitive data type in persistent storage
    /**
     * Write side of the store, created once in the constructor and shared by all put methods.
     * Values put here stay pending until writeToDisk commits them.
     */
    protected SharedPreferences.Editor m_appInfoEditor;     
    public static SimpleDateFormat s_sdf;
    public static Calendar s_cal;
    
    /**
     * Creates the Calendar on the first call and then returns that same object each time, so
     * callers share its state, and a change made by one caller is seen by the next. There is no
     * locking around the null check.
     */
    public static Calendar getCalendar()
    {
        if (s_cal==null)
        {
            s_cal = Calendar.getInstance();
        }
        return s_cal;
    }
    
    /**
     * Built on first use and then reused. The pattern gives a two-digit day, the short month name
     * in the device's default locale, and a four-digit year, separated by spaces.
     */
    public static SimpleDateFormat getDateFormat()
    {
        if (s_sdf==null)
        {
            s_sdf = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
        }
        return s_sdf;
    }
    
	/**
	 * Both fields are set here only if the preferences and their editor are obtained without an
	 * exception. Every put and get method uses them without a null check.
	 */
	public MyCalculatorsStore(Context ctx)
	{
		// get the shared preferences used to store settings and its editor
    	try
		{
		    // MODE_PRIVATE limits the file to this app. Repeated calls with the same name give the
		    // same stored data, so separate instances of this class see each other's commits.
		    m_appInfo = ctx.getSharedPreferences(TAG,Context.MODE_PRIVATE);
		    // One editor is kept for the object's lifetime rather than a new one per save, so any
		    // values put but not yet committed are written by the next commit.
		    m_appInfoEditor = m_appInfo.edit(); 
		}
		catch (SQLiteException se)
		{
		    //there has been an error creating and getting the preference, don't initialize the variables
		}
	}
	//commit the pending edits to persistent storage
	public void writeToDisk()
	{
		// commit writes every pending value in the shared editor synchronously, on the calling
		// thread. Its boolean result is not checked here.
		m_appInfoEditor.commit();
	}
	
	/**
	 * Each key here must be written with the same type that getFromLog reads it with.
	 * SharedPreferences throws ClassCastException when a stored int is read with getFloat, or the
	 * reverse, so changing a key's type breaks reading values saved before the change.
	 */
	public void putToLog(Logs node)
	{
	    m_appInfoEditor.putInt("log_unit",node.m_log_unit);
        m_appInfoEditor.putFloat("log_diameter",node.m_log_diameter);
        m_appInfoEditor.putInt("log_diameter_unit",node.m_log_diameter_unit);
        m_appInfoEditor.putFloat("log_length",node.m_log_length);
        m_appInfoEditor.putInt("log_length_unit",node.m_log_length_unit);
        m_appInfoEditor.putFloat("log_vol",node.m_log_vol);
        m_appInfoEditor.putInt("log_vol_unit",node.m_log_vol_unit);
        m_appInfoEditor.putInt("log_shape",node.m_log_shape);
        m_appInfoEditor.putFloat("log_diameter_2",node.m_log_diameter_2);
        m_appInfoEditor.putInt("log_diameter_unit_2",node.m_log_diameter_unit_2);
        // Committing at the end of each put method means a save is complete once the method
        // returns.
        writeToDisk();
	}
	
	public Logs getFromLog()
	{
	    // Arguments follow the Logs constructor's parameter order, so the keys must stay in this
	    // sequence. If nothing was saved yet, every value comes back as 0 or 0.0.
	    return new Logs(m_appInfo.getInt("log_unit", 0),m_appInfo.getFloat("log_diameter", 0.0f)
	    		       ,m_appInfo.getInt("log_diameter_unit", 0)
	    		       ,m_appInfo.getFloat("log_length", 0.0f)
	    		       ,m_appInfo.getInt("log_length_unit", 0)
	    		       ,m_appInfo.getFloat("log_vol", 0.0f)
	    		       ,m_appInfo.getInt("log_vol_unit", 0)
	    		       ,m_appInfo.getInt("log_shape", 0)
	    		       ,m_appInfo.getFloat("log_diameter_2", 0.0f)
	    		       ,m_appInfo.getInt("log_diameter_unit_2", 0)
	    		       );
	}

	/**
	 * rpm is stored with putInt, unlike the float diameter and belt speed, so it must be read back
	 * with getInt.
	 */
	public void putToPulley(Pulley node)
	{
	    m_appInfoEditor.putInt("pulley_unit",node.m_pulley_unit);
	    m_appInfoEditor.putFloat("pulley_diameter",node.m_pulley_diameter);
	    m_appInfoEditor.putInt("pulley_diameter_unit",node.m_pulley_diameter_unit);
	    m_appInfoEditor.putInt("pulley_rpm",node.m_pulley_rpm);
	    m_appInfoEditor.putFloat("pulley_belt_speed",node.m_pulley_belt_speed);
	    m_appInfoEditor.putInt("pulley_belt_speed_unit",node.m_pulley_belt_speed_unit);
	    m_appInfoEditor.putInt("pulley_cal_x",node.m_pulley_cal_x);
	    writeToDisk();
	}
	
	public Pulley getFromPulley()
	{
	    // The order matches the Pulley constructor: unit, diameter, diameter unit, rpm, belt
	    // speed, belt speed unit, cal_x.
	    return new Pulley(m_appInfo.getInt("pulley_unit", 0),m_appInfo.getFloat("pulley_diameter", 0.0f)
	            ,m_appInfo.getInt("pulley_diameter_unit", 0)
	            ,m_appInfo.getInt("pulley_rpm", 0)
	            ,m_appInfo.getFloat("pulley_belt_speed", 0.0f)
	            ,m_appInfo.getInt("pulley_belt_speed_unit", 0)
	            ,m_appInfo.getInt("pulley_cal_x", 0)
	            );
	}

	public void putToRtTriangle(RtTriangle node)
	{
	    // Only floats are stored for this calculator, with no unit keys, and all use the rt_
	    // prefix.
	    m_appInfoEditor.putFloat("rt_top_angle",node.m_rt_top_angle);
        m_appInfoEditor.putFloat("rt_base_angle",node.m_rt_base_angle);
        m_appInfoEditor.putFloat("rt_diagonal",node.m_rt_diagonal);
        m_appInfoEditor.putFloat("rt_rise",node.m_rt_rise);
        m_appInfoEditor.putFloat("rt_base",node.m_rt_base);
	    writeToDisk();
	}
	
	public RtTriangle getFromRtTriangle()
	{
	    return new RtTriangle(m_appInfo.getFloat("rt_top_angle", 0.0f)
	                         ,m_appInfo.getFloat("rt_base_angle", 0.0f)
	                         ,m_appInfo.getFloat("rt_diagonal", 0.0f)
	                         ,m_appInfo.getFloat("rt_rise", 0.0f)
	                         ,m_appInfo.getFloat("rt_base", 0.0f)
	            );
	}

	public void putToIsosTriangle(IsosTriangle node)
	{
	    // The isos_ prefix keeps these values apart from the rt_ keys above, so saving one
	    // triangle does not overwrite the other, even though the node's fields are named m_rt_.
	    m_appInfoEditor.putFloat("isos_top_angle",node.m_rt_top_angle);
        m_appInfoEditor.putFloat("isos_base_angle",node.m_rt_base_angle);
        m_appInfoEditor.putFloat("isos_side",node.m_rt_side);
        m_appInfoEditor.putFloat("isos_ht",node.m_rt_ht);
        m_appInfoEditor.putFloat("isos_base",node.m_rt_base);
        writeToDisk();
	}
    
    public IsosTriangle getFromIsosTriangle()
    {
        return new IsosTriangle(m_appInfo.getFloat("isos_top_angle", 0.0f)
                               ,m_appInfo.getFloat("isos_base_angle", 0.0f)
                               ,m_appInfo.getFloat("isos_side", 0.0f)
                               ,m_appInfo.getFloat("isos_ht", 0.0f)
                               ,m_appInfo.getFloat("isos_base", 0.0f)
                );
    }
    
	/**
	 * Fourteen values are stored: each float measurement is followed by its int unit, plus
	 * con_unit and con_square, which are stored as ints.
	 */
	public void putToConcrete(Concrete node)
	{
	    m_appInfoEditor.putInt("con_unit",node.m_unit);
        m_appInfoEditor.putFloat("con_wt",node.m_wt);
        m_appInfoEditor.putInt("con_wt_unit",node.m_wt_unit);
        m_appInfoEditor.putFloat("con_wt_vol",node.m_wt_vol);
        m_appInfoEditor.putInt("con_wt_vol_unit",node.m_wt_vol_unit);
        m_appInfoEditor.putFloat("con_thick",node.m_thick);
        m_appInfoEditor.putInt("con_thick_unit",node.m_thick_unit);
        m_appInfoEditor.putInt("con_square",node.m_square);
        m_appInfoEditor.putFloat("con_width",node.m_width);
        m_appInfoEditor.putInt("con_width_unit",node.m_width_unit);
        m_appInfoEditor.putFloat("con_slab_length",node.m_slab_length);
        m_appInfoEditor.putInt("con_slab_length_unit",node.m_slab_length_unit);
        m_appInfoEditor.putFloat("con_slab_width",node.m_slab_width);
        m_appInfoEditor.putInt("con_slab_width_unit",node.m_slab_width_unit);
        writeToDisk();
	}
	
	public Concrete getFromConcrete()
	{
	    // Arguments follow the Concrete constructor's parameter order, with measurement and unit
	    // alternating, matching the order in which putToConcrete writes them.
	    return new Concrete(m_appInfo.getInt("con_unit",0)
	                         , m_appInfo.getFloat("con_wt",0.0f)
	                         , m_appInfo.getInt("con_wt_unit",0)
	                         , m_appInfo.getFloat("con_wt_vol",0.0f)
	                         , m_appInfo.getInt("con_wt_vol_unit",0)
	                         , m_appInfo.getFloat("con_thick",0.0f)
	                         , m_appInfo.getInt("con_thick_unit",0)
	                         , m_appInfo.getInt("con_square",0)
	                         , m_appInfo.getFloat("con_width",0.0f)
	                         , m_appInfo.getInt("con_width_unit",0)
	                         , m_appInfo.getFloat("con_slab_length",0.0f)
	                         , m_appInfo.getInt("con_slab_length_unit",0)
	                         , m_appInfo.getFloat("con_slab_width",0.0f)
	                         , m_appInfo.getInt("con_slab_width_unit",0)
	                         );
	}

	public void putToEqSpace(EqSpace node)
	{
	    m_appInfoEditor.putInt("eq_space_unit",node.m_unit);
	    m_appInfoEditor.putFloat("eq_space_length",node.m_length);
	    m_appInfoEditor.putInt("eq_space_length_unit",node.m_length_unit);
	    m_appInfoEditor.putFloat("eq_space_width",node.m_width);
	    m_appInfoEditor.putInt("eq_space_width_unit",node.m_width_unit);
	    // The pole count is stored as an int under a key that does not follow the field name, so
	    // it must be read back with that same key.
	    m_appInfoEditor.putInt("eq_space_pole_number",node.m_num_of_pole);
	    m_appInfoEditor.putFloat("eq_space_angle",node.m_angle);
	    m_appInfoEditor.putInt("eq_space_mode",node.m_mode);
	    m_appInfoEditor.putFloat("eq_space_spacing",node.m_spacing);
	    m_appInfoEditor.putInt("eq_space_spacing_unit",node.m_spacing_unit);
	    writeToDisk();
	}
	public EqSpace getFromEqSpace()
	{
	    // With nothing saved yet, this gives a pole count of 0 and an angle and spacing of 0.0.
	    return new EqSpace(m_appInfo.getInt("eq_space_unit",0)
                         , m_appInfo.getFloat("eq_space_length",0.0f)
                         , m_appInfo.getInt("eq_space_length_unit",0)
                         , m_appInfo.getFloat("eq_space_width",0.0f)
                         , m_appInfo.getInt("eq_space_width_unit",0)
                         , m_appInfo.getInt("eq_space_pole_number",0)
                         , m_appInfo.getFloat("eq_space_angle",0.0f)
                         , m_appInfo.getInt("eq_space_mode",0)
                         , m_appInfo.getFloat("eq_space_spacing",0.0f)
                         , m_appInfo.getInt("eq_space_spacing_unit",0)
                         );
	}
	
	public void putToCirCut(CirCut node)
	{
	    m_appInfoEditor.putInt("cir_cut_unit",node.m_unit);
	    m_appInfoEditor.putFloat("cir_cut_outer_radius",node.m_outer_radius);
	    m_appInfoEditor.putInt("cir_cut_outer_radius_unit",node.m_outer_radius_unit);
	    m_appInfoEditor.putFloat("cir_cut_tile_ht",node.m_tile_ht);
	    m_appInfoEditor.putInt("cir_cut_tile_ht_unit",node.m_tile_ht_unit);
	    m_appInfoEditor.putFloat("cir_cut_tile_wd",node.m_tile_wd);
	    m_appInfoEditor.putInt("cir_cut_tile_wd_unit",node.m_tile_wd_unit);
	    m_appInfoEditor.putFloat("cir_cut_tile_gap_wd",node.m_tile_gap_wd);
	    m_appInfoEditor.putInt("cir_cut_tile_gap_wd_unit",node.m_tile_gap_wd_unit);
	    // Only this calculator stores a boolean. It must be read with getBoolean and defaults to
	    // false.
	    m_appInfoEditor.putBoolean("cir_cut_tile_curved",node.m_tile_curved);
        writeToDisk();
	}
	
	public CirCut getFromCirCut()
	{
	    return new CirCut(m_appInfo.getInt("cir_cut_unit",0)
                         ,m_appInfo.getFloat("cir_cut_outer_radius",0.0f)
                         ,m_appInfo.getInt("cir_cut_outer_radius_unit",0)
                         ,m_appInfo.getFloat("cir_cut_tile_ht",0.0f)
                         ,m_appInfo.getInt("cir_cut_tile_ht_unit",0)
                         ,m_appInfo.getFloat("cir_cut_tile_wd",0.0f)
                         ,m_appInfo.getInt("cir_cut_tile_wd_unit",0)
                         ,m_appInfo.getFloat("cir_cut_tile_gap_wd",0.0f)
                         ,m_appInfo.getInt("cir_cut_tile_gap_wd_unit",0)
                         ,m_appInfo.getBoolean("cir_cut_tile_curved",false)
                         );
	}
	
	public void putToGoldenRatio(GoldenRatio node)
	{
	    m_appInfoEditor.putFloat("g_ratio_start_dimen",node.m_start_dimen);
	    m_appInfoEditor.putInt("g_ratio_total_num",node.m_total_number_to_gen);
	    writeToDisk();
	}
	
	public GoldenRatio getFromGoldenRatio()
	{
	    // Unlike the other defaults, the count falls back to 1, so with nothing saved this yields
	    // a start dimension of 0.0 and a count of 1.
	    return new GoldenRatio(m_appInfo.getFloat("g_ratio_start_dimen",0.0f)
                              ,m_appInfo.getInt("g_ratio_total_num",1)
                             );
	}
	
	public void putToTank(Tank node)
	{
	    m_appInfoEditor.putInt("tank_unit", node.m_tank_unit);
	    m_appInfoEditor.putFloat("tank_diameter", node.m_tank_diameter);
	    m_appInfoEditor.putInt("tank_diameter_unit", node.m_tank_diameter_unit);
	    m_appInfoEditor.putFloat("tank_dia_length", node.m_tank_dia_length);
	    m_appInfoEditor.putInt("tank_dia_length_unit", node.m_tank_dia_length_unit);
	    m_appInfoEditor.putFloat("tank_length", node.m_tank_length);
	    m_appInfoEditor.putInt("tank_length_unit", node.m_tank_length_unit);
	    m_appInfoEditor.putFloat("tank_width", node.m_tank_width);
	    m_appInfoEditor.putInt("tank_width_unit", node.m_tank_width_unit);
	    m_appInfoEditor.putFloat("tank_height", node.m_tank_height);
	    m_appInfoEditor.putInt("tank_height_unit", node.m_tank_height_unit);
	    m_appInfoEditor.putFloat("tank_filled_height", node.m_tank_filled_ht);
	    m_appInfoEditor.putInt("tank_filled_height_unit", node.m_tank_filled_ht_unit);
	    // Total volume and fill volume share the single tank_vol_unit key written just after them,
	    // so no separate unit is stored for each.
	    m_appInfoEditor.putFloat("tank_total_vol", node.m_tank_total_vol);
	    m_appInfoEditor.putFloat("tank_fill_vol", node.m_tank_fill_vol);
	    m_appInfoEditor.putInt("tank_vol_unit", node.m_tank_vol_unit);
	    m_appInfoEditor.putInt("tank_shape", node.m_tank_shape);
	    writeToDisk();
	}
	
	public Tank getFromTank()
	{
	    // Seventeen values are restored in the Tank constructor's parameter order, the same order
	    // in which putToTank writes them.
	    return new Tank(m_appInfo.getInt("tank_unit",0)
                       ,m_appInfo.getFloat("tank_diameter",0.0f)
                       ,m_appInfo.getInt("tank_diameter_unit",0)
                       ,m_appInfo.getFloat("tank_dia_length",0.0f)
                       ,m_appInfo.getInt("tank_dia_length_unit",0)
                       ,m_appInfo.getFloat("tank_length",0.0f)
                       ,m_appInfo.getInt("tank_length_unit",0)
                       ,m_appInfo.getFloat("tank_width",0.0f)
                       ,m_appInfo.getInt("tank_width_unit",0)
                       ,m_appInfo.getFloat("tank_height",0.0f)
                       ,m_appInfo.getInt("tank_height_unit",0)
                       ,m_appInfo.getFloat("tank_filled_height",0.0f)
                       ,m_appInfo.getInt("tank_filled_height_unit",0)
                       ,m_appInfo.getFloat("tank_total_vol",0.0f)
                       ,m_appInfo.getFloat("tank_fill_vol",0.0f)
                       ,m_appInfo.getInt("tank_vol_unit",0)
                       ,m_appInfo.getInt("tank_shape",0)
                       );
	}

}
