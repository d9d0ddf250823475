/*
 * Drives the screens for changing an offer's situation by hand in module OFE, for three processes:
 * CONCLUSION_MANUAL, CONCLUSION_MANUAL_ERROR and BAJA_MANUAL. A run starts on an identification
 * panel filled with a default region and year. A consultation then sends a CONSULTA_PRINCIPALES
 * request to "Intermediacion", swaps in the detail panel, fills it and runs client checks.
 * concluir, concluirError or darBaja then post the edited offer and make the panel read-only. The
 * fields m_modulo, m_proceso and m_oferta carry the chosen process and the shown offer between
 * these calls, so the action methods need a prior consultation or an iniciaProceso with an offer.
 */
package net.selnelor.ofe.delegados;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.selnelor.reglas.ofe.ValidaFormacionOfe;
import net.selnelor.reglas.ofe.ValidacionesOfe;
import net.selnelor.sithinlet.SiThinlet;
import net.selnelor.sithinlet.util.Debug;
import net.selnelor.util.ofe.UtilesClienteOfe;
import net.interfaces.InterfaceAcciones;
import net.intermediacion.clases.fecha.Fecha;
import net.obj.InfoError;
import net.obj.InfoGestorCom;
import net.obj.InfoOfe;
import net.obj.InfoProceso;

/**
 * Delegado para realizar el cambio de situación manual en una Oferta:
 *
 *  Pantallas incluidas como constantes para carga de KXML :
 *
 *  ofeconcmanuiden
 *  ofeconcmanu
 *  ofeconcmanuerroiden
 *  ofeconcmanuerro
 *  ofebajamanualiden
 *  ofebajamanual
 *
 *  ofeConScrit (incluye la identificación y datos de oferta para selección)
 *  ofeListOfe
 *
 *  Dialogos incluidos como constantes para carga de KXML (paneles):
 *
 *  dlgofeiti
 *  dlgofedatresofe
 *
 */
public class DelCambioSituacionManual extends DelConsultaCrit implements InterfaceAcciones{

	/**
	 * Offer shown on the detail panel. A successful consultation or action replaces it with the
	 * server's copy, and concluir, concluirError and darBaja merge the panel into it before
	 * sending, so it must be set before they run.
	 */
	protected InfoOfe m_oferta = null;
	/**
	 * Module and process saved by iniciaProceso, enlaceBaja or aceptar; consultar(InfoOfe),
	 * setCondicionesIniciales, getNombreGeneralProceso and vuelvePantallaAnterior read them later
	 * instead of taking arguments.
	 */
	private String m_modulo = null;
	private String m_proceso = null;

    /** Acción a ejecutar */
    private String m_accion = null;

    /** Clave recibida al aceptar, usada en la consulta por criterios */
    private String m_clave = null;

	/**
	 * Constructor
	 */
	public DelCambioSituacionManual(SiThinlet sithinlet) {
        super(sithinlet);
	}
	
	/**
	 * Opens the identification panel that matches the process and records module and process for
	 * later calls. Only module OFE with one of the three processes loads a panel. Any other pair
	 * leaves the current screen as it is but still fills the defaults. A null modulo throws
	 * NullPointerException at the first comparison.
	 */
	public void iniciaProceso(String modulo, String proceso) {

		if(Debug.isMensajeEnabled()) Debug.mensaje(this, "Antes de formatearPantalla... ");	
		// Saved before any panel work so that vuelvePantallaAnterior can rebuild this same screen
		// later.
		m_modulo = modulo;
		m_proceso = proceso;
		
	    if (modulo.equalsIgnoreCase("OFE"))
	    {
	    	if (proceso.equalsIgnoreCase("CONCLUSION_MANUAL"))
	    		sithinlet.formatearPantalla("ofeconcmanuiden");
	    	else if (proceso.equalsIgnoreCase("CONCLUSION_MANUAL_ERROR"))
	    		sithinlet.formatearPantalla("ofeconcmanuerroiden");
	    	else if (proceso.equalsIgnoreCase("BAJA_MANUAL"))
	    		sithinlet.formatearPantalla("ofebajamanualiden");	
	    }
	    
	    
		// Guarded by existe, so focus moves to the sequence field only when the loaded panel
		// defines it.
		if(sithinlet.existe("CAM_OFE_NUM_SEC"))
			sithinlet.iraComponente("CAM_OFE_NUM_SEC");		
	
	    if(Debug.isMensajeEnabled()) Debug.mensaje(this, "Despues de formatearPantalla... ");
	    
	    // Runs after formatearPantalla so that the region and year go into the identification
	    // panel just loaded.
	    rellenaValoresPorDefecto();
	    
		if(Debug.isMensajeEnabled()) Debug.mensaje(this, "Fin iniciaProceso del delegado de Oferta");		
	}
	
	/**
	 * Opens the detail panel directly for an offer already in hand, with no identification step
	 * and no server consultation. For the two conclusion processes the reason combo is trimmed
	 * before the offer's values are copied into the panel.
	 */
	public void iniciaProceso(InfoOfe oInfoOfe, String modulo, String proceso) 
	{
		// Stored first because the action methods later merge the panel into m_oferta.
		m_oferta = oInfoOfe;
		m_modulo = modulo;
		m_proceso = proceso;

		
		if (Debug.isMensajeEnabled()) Debug.mensaje(this, "Antes de formatearPantalla... ");
		if (modulo.equalsIgnoreCase("OFE"))
		{
			if (proceso.equalsIgnoreCase("CONCLUSION_MANUAL"))
			{
				sithinlet.formatearPantalla("ofeconcmanu");
				trataComboMotivosConclusion(proceso);
				sithinlet.rellenaPanel("ofeconcmanu", m_oferta);
			}
			else if (proceso.equalsIgnoreCase("CONCLUSION_MANUAL_ERROR"))
			{

				sithinlet.formatearPantalla("ofeconcmanuerro");
				trataComboMotivosConclusion(proceso);
				sithinlet.rellenaPanel("ofeconcmanuerro", m_oferta);
			}
			else if (proceso.equalsIgnoreCase("BAJA_MANUAL"))
			{
				sithinlet.formatearPantalla("ofebajamanual");
				sithinlet.rellenaPanel("ofebajamanual", m_oferta);
			}
		}
		

		if (Debug.isMensajeEnabled()) Debug.mensaje(this, "Despues de formatearPantalla... ");

		 
		//Rellenar campos con lo que llega en la OfeBean
		sithinlet.rellenaPanel("ofebajamanual", m_oferta);
		
		if(Debug.isMensajeEnabled()) Debug.mensaje(this, "Fin iniciaProceso del delegado de Oferta");		
	}
	
	
	/**
	 * Enlazar baja
	 */
	public void enlaceBaja(InfoOfe oInfoOfe, String modulo, String proceso) {
		
		// Entry point for an offer that is already identified: it saves the context and then
		// consults the server through consultar(InfoOfe). That method picks the panels from
		// m_proceso, so m_proceso has to be set before the call.
		m_oferta = oInfoOfe;
		m_modulo = modulo;
		m_proceso = proceso;
		
		consultar(oInfoOfe);
		
	}

