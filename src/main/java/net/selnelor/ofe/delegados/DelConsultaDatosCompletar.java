package net.selnelor.ofe.delegados;

import net.selnelor.sithinlet.SiThinlet;
import net.selnelor.sithinlet.util.Debug;
import net.selnelor.util.ofe.UtilesClienteOfe;

/**
 * <p>Titulo: Consultar o Datos </p>
 * <p>Descripcion: Clase delegado del datos de proceso da comprobar una oferta ya existente.</p>
 */
public class DelConsultaDatosCompletar
    extends DelConsultaDatos {

  /**
   * Same flow as DelConsultaDatosAlta, but failing the requirements goes back to the completion
   * identification screen.
   */
  public DelConsultaDatosCompletar(SiThinlet st) {
    super(st);
  }

  /**
   * El usuario desea cancelar la busqueda de candidatos, se lanza el cliente de resumen.
   */
  public void cancelar() {
    if(Debug.isMensajeEnabled()) Debug.mensaje(this, "en cancelar() ");
    if(Debug.isMensajeEnabled()) Debug.mensaje(this, "Voy a verificar el resumen");
    // Here the action is cleared before the requirements check, so it is null even when the
    // summary is not opened.
    m_oferta.put("accionResumenOfe", null);
	m_oferta.put("procesoActual",sithinlet.procesoActual);
    if(!new UtilesClienteOfe().cumpleSegResumenOfe(m_oferta,sithinlet)) {
    	//No cumple los requisitos, se vuelve a la pantalla inicial
    	finalizaProceso();
    	return;
    }

    if(Debug.isMensajeEnabled()) Debug.mensaje(this, "El proceso actual es " + sithinlet.procesoActual);
    sithinlet.abrirClienteA("OFE", "RESUM_OFERTA", m_oferta, true);
  }

  
  /**
  *<p>Acción que se ejecuta en el caso de que el usuario seleccione una acción
  *para modificar una oferta cuyos demandantes están inscritos en el incorporado en la oferta.
  * 
  */
 public void ejecutaAccion(Object cboAccion) {
	 if(Debug.isMensajeEnabled()) Debug.mensaje(this, ">>>>>>>>>>>>>>> ejecutaAccion");
	 m_oferta.put("procesoActual",sithinlet.procesoActual);
	 
	 Object objCombo = cboAccion;
	 String modAccSeleccionado = sithinlet.recuperaCombo(objCombo);
	
	if(Debug.isMensajeEnabled()) Debug.mensaje(this, "Voy a verificar el resumen");
	
	
	// On failed requirements the selected action goes to finalizarEjecutaAccion and
	// "accionResumenOfe" is not set.
	if(!new UtilesClienteOfe().cumpleSegResumenOfe(m_oferta,sithinlet)) {
		//No cumple los requisitos
		finalizarEjecutaAccion(modAccSeleccionado,m_oferta);
		return;
	}
	
	m_oferta.put("accionResumenOfe",modAccSeleccionado);
	sithinlet.abrirClienteA("OFE", "RESUM_OFERTA", m_oferta, true);
}
  

  //Parte en común de cancelar y ejecutaAccion. Depende de la clase concreta.
  protected void finalizaProceso() {
    // The identification delegate is created on first use and reused after that.
    if (sithinlet.misDelegados.get("DelCompletarOfertaIden") == null) {
    	sithinlet.misDelegados
            .put("DelCompletarOfertaIden",
                 new DelCompletarOfertaIden(sithinlet));
          }

          ( (DelCompletarOfertaIden) sithinlet.misDelegados.get(
              "DelCompletarOfertaIden")).iniciaProceso();
  }

}
