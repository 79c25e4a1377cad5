/*
 * Holds one set of pulley calculator inputs. MyCalculatorsStore saves each field under a pulley_
 * key and rebuilds the object through this constructor, in its parameter order.
 */
package com.appspot.sohguanh.MyCalculatorsAd;

class Pulley
{
    public int m_pulley_unit;
    public float m_pulley_diameter;
    public int m_pulley_diameter_unit;
    public int m_pulley_rpm;
    public float m_pulley_belt_speed;
    public int m_pulley_belt_speed_unit;
    public int m_pulley_cal_x;
    
    /**
     * Stores each argument unchanged. No value is checked or converted here.
     */
    public Pulley(int unit, float diameter, int diameter_unit, int rpm, float belt_speed, int belt_speed_unit, int cal_x)
    {
        m_pulley_unit = unit;
        m_pulley_diameter = diameter;
        m_pulley_diameter_unit = diameter_unit;
        m_pulley_rpm = rpm;
        m_pulley_belt_speed = belt_speed;
        m_pulley_belt_speed_unit = belt_speed_unit;
        m_pulley_cal_x = cal_x;
    }
}
