/*
 * Runs the "copy offer" flow. It can re-read the offer and ask the "Intermediacion" service to
 * copy it, or it can validate an offer already loaded. It then opens the inherited completion
 * screen, or falls back to a data-view or identification delegate. Those delegates live in
 * sithinlet.misDelegados under fixed names and are created on first use, so later calls reuse the
 * same instance. The class also adapts the inherited screen: it hides the administrative-data tab,
 * sets EURES date defaults, shows or hides the preview buttons and sends registration to a
 * copy-specific delegate.
 */
package net.selnelor.ofe.delegados;

import java.util.HashMap;
import java.util.Map;

import net.selnelor.ofe.ClCopiar;
import net.selnelor.reglas.ofe.ValidacionesOfe;
import net.selnelor.sithinlet.SiThinlet;
import net.selnelor.sithinlet.util.Debug;
import net.selnelor.util.ofe.UtilesClienteOfe;
import net.intermediacion.clases.fecha.Fecha;
import net.intermediacion.clases.fecha.FechaException;
import net.obj.InfoError;
import net.obj.InfoOfe;
import net.obj.InfoProceso;

public class DelCopiarOferta extends DelCompletarOferta {

	public DelCopiarOferta(SiThinlet st){
		super(st);
	}


	/**
	 * When recargaDatos is true, two server calls run before the completion screen opens: a
	 * "consulta" read and then a "COPIAR_OFERTA" copy. When it is false, the given offer is only
	 * validated locally. In both branches, an offer that fails the copiability check goes to the
	 * data-view delegate with informational messages. Server errors and exceptions return to the
	 * identification delegate carrying the error process.
	 */
	@Override
	public void iniciaProcesoCliente(InfoOfe oInfoOfe, boolean recargaDatos){

		if (recargaDatos){
			InfoProceso tmpIp =
				new InfoProceso("OFE", "COPIAR", null, "consulta", sithinlet.getTablasValores());

			HashMap hInput = new HashMap();
			hInput.put("infoOfe", oInfoOfe);
			tmpIp.addDatos(hInput);

			tmpIp = (InfoProceso)sithinlet.procesarPeticion(tmpIp, "Intermediacion");

			// A non-empty error map means the read failed, and the outer else passes tmpIp with
			// those errors to the identification delegate.
			if (tmpIp.getMapaMsgErrores().isEmpty()){
				// The response holds a HashMap at index 0 under the same "infoOfe" key as the
				// request; the re-read offer replaces the argument for every later step.
				HashMap hOutput = (HashMap) tmpIp.getDatos(0);
				oInfoOfe = (InfoOfe) hOutput.get("infoOfe");

				// isOfertaCopiable fills oError with the reasons the offer can't be copied; they
				// are shown as informational messages rather than errors.
				InfoError oError = new InfoError(sithinlet.getTablasValores());

				try {
					if (!ValidacionesOfe.isOfertaCopiable(sithinlet, oInfoOfe, oError)){
						InfoProceso ipErrores = new InfoProceso(sithinlet.getTablasValores());
						ipErrores.setMapaMsgInformativos(oError);

						// The delegate is created only when missing, so a single instance under
						// this name serves every later call.
						if (sithinlet.misDelegados.get("DelConsultaDatosCopiar")==null){
							sithinlet.misDelegados.put("DelConsultaDatosCopiar", new DelConsultaDatosCopiar(sithinlet));
						}
						((DelConsultaDatosCopiar) sithinlet.misDelegados.get("DelConsultaDatosCopiar")).iniciaProceso(oInfoOfe);

						// The error message is only shown when verBotonErrores returns true for
						// ipErrores.
						if(sithinlet.verBotonErrores("btn_ERRORES", ipErrores)){
							sithinlet.verMsjError();
						}
					} else {

						// tmpIp is replaced by the copy request, so the error check below refers
						// to the copy and not to the earlier read.
						tmpIp = new InfoProceso("OFE", "COPIAR", null, "COPIAR_OFERTA", sithinlet.getTablasValores());
						hInput = new HashMap();
						hInput.put("infoOfe", oInfoOfe);
						tmpIp.addDatos(hInput);
						tmpIp = (InfoProceso)sithinlet.procesarPeticion(tmpIp, "Intermediacion");

						if (tmpIp.getMapaMsgErrores().isEmpty()){
							hOutput = (HashMap) tmpIp.getDatos(0);
							oInfoOfe = (InfoOfe) hOutput.get("infoOfe");

							// The completion flow starts with the offer returned by the copy call,
							// not the one that was read.
							iniciaProceso(oInfoOfe);

						} else {

							if (sithinlet.misDelegados.get("DelConsultaIdenCopiar")==null){
								sithinlet.misDelegados.put("DelConsultaIdenCopiar", new DelConsultaIdenCopiar(sithinlet));
							}
							((DelConsultaIdenCopiar) sithinlet.misDelegados.get("DelConsultaIdenCopiar")).iniciaProceso(oInfoOfe, tmpIp);
						}
					}
				} catch (Exception e) {

					// tmpIp is still the read response if the copy request never completed,
					// otherwise it is the copy response; the general copy error is added to
					// whichever it is.
					tmpIp.getMapaMsgErrores().addError("EROFE0077");	//Error general al copiar una oferta.

					if (sithinlet.misDelegados.get("DelConsultaIdenCopiar")==null){
						sithinlet.misDelegados.put("DelConsultaIdenCopiar", new DelConsultaIdenCopiar(sithinlet));
					}
					((DelConsultaIdenCopiar) sithinlet.misDelegados.get("DelConsultaIdenCopiar")).iniciaProceso(oInfoOfe, tmpIp);
				}


			} else {

				if (sithinlet.misDelegados.get("DelConsultaIdenCopiar")==null){
					sithinlet.misDelegados.put("DelConsultaIdenCopiar", new DelConsultaIdenCopiar(sithinlet));
				}
				((DelConsultaIdenCopiar) sithinlet.misDelegados.get("DelConsultaIdenCopiar")).iniciaProceso(oInfoOfe, tmpIp);

			}

		} else {
			// No server round trip on this path; the offer passed in is validated as it stands.
			try {

				InfoError oError = new InfoError(sithinlet.getTablasValores());

				if (!ValidacionesOfe.isOfertaCopiable(sithinlet, oInfoOfe, oError)){
					InfoProceso ipErrores = new InfoProceso(sithinlet.getTablasValores());
					ipErrores.setMapaMsgInformativos(oError);

					//Vamos a la bandeja de la parrilla (modo consulta datos) para mostrar los mensajes informativos
					if (sithinlet.misDelegados.get("DelConsultaDatosCopiar")==null){
						sithinlet.misDelegados.put("DelConsultaDatosCopiar", new DelConsultaDatosCopiar(sithinlet));
					}
					((DelConsultaDatosCopiar) sithinlet.misDelegados.get("DelConsultaDatosCopiar")).iniciaProceso(oInfoOfe);

					if(sithinlet.verBotonErrores("btn_ERRORES", ipErrores)){
						sithinlet.verMsjError();
					}
				} else {
					iniciaProceso(oInfoOfe);
				}


			} catch (Exception e) {
				// No server response exists here, so a new process is built just to carry the
				// general copy error code.
				InfoProceso tmpIp = new InfoProceso(sithinlet.getTablasValores());
				tmpIp.getMapaMsgErrores().addError("EROFE0077");	//Error general al copiar una oferta.

				if (sithinlet.misDelegados.get("DelConsultaIdenCopiar")==null){
					sithinlet.misDelegados.put("DelConsultaIdenCopiar", new DelConsultaIdenCopiar(sithinlet));
				}
				((DelConsultaIdenCopiar) sithinlet.misDelegados.get("DelConsultaIdenCopiar")).iniciaProceso(oInfoOfe, tmpIp);
			}

		}

	}



