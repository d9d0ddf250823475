package net.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/** Stand-in for the shared deep-copy helper: copies an object graph through Java serialization. */
public class DeepClone {

	/** A deep copy of a Serializable object (null for null); transient fields come back empty. */
	public static Object clone(Object original) {
		if (original == null) return null;
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			ObjectOutputStream out = new ObjectOutputStream(bytes);
			out.writeObject(original);
			out.close();
			ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()));
			return in.readObject();
		}
		catch (IOException e) {
			throw new IllegalArgumentException("No se puede copiar " + original.getClass().getName() + ": " + e, e);
		}
		catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}
}
