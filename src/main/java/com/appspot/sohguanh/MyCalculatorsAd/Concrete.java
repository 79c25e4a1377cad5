/*
 * Holds one set of Concrete inputs in public mutable fields: five float measures, each followed by
 * its own int unit code, plus an overall m_unit and an int m_square that has no unit pair.
 */
package com.appspot.sohguanh.MyCalculatorsAd;

class Concrete
{
	public int 		m_unit;
	public float 	m_wt;
	public int   	m_wt_unit;
	public float 	m_wt_vol;
	public int   	m_wt_vol_unit;
	public float 	m_thick;
	public int   	m_thick_unit;
	public int 		m_square;
	public float 	m_width;
	public int   	m_width_unit;
	public float 	m_slab_length;
	public int   	m_slab_length_unit;
	public float 	m_slab_width;
	public int   	m_slab_width_unit;
	
	/**
	 * Parameter order mirrors the field order, so a caller passes each value directly before its
	 * unit; every argument is assigned unchanged and nothing is checked.
	 */
	public Concrete
	(
		int unit, 
		float wt, int wt_unit,
		float wt_vol, int wt_vol_unit,
		float thick, int thick_unit,
		int square,
		float width, int width_unit, 
		float slab_length, int slab_length_unit,
		float slab_width, int slab_width_unit
		
	)
	{
		this.m_unit					= unit;
		this.m_wt	 				= wt;
		this.m_wt_unit				= wt_unit;
		this.m_wt_vol	 			= wt_vol;
		this.m_wt_vol_unit			= wt_vol_unit;
		this.m_thick	 			= thick;
		this.m_thick_unit			= thick_unit;
		this.m_square	 			= square;
		this.m_width	 			= width;
		this.m_width_unit			= width_unit;
		this.m_slab_length			= slab_length;
		this.m_slab_length_unit		= slab_length_unit;
		this.m_slab_width			= slab_width;
		this.m_slab_width_unit		= slab_width_unit;
	}
}
