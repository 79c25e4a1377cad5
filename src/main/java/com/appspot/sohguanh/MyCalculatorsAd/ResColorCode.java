/*
 * Holds four integer color indexes, three bands and a tolerance. MyCalculatorsStore2 saves and
 * restores them under res_ keys, with each defaulting to 0.
 */
package com.appspot.sohguanh.MyCalculatorsAd;

class ResColorCode
{
    public int m_band_1_color_index;
    public int m_band_2_color_index;
    public int m_band_3_color_index;
    public int m_tolerance_color_index;
    
    public ResColorCode(int band_1_color_index, int band_2_color_index, int band_3_color_index, int tolerance_color_index)
    {
        m_band_1_color_index = band_1_color_index;
        m_band_2_color_index = band_2_color_index;
        m_band_3_color_index = band_3_color_index;
        m_tolerance_color_index = tolerance_color_index;
    }
}
