// Part of the plain stand-in of the framework: stands for the I/O utilities (Util):
// object serialization in the stand-in's own binary format, and the registry of
// Externalizable classes. g.s is its obfuscated twin.
package com.codename1.io;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Collection;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

public class Util {

    // Tags of the built-in types; '#' keeps them apart from object ids (class names).
    private static final String NULL = "#null";
    private static final String STRING = "#String";
    private static final String LONG = "#Long";
    private static final String INTEGER = "#Integer";
    private static final String BOOLEAN = "#Boolean";
    private static final String COLLECTION = "#Collection";

    private static final Map<String, Class<?>> registry = new ConcurrentHashMap<>();

    protected Util() {
    }

    public static void register(String id, Class c) {
        registry.put(id, c);
    }

    /**
     * Only null, Externalizable, String, Long, Integer, Boolean and Collection values are written
     * here, and any other type, such as a Date, Double or Map, throws IOException, while Codename
     * One's Util writes those types too.
     */
    public static void writeObject(Object o, DataOutputStream out) throws IOException {
        if (o == null) {
            out.writeUTF(NULL);
        } else if (o instanceof Externalizable) {
            Externalizable e = (Externalizable) o;
            String id = e.getObjectId();
            if (id == null || id.startsWith("#")) {
                throw new IOException("invalid object id " + id + " of " + o.getClass().getName());
            }
            out.writeUTF(id);
            out.writeInt(e.getVersion());
            e.externalize(out);
        } else if (o instanceof String) {
            // Length and chars rather than writeUTF: no 64K limit, every char kept.
            String str = (String) o;
            out.writeUTF(STRING);
            out.writeInt(str.length());
            out.writeChars(str);
        } else if (o instanceof Long) {
            out.writeUTF(LONG);
            out.writeLong((Long) o);
        } else if (o instanceof Integer) {
            out.writeUTF(INTEGER);
            out.writeInt((Integer) o);
        } else if (o instanceof Boolean) {
            out.writeUTF(BOOLEAN);
            out.writeBoolean((Boolean) o);
        } else if (o instanceof Collection) {
            Collection<?> c = (Collection<?>) o;
            Object[] elements = c.toArray();
            out.writeUTF(COLLECTION);
            out.writeInt(elements.length);
            for (Object element : elements) {
                writeObject(element, out);
            }
        } else {
            throw new IOException("cannot write an object of type " + o.getClass().getName());
        }
    }

    public static Object readObject(DataInputStream in) throws IOException {
        String tag = in.readUTF();
        switch (tag) {
            case NULL:
                return null;
            case STRING: {
                int length = in.readInt();
                if (length < 0) {
                    throw new IOException("bad string length " + length);
                }
                char[] chars = new char[length];
                for (int k = 0; k < length; k++) {
                    chars[k] = in.readChar();
                }
                return new String(chars);
            }
            case LONG:
                return Long.valueOf(in.readLong());
            case INTEGER:
                return Integer.valueOf(in.readInt());
            case BOOLEAN:
                return Boolean.valueOf(in.readBoolean());
            case COLLECTION: {
                int size = in.readInt();
                if (size < 0) {
                    throw new IOException("bad collection size " + size);
                }
                Vector<Object> v = new Vector<>();
                for (int k = 0; k < size; k++) {
                    v.add(readObject(in));
                }
                return v;
            }
            default:
                return readExternalizable(tag, in);
        }
    }

    private static Object readExternalizable(String id, DataInputStream in) throws IOException {
        Class<?> c = registry.get(id);
        if (c == null) {
            throw new IOException("unknown type or unregistered object id: " + id);
        }
        Object o;
        try {
            o = c.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException | RuntimeException e) {
            throw new IOException("cannot create " + c.getName() + " for id " + id, e);
        }
        if (!(o instanceof Externalizable)) {
            throw new IOException(c.getName() + " registered for " + id + " is not Externalizable");
        }
        int version = in.readInt();
        ((Externalizable) o).internalize(version, in);
        return o;
    }
}
