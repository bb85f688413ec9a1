/*
 * Holds a category response parsed by Gson: a status and message, a count, and a list of
 * subcategory rows. Gson fills the public fields by their JSON keys, and the getters and setters
 * read and write those same fields.
 */
package com.elletia.khedutportal.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ModelCategory {

    @Expose
    @SerializedName("message")
    public String message;

    @Expose
    @SerializedName("status")
    public String status;

    /**
     * Stays null when the response has no subcategory key; an empty JSON array gives an empty list
     * instead.
     */
    @Expose
    @SerializedName("subcategory")
    public ArrayList<Subcategory> subcategory = null;

    /**
     * Boxed, so a missing count reads as null; it is not checked against the list's size.
     */
    @Expose
    @SerializedName("totalsubcategory")
    public Integer totalsubcategory;

    public ModelCategory() {
    }

    /**
     * Takes status before message, unlike the field order, so positional arguments must follow
     * this signature.
     */
    public ModelCategory(String status, String message, Integer totalsubcategory, ArrayList<Subcategory> subcategory) {
        this.message = message;
        this.status = status;
        this.subcategory = subcategory;
        this.totalsubcategory = totalsubcategory;
    }


    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Returns the live list, so changes made by a caller alter this object.
     */
    public ArrayList<ModelCategory.Subcategory> getSubcategory() {
        return subcategory;
    }

    public Integer getTotalsubcategory() {
        return totalsubcategory;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSubcategory(ArrayList<ModelCategory.Subcategory> subcategory) {
        this.subcategory = subcategory;
    }

    public void setTotalsubcategory(Integer totalsubcategory) {
        this.totalsubcategory = totalsubcategory;
    }

    /**
     * Non-static inner class, so creating one in code needs an enclosing ModelCategory instance,
     * as in outer.new Subcategory().
     */
    public class Subcategory
    {
        @Expose
        @SerializedName("category_id")
        public String categoryId;

        @Expose
        @SerializedName("id_subcategory")
        public String idSubcategory;

        /**
         * Holds the image reference as a plain string; no URL check is made here.
         */
        @Expose
        @SerializedName("subcategory_image")
        public String subcategoryImage;

        @Expose
        @SerializedName("subcategory_name")
        public String subcategoryName;

        public Subcategory() {
        }

        /**
         * Takes the subcategory id first and the category id second, the reverse of the field
         * order.
         */
        public Subcategory(String idSubcategory, String categoryId, String subcategoryName, String subcategoryImage) {
            this.categoryId = categoryId;
            this.idSubcategory = idSubcategory;
            this.subcategoryImage = subcategoryImage;
            this.subcategoryName = subcategoryName;
        }

        public String getCategoryId() {
            return categoryId;
        }

        public String getIdSubcategory() {
            return idSubcategory;
        }

        public String getSubcategoryImage() {
            return subcategoryImage;
        }

        public String getSubcategoryName() {
            return subcategoryName;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }

        public void setIdSubcategory(String idSubcategory) {
            this.idSubcategory = idSubcategory;
        }

        public void setSubcategoryImage(String subcategoryImage) {
            this.subcategoryImage = subcategoryImage;
        }

        public void setSubcategoryName(String subcategoryName) {
            this.subcategoryName = subcategoryName;
        }
    }

}
