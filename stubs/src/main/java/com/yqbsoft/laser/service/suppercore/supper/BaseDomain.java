/*
 * Stand-in for the maker's library (com.yqbsoft.laser.service.suppercore.supper.BaseDomain): the base of the domain beans.
 */
package com.yqbsoft.laser.service.suppercore.supper;

import java.io.Serializable;

public class BaseDomain implements Serializable {

	private static final long serialVersionUID = 1L;
}
