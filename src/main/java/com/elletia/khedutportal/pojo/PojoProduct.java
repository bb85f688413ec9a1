/*
 * Holds one page of a product listing decoded from JSON by Gson. It carries page counters, a
 * status, a message, the list of ItemProducts under the key "item", and one extra ItemProducts
 * under the key "cscssc". Gson writes the public fields directly through their @SerializedName
 * keys, so an absent key leaves its field null. The getters and setters only read and write those
 * same fields and add no checks.
 */
package com.elletia.khedutportal.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PojoProduct {
    @Expose
    @SerializedName("current_page")
    public Integer currentPage;
    /**
     * A single ItemProducts decoded from its own key, separate from the list below. It stays null
     * unless the response carries that key as an object.
     */
    @Expose
    @SerializedName("cscssc")
    public ItemProducts item11 = null;
    /**
     * The key "item" must hold a JSON array here. getItem returns this same list instance, so
     * changes a caller makes to it show up in this object.
     */
    @Expose
    @SerializedName("item")
    public List<ItemProducts> item = null;
    @Expose
    @SerializedName("message")
    public String message;
    @Expose
    @SerializedName("status")
    public String status;
    @Expose
    @SerializedName("total_page")
    public Integer totalPage;
    /**
     * PojoNotifications and PojoVideoList read the total from "totaldata", but this class reads it
     * from "totalitem".
     */
    @Expose
    @SerializedName("totalitem")
    public Integer totalitem;

    public Integer getCurrentPage() {
        return currentPage;
    }

    public List<ItemProducts> getItem() {
        return item;
    }

    public ItemProducts getItem11() {
        return item11;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public Integer getTotalPage() {
        return totalPage;
    }

    public Integer getTotalitem() {
        return totalitem;
    }

    public void setCurrentPage(Integer currentPage) {
        this.currentPage = currentPage;
    }

    public void setItem(List<ItemProducts> item) {
        this.item = item;
    }

    public void setItem11(ItemProducts item11) {
        this.item11 = item11;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTotalPage(Integer totalPage) {
        this.totalPage = totalPage;
    }

    public void setTotalitem(Integer totalitem) {
        this.totalitem = totalitem;
    }

    /**
     * One product row in the listing. Every field is a String, including prices and stock, so
     * callers must parse them before doing arithmetic. For example, Integer.parseInt on null or on
     * "abc" throws NumberFormatException.
     */
    public static class ItemProducts {
        @Expose
        @SerializedName("id_item")
        public String idItem;
        @Expose
        @SerializedName("id_subcategory")
        public String idSubcategory;
        @Expose
        @SerializedName("item_image")
        public String itemImage;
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
        @SerializedName("item_selingprice")
        public String itemSelingprice;
        @Expose
        @SerializedName("stock")
        public String stock;

        public String getIdItem() {
            return idItem;
        }

        public String getIdSubcategory() {
            return idSubcategory;
        }

        public String getItemImage() {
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

        public String getItemSelingprice() {
            return itemSelingprice;
        }

        public String getStock() {
            return stock;
        }

        public void setIdItem(String idItem) {
            this.idItem = idItem;
        }

        public void setIdSubcategory(String idSubcategory) {
            this.idSubcategory = idSubcategory;
        }

        public void setItemImage(String itemImage) {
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

        public void setItemSelingprice(String itemSelingprice) {
            this.itemSelingprice = itemSelingprice;
        }

        public void setStock(String stock) {
            this.stock = stock;
        }
    }
}
