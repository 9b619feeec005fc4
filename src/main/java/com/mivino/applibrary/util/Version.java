package com.mivino.applibrary.util;

/** A version number, such as "1.0.0". */
public class Version {

	private final String version;

	public Version(String version) {
		this.version = version;
	}
}
