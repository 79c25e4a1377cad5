package com.appspot.sohguanh.MyCalculatorsAd;

/**
 * Record of the volt, amp, ohm and watt inputs with the mode that says which two are known.
 */
class VoltAmpOhmWatt
{
	public int   m_mode;
	public float m_voltage;
	public float m_current;
	public float m_resistance;
	public float m_power;

	public VoltAmpOhmWatt(int mode, float voltage, float current, float resistance, float power)
	{
		this.m_mode       = mode;
		this.m_voltage    = voltage;
		this.m_current    = current;
		this.m_resistance = resistance;
		this.m_power      = power;
	}
}
