package com.dranoro.zimuzu.model;

/**
 * One resource row of list.ResourceAdapter: its title and picture.
 */
public class ResourceItem {

    private final String title;
    private final String imageUrl;

    public ResourceItem(String title, String imageUrl) {
        this.title = title;
        this.imageUrl = imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
