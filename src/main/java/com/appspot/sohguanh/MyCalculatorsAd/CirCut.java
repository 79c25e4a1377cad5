/*
 * Holds one set of CirCut inputs as public mutable fields: four float measures, each paired with
 * its own int unit code, plus an overall m_unit and the m_tile_curved flag.
 */
package com.appspot.sohguanh.MyCalculatorsAd;

class CirCut
{
	public int 		m_unit;
	public float 	m_outer_radius;
	public int   	m_outer_radius_unit;
	public float 	m_tile_ht;
	public int   	m_tile_ht_unit;
	public float 	m_tile_wd;
	public int   	m_tile_wd_unit;	
	public float 	m_tile_gap_wd;
	public int   	m_tile_gap_wd_unit;
	public boolean 	m_tile_curved;
	/**
	 * Assigns every argument to its field unchanged, with no range or unit checks.
	 */
	public CirCut
	(
		int unit, 
		float outer_radius, int outer_radius_unit,
		float tile_ht, int tile_ht_unit, 
		float tile_wd, int tile_wd_unit,
		float tile_gap_wd, int tile_gap_wd_unit,
		boolean tile_curved
	)
	{
		this.m_unit					= unit;
		this.m_outer_radius	 		= outer_radius;
		this.m_outer_radius_unit	= outer_radius_unit;
		this.m_tile_ht	 			= tile_ht;
		this.m_tile_ht_unit			= tile_ht_unit;
		this.m_tile_wd	 			= tile_wd;
		this.m_tile_wd_unit			= tile_wd_unit;
		this.m_tile_gap_wd 			= tile_gap_wd;
		this.m_tile_gap_wd_unit		= tile_gap_wd_unit;
		this.m_tile_curved			= tile_curved;
	}
}
