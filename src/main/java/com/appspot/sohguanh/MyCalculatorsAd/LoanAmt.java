/*
 * Holds m_price, m_down_paymt, m_rate and m_num_repay_months as public floats; only
 * m_num_repay_months has an int unit code beside it, and the constructor stores every value
 * unchecked.
 */
package com.appspot.sohguanh.MyCalculatorsAd;

class LoanAmt
{
	public float m_price;
	public float m_down_paymt;
	public float m_rate;
	public float m_num_repay_months;
	public int   m_num_repay_months_unit;

	public LoanAmt(float price, float down_paymt, float rate, float num_repay_months, int num_repay_months_unit)
	{
		this.m_price = price;
		this.m_down_paymt = down_paymt;
		this.m_rate = rate;
		this.m_num_repay_months = num_repay_months;
		this.m_num_repay_months_unit = num_repay_months_unit;		
	}
}
