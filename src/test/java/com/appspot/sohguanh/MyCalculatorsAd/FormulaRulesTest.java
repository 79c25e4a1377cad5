/*
 * Calls MyCalculatorsFormula's static functions directly, with no screen, and checks each branch
 * against hand-worked numbers, mostly within the tolerance E.
 */
package com.appspot.sohguanh.MyCalculatorsAd;

import static com.appspot.sohguanh.MyCalculatorsAd.MyCalculatorsFormula.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The branches of MyCalculatorsFormula that the screens rest on. */
public class FormulaRulesTest
{
	private static final float E = 1e-3f;

	@Test
	public void voltAmpOhmWattFromAnyTwo()
	{
		// Results come back as volts, amps, ohms and watts. Modes 1 to 5 each take a different
		// known pair from a 10 V, 2 A, 5 ohm, 20 W circuit, and mode 6 returns all zeros.
		float[] circuit = { 10, 2, 5, 20 };
		assertArrayEquals(circuit, volt_amp_ohm_watt(1, 10, 0, 5, 0), E);
		assertArrayEquals(circuit, volt_amp_ohm_watt(2, 10, 0, 0, 20), E);
		assertArrayEquals(circuit, volt_amp_ohm_watt(3, 0, 2, 5, 0), E);
		assertArrayEquals(circuit, volt_amp_ohm_watt(4, 0, 2, 0, 20), E);
		assertArrayEquals(circuit, volt_amp_ohm_watt(5, 0, 0, 5, 20), E);
		assertArrayEquals(new float[4], volt_amp_ohm_watt(6, 10, 2, 5, 20), 0f);
	}

	@Test
	public void compoundInterestSolvesEachUnknown()
	{
		// 1000 at 10% for 2 periods grows to 1210. Modes 1, 2 and 3 solve the principal (index 0),
		// the periods (index 2) and the rate (index 1) from the other three.
		assertEquals(1000f, compound_interest(1, 0, 10, 2, 1210)[0], E);
		assertEquals(2f, compound_interest(2, 1000, 10, 0, 1210)[2], E);
		assertEquals(10f, compound_interest(3, 1000, 0, 2, 1210)[1], E);
		// a rate under 1 is a fraction, from 1 up a percentage
		assertEquals(1210f, compound_interest(0, 1000, 0.1f, 2, 0)[3], E);
	}

	@Test
	public void depreciationMethods()
	{
		assertEquals(371.9033f, depreciation(0, 1000, 100, 3, 10)[0], E);
		// Method 1's result is method 0's less exactly 100, the third argument.
		assertEquals(271.9033f, depreciation(1, 1000, 100, 3, 10)[0], E);
	}

	@Test
	public void resistorMultipliersAndTolerances()
	{
		// Digits 4 and 7 make 47. Multiplier indexes 8 and 9 scale it by 0.1 and 0.01, tolerance
		// indexes 0 and 1 give 20 and 10, and multiplier index 10 gives zeros.
		assertArrayEquals(new float[] { 4.7f, 20 }, res_color_code(4, 7, 8, 0), 1e-5f);
		assertArrayEquals(new float[] { 0.47f, 10 }, res_color_code(4, 7, 9, 1), 1e-5f);
		assertArrayEquals(new float[] { 0, 0 }, res_color_code(4, 7, 10, 3), 0f);
	}

	@Test
	public void tankFillZones()
	{
		// For radius 1, a 0.5 deep circular segment is acos(0.5) − 0.5 × √0.75 ≈ 0.6142, a half
		// circle is π/2, and a stadium with a straight part 2 long is π + 4.
		float segment = 0.6141848f, half = (float)Math.PI / 2, stadium = (float)Math.PI + 4;
		assertEquals(segment, t_vol_horiz_cylinder(2, 1, 0.5f)[1], E);
		assertEquals(half, t_vol_horiz_cylinder(2, 1, 1)[1], E);
		assertEquals((float)Math.PI - segment, t_vol_horiz_cylinder(2, 1, 1.5f)[1], E);
		assertArrayEquals(new float[] { stadium, 2 + half }, t_vol_horiz_stadium(1, 4, 2, 1), E);
		assertEquals(stadium, t_vol_vert_stadium(1, 2, 4, 0)[0], E);
		assertEquals(segment, t_vol_vert_stadium(1, 2, 4, 0.5f)[1], E);
		// At fill 2 the upright stadium holds the bottom half circle plus a 2 × 1 strip. At 3.5
		// only the top segment is empty, and a fill of 5 is above the 4 high shape, so it is
		// capped at the whole.
		assertEquals(2 + half, t_vol_vert_stadium(1, 2, 4, 2)[1], E);
		assertEquals(stadium - segment, t_vol_vert_stadium(1, 2, 4, 3.5f)[1], E);
		assertEquals(stadium, t_vol_vert_stadium(1, 2, 4, 5)[1], E);
	}