	/**
	 * Consultar.
	 */
	public void consultar(String modulo, String proceso)
	{
		// Consults the offer whose identifier was typed on the identification panel of the
		// process. An unrecognised process leaves this map empty, so the identifier checks receive
		// three nulls.
		HashMap hPantalla = new HashMap();

		//Recuperamos datos de la pantalla
		if (proceso.equalsIgnoreCase("CONCLUSION_MANUAL"))
			hPantalla = sithinlet.recuperaPanel("ofeconcmanuiden");				
		else if (proceso.equalsIgnoreCase("CONCLUSION_MANUAL_ERROR"))
			hPantalla = sithinlet.recuperaPanel("ofeconcmanuerroiden");				
		else if (proceso.equalsIgnoreCase("BAJA_MANUAL"))
			hPantalla = sithinlet.recuperaPanel("ofebajamanualiden");				

		//Preparamos el proceso
		InfoProceso ip = new InfoProceso(modulo, proceso, null, "CONSULTA_PRINCIPALES", sithinlet.getTablasValores());
		
		try
		{
			// Year, region code and sequence are checked locally before anything is sent. On false
			// no request is made, and only the errors that validaIdenOfer recorded in ip are
			// shown.
			if(ValidacionesOfe.validaIdenOfer(ip,
											  (String)hPantalla.get("CAM_OFE_ANO_REG"), 
											  (String)hPantalla.get("CAM_OFE_COD_AUT"), 
											  (String)hPantalla.get("CAM_OFE_NUM_SEC")))
			{
				// The identification fields become the request offer under key "infoOfe". Reply
				// data at index 0 holds "validaAnoIdenOfer" as text and the full offer under
				// "oInfoOfe".
				InfoOfe oInfoOfe = new InfoOfe();
				oInfoOfe.putAll(hPantalla);
				
				HashMap hDatosPantalla = new HashMap();
				hDatosPantalla.put("infoOfe", oInfoOfe);

				ip.addDatos(hDatosPantalla);
			
				if(Debug.isMensajeEnabled()) Debug.mensaje(this, "(DELEGADO)Antes de procesar la petición de consulta para cambio manual de situación.");
				ip = (InfoProceso)sithinlet.procesarPeticion(ip, "Intermediacion");
				
				HashMap hDatosConsulta = (HashMap)ip.getDatos(0);

				// Boolean(String) is true only for "true", ignoring case, so a missing key or any
				// other text counts as an identifier that is not valid.
				Boolean validaAnoIdenOfer = new Boolean((String)hDatosConsulta.get("validaAnoIdenOfer"));
				if (Debug.isMensajeEnabled()) Debug.mensaje(this, "LA VALIDACION DEL IDENTIFICADOR VALE: ", validaAnoIdenOfer);


				if (Debug.isMensajeEnabled()) Debug.mensaje(this, "ERRORES DEL INFOOFE: ", oInfoOfe.getErrores().toString());

				if (Debug.isMensajeEnabled()) Debug.mensaje(this, "EL MAPAMSGERRORES TRAS LAS VALIDACIONES DE SERVIDOR: ", ip.getMapaMsgErrores().toString());

				// Moving on needs both a true server flag and an empty error map. Otherwise the
				// else-if below shows the messages and the identification panel stays on screen.
				InfoError oInfoError = (InfoError)ip.getMapaMsgErrores();
				
				if (validaAnoIdenOfer.booleanValue() && oInfoError.isEmpty())
				{
					
					if (Debug.isMensajeEnabled()) Debug.mensaje(this, "LA COMUNIDAD AUTONOMA NUT: ", oInfoOfe.get("CAM_OFE_COM_AUT_NUT"));					
					if (Debug.isMensajeEnabled()) Debug.mensaje(this, "LA COMUNIDAD AUTONOMA: ", oInfoOfe.get("CAM_OFE_COM_AUT"));					
					
					
					// The offer from the reply replaces the one built from the panel and becomes
					// m_oferta, which the action methods later fill with the user's edits.
					oInfoOfe = (InfoOfe)hDatosConsulta.get("oInfoOfe");					
					m_oferta = oInfoOfe;
					
					// The identification panel is cleared so that the detail panel of the process
					// can replace it.
					sithinlet.removeAll();
					
					if(Debug.isMensajeEnabled()) Debug.mensaje(this, "Antes de formatear la pantalla");
					
					 if (proceso.equalsIgnoreCase("CONCLUSION_MANUAL"))
					 {
						 sithinlet.formatearPantalla("ofeconcmanu");
						 trataComboMotivosConclusion(proceso);
						 // Only the plain conclusion hides the action combo here.
						 // ponerPantallaEnConsulta(true) shows it again after a successful action.
						 sithinlet.ocultarComp("pnl_AccionCombo");						 

					 }
					 else if (proceso.equalsIgnoreCase("CONCLUSION_MANUAL_ERROR"))
					 {
						 sithinlet.formatearPantalla("ofeconcmanuerro");
						 trataComboMotivosConclusion(proceso);
					 }
					 else if (proceso.equalsIgnoreCase("BAJA_MANUAL"))
						 sithinlet.formatearPantalla("ofebajamanual");

					if(Debug.isMensajeEnabled()) Debug.mensaje(this, "Despues de formatear la pantalla");

					//Rellenar campos con lo que llega en la OfeBean
					sithinlet.rellenaPanel("pnl_Visualizacion", oInfoOfe);		
					
						
					// prepararPantalla is declared to throw Exception. Anything it throws ends in
					// the catch below and is reported as EROFE0005.
					prepararPantalla(proceso, hDatosConsulta);
	
					
					// The client validators write their messages into the same map that ip
					// carries, so verBotonErrores below sees both server and client messages.
					if (!oInfoError.containsKey("CAM_OFE_COD_SIT_OFE"))
					{
						//Efectuamos las validaciones de cara al cliente
						oInfoError.setInterfaceTV(sithinlet.getTablasValores());
						
						// Each validator's boolean is only logged; the effect on the screen comes
						// from the errors it adds to oInfoError.
						if ("CONCLUSION_MANUAL".equalsIgnoreCase(proceso))
						{
							if (!ValidacionesOfe.validaConclusionCliente(oInfoError, oInfoOfe))
							{
								if(Debug.isMensajeEnabled()) Debug.mensaje(this, "(CLIENTE) LA OFERTA NO SE PUEDE CONCLUIR");
							}
						}
						else if ("CONCLUSION_MANUAL_ERROR".equalsIgnoreCase(proceso))
						{
							if (!ValidacionesOfe.validaConclusionErrorCliente(oInfoError, oInfoOfe))
							{
								if(Debug.isMensajeEnabled()) Debug.mensaje(this, "(CLIENTE) LA OFERTA NO SE PUEDE CONCLUIR POR ERROR");								
							}
						}
						else if ("BAJA_MANUAL".equalsIgnoreCase(proceso))
						{
							if (!ValidacionesOfe.validaBajaCliente(oInfoError, oInfoOfe))
							{
								if(Debug.isMensajeEnabled()) Debug.mensaje(this, "(CLIENTE) LA OFERTA NO SE PUEDE DAR DE BAJA");								
							}													
						}

						if (Debug.isMensajeEnabled()) Debug.mensaje(this, "EL MAPAMSGERRORES TRAS LAS VALIDACIONES DE CLIENTE: ", ip.getMapaMsgErrores().toString());
					}					
					
					
					//Debe mostrar el boton de errores
					if (sithinlet.verBotonErrores("btn_ERRORES", ip))
					{
						// With messages present, the panel goes read-only without the action
						// combo. The error button stays visible and active, and the reason and
						// letter fields are hidden.
						sithinlet.verMsjError();
						
						ponerPantallaEnConsulta(false);
						sithinlet.mostrarComp("btn_ERRORES");
						sithinlet.activar("btn_ERRORES");

						sithinlet.ocultarComp("CAM_OFE_MOT_CON");
						sithinlet.ocultarComp("CAM_OFE_IND_IMP_CAR");
												
					}else{//caducados
						// With no messages, the detail panel of the process goes through
						// validaCaducados with false as the second argument. Both equals
						// comparisons here are case-sensitive, unlike the checks above.
						if (proceso.equals("CONCLUSION_MANUAL"))
						{

							if (sithinlet.validaCaducados("ofeconcmanu", false))
							{
							}
						}else if(proceso.equals("BAJA_MANUAL")){

							if (sithinlet.validaCaducados("ofebajamanual", false))
							{
							}							
							
						}else if (proceso.equals("CONCLUSION_MANUAL_ERROR"))
						{
							if (sithinlet.validaCaducados("ofeconcmanuerro", false))
							{
							}
						}

					}
					if(Debug.isMensajeEnabled()) Debug.mensaje(this, "--- Final de consultar ---");

				}//fin IF VALIDA CONSULTA
				else if (sithinlet.verBotonErrores("btn_ERRORES", ip))
				{
					sithinlet.verMsjError();
				}
				
			}else if (sithinlet.verBotonErrores("btn_ERRORES", ip))
			{
				sithinlet.verMsjError();			
			}
			
		}
		catch(Exception e)
		{
			// Any exception during the consultation, such as a failed cast or missing reply data,
			// adds EROFE0005 to ip's error map and shows it.
			InfoError oInfoError =(InfoError)ip.getMapaMsgErrores();
			oInfoError.setInterfaceTV(sithinlet.getTablasValores());
			oInfoError.addError("EROFE0005");
			
			ip.setMapaMsgErrores(oInfoError);
			
			if(sithinlet.verBotonErrores("btn_ERRORES", ip))
			{
				sithinlet.verMsjError();
			}
		}
	}
	
