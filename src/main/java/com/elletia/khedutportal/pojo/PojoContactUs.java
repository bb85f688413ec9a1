/*
 * Holds a contact response parsed by Gson: status and message plus one nested Detail with the
 * company's address, phone, email, logo, name and four social profile links. Every value is a
 * string, and each getter or setter touches only the field of its own name.
 */
package com.elletia.khedutportal.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PojoContactUs {

    /**
     * Null when the response lacks a detail key; check it before reading any contact field.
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
     * Non-static inner class, so creating one in code needs an enclosing PojoContactUs instance.
     */
    public class Detail {
        @Expose
        @SerializedName("company_address")
        public String companyAddress;

        /**
         * The phone number stays a string, keeping any leading zeros or plus sign as sent.
         */
        @Expose
        @SerializedName("company_contactno")
        public String companyContactno;

        /**
         * Email is kept as given, without format validation.
         */
        @Expose
        @SerializedName("company_email")
        public String companyEmail;

        /**
         * Social links are raw strings with no URL check; a missing key leaves its field null.
         */
        @Expose
        @SerializedName("company_facebookurl")
        public String companyFacebookurl;

        @Expose
        @SerializedName("company_instagram")
        public String companyInstagram;

        /**
         * Uses the same logo key as the about and bank responses, but each is parsed into its own
         * class.
         */
        @Expose
        @SerializedName("company_logoimage")
        public String companyLogoimage;

        @Expose
        @SerializedName("company_name")
        public String companyName;

        @Expose
        @SerializedName("company_twitter")
        public String companyTwitter;

        @Expose
        @SerializedName("company_youtube")
        public String companyYoutube;


        /**
         * Accessors read and write the public fields directly; no constructor is declared, so
         * every field starts null.
         */
        public String getCompanyAddress() {
            return companyAddress;
        }

        public String getCompanyContactno() {
            return companyContactno;
        }

        public String getCompanyEmail() {
            return companyEmail;
        }

        public String getCompanyFacebookurl() {
            return companyFacebookurl;
        }

        public String getCompanyInstagram() {
            return companyInstagram;
        }

        public String getCompanyLogoimage() {
            return companyLogoimage;
        }


        public String getCompanyName() {
            return companyName;
        }

        public String getCompanyTwitter() {
            return companyTwitter;
        }

        public String getCompanyYoutube() {
            return companyYoutube;
        }

        public void setCompanyAddress(String companyAddress) {
            this.companyAddress = companyAddress;
        }

        public void setCompanyContactno(String companyContactno) {
            this.companyContactno = companyContactno;
        }

        public void setCompanyEmail(String companyEmail) {
            this.companyEmail = companyEmail;
        }

        public void setCompanyFacebookurl(String companyFacebookurl) {
            this.companyFacebookurl = companyFacebookurl;
        }

        public void setCompanyInstagram(String companyInstagram) {
            this.companyInstagram = companyInstagram;
        }

        public void setCompanyLogoimage(String companyLogoimage) {
            this.companyLogoimage = companyLogoimage;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public void setCompanyTwitter(String companyTwitter) {
            this.companyTwitter = companyTwitter;
        }

        /**
         * Setters accept null or any string without checks.
         */
        public void setCompanyYoutube(String companyYoutube) {
            this.companyYoutube = companyYoutube;
        }

    }

}
