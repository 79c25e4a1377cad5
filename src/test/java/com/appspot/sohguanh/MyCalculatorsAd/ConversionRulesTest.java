/*
 * Drives the calculator activities through the Screens helpers under Robolectric and checks that
 * each screen converts mixed input units before its formula runs. Each test types values, picks
 * unit spinner indexes, taps the calculate button and compares the shown result with a value
 * worked out by hand. The two private helpers fill the rectangle panels of CalLog and CalTankVol
 * so the SI and imperial chains can be tested with one call.
 */
package com.appspot.sohguanh.MyCalculatorsAd;

import static com.appspot.sohguanh.MyCalculatorsAd.Screens.*;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The unit conversion chains that each screen runs before its formula. */
@RunWith(RobolectricTestRunner.class)
public class ConversionRulesTest
{
	/**
	 * Fills CalLog's rectangle panel (shape index 1): each value with its unit index, then the
	 * volume unit. It taps calculate last so that every choice is in place when the result is
	 * worked out.
	 */
	private static void logRect(CalLog a, String side1, int unit1, String side2, int unit2, String length, int lengthUnit, int volUnit)
	{
		pick(a, R.id.spLogShape, 1);
		type(a, R.id.edtLogRectSide1, side1);
		pick(a, R.id.spLogRectSide1Unit, unit1);
		type(a, R.id.edtLogRectSide2, side2);
		pick(a, R.id.spLogRectSide2Unit, unit2);
		type(a, R.id.edtLogRectLength, length);
		pick(a, R.id.spLogRectLengthUnit, lengthUnit);
		pick(a, R.id.spCalVolUnit, volUnit);
		tap(a, R.id.btnCalVolume);
	}

	/**
	 * Does the same for CalTankVol's rectangle panel (shape index 0), adding the filled height and
	 * its unit.
	 */
	private static void tankRect(CalTankVol a, String ht, int htUnit, String width, int widthUnit, String length, int lengthUnit, String filled, int filledUnit, int volUnit)
	{
		pick(a, R.id.spTankShape, 0);
		type(a, R.id.edtTankRectHt, ht);
		pick(a, R.id.spTankRectHtUnit, htUnit);
		type(a, R.id.edtTankRectWidth, width);
		pick(a, R.id.spTankRectWidthUnit, widthUnit);
		type(a, R.id.edtTankRectLength, length);
		pick(a, R.id.spTankRectLengthUnit, lengthUnit);
		type(a, R.id.edtTankFilledHt, filled);
		pick(a, R.id.spTankFilledHtUnit, filledUnit);
		pick(a, R.id.spCalVolUnit, volUnit);
		tap(a, R.id.btnCalVolume);
	}

	/** mm, cm, m and km brought to km (CalLog) and to mm and m (CalTankVol). */
	@Test
	public void siChainsOfLogAndTank()
	{
		CalLog log = open(CalLog.class);
		// Each side is 1 km in a different unit: 1000 m (index 2), 100000 cm (1) and 1000000 mm
		// (0), so the volume in km (index 3) is 1.
		logRect(log, "1000", 2, "100000", 1, "1000000", 0, 3);
		assertEquals(1f, num(log, R.id.txtCalVolume), 1e-5f);

		CalTankVol tank = open(CalTankVol.class);
		// 2000 mm across is a 1 m radius and 0.001 km is 1 m long, so the volume in m is π. The 50
		// cm fill is half the 1 m length, which gives π/2.
		pick(tank, R.id.spTankShape, 2);
		type(tank, R.id.edtTankDiameter, "2000");
		pick(tank, R.id.spTankDiameterUnit, 0);
		type(tank, R.id.edtTankLength, "0.001");
		pick(tank, R.id.spTankLengthUnit, 3);
		type(tank, R.id.edtTankFilledHt, "50");
		pick(tank, R.id.spTankFilledHtUnit, 1);
		pick(tank, R.id.spCalVolUnit, 2);
		tap(tank, R.id.btnCalVolume);
		assertEquals((float)Math.PI, num(tank, R.id.txtTotalVolume), 1e-5f);
		assertEquals((float)Math.PI / 2, num(tank, R.id.txtFilledVolume), 1e-5f);

		// 1 cm high is 10 mm, and 0.001 m wide and 0.000001 km long are each 1 mm. That makes 10
		// mm³ in all and 5 mm³ when filled to 5 mm.
		tankRect(tank, "1", 1, "0.001", 2, "0.000001", 3, "5", 0, 0);
		assertEquals(10f, num(tank, R.id.txtTotalVolume), 1e-3f);
		assertEquals(5f, num(tank, R.id.txtFilledVolume), 1e-3f);
	}

