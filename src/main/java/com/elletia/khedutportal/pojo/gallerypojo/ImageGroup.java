package com.elletia.khedutportal.pojo.gallerypojo;

import d.g.c.b0.a_2;
import d.g.c.b0.c_2;

/**
 * One named group of images. imageGroupData is a single object holding the date and the url list,
 * and it is null until set.
 */
public class ImageGroup {
    @a_2
    @c_2("id_image_group")
    public String idImageGroup;
    @a_2
    @c_2("image_group_data")
    public ImageGroupData imageGroupData;
    @a_2
    @c_2("image_group_name")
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
