/*
 * Holds a starting dimension and a count of numbers to generate, both public and unchecked.
 */
package com.appspot.sohguanh.MyCalculatorsAd;

class GoldenRatio
{
	public float m_start_dimen;
	public int m_total_number_to_gen;

	public GoldenRatio(float start_dimen, int total_number_to_gen)
	{
		this.m_start_dimen = start_dimen;
		this.m_total_number_to_gen = total_number_to_gen;
	}
}
