/*
 * Stand-in for the report client's interface (local.informes.interfaces.InterfaceInformes), which
 * the offer's report delegates implement. It names where the report stand-in (ClienteInformes)
 * writes its reports.
 */
package local.informes.interfaces;

public interface InterfaceInformes {

	/** System property naming the folder the reports are written to. */
	String PROPIEDAD_CARPETA_INFORMES = "ofe.informes";

	/** Folder used when the property is not set. */
	String CARPETA_INFORMES_DEFECTO = "target/informes";

	/** Error filed when a report cannot be written. */
	String ERROR_INFORME = "ERINF0005";
}
