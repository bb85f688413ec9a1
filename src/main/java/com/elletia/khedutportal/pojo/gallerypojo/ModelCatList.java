/*
 * Describes one gallery category decoded by Gson: its id, its name, a cover image string, and the
 * list of ImageGroup entries under "cat_data". It is the middle level of the gallery tree, which
 * runs from ModelPhotoGallery to ModelCatList to ImageGroup to ImageGroupData. Any missing key
 * leaves its field null, and catData is not replaced by an empty list.
 */
package com.elletia.khedutportal.pojo.gallerypojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ModelCatList {
    @Expose
    @SerializedName("cat_data")
    public List<ImageGroup> catData = null;
    @Expose
    @SerializedName("cat_image")
    public String catImage;
    @Expose
    @SerializedName("cat_name")
    public String catName;
    @Expose
    @SerializedName("id_cat")
    public String idCat;

    public List<ImageGroup> getCatData() {
        return catData;
    }

    public String getCatImage() {
        return catImage;
    }

    public String getCatName() {
        return catName;
    }

    public String getIdCat() {
        return idCat;
    }

    public void setCatData(List<ImageGroup> catData) {
        this.catData = catData;
    }

    public void setCatImage(String catImage) {
        this.catImage = catImage;
    }

    public void setCatName(String catName) {
        this.catName = catName;
    }

    public void setIdCat(String idCat) {
        this.idCat = idCat;
    }
}
