/*
 * Stand-in for the maker's library (com.yqbsoft.laser.service.esb.core.transformer.QueryResult): one page of records.
 */
package com.yqbsoft.laser.service.esb.core.transformer;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

public class QueryResult<T> extends SupQueryResult<T> {

	private static final long serialVersionUID = 1L;
}
