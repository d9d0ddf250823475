/*
 * Handles the cancel button and the action combo on the offer data screen of the copy flow. Both
 * paths store the current process in the shared offer map and ask UtilesClienteOfe whether the
 * summary check applies. When the check does not apply, cancel returns to the copy identification
 * delegate and an action goes to finalizarEjecutaAccion. Otherwise the RESUM_OFERTA client is
 * opened with the same offer map.
 */
package net.selnelor.ofe.delegados;

import net.selnelor.sithinlet.SiThinlet;
import net.selnelor.sithinlet.util.Debug;
import net.selnelor.util.ofe.UtilesClienteOfe;

public class DelConsultaDatosCopiar extends DelConsultaDatos {
	
	/**
	 *
	 * @param st objeto SiThinlet
	 */
	public DelConsultaDatosCopiar(SiThinlet st) {
		super(st);
	}

	/**
	 * Proceso que ejecuta el botón de cancelar
	 */
	public void cancelar() {
		if (Debug.isMensajeEnabled())
			Debug.mensaje(this,"en cancelar() ");
		if (Debug.isMensajeEnabled())
			Debug.mensaje(this,"Voy a verificar el resumen");
		// Set before the check because cumpleSegResumenOfe receives m_oferta, and the same map is
		// passed on to the summary client.
		m_oferta.put("procesoActual", sithinlet.procesoActual);
		if (!new UtilesClienteOfe().cumpleSegResumenOfe(m_oferta, sithinlet) ){
			finalizaProceso();
		}else{
			// Cleared so that an action stored by an earlier ejecutaAccion call is not carried
			// into the summary opened from cancel.
			m_oferta.put("accionResumenOfe",null);
			
			if (Debug.isMensajeEnabled())
				Debug.mensaje(this, "El proceso actual es " + sithinlet.procesoActual);
			sithinlet.abrirClienteA("OFE","RESUM_OFERTA", m_oferta,true);
		}
	}
	

	/**
	 * Ejecuta la acción del combo de actividades
	 * @param cboAccion objeto del combo
	 */
	public void ejecutaAccion(Object cboAccion) {
		if (Debug.isMensajeEnabled())
			Debug.mensaje(this, ">>>>>>>>>>>>>>> ejecutaAccion");
		//Obtenemos el módulo-acción seleccionado
		m_oferta.put("procesoActual", sithinlet.procesoActual);
		String modAccSeleccionado = sithinlet.recuperaCombo(cboAccion);
		if (Debug.isMensajeEnabled())
			Debug.mensaje(this,"Voy a verificar el resumen");
		if (!new UtilesClienteOfe().cumpleSegResumenOfe(m_oferta, sithinlet) ){
			finalizarEjecutaAccion(modAccSeleccionado, m_oferta);
		}else{	
			// The selected module-action is stored only on this path, in the map handed to the
			// summary client.
			m_oferta.put("accionResumenOfe", modAccSeleccionado);
			sithinlet.abrirClienteA("OFE","RESUM_OFERTA",m_oferta,true);
		}
	}
	/**
	 * Vuelve a la pantalla de identificación
	 */
	protected void finalizaProceso() {
		// The delegate is created once and cached in misDelegados under its class name, so later
		// returns reuse the same instance.
		if (sithinlet.misDelegados.get("DelConsultaIdenCopiar") == null)
			sithinlet.misDelegados.put("DelConsultaIdenCopiar", new DelConsultaIdenCopiar(sithinlet));
		((DelConsultaIdenCopiar) sithinlet.misDelegados.get("DelConsultaIdenCopiar")).iniciaProceso();
	}
	
	
}
