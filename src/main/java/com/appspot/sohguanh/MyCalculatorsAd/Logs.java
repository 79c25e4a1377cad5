/*
 * Holds one set of Logs inputs as public mutable fields: diameter, length, volume and a second
 * diameter, each a float with its own int unit code, plus an overall unit and an int shape code.
 */
package com.appspot.sohguanh.MyCalculatorsAd;

class Logs
{
	public int 		m_log_unit;
	public float 	m_log_diameter;
	public int   	m_log_diameter_unit;
	public float 	m_log_length;
	public int   	m_log_length_unit;
	public float 	m_log_vol;
	public int   	m_log_vol_unit;
	public int      m_log_shape;
	public float 	m_log_diameter_2;
	public int   	m_log_diameter_unit_2;	
	/**
	 * Parameters map one to one onto fields in declaration order; nothing is validated or
	 * converted.
	 */
	public Logs
	(
		int unit, 
		float log_dia, 		int log_dia_unit,
		float log_len, 		int log_len_unit,
		float log_vol, 		int log_vol_unit,
		int   log_shape,
		float log_dia_2, 	int log_dia_unit_2
	)
	{
		this.m_log_unit					= unit;
		this.m_log_diameter	 			= log_dia;
		this.m_log_diameter_unit		= log_dia_unit;
		this.m_log_length	 			= log_len;
		this.m_log_length_unit			= log_len_unit;
		this.m_log_vol	 				= log_vol;
		this.m_log_vol_unit				= log_vol_unit;
		this.m_log_shape	 			= log_shape;
		this.m_log_diameter_2 			= log_dia_2;
		this.m_log_diameter_unit_2		= log_dia_unit_2;
	}
}
