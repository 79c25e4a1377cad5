/*
 * Holds one air-core inductor calculation as public fields: the entered diameter and length with
 * their unit-list positions, the turn count, the unit system and the computed inductance.
 */
package com.appspot.sohguanh.MyCalculatorsAd;

class AirCoreInduct {

	/**
	 * The calculator writes 0 here for SI and 1 for imperial.
	 */
	public int m_induct_unit;
	public float m_coil_diameter;
	public int m_coil_diameter_unit;
	public float m_coil_length;
	public int m_coil_length_unit;
	public int m_coil_turns;
	public float m_inductance;

	public AirCoreInduct(int induct_unit, float coil_diameter, int coil_diameter_unit, float coil_length, int coil_length_unit, int coil_turns, float inductance) {
		m_induct_unit = induct_unit;
		m_coil_diameter = coil_diameter;
		m_coil_diameter_unit = coil_diameter_unit;
		m_coil_length = coil_length;
		m_coil_length_unit = coil_length_unit;
		m_coil_turns = coil_turns;
		m_inductance = inductance;
	}
}