	/**
	 * Conclusión
	 */
	public void concluir() 
	{
		// Concludes the shown offer only if validaCaducados accepts the conclusion panel. A reason
		// is required. The panel is merged into m_oferta and sent as CONCLUSION_MANUAL. On success
		// the new situation code and date are shown, the letter may be printed and the panel
		// becomes read-only.
		if(sithinlet.validaCaducados("ofeconcmanu"))
		{			
			
			HashMap hPantalla = sithinlet.recuperaPanel("ofeconcmanu");
			InfoProceso ip = new InfoProceso("OFE", "CONCLUSION_MANUAL", null, "CONCLUSION_MANUAL", sithinlet.getTablasValores());
	
			try
			{
				InfoOfe oInfoOfe = new InfoOfe();				
				HashMap hDatosPantalla = new HashMap();
				
				//Para concluir, es obligatorio el motivo de conclusión elegido, por tanto lo comprobamos, y si no está, sacamos un error en pantalla
				if (hPantalla.get("CAM_OFE_MOT_CON") == null)
				{
					// A missing reason stops here with EROFE0092 attached to the reason field,
					// before any request is built.
					InfoError oInfoError =(InfoError)ip.getMapaMsgErrores();
					oInfoError.setInterfaceTV(sithinlet.getTablasValores());
					oInfoError.addError("CAM_OFE_MOT_CON", "EROFE0092");
									
					ip.setMapaMsgErrores(oInfoError);
					if(sithinlet.verBotonErrores("btn_ERRORES", ip))
					{
						sithinlet.verMsjError();
					}

					return;
				}
				
				//Añadimos los datos de la pantalla para el bean				
				m_oferta.putAll(hPantalla);
				// m_oferta from the consultation now holds the panel's values, so fields the panel
				// does not carry keep their consulted values.
				hDatosPantalla.put("infoOfe", m_oferta);
				
				ip.addDatos(hDatosPantalla);
			
				if(Debug.isMensajeEnabled()) Debug.mensaje(this, "(DELEGADO)Antes de procesar la petición de conclusión manual.");
				ip = (InfoProceso)sithinlet.procesarPeticion(ip, "Intermediacion");
	
				//Se tratan los errores asociados a campos
				HashMap hDatosConclusion = (HashMap)ip.getDatos(0);
								
				
				// Errors attached to fields of the returned offer end the flow before any success
				// step. A null returned offer skips this check.
				oInfoOfe = (InfoOfe)hDatosConclusion.get("oInfoOfe");					
				
				if (oInfoOfe != null && !oInfoOfe.getErrores().isEmpty())
				{
					//Debe mostrar el boton de errores
					if (sithinlet.verBotonErrores("btn_ERRORES", ip))
					{
						sithinlet.verMsjError();
					}					
					
					return;
				}
				

				//Debe mostrar el boton de errores, porque no debe haber errores o deben ser informativos
				if (sithinlet.verBotonErrores("btn_ERRORES", ip))
				{
					
					//Solo se admite como aviso el mensaje EROFE0214; cualquier otro error detiene el proceso
					if ((ip.getMapaMsgErrores().size()>1) || (ip.getMapaMsgErrores().size() >= 1 && !ip.getMapaMsgErrores().contieneError("EROFE0214")) )
					{
						// Reached when the map has two or more entries, or one entry that is not
						// EROFE0214. The messages are shown and the panel stays editable.
						sithinlet.verMsjError();	
						return;
					}
					
					// Reached only when EROFE0214 is the single entry. It is shown as a notice and
					// the conclusion carries on.
					sithinlet.verMsjError();					
					
				}
				
				// Must come before imprimirCartaInformacionEmpresario, because the letter request
				// is built from m_oferta.
				m_oferta = oInfoOfe;
				
				//Imprimimos la carta de comunicación de resultados si así lo quiere el usuario
				imprimirCartaInformacionEmpresario(m_oferta);
				
				
				
				//Una vez insertado con éxito, mostramos el cambio de situación
				sithinlet.rellenaInput("CAM_OFE_COD_SIT_OFE", (String)oInfoOfe.get("CAM_OFE_COD_SIT_OFE"));				
				// Code and date come from the server's reply, so the screen shows the situation
				// that was stored.
				sithinlet.rellenaInput("CAM_OFE_FEC_SIT_OFE", (String)oInfoOfe.get("CAM_OFE_FEC_SIT_OFE"));

				//Oferta Pasa a consulta
				ponerPantallaEnConsulta(true);

				
				if(Debug.isMensajeEnabled()) Debug.mensaje(this, "--- Final de grabar datos conclusion ---");
				
			}
			catch(Exception e)
			{
				InfoError oInfoError =(InfoError)ip.getMapaMsgErrores();
				oInfoError.setInterfaceTV(sithinlet.getTablasValores());
				oInfoError.addError("EROFE0005");
				
				ip.setMapaMsgErrores(oInfoError);
				if(sithinlet.verBotonErrores("btn_ERRORES", ip))
				{
					sithinlet.verMsjError();
				}
			}
		}

	}

