/*
 * Drives the offer data screen of the modify flow: the cancel button, the action combo, the list
 * of actions offered for the current offer, and a lookup window of related services. Cancel and
 * action first store the current process in the offer map and run the summary check of
 * UtilesClienteOfe. The RESUM_OFERTA client is opened only when that check passes and the exchange
 * value oferta_modifica equals S, ignoring case. Otherwise cancel returns to the modify
 * identification screen and an action is finished directly through finalizarEjecutaAccion.
 */
package net.selnelor.ofe.delegados;

import java.util.ArrayList;
import java.util.HashMap;

import net.selnelor.sithinlet.SiThinlet;
import net.selnelor.sithinlet.util.Debug;
import net.selnelor.util.ofe.UtilesClienteOfe;
import net.interfaces.InterfaceTV;

public class DelConsultaDatosModificar extends DelConsultaDatos {
	
	/**
	 *
	 * @param st objeto SiThinlet
	 */
	public DelConsultaDatosModificar(SiThinlet st) {
		super(st);
	}

	/**
	 * Vuelve a la pantalla de identificación
	 */
	protected void finalizaProceso() {
		// Created on first use and cached in misDelegados, so repeated returns reuse one
		// identification delegate.
		if (sithinlet.misDelegados.get("DelConsultaIdenModificar") == null)
			sithinlet.misDelegados.put("DelConsultaIdenModificar", new DelConsultaIdenModificar(sithinlet));
		((DelConsultaIdenModificar) sithinlet.misDelegados.get("DelConsultaIdenModificar")).iniciaProceso();
	}

	/**
	 * Proceso que ejecuta el botón de cancelar
	 */
	public void cancelar() {
		if (Debug.isMensajeEnabled())
			Debug.mensaje(this,"Voy a verificar el resumen");
		// Cleared first so the summary opened from cancel carries no action left by an earlier
		// ejecutaAccion call.
		m_oferta.put("accionResumenOfe",null);
		m_oferta.put("procesoActual",sithinlet.procesoActual);
		if (!new UtilesClienteOfe().cumpleSegResumenOfe(m_oferta, sithinlet) ){
			finalizaProceso();
		}else{
			String modifica = (String) sithinlet.getCloneIntercambio("oferta_modifica");
			if (Debug.isMensajeEnabled())
				Debug.mensaje("La constante oferta_modifica "+modifica);
			// A null value, or any value other than S compared ignoring case, skips the summary
			// even when the check passed.
			if ((modifica != null) && (modifica.equalsIgnoreCase("S"))) {
				if (Debug.isMensajeEnabled())
					Debug.mensaje(this, "El proceso actual es " + sithinlet.procesoActual);
				sithinlet.abrirClienteA("OFE", "RESUM_OFERTA", m_oferta, true);
			}else{
				finalizaProceso();
			}
		}
	}
	
	/**
	 * Ejecuta la acción del combo de actividades
	 * @param cboAccion objeto del combo
	 */
	public void ejecutaAccion(Object cboAccion) {
		if (Debug.isMensajeEnabled())
			Debug.mensaje(">>>>>>>>>>>>>>> ejecutaAccion");
		//Obtenemos el módulo-acción seleccionado
		m_oferta.put("procesoActual",sithinlet.procesoActual);
		String modAccSeleccionado = sithinlet.recuperaCombo(cboAccion);
		if (Debug.isMensajeEnabled())
			Debug.mensaje(this,"Voy a verificar el resumen");
		if (!new UtilesClienteOfe().cumpleSegResumenOfe(m_oferta, sithinlet) ){
			finalizarEjecutaAccion(modAccSeleccionado, m_oferta);
		}else{
			String modifica = (String) sithinlet.getCloneIntercambio("oferta_modifica");
			// Same gate as in cancel: without S the selected action is finished directly instead
			// of going through the summary.
			if ((modifica != null) && (modifica.equalsIgnoreCase("S"))) {
				m_oferta.put("accionResumenOfe",modAccSeleccionado);
				sithinlet.abrirClienteA("OFE","RESUM_OFERTA",m_oferta,true);
			}else{
				finalizarEjecutaAccion(modAccSeleccionado, m_oferta);	
			}
		}
	}

