// Plain stand-in of the framework: the form under its obfuscated name; all its members are the
// plain Form's.
package com.codename1.o;

public class q extends com.codename1.ui.Form {
}
