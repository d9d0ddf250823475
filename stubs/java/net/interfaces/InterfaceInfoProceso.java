package net.interfaces;

import java.util.ArrayList;
import java.util.HashMap;

import net.obj.InfoError;

/** Stand-in for the shared request descriptor that every screen sends to the back end. */
public interface InterfaceInfoProceso {

	String getModulo();

	String getProceso();

	String getClave();

	void setClave(String clave);

	ArrayList getDatos();

	Object getDatos(int i);

	void addDatos(Object dato);

	InterfaceTV getInterfaceTV();

	InfoError getMapaMsgErrores();

	InfoError getMapaMsgAdvertencias();

	InfoError getMapaMsgInformativos();
}