	/**
	 * The letter is requested only when the CAM_OFE_IND_IMP_CAR checkbox is ticked, and the
	 * request is built from m_oferta.
	 */
	public void imprimirCartaInformacionEmpresario(InfoOfe oInfoOfe){

		//Si está marcada la casilla de la carta de comunicación de resultados, se genera la carta
		if(sithinlet.activadoCheck("CAM_OFE_IND_IMP_CAR")){//ESTA MARCADO
			
			cartaComunicacionResultadosOferente("OFE.CARTA_COMUNICA_RESUL_OFERENTE",m_oferta);
			
		}		
	}

	
	
	
	/**
	 * Conclusión con Error
	 */
	public void concluirError() 
	{
		// Same sequence as concluir, but it uses the error-conclusion panel and process
		// CONCLUSION_MANUAL_ERROR, and it never generates a letter.
		if(sithinlet.validaCaducados("ofeconcmanuerro"))
		{			
				
			HashMap hPantalla = sithinlet.recuperaPanel("ofeconcmanuerro");
			InfoProceso ip = new InfoProceso("OFE", "CONCLUSION_MANUAL_ERROR", null, "CONCLUSION_MANUAL_ERROR", sithinlet.getTablasValores());
	
			try
			{
				InfoOfe oInfoOfe = new InfoOfe();				
				HashMap hDatosPantalla = new HashMap();

				
				//Para concluir con error, es obligatorio el motivo de conclusión elegido, por tanto lo comprobamos, y si no está, sacamos un error en pantalla
				if (hPantalla.get("CAM_OFE_MOT_CON") == null)
				{
					// A reason is mandatory here too. It is checked before m_oferta is touched, so
					// a rejected attempt leaves the stored offer unchanged.
					InfoError oInfoError =(InfoError)ip.getMapaMsgErrores();
					oInfoError.setInterfaceTV(sithinlet.getTablasValores());
					oInfoError.addError("CAM_OFE_MOT_CON", "EROFE0092");
									
					ip.setMapaMsgErrores(oInfoError);
					if(sithinlet.verBotonErrores("btn_ERRORES", ip))
					{
						sithinlet.verMsjError();
					}

					return;
				}				
				
				//Añadimos los datos de la pantalla para el bean				
				m_oferta.putAll(hPantalla);
				// The merge into m_oferta needs a prior consultation or iniciaProceso with an
				// offer to have set it.
				hDatosPantalla.put("infoOfe", m_oferta);
				
				ip.addDatos(hDatosPantalla);
				if(Debug.isMensajeEnabled()) Debug.mensaje(this, "(DELEGADO)Antes de procesar la petición de conclusión manual por error.");
				ip = (InfoProceso)sithinlet.procesarPeticion(ip, "Intermediacion");
	
				//Se tratan los errores asociados a campos
				HashMap hDatosConclusion = (HashMap)ip.getDatos(0);
								
									
				oInfoOfe = (InfoOfe)hDatosConclusion.get("oInfoOfe");				
				// Field errors on the returned offer stop here, exactly as in concluir.
				if (oInfoOfe != null && !oInfoOfe.getErrores().isEmpty())
				{
					//Debe mostrar el boton de errores
					if (sithinlet.verBotonErrores("btn_ERRORES", ip))
					{
						sithinlet.verMsjError();
					}					
					
					return;
				}


				//Debe mostrar el boton de errores
				if (sithinlet.verBotonErrores("btn_ERRORES", ip))				
				{
					//Solo se admite como aviso el mensaje EROFE0214; cualquier otro error detiene el proceso
					if ((ip.getMapaMsgErrores().size()>1) || (ip.getMapaMsgErrores().size() >= 1 && !ip.getMapaMsgErrores().contieneError("EROFE0214")) )
					{
						// Same rule as concluir: a size above one, or one message other than
						// EROFE0214, ends the attempt.
						sithinlet.verMsjError();	
						return;
					}
					
					sithinlet.verMsjError();					
					
				}
				
				// The server's copy becomes the shown offer before its new situation is written to
				// the screen.
				m_oferta = oInfoOfe;
				
				
				//Una vez insertado con éxito, mostramos el cambio de situación
				sithinlet.rellenaInput("CAM_OFE_COD_SIT_OFE", (String)oInfoOfe.get("CAM_OFE_COD_SIT_OFE"));				
				// The new situation fields are filled from the reply, and then the panel turns
				// read-only.
				sithinlet.rellenaInput("CAM_OFE_FEC_SIT_OFE", (String)oInfoOfe.get("CAM_OFE_FEC_SIT_OFE"));


				//Oferta Pasa a consulta
				ponerPantallaEnConsulta(true);

				
				if(Debug.isMensajeEnabled()) Debug.mensaje(this, "--- Final de grabar datos conclusion por error---");				
			}
			catch(Exception e)
			{
				InfoError oInfoError =(InfoError)ip.getMapaMsgErrores();
				oInfoError.setInterfaceTV(sithinlet.getTablasValores());
				oInfoError.addError("EROFE0005");
				
				ip.setMapaMsgErrores(oInfoError);
				if(sithinlet.verBotonErrores("btn_ERRORES", ip))
				{
					sithinlet.verMsjError();
				}
			}
		}
		
	}	
	
	
	
	/**
	 * Baja
	 */
	public void darBaja() 
	{
		// Withdraws the shown offer with process BAJA_MANUAL if validaCaducados accepts the
		// withdrawal panel. Unlike the conclusions it needs no reason, and it tolerates no message
		// at all in the error map.
		if(sithinlet.validaCaducados("ofebajamanual"))
		{
			
			HashMap hPantalla = sithinlet.recuperaPanel("ofebajamanual");
			InfoProceso ip = new InfoProceso("OFE", "BAJA_MANUAL", null, "BAJA_MANUAL", sithinlet.getTablasValores());
	
			try
			{
				InfoOfe oInfoOfe = new InfoOfe();				
				HashMap hDatosPantalla = new HashMap();


				//Añadimos los datos de la pantalla para el bean				
				m_oferta.putAll(hPantalla);
				// The panel is merged into m_oferta and sent unchanged under key "infoOfe".
				hDatosPantalla.put("infoOfe", m_oferta);

				ip.addDatos(hDatosPantalla);
			
				if(Debug.isMensajeEnabled()) Debug.mensaje(this, "(DELEGADO)Antes de procesar la petición de baja manual.");
				ip = (InfoProceso)sithinlet.procesarPeticion(ip, "Intermediacion");
				
				HashMap hDatosConclusion = (HashMap)ip.getDatos(0);
				
				oInfoOfe = (InfoOfe)hDatosConclusion.get("oInfoOfe");											
				// Field errors on the returned offer stop the withdrawal before any screen change.
				if (oInfoOfe != null && !oInfoOfe.getErrores().isEmpty())
				{
					//Debe mostrar el boton de errores
					if (sithinlet.verBotonErrores("btn_ERRORES", ip))
					{
						sithinlet.verMsjError();
					}
					
					return;
				}
						
					
				//Debe mostrar el boton de errores
				if (sithinlet.verBotonErrores("btn_ERRORES", ip))
				{
					// Any entry in the error map ends the withdrawal here, including EROFE0214,
					// which the conclusions let through.
					sithinlet.verMsjError();					
					return;
				}
				
				// Only a clean reply reaches here, and its offer replaces m_oferta.
				m_oferta = oInfoOfe;
				
				
				//Una vez insertado con éxito, mostramos el cambio de situación
				sithinlet.rellenaInput("CAM_OFE_COD_SIT_OFE", (String)oInfoOfe.get("CAM_OFE_COD_SIT_OFE"));				
				// Code and date are taken from the reply and shown before the panel is locked.
				sithinlet.rellenaInput("CAM_OFE_FEC_SIT_OFE", (String)oInfoOfe.get("CAM_OFE_FEC_SIT_OFE"));
				

				//Oferta Pasa a consulta
				ponerPantallaEnConsulta(true);

				//Tras la baja se oculta el motivo de conclusión
				sithinlet.ocultarComp("CAM_OFE_MOT_CON");
				
				
				if(Debug.isMensajeEnabled()) Debug.mensaje(this, "--- Final de grabar datos baja ---");
			}
			catch(Exception e)
			{
				InfoError oInfoError =(InfoError)ip.getMapaMsgErrores();
				oInfoError.setInterfaceTV(sithinlet.getTablasValores());
				oInfoError.addError("EROFE0005");
				
				ip.setMapaMsgErrores(oInfoError);
				if(sithinlet.verBotonErrores("btn_ERRORES", ip))
				{
					sithinlet.verMsjError();
				}
			}
		}
		
	}

