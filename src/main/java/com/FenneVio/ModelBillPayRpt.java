/*
 * Holds one bill payment report entry as String fields reached through plain setters and getters;
 * the field names follow the keys of each payment object in the getbilllist reply that
 * ApiStub.recharge builds, such as service_no and opr_id.
 */
package com.FenneVio;

public class ModelBillPayRpt {
    private String id;
    private String mcode;
    private String company_name;
    private String service_no;
    /**
     * Kept as a String, so an amount sent as 472.50 keeps its trailing zero, which a double would
     * drop.
     */
    private String bill_amount;
    private String status;
    private String opr_id;
    /**
     * The capitalised name matches the DateTime key; setDateTime assigns it without this because
     * its parameter, dateTime, differs in case.
     */
    private String DateTime;
    private String customer_name;
    private String customer_mobile;
    private String extra1;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMcode() {
        return mcode;
    }

    public void setMcode(String mcode) {
        this.mcode = mcode;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getService_no() {
        return service_no;
    }

    public void setService_no(String service_no) {
        this.service_no = service_no;
    }

    public String getBill_amount() {
        return bill_amount;
    }

    public void setBill_amount(String bill_amount) {
        this.bill_amount = bill_amount;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getOpr_id() {
        return opr_id;
    }

    public void setOpr_id(String opr_id) {
        this.opr_id = opr_id;
    }

    public String getDateTime() {
        return DateTime;
    }

    public void setDateTime(String dateTime) {
        DateTime = dateTime;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    public String getCustomer_mobile() {
        return customer_mobile;
    }

    public void setCustomer_mobile(String customer_mobile) {
        this.customer_mobile = customer_mobile;
    }

    public void setExtra1(String extra1) {
        this.extra1 = extra1;
    }
}
