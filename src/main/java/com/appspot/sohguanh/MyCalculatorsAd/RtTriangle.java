package com.appspot.sohguanh.MyCalculatorsAd;

/**
 * Right triangle values stored as given, in the order top angle, base angle, diagonal, rise, base.
 */
class RtTriangle
{
	public float m_rt_top_angle;
	public float m_rt_base_angle;
	public float m_rt_diagonal;
	public float m_rt_rise;
	public float m_rt_base;

	public RtTriangle(float rt_top_angle, float rt_base_angle, float rt_diagonal, float rt_rise, float rt_base)
	{
		this.m_rt_top_angle  = rt_top_angle;
		this.m_rt_base_angle = rt_base_angle;
		this.m_rt_diagonal   = rt_diagonal;
		this.m_rt_rise       = rt_rise;
		this.m_rt_base       = rt_base;
	}
}
