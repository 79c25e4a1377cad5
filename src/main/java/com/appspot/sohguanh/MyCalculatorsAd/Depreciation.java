/*
 * Holds cost, scrap, number of years, rate and an int method code as public fields, set by the
 * constructor without checks.
 */
package com.appspot.sohguanh.MyCalculatorsAd;

class Depreciation
{
	public float m_cost;
	public float m_scrap;
	public int m_num_years;
	public float m_rate;
	public int m_method;

	public Depreciation(float cost, float scrap, int num_years, float rate, int method)
	{
		this.m_cost = cost;
		this.m_scrap = scrap;
		this.m_num_years = num_years;
		this.m_rate = rate;
		this.m_method = method;
	}
}