	/** in, ft, yd and mi brought to in and yd (CalLog) and to ft and mi (CalTankVol): a mile is 1760 yards. */
	@Test
	public void imperialChainsOfLogAndTank()
	{
		CalLog log = open(CalLog.class);
		tap(log, R.id.rdoImperialUnit);
		pick(log, R.id.spLogShape, 0);
		// 36 in across is 1 yd and 1 mi is 1760 yd, so π × 0.5² × 1760 = 440π ≈ 1382.3 yd³.
		type(log, R.id.edtLogDiameter, "36");
		pick(log, R.id.spLogDiameterUnit, 0);
		type(log, R.id.edtLogLength, "1");
		pick(log, R.id.spLogLengthUnit, 3);
		pick(log, R.id.spCalVolUnit, 2);
		tap(log, R.id.btnCalVolume);
		assertEquals(1382.3008f, num(log, R.id.txtCalVolume), 1e-2f);

		// 1 ft, 1 yd and 1 mi in inches give 12 × 36 × 63360 = 27371520 in³.
		logRect(log, "1", 1, "1", 2, "1", 3, 0);
		assertEquals(27371520f, num(log, R.id.txtCalVolume), 2f);

		CalTankVol tank = open(CalTankVol.class);
		tap(tank, R.id.rdoImperialUnit);
		// 24 in is 2 ft, 1 yd is 3 ft and 1 mi is 5280 ft, so 2 × 3 × 5280 = 31680 ft³.
		tankRect(tank, "24", 0, "1", 2, "1", 3, "0", 0, 1);
		assertEquals(31680f, num(tank, R.id.txtTotalVolume), 1e-2f);

		// Every dimension and the fill are 1 mi (1760 yd, 5280 ft), so both volumes are 1 mi³.
		tankRect(tank, "1760", 2, "1", 3, "1", 3, "5280", 1, 3);
		assertEquals(1f, num(tank, R.id.txtTotalVolume), 1e-5f);
		assertEquals(1f, num(tank, R.id.txtFilledVolume), 1e-5f);
	}

	/** CalEqSpace: the pole width into the length's unit, the spacing out into its own unit. */
	@Test
	public void eqSpaceWidthAndSpacingUnits()
	{
		CalEqSpace a = open(CalEqSpace.class);
		// Read with index 1 as km, the length is 1000 m. One 50 cm pole with none at the ends
		// leaves two gaps: (1000 − 0.5) / 2 = 499.75, shown in m by spacing index 1.
		type(a, R.id.edtLength, "1");
		pick(a, R.id.spLengthUnit, 1);
		type(a, R.id.edtWidth, "50");
		type(a, R.id.edtPoleNumber, "1");
		type(a, R.id.edtAngle, "0");
		tap(a, R.id.rdoPoleBothEndNo);
		pick(a, R.id.spSpacingUnit, 1);
		tap(a, R.id.btnCalEqSpace);
		assertEquals(499.75f, num(a, R.id.edtSpacing), 1e-2f);

		tap(a, R.id.rdoImperialUnit);
		// Length index 2 makes the same 1 a mile, 5280 ft. Less one 12 in (1 ft) pole and halved,
		// that is 2639.5 ft.
		pick(a, R.id.spLengthUnit, 2);
		type(a, R.id.edtWidth, "12");
		pick(a, R.id.spSpacingUnit, 1);
		tap(a, R.id.btnCalEqSpace);
		assertEquals(2639.5f, num(a, R.id.edtSpacing), 1e-2f);
	}

