/*
 * Static, stateless formulas for a calculators app: unit conversions, text parsing with a
 * fallback, right and isosceles triangle solvers, block cutting, pole spacing, circular tiling,
 * tank volumes, and electrical and money calculations. Most solvers return a float array with a
 * fixed slot order, echoing the inputs in their slots beside the derived values, so one array can
 * fill every field of a screen. The tank helpers build on each other: the stadium shapes add or
 * subtract horizontal-cylinder and rectangle results. The constants are only read, so the methods
 * can be called in any order.
 */
package com.appspot.sohguanh.MyCalculatorsAd;

public class MyCalculatorsFormula {
	/**
	 * The factors are ints, but each use pairs them with a float, so division stays fractional:
	 * inch_to_feet(6) gives 0.5, not 0.
	 */
	private static int INCH_PER_FEET = 12;
	private static int FEET_PER_YARD = 3;
	private static int YARD_PER_MILE = 1760;
	private static int MM_PER_CM = 10;
	private static int CM_PER_M = 100;
	private static int M_PER_KM = 1000;  
	
	public static float feet_to_inch(float feet) {
		return (INCH_PER_FEET*feet);
	}
	public static float inch_to_feet(float inch) {
		return (inch/INCH_PER_FEET); 
	}
	public static float yard_to_feet(float yard) {
		return (FEET_PER_YARD*yard); 
	}
	public static float feet_to_yard(float feet) {
		return (feet/FEET_PER_YARD);
	}
	/**
	 * Example: yard_to_mile(880) divides by 1760 and gives 0.5.
	 */
	public static float yard_to_mile(float yard) { 
		return (yard/YARD_PER_MILE); 
	}
	public static float mile_to_yard(float mile) { 
		return (YARD_PER_MILE*mile); 
	}
	public static float cm_to_mm(float cm) { 
		return (cm*MM_PER_CM); 
	}
	public static float mm_to_cm(float mm) { 
		return (mm/MM_PER_CM); 
	}
	public static float m_to_cm(float m) { 
		return (m*CM_PER_M); 
	}
	public static float cm_to_m(float cm) { 
		return (cm/CM_PER_M); 
	}
	public static float km_to_m(float km) { 
		return (km * M_PER_KM ); 
	}
	public static float m_to_km(float m) { 
		return (m/M_PER_KM); 
	}
	/**
	 * A field that is empty or not a number gives the fallback, so each field of a screen counts
	 * on its own and the others keep what was typed.
	 */
	public static float parse_float(String str, float fallback) {
		try {
			return Float.parseFloat(str);
		} catch (NumberFormatException e) {
			return fallback;
		}
	}
	/**
	 * Text with a decimal point, such as "2.5", also gives the fallback, because Integer.parseInt
	 * accepts only whole numbers.
	 */
	public static int parse_int(String str, int fallback) {
		try {
			return Integer.parseInt(str);
		} catch (NumberFormatException e) {
			return fallback;
		}
	}
	/**
	 * Shape 0 treats logDiameter as a diameter and ignores logDiameter2; shape 1 multiplies both
	 * sides; shape 2 halves that product; any other shape gives 0. Example: shape 0, diameter 2,
	 * length 3 gives π·1²·3 ≈ 9.42.
	 */
	public static double log_convert_volume(int shape, float logDiameter, float logDiameter2, float logLength) {
		if (shape == 0) { // round log shape
			return Math.PI*Math.pow((logDiameter/2), 2.0)*logLength; 
		}
		if (shape ==1) { // square log shape
			return (double)logDiameter*logDiameter2*logLength;
		}
		if (shape ==2) { // half round log shape
			return (logDiameter*logDiameter2/2.0)*logLength;
		}
		return 0.0;
	}
	/**
	 * Inverts the belt speed π·rpm·diameter; rpm 0 returns 0 before any division. Example: speed
	 * 314.16 at rpm 100 gives a diameter of 1.0.
	 */
	public static double pulley_get_diameter(int rpm, float speed) {
		if (rpm == 0)
			return 0;
		else
			return (speed/rpm/Math.PI);
	}
	/**
	 * The int cast drops the fraction: speed 1000 with diameter 1 gives 318.3, returned as 318.
	 */
	public static int pulley_get_revolution(float diameter, float speed) {
		if (diameter == 0)
			return 0;
		else
			return (int)(speed/diameter/Math.PI);
	}
	public static double pulley_get_belt_speed(int rpm, float diameter) {
			return (Math.PI*rpm*diameter);
	}	
	/**
	 * Right-triangle solvers return {top_angle, base_angle, diagonal, rise, base}, with angles in
	 * degrees that sum to 90. The top angle lies between rise and diagonal, so the rise is
	 * adjacent (cos) and the base is opposite (sin). Example: top 30, diagonal 10 gives rise 8.66
	 * and base 5.
	 */
	public static float[] rt_top_angle_diagonal(float top_angle, float diagonal) {
		double trigoAngleRad = top_angle*Math.PI/180.0;
		return new float[]{
				top_angle, // top_angle
				90-top_angle, // base_angle
				diagonal, // diagonal
				(float)Math.cos(trigoAngleRad)*diagonal, // rise
				(float)Math.sin(trigoAngleRad)*diagonal // base 
			};		
	}
	/**
	 * Example: top 45, rise 1 gives diagonal 1/cos45 ≈ 1.414 and base tan45·1 = 1.
	 */
	public static float[] rt_top_angle_rise(float top_angle, float rise) {
		double trigoAngleRad = top_angle*Math.PI/180.0; 
			return new float[]{
				top_angle, // top_angle
				90-top_angle, // base_angle
				rise / (float)Math.cos(trigoAngleRad), // diagonal
				rise, // rise
				(float)Math.tan(trigoAngleRad) * rise // base 
			};
	}
	public static float[] rt_top_angle_base(float top_angle, float base) {
		double trigoAngleRad = top_angle*Math.PI/180.0;
			return new float[]{
				top_angle, // top_angle
				90-top_angle, // base_angle 
				base/(float)Math.sin(trigoAngleRad), // diagonal
				base/(float)Math.tan(trigoAngleRad), // rise
				base // base 
				};
	}
	/**
	 * The base angle lies between base and diagonal, so here sin gives the rise and cos gives the
	 * base. Example: base angle 30, diagonal 10 gives rise 5 and base 8.66.
	 */
	public static float[] rt_base_angle_diagonal(float base_angle, float diagonal) {
		double trigoAngleRad = base_angle*Math.PI/180.0;
		return new float[]{
				90-base_angle, // top_angle
				base_angle, // base_angle
				diagonal, // diagonal
				(float)Math.sin(trigoAngleRad) * diagonal, // rise
				(float)Math.cos(trigoAngleRad)* diagonal // base 
			};
	}
	public static float[] rt_base_angle_rise(float base_angle, float rise) {
		double trigoAngleRad = base_angle*Math.PI/180.0;
		return new float[]{
				90-base_angle, // top_angle 
				base_angle, // base_angle 
				rise/(float)Math.sin(trigoAngleRad), // diagonal
				rise, // rise
				rise/(float)Math.tan(trigoAngleRad) // base
				};
	}
	public static float[] rt_base_angle_base(float base_angle, float base) {
		double trigoAngleRad = base_angle*Math.PI/180.0;
		return new float[]{
				90-base_angle, // top_angle 
				base_angle, // base_angle 
				base/(float)Math.cos(trigoAngleRad), // diagonal
				(float)Math.tan(trigoAngleRad)*base, // rise
				base // base
				};
	}
	/**
	 * rise/diagonal is the cosine of the top angle; the remaining side comes from Pythagoras.
	 * Example: diagonal 5, rise 4 gives a top angle of 36.87° and base 3. A rise larger than the
	 * diagonal makes both acos and sqrt return NaN.
	 */
	public static float[] rt_diagonal_rise(float diagonal, float rise) {
		float top_angle = (float)Math.acos((double)rise / diagonal);
		top_angle = 180 * top_angle / (float)Math.PI;
		float base = (float)Math.sqrt(Math.pow(diagonal,2.0) - Math.pow(rise,2.0));
		return new float[]{
				top_angle, // top_angle
				90 - top_angle, // base_angle
				diagonal, // diagonal
				rise, // rise
				base // base
			};
		}
	/**
	 * base/diagonal is the sine of the top angle. Example: diagonal 5, base 3 gives 36.87° and
	 * rise 4.
	 */
	public static float[] rt_diagonal_base(float diagonal, float base) {
		float top_angle = (float)Math.asin((double) base / diagonal);
		top_angle  = 180 * top_angle / (float)Math.PI;
		float rise = (float)Math.sqrt(Math.pow(diagonal, 2.0)- Math.pow(base, 2.0));
		return new float[]{
				top_angle, // top_angle
				90 - top_angle, // base_angle
				diagonal, // diagonal
				rise, // rise
				base // base
			};
		}
	/**
	 * base/rise is the tangent of the top angle. Example: rise 3, base 4 gives 53.13°, a base
	 * angle of 36.87° and diagonal 5.
	 */
	public static float[] rt_rise_base(float rise, float base) {
		float top_angle = (float)Math.atan((double)base / rise); 
		top_angle = 180 * top_angle / (float)Math.PI;
		float diagonal = (float)Math.sqrt(Math.pow(rise, 2.0) + Math.pow(base,2.0));
		return new float[]{
				top_angle, // top_angle
				90 - top_angle, // base_angle
				diagonal, // diagonal
				rise, // rise
				base}; // base
	}
	/**
	 * Isosceles solvers return {top_angle, base_angle, side, height, base}. The height splits the
	 * triangle into two right triangles with half the top angle, so half the base is
	 * sin(half)·side. Example: top 60, side 10 gives base 10, height 8.66 and base angle 60.
	 */
	public static float[] isos_top_angle_side(float top_angle, float side) {
		double trigoAngleRad = (top_angle/2)*Math.PI/180.0; 
		float base = (float)Math.sin(trigoAngleRad) * side * 2;
		float height = (float)Math.cos(trigoAngleRad) * side;
		return new float[]{
			top_angle, // top_angle
			(180-top_angle)/2, // base_angle 
			side, // side
			height, // height or rise
			base // base
			};
	}
	public static float[] isos_top_angle_base(float top_angle, float base) {
		double trigoAngleRad = (top_angle/2)*Math.PI/180.0;
		float side = (base/2)/(float)Math.sin(trigoAngleRad); 
		float height = (base/2)/(float)Math.tan(trigoAngleRad);
		return new float[]{
				top_angle, // top_angle
				(180-top_angle)/2, // base_angle 
				side, // side
				height, // height or rise
				base // base
		};
	}
	public static float[] isos_side_base(float side, float base) {
		// Half the base over the side is the sine of half the top angle. Example: side 5, base 6
		// gives asin(0.6) = 36.87°, so the top is 73.74° and the height is 4.
		float top_angle = 2 * (float)Math.asin((base/2) / side); 
		top_angle = (float)(top_angle * (180.0 / Math.PI));
		float height = (float)Math.sqrt(Math.pow(side, 2.0) - Math.pow((base/2), 2.0));
		return new float[]{
				top_angle, // top_angle
				(180 - top_angle) / 2, // base_angle
				side, // side
				height, // height or rise
				base // base
		};
	}
	/**
	 * X is the block's face area: weight over density gives volume, divided by thickness. Mode 0
	 * makes a square face, mode 1 keeps the given width, and any other mode leaves width and
	 * height 0. Example: wt 240, wtVol 2.4, thick 10 gives X 10, and mode 0 gives 3.162 by 3.162.
	 */
	public static float[] con_cut_block_width_height(int mode, float wt, float wtVol, float thick, float width) {
		float X = wt / wtVol / thick;
		float width_ = 0;
		float height_ = 0;
		if (mode == 0) {
			height_ = (float)Math.sqrt(X);
			width_ = height_;	
		}
		else if (mode == 1) {
			width_ = width;
			height_ = X / width_;
		}
		return new float[]{
				wt, // block weight
				wtVol,  // block density
				width_, // block width
				height_, // block height
				thick  // block thickness
		};
	}
	public static float[] con_cut_block_weight(float wtVol, float width, float height, float thick) {
		float wt = width * height * thick * wtVol;
		return new float[]{
				wt, // block weight
				wtVol,  // block density
				width, // block width
				height, // block height
				thick  // block thickness
			};
	}
	/**
	 * A partial block at the edge counts as a whole one, so counts round up when the slab is not
	 * an exact multiple. Example: slab 10 by 6 with block 3 by 2 gives 4 by 3, which is 12 blocks.
	 */
	public static float[] con_cut_total_blocks(float slabLength, float slabWidth, float width, float height, float thick) {
		int unitsX;
		if (slabLength % width > 0)
			unitsX = (int)Math.ceil(slabLength/width);
		else
			unitsX = (int)(slabLength / width);
		int unitsY;
		if (slabWidth % height > 0)
			unitsY = (int)Math.ceil(slabWidth/height);
		else
			unitsY = (int)(slabWidth / height);
		int total_blocks = unitsX*unitsY;
		// Cuts number one fewer than the blocks in each direction, and each cut spans the whole
		// other side. In the example, (4−1)·6 + (3−1)·10 = 38.
		float total_cut_length= (unitsX - 1)*slabWidth + (unitsY - 1)*slabLength;
		float total_cut_area = total_cut_length * thick;
		return new float[]{
				total_blocks, // total_blocks
				total_cut_length,  // total_cut_length
				total_cut_area // total_cut_area
		};
	}
	/**
	 * A positive angle stretches distance and pole width by 1/cos into lengths along the slope,
	 * and the returned array holds these stretched values. Mode 0 leaves numOfPoles+1 gaps (space
	 * at both ends), mode 1 leaves numOfPoles−1 (poles at both ends), and mode 2 leaves
	 * numOfPoles. Example: distance 100, pole 2, 4 poles, mode 0 gives (100−8)/5 = 18.4.
	 */
	public static float[] eq_space_get_spacing(int mode, float distance, float poleWidth, int numOfPoles, float angle, float spacing) {
		if (angle > 0) {
			double trigoAngleRad = angle*Math.PI/180.0; 
			distance =  (float) (distance / Math.cos(trigoAngleRad));
			poleWidth =  (float) (poleWidth / Math.cos(trigoAngleRad));
		}
		float spacing_ = 0;
		if (mode == 0) {
			spacing_ = ( distance - numOfPoles * poleWidth ) / ( numOfPoles + 1 );
		}
		else if (mode == 1) {
			spacing_ = ( distance - numOfPoles * poleWidth ) / ( numOfPoles - 1 );
		}
		else if (mode == 2) {
			spacing_ = ( distance - numOfPoles * poleWidth ) / numOfPoles ;
		}
		return new float[]{
				distance, // distance
				poleWidth, // pole width
				numOfPoles, // number of poles
				angle, // angle
				spacing_  // spacing
		};
	}
	/**
	 * Each tile chord and each gap subtends the central angle 2·asin(half chord / radius). The
	 * tile count is the circumference over one tile-plus-gap arc. Slots: units, outer radius,
	 * diameter and circumference, then inner radius, diameter and circumference. Any mode other
	 * than 0 or 1 leaves the inner values 0.
	 */
	public static float[] cir_cut_get_units(int mode, float outerRadius, float tileHeight, float tileWidth, float tileGapWidth) {
		float outerCircum = 2 * (float)Math.PI * outerRadius;
		float outRAngle = 2 * (float)Math.asin((tileWidth / 2.0f) / outerRadius);
		float jointAngle = 2 * (float)Math.asin((tileGapWidth / 2.0f) / outerRadius);
		float totalAngle = outRAngle + jointAngle;
		float unitArcLength = totalAngle * outerRadius;
		// Rounding up makes the tiles close the ring; the slack is then spread back into each
		// tile's angle through uOutAngle.
		float units = (float)Math.ceil(outerCircum/unitArcLength);
		float innerRadius = 0;
		float uOutAngle = 2 * (float)Math.PI / units - jointAngle; 
		// k is the depth of the outer arc below a tile's outer chord.
		float k = outerRadius - (float)Math.cos(uOutAngle / 2.0f) * outerRadius;
		if (mode == 0) {
			innerRadius = outerRadius - k - tileHeight;
		}
		else if (mode == 1) {
			// Mode 1 measures to a tile's inner corner: k2 runs along the tile's centre line,
			// innerWidth is half the tapered inner edge, and their hypotenuse is the radius.
			float k2 = outerRadius - k - tileHeight;
			float outerWidth = 2.0f * outerRadius * (float)Math.sin(uOutAngle / 2.0f);
			float innerWidth = (outerWidth - 2.0f * (float)Math.tan(2 * (float)Math.PI / units / 2.0f) * tileHeight) / 2.0f;
			innerRadius = (float)Math.sqrt(k2*k2 + innerWidth*innerWidth);
		}
		return new float[]{
				units, //units
				outerRadius, //outerRadius 1
				outerRadius*2.0f, //outerdia 2
				outerCircum,  // outercircum 3
				innerRadius, // innerradius 4
				innerRadius*2, // innerdia 5
				2 * (float)Math.PI * innerRadius  // innercircum 6
			};
	}
	/**
	 * Each term is startDimen·φ^i, so the ratio of neighbours is about 1.618. Example: start 1
	 * with 3 terms gives 1, 1.618, 2.618; a count of 0 gives an empty array.
	 */
	public static float[] golden_ratio_number(float startDimen, int numberToGen) {
		float[] res = new float[numberToGen];
		float goldenRatio = 0.5f * (1 + (float)Math.sqrt(5.0));
		for(int i = 0; i < numberToGen;i++) {
			res[i] = (float)Math.pow(goldenRatio, i) * startDimen;
		}
		return res;
	}
	/**
	 * Returns {full volume, filled volume}. The chord at the liquid surface lies |h−r| from the
	 * centre and cuts a segment of area ½r²(θ−sinθ). Below half full the segment is the liquid; at
	 * or above half it is the empty cap, which is subtracted. Example: diameter 2, length 1, fill
	 * 1 gives θ = π and filled π/2 of π.
	 */
	public static float[] t_vol_horiz_cylinder(float diameter, float length, float filledHeight) {
		float[] res = new float[2];
		float radius = diameter / 2.0f;
		float tankVol = (float)Math.PI * (float)Math.pow(radius, 2.0) * length;
		res[0] = tankVol;
		float angle = 2 * (float)Math.acos(
				filledHeight >= radius ?
					(filledHeight - radius) / radius
				: 
					(radius - filledHeight) / radius
				);
		float areaSegment = 0.5f * (float)Math.pow(radius, 2.0) * (angle - (float)Math.sin(angle));
		float filledVol = areaSegment * length;
		res[1] = (filledHeight >= radius ? tankVol - filledVol : filledVol);
		return res;
	}
	public static float[] t_vol_vert_cylinder(float diameter, float height, float filledHeight) {
		float[] res = new float[]{
			(float)(Math.pow(diameter/2.0f, 2.0) * Math.PI * height),
			(float)(Math.pow(diameter/2.0f, 2.0) * Math.PI * filledHeight)
		};
		return res;
	}
	public static float[] t_vol_rectangle(float length, float width, float height, float filledHeight) {
		float[] res = new float[]{
			length * width * height,
			length * width * filledHeight
		};
		return res;
	}
	/**
	 * The cross-section is two half circles of radius height/2 joined by a (width−height) wide
	 * box. The filled part adds the partial cylinder to the middle box at the same fill height.
	 */
	public static float[] t_vol_horiz_stadium(float length, float width, float height, float filledHeight) {
		float[] res = new float[2];
		float r = height / 2.0f;
		float a = width - height;
		res[0] = (float)(Math.PI * Math.pow(r, 2.0) + 2.0f * r * a) * length;
		res[1] =  t_vol_horiz_cylinder(height, length, filledHeight)[1] +
		          t_vol_rectangle(length, width - height, height, filledHeight)[1]; 
		return res;		
	}
	/**
	 * Upright stadium with rounded ends at the bottom and top. Below r only the bottom cap fills;
	 * between r and r+a the volume is half a full cylinder plus the box filled to filledHeight−r;
	 * above that, the empty top cap is taken off. A fill at or past the height keeps the full
	 * volume.
	 */
	public static float[] t_vol_vert_stadium(float length, float width, float height, float filledHeight) {
		float[] res = new float[2];
		float r = width / 2.0f;
	    float a = height - width;
	    res[0] = (float)(Math.PI*Math.pow(r, 2.0) + 2.0f * r * a) * length;
	    
	    float filledVol = res[0];
	    if (filledHeight < r) {
	    	filledVol = t_vol_horiz_cylinder(width, length, filledHeight)[1];
	    }
	    else if ((filledHeight >= r) && (filledHeight < r + a)) {
	    	// t_vol_rectangle's second slot uses only the filled height, so its height argument
	    	// does not change this sum.
	    	filledVol = t_vol_rectangle(length, width, height - 2.0f * r, filledHeight - r)[1] +
	                    t_vol_horiz_cylinder(width, length, filledHeight)[0] / 2.0f;
	    }
	    else if ((filledHeight >= r + a) && (filledHeight < height)) {
	    	// subtract the empty cap above the liquid surface
	    	filledVol = res[0] - t_vol_horiz_cylinder(width, length, height - filledHeight)[1];
	    }
		res[1] = filledVol;
		return res;
	}
	/**
	 * First band index times 10 plus second band index gives two digits; the third multiplies by
	 * 10^index for 0–7, 0.1 for 8, 0.01 for 9, and 0 otherwise. Example: 1, 0, 2 gives (10+0)·100
	 * = 1000. Tolerance indices 0, 1, 2 give 20, 10, 5; others leave 0.
	 */
	public static float[] res_color_code(int band1ColorIndex, int band2ColorIndex, int band3ColorIndex, int toleranceColorIndex) {
		float[] res = new float[2];
		int band1ColorValue = band1ColorIndex * 10, band2ColorValue = band2ColorIndex;
		float band3ColorValue = 0;
		if (band3ColorIndex < 8)
			band3ColorValue = (float)Math.pow(10.0, band3ColorIndex);
		else if (band3ColorIndex == 8)
			band3ColorValue = 0.1f;
		else if (band3ColorIndex == 9)
			band3ColorValue = 0.01f;
		res[0] = (band1ColorValue + band2ColorValue) * band3ColorValue;
		
		if (toleranceColorIndex == 0)
			res[1] = 20;
		else if (toleranceColorIndex == 1)
			res[1] = 10;
		else if (toleranceColorIndex == 2)
			res[1] = 5;
		return res;
	}
	/**
	 * Example: diameter 1, length 2, 10 turns gives 1·100/(18+80) ≈ 1.02.
	 */
	public static float[] induct_inductance(float coilDiameter, float coilLength, int numTurns) {
		return new float[]{
			((coilDiameter * coilDiameter * numTurns * numTurns)  / (18 * coilDiameter + 40 * coilLength))	
		};
	}
	/**
	 * The mode names the two known quantities: 0 volts and current, 1 volts and resistance, 2
	 * volts and power, 3 current and resistance, 4 power and current, 5 power and resistance.
	 * Inputs outside the pair are ignored. Output is {voltage, current, resistance, power}.
	 * Example: mode 3, I 2, R 5 gives 10 V and 20 W.
	 */
	public static float[] volt_amp_ohm_watt(int mode, float voltage, float current, float resistance, float power) {
		float[] res = new float[4];
		if (mode == 0) {
			res[0] = voltage;
			res[1] = current;
			res[2] = voltage / current;
			res[3] = voltage * current;
		}
		else if (mode ==1) {
			res[0] = voltage;
			res[1] = voltage / resistance;
			res[2] = resistance;
			res[3] = (voltage * voltage)/resistance;
		}
		else if (mode == 2) {
			res[0] = voltage;
			res[1] = power / voltage;
			res[2] = (voltage * voltage) / power ;
			res[3] = power ;
		}
		else if (mode == 3) {
			res[0] = current * resistance;
			res[1] = current;
			res[2] = resistance;
			res[3] = current * current * resistance;
		}
		else if (mode == 4) {
			res[0] = power / current;
			res[1] = current;
			res[2] = power / (current * current);
			res[3] = power;
		}
		else if (mode == 5) {
			res[0] = (float)Math.sqrt(power * resistance);
			res[1] = (float)Math.sqrt(power/resistance);
			res[2] = resistance;
			res[3] = power;
		}
		return res;
	}
	/**
	 * Returns {loan amount, monthly payment, total interest}. A rate of 1 or more is read as a
	 * percent, so 12 and 0.12 agree. Interest compounds monthly on the whole loan, and the payment
	 * is that total over the months. Example: 1000 at 12% for 12 months gives 1000·1.01¹² =
	 * 1126.83, a payment of 93.90 and interest of 126.83.
	 */
	public static float[] loan_payment(float price, float downPaymt, float annualIntRate, float numRepayMonths) {
		float loan_amt = price - downPaymt;
		float[] res = new float[3];
		res[0] = loan_amt;
		if (annualIntRate == 0) {
			res[1] = loan_amt / numRepayMonths;
			res[2] = 0;
		}
		else {
			if (annualIntRate >= 1) 
				annualIntRate = annualIntRate / 100.0f;
			annualIntRate = annualIntRate / 12.0f;
			float total_payable = loan_amt * (float)Math.pow(1.0f + annualIntRate, numRepayMonths);
			res[1] = total_payable / numRepayMonths;
			res[2] = total_payable - loan_amt;
		}
		return res;
	}
	/**
	 * Mode 0 solves for the final amount, 1 for the principal, 2 for the years as ln(A/P)/ln(1+r),
	 * and 3 for the rate, returned as a percent. Slot 1 echoes the rate as typed. Example: mode 2
	 * with 100 growing to 200 at 10 gives 7.27 years.
	 */
	public static float[] compound_interest(int mode, float principal, float rate, float numYears, float amount) {
		float intRate = rate;
		if (intRate >= 1)
			intRate = intRate / 100.0f;
		float[] res = new float[4];
		if (mode == 0) {
			res[0] = principal;
			res[1] = rate;
			res[2] = numYears;
			res[3] = principal * (float)Math.pow(1.0f + intRate, numYears);
		}
		else if (mode == 1) {
			res[0] = amount / (float)Math.pow(1.0f + intRate, numYears);
			res[1] = rate;
			res[2] = numYears;
			res[3] = amount;
		}
		else if (mode == 2) {
			res[0] = principal;
			res[1] = rate;
			res[2] = (float) Math.log(amount / principal) / (float) Math.log(1.0f + intRate);
			res[3] = amount;
		}
		else if (mode == 3) {
			res[0] = principal;
			res[1] = ((float)Math.pow((amount / principal), (1.0f / numYears)) - 1.0f) * 100.0f;
			res[2] = numYears;
			res[3] = amount;
		}
		return res;
	}
	/**
	 * Slot 0 is the present value of monthly withdrawals, W(1−(1+r)^−n)/r. Slot 1 is the monthly
	 * saving that grows to it, r·PV/((1+r)^m−1). Example: 12% gives r = 0.01, and 1000 a month for
	 * 1 year needs about 11255.
	 */
	public static float[] retirement( int currentAge, int retireAge, float investEarnRate, float eachMonthWithdraw, int numYearsToWithdraw) {
		float rate = investEarnRate;
		if (rate >= 1)
			rate = rate / 100.0f; 
		rate = rate / 12.0f ;// convert annual to monthly
		float[] res = new float[]{0.0f, 0.0f}; 
		float tpow = (float)Math.pow(1.0f + rate, numYearsToWithdraw * 12);// hardcoded 12 here to convert yearly to monthly
		float moniesNeedAtRetirement = (1.0f - 1.0f / tpow) * eachMonthWithdraw / rate;
		res[0] = moniesNeedAtRetirement;
		// An age at or past retirement leaves no months to save in, so the monthly saving stays 0.
		if (retireAge > currentAge) {
			int diffYear = retireAge - currentAge;
		    tpow = (float)Math.pow(1.0f + rate, diffYear * 12); // hardcoded conversion from years to month here
		    float moniesToSaveEachMonth = rate * moniesNeedAtRetirement / (tpow - 1.0f);
		    res[1] = moniesToSaveEachMonth;
		}
		return res;	
	}
	/**
	 * Returns one value per year. Mode 0 is the annuity charge, mode 1 the sinking-fund charge,
	 * and mode 2 the straight-line charge; any other mode gives 0. Example: straight line with
	 * cost 1000, scrap 100 over 3 years gives 300.
	 */
	public static float[] depreciation(int mode, float costMachine, float scrapValue, int numYears, float interestRate) {
		float[] res = new float[]{0.0f}; 
		if (mode == 0) { // Annuity
			float rate = interestRate;
			if (rate >= 1)
				rate = rate / 100.0f;
			float f1 = ((float)Math.pow(1.0f + rate, numYears)) * costMachine - scrapValue;
			// f2 equals −rate and f3 is negative for a positive rate, so the signs cancel to
			// f1·rate/((1+rate)^n−1).
			float f2 = 1.0f - (1 + rate);
			float f3 = 1.0f - (float)Math.pow(1.0f + rate, numYears);
			res[0] = f1 * f2 / f3;
		}
		else if (mode == 1) { // Sinking Fund
			float rate = interestRate;
			if (rate >= 1)
				rate = rate / 100.0f; 
			res[0] = (costMachine - scrapValue) * rate / ((float)Math.pow(1.0f + rate,numYears) - 1.0f);
		}
		else if (mode == 2) { // Straight Line
			res[0] = (costMachine - scrapValue)/numYears;
		}
		return res;
	}
}
