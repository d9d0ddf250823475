package net.selnelor.ofe.interfaces;

/**
 * Contiene los metodos que soportan la gestion de intervalos de comprobacion de
 * ofertas por tabla de validacion y puesto.
 */

public interface IMantIntervaloCvPuesto {

  /**
   * El metodo limpiar reinicia el panel de mantenimiento de intervalos de validacion.
   * @param  nombre correspondiente al panel a inicializar
   */
  public void limpiar(String nombre);

  /**
   * El metodo consultarIntervalos consulta los intervalos existentes seleccionados por los filtros de
   * nombre de tabla y/o descripcion.
   */
   public void consultarIntervalos();

/**
   * El metodo iraAltaIntervalo visualiza el panel de alta de intervalo de validacion.
   */
   public void iraAltaIntervalo () ;

/**
   * El metodo iraModificarIntervalo consulta los datos detallados del intervalo cuya descripcion
   * ha sido seleccionada en la tabla y visualiza el panel de modificacion correspondiente.
   */
 public void iraModificarIntervalo();

 /**
   * El metodo borrarIntervalo fija la operacion de baja logica y visualiza el panel con la
   * informacion del intervalo de validacion a borrar.
   */
   public void borrarIntervalo();

   /**
    * El metodo altaIntervalo se encarga de dar de alta el intervalo de validacion
    * con los datos que se le han pasado.
    */
   public void altaIntervalo();

   /**
    * El metodo modificarIntervalo se encarga de actualizar los datos del intervalo de validacion
    * obtenidos en la pantalla.
    */
   public void modificarIntervalo();

   /**
     * Cerrar el dialogo
     * @param  dialogo
     */
   public void cierraDialogo(String dialogo);

   /**
     * El metodo ordenarTabla permite el ordenamiento sobre una de las tablas
     * que aparecen en la pantalla de mantenimiento de intervalos de validacion.
     * @param   columna sobre la que se realizara la ordenacion
     */
   public void ordenarTabla(String columna);
}
