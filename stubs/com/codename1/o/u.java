// Plain stand-in of the framework: the label (obfuscated name): text and icon.
package com.codename1.o;

import com.codename1.ui.Component;
import com.codename1.ui.Image;

public class u extends Component {
    private String text;
    private Image icon;
    private int textPosition;
    private int gap;
    private boolean flag;

    public u() {
    }

    public u(String text) {
        this.text = text;
    }

    public u(Image icon) {
        this.icon = icon;
    }

    public void b(String text) {
        this.text = text;
    }

    public void e(Image icon) {
        this.icon = icon;
    }

    public Image getIcon() {
        return icon;
    }

    public void s(int textPosition) {
        this.textPosition = textPosition;
    }

    public void t(int gap) {
        this.gap = gap;
    }

    public void B(boolean flag) {
        this.flag = flag;
    }

    @Override
    public String text() {
        return text;
    }

    @Override
    public int width() {
        // An icon adds a fixed 16 pixels here, whatever the image's size, where the framework's
        // label measures the actual image.
        return super.width() + (icon != null ? 16 : 0);
    }

    @Override
    public String kind() {
        return "label";
    }
}
