/*
 * Builds Curve objects from a flat array of doubles for fixed spans of 90, 30 or 7 points. Each
 * method pairs array index i with the integer N - i, so the first entry goes with N and the last
 * used entry goes with 1. The points are passed to Curve in that descending order. The methods
 * keep no state and differ only in N. Changing a span means keeping each index and its paired
 * number summing to N.
 */
package com.soldania.bstracker.mobileoffice;

import unnamed.Curve;
import unnamed.CurvePoint;

public class DayCurveFactory {

	/**
	 * Needs at least 90 values. A shorter array throws ArrayIndexOutOfBoundsException while the
	 * points are built, and entries past index 89 are ignored. For example, extremities[0] becomes
	 * the point for 90, extremities[45] the point for 45 and extremities[89] the point for 1.
	 */
	public Curve createNinetyDayCurve(double[] extremities) {
		return new Curve(new CurvePoint[] {new CurvePoint(90, extremities[0]), new CurvePoint(89, extremities[1]),
				new CurvePoint(88, extremities[2]), new CurvePoint(87, extremities[3]), new CurvePoint(86, extremities[4]),
				new CurvePoint(85, extremities[5]), new CurvePoint(84, extremities[6]), new CurvePoint(83, extremities[7]),
				new CurvePoint(82, extremities[8]), new CurvePoint(81, extremities[9]), new CurvePoint(80, extremities[10]),
				new CurvePoint(79, extremities[11]), new CurvePoint(78, extremities[12]), new CurvePoint(77, extremities[13]),
				new CurvePoint(76, extremities[14]), new CurvePoint(75, extremities[15]), new CurvePoint(74, extremities[16]),
				new CurvePoint(73, extremities[17]), new CurvePoint(72, extremities[18]), new CurvePoint(71, extremities[19]),
				new CurvePoint(70, extremities[20]), new CurvePoint(69, extremities[21]), new CurvePoint(68, extremities[22]),
				new CurvePoint(67, extremities[23]), new CurvePoint(66, extremities[24]), new CurvePoint(65, extremities[25]),
				new CurvePoint(64, extremities[26]), new CurvePoint(63, extremities[27]), new CurvePoint(62, extremities[28]),
				new CurvePoint(61, extremities[29]), new CurvePoint(60, extremities[30]), new CurvePoint(59, extremities[31]),
				new CurvePoint(58, extremities[32]), new CurvePoint(57, extremities[33]), new CurvePoint(56, extremities[34]),
				new CurvePoint(55, extremities[35]), new CurvePoint(54, extremities[36]), new CurvePoint(53, extremities[37]),
				new CurvePoint(52, extremities[38]), new CurvePoint(51, extremities[39]), new CurvePoint(50, extremities[40]),
				new CurvePoint(49, extremities[41]), new CurvePoint(48, extremities[42]), new CurvePoint(47, extremities[43]),
				new CurvePoint(46, extremities[44]), new CurvePoint(45, extremities[45]), new CurvePoint(44, extremities[46]),
				new CurvePoint(43, extremities[47]), new CurvePoint(42, extremities[48]), new CurvePoint(41, extremities[49]),
				new CurvePoint(40, extremities[50]), new CurvePoint(39, extremities[51]), new CurvePoint(38, extremities[52]),
				new CurvePoint(37, extremities[53]), new CurvePoint(36, extremities[54]), new CurvePoint(35, extremities[55]),
				new CurvePoint(34, extremities[56]), new CurvePoint(33, extremities[57]), new CurvePoint(32, extremities[58]),
				new CurvePoint(31, extremities[59]), new CurvePoint(30, extremities[60]), new CurvePoint(29, extremities[61]),
				new CurvePoint(28, extremities[62]), new CurvePoint(27, extremities[63]), new CurvePoint(26, extremities[64]),
				new CurvePoint(25, extremities[65]), new CurvePoint(24, extremities[66]), new CurvePoint(23, extremities[67]),
				new CurvePoint(22, extremities[68]), new CurvePoint(21, extremities[69]), new CurvePoint(20, extremities[70]),
				new CurvePoint(19, extremities[71]), new CurvePoint(18, extremities[72]), new CurvePoint(17, extremities[73]),
				new CurvePoint(16, extremities[74]), new CurvePoint(15, extremities[75]), new CurvePoint(14, extremities[76]),
				new CurvePoint(13, extremities[77]), new CurvePoint(12, extremities[78]), new CurvePoint(11, extremities[79]),
				new CurvePoint(10, extremities[80]), new CurvePoint(9, extremities[81]), new CurvePoint(8, extremities[82]),
				new CurvePoint(7, extremities[83]), new CurvePoint(6, extremities[84]), new CurvePoint(5, extremities[85]),
				new CurvePoint(4, extremities[86]), new CurvePoint(3, extremities[87]), new CurvePoint(2, extremities[88]),
				new CurvePoint(1, extremities[89])
		});
	}
	
	/**
	 * Same pattern with N = 30: it needs at least 30 values, and extremities[0] pairs with 30,
	 * extremities[10] with 20 and extremities[29] with 1.
	 */
	public Curve createThirtyDayCurve(double[] extremities) {
		return new Curve(new CurvePoint[] {new CurvePoint(30, extremities[0]), new CurvePoint(29, extremities[1]),
				new CurvePoint(28, extremities[2]), new CurvePoint(27, extremities[3]), new CurvePoint(26, extremities[4]),
				new CurvePoint(25, extremities[5]), new CurvePoint(24, extremities[6]), new CurvePoint(23, extremities[7]),
				new CurvePoint(22, extremities[8]), new CurvePoint(21, extremities[9]), new CurvePoint(20, extremities[10]),
				new CurvePoint(19, extremities[11]), new CurvePoint(18, extremities[12]), new CurvePoint(17, extremities[13]),
				new CurvePoint(16, extremities[14]), new CurvePoint(15, extremities[15]), new CurvePoint(14, extremities[16]),
				new CurvePoint(13, extremities[17]), new CurvePoint(12, extremities[18]), new CurvePoint(11, extremities[19]),
				new CurvePoint(10, extremities[20]), new CurvePoint(9, extremities[21]), new CurvePoint(8, extremities[22]),
				new CurvePoint(7, extremities[23]), new CurvePoint(6, extremities[24]), new CurvePoint(5, extremities[25]),
				new CurvePoint(4, extremities[26]), new CurvePoint(3, extremities[27]), new CurvePoint(2, extremities[28]),
				new CurvePoint(1, extremities[29])
		});
	}

	/**
	 * Same pattern with N = 7: it needs at least 7 values. Given {a, b, c, d, e, f, g}, the points
	 * are (7, a), (6, b) through (1, g) in that order. A null array throws NullPointerException.
	 */
	public Curve createSevenDayCurve(double[] extremities) {
		return new Curve(new CurvePoint[] {new CurvePoint(7, extremities[0]), new CurvePoint(6, extremities[1]),
				new CurvePoint(5, extremities[2]), new CurvePoint(4, extremities[3]),
				new CurvePoint(3, extremities[4]), new CurvePoint(2, extremities[5]), new CurvePoint(1, extremities[6])});
	}
}
