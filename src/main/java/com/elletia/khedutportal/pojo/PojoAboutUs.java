package com.elletia.khedutportal.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * No constructor is declared, so the default one leaves every field null until it is set.
 */
public class PojoAboutUs {

    @Expose
    @SerializedName("company_logoimage")
    public String companyLogoimage;

    @Expose
    @SerializedName("company_name")
    public String companyName;

    @Expose
    @SerializedName("copyright")
    public String copyright;

    @Expose
    @SerializedName("message")
    public String message;

    /**
     * The privacy link is kept as a plain string, unchecked.
     */
    @Expose
    @SerializedName("privacyurl")
    public String privacyurl;

    @Expose
    @SerializedName("status")
    public String status;


    // Getter Methods

    public String getCompanyLogoimage() {
        return companyLogoimage;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCopyright() {
        return copyright;
    }

    public String getMessage() {
        return message;
    }

    public String getPrivacyurl() {
        return privacyurl;
    }

    public String getStatus() {
        return status;
    }

    // Setter Methods

    public void setCompanyLogoimage(String companyLogoimage) {
        this.companyLogoimage = companyLogoimage;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCopyright(String copyright) {
        this.copyright = copyright;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPrivacyurl(String privacyurl) {
        this.privacyurl = privacyurl;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