	@Test
	public void eqSpaceModesAndSlope()
	{
		// 100 long less four 4 wide poles leaves 84: mode 0 splits it 5 ways (16.8) and mode 2
		// splits it 4 ways (21). Mode 1 leaves (200 − 32) / 3 = 56.
		assertEquals(16.8f, eq_space_get_spacing(0, 100, 4, 4, 0, 0)[4], E);
		assertEquals(21f, eq_space_get_spacing(2, 100, 4, 4, 0, 0)[4], E);
		// at 60 degrees both the run and the pole width double along the slope
		assertEquals(56f, eq_space_get_spacing(1, 100, 4, 4, 60, 0)[4], E);
	}

	@Test
	public void concreteBlocksCountARemainderAcrossTheSlabAsAWholeBlock()
	{
		// 9/3 = 3, and 7/2 = 3.5 rounded up to 4, give 12 blocks. The area 20.5 is the 41 cut
		// length times 0.5.
		assertArrayEquals(new float[] { 12, 41, 20.5f }, con_cut_total_blocks(9, 7, 3, 2, 0.5f), E);
	}

	@Test
	public void rightTriangleFromAnyTwo()
	{
		// This is a 3-4-5 triangle: the top angle atan(3/4) ≈ 36.87° lies between rise 4 and
		// diagonal 5. Each pair function must return the same five values.
		float top = 36.869896f, bottom = 90 - top;
		float[] t = { top, bottom, 5, 4, 3 };
		float[][] all = {
			rt_top_angle_rise(top, 4), rt_top_angle_base(top, 3),
			rt_base_angle_diagonal(bottom, 5), rt_base_angle_rise(bottom, 4), rt_base_angle_base(bottom, 3),
			rt_diagonal_rise(5, 4), rt_diagonal_base(5, 3), rt_rise_base(4, 3)
		};
		for (float[] r : all)
			assertArrayEquals(t, r, E);
	}

	@Test
	public void isoscelesFromTopAngleAndSide()
	{
		// A 60° top angle with sides of 10 is equilateral, with height 10 × sin 60° ≈ 8.66.
		assertArrayEquals(new float[] { 60, 60, 10, 8.660254f, 10 }, isos_top_angle_side(60, 10), E);
	}

	@Test
	public void curvedTileReachesTheInnerCorner()
	{
		assertEquals(89.95161f, cir_cut_get_units(1, 100, 10, 20, 0)[4], E);
	}

	@Test
	public void triangleAndUnknownLogShapes()
	{
		// Shape 2 gives half of 2 × 3 × 4, which is 12, and shape 3 gives 0.
		assertEquals(12.0, log_convert_volume(2, 2, 3, 4), E);
		assertEquals(0.0, log_convert_volume(3, 2, 3, 4), 0);
	}

	@Test
	public void moneyEdgeBranches()
	{
		// At rate 0 the 1200 is repaid as 1200 / 12 = 100 a month with no interest, and rates of
		// 0.12 and 12 give the same payment.
		assertArrayEquals(new float[] { 1200, 100, 0 }, loan_payment(1200, 0, 0, 12), E);
		assertEquals(loan_payment(10000, 0, 12, 12)[1], loan_payment(10000, 0, 0.12f, 12)[1], E);
		// A first argument above the second gives 0, and a count of 0 gives an empty array.
		assertEquals(0f, retirement(61, 60, 6, 1000, 20)[1], 0f);
		assertEquals(0, golden_ratio_number(10, 0).length);
	}
}