	/**
	 * Returns from the detail panel to the identification panel of the process and carries the
	 * region, year and sequence across. Another module does nothing. An unmatched process loads no
	 * panel and writes three nulls into the inputs.
	 */
	public void atrasCambioSituacion(String modulo, String proceso)
	{

		HashMap hPantalla = new HashMap();

		if (modulo.equalsIgnoreCase("OFE"))
	    {
			//Recuperamos datos de la pantalla
	    	if (proceso.equalsIgnoreCase("CONCLUSION_MANUAL"))
		    {
	    		// The detail panel is read before the identification panel is loaded, and those
	    		// values then go into the new inputs below.
	    		hPantalla = sithinlet.recuperaPanel("ofeconcmanu");
	    		sithinlet.formatearPantalla("ofeconcmanuiden");
		    }
	    	else if (proceso.equalsIgnoreCase("CONCLUSION_MANUAL_ERROR"))
		    {
				hPantalla = sithinlet.recuperaPanel("ofeconcmanuerro");
				sithinlet.formatearPantalla("ofeconcmanuerroiden");
		    }
	    	else if (proceso.equalsIgnoreCase("BAJA_MANUAL"))
		    {
				hPantalla = sithinlet.recuperaPanel("ofebajamanual");
				sithinlet.formatearPantalla("ofebajamanualiden");
		    }	    		    	
	    		
			// Only these three identifier fields are carried back. Everything else on the detail
			// panel is dropped.
			sithinlet.rellenaInput("CAM_OFE_COD_AUT", (String)hPantalla.get("CAM_OFE_COD_AUT"));
			sithinlet.rellenaInput("CAM_OFE_ANO_REG", (String)hPantalla.get("CAM_OFE_ANO_REG"));
			sithinlet.rellenaInput("CAM_OFE_NUM_SEC", (String)hPantalla.get("CAM_OFE_NUM_SEC"));
			if(Debug.isMensajeEnabled()) Debug.mensaje(this, "Comunidad:", (String)hPantalla.get("CAM_OFE_COD_AUT"));	
			if(Debug.isMensajeEnabled()) Debug.mensaje(this, "Ano:", (String)hPantalla.get("CAM_OFE_ANO_REG"));	
			if(Debug.isMensajeEnabled()) Debug.mensaje(this, "Secuencial:", (String)hPantalla.get("CAM_OFE_NUM_SEC"));									    	
	    }			
	}

	/**
	 * Vuelve a la pantalla de identificación del proceso y rellena los valores por defecto
	 */
	public void finalizar(String modulo, String proceso)
	{
		// Unlike atrasCambioSituacion, this does not carry the identifier over. The identification
		// panel gets only the default region and year. Modules or processes outside the three
		// known ones leave the screen unchanged.
		if (Debug.isMensajeEnabled()) Debug.mensaje(this, "Entra en finalizar. Con :");
		if (Debug.isMensajeEnabled()) Debug.mensaje(this, "Modulo: ", modulo);		
		if (Debug.isMensajeEnabled()) Debug.mensaje(this, "Proceso: ", proceso);
		
	    if (modulo.equalsIgnoreCase("OFE"))
	    {
	    	if (proceso.equalsIgnoreCase("CONCLUSION_MANUAL"))
		    {
				sithinlet.formatearPantalla("ofeconcmanuiden");
				rellenaValoresPorDefecto();
		    }
	    	else if (proceso.equalsIgnoreCase("CONCLUSION_MANUAL_ERROR"))
		    {
				sithinlet.formatearPantalla("ofeconcmanuerroiden");
				rellenaValoresPorDefecto();
		    }
	    	else if (proceso.equalsIgnoreCase("BAJA_MANUAL"))
		    {
				sithinlet.formatearPantalla("ofebajamanualiden");
				rellenaValoresPorDefecto();
		    }
	    }		
	    
		if (Debug.isMensajeEnabled()) Debug.mensaje(this, "Sale de finalizar. Con :");
		if (Debug.isMensajeEnabled()) Debug.mensaje(this, "Modulo: ", modulo);		
		if (Debug.isMensajeEnabled()) Debug.mensaje(this, "Proceso: ", proceso);		
	    
	}
	/**
	 * Limpiar Identificador 
	 */
	public void limpiarIden() {
		
		// The screen is cleared, the sequence is blanked and the error button hidden. The region
		// and year then return to their defaults instead of staying empty.
		if (Debug.isMensajeEnabled()) Debug.mensaje(this, "Entra en delegado limpiarIden ");
		sithinlet.removeAll();
		if (Debug.isMensajeEnabled()) Debug.mensaje(this, "Limpia la pantalla actual de Identificador");
		
		sithinlet.rellenaInput("CAM_OFE_NUM_SEC", "");
		sithinlet.ocultarComp("btn_ERRORES");
		rellenaValoresPorDefecto();
	}			
		
	/**
	 * Limpiar
	 */
	public void limpiar(String accion)
	{
		if (Debug.isMensajeEnabled()) Debug.mensaje(this, "Entra en delegado limpiar ");		
		if (Debug.isMensajeEnabled()) Debug.mensaje(this, "Limpia la pantalla actual");			
		
		// The offer stays on screen: this resets the titulation combo, and for conclusions
		// clears the reason and unticks the letter box.
		sithinlet.seleccionarCombo("CAM_OFE_COD_TIT", "0");

		// accion is compared ignoring case. BAJA_MANUAL or any other value stops after the
		// titulation combo reset.
		if (accion.equalsIgnoreCase("CONCLUSION_MANUAL") || accion.equalsIgnoreCase("CONCLUSION_MANUAL_ERROR"))
		{
			// Both the text part with prefix txf0_ and the combo itself are cleared, and the
			// letter flag is set back to "N".
			sithinlet.rellenaInput("txf0_CAM_OFE_MOT_CON", "");
			sithinlet.limpiar("CAM_OFE_MOT_CON");
			sithinlet.rellena("CAM_OFE_IND_IMP_CAR", "N");
			sithinlet.ocultarComp("btn_ERRORES");

		}
	}		
	
	
	/**
	 * Opens the itinerary dialog filled from m_oferta, so an offer must already be on screen.
	 */
	public void itinerancia(){
		
		insertarInfoTabla("dlgofeiti");
	}
			
	
	   /**
     * Método para rellenar los campos por defecto
     */
    public void rellenaValoresPorDefecto(){
    	
		// Fills the identification defaults. The region comes from system property
		// sicas.codigo.comunidad and is null if that property is unset. The year comes from
		// getAgno of a new Fecha, turned into text.
		String sComunidad = new String();
        String sAnoSistema = new String();
        
        try{
         
        	Fecha fFechaSistema = new Fecha();
        	
			//Valores por defecto para la comunidad autónoma.
			sComunidad = System.getProperty("sicas.codigo.comunidad");																					
			if (Debug.isMensajeEnabled()) Debug.mensaje(this, "Comunidad: ", sComunidad);

			sithinlet.rellenaInput("CAM_OFE_COD_AUT", sComunidad);
			
	        if (Debug.isMensajeEnabled()) Debug.mensaje(this, "FECHA SISTEMA: ", fFechaSistema.toString());        
	        // For example, a getAgno value of 2000 goes into the year field as "2000". If anything
	        // throws, the catch only logs, and any field already filled keeps its value.
	        sAnoSistema = String.valueOf(fFechaSistema.getAgno());			

	        sithinlet.rellenaInput("CAM_OFE_ANO_REG", sAnoSistema);
        }
        catch (Exception FechaException)
        {
        	if (Debug.isMensajeEnabled()) Debug.mensaje(this, "ENTRA EN EL CATCH DE LA FECHA");        	
        }

    }

	/**
	 * Ejecuta la acción elegida por el combo
	 * @param cboAccion combo de acciones
	 */
	public void ejecutaAccion(Object cboAccion) {
		// Reacts only when the selection is "OFE.BAJA_MANUAL"; any other selection is ignored. It
		// then opens the withdrawal client for m_oferta.
		String modAccSeleccionado = sithinlet.recuperaCombo(cboAccion);
		

		if ("OFE.BAJA_MANUAL".equals(modAccSeleccionado))
		{
			abrirClienteBaja(modAccSeleccionado,m_oferta);
		}
	}

