package cn.com.qj.bff.domain.es;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import java.util.List;

public class AccurateQueryDomain extends BaseDomain {

	private static final long serialVersionUID = 1L;

	private String accurateField;

	private List<String> accurateFieldValues;

	private String accurateFieldValue;

	public String getAccurateField() {
		return accurateField;
	}

	public void setAccurateField(String accurateField) {
		this.accurateField = accurateField;
	}

	public List<String> getAccurateFieldValues() {
		return accurateFieldValues;
	}

	public void setAccurateFieldValues(List<String> accurateFieldValues) {
		this.accurateFieldValues = accurateFieldValues;
	}

	public String getAccurateFieldValue() {
		return accurateFieldValue;
	}

	public void setAccurateFieldValue(String accurateFieldValue) {
		this.accurateFieldValue = accurateFieldValue;
	}
}
