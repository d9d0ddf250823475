package net.interfaces;

import java.util.List;
import java.util.Map;

/**
 * Stand-in for the shared value-table service: the code lists (provinces, offer types, message
 * texts of ERRORES, ...) and the module's parameters. A table name "CHILD-PARENT" names the
 * relation between two tables: its elements are the codes of CHILD whose parent in PARENT is given.
 */
public interface InterfaceTV {

	/** Code to description of a table; with a relation "CHILD-PARENT", only the children of padre (all when null). */
	Map getElementos(String tabla, String padre);

	Map getElementos(String tabla, String padre, String idioma);

	/** Code to description of a view, its rows filtered by a plain condition such as "COL = 'x' AND COL2 = 'y'". */
	Map getElementos(String vista, String columnaCodigo, String columnaDescripcion, String condicion, String orden);

	Map getElementos(String vista, String columnaCodigo, String columnaDescripcion, String condicion, String orden, String idioma);

	/** Description of a code, or null when the table does not hold it. */
	String getElemento(String tabla, String codigo, String idioma);

	/** Description of a code of a relation "CHILD-PARENT" when its parent is padre, else null. */
	String getElemento(String tabla, String padre, String codigo, String idioma);

	/** Same, where the parent is any of a list of codes. */
	String getElemento(String tabla, List padres, String codigo, String idioma);

	/** Description of a code, expired codes included, or null. */
	String getElementoConCaducados(String tabla, List padres, String codigo, String idioma);

	/** Parent code of a code in a relation "CHILD-PARENT", or null. */
	String getCodPadreElemento(String relacion, String codigo, String idioma);

	/** Whether a code of a table has expired (it is kept for old data but no longer offered). */
	boolean esCaducado(String tabla, String codigo);

	/** The geographic scope of a municipality (nivel 3), province (2) or region (1). */
	InterfaceAmbitoGeografico getInfoAmbito(String codigo, int nivel);

	/** Value of a parameter of the module, or null. */
	String getValor(String parametro);
}
