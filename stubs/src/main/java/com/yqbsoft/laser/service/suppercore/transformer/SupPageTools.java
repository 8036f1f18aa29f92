/*
 * Stand-in for the maker's library (com.yqbsoft.laser.service.suppercore.transformer.SupPageTools): paging figures.
 */
package com.yqbsoft.laser.service.suppercore.transformer;

import java.io.Serializable;

public class SupPageTools implements Serializable {

	private static final long serialVersionUID = 1L;

	private int pageNo;

	private int pageSize;

	private long recordCount;

	private int startRow;

	public int getPageNo() {
		return pageNo;
	}

	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public long getRecordCount() {
		return recordCount;
	}

	public void setRecordCount(long recordCount) {
		this.recordCount = recordCount;
	}

	public int getStartRow() {
		return startRow;
	}

	public void setStartRow(int startRow) {
		this.startRow = startRow;
	}
}
