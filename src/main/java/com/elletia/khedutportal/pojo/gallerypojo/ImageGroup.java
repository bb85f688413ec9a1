/*
 * Describes one named image group decoded by Gson, pairing an id and a name with one nested
 * ImageGroupData object that holds the group's date and URLs. The public fields are set from their
 * @SerializedName keys, and a missing key leaves its field null, so imageGroupData may be null.
 */
package com.elletia.khedutportal.pojo.gallerypojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ImageGroup {
    @Expose
    @SerializedName("id_image_group")
    public String idImageGroup;
    @Expose
    @SerializedName("image_group_data")
    public ImageGroupData imageGroupData;
    @Expose
    @SerializedName("image_group_name")
    public String imageGroupName;

    public String getIdImageGroup() {
        return idImageGroup;
    }

    public ImageGroupData getImageGroupData() {
        return imageGroupData;
    }

    public String getImageGroupName() {
        return imageGroupName;
    }

    public void setIdImageGroup(String idImageGroup) {
        this.idImageGroup = idImageGroup;
    }

    public void setImageGroupData(ImageGroupData imageGroupData) {
        this.imageGroupData = imageGroupData;
    }

    public void setImageGroupName(String imageGroupName) {
        this.imageGroupName = imageGroupName;
    }
}