	/**
	 * Requests the data for the results letter with process CARTA_COMUNICA_RESUL_OFERENTE. Errors
	 * are only shown. On success the InfoGestorCom under "infoGestCom" is passed to the letter
	 * delegate's iniciaProceso.
	 */
	public void cartaComunicacionResultadosOferente(String modAcc, InfoOfe oferta) {
		
		// Se saca la carta de Comunicación de Resultados automáticamente para el Oferente
		InfoProceso ip = new InfoProceso("OFE", "CARTA_COMUNICA_RESUL_OFERENTE", null, "OBTENER_CARTA_COMUNICACION_RESULTADO", getSiThinlet().getTablasValores()); 
		// Añadir un hashmap con los datos necesarios.
		Map hDatosPantalla = new HashMap();
		hDatosPantalla.put("infoOfe", oferta);
		ip.addDatos(hDatosPantalla);	// Se añade al infoproceso
		ip = (InfoProceso) sithinlet.procesarPeticion(ip, "Intermediacion");
		if (sithinlet.verBotonErrores("btn_ERRORES", ip))
		{
			sithinlet.verMsjError();					
		}else{
			if(Debug.isMensajeEnabled()) Debug.mensaje(this, "********No ha habido errores********");
			//Se ha podido recuperar los datos para generar la carta de comunicación de resultados correctamente
			HashMap hDatosConsulta = (HashMap)ip.getDatos(0);
			InfoGestorCom infoGestorCom = new InfoGestorCom();
			// The letter delegate is created once and cached in sithinlet.misDelegados under its
			// class name, so later letters reuse that same instance.
			infoGestorCom = (InfoGestorCom)hDatosConsulta.get("infoGestCom");
			// Llamamos al delegado de generar carta de comunicación de resultado.
			if((DelGenerarCartaComunicacionResultado)(sithinlet.misDelegados.get("DelGenerarCartaComunicacionResultado"))==null)
				sithinlet.misDelegados.put("DelGenerarCartaComunicacionResultado", new DelGenerarCartaComunicacionResultado(sithinlet));

			((DelGenerarCartaComunicacionResultado)(sithinlet.misDelegados.get("DelGenerarCartaComunicacionResultado"))).iniciaProceso(infoGestorCom);
		}
		
		if(Debug.isMensajeEnabled()) Debug.mensaje(this, ">cartaComunicacionResultadosOferente");
	}
    
    public void abrirClienteBaja(String modAcc, InfoOfe oferta) {
        
    	// Opens another client for module OFE and process BAJA_MANUAL with the given offer. The
    	// offer is passed on as it is.
    	sithinlet.abrirClienteA("OFE", "BAJA_MANUAL",oferta,true);
    }
    
	private void trataComboMotivosConclusion(String proceso)
	{
		// Only for the two conclusion processes is the element "4" removed from the reason combo's
		// list before it is loaded again. List.remove(Object) drops the first element equal to the
		// String "4", and it does nothing if there is none.
		if("CONCLUSION_MANUAL".equals(proceso) || "CONCLUSION_MANUAL_ERROR".equals(proceso)){
			List aMotConcl = sithinlet.getElementosCombo("CAM_OFE_MOT_CON");			
			aMotConcl.remove("4");
			sithinlet.rellenaCombo("CAM_OFE_MOT_CON", aMotConcl);
		}
	}
	
	/**
	 * Deja la pantalla en modo consulta; si no hay errores muestra y carga el combo de acciones
	 */
	private void ponerPantallaEnConsulta(boolean bNoHayErrores)
	{
		// Puts the detail panel in read-only mode. The reason is disabled and made optional, the
		// letter checkbox is disabled, only Finalizar stays among the buttons, and the
		// new-situation field is hidden. The action combo is shown and loaded only when the
		// argument is true.
		sithinlet.desactivar("CAM_OFE_MOT_CON");
		sithinlet.opcional("CAM_OFE_MOT_CON");
		sithinlet.desactivar("CAM_OFE_IND_IMP_CAR");
		
		sithinlet.mostrarComp("btn_Finalizar");
		sithinlet.ocultarComp("btn_Aceptar");
		sithinlet.ocultarComp("btn_Cancelar");
		sithinlet.ocultarComp("btn_Limpiar");
		sithinlet.ocultarComp("btn_ERRORES");

		sithinlet.ocultarComp("CAM_OFE_COD_SIT_OFE_NUE");
		
		if (bNoHayErrores)
		{
			sithinlet.mostrarComp("pnl_AccionCombo");
			cargaListaAcciones();			
		}
	}	
	
	private void prepararPantalla(String proceso, HashMap hDatosConsulta) throws Exception
	{
		String sCodigoEntidadGestoraUsuario = new String();
		// A null user entity code skips the check, so the managing entity group stays visible.
		sCodigoEntidadGestoraUsuario = (String)hDatosConsulta.get("sCodigoEntidadGestoraUsuario");
		InfoOfe oInfoOfe = new InfoOfe();
		
		//Recuperamos el InfoOfe
		oInfoOfe = (InfoOfe)hDatosConsulta.get("oInfoOfe");
		
		//Comprobamos si debemos de ocultar la entidad gestora principal
		if (sCodigoEntidadGestoraUsuario!=null && ValidacionesOfe.ifOcultarEntidadGestora(sCodigoEntidadGestoraUsuario,(String)oInfoOfe.get("CAM_OFE_COD_ENT_GES_GES")))
			sithinlet.ocultarComp("fic_AGR_OFE_DAT_ENT_GES_GES");
		
		 if (proceso.equalsIgnoreCase("CONCLUSION_MANUAL"))
		 {						
			// Each process writes a fixed target code and its text from table SITUOFERTA. For
			// example, CONCLUSION_MANUAL writes "07" and getElemento("SITUOFERTA", "07", "") into
			// the text part.
			sithinlet.rellenaInput("CAM_OFE_COD_SIT_OFE_NUE","07");
			sithinlet.rellenaInput("txf0_CAM_OFE_COD_SIT_OFE_NUE",sithinlet.getTablasValores().getElemento("SITUOFERTA", "07", ""));
		 }
		 else if (proceso.equalsIgnoreCase("CONCLUSION_MANUAL_ERROR"))
		 {
			sithinlet.rellenaInput("CAM_OFE_COD_SIT_OFE_NUE","09");
			sithinlet.rellenaInput("txf0_CAM_OFE_COD_SIT_OFE_NUE",sithinlet.getTablasValores().getElemento("SITUOFERTA", "09", ""));
		 }
		 else if (proceso.equalsIgnoreCase("BAJA_MANUAL"))
		 {
			sithinlet.rellenaInput("CAM_OFE_COD_SIT_OFE_NUE","10");
			sithinlet.rellenaInput("txf0_CAM_OFE_COD_SIT_OFE_NUE",sithinlet.getTablasValores().getElemento("SITUOFERTA", "10", ""));
		 }
			
		 // The number of posts is copied from the offer. A missing candidates count is shown as
		 // "0" rather than left blank.
		 sithinlet.rellenaInput("CAM_OFE_NUM_PUE_GES", (String)oInfoOfe.get("CAM_OFE_NUM_PUE_GES"));
		   
		 if (oInfoOfe.get("CAM_OFE_NUM_CAN_CON") == null)							
	        sithinlet.rellenaInput("CAM_OFE_NUM_CAN_CON", "0");
 
		 //Ocultamos por defecto el número de candidatos a concertar en CONCLUSION_MANUAL_ERROR
		 if (proceso.equalsIgnoreCase("CONCLUSION_MANUAL_ERROR"))
			 sithinlet.ocultarComp("CAM_OFE_NUM_CAN_CON");
		 
		//Rellenamos el formato de las titulaciones
		ValidaFormacionOfe.rellenaTitulaciones(sithinlet, oInfoOfe); 
		
        // The location fields shown depend on the offer's CAM_OFE_AMB_UBI value, which is passed
        // to ValidacionesOfe.
        ValidacionesOfe.mostrarDatosUbicacion((String)oInfoOfe.get("CAM_OFE_AMB_UBI"), sithinlet);
			
	}
	
    
    private void cargaListaAcciones() {

    	if(Debug.isMensajeEnabled()) Debug.mensaje(this, "<cargaListaAcciones()");

		if(Debug.isMensajeEnabled()) Debug.mensaje(this, "*****************************");
		
		if(Debug.isMensajeEnabled()) Debug.mensaje(this, "*****************************");

		// OFE.BAJA_MANUAL is the only candidate action. UtilesClienteOfe.filtraAccionesCargaCombo
		// decides whether the combo is loaded, and a false result hides the whole action panel.
		ArrayList lAcciones = new ArrayList();
		
		lAcciones.add("OFE.BAJA_MANUAL");
		        
		if (UtilesClienteOfe.filtraAccionesCargaCombo(sithinlet, lAcciones))
		{
			if(Debug.isMensajeEnabled()) Debug.mensaje(this, "Combo inicializado");
		}
		else
		{
			sithinlet.ocultarComp("pnl_AccionCombo");
		}	
		
        if(Debug.isMensajeEnabled()) Debug.mensaje(this, "*****************************");	
		
		if(Debug.isMensajeEnabled()) Debug.mensaje(this, "*****************************");
		if(Debug.isMensajeEnabled()) Debug.mensaje(this, ">cargaListaAcciones()");
	}    
	
