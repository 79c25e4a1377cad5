/*
 * Carries one tank calculation's inputs and results as public fields, which the constructor fills
 * in the order they are declared. Each measure sits beside its int unit code, and nothing is
 * checked or converted here.
 */
package com.appspot.sohguanh.MyCalculatorsAd;

/**
 * Record of tank inputs and results. Each measure is paired with its unit code; the cylinder uses
 * diameter and dia_length, the other shapes length, width and height.
 */
class Tank
{
	public int   m_tank_unit;
	public float m_tank_diameter;
	public int   m_tank_diameter_unit;
	public float m_tank_dia_length;
	public int   m_tank_dia_length_unit;
	public float m_tank_length;
	public int   m_tank_length_unit;
	public float m_tank_width;
	public int   m_tank_width_unit;
	public float m_tank_height;
	public int   m_tank_height_unit;
	/**
	 * The filled height has its own unit code, apart from the units of the shape's dimensions.
	 */
	public float m_tank_filled_ht;
	public int   m_tank_filled_ht_unit;
	/**
	 * Both volumes are results, and they share the single unit code m_tank_vol_unit.
	 */
	public float m_tank_total_vol;
	public float m_tank_fill_vol;
	public int   m_tank_vol_unit;
	public int   m_tank_shape;

	/**
	 * The parameters are positional float and int pairs, so two swapped measures still compile;
	 * keep calls in this order.
	 */
	public Tank
	(
		int   tank_unit,
		float diameter,   int diameter_unit,
		float dia_length, int dia_length_unit,
		float length,     int length_unit,
		float width,      int width_unit,
		float height,     int height_unit,
		float filled_ht,  int filled_ht_unit,
		float total_vol,
		float fill_vol,   int vol_unit,
		int   shape
	)
	{
		this.m_tank_unit            = tank_unit;
		this.m_tank_diameter        = diameter;
		this.m_tank_diameter_unit   = diameter_unit;
		this.m_tank_dia_length      = dia_length;
		this.m_tank_dia_length_unit = dia_length_unit;
		this.m_tank_length          = length;
		this.m_tank_length_unit     = length_unit;
		this.m_tank_width           = width;
		this.m_tank_width_unit      = width_unit;
		this.m_tank_height          = height;
		this.m_tank_height_unit     = height_unit;
		this.m_tank_filled_ht       = filled_ht;
		this.m_tank_filled_ht_unit  = filled_ht_unit;
		this.m_tank_total_vol       = total_vol;
		this.m_tank_fill_vol        = fill_vol;
		this.m_tank_vol_unit        = vol_unit;
		this.m_tank_shape           = shape;
	}
}
