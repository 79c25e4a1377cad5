/*
 * Holds one set of EqSpace inputs as public mutable fields; length, width and spacing each carry
 * their own int unit code, while m_num_of_pole, m_angle and m_mode are stored without one.
 */
package com.appspot.sohguanh.MyCalculatorsAd;

class EqSpace
{
	public int 		m_unit;
	public float 	m_length;
	public int   	m_length_unit;
	public float 	m_width;
	public int   	m_width_unit;
	public int		m_num_of_pole;
	public float	m_angle;
	public int		m_mode;
	public float	m_spacing;
	public int		m_spacing_unit;
	/**
	 * Assigns each argument to its field as given, with no validation.
	 */
	public EqSpace
	(
		int		unit, 
		float 	length, 	int length_unit, 
		float 	width,  	int width_unit,
		int     num_of_pole,
		float	angle,
		int     mode,
		float	spacing, 	int spacing_unit
	)
	{
		this.m_unit					= unit;
		this.m_length	 			= length;
		this.m_length_unit			= length_unit;
		this.m_width  				= width;
		this.m_width_unit			= width_unit;
		this.m_num_of_pole			= num_of_pole;
		this.m_angle				= angle;
		this.m_mode					= mode;
		this.m_spacing				= spacing;
		this.m_spacing_unit			= spacing_unit;
	}
}
