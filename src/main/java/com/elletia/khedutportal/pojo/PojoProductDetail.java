/*
 * Holds the response for one product's details, decoded by Gson: a status, a message and a single
 * ProductDetails object under the key "item". ProductDetails carries more fields than the listing
 * row in PojoProduct, including category, promo code, quantity and description, and it holds a
 * list of image strings where the listing row holds one. Gson sets the public fields by reflection
 * from their @SerializedName keys, and a missing key leaves its field null. The accessors only
 * read and write those fields.
 */
package com.elletia.khedutportal.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PojoProductDetail {
    /**
     * Here the key "item" maps to one object, while PojoProduct maps the same key to an array.
     * Gson reports a type mismatch when the JSON shape differs from the declared type, so neither
     * class can decode the other's response.
     */
    @Expose
    @SerializedName("item")
    public ProductDetails item;
    @Expose
    @SerializedName("message")
    public String message;
    @Expose
    @SerializedName("status")
    public String status;

    public ProductDetails getItem() {
        return item;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public void setItem(ProductDetails item) {
        this.item = item;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * A non-static inner class, so code that builds one directly must go through an outer
     * instance, as in detail.new ProductDetails(). Prices, quantity and stock arrive as Strings
     * and need parsing before use as numbers.
     */
    public class ProductDetails {
        @Expose
        @SerializedName("id_category")
        public String idCategory;
        @Expose
        @SerializedName("id_item")
        public String idItem;
        @Expose
        @SerializedName("id_promocode")
        public String idPromocode;
        @Expose
        @SerializedName("id_subcategory")
        public String idSubcategory;
        @Expose
        @SerializedName("item_code")
        public String itemCode;
        /**
         * Kept apart from itemDescription under its own key "item_desurl". Both are stored as
         * plain strings and neither is fetched or checked here.
         */
        @Expose
        @SerializedName("item_desurl")
        public String itemDesUrl;
        @Expose
        @SerializedName("item_description")
        public String itemDescription;
        /**
         * A JSON array of strings under "item_image". For example, ["a.jpg","b.jpg"] gives a list
         * of size 2, and getItemImage returns that list itself, not a copy. The field stays null
         * when the key is absent, so check for null before looping.
         */
        @Expose
        @SerializedName("item_image")
        public List<String> itemImage = null;
        @Expose
        @SerializedName("item_mrp")
        public String itemMrp;
        @Expose
        @SerializedName("item_name")
        public String itemName;
        @Expose
        @SerializedName("item_productcode")
        public String itemProductcode;
        @Expose
        @SerializedName("item_qty")
        public String itemQty;
        @Expose
        @SerializedName("item_selingprice")
        public String itemSelingprice;
        @Expose
        @SerializedName("stock")
        public String stock;

        public String getIdCategory() {
            return idCategory;
        }

        public String getIdItem() {
            return idItem;
        }

        public String getIdPromocode() {
            return idPromocode;
        }

        public String getIdSubcategory() {
            return idSubcategory;
        }

        public String getItemCode() {
            return itemCode;
        }

        public String getItemDesUrl() {
            return itemDesUrl;
        }

        public String getItemDescription() {
            return itemDescription;
        }

        public List<String> getItemImage() {
            return itemImage;
        }

        public String getItemMrp() {
            return itemMrp;
        }

        public String getItemName() {
            return itemName;
        }

        public String getItemProductcode() {
            return itemProductcode;
        }

        public String getItemQty() {
            return itemQty;
        }

        public String getItemSelingprice() {
            return itemSelingprice;
        }

        public String getStock() {
            return stock;
        }

        public void setIdCategory(String idCategory) {
            this.idCategory = idCategory;
        }

        public void setIdItem(String idItem) {
            this.idItem = idItem;
        }

        public void setIdPromocode(String idPromocode) {
            this.idPromocode = idPromocode;
        }

        public void setIdSubcategory(String idSubcategory) {
            this.idSubcategory = idSubcategory;
        }

        public void setItemCode(String itemCode) {
            this.itemCode = itemCode;
        }

        public void setItemDesUrl(String itemDesUrl) {
            this.itemDesUrl = itemDesUrl;
        }

        public void setItemDescription(String itemDescription) {
            this.itemDescription = itemDescription;
        }

        public void setItemImage(List<String> itemImage) {
            this.itemImage = itemImage;
        }

        public void setItemMrp(String itemMrp) {
            this.itemMrp = itemMrp;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public void setItemProductcode(String itemProductcode) {
            this.itemProductcode = itemProductcode;
        }

        public void setItemQty(String itemQty) {
            this.itemQty = itemQty;
        }

        public void setItemSelingprice(String itemSelingprice) {
            this.itemSelingprice = itemSelingprice;
        }

        public void setStock(String stock) {
            this.stock = stock;
        }
    }
}
