/*
 * Holds two angle values and three values m_rt_side, m_rt_ht and m_rt_base as public floats with
 * no unit codes, each copied unchanged by the constructor.
 */
package com.appspot.sohguanh.MyCalculatorsAd;

class IsosTriangle
{
	public float m_rt_top_angle;
	public float m_rt_base_angle;	
	public float m_rt_side;
	public float m_rt_ht;
	public float m_rt_base;
	
	public IsosTriangle(float rt_top_angle, float rt_base_angle, float rt_side, float rt_ht, float rt_base)
	{
		this.m_rt_top_angle		= rt_top_angle;
		this.m_rt_base_angle	= rt_base_angle;
		this.m_rt_side 			= rt_side;
		this.m_rt_ht 			= rt_ht;
		this.m_rt_base 			= rt_base;
	}
}