	/**
	 * Appends, in a fixed order, the code of each action whose UtilesClienteOfe check passes for
	 * the offer's type, state, situation, search indicator and positions in management. The checks
	 * are independent, so several actions or none may be added. The given list is extended in
	 * place and returned, and any entries already in it are kept.
	 */
	protected ArrayList rellenaListaAccionesPosibles(ArrayList aListaAcciones) {
		String tipoOferta = (String)m_oferta.get("CAM_OFE_TIP_OFE");
		String estadoOferta = (String)m_oferta.get("CAM_OFE_EST_OFE");
		String situacionOferta = (String)m_oferta.get("CAM_OFE_COD_SIT_OFE");
		String procesoBusqueda = (String)m_oferta.get("CAM_OFE_IND_PBA");
		String puestosEnGestion = (String)m_oferta.get("CAM_OFE_NUM_PUE_GES");
		// The prior-consultation check uses this boolean from the offer object instead of the
		// CAM_OFE_IND_PBA string that the other checks receive.
		boolean isProcesoBusqueda= m_oferta.isProcesoBusquedaCandidatos();
	    
		if (UtilesClienteOfe.permiteAccionDifusionAutonomica(tipoOferta, situacionOferta, estadoOferta, procesoBusqueda)){	
			aListaAcciones.add("OFE.DIFUSION_AUTONOMICA");
		}
		if (UtilesClienteOfe.permiteAccionModificar(situacionOferta, estadoOferta, procesoBusqueda)){	 
		    aListaAcciones.add("OFE.MODIFICAR");
		}
		if (UtilesClienteOfe.permiteAccionCopia(tipoOferta, situacionOferta, estadoOferta)){	 
		    aListaAcciones.add("OFE.COPIAR");
		}
		if (UtilesClienteOfe.permiteAccionCompartirGestion(tipoOferta, situacionOferta, estadoOferta, procesoBusqueda)){	 
		    aListaAcciones.add("OFE.COMPARTIR_GESTION");
		}
		if (UtilesClienteOfe.permiteAccionGestionGeneralCandidatos(situacionOferta, estadoOferta, procesoBusqueda)){	
		    aListaAcciones.add("CAN.GESTION_GENERAL_CANDIDATOS");
		}
		if (UtilesClienteOfe.permiteAccionEmparejamientoAutonomico(situacionOferta, estadoOferta, procesoBusqueda, puestosEnGestion)){	
			    aListaAcciones.add("CAN.SOLEMPOFE");
		}
		if (UtilesClienteOfe.permiteAccionSondeoAutonomico(situacionOferta,  estadoOferta, procesoBusqueda, puestosEnGestion)){	
		    aListaAcciones.add("CAN.SONDEOOFERTA");
		}
		if (UtilesClienteOfe.permiteAccionConsultaPrevia(situacionOferta, estadoOferta, isProcesoBusqueda)){	
			 aListaAcciones.add("CAN.CONSULTA_PREVIA");	
		}
		// This check receives the whole offer and the server date rather than single fields.
		if (UtilesClienteOfe.permiteAccioConsultaDifuEures(m_oferta,sithinlet.fechaServidor)){
			aListaAcciones.add("OFE.CONSULTA_DIFUSIO_EURES");
		}
		return aListaAcciones;
	}
	
	public void abrirVentanaServicioRelacionados(Object servicio,String tipoOfer) {
		Debug.mensaje("abrirVentanaServicioRelacionados");
		InterfaceTV oTV = sithinlet.getTablasValores();
		// Se escapan las comillas simples para no alterar la condición
		String tipoOferEscapado = (tipoOfer == null) ? null : tipoOfer.replace("'", "''");
		// Fetches VAL_VAL and VAL_DES for the rows whose VAL_KEY matches the offer type; the
		// resulting map is what the table window shows.
		HashMap hResult =(HashMap) oTV.getElementos("VW_SERV_TIPO_OFER_INT", "VAL_VAL", "VAL_DES", "VAL_KEY = '"+tipoOferEscapado+"' ", null);			
		Debug.mensaje("abrirVentanaServicioRelacionados-hResult "+ hResult);
		sithinlet.abrirVentanaTabla(servicio, hResult);
	}
	
}
