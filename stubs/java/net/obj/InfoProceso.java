package net.obj;

import java.io.Serializable;
import java.util.ArrayList;

import net.interfaces.InterfaceInfoProceso;
import net.interfaces.InterfaceTV;

/**
 * Stand-in for the shared request descriptor: module, process, action and command (clave) of a
 * request, the value tables, the data list it carries both ways, and the error, warning and
 * information messages that the back end or the rules file on it.
 */
public class InfoProceso implements InterfaceInfoProceso, Serializable {

	private String modulo;
	private String proceso;
	private String accion;
	private String clave;
	private transient InterfaceTV tv;
	private ArrayList datos = new ArrayList();
	public InfoError mapaMsgErrores;
	public InfoError mapaMsgAdvertencias;
	public InfoError mapaMsgInformativos;

	/** A request of no process (its process is "", which the rules compare with theirs). */
	public InfoProceso(InterfaceTV tv) {
		this(null, "", null, null, tv);
	}

	public InfoProceso(String modulo, String proceso, String accion, String clave, InterfaceTV tv) {
		this.modulo = modulo;
		this.proceso = proceso;
		this.accion = accion;
		this.clave = clave;
		this.tv = tv;
		mapaMsgErrores = new InfoError(tv);
		mapaMsgAdvertencias = new InfoError(tv);
		mapaMsgInformativos = new InfoError(tv);
	}

	public String getModulo() { return modulo; }

	public void setModulo(String modulo) { this.modulo = modulo; }

	public String getProceso() { return proceso; }

	public void setProceso(String proceso) { this.proceso = proceso; }

	public String getAccion() { return accion; }

	public void setAccion(String accion) { this.accion = accion; }

	public String getClave() { return clave; }

	public void setClave(String clave) { this.clave = clave; }

	public ArrayList getDatos() { return datos; }

	public Object getDatos(int i) { return datos.get(i); }

	public void addDatos(Object dato) { datos.add(dato); }

	public InterfaceTV getInterfaceTV() { return tv; }

	public void setInterfaceTV(InterfaceTV tv) {
		this.tv = tv;
		mapaMsgErrores.setInterfaceTV(tv);
		mapaMsgAdvertencias.setInterfaceTV(tv);
		mapaMsgInformativos.setInterfaceTV(tv);
	}

	public InfoError getMapaMsgErrores() { return mapaMsgErrores; }

	public void setMapaMsgErrores(InfoError errores) { mapaMsgErrores = errores; }

	public InfoError getMapaMsgAdvertencias() { return mapaMsgAdvertencias; }

	public InfoError getMapaMsgInformativos() { return mapaMsgInformativos; }

	public void setMapaMsgInformativos(InfoError informativos) { mapaMsgInformativos = informativos; }
}
