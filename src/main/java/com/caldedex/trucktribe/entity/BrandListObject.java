package com.caldedex.trucktribe.entity;

/**
 * One truck brand of the home grid (brand).
 */
public class BrandListObject {
    private String id;
    private String pic;
    private String name;
    private String des;

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }
}
