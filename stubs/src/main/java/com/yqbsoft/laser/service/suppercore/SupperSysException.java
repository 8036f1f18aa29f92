/*
 * Stand-in for the maker's library (com.yqbsoft.laser.service.suppercore.SupperSysException): a system error with a code.
 */
package com.yqbsoft.laser.service.suppercore;

public class SupperSysException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public SupperSysException(String code, String message) {
		super(code + ":" + message);
	}
}
