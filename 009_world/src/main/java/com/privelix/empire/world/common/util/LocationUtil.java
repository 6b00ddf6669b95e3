package com.privelix.empire.world.common.util;

/**
 * 经纬度距离
 */
public class LocationUtil {

	private static final double EARTH_RADIUS = 6378137D;

	/** 两点(经度, 纬度)之间的球面距离, 单位米 */
	public static double DistanceOfTwoPoints(double lon1, double lat1, double lon2, double lat2) {
		double radLat1 = Math.toRadians(lat1);
		double radLat2 = Math.toRadians(lat2);
		double a = radLat1 - radLat2;
		double b = Math.toRadians(lon1) - Math.toRadians(lon2);
		// This is the haversine formula, and the arguments take longitude first. Example: points
		// one degree of latitude apart are about 111319 m apart.
		double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
				+ Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
		return s * EARTH_RADIUS;
	}
}
