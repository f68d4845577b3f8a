// Plain stand-in of the framework: the command, a name (text or icon glyph) and an action a(...)
// that the project overrides.
package com.codename1.o;

import com.codename1.ui.Image;

public class h_2 {
    private String commandName;
    private final Image icon;

    public h_2(String commandName) {
        this(commandName, null);
    }

    public h_2(String commandName, Image icon) {
        this.commandName = commandName;
        this.icon = icon;
    }

    public void a(com.codename1.o.b.a_2 evt) {
    }

    public void a(String commandName) {
        this.commandName = commandName;
    }

    public String getCommandName() {
        return commandName;
    }

    public Image getIcon() {
        return icon;
    }
}
