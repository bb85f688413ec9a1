package com.elletia.khedutportal.pojo;

import d.g.c.b0.a_2;
import d.g.c.b0.c_2;

/**
 * All six fields are String and start null, and nothing here checks that any key was present.
 */
public class PojoAboutUs {

    @a_2
    @c_2("company_logoimage")
    public String companyLogoimage;

    @a_2
    @c_2("company_name")
    public String companyName;

    @a_2
    @c_2("copyright")
    public String copyright;

    @a_2
    @c_2("message")
    public String message;

    @a_2
    @c_2("privacyurl")
    public String privacyurl;

    /**
     * status is a String, so any success check must compare text with equals rather than test a
     * boolean.
     */
    @a_2
    @c_2("status")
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