	/** CalPulley: speed index 0 is per second, the diameter cm or in against m or ft. */
	@Test
	public void pulleySpeedAndDiameterUnits()
	{
		CalPulley a = open(CalPulley.class);
		tap(a, R.id.rdoImperialUnit);
		// Solving for the diameter: 10 ft/s is 600 ft/min, and over π × 100 rpm that is about
		// 1.9099 ft, shown as 22.918 in.
		pick(a, R.id.spPulleyCalX, 0);
		type(a, R.id.edtPulleyRPM, "100");
		type(a, R.id.edtPulleyBeltSpeed, "10");
		pick(a, R.id.spPulleyBeltSpeedUnit, 0);
		tap(a, R.id.btnCalPulley);
		assertEquals(22.9183f, num(a, R.id.edtPulleyDiameter), 1e-3f);

		tap(a, R.id.rdoSIUnit);
		// Solving for the belt speed: π × 0.2 m × 100 rpm ≈ 62.83 m per minute (index 1).
		pick(a, R.id.spPulleyCalX, 2);
		type(a, R.id.edtPulleyDiameter, "20");
		pick(a, R.id.spPulleyBeltSpeedUnit, 1);
		tap(a, R.id.btnCalPulley);
		assertEquals(62.8319f, num(a, R.id.edtPulleyBeltSpeed), 1e-3f);
	}

	/** CalConcreteCut and CalAirCoreInduct take unit index 1 as m or ft, any other as cm or in. */
	@Test
	public void indexOneIsMetreOrFoot()
	{
		CalConcreteCut c = open(CalConcreteCut.class);
		tap(c, R.id.rdoImperialUnit);
		// 100 lb at 100 lb/ft³ is 1 ft³ = 1728 in³. With a 2 ft (24 in) width and a 12 in
		// thickness, the height is 1728 / (24 × 12) = 6 in.
		type(c, R.id.edtConcreteWt, "100");
		type(c, R.id.edtConcreteWtVol, "100");
		type(c, R.id.edtConcreteThick, "12");
		pick(c, R.id.spConcreteThickUnit, 0);
		tap(c, R.id.rdoConcreteWidth);
		type(c, R.id.edtConcreteWidth, "2");
		pick(c, R.id.spConcreteWidthUnit, 1);
		tap(c, R.id.btnCalConcreteCut);
		assertEquals("At 100.0 lb/ft3, a concrete block of 24.0 in (width) x 6.0 in (height) x 12.0 in (thickness) weighs approx 100.0 lb",
				text(c, R.id.txtBlock));

		CalAirCoreInduct si = open(CalAirCoreInduct.class);
		// 0.0254 m is 2.54 cm, the same coil as ElectricJobsTest's all-cm case, so the result is
		// the same 1.0204082 uH.
		type(si, R.id.edtCoilDiameter, "0.0254");
		pick(si, R.id.spCoilDiameterUnit, 1);
		type(si, R.id.edtCoilLength, "5.08");
		pick(si, R.id.spCoilLengthUnit, 0);
		type(si, R.id.edtNumOfTurn, "10");
		tap(si, R.id.btnCalAirCoreInduct);
		assertEquals(1.0204082f, Float.parseFloat(text(si, R.id.txtResult).replace(" uH", "")), 1e-5f);

		tap(si, R.id.rdoImperialUnit);
		// Length index 1 turns 0.5 ft into 6 in, set against a 1 in diameter.
		type(si, R.id.edtCoilDiameter, "1");
		pick(si, R.id.spCoilDiameterUnit, 0);
		type(si, R.id.edtCoilLength, "0.5");
		pick(si, R.id.spCoilLengthUnit, 1);
		tap(si, R.id.btnCalAirCoreInduct);
		assertEquals(100f / 258f, Float.parseFloat(text(si, R.id.txtResult).replace(" uH", "")), 1e-5f);
	}

