/*
 * Holds one set of principal, rate, year and amount inputs plus an int mode, which
 * MyCalculatorsStore2 saves and restores.
 */
package com.appspot.sohguanh.MyCalculatorsAd;

//Principal Rate Year Amount datatype
class PrRtYrAmt
{
    public int m_mode;
    public float m_principal;
    public float m_rate;
    public float m_num_years;
    public float m_amt;
    
    public PrRtYrAmt(int mode, float principal, float rate, float num_years, float amt)
    {
        m_mode = mode;
        m_principal = principal;
        m_rate = rate;
        m_num_years = num_years;
        m_amt = amt;        
    }
}
