// Part of the plain stand-in of the framework: stands for the serializable-object contract
// (Externalizable) used by io.Util.
package com.codename1.io;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public interface Externalizable {

    int getVersion();

    void externalize(DataOutputStream out) throws IOException;

    void internalize(int version, DataInputStream in) throws IOException;

    String getObjectId();
}
