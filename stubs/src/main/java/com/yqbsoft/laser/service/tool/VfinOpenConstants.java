/*
 * Stand-in for the maker's library (com.yqbsoft.laser.service.tool.VfinOpenConstants): the constant this project reads.
 */
package com.yqbsoft.laser.service.tool;

public class VfinOpenConstants {

	/** name of the in-memory FreeMarker template */
	public static final String FREEMAKER_STR_KEY = "freemakerStr";
}
