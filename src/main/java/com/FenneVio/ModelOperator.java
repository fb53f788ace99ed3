package com.FenneVio;

public class ModelOperator {

	private String company_name ;
	private String mcode ;

	/**
	 * @return the company_name
	 */
	public String getCompany_name() {
		return company_name;
	}

	/**
	 * @param company_name the company_name to set
	 */
	public void setCompany_name(String company_name) {
		this.company_name = company_name;
	}

	/**
	 * @return the mcode
	 */
	public String getMcode() {
		return mcode;
	}

	/**
	 * @param mcode the mcode to set
	 */
	public void setMcode(String mcode) {
		this.mcode = mcode;
	}
	
}
