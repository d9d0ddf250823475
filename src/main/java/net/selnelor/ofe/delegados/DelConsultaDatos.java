package net.selnelor.ofe.delegados;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.selnelor.sithinlet.SiThinlet;
import net.selnelor.sithinlet.util.Debug;
import net.selnelor.util.ofe.UtilesClienteOfe;
import net.interfaces.InterfaceAcciones;
import net.interfaces.InterfaceDifusionAutonomica;
import net.interfaces.InterfaceGenericaEntidades;
import net.interfaces.InterfaceOferta;
import net.interfaces.InterfaceTV;
import net.obj.InfoDifusionAutonomica;
import net.obj.InfoOfe;
import net.obj.InfoProceso;
import net.obj.UtilesInfo;
import net.util.DeepClone;

/** 
 * Implementacion de la Clase <code>DelConsultaDatos</code>, delegado de 
 * intermediacion para la Funcionalidad de Oferta 
 * en su accion de Consulta.
 */
public class DelConsultaDatos
    implements InterfaceAcciones, InterfaceOferta, InterfaceGenericaEntidades, InterfaceDifusionAutonomica {

    /** Interfaz de usuario */
    protected SiThinlet sithinlet = null;

    /**
     * Oferta seleccionada
     */    
    InfoOfe m_oferta = null;
        
    private HashMap datosCandidatos = null;

    /**
     * Constructor
     */
    public DelConsultaDatos(SiThinlet st) {
        sithinlet = st;
    }

    /**
     * Inicia el proceso de consulta de oferta 
     * @param oInfoOfe
     */
    public void iniciaProceso(InfoOfe oInfoOfe) {    	
        m_oferta = oInfoOfe;
        datosCandidatos = null;
        
        InfoDifusionAutonomica difAut = null;
        List listaDifusiones = null;
        try {
            // m_oferta is the same object as oInfoOfe, so this writes into the caller's offer.
            m_oferta.put("procesoActual", sithinlet.procesoActual);
            sithinlet.removeAll();
            sithinlet.formatearPantalla("ofeconsuofe");
            m_oferta.put("CAM_OFE_TIP_VEH_DIS", oInfoOfe.getVehiculosDisponibles());            
            
            UtilesClienteOfe.convierteListaDireccionesACampos(m_oferta);
            
            listaDifusiones = oInfoOfe.getDifusionesAutonomicas();
			
			for (int i=0; i< listaDifusiones.size(); i++){
				difAut = (InfoDifusionAutonomica) listaDifusiones.get(i);
				if(difAut.isDifundidaRedPrivada()){
					// An empty list in all five criteria means the offer was sent to the whole
					// private network ("1"). Any criterion that is filled in means it was sent to
					// selected companies ("2"). A null list here throws, and the catch block below
					// hides the error.
					if (difAut.getTiposCentro().size() == 0 &&
						difAut.getEntidadesGestoras().size() == 0 &&
						difAut.getProvincias().size() == 0 &&
						difAut.getEntidadesSupramunicipales().size() == 0 &&
						difAut.getMunicipios().size() == 0) {
							difAut.put("CAM_OFE_SEL_RED_PRI_DIF","1");// Difundida a toda la red de empresas Colaboradoras
					}
					else {
						difAut.put("CAM_OFE_SEL_RED_PRI_DIF","2");// Difundida a las empresas colaboradoras seleccionadas
					}
				}
				else {
						// Diffusions that did not go to the private network get null, which clears
						// the selector when the panel is filled.
						difAut.put("CAM_OFE_SEL_RED_PRI_DIF",null);//No se ha difundido a Agencias Colaboradoras...
				}
			}
			
			// The same list object is put back under the table key before the copy into m_oferta,
			// so the marks set above show up in the table.
			oInfoOfe.put("AGR_OFE_DAT_DIF_AUT", listaDifusiones);
			m_oferta.putAll(oInfoOfe);
			// Component states depend on m_oferta, which must be complete at this point. This step
			// has to come before rellenaPanel so that the hidden and disabled state is already set
			// when the data is shown.
			setEstadoComponentes();

            sithinlet.rellenaPanel("ofeconsuofe", m_oferta);
            condicionaCamposPantalla(m_oferta);
            
            //Presentación correcta de datos en las tablas de servicios
            presentaServicios();
            
            // Validación de servicios caducados en la interfaz
            if (sithinlet.validaCaducados("ofeconsuofe",false)) { };
        } catch (Exception e) {
            if (Debug.isMensajeEnabled()) { Debug.error(this, "Error iniciaProceso "+e); }
        }
        if (Debug.isMensajeEnabled()) { Debug.mensaje(this, "Fin iniciaProceso del delegado de Oferta"); }
    }

    /**
     * Inicio de proceso con documento de registro
     * @param oInfoOfe
     * @param bDocRegistroOferta
     */
    public void iniciaProceso(InfoOfe oInfoOfe, boolean bDocRegistroOferta){
    	// The document is printed only when the value table says "S", in any case. It is printed
    	// before the screen is built.
    	if (bDocRegistroOferta) {
    		// Se imprime el documento de registro si así lo indica la tabla de valores 
    		String obtenerFoco = sithinlet.getTablasValores().getValor("OFE_IMP_DOC_REG");    		
    		if ("S".equalsIgnoreCase(obtenerFoco)) {
    			documentoRegistroOferta(oInfoOfe);
    		}
    	}
    	iniciaProceso(oInfoOfe);
    }

	/**
	 * Inicia proceso _CLIENTE
	 * 
	 * @param oInfoOfe
	 *            infoOfe
	 * @param recargaDatos
	 *            boolean
	 */
    public void iniciaProcesoCliente(InfoOfe oInfoOfe, boolean recargaDatos){
    	// When recargaDatos is true, the offer is read again from the server. On an error, control
    	// goes to the identification delegate, which is created if missing, and it gets the error
    	// data instead of the consultation screen.
    	if (recargaDatos) {
			InfoProceso tmpIp = new InfoProceso("OFE",
					"CONSULTAR", null,
					"consulta", sithinlet.getTablasValores());
					HashMap hInput = new HashMap();
					hInput.put("infoOfe", oInfoOfe);
					tmpIp.addDatos(hInput);
			// Llamada al servidor
			tmpIp = (InfoProceso) sithinlet.procesarPeticion(tmpIp, "Intermediacion");
			if (tmpIp.getMapaMsgErrores().isEmpty()) {
				// Si todo es correcto cargamos los datos recuperados en una nueva oferta
				HashMap hOutput = (HashMap)tmpIp.getDatos(0);				 
				oInfoOfe = (InfoOfe)hOutput.get("infoOfe");
				iniciaProceso(oInfoOfe);
			} else {
				// The delegate is created lazily and stored, so every caller shares one instance.
				if (sithinlet.misDelegados.get("DelConsultaIden")==null) {
		            sithinlet.misDelegados.put("DelConsultaIden", new DelConsultaIden(sithinlet));    				
				}
				((DelConsultaIden)sithinlet.misDelegados.get("DelConsultaIden")).iniciaProceso(oInfoOfe, tmpIp);
			}
		} else {
			iniciaProceso(oInfoOfe);			
		}    	
    }
    
    /**
     * Visualiza la información del registro seleccionado en la tabla.
     * Cada registro seleccionado captura los valores de los campos del diálogo correspondiente  
     * 
     * @param nombreTabla (String)  nombre de la tabla con los registros
     * @param nombreDialogo (String)  nombre del diálogo donde mostrar los datos del registro seleccionado
     */
    public void detallarConsultaInfoTabla(String nombreTabla, String nombreDialogo){
        Object fila = sithinlet.find(nombreTabla);
        Map result = (Map)sithinlet.getElementoSeleccionado(fila);
        
        // A null or empty selection shows message EROFE0140 and opens no dialog.
        if ((result != null) && (!result.isEmpty())) {
            sithinlet.abrirDialogo(nombreDialogo);
            sithinlet.rellenaPanel(nombreDialogo, result);
            sithinlet.desactivar(sithinlet.find("pnl0_" + nombreDialogo));
            //Procesamiento particular para nombreDialogo = "dlgofedatdetdifaut"
            if ("dlgofedatdetdifaut".equals(nombreDialogo)){
                InfoDifusionAutonomica difusion = new InfoDifusionAutonomica();
                
                sithinlet.activar("btn_Cancelar");
                difusion.putAll(result);         
                
				sithinlet.desactivar("CAM_OFE_FEC_INI_DIF_AUT");
				sithinlet.desactivar("CAM_OFE_FEC_FIN_DIF_AUT");
                
                // For diffusions to the public network, a criteria group is hidden only when it
                // has no values. The three territorial groups are hidden together, and only when
                // all three are empty. For any other type of diffusion, all criteria groups are
                // hidden.
                if(difusion.isDifundidaTipoRedSEPE()){
                    if (difusion.getTiposCentro() == null || difusion.getTiposCentro().size()==0)sithinlet.ocultarComp("AGR_OFE_TIP_CEN_DIF_AUT");
                    if (difusion.getEntidadesGestoras() == null || difusion.getEntidadesGestoras().size()==0) sithinlet.ocultarComp("AGR_OFE_ENT_GES_DIF_AUT");
                    
                    if (((difusion.getProvincias() == null)||
                         (difusion.getProvincias().size()==0))
                        && ((difusion.getEntidadesSupramunicipales() == null)||
                        	(difusion.getEntidadesSupramunicipales().size()==0))
                        && ((difusion.getMunicipios() == null)||
                            (difusion.getMunicipios().size()==0))) {
                        sithinlet.ocultarComp("AGR_OFE_PRO_DIF_AUT");
                        sithinlet.ocultarComp("AGR_OFE_SPR_DIF_AUT");
                        sithinlet.ocultarComp("AGR_OFE_MUN_DIF_AUT");
                    }
                }
                else {
                    sithinlet.ocultarComp("AGR_OFE_ENT_GES_DIF_AUT");
                    sithinlet.ocultarComp("AGR_OFE_TIP_CEN_DIF_AUT");
                    sithinlet.ocultarComp("AGR_OFE_PRO_DIF_AUT");
                    sithinlet.ocultarComp("AGR_OFE_SPR_DIF_AUT");
                    sithinlet.ocultarComp("AGR_OFE_MUN_DIF_AUT");
                }
                
                sithinlet.mostrarComp("pnl_BOTONES_DIFUSION");
                sithinlet.ocultarComp("pnl_BOTONES_CONSULTA");
                sithinlet.activar("pnl_BOTONES_DIFUSION");
            }
		} else {
            verMensajeInformativo("EROFE0140");
		}
    }
    
    public void verDetalleTabla(String nombreTabla, String nombreDialogo, Object nombrePnlDlg, String bAnadir, String bModificar){
        
        Object fila = sithinlet.find(nombreTabla);
        Map result = (Map)sithinlet.getElementoSeleccionado(fila);
            
        // A null or empty selection shows message EROFE0140 and opens no dialog.
        if ((result != null) && (!result.isEmpty())){
            sithinlet.abrirDialogo(nombreDialogo);
            		
			if (nombreDialogo.equals("dlgofedatserreq")){
				String espe = (String)result.get("CAM_OFE_ESP_SER_REQ");
				if (espe != null){
					int pos = espe.indexOf("-");
					if (pos > 0) {
						// Keeps only the text before the first "-", minus one more character, so
						// the separator is assumed to be " - ": "123 - Name" becomes "123". When
						// the value starts with "-" or has no "-", pos <= 0 and the value is left
						// whole. A value with nothing in front of the " - " would come out empty.
						espe = espe.substring(0,pos-1);
					}
					result.put("CAM_OFE_ESP_SER_REQ", espe);
				}

				int tipoServicio = UtilesClienteOfe.tipoServicio(
									(String)result.get("CAM_OFE_COD_SER_REQ"));
				// The service type from the code picks the value source for the specialty. For any
				// type other than 1 or 2, the source stays as it was.
				if (tipoServicio == 1){
					sithinlet.cambiarOrigenDato("CAM_OFE_ESP_SER_REQ", "ESPEFORM");	
				} else if (tipoServicio == 2){
					sithinlet.cambiarOrigenDato("CAM_OFE_ESP_SER_REQ", "TGBESPFO");	
				}
			} else if (nombreDialogo.equals("dlgofedatserofr")){
				String espe = (String)result.get("CAM_OFE_ESP_SER_OFR");
				if (espe != null){
					int pos = espe.indexOf("-");
					// Same trimming as for the required-services dialog: everything from one
					// character before the first "-" is dropped.
					if (pos > 0) {
						espe = espe.substring(0,pos-1);
					}
					result.put("CAM_OFE_ESP_SER_OFR", espe);
				}
				int tipoServicio = UtilesClienteOfe.tipoServicio(
												(String)result.get("CAM_OFE_COD_SER_OFR"));
				if (tipoServicio == 1){
					sithinlet.cambiarOrigenDato("CAM_OFE_ESP_SER_OFR", "ESPEFORM");	
				} else if (tipoServicio == 2){
					sithinlet.cambiarOrigenDato("CAM_OFE_ESP_SER_OFR", "TGBESPFO");	
				}
			} else if (nombreDialogo.equals("dlgofedatserini")){
				String espe = (String)result.get("CAM_OFE_ESP_SER_INI");
				if (espe != null){
					int pos = espe.indexOf("-");
					// Same trimming of the text after " - " as in the other service dialogs.
					if (pos > 0) {
						espe = espe.substring(0,pos-1);
					}
					result.put("CAM_OFE_ESP_SER_INI", espe);
				}
				int tipoServicio = UtilesClienteOfe.tipoServicio(
												(String)result.get("CAM_OFE_COD_SER_INI"));
				if (tipoServicio == 1){
					sithinlet.cambiarOrigenDato("CAM_OFE_ESP_SER_INI", "ESPEFORM");	
				} else if (tipoServicio == 2){
					sithinlet.cambiarOrigenDato("CAM_OFE_ESP_SER_INI", "TGBESPFO");	
				}
			} else if (nombreDialogo.equals("dlgofedatserofe2")){
				String espe = (String)result.get("CAM_OFE_ESP_SER_OFE2");
				if (espe != null){
					int pos = espe.indexOf("-");
					// Same trimming of the text after " - " as in the other service dialogs.
					if (pos > 0) {
						espe = espe.substring(0,pos-1);
					}
					result.put("CAM_OFE_ESP_SER_OFE2", espe);
				}
				int tipoServicio = UtilesClienteOfe.tipoServicio(
												(String)result.get("CAM_OFE_COD_SER_OFE2"));
				if (tipoServicio == 1){
					sithinlet.cambiarOrigenDato("CAM_OFE_ESP_SER_OFE2", "ESPEFORM");	
				} else if (tipoServicio == 2){
					sithinlet.cambiarOrigenDato("CAM_OFE_ESP_SER_OFE2", "TGBESPFO");	
				}
			}
			
			Debug.mensaje("ESTAMOS AQUI" + nombreTabla);
			// When the alternative occupation has a description in the value table, its code is
			// copied into the field for the denomination.
			if (nombreTabla.equals("AGR_OFE_DAT_OCU_ALT")) {
				InterfaceTV oTV = sithinlet.getTablasValores(); 
				String codOcu = (String) result.get("CAM_OFE_OCU_ALT_ALT");
				String origenVal ="TAICLAOC-DENOALTE";
				String desc = oTV.getElemento(origenVal, codOcu, null);
					
				if(desc != null) {
					result.put("CAM_OFE_OCU_ALT_ALT_DEN_ALT",codOcu);
				}			 
			}			
			// Both panels of the dialog, the base panel and the one with suffix "2", are set
			// read-only. The add and modify buttons are hidden, so the dialog only shows data.
			sithinlet.desactivar(nombrePnlDlg);
			sithinlet.desactivar(nombrePnlDlg+"2");
            sithinlet.ocultarComp(bAnadir);
            sithinlet.ocultarComp(bModificar);
            sithinlet.rellenaPanel(nombreDialogo, result);
        } else {
            verMensajeInformativo("EROFE0140");
        }
    }
    
    /**
     * Cierra un dialogo, solicitado por un interface.
     */
    public void cierraDialogo(String dialogo) {
        // This only closes the dialog. The delegate's state does not change.
        sithinlet.cerrarDialogo(dialogo);
    }
    
    /**
     * Limpiar el panel <code>nombrePanel</code>.
     */
    public void limpiar (String nombrePanel) {	
    }
    
	public void siguienteConsulta(Object tabbedName) {
		sithinlet.irTabSiguiente(tabbedName);
	}

	public void anteriorConsulta(Object tabbedName) {
		sithinlet.irTabAnterior(tabbedName);
	}

	/**
	 * Cancelar el proceso de oferta
	 */
	public void cancelar() {
		// Cancelling goes back to the identification screen through its delegate.
		finalizaProceso();
	}
    
    /**
     * Cerrar dialogo de detalle, siguiente de consulta previa
     * @param dialogo
     */
    public void cierraConsultaDialogo(String dialogo) {
		sithinlet.cerrarDialogo(dialogo);
	}
    
    /**
     * Ejecutar la acción seleccionada
     * @param cboAccion
     */
    public void ejecutaAccion(Object cboAccion) {
    	
		String modAccSeleccionado = sithinlet.recuperaCombo(cboAccion);
			
		// The action always works on the offer that is being shown.
		finalizarEjecutaAccion(modAccSeleccionado, m_oferta);
	}

	/**
	 * Ejecuta la acción seleccionada sobre una copia de la oferta
	 * 
	 * @param modAccSeleccionado
	 * @param infoOfe
	 */
	public void finalizarEjecutaAccion(String modAccSeleccionado, InfoOfe infoOfe) {
		// Se clona el objeto para no provocar errores al modificarlo en otro
		// cliente y tener de nuevo este cliente
		m_oferta = new InfoOfe();
		// The action works on a deep copy. Changes made by the client that is opened next never
		// reach the InfoOfe that was passed in. m_oferta now holds the copy, not the original.
		m_oferta = (InfoOfe) DeepClone.clone(infoOfe);

		if ("OFE.DIFUSION_AUTONOMICA".equals(modAccSeleccionado)) {
			difusionAutonomica(m_oferta);
			
		} else if ("OFE.MODIFICAR".equals(modAccSeleccionado)) {
			modificarOferta(m_oferta);
			
		} else if ("OFE.COPIAR".equals(modAccSeleccionado)) {
			copiarOferta(m_oferta);
			
		} else if ("OFE.TRASLADO_AUTONOMICO".equals(modAccSeleccionado)) {
			trasladarOferta(m_oferta);
			
		} else if ("OFE.COMPARTIR_GESTION".equals(modAccSeleccionado)) {
			compartirGestionOferta(m_oferta);
		
		} else if ("OFE.RETROTRAER_CONCLUIDA_COBERTURA".equals(modAccSeleccionado)) {
			retrotraerConcluidaCobertura(m_oferta);
			
		} else if ("OFE.DOCUMENTO_REGISTRO_OFERTA".equals(modAccSeleccionado)) {
			documentoRegistroOferta(m_oferta);
			
		} else if ("CAN.GESTION_GENERAL_CANDIDATOS".equals(modAccSeleccionado)) {
			gestionGeneralCandidatos(m_oferta);
						
		} else if ("CAN.SOLEMPOFE".equals(modAccSeleccionado)) {
			emparejamientoAutonomico(modAccSeleccionado,m_oferta);
		
		} else if ("CAN.SONDEOOFERTA".equals(modAccSeleccionado)) {
			sondeoAutonomico(m_oferta);		
		
		} else if ("CAN.CONSULTA_PREVIA".equals(modAccSeleccionado)) {
			sondeoConsultaPrevia(m_oferta);
			
		} else if ("OFE.CONSULTA_DIFUSIO_EURES".equals(modAccSeleccionado)) {
			consultaDifusioEures(m_oferta);
			
		}
		return;
	}
	
	/**
	 * Pasar a la funcionalidad de Oferta con la acción seleccionada para difundir autonomicamente
	 * @param oferta
	 */
	public void difusionAutonomica(InfoOfe oferta){
		
		InterfaceTV otv = sithinlet.getTablasValores();
		String elemento = null;
		String tipoOferta =  (String)m_oferta.get("CAM_OFE_TIP_OFE");
		
		// Se comprueba si el tipo de oferta está en el ámbito de la difusión autonómica
		elemento = otv.getElementoConCaducados("TIPODEOFER",null,tipoOferta,"CAM_OFE_TIP_OFE_DIF_DIF");
		if (Debug.isMensajeEnabled()) { Debug.mensaje(this,"tipoOferta = "+tipoOferta);	}
		if (Debug.isMensajeEnabled()) { Debug.mensaje("elemento para control \u00e1mbito de acceso por Tipo de Oferta= "+elemento); }
		// A null or empty value in the value table means the type of offer is not allowed for this
		// action. Error EROFE0250 is shown and no client is opened.
		if ((elemento == null) || ("".equals(elemento))){
			if (Debug.isMensajeEnabled()) { Debug.mensaje("El tipo de oferta no pertenece al ambito de acceso "); }
			InfoProceso tmpIp = new InfoProceso(sithinlet.getTablasValores());
			tmpIp.getMapaMsgErrores().addError("EROFE0250");
			if (sithinlet.verBotonErrores("btn_ERRORES", tmpIp)){
				sithinlet.verMsjError();
			}
			
		} else {
			sithinlet.abrirClienteA("OFE","DIFUSION_AUTONOMICA",oferta,true);
		}	
	}

	/**
	 * Pasar a la funcionalidad de Oferta con la acción seleccionada para copiar
	 * @param oferta
	 */
	public void copiarOferta(InfoOfe oferta){
		sithinlet.abrirClienteA("OFE","COPIAR", oferta ,true);
	}

	/**
	 * Pasar a la funcionalidad de Oferta con la acción seleccionada para modificar
	 * @param oferta
	 */
	public void modificarOferta(InfoOfe oferta) {
		sithinlet.abrirClienteA("OFE","MODIFICAR", oferta, true);
	}

	/**
	 * Pasar a la funcionalidad de Oferta con la acción seleccionada para trasladar autonómicamente
	 * @param oferta
	 */
	public void trasladarOferta(InfoOfe oferta) {
		sithinlet.abrirClienteA("OFE","TRASLADO_AUTONOMICO", oferta, true);
	}

	/**
	 * Pasar a la funcionalidad de Oferta con la acción seleccionada para compartir gestión
	 * @param oferta
	 */
	public void compartirGestionOferta(InfoOfe oferta) {
		sithinlet.abrirClienteA("OFE","COMPARTIR_GESTION", oferta, true);
	}

	/**
	 * Pasar a la funcionalidad de Oferta con la acción seleccionada para retrotraer concluída por cobertura
	 * @param oferta
	 */
	public void retrotraerConcluidaCobertura(InfoOfe oferta) {
		sithinlet.abrirClienteA("OFE","RETROTRAER_CONCLUIDA_COBERTURA", oferta, true);
	}

	/**
	 * Pasar a la funcionalidad de Candidato con la accion seleccionada para gestión general de candidatos
	 * @param oferta
	 */
	public void gestionGeneralCandidatos(InfoOfe oferta) {
		sithinlet.abrirClienteA("CAN","GESTION_GENERAL_CANDIDATOS", oferta, true);
	}
	
	/**
	 * Pasar a la funcionalidad de Candidato con la acción seleccionada para Emparejamiento automático
	 * @param modAcc
	 * @param oferta
	 */
	public void emparejamientoAutonomico(String modAcc, InfoOfe oferta) {
		sithinlet.abrirClienteA("CAN","SOLEMPOFE", oferta, true);
	}
	
	/**
	 * Pasar a la funcionalidad de Candidato con la acción seleccionada para Sondeo de la oferta
	 * @param oferta
	 */
	public void sondeoAutonomico(InfoOfe oferta) {
		sithinlet.abrirClienteA("CAN","SONDEOOFERTA", oferta, true);
	}	
	
	/**
	 * Pasar a imprimir documento de registro de oferta
	 * @param oferta
	 */
	public void documentoRegistroOferta(InfoOfe oferta) {		
		
//		 Si el delegado no está cargado lo cargamos
		if(sithinlet.misDelegados.get("DelDocumentoRegistroOferta")==null)
			sithinlet.misDelegados.put("DelDocumentoRegistroOferta", 
					new DelDocumentoRegistroOferta(sithinlet));
		((DelDocumentoRegistroOferta)sithinlet.
				misDelegados.get("DelDocumentoRegistroOferta")).iniciaProceso(oferta);
	}	
	
	/**
	 * Pasar a la funcionalidad de Candidato con la acción seleccionada para Consulta previa
	 * @param oferta
	 */
	public void sondeoConsultaPrevia(InfoOfe oferta) {
		sithinlet.abrirClienteA("CAN","CONSULTA_PREVIA", oferta, true);
	}
	
	/**
	 * Pasar a la funcionalidad de Oferta con la acción seleccionada para consulta difusión EURES
	 * @param oferta
	 */
	public void consultaDifusioEures(InfoOfe oferta) {
		sithinlet.abrirClienteA("OFE", "CONSULTA_DIFUSIO_EURES", oferta, true);
	}
	
	/**
	 * Mostrar todas las direcciones seleccionadas
	 * @param nombreDialogo nombre del Dialogo a mostrar
	 */
	public void abrirDireccionesSeleccionConsulta(String nombreDialogo) {
		List listAux = (List) m_oferta.get("AGR_OFE_DAT_DIR_SEL");
		
		sithinlet.abrirDialogo(nombreDialogo);
		sithinlet.desactivar("AGR_OFE_DAT_DIR_SEL");		
				
		// The loop starts at index 1, so the first entry of the list never becomes a table row. A
		// null list throws NullPointerException here, after the dialog has already been opened.
		for(int i=1;i<listAux.size();i++){
			sithinlet.addFilaTabla("AGR_OFE_DAT_DIR_SEL", (Map)listAux.get(i));
		}
	}
	

	/**
	 * Pulsar el botón de datos de Candidatos inscritos en la oferta
	 */
	public void datosCandidatos(){
		
		// Candidate data is asked from the server only once for each offer shown. iniciaProceso
		// resets the cache to null. After a server error the field stays null, so the next click
		// tries again.
		if (datosCandidatos == null) {
			
			// Llamada para recuperar información sobre los candidatos
			InfoProceso tmpIp = new InfoProceso("OFE",
					"CONSULTAR", null,
					"CMD_RECUPERA_DATOS_CANDIDATOS",
					sithinlet.getTablasValores());
			
			tmpIp.addDatos(m_oferta);
			
			// Llamada al servidor
			tmpIp = (InfoProceso) sithinlet.procesarPeticion(tmpIp, "Intermediacion");

			if (!tmpIp.getMapaMsgErrores().isEmpty()) {
				if (sithinlet.verBotonErrores("btn_ERRORES", tmpIp)){					
					sithinlet.verMsjError();
				}
				return;
			} else {
				
				datosCandidatos = (HashMap)tmpIp.getDatos(0);
			}			
		}		
		
		sithinlet.abrirDialogo("dlgofedatrelofedem");		
		
		// The CV count is copied into the cached map on every opening. The cache therefore always
		// shows the current offer's value, not the value from when the data was fetched.
		datosCandidatos.put("CAM_OFE_NUM_CVS_PUE", m_oferta
				.get("CAM_OFE_NUM_CVS_PUE"));
		
		if (Debug.isMensajeEnabled()) { Debug.mensaje(this, ">>>>> HashMap a mostrar: ", 
				datosCandidatos); }
						
		sithinlet.rellenaPanel("dlgofedatrelofedem", datosCandidatos);			

	}

	/**
	 * Cierra el dialogo de datos de candidatos
	 */
	public void cierraDialogoDatosCandidatos() {
		sithinlet.cerrarDialogo("dlgofedatrelofedem");
	}
	
	/**
	 * Método para condicionar los campos en función de los datos de las oferta
	 */
	protected void condicionaCamposPantalla(InfoOfe infoOfe){
		
		// The shared condition delegate is created lazily and kept in misDelegados.
		if ((DelCondicionaOfe)sithinlet.misDelegados.get("DelCondicionaOfe") == null)
			sithinlet.misDelegados.put("DelCondicionaOfe", new DelCondicionaOfe(sithinlet));
		DelCondicionaOfe delCondicionaOfe = (DelCondicionaOfe) sithinlet.misDelegados
				.get("DelCondicionaOfe");
		// Sólo condiciona campos
		delCondicionaOfe.condicionaCamposOferta(
				"condIniciales", "CONSULTAR");
        // This runs after the general conditions, so it can override what they set.
        delCondicionaOfe.condicionaCamposFeinaActiva(infoOfe);			
	}

	/**
	 * Establece el estado de los componentes según el tipo de oferta
	 */
	protected void setEstadoComponentesPorTPOF() throws Exception{
		
		String tipoOferta = (String) m_oferta.get("CAM_OFE_TIP_OFE");
		
		// The states for each type of offer are set by the shared utility. For type "V", the label
		// of the selected-company group is changed as well.
		UtilesClienteOfe.setEstadoComponentesOfertaTPOFConsulta(sithinlet, tipoOferta);

		if (UtilesInfo.areStringEquals(tipoOferta, "V")) {
			sithinlet.setTextoLabel("lbl0_AGR_OFE_EMP_SEL", sithinlet.getEtiquetaPanel("ofeconsuofe", "TXT_AGR_OFE_ENT_SEL"));
		}
		
	}

	
	/**
	 * Establece el estado de los campos EURES
	 */
	protected void setEstadoComponentesEURES(){

		// Se desactiva el campo CAM_OFE_TIP_OFE_EUR de consulta 
		if (m_oferta.isTipoOfertaParaEures()) {
			sithinlet.mostrarComp("CAM_OFE_TIP_OFE_EUR");
			sithinlet.desactivar("CAM_OFE_TIP_OFE_EUR");
		} else {
			sithinlet.desactivar("CAM_OFE_TIP_OFE_EUR");
			sithinlet.ocultarComp("CAM_OFE_TIP_OFE_EUR");
		}
		// Si es oferta EURES se muestra el identificativo EURES
		if (m_oferta.isOfertaEURES()) {
			sithinlet.mostrarComp("lbl0_CAM_OFE_IDE_EUR");
			sithinlet.mostrarComp("CAM_OFE_IDE_EUR");
			sithinlet.mostrarComp("pnl_DAT_NOM_SEL_EUR");
		} else {
			sithinlet.ocultarComp("lbl0_CAM_OFE_IDE_EUR");
			sithinlet.ocultarComp("CAM_OFE_IDE_EUR");
			sithinlet.ocultarComp("pnl_DAT_NOM_SEL_EUR");
		}
		
		// Paneles datos ofertas datos estatales y datos europeos
		if (Debug.isMensajeEnabled()) { Debug.mensaje(this, "17 "); }
		// This condition is checked twice, once for the state tab and once for the European tab.
		// The European panel stays visible only in the true case.
		if (m_oferta.isOfertaEURESOrigenEspanya()) {
			if (Debug.isMensajeEnabled()) { Debug.mensaje(this, "17 in "); }
			sithinlet.mostrarComp("tab_SUB_DAT_EST");
			sithinlet.mostrarComp("pnl0_AGR_OFE_DAT_OFE_EST");
			sithinlet.desactivar("pnl0_AGR_OFE_DAT_OFE_EST");
		} else {
			sithinlet.ocultarComp("tab_SUB_DAT_EST");
			sithinlet.ocultarComp("pnl0_AGR_OFE_DAT_OFE_EST");
			sithinlet.desactivar("pnl0_AGR_OFE_DAT_OFE_EST");
		}
		if (Debug.isMensajeEnabled()) { Debug.mensaje(this, "18 "); }
		if (m_oferta.isOfertaEURESOrigenEspanya()) {
			if (Debug.isMensajeEnabled()) { Debug.mensaje(this, "18 in "); }
			sithinlet.mostrarComp("tab_SUB_DAT_EUR");
			sithinlet.desactivar("pnl0_AGR_OFE_DAT_OFE_EUR");
		} else {
			sithinlet.ocultarComp("tab_SUB_DAT_EUR");
			sithinlet.ocultarComp("pnl0_AGR_OFE_DAT_OFE_EUR");
			sithinlet.desactivar("pnl0_AGR_OFE_DAT_OFE_EUR");
		}
		
		// Difusiones enviadas a otras estructuras sin gestión (sin colaboración publicas con EURES)			
		if (m_oferta.isOfertaEURESOrigenForaEspanya()) {
			sithinlet.mostrarComp("lbl0CAM_OFE_DIF_EST_SIN_GES");
			sithinlet.mostrarComp("CAM_OFE_DIF_EST_SIN_GES");
			sithinlet.cambiarAnchoColum("AGR_OFE_HIS_DIF_EST", "CAM_OFE_SIN_GES_HIS_DIF_EST", 100);			
		} else {
			sithinlet.ocultarComp("lbl0CAM_OFE_DIF_EST_SIN_GES");
			sithinlet.ocultarComp("CAM_OFE_DIF_EST_SIN_GES");			
			sithinlet.cambiarAnchoColum("AGR_OFE_HIS_DIF_EST", "CAM_OFE_SIN_GES_HIS_DIF_EST", 0);			
		}			
	}
	
	/**
	 * Ajusta el ancho de las columnas de ausencia de datos de cada tabla
	 */
	protected void setEstadoComponentesAusencias(){
		
		// Se ponen los anchos de colum (tabla) ó campos a 0 dependiendo de si se 
		// clica ausencia datos grupo restrido o no 
		// CAM_OFE_AUS_GRU_PRM_CON
		if (sithinlet.isVisibleComp("CAM_OFE_AUS_GRU_PRM_CON")){
			sithinlet.cambiarAnchoColum( "AGR_OFE_PRM_CON", "CAM_OFE_AUS_PRM_CON", 30);
		} else {
			sithinlet.cambiarAnchoColum( "AGR_OFE_PRM_CON", "CAM_OFE_AUS_PRM_CON", 0);
		}
		// CAM_OFE_AUS_GRU_DIS
		if (sithinlet.isVisibleComp("pnl_OFE_AUS_GRU_DIS")){
			sithinlet.cambiarAnchoColum( "AGR_OFE_DIS", "CAM_OFE_AUS_COD_DIS", 30);
		} else {
			sithinlet.cambiarAnchoColum( "AGR_OFE_DIS", "CAM_OFE_AUS_COD_DIS", 0);
		}
		// CAM_OFE_AUS_GRU_ESP_FOR
		if (sithinlet.isVisibleComp("pnl5_AGR_OFE_DAT_ESP_FOR_FO")){
			sithinlet.cambiarAnchoColum( "AGR_OFE_DAT_ESP_FOR_FO", "CAM_OFE_AUS_ESP_FOR", 30);
		} else {
			sithinlet.cambiarAnchoColum( "AGR_OFE_DAT_ESP_FOR_FO", "CAM_OFE_AUS_ESP_FOR", 0);
		}
		// CAM_OFE_AUS_GRU_CP
		if (sithinlet.isVisibleComp("CAM_OFE_AUS_GRU_CP")){
			sithinlet.cambiarAnchoColum( "AGR_OFE_CER_PRO", "CAM_OFE_AUS_CP", 30);
		} else {
			sithinlet.cambiarAnchoColum( "AGR_OFE_CER_PRO", "CAM_OFE_AUS_CP", 0);
		}
		// CAM_OFE_AUS_GRU_UC
		if (sithinlet.isVisibleComp("CAM_OFE_AUS_GRU_UC")){
			sithinlet.cambiarAnchoColum( "AGR_OFE_UNI_COM", "CAM_OFE_AUS_UC", 30);
		} else {
			sithinlet.cambiarAnchoColum( "AGR_OFE_UNI_COM", "CAM_OFE_AUS_UC", 0);
		}
		// CAM_OFE_AUS_GRU_IDI
		if (sithinlet.isVisibleComp("pnl_OFE_AUS_GRU_IDI")){
			sithinlet.cambiarAnchoColum( "AGR_OFE_DAT_IDI", "CAM_OFE_AUS_COD_IDI", 30);
		} else {
			sithinlet.cambiarAnchoColum( "AGR_OFE_DAT_IDI", "CAM_OFE_AUS_COD_IDI", 0);
		}
		
		// CAM_OFE_AUS_GRU_CON_INF
		if (sithinlet.isVisibleComp("CAM_OFE_AUS_GRU_CON_INF")){
			sithinlet.cambiarAnchoColum( "AGR_OFE_DAT_CON_INF", "CAM_OFE_AUS_CON_INF", 30);
		} else {
			sithinlet.cambiarAnchoColum( "AGR_OFE_DAT_CON_INF", "CAM_OFE_AUS_CON_INF", 0);
		}
		// CAM_OFE_AUS_GRU_CAR_CER_PRO
		if (sithinlet.isVisibleComp("CAM_OFE_AUS_GRU_CAR_CER_PRO")){
			sithinlet.cambiarAnchoColum( "AGR_OFE_CAR_CER_PRO", "CAM_OFE_AUS_CAR_CER_PRO", 30);
		} else {
			sithinlet.cambiarAnchoColum( "AGR_OFE_CAR_CER_PRO", "CAM_OFE_AUS_CAR_CER_PRO", 0);
		}
		// CAM_OFE_AUS_GRU_CON_ESP
		if (sithinlet.isVisibleComp("CAM_OFE_AUS_GRU_CON_ESP")){
			sithinlet.cambiarAnchoColum( "AGR_OFE_DAT_CON_ESP", "CAM_OFE_AUS_CON_ESP", 30);
		} else {
			sithinlet.cambiarAnchoColum( "AGR_OFE_DAT_CON_ESP", "CAM_OFE_AUS_CON_ESP", 0);
		}
		
		// CAM_OFE_AUS_GRU_SER_REQ
		if (sithinlet.isVisibleComp("CAM_OFE_AUS_GRU_SER_REQ")){
			sithinlet.cambiarAnchoColum( "AGR_OFE_SER_REQ", "CAM_OFE_AUS_COD_SER_REQ", 30);
		} else {
			sithinlet.cambiarAnchoColum( "AGR_OFE_SER_REQ", "CAM_OFE_AUS_COD_SER_REQ", 0);
		}
		// CAM_OFE_AUS_GRU_SER_OFR
		if (sithinlet.isVisibleComp("CAM_OFE_AUS_GRU_SER_OFR")){
			sithinlet.cambiarAnchoColum( "AGR_OFE_SER_OFR", "CAM_OFE_AUS_COD_SER_OFR", 30);
		} else {
			sithinlet.cambiarAnchoColum( "AGR_OFE_SER_OFR", "CAM_OFE_AUS_COD_SER_OFR", 0);
		}
		// CAM_OFE_AUS_GRU_SER_INI
		if (sithinlet.isVisibleComp("CAM_OFE_AUS_GRU_SER_INI")){
			sithinlet.cambiarAnchoColum( "AGR_OFE_SER_INI", "CAM_OFE_AUS_COD_SER_INI", 30);
		} else {
			sithinlet.cambiarAnchoColum( "AGR_OFE_SER_INI", "CAM_OFE_AUS_COD_SER_INI", 0);
		}
		// CAM_OFE_AUS_GRU_SER_OFE2
		if (sithinlet.isVisibleComp("CAM_OFE_AUS_GRU_SER_OFE2")){
			sithinlet.cambiarAnchoColum( "AGR_OFE_SER_OFE2", "CAM_OFE_AUS_COD_SER_OFE2", 30);
		} else {
			sithinlet.cambiarAnchoColum( "AGR_OFE_SER_OFE2", "CAM_OFE_AUS_COD_SER_OFE2", 0);
		}

		
		// CAM_OFE_AUS_GRU_FOR_REG
		if (sithinlet.isVisibleComp("CAM_OFE_AUS_GRU_FOR_REG")){
			sithinlet.cambiarAnchoColum( "AGR_OFE_DAT_TIT", "CAM_OFE_AUS_COD_FOR_REG", 30);
		} else {
			sithinlet.cambiarAnchoColum( "AGR_OFE_DAT_TIT", "CAM_OFE_AUS_COD_FOR_REG", 0);
		}

		// CAM_OFE_AUS_GRU_FOR_REQ
		if (sithinlet.isVisibleComp("CAM_OFE_AUS_GRU_FOR_REQ")){
			sithinlet.cambiarAnchoColum( "AGR_OFE_DAT_FOR_REQ", "CAM_OFE_AUS_COD_FOR_REQ", 30);
		} else {
			sithinlet.cambiarAnchoColum( "AGR_OFE_DAT_FOR_REQ", "CAM_OFE_AUS_COD_FOR_REQ", 0);
		}
	}
	
	/**
	 * Comprueba el estado de los componentes dependiendo del valor del Tipo de Oferta
	 * solo se ocultaran componentes y columnas, tambien se modificaran tooltips.
	 */
	protected void setEstadoComponentes() throws Exception{
		
		//Recogemos y evaluamos el tipo de oferta para ver si hay que ocultar/mostrar elementos
		//del pantalla
		setEstadoComponentesPorTPOF();

		//Recogemos y evaluamos los campos EURES		
		setEstadoComponentesEURES();
	
		//Recogemos y evaluamos las ausencias de los datos
		setEstadoComponentesAusencias();

		// The detail buttons are hidden for empty lists. Every getter is expected to return a
		// non-null list.
		ocultarElementosConsulta(m_oferta);
		
		ocultarTablasConsulta();
		
		cargaListaAcciones();
		
		inicializarFechaRegistroEntidadGestora(m_oferta);
		
		if (m_oferta.get("CAM_OFE_PLA_OFE") == null) sithinlet.ocultarComp("CAM_OFE_PLA_OFE");				
	}
	
	/**
	 * Inicializar pantallas y comunicarlo
	 */
	protected void finalizaProceso(){
		// Comprobamos si el delegado de Identificacion está ya funcionando
        if (sithinlet.misDelegados.get("DelConsultaIden")==null) {
            sithinlet.misDelegados.put("DelConsultaIden", new DelConsultaIden(sithinlet));    				
		}
		((DelConsultaIden)sithinlet.misDelegados.get("DelConsultaIden")).iniciaProceso();
	}
	
	/**
     * Debe devolver un map con la ruta de cada
     * panel(entrada, salida, error, tabla, etc.) utilizado por el delegado
     *
     * @return Map con las rutas de los paneles <nombre, path>
     */
    public static Map getPaneles() {
        // Static registry for the main panel: logical name mapped to resource path.
        Map toReturn = new HashMap();
        toReturn.put("ofeconsuofe", "ofe/ofeconsuofe");
        return toReturn;
    }
    
    /**
     * Debe devolver un map con la ruta de cada
     * panel dialogo utilizado por el delegado
     *
     * @return Map con las rutas de los paneles <nombre, path>
     */
    public static Map getDialogos() {
        // Static registry for every dialog this delegate opens. Any name passed to abrirDialogo
        // has to appear here.
        Map toReturn = new HashMap();
        toReturn.put("dlgofedatdifautcon","ofe/dialogos/dlgofedatdifautcon");
        toReturn.put("dlgofedatcap","ofe/dialogos/dlgofedatcap");
        toReturn.put("dlgofedatconinf","ofe/dialogos/dlgofedatconinf");
        toReturn.put("dlgofedatdirsel","ofe/dialogos/dlgofedatdirsel");
        toReturn.put("dlgofedatforreg","ofe/dialogos/dlgofedatforreg");
        toReturn.put("dlgofedatforreq","ofe/dialogos/dlgofedatforreq");
        toReturn.put("dlgofedatidi","ofe/dialogos/dlgofedatidi");
        toReturn.put("dlgofedatocualt","ofe/dialogos/dlgofedatocualt");
        toReturn.put("dlgofedatubiiti","ofe/dialogos/dlgofedatubiiti");
        toReturn.put("dlgofeagrofecarcerpro","ofe/dialogos/dlgofeagrofecarcerpro");
        toReturn.put("dlgofeagrofedatambterbus","ofe/dialogos/dlgofeagrofedatambterbus");
        toReturn.put("dlgofeagrofedatconesp","ofe/dialogos/dlgofeagrofedatconesp");
        toReturn.put("dlgofeagrofedatespforfo","ofe/dialogos/dlgofeagrofedatespforfo");
        toReturn.put("dlgofeagrofedis","ofe/dialogos/dlgofeagrofedis");
        toReturn.put("dlgofeagrofeprmcon","ofe/dialogos/dlgofeagrofeprmcon");
        toReturn.put("dlgofeagrofevehdis","ofe/dialogos/dlgofeagrofevehdis");
        toReturn.put("dlgofedatserreq","ofe/dialogos/dlgofedatserreq");
        toReturn.put("dlgofedatserofr","ofe/dialogos/dlgofedatserofr");
        toReturn.put("dlgofedatserini","ofe/dialogos/dlgofedatserini");
        toReturn.put("dlgofedatserofe2","ofe/dialogos/dlgofedatserofe2");
        toReturn.put("dlgofedatdetdifaut","ofe/dialogos/dlgofedatdetdifaut");
        toReturn.put("dlgofelisdirsel","ofe/dialogos/dlgofelisdirsel");
        toReturn.put("dlgofedatrelofedem","ofe/dialogos/dlgofedatrelofedem");               

        return toReturn;
    }
    
    /**
	 * Funcionalidad del Servicio - Acción = Retorna ArrayList con lista de acciones posibles en funcion de estados.
	 * @param aListaAcciones
	 * @return la misma lista con las acciones posibles añadidas
	 */
	protected ArrayList rellenaListaAccionesPosibles(ArrayList aListaAcciones) {		

		String tipoOferta = (String) m_oferta.get("CAM_OFE_TIP_OFE");
		String estadoOferta = (String) m_oferta.get("CAM_OFE_EST_OFE");
		String situacionOferta = (String) m_oferta.get("CAM_OFE_COD_SIT_OFE");
		String procesoBusqueda = (String) m_oferta.get("CAM_OFE_IND_PBA");
		String puestosEnGestion = (String) m_oferta.get("CAM_OFE_NUM_PUE_GES");
		boolean isProcesoBusqueda = m_oferta.isProcesoBusquedaCandidatos();		

		//Difusión autonómica. Se aplica validación de acuerdo con reglas de negocio para esta acción
		if (UtilesClienteOfe.permiteAccionDifusionAutonomica(tipoOferta, situacionOferta, estadoOferta, procesoBusqueda)){
			aListaAcciones.add("OFE.DIFUSION_AUTONOMICA");
		}		
				
		//Modificar. Se aplica validación de acuerdo con reglas de negocio para esta acción
		if (UtilesClienteOfe.permiteAccionModificar(situacionOferta, estadoOferta, procesoBusqueda)){
			aListaAcciones.add("OFE.MODIFICAR");
		}
		
		//Copiar. Se aplica validación de acuerdo con reglas de negocio para esta acción
		if (UtilesClienteOfe.permiteAccionCopia(tipoOferta, situacionOferta, estadoOferta)){			
			aListaAcciones.add("OFE.COPIAR");
		}
		
		//Compartir gestión. Se aplica validación de acuerdo con reglas de negocio para esta acción		
		if (UtilesClienteOfe.permiteAccionCompartirGestion(tipoOferta, situacionOferta, estadoOferta, procesoBusqueda)){
			aListaAcciones.add("OFE.COMPARTIR_GESTION");
		}
		
		//Gestión general de candidatos. Se aplica validación de acuerdo con reglas de negocio para esta acción
		if (UtilesClienteOfe.permiteAccionGestionGeneralCandidatos(situacionOferta, estadoOferta, procesoBusqueda)){
			aListaAcciones.add("CAN.GESTION_GENERAL_CANDIDATOS");
		}
		
		if (UtilesClienteOfe.permiteAccionEmparejamientoAutonomico(situacionOferta, 
				estadoOferta, procesoBusqueda, puestosEnGestion)) {
			aListaAcciones.add("CAN.SOLEMPOFE");
		}
		
		if (UtilesClienteOfe.permiteAccionSondeoAutonomico(situacionOferta, 
				estadoOferta, procesoBusqueda, puestosEnGestion)) {
			aListaAcciones.add("CAN.SONDEOOFERTA");
		}
		
		// Documento registro de oferta
		String ambito="CAM_OFE_TIP_OFE_DOC_REC_OFE";
		String elemento=sithinlet.getTablasValores().getElemento("TIPODEOFER",tipoOferta,ambito);
		// The document action is offered only when the type of offer has an entry for this scope
		// and the situation allows it.
		if ((elemento == null) || ("".equals(elemento)) || 
				!UtilesClienteOfe.permiteAccionDocRegistroOferta(situacionOferta)){
		}else{
			aListaAcciones.add("OFE.DOCUMENTO_REGISTRO_OFERTA");
		}
		
		if (UtilesClienteOfe.permiteAccionConsultaPrevia(situacionOferta, estadoOferta, isProcesoBusqueda)) {
			aListaAcciones.add("CAN.CONSULTA_PREVIA");
		}
		
//		Consulta Difusion EURES
		if (UtilesClienteOfe.permiteAccioConsultaDifuEures(m_oferta, sithinlet.fechaServidor)) {
			aListaAcciones.add("OFE.CONSULTA_DIFUSIO_EURES");
		}
		
		return aListaAcciones;
	}
	/**
	 * Builds a new list on every call, so actions from an earlier offer do not carry over.
	 */
	protected void cargaListaAcciones(){
		ArrayList aListaAcciones = new ArrayList();
		
		rellenaListaAccionesPosibles(aListaAcciones);

		// The panel is shown only when the filtered list still has something to offer. Otherwise
		// the action combo is hidden.
		if(UtilesClienteOfe.filtraAccionesCargaCombo(sithinlet, aListaAcciones)){
			sithinlet.mostrarComp("pnl_AccionCombo");
		} else {
			sithinlet.ocultarComp("pnl_AccionCombo");
		}
	}
	
	/**
	 * Impide la edición de las tablas en consulta
	 */
	private void ocultarTablasConsulta(){
		
		sithinlet.noEditar("AGR_OFE_VEH_DIS");
		sithinlet.noEditar("AGR_OFE_PRM_CON");
		sithinlet.noEditar("AGR_OFE_DIS");
		sithinlet.noEditar("AGR_OFE_DAT_ESP_FOR_FO");
		sithinlet.noEditar("AGR_OFE_CAR_CER_PRO");
		sithinlet.noEditar("AGR_OFE_DAT_CON_ESP");
		sithinlet.noEditar("AGR_OFE_DAT_AMB_TER_BUS");		
	}
	
	/**
	 * Oculta los botones DETALLE cuando las tablas estan vacias
	 * @param oInfoOfe
	 */
	private void ocultarElementosConsulta(InfoOfe oInfoOfe){
		
		if ((oInfoOfe.getOcupacionesAlternativas().size()==0)&&(sithinlet.find("btn_DETALLE_oa")!=null))
				sithinlet.ocultarComp("btn_DETALLE_oa");
		if ((oInfoOfe.getIdiomas().size()==0)&&(sithinlet.find("btn_DETALLE_i")!=null))
				sithinlet.ocultarComp("btn_DETALLE_i");
		if ((oInfoOfe.getFormacionesRequeridas().size()==0)&&(sithinlet.find("btn_DETALLE_fr")!=null))
				sithinlet.ocultarComp("btn_DETALLE_fr");
		if ((oInfoOfe.getCapacidades().size()==0)&&(sithinlet.find("btn_DETALLE_c")!=null))
				sithinlet.ocultarComp("btn_DETALLE_c");
		if ((oInfoOfe.getTitulaciones().size()==0)&&(sithinlet.find("btn_DETALLE_t")!=null))
				sithinlet.ocultarComp("btn_DETALLE_t");
		if ((oInfoOfe.getConocimientosInformatica().size()==0)&&(sithinlet.find("btn_DETALLE_ci")!=null))
				sithinlet.ocultarComp("btn_DETALLE_ci");
		if ((oInfoOfe.getDifusionesAutonomicas().size()==0)&&(sithinlet.find("btn_DETALLE_da")!=null))
				sithinlet.ocultarComp("btn_DETALLE_da");
		if ((oInfoOfe.getServiciosRequeridos().size()==0)&&(sithinlet.find("btn_DETALLE_sr")!=null))
				sithinlet.ocultarComp("btn_DETALLE_sr");
		if ((oInfoOfe.getServiciosOfrecidos().size()==0)&&(sithinlet.find("btn_DETALLE_so")!=null))
				sithinlet.ocultarComp("btn_DETALLE_so");
		if ((oInfoOfe.getServiciosIniciados().size()==0)&&(sithinlet.find("btn_DETALLE_si")!=null))
				sithinlet.ocultarComp("btn_DETALLE_si");
		if ((oInfoOfe.getServeisOferts_2().size()==0)&&(sithinlet.find("btn_DETALLE_so2")!=null))
			sithinlet.ocultarComp("btn_DETALLE_so2");
	}
	
	/**
	 * Condicionar las Qsicas de los Servicios Integrados
	 */
	private void condicionaQsicasIntOfe(){

		// Qsicas de la Seccion Servicios Integrados
		sithinlet.cambiarOrigenDato("CAM_OFE_COL_Q_DIS_TRE", "SIAFIRMA", true);		
		sithinlet.cambiarOrigenDato("CAM_OFE_COL_Q_COM_ADE", "SIAFIRMA", true);
		sithinlet.cambiarOrigenDato("CAM_OFE_COL_Q_DIS_APRE", "SIAFIRMA", true);
		sithinlet.cambiarOrigenDato("CAM_OFE_COL_Q_REL_INT_ADE", "SIAFIRMA", true);				

	}
	
	/**
	 * Muestra un mensaje informativo por interfaz apartir del código
	 * @param codigoMensaje codigoMensaje
	 */
    private void verMensajeInformativo(String codigoMensaje) {
    
    		// The text for the code comes from the ERRORES table, with an empty string used as the
    		// default.
    		InterfaceTV oTV = sithinlet.getTablasValores();
        String msgInformativo = oTV.getElemento("ERRORES", 
	                codigoMensaje, "");        
	    sithinlet.verMsjEmergente(msgInformativo);           
    }
    
    private void inicializarFechaRegistroEntidadGestora(InfoOfe oferta) {
    	String situacionOferta = (String) oferta.get("CAM_OFE_COD_SIT_OFE");
		// Only situation "01" changes the registration date and entity labels and tooltips to the
		// texts for those fields.
		if ("01".equals(situacionOferta)) {
			String txtFechaMec = sithinlet.getEtiquetaPanel("ofeconsuofe", "TXT_CAM_OFE_FEC_MEC");
			String tltFechaMec = sithinlet.getEtiquetaPanel("ofeconsuofe", "TLP_CAM_OFE_FEC_MEC");
			String txtEntidadReg = sithinlet.getEtiquetaPanel("ofeconsuofe", "TXT_CAM_OFE_ENT_GES_REG");
			String tltEntidadReg = sithinlet.getEtiquetaPanel("ofeconsuofe", "TLP_CAM_OFE_ENT_GES_REG");
			
			sithinlet.rellenaLabel("lbl0_CAM_OFE_FEC_REG", txtFechaMec);
			sithinlet.rellenaLabel("lbl0_CAM_OFE_ENT_GES_GES", txtEntidadReg);
			// Se indican los tooltips de la fecha y de la entidad gestora
			sithinlet.cambiarToolTip("CAM_OFE_FEC_REG",txtFechaMec);
			sithinlet.cambiarToolTip("CAM_SEG_ETG_COD", txtEntidadReg);
			sithinlet.cambiarToolTip("lbl0_CAM_SEG_ETG_COD", txtEntidadReg);
			
		}
    }
    
	private void presentaServicios(){
		//TABLA DE SERVICIOS REQUERIDOS
		ArrayList aServReq = (ArrayList) sithinlet.recupera("AGR_OFE_SER_REQ");
		// A service table is redrawn only when its list has rows. Null or empty lists keep what
		// rellenaPanel put there.
		if ((aServReq != null) && (aServReq.size() > 0)) 
			sithinlet.rellenaTabla("AGR_OFE_SER_REQ", UtilesClienteOfe.preparaTblSerReq(sithinlet, aServReq));
		
		//TABLA DE SERVICIOS OFRECIDOS
		ArrayList aServRec = (ArrayList)	sithinlet.recupera("AGR_OFE_SER_OFR");
		if ((aServRec != null) && (aServRec.size() > 0))
			sithinlet.rellenaTabla("AGR_OFE_SER_OFR", UtilesClienteOfe.preparaTblSerOfr(sithinlet, aServRec));
		
		//TABLA DE SERVICIOS INICIADOS (Inserción inicial)
		ArrayList aServIni = (ArrayList)	sithinlet.recupera("AGR_OFE_SER_INI");
		if ((aServIni != null) && (aServIni.size() > 0))
			sithinlet.rellenaTabla("AGR_OFE_SER_INI", UtilesClienteOfe.preparaTblSerIni(sithinlet, aServIni));
		
		//TABLA DE SERVICIOS OFRECIDOS 2
		ArrayList aServOfe2 = (ArrayList) sithinlet.recupera("AGR_OFE_SER_OFE2");
		if ((aServOfe2 != null) && (aServOfe2.size() > 0))
			sithinlet.rellenaTabla("AGR_OFE_SER_OFE2", UtilesClienteOfe.preparaTblSerOfe2(sithinlet, aServOfe2));
	}
	
}
