package net.selnelor.ofe.interfaces;

/**
 * Maintenance of templates and of their field groups; the two kinds share the dialog and
 * navigation actions.
 */
public interface IMantPlantillas {

	/**
	 * limpiar
	 * @param nombre
	 */
	public void limpiar(String nombre);

	/**
	 * consultarPlantillas
	 *
	 */
	public void consultarPlantillas();

	/**
	 * iraAltaPlantilla
	 *
	 */
	public void iraAltaPlantilla();

	/**
	 * iraModificarPlantilla
	 *
	 */
	public void iraModificarPlantilla();

	/**
	 * borrarPlantilla
	 *
	 */
	public void borrarPlantilla();

	/**
	 * altaPlantilla
	 *
	 */
	public void altaPlantilla();

	/**
	 * modificarPlantilla
	 *
	 */
	public void modificarPlantilla();

	/**
	 * consultarGrupos
	 *
	 */
	public void consultarGrupos();

	/**
	 * iraAltaGrupo
	 *
	 */
	public void iraAltaGrupo();

	/**
	 * iraModificarGrupo
	 *
	 */
	public void iraModificarGrupo();

	/**
	 * borrarGrupo
	 *
	 */
	public void borrarGrupo();

	/**
	 * altaGrupo
	 *
	 */
	public void altaGrupo();

	/**
	 * modificarGrupo
	 *
	 */
	public void modificarGrupo();

	/**
	 * iraVerCamposGrupo
	 *
	 */
	public void iraVerCamposGrupo();

	/**
	 * cierraDialogo
	 * @param dialogo
	 */
	public void cierraDialogo(String dialogo);

	/**
	 * atras
	 *
	 */
	public void atras();

	/**
	 * condicionaCamposOferta
	 * 
	 * @param nombreVentana
	 */
	public void condicionaCamposOferta(String nombreVentana);
	
	/**
     * El metodo ordenarTabla permite el ordenamiento sobre una de las tablas
     * que aparecen en la pantalla de mantenimiento de plantillas.
     * @param   columna sobre la que se realizara la ordenacion
     */
    public void ordenarTabla(String columna);

}