	/**
	 * Only when the user confirms the exit dialog, whose texts come from the main panel's labels,
	 * does control return to the identification delegate's start screen with no offer; declining
	 * leaves the screen as it is.
	 */
	@Override
	public void cancelarAlta(){
		if (sithinlet.abrirDialogoConfirmacion(sithinlet.getEtiquetaPanel(getNombrePanelPrincipal(), "TXT_CABECERA_MENSAJE_EXIT"),
				sithinlet.getEtiquetaPanel(getNombrePanelPrincipal(), "TXT_MENSAJE_CONFIRMACION_EXIT"),
				sithinlet.getEtiquetaPanel(getNombrePanelPrincipal(), "TXT_BOTON_ACEPTAR_EXIT"),
				sithinlet.getEtiquetaPanel(getNombrePanelPrincipal(), "TXT_BOTON_CANCELAR_EXIT"), null)){
			if (sithinlet.misDelegados.get("DelConsultaIdenCopiar")==null){
				sithinlet.misDelegados.put("DelConsultaIdenCopiar", new DelConsultaIdenCopiar(sithinlet));
			}
			((DelConsultaIdenCopiar) sithinlet.misDelegados.get("DelConsultaIdenCopiar")).iniciaProceso();
		}
	}

	/**
	 * After confirmation, opens the "CAN" client's "CONSULTA_PREVIA" process for the offer
	 * currently being edited.
	 */
	@Override
	public void sondeoConsultaPrevia(){
		if (sithinlet.abrirDialogoConfirmacion(sithinlet.getEtiquetaPanel(getNombrePanelPrincipal(), "TXT_CABECERA_MENSAJE"),
				sithinlet.getEtiquetaPanel(getNombrePanelPrincipal(), "TXT_MENSAJE_CONFIRMACION"),
				sithinlet.getEtiquetaPanel(getNombrePanelPrincipal(), "TXT_BOTON_ACEPTAR"),
				sithinlet.getEtiquetaPanel(getNombrePanelPrincipal(), "TXT_BOTON_CANCELAR"), null)){

			sithinlet.abrirClienteA("CAN", "CONSULTA_PREVIA", m_oferta, true);
		}
	}