    /**
     * Abre dialogo insertando antes la informacion
     * @param nombreDialogo
     */
    public void insertarInfoTabla(String nombreDialogo){
		//Abre el Dialogo.
		sithinlet.abrirDialogo(nombreDialogo);
		// The dialog is opened first and filled afterwards through setValoresDlg.
		setValoresDlg(nombreDialogo);
    }
    
    protected void setValoresDlg(String nombreDialogo){

    	// Only dlgofeiti gets data, namely the offer's AGR_OFE_DAT_UBI_ITI value. Any other dialog
    	// name opens with nothing filled.
    	if(nombreDialogo.equals("dlgofeiti")){
    		sithinlet.rellena("AGR_OFE_DAT_UBI_ITI",m_oferta.get("AGR_OFE_DAT_UBI_ITI"));
    	}
    }    
    
    
	public void cierraDialogo(String dialogo) {
		
		sithinlet.cerrarDialogo(dialogo);
	}	

    
	/* (non-Javadoc)
	 * @see net.interfaces.InterfaceAcciones#setCondicionesIniciales()
	 */
	@Override
	public void setCondicionesIniciales() {
		
		// Loads CAM_OFE_COD_SIT_OFE with the situation codes listed for m_proceso: four for the
		// conclusion, one for the error conclusion and two for the withdrawal. Any other process
		// leaves the list untouched. A null m_proceso throws NullPointerException.
		if(Debug.isMensajeEnabled()) Debug.mensaje(this, "<setCondicionesIniciales()");

		List arTiposSituaciones = new ArrayList();	
		List arSituacionesSeleccionar = new ArrayList();
	
		if (m_proceso.equalsIgnoreCase("CONCLUSION_MANUAL"))
		{
			//"03","04","05","06",		
			arTiposSituaciones.add("03");
			arTiposSituaciones.add("04");
			arTiposSituaciones.add("05");
			arTiposSituaciones.add("06");
		}
		else if (m_proceso.equalsIgnoreCase("CONCLUSION_MANUAL_ERROR"))
		{
			//"03",
			arTiposSituaciones.add("03");
		}
		else if (m_proceso.equalsIgnoreCase("BAJA_MANUAL"))
		{
			//"07","08",
			arTiposSituaciones.add("07");
			arTiposSituaciones.add("08");
		}

			
		if (!arTiposSituaciones.isEmpty())
		{
			arSituacionesSeleccionar.addAll(arTiposSituaciones);
			
			sithinlet.rellenaLista("CAM_OFE_COD_SIT_OFE", arTiposSituaciones);
		}
	}
	
	
	
	public void seleccionCriterios()
	{		
		if (Debug.isMensajeEnabled()) Debug.mensaje(this, "Inicio de seleccionarCriterios en DelCambioSituacionManual");
		// Starts the criteria search inherited from DelConsultaCrit in place of the identifier
		// panel.
		super.iniciaProceso();
		if (Debug.isMensajeEnabled()) Debug.mensaje(this, "Fin de seleccionarCriterios en DelCambioSituacionManual");		
	}

	
	/* (non-Javadoc)
	 * @see net.selnelor.ofe.delegados.DelConsultaCrit#finalizarConsultaCriterios(net.obj.InfoOfe)
	 */
	@Override
	public void finalizarConsultaCriterios(InfoOfe oInfoOfe) {

		if (Debug.isMensajeEnabled()) Debug.mensaje(this, "Inicio de finalizarConsultaCriterios()");
		
		// The chosen offer is stored and consulted with the module and process saved before the
		// search began.
		m_oferta = oInfoOfe;
		consultar(oInfoOfe);
		
		if (Debug.isMensajeEnabled()) Debug.mensaje(this, "Fin de finalizarConsultaCriterios()");
	}

