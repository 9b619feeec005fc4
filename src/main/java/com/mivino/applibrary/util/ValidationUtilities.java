package com.mivino.applibrary.util;

public class ValidationUtilities {

	/** @return true when the value is null or has no characters */
	public static boolean isNullOrEmpty(String value) {
		return value == null || value.length() == 0;
	}
}