	/**
	 * The cast needs sithinlet to be a ClCopiar; the main panel name and "COPIAR" are passed so
	 * the grouped logic applies to this screen.
	 */
	@Override
	public void accionAusenciaGrupo (String nombreCheck, String nombreTabla, String panelBotones) {
		((ClCopiar) sithinlet).accionAusenciaGrupoCond(nombreCheck, nombreTabla, panelBotones, getNombrePanelPrincipal(), "COPIAR");
	}


	/**
	 * The parent sets component states first, so hiding "tab_DAT_ADM" is the last step and takes
	 * effect over it.
	 */
	@Override
	protected void setEstadoComponentes(SiThinlet st, InfoOfe infoOfe) throws Exception {
		super.setEstadoComponentes(st, infoOfe);

		st.ocultarComp("tab_DAT_ADM");

	}

	/**
	 * The per-subtab overload repeats the same order, keeping the tab hidden whichever subtab is
	 * refreshed.
	 */
	@Override
	protected void setEstadoComponentes(int numSubsolapa, SiThinlet st, InfoOfe infoOfe) {
		super.setEstadoComponentes(numSubsolapa, st, infoOfe);

		st.ocultarComp("tab_DAT_ADM");

	}

	/** Carga los valores por defecto en la oferta, de los campos necesarios, si los hubiera.
	 */
	@Override
	protected void cargaValoresDefecto(SiThinlet sithinlet, HashMap datosPantalla){
		// super.cargaValoresDefecto is not called, so only offer-type and EURES defaults are
		// applied here.
		cargaValoresDefectoPorTPOF(sithinlet, datosPantalla);

		cargaValoresDefectoEURES(sithinlet, datosPantalla);
	}