	/** After a switch of shape, the new panel's unit spinners show the units the volume is worked in. */
	@Test
	public void shapeSwitchShowsTheUnitsInUse()
	{
		CalLog log = open(CalLog.class);
		tap(log, R.id.rdoImperialUnit);
		pick(log, R.id.spLogShape, 0);
		pick(log, R.id.spLogDiameterUnit, 1);
		pick(log, R.id.spLogLengthUnit, 2);
		pick(log, R.id.spLogShape, 1);
		// The diameter's ft and the length's yd move to the rectangle's first side and length,
		// while the second side shows in.
		assertEquals("ft in yd", selected(log, R.id.spLogRectSide1Unit) + " " + selected(log, R.id.spLogRectSide2Unit) + " " + selected(log, R.id.spLogRectLengthUnit));
		type(log, R.id.edtLogRectSide1, "8");
		type(log, R.id.edtLogRectSide2, "12");
		type(log, R.id.edtLogRectLength, "3");
		pick(log, R.id.spCalVolUnit, 1);
		// 8 ft × 12 in (1 ft) × 3 yd (9 ft) = 72 ft³.
		tap(log, R.id.btnCalVolume);
		assertEquals(72f, num(log, R.id.txtCalVolume), 1e-4f);

		CalTankVol tank = open(CalTankVol.class);
		tap(tank, R.id.rdoImperialUnit);
		pick(tank, R.id.spTankShape, 3);
		// The rectangle's height unit ft and length unit yd move to the cylinder's diameter and
		// length. 2 ft across and 2 yd (6 ft) long gives π × 1² × 6 = 6π ft³, and the 1 ft fill is
		// half the diameter, so 3π.
		pick(tank, R.id.spTankRectHtUnit, 1);
		pick(tank, R.id.spTankRectLengthUnit, 2);
		pick(tank, R.id.spTankShape, 1);
		assertEquals("ft yd", selected(tank, R.id.spTankDiameterUnit) + " " + selected(tank, R.id.spTankLengthUnit));
		type(tank, R.id.edtTankDiameter, "2");
		type(tank, R.id.edtTankLength, "2");
		type(tank, R.id.edtTankFilledHt, "1");
		pick(tank, R.id.spTankFilledHtUnit, 1);
		pick(tank, R.id.spCalVolUnit, 1);
		tap(tank, R.id.btnCalVolume);
		assertEquals(6 * (float)Math.PI, num(tank, R.id.txtTotalVolume), 1e-4f);
		assertEquals(3 * (float)Math.PI, num(tank, R.id.txtFilledVolume), 1e-3f);
	}

	/** CalCirCut: an outer radius in m or ft is brought to the tiles' cm or in. */
	@Test
	public void cirCutOuterRadiusInMetreOrFoot()
	{
		CalCirCut a = open(CalCirCut.class);
		type(a, R.id.edtOuterRadius, "1");
		// 1 m is 100 cm. 2π × 100 ≈ 628.3 cm over 21 cm per tile and gap is 29.9, rounded up to 30
		// tiles.
		pick(a, R.id.spOuterRadiusUnit, 1);
		type(a, R.id.edtTileHt, "10");
		type(a, R.id.edtTileWidth, "20");
		type(a, R.id.edtTileGapWidth, "1");
		tap(a, R.id.btnCalCirCut);
		assertEquals("30", text(a, R.id.txtNumTile));
		assertEquals(89.50321f, num(a, R.id.txtInR), 1e-3f);

		tap(a, R.id.rdoImperialUnit);
		// 4 ft is 48 in. 2π × 48 ≈ 301.6 in over 12.5 in per tile and gap is 24.1, rounded up to
		// 25 tiles.
		type(a, R.id.edtOuterRadius, "4");
		type(a, R.id.edtTileHt, "6");
		type(a, R.id.edtTileWidth, "12");
		type(a, R.id.edtTileGapWidth, "0.5");
		tap(a, R.id.btnCalCirCut);
		assertEquals("25", text(a, R.id.txtNumTile));
		assertEquals(41.65f, num(a, R.id.txtInR), 1e-2f);
	}
}
