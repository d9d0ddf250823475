package net.selnelor.ofe.delegados;

import net.selnelor.sithinlet.SiThinlet;
import net.selnelor.sithinlet.util.Debug;
import net.selnelor.util.ofe.UtilesClienteOfe;

/**
 * Data step of offer creation; both actions check the summary requirements before opening the
 * summary client.
 */
public class DelConsultaDatosAlta
    extends DelConsultaDatos {

  public DelConsultaDatosAlta(SiThinlet st) {
    super(st);
  }

  /**
   * El usuario desea cancelar la busqueda de candidatos, se lanza el cliente de resumen.
   */
  public void cancelar() {
    if(Debug.isMensajeEnabled()) Debug.mensaje(this, "Voy a verificar el resumen");
    // procesoActual must be in the offer before cumpleSegResumenOfe runs, since the offer is
    // passed to that check.
    m_oferta.put("procesoActual",sithinlet.procesoActual);
    if(!new UtilesClienteOfe().cumpleSegResumenOfe(m_oferta,sithinlet)) {
    	//No cumple los requisitos, se vuelve a la pantalla inicial
    	finalizaProceso();
    	return;
    }
    if(Debug.isMensajeEnabled()) Debug.mensaje(this, "en cancelar() ");
    // A null action tells the summary client that no action was chosen.
    m_oferta.put("accionResumenOfe", null);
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
	
	
	// When the requirements fail, the chosen action is still carried out through
	// finalizarEjecutaAccion instead of opening the summary.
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
			// Returns to the creation identification screen, creating its delegate on first use.
			if (sithinlet.misDelegados.get("DelAltaOfertaIden") == null) {
	      sithinlet.misDelegados
	          .put("DelAltaOfertaIden",
	               new DelAltaOfertaIden(sithinlet));
	    }
			
	    ((DelAltaOfertaIden)sithinlet.misDelegados.get("DelAltaOfertaIden")).iniciaProceso();
  }

}