	/* (non-Javadoc)
	 * @see net.selnelor.ofe.delegados.DelConsultaCrit#vuelvePantallaAnterior()
	 */
	@Override
	protected void vuelvePantallaAnterior() {

		// Rebuilds the identification screen from the stored context, defaults included.
		iniciaProceso(m_modulo, m_proceso);
	}	
	
	
	/**
	 * Same flow as consultar(String, String), but it skips the panel read and the local identifier
	 * check, takes the process from m_proceso, and runs the client validators with no guard on the
	 * situation field.
	 */
	public void consultar(InfoOfe oInfoOfe)
	{
		//Preparamos el proceso
		InfoProceso ip = new InfoProceso(m_modulo, m_proceso, null, "CONSULTA_PRINCIPALES", sithinlet.getTablasValores());
		
		try
		{
				
				HashMap hDatosPantalla = new HashMap();
				hDatosPantalla.put("infoOfe", oInfoOfe);

				ip.addDatos(hDatosPantalla);
			
				if(Debug.isMensajeEnabled()) Debug.mensaje(this, "(DELEGADO)Antes de procesar la petición de consulta para cambio manual de situación.");
				ip = (InfoProceso)sithinlet.procesarPeticion(ip, "Intermediacion");
				
				HashMap hDatosConsulta = (HashMap)ip.getDatos(0);

				// As in the other consultar, only a reply flag of "true", in any case, lets the
				// flow go on.
				Boolean validaAnoIdenOfer = new Boolean((String)hDatosConsulta.get("validaAnoIdenOfer"));
				if (Debug.isMensajeEnabled()) Debug.mensaje(this, "LA VALIDACION DEL IDENTIFICADOR VALE: ", validaAnoIdenOfer);


				if (Debug.isMensajeEnabled()) Debug.mensaje(this, "ERRORES DEL INFOOFE: ", oInfoOfe.getErrores().toString());

				if (Debug.isMensajeEnabled()) Debug.mensaje(this, "EL MAPAMSGERRORES: ", ip.getMapaMsgErrores().toString());

				InfoError oInfoError = (InfoError)ip.getMapaMsgErrores();

				if (validaAnoIdenOfer.booleanValue() && oInfoError.isEmpty())
				{
					// From here on the server's offer is both m_oferta and the object the
					// validators check.
					oInfoOfe = (InfoOfe)hDatosConsulta.get("oInfoOfe");
					m_oferta = oInfoOfe;
					
					if (Debug.isMensajeEnabled()) Debug.mensaje(this, "LA COMUNIDAD AUTONOMA NUT: ", oInfoOfe.get("CAM_OFE_COM_AUT_NUT"));					
					if (Debug.isMensajeEnabled()) Debug.mensaje(this, "LA COMUNIDAD AUTONOMA: ", oInfoOfe.get("CAM_OFE_COM_AUT"));					
					
					sithinlet.removeAll();
					
					 if (m_proceso.equalsIgnoreCase("CONCLUSION_MANUAL"))
					 {
						 sithinlet.formatearPantalla("ofeconcmanu");
						 trataComboMotivosConclusion(m_proceso);
						 sithinlet.ocultarComp("pnl_AccionCombo");						 

					 }
					 else if (m_proceso.equalsIgnoreCase("CONCLUSION_MANUAL_ERROR"))
					 {
						 sithinlet.formatearPantalla("ofeconcmanuerro");
						 trataComboMotivosConclusion(m_proceso);
					 }
					 else if (m_proceso.equalsIgnoreCase("BAJA_MANUAL"))
						 sithinlet.formatearPantalla("ofebajamanual");

					
					//Rellenar campos con lo que llega en la OfeBean
					sithinlet.rellenaPanel("pnl_Visualizacion", oInfoOfe);				
										 
					// Exceptions from prepararPantalla reach the catch below and are reported as
					// EROFE0005.
					prepararPantalla(m_proceso, hDatosConsulta);
	
					
					//Efectuamos las validaciones de cara al cliente
					oInfoError.setInterfaceTV(sithinlet.getTablasValores());
					
					if ("CONCLUSION_MANUAL".equalsIgnoreCase(m_proceso))
					{
						if (!ValidacionesOfe.validaConclusionCliente(oInfoError, oInfoOfe))							
						{
							if(Debug.isMensajeEnabled()) Debug.mensaje(this, "(CLIENTE) LA OFERTA NO SE PUEDE CONCLUIR");
						}
					}
					else if ("CONCLUSION_MANUAL_ERROR".equalsIgnoreCase(m_proceso))
					{
						if (!ValidacionesOfe.validaConclusionErrorCliente(oInfoError, oInfoOfe))
						{
							if(Debug.isMensajeEnabled()) Debug.mensaje(this, "(CLIENTE) LA OFERTA NO SE PUEDE CONCLUIR POR ERROR");								
						}
					}
					else if ("BAJA_MANUAL".equalsIgnoreCase(m_proceso))
					{
						if (!ValidacionesOfe.validaBajaCliente(oInfoError, oInfoOfe))
						{
							if(Debug.isMensajeEnabled()) Debug.mensaje(this, "(CLIENTE) LA OFERTA NO SE PUEDE DAR DE BAJA");								
						}													
					}
					

					
					//Debe mostrar el boton de errores
					if (sithinlet.verBotonErrores("btn_ERRORES", ip))
					{
						sithinlet.verMsjError();
						
						ponerPantallaEnConsulta(false);
						sithinlet.mostrarComp("btn_ERRORES");
						sithinlet.activar("btn_ERRORES");

						sithinlet.ocultarComp("CAM_OFE_MOT_CON");
						sithinlet.ocultarComp("CAM_OFE_IND_IMP_CAR");
												
					}else{
						
						// The process for the validaCaducados step is read back from ip, which was
						// built from m_proceso, and compared case-sensitively.
						String proceso = ip.getProceso();
						
						if (proceso.equals("CONCLUSION_MANUAL"))
						{
							if (sithinlet.validaCaducados("ofeconcmanu", false))
							{
							}
						}else if(proceso.equals("BAJA_MANUAL")){

							if (sithinlet.validaCaducados("ofebajamanual", false))
							{
							}							
							
						}else if (proceso.equals("CONCLUSION_MANUAL_ERROR"))
						{
							if (sithinlet.validaCaducados("ofeconcmanuerro", false))
							{
							}
						}
					}
					
					if(Debug.isMensajeEnabled()) Debug.mensaje(this, "--- Final de consultar ---");

				}//fin IF VALIDA CONSULTA
				else if (sithinlet.verBotonErrores("btn_ERRORES", ip))
				{
					sithinlet.verMsjError();
				}
			
		}
		catch(Exception e)
		{
			// Any failure adds EROFE0005 to ip's error map and shows it.
			InfoError oInfoError =(InfoError)ip.getMapaMsgErrores();
			oInfoError.setInterfaceTV(sithinlet.getTablasValores());
			oInfoError.addError("EROFE0005");
			
			ip.setMapaMsgErrores(oInfoError);
			
			if(sithinlet.verBotonErrores("btn_ERRORES", ip))
			{
				sithinlet.verMsjError();
			}
		}
	}	
    
		
	

    
	/**
	 * Metodo que obtiene todos los paneles con los archivos que se usan en la superclase
	 * 
	 *
	 */
	
	public static Map getPaneles(){
		
		// Maps each panel name to its resource path. The last two entries are panels that the
		// criteria search of the superclass needs.
		Map toReturn = new HashMap();
		toReturn.put("ofeconcmanuiden", "ofe/ofeconcmanuiden");
		toReturn.put("ofeconcmanu", "ofe/ofeconcmanu");
		toReturn.put("ofeconcmanuerroiden", "ofe/ofeconcmanuerroiden");
		toReturn.put("ofeconcmanuerro", "ofe/ofeconcmanuerro");		
		toReturn.put("ofebajamanualiden", "ofe/ofebajamanualiden");
		toReturn.put("ofebajamanual", "ofe/ofebajamanual");
		
		// paneles necesarios de las superclases.		
		toReturn.put("ofeconscrit", "ofe/ofeconscrit");	
		toReturn.put("ofelistofe", "ofe/ofelistofe");
		
		return	toReturn;
		
	}
	
	/**
     * Metodo que obtiene todos los dialogos con los achivos que se usan en la superclase
     * 
     *
     */
	public static Map getDialogos(){
	    
	    // Maps the two dialogs to their resource paths under ofe/dialogos.
	    Map toReturn = new HashMap();

	    toReturn.put("dlgofeiti", "ofe/dialogos/dlgofeiti");
	    toReturn.put("dlgofedatresofe", "ofe/dialogos/dlgofedatresofe");

		// No se necesitan dialogos de las superclases.
	    
	    return toReturn;
	}
	
	/**
	 * Saves module, process and key, with the action set to null, and then hands over to the
	 * superclass. getInfoProcesoConsultaCriterios builds its request from these fields.
	 */
	public void aceptar(String modulo, String proceso, String accion, String clave) {

		// Almacenar datos
		m_modulo = modulo;
		m_proceso = proceso;
		m_accion = null;
		m_clave = clave;
	
		super.aceptar();
		
	}
	
	/* (non-Javadoc)
	 * @see net.selnelor.ofe.delegados.DelConsultaCrit#getInfoProcesoConsultaCriterios()
	 */
	@Override
	protected InfoProceso getInfoProcesoConsultaCriterios() {
		
		// The stored key goes in the fourth position, the one that other requests in this class
		// fill with a name such as CONSULTA_PRINCIPALES.
		return new InfoProceso(m_modulo, m_proceso, m_accion, m_clave, sithinlet.getTablasValores());
		
	}

	/* (non-Javadoc)
	 * @see net.selnelor.ofe.delegados.DelConsultaCrit#getNombreGeneralProceso()
	 */
	@Override
	protected String getNombreGeneralProceso() {
		
	    // Names the identification panel of the stored process. For example, BAJA_MANUAL gives
	    // "ofebajamanualiden". Any other process, or any module other than OFE, gives
	    // "ofeconsuofe".
	    if (m_modulo.equalsIgnoreCase("OFE"))
	    {
	    	if (m_proceso.equalsIgnoreCase("CONCLUSION_MANUAL"))
	    		return "ofeconcmanuiden";
	    	else if (m_proceso.equalsIgnoreCase("CONCLUSION_MANUAL_ERROR"))
	    		return "ofeconcmanuerroiden";
	    	else if (m_proceso.equalsIgnoreCase("BAJA_MANUAL"))
	    		return "ofebajamanualiden";
	    	
	    	return "ofeconsuofe";
	    }
	    else
	    {
	    	return "ofeconsuofe";
	    }
	}
	
}
