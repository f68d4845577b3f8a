// Plain stand-in of the framework: an image. There are no pixels: an image is a name and a size.
package com.codename1.ui;

public class Image {
    private final String name;
    private final int width;
    private final int height;

    public Image(String name, int width, int height) {
        this.name = name;
        this.width = width;
        this.height = height;
    }

    public String getName() {
        return name;
    }
}
