/*
 * Plain data holder for five company strings: message, customer care, email id, office address and
 * company info. Each getter and setter stores or returns the reference unchanged, with no
 * validation, so every field reads null until it is set. AppUtils keeps instances in its static
 * compinfolist.
 */
package com.FenneVio;

public class ModelCompany {

    private String Message;
    private String CustomerCare;
    private String EmailId;
    private String OfficeAddress;
    private String CompanyInfo;

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public String getCustomerCare() {
        return CustomerCare;
    }

    public void setCustomerCare(String inCustomerCare) {
        CustomerCare = inCustomerCare;
    }

    public String getEmailId() {
        return EmailId;
    }

    public void setEmailId(String inEmailId) {
        EmailId = inEmailId;
    }

    public String getOfficeAddress() {
        return OfficeAddress;
    }

    public void setOfficeAddress(String inOfficeAddress) {
        OfficeAddress = inOfficeAddress;
    }

    public String getCompanyInfo() {
        return CompanyInfo;
    }

    public void setCompanyInfo(String inCompanyInfo) {
        CompanyInfo = inCompanyInfo;
    }
}
