/*
 * Holds a bank details response parsed by Gson: status, message and one nested Detail object with
 * the company's name, logo, account number, bank name, branch address, IFSC code, GST number and
 * PAN, all as strings. Detail is reached through getDetail and filled field by field from its JSON
 * keys.
 */
package com.elletia.khedutportal.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PojoBankDetails {
    /**
     * Null when the response has no detail key, so callers must check it before reading any Detail
     * field.
     */
    @Expose
    @SerializedName("detail")
    public Detail detail;

    @Expose
    @SerializedName("message")
    public String message;

    @Expose
    @SerializedName("status")
    public String status;


    public Detail getDetail() {
        return detail;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }


    public void setDetail(Detail detail) {
        this.detail = detail;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Non-static inner class, so building one in code needs an enclosing PojoBankDetails instance.
     */
    public class Detail {
        /**
         * The account number is a string, so leading zeros are kept and no arithmetic is implied.
         */
        @Expose
        @SerializedName("company_bankacc")
        public String companyBankacc;

        @Expose
        @SerializedName("company_bankname")
        public String companyBankname;

        @Expose
        @SerializedName("company_gstno")
        public String companyGstno;

        /**
         * The Java name differs from the JSON key company_bankadd; the annotation alone binds
         * them, so renaming the field leaves parsing unchanged.
         */
        @Expose
        @SerializedName("company_bankadd")
        public String companyBankAddress;

        /**
         * Identifier-like values such as the IFSC code, GST number and PAN are stored as given,
         * with no format check.
         */
        @Expose
        @SerializedName("company_bankifsc")
        public String companyBankifsc;

        @Expose
        @SerializedName("company_logoimage")
        public String companyLogoimage;

        @Expose
        @SerializedName("company_name")
        public String companyName;

        @Expose
        @SerializedName("company_pan")
        public String companyPan;


        /**
         * Getters and setters do not follow field order, but each one maps to the field of its own
         * name.
         */
        public String getCompanyBankacc() {
            return companyBankacc;
        }

        public String getCompanyBankifsc() {
            return companyBankifsc;
        }

        public String getCompanyBankname() {
            return companyBankname;
        }

        public String getCompanyBankAddress() {
            return companyBankAddress;
        }

        public String getCompanyGstno() {
            return companyGstno;
        }

        public String getCompanyLogoimage() {
            return companyLogoimage;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getCompanyPan() {
            return companyPan;
        }


        public void setCompanyBankacc(String companyBankacc) {
            this.companyBankacc = companyBankacc;
        }

        public void setCompanyBankAddress(String companyBankAddress) {
            this.companyBankAddress = companyBankAddress;
        }

        public void setCompanyBankifsc(String companyBankifsc) {
            this.companyBankifsc = companyBankifsc;
        }

        public void setCompanyBankname(String companyBankname) {
            this.companyBankname = companyBankname;
        }

        public void setCompanyGstno(String companyGstno) {
            this.companyGstno = companyGstno;
        }

        public void setCompanyLogoimage(String companyLogoimage) {
            this.companyLogoimage = companyLogoimage;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public void setCompanyPan(String companyPan) {
            this.companyPan = companyPan;
        }
    }
}
