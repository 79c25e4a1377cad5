/*
 * Holds retirement inputs: two ages and a withdrawal year count as ints, and the rate and monthly
 * withdrawal as floats. MyCalculatorsStore2 stores them under retire_ keys.
 */
package com.appspot.sohguanh.MyCalculatorsAd;

class RetireAmt
{
    public int m_current_age;
    public int m_retire_age;
    public float m_rate;
    public float m_amt_withdraw_ea_month;
    public int m_num_years_withdraw;
    
    public RetireAmt(int curr_age, int retire_age, float rate, float amt_withdraw_ea_month, int num_yrs)
    {
        m_current_age = curr_age;
        m_retire_age = retire_age;
        m_rate = rate;
        m_amt_withdraw_ea_month = amt_withdraw_ea_month;
        m_num_years_withdraw = num_yrs;
    }
}
