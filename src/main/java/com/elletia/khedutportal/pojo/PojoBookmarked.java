/*
 * Pairs an int id with a blog item held by reference, so edits to that item show through this
 * record.
 */
package com.elletia.khedutportal.pojo;

public class PojoBookmarked {

    public int id;
    public PojoBlogg.Blogdatum model;

    /**
     * Both arguments are stored as given; a null model is accepted.
     */
    public PojoBookmarked(int id, PojoBlogg.Blogdatum model) {
        this.id = id;
        this.model = model;
    }

    public int getId() {
        return id;
    }

    public PojoBlogg.Blogdatum getModel() {
        return model;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setModel(PojoBlogg.Blogdatum model) {
        this.model = model;
    }
}