	@Override
	protected void cargaValoresDefectoEURES(SiThinlet sithinlet, HashMap datosPantalla){
		// Parent EURES defaults run first. For a EURES offer of Spanish origin, the
		// diffusion-start and registration dates are overwritten with the server date in short
		// form, and the two end or limit dates are cleared to null.
		super.cargaValoresDefectoEURES(sithinlet, datosPantalla);
		if(m_oferta.isOfertaEURESOrigenEspanya()){
			if (Debug.isMensajeEnabled()) Debug.mensaje(this,">>>>> isOfertaEURESOrigenEspanya ");
			try {
				// Si es una oferta EURES origen España se coge la fecha del servidor.
				String sFecha = new Fecha(sithinlet.fechaServidor).getFechaCorta();
				datosPantalla.put("CAM_OFE_FEC_INI_DIF_EST_OFE", sFecha);
				datosPantalla.put("CAM_OFE_FEC_REG_EUR", sFecha);
				datosPantalla.put("CAM_OFE_FEC_FIN_GES_EUR", null);
				datosPantalla.put("CAM_OFE_FEC_LIM_DIF_EST_OFE", null);
			} catch (FechaException e) {
				// If the server date can't be turned into a Fecha, the parent's values stay in
				// datosPantalla and only a debug line is written.
				if (Debug.isMensajeEnabled()) Debug.mensaje(this,"Error al crear la fecha");
			}
		}
	}

	@Override
	protected void iniciaProcesoRegistro(){
		// A new delegate replaces any earlier one each time; DelCtrlOfertasDuplicadasCopiar later
		// fetches this instance by the same name.
		sithinlet.misDelegados.put("DelRegistrarOfertaCopiar", new DelRegistrarOfertaCopiar(sithinlet));
		// The template overload is used only when m_plantilla is set.
		if (m_plantilla == null){
			((DelRegistrarOfertaCopiar) sithinlet.misDelegados.get("DelRegistrarOfertaCopiar")).iniciaProceso(m_oferta, m_hPantalla);
		} else {
			((DelRegistrarOfertaCopiar) sithinlet.misDelegados.get("DelRegistrarOfertaCopiar")).iniciaProceso(m_oferta, m_hPantalla, m_plantilla);
		}
	}

	@Override
	protected void permiteConsultaPrevia(){
		// State, situation and candidate-search flag together decide visibility, and all five
		// preview buttons are shown or hidden as a group.
		String estadoOferta = (String)m_oferta.get("CAM_OFE_EST_OFE");
		String situacionOferta = (String)m_oferta.get("CAM_OFE_COD_SIT_OFE");
		boolean isProcesoBusqueda = m_oferta.isProcesoBusquedaCandidatos();

		if (UtilesClienteOfe.permiteAccionConsultaPrevia(situacionOferta, estadoOferta, isProcesoBusqueda)){
			sithinlet.mostrarComp("btn0_CONSULTA_PREVIA_1");
			sithinlet.mostrarComp("btn0_CONSULTA_PREVIA_2");
			sithinlet.mostrarComp("btn0_CONSULTA_PREVIA_3");
			sithinlet.mostrarComp("btn0_CONSULTA_PREVIA_4");
			sithinlet.mostrarComp("btn0_CONSULTA_PREVIA_5");
		} else {
			sithinlet.ocultarComp("btn0_CONSULTA_PREVIA_1");
			sithinlet.ocultarComp("btn0_CONSULTA_PREVIA_2");
			sithinlet.ocultarComp("btn0_CONSULTA_PREVIA_3");
			sithinlet.ocultarComp("btn0_CONSULTA_PREVIA_4");
			sithinlet.ocultarComp("btn0_CONSULTA_PREVIA_5");

		}
	}

	@Override
	protected String getProceso(){
		return "COPIAR";
	}

	@Override
	protected String getAccion(){
		return "COPIAR";
	}


	/**
	 * The key matches getNombrePanelPrincipal, which is also used to look up the panel's labels.
	 */
	public static Map getPaneles(){
		Map toReturn = new HashMap();
		toReturn.put("ofecopyemplmerc", "ofe/ofecopyemplmerc");
		return toReturn;
	}

	@Override
	protected String getNombrePanelPrincipal(){
		return "ofecopyemplmerc";
	}

}
