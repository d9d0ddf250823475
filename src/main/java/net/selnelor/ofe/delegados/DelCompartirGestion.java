package net.selnelor.ofe.delegados;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.selnelor.comunes.UtilesClienteReglas;
import net.selnelor.reglas.ofe.ValidaDifusionAutonomicaOfe;
import net.selnelor.reglas.ofe.ValidaFormacionOfe;
import net.selnelor.reglas.ofe.ValidaGestionCompartidaOfe;
import net.selnelor.reglas.ofe.ValidacionesOfe;
import net.selnelor.sithinlet.SiThinlet;
import net.selnelor.sithinlet.util.Debug;
import net.selnelor.util.ofe.UtilesClienteOfe;
import net.interfaces.InterfaceAcciones;
import net.interfaces.InterfaceInfoProceso;
import net.interfaces.InterfaceTV;
import net.obj.InfoError;
import net.obj.InfoGestionCompartida;
import net.obj.InfoGestionCompartidaETG;
import net.obj.InfoOfe;
import net.obj.InfoProceso;
import net.util.DeepClone;

/**
 * Delegado que controla las acciones del cliente Ofe que se incluyen dentro
 * del subproceso de compartir gestión.
 * 
 */

public class DelCompartirGestion implements InterfaceAcciones
{
	//--------------------------------------------------------------------------
	//	SUBPROCESO COMPARTIR LA GESTIÓN DE LA OFERTA
	//--------------------------------------------------------------------------
	
	/** CODIGO DE ERROR PARA INDICAR QUE NINGÚN ELEMENTO ESTA SELECCIONADO */
	public static final String CODIGO_MENSAJE_SELECCION_OBLIGATORIA	= "EROFE0090";
	
	//--------------------------------------------------------------------------
	//	END SUBPROCESO COMPARTIR LA GESTIÓN DE LA OFERTA
	//--------------------------------------------------------------------------
	
    private SiThinlet sithinlet = null;
    private InfoOfe m_oferta = null;
    
    ValidacionesOfe m_validador = null;
    ValidaDifusionAutonomicaOfe m_validadorDifu = null;

	protected SiThinlet getSiThinlet (){
		return this.sithinlet;
	}
	
	protected InfoOfe getOferta (){
		return this.m_oferta;
	}
	
    public DelCompartirGestion(SiThinlet st)
    {
        this.sithinlet = st;
    }

    
    //--------------------------------------------------------------------------
    //	SUBPROCESO COMPARTIR GESTIÓN OFERTAS
    //--------------------------------------------------------------------------

    /**
     * Realiza las operaciones necesarias para iniciar el subproceso de
     * compartir la gestión de la oferta.
     */
	public void iniciaProceso (){
		
		//Inicializaciones
		this.m_validador = new ValidacionesOfe ();
		
		//Formateamos la pantalla
		if ( Debug.isMensajeEnabled() ) Debug.mensaje(this,"Antes de formatearPantalla... ");
		this.sithinlet.formatearPantalla("ofeconsiden");
		if ( Debug.isMensajeEnabled() ) Debug.mensaje(this,"Despues de formatearPantalla... ");
	
		//Establecemos la etiqueta de cabecera del subproceso
		this.estableceEtiquetaCabecera ();
				
		// Fills the identification fields with their default values, then puts focus on the
		// sequential number field.
		ValidacionesOfe.rellenaValoresPorDefecto (this.sithinlet);
		
		this.sithinlet.iraComponente("CAM_OFE_NUM_SEC");
		
		if ( Debug.isMensajeEnabled() ) Debug.mensaje(this,"Fin iniciaProceso del delegado de Oferta");
	
	}
	
	/**
     * Se ejecuta cuando vengo por consulta desde el identificador
     * 
     */
    public void ConsultaDesdeIden(InfoOfe oInfoOfe, InfoProceso ip){
    	
    	this.m_validador = new ValidacionesOfe ();

    	InfoError oInfoError = ip.getMapaMsgErrores();
		oInfoError.setInterfaceTV(this.sithinlet.getTablasValores());
    	try 
    	{	
    		// The shared management fields are copied onto the offer first, because rellenaPanel
    		// fills the screen from the offer's own keys.
    		this.tratarTablasNietas(oInfoOfe);
    		this.m_oferta = oInfoOfe;
    		
    		if ( Debug.isMensajeEnabled() ) Debug.mensaje(this,"LA COMUNIDAD AUTONOMA NUT: ",oInfoOfe.get("CAM_OFE_COM_AUT_NUT"));
    		if ( Debug.isMensajeEnabled() ) Debug.mensaje(this,"LA COMUNIDAD AUTONOMA: ",oInfoOfe.get("CAM_OFE_COM_AUT"));

    		//Se formatea y rellena el panel correspondiente
    		//--------------------------------------------------------------
    		this.sithinlet.removeAll ();
        	this.sithinlet.formatearPantalla("ofecompgestion");
        	this.sithinlet.rellenaPanel(getNombrePanelPrincipal(),oInfoOfe);
    		//--------------------------------------------------------------
        	if ( Debug.isMensajeEnabled() )Debug.mensaje(this,"Los indicadores de nivel que vienen de Datos: ",oInfoOfe.getIndicadoresNivel());
        	
        	
        	//Preparamos la pantalla en función de la información contenida en la oferta
        	this.prepararPantalla (oInfoOfe);
        	
        	if ( Debug.isMensajeEnabled() ) Debug.mensaje(this,"El infoofe tras preparar pantalla");

        	
        	//Condicionamos la pantalla
        	this.condicionaCamposPantalla ();
			
            // If the incoming process already carries errors, the screen is shown read-only with
            // the shared management table hidden. The errors button stays visible and active so
            // the messages can be reopened.
            if(this.sithinlet.verBotonErrores("btn_ERRORES",ip ))
            {
            	
            	this.sithinlet.verMsjError();
            	
				this.ponerPantallaEnConsulta();
            	this.sithinlet.ocultarComp("tab_OFE_DAT_GES_COM");
            	this.sithinlet.mostrarComp("btn_ERRORES");
            	this.sithinlet.activar("btn_ERRORES");
            	
            	
            }else{
				
				if(this.sithinlet.validaCaducados("ofecompgestion",false)){
				}
        	}
        }
    	catch(Exception e)
    	{
			// Any failure leaves the identification defaults in place and shows only the generic
			// EROFE0005 message.
			oInfoError.addError("EROFE0005");
			ValidacionesOfe.rellenaValoresPorDefecto (this.sithinlet);
			if(this.sithinlet.verBotonErrores("btn_ERRORES",ip))
            {
            	this.sithinlet.verMsjError();
            }
    		
        }
    }
    

    /**
     * Ejecutado al salir desde consulta restringida de identificador,
     * hay que rellenar la pantalla con los datos de la consulta
     */
    public void consultar (InfoOfe oInfoOfe){
    	
    	this.m_validador = new ValidacionesOfe ();
    	
    	InfoProceso ip = new InfoProceso
	    							(
										"OFE",
										"COMPARTIR_GESTION",
										null,
										"CONSULTA_GESTION_COMPARTIDA",
										this.sithinlet.getTablasValores()
									);
    	
    	
    	try
    	{
            //creamos un HashMap con los datos que se necesitan para mandar a Datos
        	HashMap hDatosPantalla = new HashMap();
        	hDatosPantalla.put("infoOfe", oInfoOfe);
        	ip.addDatos(hDatosPantalla);

        	if ( Debug.isMensajeEnabled() ) Debug.mensaje(this,"(DELEGADO)Antes de procesar la petición de Compartir Gestión.");
        	ip = (InfoProceso) this.sithinlet.procesarPeticion(ip,"Intermediacion");   
            
        	HashMap hDatosConsulta = (HashMap)ip.getDatos(0);       
	        // The flag arrives as a String. Boolean's String constructor gives false for null or
	        // anything other than "true" (case ignored), so a missing flag takes the else branch.
	        Boolean validaAnoIdenOfer = new Boolean((String)hDatosConsulta.get("validaAnoIdenOfer"));
			
	        if ( Debug.isMensajeEnabled() ) Debug.mensaje(this,"LA VALIDACION DEL IDENTIFICADOR VALE: ",validaAnoIdenOfer);
	        
	        if ( Debug.isMensajeEnabled() ) Debug.mensaje(this,"ERRORES DEL INFOOFE: ", oInfoOfe.getErrores().toString() );	
			if ( Debug.isMensajeEnabled() ) Debug.mensaje(this,"EL MAPAMSGERRORES: ", ip.getMapaMsgErrores().toString() );
	        
			InfoError oInfoError = ip.getMapaMsgErrores();
			
		    // A CAM_ERR entry in the error map blocks loading the offer even when the year check
		    // passed.
		    if ( validaAnoIdenOfer.booleanValue() == true  && !oInfoError.containsKey("CAM_ERR") )
		    {
                //coger el InfoOfe que viene como salida de Datos
    			oInfoOfe= (InfoOfe)hDatosConsulta.get("infoOfe");
    		    
    			// An offer in candidate search still loads, but carries EROFE0075. That error
    			// makes the check at line 223 show errors instead of building the screen.
    			if(oInfoOfe.isProcesoBusquedaCandidatos()){
    				ip.getMapaMsgErrores().addError("EROFE0075");
    			}
    			
                //--------------------------------------------------------------
            	this.tratarTablasNietas(oInfoOfe);
            	this.m_oferta = oInfoOfe;
            	//--------------------------------------------------------------

        		if ( Debug.isMensajeEnabled() ) Debug.mensaje(this,"LA COMUNIDAD AUTONOMA NUT: ",oInfoOfe.get("CAM_OFE_COM_AUT_NUT"));
        		if ( Debug.isMensajeEnabled() ) Debug.mensaje(this,"LA COMUNIDAD AUTONOMA: ",oInfoOfe.get("CAM_OFE_COM_AUT"));

    			oInfoError.setInterfaceTV(this.sithinlet.getTablasValores());
    			// A failed validation is not a branch of its own. Its errors go into oInfoError,
    			// which is ip's map, and stop the screen build at line 223.
    			if ( ValidaGestionCompartidaOfe.validaCompartirGestion(oInfoError, oInfoOfe) == false ){

    				if ( Debug.isMensajeEnabled() ) Debug.mensaje(this,"(CLIENTE) NO SE PUEDE COMPARTIR LA GESTIÓN DE LA OFERTA");
    			}
                //Miramos si viene algun error
                if(this.sithinlet.verBotonErrores("btn_ERRORES",ip))
        		{
                	this.sithinlet.verMsjError();
        		}else{

	        		//Se formatea y rellena el panel correspondiente
	        		//--------------------------------------------------------------
	        		this.sithinlet.removeAll ();
	            	this.sithinlet.formatearPantalla("ofecompgestion");
		        	this.sithinlet.rellenaPanel(getNombrePanelPrincipal(),oInfoOfe);
	        		//--------------------------------------------------------------
		        	
		        	
		        	//Preparamos la pantalla en función de la información contenida en la oferta
		        	this.prepararPantalla (oInfoOfe);
		        	
		        	//Condicionamos la pantalla
		        	this.condicionaCamposPantalla ();
	            	
	            	if(this.sithinlet.validaCaducados("ofecompgestion",false))
	            	{
	            	}
        		}//FIN IF verERRORESPANTALLA
						    
				}else
				{
					if 	(this.sithinlet.verBotonErrores("btn_ERRORES",ip))
	        		{
	                	this.sithinlet.verMsjError();
	        		}
				}//FIN IF VALIDA AÑO IDEN
                
                

        	}catch(Exception e){     		
                	//captura de excepción para poner un mensaje genérico
                	//(No mostramos el mensaje de EXCEPCION de JAVA en cliente)
                	InfoError oInfoError = ip.getMapaMsgErrores();
                	oInfoError.setInterfaceTV(this.sithinlet.getTablasValores());
                	oInfoError.addError("EROFE0005");
                	ip.setMapaMsgErrores(oInfoError);
    				
                	ValidacionesOfe.rellenaValoresPorDefecto (this.sithinlet);
    				if(this.sithinlet.verBotonErrores("btn_ERRORES",ip))
    				{
    	            	this.sithinlet.verMsjError();
    				}
    				
            }  	
    }
    
    
    /**
     * Se ejecuta al pulsar sobre el botón aceptar.
     * compartir la gestión
     */
    public void compartirGestion (){
    	
    	// Nothing happens unless validaCaducados on the main panel passes.
    	if ( this.sithinlet.validaCaducados (this.getNombrePanelPrincipal()) )
    	{
    		HashMap hPantalla = this.sithinlet.recuperaPanel ("ofecompgestion");
    		
    		InfoProceso ip = new InfoProceso (
					"OFE",
					"COMPARTIR_GESTION",
					null,
					"COMPARTIR_GESTION",
					this.sithinlet.getTablasValores()
				);
    		
    		InfoError oInfoError = ip.getMapaMsgErrores();
			oInfoError.setInterfaceTV(this.sithinlet.getTablasValores());
    		
    		try{
    			InfoOfe ofertaDeCapaDatos = new InfoOfe ();
    			
    	    	// creamos un HashMap para el infoofe
    	    	HashMap hDatosParaCapaDatos = new HashMap ();
    	    	
    			if ( this.validaDatosPantalla (ip, hPantalla, this.m_oferta) )
    			{
    				// The work is done on a deep copy, so m_oferta keeps the loaded data if the
    				// save fails or is rejected.
    				ofertaDeCapaDatos = (InfoOfe) DeepClone.clone (this.m_oferta);
    				
    				// Cogemos los datos de la pantalla y los metemos en el infoofe
    				this.crearDatosGestionCompartida (hPantalla, ofertaDeCapaDatos);
    				
    				if ( Debug.isMensajeEnabled() ) Debug.mensaje(this,"Los indicadores de nivel para Datos: ",ofertaDeCapaDatos.getIndicadoresNivel());
    				
    				// Nothing to save when no ámbito exists or is selected. EROFE0161 is added and
    				// shown by the check at line 351.
    				if ( !ofertaDeCapaDatos.getGestionCompartida().isEmpty () )
					{
						hDatosParaCapaDatos.put("infoOfe", ofertaDeCapaDatos);
						ip.addDatos(hDatosParaCapaDatos);
						
						
						//llamar al procesarPeticion para que pase por Datos y por reglas
						if ( Debug.isMensajeEnabled() ) Debug.mensaje(this,"(DELEGADO)Antes de procesar la petición de compartir gestión.");
						ip = (InfoProceso) this.sithinlet.procesarPeticion (ip, "Intermediacion");
						
						// Cogemos el hashmap de resultados
						HashMap hDatosCompGestion = (HashMap)ip.getDatos(0);
						ofertaDeCapaDatos = (InfoOfe)hDatosCompGestion.get("infoOfe");
						
						// If the offer returned by Datos carries errors, the screen goes back to
						// identification before the errors are shown.
						if ( !ofertaDeCapaDatos.getErrores().isEmpty() )
						{
							// Si tiene errores la oferta, vamos a atras y salimos
							this.atras ();
							
					        // Miramos si doy respuesta al botón errores
					        if ( this.sithinlet.verBotonErrores("btn_ERRORES", ip) ) {
					        	this.sithinlet.verMsjError();
					        }
						} else {	
	        				// Miramos si doy respuesta al botón errores
	        				if ( this.sithinlet.verBotonErrores("btn_ERRORES", ip) ) {
		                    	this.sithinlet.verMsjError ();
				            	return;
	        				}
	        				this.ponerPantallaEnConsulta ();
	        				
	        				if ( Debug.isMensajeEnabled() ) Debug.mensaje(this,"--- Final de grabar datos Gestión Compartida ---");
	    				}

					} else {
						oInfoError.addError ("EROFE0161");
					}
    			}

    			// Miramos si doy respuesta al botón errores
    			if ( this.sithinlet.verBotonErrores("btn_ERRORES", ip) ) {
                	this.sithinlet.verMsjError ();
			    }
			    
    		} catch (Exception e){

				// On any exception the screen goes back to identification before the generic
				// EROFE0005 error is shown.
				e.printStackTrace ();				
				oInfoError.addError ("EROFE0005");
				finalizar ();
				if(this.sithinlet.verBotonErrores("btn_ERRORES",ip))
	            {
	            	this.sithinlet.verMsjError ();
		        }

    		}
    	
    	}
    }
    
    
    /**
     * Vuelve a la pantalla de identificación de la oferta
     */
    public void atras (){
    	// The compartir panel is read before formatearPantalla switches screens, so the three
    	// identification values can be copied back into the identification fields.
    	HashMap hPantalla = new HashMap ();
    	hPantalla = this.sithinlet.recuperaPanel ("ofecompgestion");
    	
    	this.sithinlet.formatearPantalla("ofeconsiden");
		this.estableceEtiquetaCabecera ();
		
		this.sithinlet.rellenaInput("CAM_OFE_COD_AUT", (String)hPantalla.get("CAM_OFE_COD_AUT"));
		this.sithinlet.rellenaInput("CAM_OFE_ANO_REG", (String)hPantalla.get("CAM_OFE_ANO_REG"));
		this.sithinlet.rellenaInput("CAM_OFE_NUM_SEC", (String)hPantalla.get("CAM_OFE_NUM_SEC"));
		
		if ( Debug.isMensajeEnabled() ) Debug.mensaje(this,"Comunidad:",(String)hPantalla.get("CAM_OFE_COD_AUT"));
		if ( Debug.isMensajeEnabled() ) Debug.mensaje(this,"Ano:",(String)hPantalla.get("CAM_OFE_ANO_REG"));
		if ( Debug.isMensajeEnabled() ) Debug.mensaje(this,"Secuencial:",(String)hPantalla.get("CAM_OFE_NUM_SEC"));
    }
    
    
    
    /**
     * Al pulsar sobre el botón finalizar del subproceso de compartir la gestion
     */
    public void finalizar (){
    	// The identification defaults are reapplied after switching screens.
    	this.sithinlet.formatearPantalla("ofeconsiden");
		this.estableceEtiquetaCabecera ();
		ValidacionesOfe.rellenaValoresPorDefecto (this.sithinlet);
    }
    
    
    /**
     * Se ejecuta al pulsar sobre el botón limpiar de la pantalla
     */
    public void limpiar ()
    {
    	if ( Debug.isMensajeEnabled() ) Debug.mensaje(this,"Entra en delegado limpiar ");
    	
    	this.sithinlet.removeAll();
    	if ( Debug.isMensajeEnabled() ) Debug.mensaje(this,"Limpia la pantalla actual");
    	
    	//Limpiamos el número de secuencial
    	this.sithinlet.rellenaInput("CAM_OFE_NUM_SEC","");
    			    	
    	this.sithinlet.ocultarComp("btn_ERRORES");
    		
    	ValidacionesOfe.rellenaValoresPorDefecto (this.sithinlet);
    			
    	// Without a loaded offer, only the identification defaults are restored. With one, the
    	// panel is reset and filled again from m_oferta, undoing unsaved edits.
    	if(this.m_oferta!=null){
    		this.sithinlet.limpiar(getNombrePanelPrincipal(),true);
    		this.sithinlet.rellenaPanel (getNombrePanelPrincipal(), this.m_oferta);
    		
			// A failure while preparing the screen is only logged, so the fields are still
			// conditioned below.
			try {
				this.prepararPantalla (this.m_oferta);
			} catch (Exception e) {
				if (net.util.Debug.isMensajeEnabled()){
					net.util.Debug.mensaje(DelCompartirGestion.class.getName() + "| " + e.getMessage());
				}
			}
    		this.condicionaCamposPantalla ();
    	}
    }
    
    
    /**
     * Abre el diálogo de itinerancia
     */
    public void itinerancia ()
    {
    	this.insertarInfoTabla("dlgofeiti");
    }
    
    
    /**
     * Ocultamos el dialogo
     * @param dialogo Nombre del dialogo a cerrar
     */
    public void cierraDialogo (String dialogo)
    {
    	this.sithinlet.cerrarDialogo(dialogo);
    }
    
    
    /**
	 * Insertamos una nueva fila
	 * @param nombreDialogo nombre del Dialogo
	 */
	public void insertarInfoTabla (String nombreDialogo) 
	{
		this.sithinlet.abrirDialogo(nombreDialogo);
		this.setValoresDlg(nombreDialogo);
	}
    
    
    /**
     * Método para realizar el borrado de un elemento en una tabla
     * @param nombreTabla Nombre de la tabla de la que se va a borrar el elemento seleccionado
     */
    public void eliminarInfoTabla (String nombreTabla)
    {
    	Object oTabla = this.sithinlet.buscarComp ("pnl0_TAB_AGR_OFE_DAT_GES_COM", nombreTabla);
		Map mElemento = (Map) this.sithinlet.getElementoSeleccionado (oTabla);
		
		this.sithinlet.ocultarComp("btn_ERRORES");
		
		if (mElemento == null) 
		{ 
			this.verMensajeInformativo (CODIGO_MENSAJE_SELECCION_OBLIGATORIA);
		} 
		else if ((mElemento != null) && mElemento.get("CAM_ESTADO").equals("0"))
		{
			InfoProceso ip = new InfoProceso (this.sithinlet.getTablasValores ());
			String sCampo = new String ();
			Iterator iterador = mElemento.keySet().iterator ();
			
			// Picks the key of the row's own code field by excluding the filter fields that end in
			// _FIL. If no key qualifies, sCampo stays empty and the error is added under an empty
			// field name.
			while (iterador.hasNext ())
			{
				String sActual = iterador.next ().toString();
				if (!"".equals(sActual) && sActual.startsWith("CAM_OFE") && !sActual.endsWith("_FIL"))
				{
					sCampo = sActual;
				}
			}
			
			if ( Debug.isMensajeEnabled() ) Debug.mensaje(this,"sCampo: ",sCampo);
			
			ip.getMapaMsgErrores ().addError (sCampo, "EROFE0138");

			if(this.sithinlet.verBotonErrores("btn_ERRORES", ip)){
			  	this.sithinlet.verMsjError ();
			}
		}
		else
		{
			this.sithinlet.borrarFilaTabla (nombreTabla);
		}
    }
    
    
    /**
     * Muestra el mensaje informativo cuyo código recibimos.(Mensaje emergente)
     * @param codigoMensaje código del mensaje a mostrar
     */
    public void verMensajeInformativo (String codigoMensaje)
    {
    	String msgInformativo = this.sithinlet.getTablasValores ().getElemento ("ERRORES", codigoMensaje, "");
    	this.sithinlet.verMsjEmergente (msgInformativo);
    }
    
    
    /**
     * Método genérico que se ejecuta al aceptar un diálogo
     * @param nombreDialogo nombre del diálogo a aceptar
     * @param nombreTabla nombre de la tabla
     */
    public void opTabla (String nombreDialogo, String nombreTabla)
    {
		if ( Debug.isMensajeEnabled() ) Debug.mensaje(this,"Respuesta a la acción opTabla. ");
		if ( Debug.isMensajeEnabled() ) Debug.mensaje(this,"Dialogo:",nombreDialogo);
		if ( Debug.isMensajeEnabled() ) Debug.mensaje(this,"Tabla:  ",nombreTabla);

		Map result = this.sithinlet.recuperaPanel (nombreDialogo);
		InfoProceso ip = new InfoProceso (this.sithinlet.getTablasValores());
		
		ip.setProceso("COMPARTIR_GESTION");
		
		this.sithinlet.ocultarComp ("btn_ERRORES");
		
		// antes de llamar a la validacion en cliente del diálogo
		if ( Debug.isMensajeEnabled() ) Debug.mensaje(this,"llamamos a opTabla con los parametros siguientes :");
		if ( Debug.isMensajeEnabled() ) Debug.mensaje(this,"nombreDialogo --> ",nombreDialogo);
		if ( Debug.isMensajeEnabled() ) Debug.mensaje(this,"nombreTabla --> ",nombreTabla);
		
        // The row is added only after validation passes. On failure the dialog stays open, and
        // errors are shown only when verBotonErrores accepts ip.
        if ( this.validaDialogo (nombreDialogo, result, ip) )
        {
    		this.sithinlet.cerrarDialogo (nombreDialogo);
    		if ( Debug.isMensajeEnabled() ) Debug.mensaje(this,"result despues de validar --> ",result);
    		this.sithinlet.addFilaTabla (nombreTabla,result);
        }else if(this.sithinlet.verBotonErrores("btn_ERRORES",ip)){
			this.sithinlet.verMsjError();
        }
    }
    
    
    /**
     * Rellena el combo de provincias
     * @param cam_id Campo identificador de la ventana
     */
    public void rellenaComboVentanaFiltrado(String cam_id){
    	if ( Debug.isMensajeEnabled() ) Debug.mensaje(this,"Entra en el delegado rellenaComboVentanaFiltrado con cam_id: ",cam_id);
    	//Recuperamos las provincias
    	Map mapaProvincias = ValidaDifusionAutonomicaOfe.recuperaProvinciasComunidadSistema(this.sithinlet.getTablasValores());
    	//Abrimos la ventana
    	this.sithinlet.abrirVentana(cam_id, false);
    	
    	if ( Debug.isMensajeEnabled() ) Debug.mensaje(this,"Rellenamos el combo de las provincias con: ",mapaProvincias);
    	//Rellenamos el combo
		this.sithinlet.rellenaCombo("combo_selec_ventana",mapaProvincias);
    }

    
    /**
     * Ejecuta un cliente en función del modulo-acción seleccionados en el combo
     * de acciones.
     * @param cboAccion Nombre del componente
     */
    public void ejecutaAccion (Object cboAccion)
    {
		String modAccSeleccionado = this.sithinlet.recuperaCombo(cboAccion);
		// Only this module-action is handled. Any other selection does nothing.
		if ("CAN.GESTION_GENERAL_CANDIDATOS".equals(modAccSeleccionado)){
			this.abrirClienteGestionCandidatos(this.m_oferta);
		}	
    }
    
    
    /**
     * Abre el cliente de gestión de candidatos ofe
     * @param oferta información de la oferta
     */
    public void abrirClienteGestionCandidatos (InfoOfe oferta){
    	this.sithinlet.abrirClienteA("CAN", "GESTION_GENERAL_CANDIDATOS", oferta, true);
    }
    
    
    /**
     * Nos mueve a la siguiente pestaña del TabbedPane
     * @param tabbedName Nombre del TabbedPane donde estamos
     */
    public void siguiente(Object tabbedName)
    {
		if ( Debug.isMensajeEnabled() ) Debug.mensaje (this, "<siguiente(Object tabbedName)");
    	
    	this.sithinlet.irTabSiguiente(tabbedName);    	 
    	
		if (Debug.isMensajeEnabled()) Debug.mensaje (this, ">siguiente(Object tabbedName)");
    }
    
    
    /**
     * Nos mueve a la anterior pestaña del TabbedPane
     * @param tabbedName Nombre del TabbedPane donde estamos
     */
    public void anterior (Object tabbedName)
    {
    	if (Debug.isMensajeEnabled()) Debug.mensaje (this, "<anterior(Object tabbedName)");
    	
    	this.sithinlet.irTabAnterior(tabbedName);
    	
    	if (Debug.isMensajeEnabled()) Debug.mensaje (this, ">anterior(Object tabbedName)");
    }

    
    //--------------------------------------------------------------------------
    //	END SUBPROCESO COMPARTIR GESTIÓN OFERTAS
    //--------------------------------------------------------------------------

    //*****************************************************************************************
    //************* METODOS PRIVADOS ********************************************************** 
    //--------------------------------------------------
    
    /**
     * Pone los componentes de la pantalla en modo consulta
     */
    private void ponerPantallaEnConsulta ()
    {
        // Consulta mode shows only Finalizar and locks the ámbito selectors and their tables.
        // Instructions stay active but not editable, presumably so they can still be read. The
        // action combo needs m_oferta, since cargaListaAcciones reads it.
        this.sithinlet.mostrarComp ("btn_Finalizar");
        
        this.sithinlet.ocultarComp ("btn_Aceptar");
        this.sithinlet.ocultarComp ("btn_Cancelar");
        this.sithinlet.ocultarComp ("btn_Limpiar");
        this.sithinlet.ocultarComp ("btn_ERRORES");
        this.sithinlet.ocultarComp ("CAM_OFE_COD_SIT_OFE_NUE");

        this.sithinlet.desactivar ("CAM_OFE_TIP_CEN_GES_COM_SEL");
        this.sithinlet.desactivar ("CAM_OFE_ENT_GES_GES_COM_SEL");
        this.sithinlet.desactivar ("CAM_OFE_DEM_TER_COM_SEL");
        
        this.sithinlet.ocultarComp ("pnl0_AGR_OFE_TIP_CEN_GES_COM");
        this.sithinlet.ocultarComp ("pnl0_AGR_OFE_ENT_GES_GES_COM");
        this.sithinlet.ocultarComp ("pnl1_AGR_OFE_PRO_GES_COM");
        this.sithinlet.ocultarComp ("pnl1_AGR_OFE_ISL_GES_COM");
        this.sithinlet.ocultarComp ("pnl1_AGR_OFE_MUN_GES_COM");
        this.sithinlet.ocultarComp ("pnl1_AGR_OFE_SPR_GES_COM");

        this.sithinlet.desactivar ("CAM_OFE_COM_CIT");
        this.sithinlet.desactivar ("CAM_OFE_CAR_PRE_GES_COM");
        this.sithinlet.activar ("CAM_OFE_INS_GES");
        this.sithinlet.noEditar  ("CAM_OFE_INS_GES");

        this.sithinlet.mostrarComp ("pnl_AccionCombo");
        
        //Cargamos el combo de acciones
        this.cargaListaAcciones ();
    }
    
    
    /**
     * Prepara la pantalla en función de la información contenida en la oferta
     * @param oInfoOfe información de la oferta
     */
    private void prepararPantalla (InfoOfe oInfoOfe)
    throws Exception
    {
    	// When the managing entity is the user's own, the section for that entity's data is
    	// hidden.
    	if ( ValidacionesOfe.comparaCodigoEntiGesUsuario ((String)oInfoOfe.get("CAM_OFE_COD_ENT_GES_GES")) )
    	{
    		this.sithinlet.ocultarComp ("fic_AGR_OFE_DAT_ENT_GES_GES");
    	}
    	
    	this.sithinlet.rellenaInput ("CAM_OFE_NUM_PUE_GES",(String)oInfoOfe.get("CAM_OFE_NUM_PUE_GES"));
        
    	// se comprueba si el número de candidatos aparecen es nulo
        if (oInfoOfe.get("CAM_OFE_NUM_CAN_CON") == null) {
            this.sithinlet.rellenaInput ("CAM_OFE_NUM_CAN_CON","0");
        }
        
		// Rellenamos las etiquetas(codigo) para los tipos de formación
		ValidaFormacionOfe.rellenaTitulaciones (this.sithinlet, oInfoOfe);
		
		// Mostramos los datos de ubicación.
	    ValidacionesOfe.mostrarDatosUbicacion ((String)oInfoOfe.get("CAM_OFE_AMB_UBI"), this.sithinlet);

	    // The filter field for the community comes from the sicas.codigo.comunidad system
	    // property. If the property is not set, the value passed is null.
	    this.sithinlet.rellena("CAM_OFE_COM_AUT_FIL", System.getProperty("sicas.codigo.comunidad"));
	    this.sithinlet.ocultarComp ("CAM_OFE_MOT_CON");
    	
        // Nos movemos a la siguiente pestaña de la tbd_Solapas.
        this.siguiente ("tbd_Solapas");

    }
    
    
    /**
     * Nos guarda en la oferta aquellos campos que son utilizados
     * más adelante por otras opciones dentro del cliente de ofertas.
     * @param oInfoOfe información de la oferta
     */
    private void tratarTablasNietas (InfoOfe oInfoOfe)
    throws Exception
    {
        // Copies each shared management entry's data to the top level of the offer. The carencias,
        // comunicación and instrucciones fields are shared, so if there are several entries the
        // last one wins. An entry with a null ámbito makes equals throw.
        List listaGestionCompartida = oInfoOfe.getGestionCompartida ();
        
        for (int i=0; i<listaGestionCompartida.size(); i++)
        {
        	InfoGestionCompartida gesComp = (InfoGestionCompartida) listaGestionCompartida.get(i);
        	
        	oInfoOfe.put ("CAM_OFE_CAR_PRE_GES_COM", gesComp.get("CAM_OFE_CAR_PRE_GES_COM"));
        	oInfoOfe.put ("CAM_OFE_COM_CIT", gesComp.get("CAM_OFE_COM_CIT"));
        	oInfoOfe.put ("CAM_OFE_INS_GES", gesComp.get("CAM_OFE_INS_GES"));

        	
        	if ( Debug.isMensajeEnabled() ) Debug.mensaje(this,"ANTES DE ENTRAR");
    		
        	
    		// Ámbito codes: "1" is tipos de centro, "2" is entidades gestoras, "3" is demarcación
    		// territorial. The "_SEL" flag "S" ticks the matching option on screen.
    		if ( gesComp.get ("CAM_OFE_AMB_GES_COM").equals ("1") ) // Tipos Centro
        	{
        		if ( Debug.isMensajeEnabled() ) Debug.mensaje (this,"ÁMBITO POR TIPO DE CENTRO");
        		
        		oInfoOfe.put ("CAM_OFE_TIP_CEN_GES_COM_SEL", "S");
        		oInfoOfe.put ("AGR_OFE_TIP_CEN_GES_COM", gesComp.get("AGR_OFE_TIP_CEN_GES_COM"));

        	}
        	else if ( gesComp.get ("CAM_OFE_AMB_GES_COM").equals ("2") ) // Entidad Gestora
        	{
        		if ( Debug.isMensajeEnabled() ) Debug.mensaje (this,"ÁMBITO POR SELECCIÓN DE ENTIDADES GESTORAS");
        		
        		oInfoOfe.put ("CAM_OFE_ENT_GES_GES_COM_SEL", "S");
        		oInfoOfe.put ("AGR_OFE_ENT_GES_GES_COM", gesComp.get("AGR_OFE_ENT_GES_GES_COM"));
        		
        	}
        	else if ( gesComp.get ("CAM_OFE_AMB_GES_COM").equals ("3") ) // Demarcación territorial
        	{
        		if ( Debug.isMensajeEnabled() ) Debug.mensaje (this,"ÁMBITO POR DEMARCACIONES TERRITORIALES");
        		
        		oInfoOfe.put ("CAM_OFE_DEM_TER_COM_SEL", "S");
        		oInfoOfe.put ("AGR_OFE_PRO_GES_COM", gesComp.get("AGR_OFE_PRO_GES_COM"));
        		oInfoOfe.put ("AGR_OFE_ISL_GES_COM", gesComp.get("AGR_OFE_ISL_GES_COM"));
        		oInfoOfe.put ("AGR_OFE_MUN_GES_COM", gesComp.get("AGR_OFE_MUN_GES_COM"));
        		oInfoOfe.put ("AGR_OFE_SPR_GES_COM", gesComp.get("AGR_OFE_SPR_GES_COM"));
        	}
        }
    }
    
    
    /**
     * Nos crea/modifica la información de la gestion compartida
     * contenida en la oferta
     * @param datosPantalla información contenida en la pantalla
     * @param oferta información de la oferta
     */
    private void crearDatosGestionCompartida (HashMap datosPantalla, InfoOfe oferta)
    {
        // This is the clone's list and it is modified in place. Entries are replaced by index, and
        // new ones are appended after the loop.
        List listaGestionCompartida = oferta.getGestionCompartida ();
        
        boolean estaSeleccionTipCen = false;
        boolean estaSeleccionEntGes = false;
        boolean estaSeleccionDemTer = false;
        
        // Si existe se modifica.
        if ( !listaGestionCompartida.isEmpty() )
        {
        	for (int i=0; i<listaGestionCompartida.size(); i++)
        	{
        		// Each stored entry is rebuilt from the screen and keeps only its
        		// CAM_OFE_ID_GES_COM. CAM_ESTADO "0" means unchanged, "1" means modified, and "3"
        		// (set below) means newly created. An entry whose ámbito is not 1, 2 or 3 is built
        		// but never stored, so the original stays in the list.
        		InfoGestionCompartida hAmbitoGesCom = new InfoGestionCompartida ();
        		InfoGestionCompartida gesComp = (InfoGestionCompartida) listaGestionCompartida.get(i);
        		
	        	hAmbitoGesCom.put ("CAM_OFE_CAR_PRE_GES_COM", datosPantalla.get("CAM_OFE_CAR_PRE_GES_COM"));
	        	hAmbitoGesCom.put ("CAM_OFE_COM_CIT", datosPantalla.get("CAM_OFE_COM_CIT"));
	        	
	        	if(datosPantalla.get("CAM_OFE_INS_GES") != null)
	        		hAmbitoGesCom.put ("CAM_OFE_INS_GES", datosPantalla.get("CAM_OFE_INS_GES"));
	
				hAmbitoGesCom.put ("CAM_OFE_ID_GES_COM", gesComp.get("CAM_OFE_ID_GES_COM"));
				
        		// Compares the offer's instructions as they are, without trimming. This differs
        		// from validaCambioDatosGestion, so whitespace-only edits mark the entry as
        		// modified here even though they do not count as a change there.
        		boolean bInstruccionesModificadas = false;
				String sInstrucciones = (String) oferta.get("CAM_OFE_INS_GES");
				if ( sInstrucciones != null ) {
					bInstruccionesModificadas = !oferta.get("CAM_OFE_INS_GES").equals(datosPantalla.get("CAM_OFE_INS_GES"));
				} else {
					bInstruccionesModificadas = ((String) datosPantalla.get("CAM_OFE_INS_GES") != null);
				}
				
	        	// Requires CAM_OFE_CAR_PRE_GES_COM and CAM_OFE_COM_CIT on screen to be non-null,
	        	// or equals throws.
	        	if (
	        			datosPantalla.get("CAM_OFE_CAR_PRE_GES_COM").equals(oferta.get("CAM_OFE_CAR_PRE_GES_COM"))
	        			&&
	        			datosPantalla.get("CAM_OFE_COM_CIT").equals(oferta.get("CAM_OFE_COM_CIT"))
			        	&&
			        	!bInstruccionesModificadas
	        		)
				{
	        		hAmbitoGesCom.put ("CAM_ESTADO", "0");
				} else {
					hAmbitoGesCom.put ("CAM_ESTADO", "1");
				}
        		
	        	if ( gesComp.get("CAM_OFE_AMB_GES_COM").equals("1") ) // Tipos Centro
	        	{
		        	estaSeleccionTipCen = true;
		        	
		        	hAmbitoGesCom.put ("CAM_OFE_AMB_GES_COM", "1");
		        	hAmbitoGesCom.put ("AGR_OFE_TIP_CEN_GES_COM", datosPantalla.get("AGR_OFE_TIP_CEN_GES_COM"));
		        	
		        	// A different row count marks the entry as modified. Same-size edits rely on
		        	// the shared fields compared above. For example, swapping one tipo de centro
		        	// for another keeps the size and stays "0" if nothing else changed.
		        	if ( ((List)datosPantalla.get("AGR_OFE_TIP_CEN_GES_COM")).size() != gesComp.getTiposCentro().size() ){
		        		hAmbitoGesCom.put ("CAM_ESTADO", "1");
		        	} 
		        	
		        	listaGestionCompartida.set (i, hAmbitoGesCom);
	        	}
	        	else if ( gesComp.get("CAM_OFE_AMB_GES_COM").equals("2") ) // Entidad Gestora
	        	{
	        		estaSeleccionEntGes = true;
	        		
		        	hAmbitoGesCom.put ("CAM_OFE_AMB_GES_COM", "2");
		        	
		        	// Screen rows are plain maps and are wrapped as InfoGestionCompartidaETG with
		        	// the value tables set, one per row, in the same order.
		        	List lTablaEntsGest = (List)datosPantalla.get("AGR_OFE_ENT_GES_GES_COM");
		        	List lTablaETGsAux = new ArrayList ();
		        	
		        	for (int indice = 0; indice < lTablaEntsGest.size(); indice++)
		        	{
		        		InfoGestionCompartidaETG infoETG = new InfoGestionCompartidaETG ();
		        		
		        		infoETG.setInterfaceTV (this.sithinlet.getTablasValores());
		        		infoETG.putAll ((HashMap) lTablaEntsGest.get(indice));
		        		
		        		lTablaETGsAux.add (infoETG);
		        	}
		        	
		        	hAmbitoGesCom.put("AGR_OFE_ENT_GES_GES_COM", lTablaETGsAux);
		        	
		        	if ( ((List)datosPantalla.get("AGR_OFE_ENT_GES_GES_COM")).size() != gesComp.getEntidadesGestoras().size() ){
		        		hAmbitoGesCom.put ("CAM_ESTADO", "1");
		        	}
		        	
		        	listaGestionCompartida.set (i, hAmbitoGesCom);
	        	}
	        	else if ( gesComp.get("CAM_OFE_AMB_GES_COM").equals("3") ) // Demarcación Territorial
	        	{
	        		estaSeleccionDemTer = true;
	        		
	        		// This repeats the CAM_OFE_INS_GES copy done at line 778, with the same
	        		// effect.
	        		if(datosPantalla.get("CAM_OFE_INS_GES") != null)
	        			hAmbitoGesCom.put ("CAM_OFE_INS_GES", datosPantalla.get("CAM_OFE_INS_GES"));
	        		hAmbitoGesCom.put ("CAM_OFE_AMB_GES_COM", "3");
	        		hAmbitoGesCom.put ("AGR_OFE_SPR_GES_COM", datosPantalla.get("AGR_OFE_SPR_GES_COM"));
	        		hAmbitoGesCom.put ("AGR_OFE_ISL_GES_COM", datosPantalla.get("AGR_OFE_ISL_GES_COM"));
	        		hAmbitoGesCom.put ("AGR_OFE_MUN_GES_COM", datosPantalla.get("AGR_OFE_MUN_GES_COM"));
	        		hAmbitoGesCom.put ("AGR_OFE_PRO_GES_COM", datosPantalla.get("AGR_OFE_PRO_GES_COM"));
	        		
		        	if ( ((List)datosPantalla.get("AGR_OFE_SPR_GES_COM")).size() != gesComp.getEntidadesSupramunicipales().size() ||
		        		 ((List)datosPantalla.get("AGR_OFE_ISL_GES_COM")).size() != gesComp.getIslas().size() ||
		        		 ((List)datosPantalla.get("AGR_OFE_MUN_GES_COM")).size() != gesComp.getMunicipios().size() ||
		        		 ((List)datosPantalla.get("AGR_OFE_PRO_GES_COM")).size() != gesComp.getProvincias().size() )
		        	{
		        		hAmbitoGesCom.put ("CAM_ESTADO", "1");
		        	}
		        	
		        	listaGestionCompartida.set (i, hAmbitoGesCom);
	        	}
        	}
        }
        
        // Si no existe se crea
		if ( !estaSeleccionTipCen && "S".equals(datosPantalla.get("CAM_OFE_TIP_CEN_GES_COM_SEL")) )
		{
			InfoGestionCompartida hAmbitoGesCom = new InfoGestionCompartida ();
        	
        	hAmbitoGesCom.put ("CAM_OFE_AMB_GES_COM", "1");
        	hAmbitoGesCom.put ("CAM_OFE_CAR_PRE_GES_COM", datosPantalla.get("CAM_OFE_CAR_PRE_GES_COM"));
        	hAmbitoGesCom.put ("CAM_OFE_COM_CIT", datosPantalla.get("CAM_OFE_COM_CIT"));
        	if(datosPantalla.get("CAM_OFE_INS_GES") != null)
        		hAmbitoGesCom.put ("CAM_OFE_INS_GES", datosPantalla.get("CAM_OFE_INS_GES"));
        	hAmbitoGesCom.put ("AGR_OFE_TIP_CEN_GES_COM", datosPantalla.get("AGR_OFE_TIP_CEN_GES_COM"));
        	hAmbitoGesCom.put ("CAM_ESTADO", "3");
        	
        	listaGestionCompartida.add (hAmbitoGesCom);
		}

		if ( !estaSeleccionEntGes && "S".equals(datosPantalla.get("CAM_OFE_ENT_GES_GES_COM_SEL")) )
		{
			InfoGestionCompartida hAmbitoGesCom = new InfoGestionCompartida ();
        	
        	hAmbitoGesCom.put ("CAM_OFE_AMB_GES_COM", "2");
        	hAmbitoGesCom.put ("CAM_OFE_CAR_PRE_GES_COM", datosPantalla.get("CAM_OFE_CAR_PRE_GES_COM"));
        	hAmbitoGesCom.put ("CAM_OFE_COM_CIT", datosPantalla.get("CAM_OFE_COM_CIT"));
        	if (datosPantalla.get("CAM_OFE_INS_GES") != null)
        		hAmbitoGesCom.put ("CAM_OFE_INS_GES", datosPantalla.get("CAM_OFE_INS_GES"));

        	
        	List lTablaEntsGest = (List)datosPantalla.get("AGR_OFE_ENT_GES_GES_COM");
        	List lTablaETGsAux = new ArrayList ();
        	for (int i = 0; i < lTablaEntsGest.size(); i++)
        	{
        		InfoGestionCompartidaETG infoETG = new InfoGestionCompartidaETG ();
        		
        		infoETG.setInterfaceTV (this.sithinlet.getTablasValores());
        		infoETG.putAll ((HashMap) lTablaEntsGest.get(i));
        		
        		lTablaETGsAux.add (infoETG);
        	}
        	hAmbitoGesCom.put("AGR_OFE_ENT_GES_GES_COM", lTablaETGsAux);        	
        	
        	hAmbitoGesCom.put ("CAM_ESTADO", "3");
        	
        	listaGestionCompartida.add (hAmbitoGesCom);
		}

		
		if ( !estaSeleccionDemTer && "S".equals(datosPantalla.get("CAM_OFE_DEM_TER_COM_SEL")) )
		{
			InfoGestionCompartida hAmbitoGesCom = new InfoGestionCompartida ();
        	
        	hAmbitoGesCom.put ("CAM_OFE_AMB_GES_COM", "3");
        	hAmbitoGesCom.put ("CAM_OFE_CAR_PRE_GES_COM", datosPantalla.get("CAM_OFE_CAR_PRE_GES_COM"));
        	hAmbitoGesCom.put ("CAM_OFE_COM_CIT", datosPantalla.get("CAM_OFE_COM_CIT"));
        	if(datosPantalla.get("CAM_OFE_INS_GES") != null)
        		hAmbitoGesCom.put ("CAM_OFE_INS_GES", datosPantalla.get("CAM_OFE_INS_GES"));
        	hAmbitoGesCom.put ("AGR_OFE_SPR_GES_COM", datosPantalla.get("AGR_OFE_SPR_GES_COM"));
        	hAmbitoGesCom.put ("AGR_OFE_ISL_GES_COM", datosPantalla.get("AGR_OFE_ISL_GES_COM"));
        	hAmbitoGesCom.put ("AGR_OFE_MUN_GES_COM", datosPantalla.get("AGR_OFE_MUN_GES_COM"));
        	hAmbitoGesCom.put ("AGR_OFE_PRO_GES_COM", datosPantalla.get("AGR_OFE_PRO_GES_COM"));
        	hAmbitoGesCom.put ("CAM_ESTADO", "3");
        	
        	listaGestionCompartida.add (hAmbitoGesCom);
		}
		
		// Puts the list back under the key that getGestionCompartida is expected to read, so the
		// clone sent to Datos carries the result.
		oferta.put ("AGR_OFE_DAT_GES_COM", listaGestionCompartida);
    }
    
    
    /**
     * Carga las acciones permitidas en el combo ofe.
     */
    private void cargaListaAcciones ()
    {
        if ( Debug.isMensajeEnabled() ) Debug.mensaje (this, "<cargaListaAcciones()");
        if ( Debug.isMensajeEnabled() ) Debug.mensaje(this,"*****************************");
        if ( Debug.isMensajeEnabled() ) Debug.mensaje(this,"*****************************");
        
        ArrayList lAcciones = new ArrayList();

        // The candidate management action is offered only when UtilesClienteOfe allows it for the
        // offer's situation, state and CAM_OFE_IND_PBA. If no action is left after filtering, the
        // combo panel is hidden.
        if (UtilesClienteOfe.permiteAccionGestionGeneralCandidatos (
        		(String)this.m_oferta.get("CAM_OFE_COD_SIT_OFE"),
        		(String)this.m_oferta.get("CAM_OFE_EST_OFE"),
        		(String)this.m_oferta.get("CAM_OFE_IND_PBA")
        		)
       	)
        {
        	lAcciones.add ("CAN.GESTION_GENERAL_CANDIDATOS");
        }

        if (UtilesClienteOfe.filtraAccionesCargaCombo (this.sithinlet, lAcciones))
        {
            if ( Debug.isMensajeEnabled() ) Debug.mensaje(this,"Combo inicializado");
        } else {
        	this.sithinlet.ocultarComp("pnl_AccionCombo");
        }

        if ( Debug.isMensajeEnabled() ) Debug.mensaje(this,"*****************************");
        if ( Debug.isMensajeEnabled() ) Debug.mensaje(this,"*****************************");
        if ( Debug.isMensajeEnabled() ) Debug.mensaje(this, ">cargaListaAcciones()");
    }
    
    
    /**
     * Pone la etiqueta de la cabecera
     */
    private void estableceEtiquetaCabecera ()
    {
    	this.sithinlet.cambiarCabecera ("ofecompgestion");
    }
    
    
    /**
     * Realiza las comprobaciones oportunas para ver si se puede insertar
     * en la tabla principal los datos contenidos en el dialogo de acuerdo
     * a su tipo
     * @param nombreDialogo nombre del diálogo que se está procesando
     * @param hPantalla información del diálogo
     * @param ipInter InfoProceso
     * @return true si la validación fue ok, false si se produjo un error
     */
    protected boolean validaDialogo(String nombreDialogo,
									Map hPantalla,
									InfoProceso ipInter
								   )
    {
        Map hPanel = null;
        InterfaceTV oTV = this.sithinlet.getTablasValores ();
        boolean isOK = false;
        
        // Each dialog checks its new code against the rows already in the matching table of the
        // shared management panel. An unknown dialog name returns false without adding any error.
        if ( nombreDialogo.equals(this.getNombreDlgTiposCentro()) )
        {
        	hPanel = this.sithinlet.recuperaPanel (this.getNombrePanelCompartirGestion ());
        	
        	String tipoCentro = (String) hPantalla.get("CAM_OFE_TIP_CEN_GES_COM");
        	List listaTiposCentro = (List) hPanel.get("AGR_OFE_TIP_CEN_GES_COM");
        	
			isOK = ValidaDifusionAutonomicaOfe.validaRegistroTiposCentro (
																			ipInter,
																			oTV,
																			tipoCentro,
																			listaTiposCentro
																		 );
        }
        else if ( nombreDialogo.equals(this.getNombreDlgEntidadesSupramunicipales()) )
        {
        	hPanel = this.sithinlet.recuperaPanel (this.getNombrePanelCompartirGestion ());
        	
        	String entSupramun = (String) hPantalla.get("CAM_OFE_SPR_GES_COM");
        	List listaEntSupramun = (List) hPanel.get("AGR_OFE_SPR_GES_COM");
        	
			isOK = ValidaDifusionAutonomicaOfe.validaRegistroEntidadesSupramunicipales (
																			ipInter,
																			oTV,
																			entSupramun,
																			listaEntSupramun
									 									   );
        }
        else if ( nombreDialogo.equals(this.getNombreDlgEntidadesGestoras()) )
        {
        	hPanel = this.sithinlet.recuperaPanel (this.getNombrePanelCompartirGestion ());
        	
        	String entGestora = (String) hPantalla.get("CAM_OFE_COD_ENT_GES_GES_COM");
        	List listaEntGestoras = (List) hPanel.get("AGR_OFE_ENT_GES_GES_COM");
        	
			isOK = ValidaDifusionAutonomicaOfe.validaRegistroEntidadesGestoras (
																			ipInter,
																			oTV,
																			entGestora,
																			listaEntGestoras
									   									   );
        }
        else if ( nombreDialogo.equals(this.getNombreDlgProvincias()) )
        {
        	hPanel = this.sithinlet.recuperaPanel (this.getNombrePanelCompartirGestion ());
        	
        	String provincia = (String) hPantalla.get("CAM_OFE_PRO_GES_COM");
        	List listaProvincias = (List) hPanel.get("AGR_OFE_PRO_GES_COM");
        	
			isOK = ValidaDifusionAutonomicaOfe.validaRegistroProvincias (
																			ipInter,
																			oTV,
																			provincia,
																			listaProvincias
																		);
        }
        else if ( nombreDialogo.equals(this.getNombreDlgMunicipios()) )
        {
        	hPanel = this.sithinlet.recuperaPanel (this.getNombrePanelCompartirGestion ());
        	
        	String municipio = (String) hPantalla.get("CAM_OFE_MUN_GES_COM");
        	List listaMunicipios = (List) hPanel.get("AGR_OFE_MUN_GES_COM");
        	
			isOK = ValidaDifusionAutonomicaOfe.validaRegistroMunicipios (
																			ipInter,
																			oTV,
																			municipio,
																			listaMunicipios
																		);
        }
        else if ( nombreDialogo.equals(this.getNombreDlgIslas()) )
        {
        	hPanel = this.sithinlet.recuperaPanel (this.getNombrePanelCompartirGestion ());
        	
        	String isla = (String) hPantalla.get("CAM_OFE_ISL_GES_COM");
        	List listaIslas = (List) hPanel.get("AGR_OFE_ISL_GES_COM");
        	
			isOK = ValidaDifusionAutonomicaOfe.validaRegistroIslas (
																			ipInter,
																			oTV,
																			isla,
																			listaIslas
																   );
        }

        return isOK;
    }
    
    
    /**
     * Recibe el nombre del dialogo y en función del dialogo se asignan los
     * valores que se deben incardinar.
     * @param nombreDialogo Nombre del dialogo
     */
    protected void setValoresDlg (String nombreDialogo)
    {
    	if ( nombreDialogo.equals("dlgofeiti") )
    	{
    		// The itinerancy dialog is filled from the loaded offer, so m_oferta must be set
    		// before it is opened.
    		this.sithinlet.rellena ("AGR_OFE_DAT_UBI_ITI", this.m_oferta.get("AGR_OFE_DAT_UBI_ITI"));
    	}
    	else if	(
    					nombreDialogo.equals("dlgofeagrcomgespro")
						||
						nombreDialogo.equals("dlgofeagrcomgesisla")
						||
						nombreDialogo.equals("dlgofeagrcomgesmun")
						||
						nombreDialogo.equals("dlgofeagrcomgesentsup")
			)
    	{
    		// Territorial dialogs get the same community filter as the main screen, taken from the
    		// same system property.
    		this.sithinlet.rellena ("CAM_OFE_COM_AUT_FIL", System.getProperty("sicas.codigo.comunidad"));
    	}
    }
    
    
    /**
     * Condiciona los campos de la pantalla según el estado de la oferta
     * y el usuario que accede al subproceso de compartir gestión de oferta
     */
    protected void condicionaCamposPantalla()
    {
    	if ( Debug.isMensajeEnabled() ) Debug.mensaje(this,">>>>> ENTRA EN condicionaCamposPantalla!");
    	if ( Debug.isMensajeEnabled() ) Debug.mensaje(this,">>>>> PRE: DelCondicionaOfe (SiThinlet)=",this.sithinlet.misDelegados.get("DelCondicionaOfe"));
    	// The condition delegate is created once, on first need, and stored in
    	// sithinlet.misDelegados. Later calls and other delegates sharing that map reuse the same
    	// instance.
    	if ( (DelCondicionaOfe) this.sithinlet.misDelegados.get("DelCondicionaOfe") == null )
    	{
    		this.sithinlet.misDelegados.put ("DelCondicionaOfe",new DelCondicionaOfe (this.sithinlet));
    	}
    	if ( Debug.isMensajeEnabled() ) Debug.mensaje(this,">>>>> POST: DelCondicionaOfe (SiThinlet)=",this.sithinlet.misDelegados.get("DelCondicionaOfe"));

    	((DelCondicionaOfe) this.sithinlet.misDelegados.get("DelCondicionaOfe")).condicionaCamposOferta ("condIniciales", "COMPARTIR_GESTION");
    	if ( Debug.isMensajeEnabled() ) Debug.mensaje(this,">>>>> SALE DE condicionaCamposPantalla!");
    }
    
    
    /**
     * Recibe como parámetros la información contenida en la pantalla y la
     * oferta que hay que procesar y nos devuelve true si los datos son
     * válidos o false en caso contrario.
     * @param ip InfoProceso
     * @param datosPantalla información contenida en la pantalla
     * @param oferta información de la oferta
     * @return true si los datos son válidos
     */
    protected boolean validaDatosPantalla (
    											InterfaceInfoProceso ip,
    											HashMap datosPantalla,
    											InfoOfe oferta
    											)
    {
    	// The three "selected but empty" checks return at once with a single error. The overlap
    	// checks after them keep going, so several overlap errors can be reported together.
    	boolean isOK = true;
    	
    	// Comprobamos que haya el alguna entidad para el tipo de centro seleccionado
    	if ( "S".equals(datosPantalla.get("CAM_OFE_TIP_CEN_GES_COM_SEL")) && 
    			((List)datosPantalla.get("AGR_OFE_TIP_CEN_GES_COM")).isEmpty() ){
    		ip.getMapaMsgErrores().addError ("CAM_OFE_TIP_CEN_GES_COM_SEL", "EROFE0149");
    		return false;
    	}
    	
    	// Comprobamos que haya el alguna entidad para la demarcación territorial seleccionada
    	if ( "S".equals(datosPantalla.get("CAM_OFE_DEM_TER_COM_SEL")) &&
			 	( 
    				( (List)datosPantalla.get("AGR_OFE_MUN_GES_COM")).isEmpty() &&
    				( (List)datosPantalla.get("AGR_OFE_PRO_GES_COM")).isEmpty() &&
    				( (List)datosPantalla.get("AGR_OFE_SPR_GES_COM")).isEmpty() &&
    				( (List)datosPantalla.get("AGR_OFE_ISL_GES_COM")).isEmpty()
			) )
    	{
    		ip.getMapaMsgErrores().addError ("CAM_OFE_DEM_TER_COM_SEL", "EROFE0149");
    		return false;
    	}
    	
    	// Comprobamos que haya el alguna entidad para la entidad gestora seleccionada
    	if ( "S".equals(datosPantalla.get("CAM_OFE_ENT_GES_GES_COM_SEL")) && 
				((List)datosPantalla.get("AGR_OFE_ENT_GES_GES_COM")).isEmpty() )
    	{
			ip.getMapaMsgErrores().addError ("CAM_OFE_ENT_GES_GES_COM_SEL", "EROFE0149");
			return false;
    	}
    	
    	// Obtenemos aquellos elementos no borrados de las listas que voy a validar
    	List listaMunicipiosAux = UtilesClienteReglas.obtenerItemsNoBorrados ((List)datosPantalla.get("AGR_OFE_MUN_GES_COM"));
    	List listaEntSuprAux = UtilesClienteReglas.obtenerItemsNoBorrados ((List)datosPantalla.get("AGR_OFE_SPR_GES_COM"));
    	List listaProvinciasAux = UtilesClienteReglas.obtenerItemsNoBorrados ((List)datosPantalla.get("AGR_OFE_PRO_GES_COM"));
    	List listaIslasAux = UtilesClienteReglas.obtenerItemsNoBorrados ((List)datosPantalla.get("AGR_OFE_ISL_GES_COM"));
  	  	List listaTiposCentroAux = UtilesClienteReglas.obtenerItemsNoBorrados ((List)datosPantalla.get("AGR_OFE_TIP_CEN_GES_COM"));
    	List listaEntidadesGestorasAux = UtilesClienteReglas.obtenerItemsNoBorrados ((List)datosPantalla.get("AGR_OFE_ENT_GES_GES_COM"));
    	
    	// Recuperamos a listas de sólo código los valores de las listas que vamos a validar
    	List listaMunicipios = new ArrayList ();
    	List listaEntSupr = new ArrayList ();
    	List listaProvincias = new ArrayList ();
    	List listaIslas = new ArrayList ();
    	List listaTiposCentro = new ArrayList ();
    	List listaEntsGestoras = new ArrayList ();
    	// Municipios
    	for (int i=0; i<listaMunicipiosAux.size(); i++){
    		String municipio = (String)((HashMap)listaMunicipiosAux.get(i)).get("CAM_OFE_MUN_GES_COM");
    		listaMunicipios.add (municipio);
    	}
    	// Ent. supramunicipales
    	for (int i=0; i<listaEntSuprAux.size(); i++){
    		String entSupr = (String)((HashMap)listaEntSuprAux.get(i)).get("CAM_OFE_SPR_GES_COM");
    		listaEntSupr.add (entSupr);
    	}
    	// Provincias
    	for (int i=0; i<listaProvinciasAux.size(); i++){
    		String provincia = (String)((HashMap)listaProvinciasAux.get(i)).get("CAM_OFE_PRO_GES_COM");
    		listaProvincias.add (provincia);
    	}
    	// Islas
    	for (int i=0; i<listaIslasAux.size(); i++){
    		String isla = (String)((HashMap)listaIslasAux.get(i)).get("CAM_OFE_ISL_GES_COM");
    		listaIslas.add (isla);
    	}
    	// Tipos centros
    	for (int i=0; i<listaTiposCentroAux.size(); i++){
    		String tiposCentro = (String)((HashMap)listaTiposCentroAux.get(i)).get("CAM_OFE_TIP_CEN_GES_COM");
    		listaTiposCentro.add (tiposCentro);
    	}
    	// Entidades gestoras
    	for (int i=0; i<listaEntidadesGestorasAux.size(); i++){
    		String entGestora = (String)((HashMap)listaEntidadesGestorasAux.get(i)).get("CAM_OFE_COD_ENT_GES_GES_COM");
    		listaEntsGestoras.add (entGestora);
    	}
    	if ( Debug.isMensajeEnabled() ) Debug.mensaje(this, "Lista de municipios =         ", listaMunicipios);
		if ( Debug.isMensajeEnabled() ) Debug.mensaje(this, "Lista de ent. supr. =         ", listaEntSupr);
		if ( Debug.isMensajeEnabled() ) Debug.mensaje(this, "Lista de provincias =         ", listaProvincias);
		if ( Debug.isMensajeEnabled() ) Debug.mensaje(this, "Lista de islas =              ", listaIslas);  
		if ( Debug.isMensajeEnabled() ) Debug.mensaje(this, "Lista de tipos de centro =    ", listaTiposCentro);
		if ( Debug.isMensajeEnabled() ) Debug.mensaje(this, "Lista de entidades gestoras = ", listaEntsGestoras);
    	
    	// Validamos que los municipios no sean de alguna entidad supramunicipal
    	if ( listaMunicipios.size() > 0 && listaEntSupr.size() > 0 ) {
    		boolean estaEnLista = false;
    		for (int i=0; i<listaMunicipios.size() && !estaEnLista; i++){
    			String municipio = (String)listaMunicipios.get(i);
    			if (this.sithinlet.getTablasValores().getElemento("TDPMUNIC-TAYCOMAR", listaEntSupr, municipio, "") != null){
    				estaEnLista = true;
    			}
    		}
    		if ( estaEnLista ){
    			if ( Debug.isMensajeEnabled() ) Debug.mensaje(this, ">>>>> ERROR: Alguno de los municipios pertenece a una entidad supramunicipal");
    			ip.getMapaMsgErrores ().addError ("CAM_OFE_MUN_GES_COM", "EROFE0125");
    			isOK = false;
    		}
    	}
    	
    	// Validamos que los municipios no sean de alguna provincia
    	if ( listaMunicipios.size() > 0 && listaProvincias.size() > 0 ) {
    		boolean estaEnLista = false;
    		for (int i=0; i<listaMunicipios.size() && !estaEnLista; i++){
    			String municipio = (String)listaMunicipios.get(i);
    			if (this.sithinlet.getTablasValores().getElemento("TDPMUNIC-TCGPROVI", listaProvincias, municipio, "") != null){
    				estaEnLista = true;
    			}
    		}
    		if ( estaEnLista ){
    			if ( Debug.isMensajeEnabled() ) Debug.mensaje(this, ">>>>> ERROR: Alguno de los municipios pertenece a una provincia");
    			ip.getMapaMsgErrores ().addError ("CAM_OFE_MUN_GES_COM", "EROFE0126");
    			isOK = false;
    		}
    	}
    	
    	// Validamos que los municipios no sean de alguna isla
    	if ( listaMunicipios.size() > 0 && listaIslas.size() > 0 ) {
    		boolean estaEnLista = false;
    		for (int i=0; i<listaMunicipios.size() && !estaEnLista; i++){
    			String municipio = (String)listaMunicipios.get(i);
    			if (this.sithinlet.getTablasValores().getElemento("TDPMUNIC-TBLISLAS", listaIslas, municipio, "") != null){
    				estaEnLista = true;
    			}
    		}
    		if ( estaEnLista ){
    			if ( Debug.isMensajeEnabled() ) Debug.mensaje(this, ">>>>> ERROR: Alguno de los municipios pertenece a una isla");
    			ip.getMapaMsgErrores ().addError ("CAM_OFE_MUN_GES_COM", "EROFE0150");
    			isOK = false;
    		}
    	}
    	
    	// Validamos que las ent. supramunicipales no sean de alguna provincia
    	if ( listaEntSupr.size() > 0 && listaProvincias.size() > 0 ) {
    		boolean estaEnLista = false;
    		for (int i=0; i<listaEntSupr.size() && !estaEnLista; i++){
    			String entSupr = (String)listaEntSupr.get(i);
    			if (this.sithinlet.getTablasValores().getElemento("TAYCOMAR-TCGPROVI", listaProvincias, entSupr, "") != null){
    				estaEnLista = true;
    			}
    		}
    		if ( estaEnLista ){
    			if ( Debug.isMensajeEnabled() ) Debug.mensaje(this, ">>>>> ERROR: Alguna de las entidades supramunicipales pertenece a una provincia");
    			ip.getMapaMsgErrores ().addError ("CAM_OFE_SPR_GES_COM", "EROFE0127");
    			isOK = false;
    		}
    	}
    	
    	// Validamos que las ent. supramunicipales no sean de alguna isla
    	if ( listaEntSupr.size() > 0 && listaIslas.size() > 0 ) {
    		boolean estaEnLista = false;
    		for (int i=0; i<listaEntSupr.size() && !estaEnLista; i++){
    			String entSupr = (String)listaEntSupr.get(i);
    			if (this.sithinlet.getTablasValores().getElemento("TAYCOMAR-TBLISLAS", listaIslas, entSupr, "") != null){
    				estaEnLista = true;
    			}
    		}
    		if ( estaEnLista ){
    			if ( Debug.isMensajeEnabled() ) Debug.mensaje(this, ">>>>> ERROR: Alguna de las entidades supramunicipales pertenece a una isla");
    			// The error is keyed to whichever field name matching the filter the iteration
    			// reaches last. HashMap-style key order is not defined, so with several CAM_OFE
    			// keys in the row, which one gets the message is not fixed.
    			ip.getMapaMsgErrores ().addError ("CAM_OFE_SPR_GES_COM", "EROFE0151");
    			isOK = false;
    		}
    	}
    	
    	// Validamos que las islas no sean de alguna provincia
    	if ( listaIslas.size() > 0 && listaProvincias.size() > 0 ) {
    		boolean estaEnLista = false;
    		for (int i=0; i<listaIslas.size() && !estaEnLista; i++){
    			String isla = (String)listaIslas.get(i);
    			if (this.sithinlet.getTablasValores().getElemento("TBLISLAS-TCGPROVI", listaProvincias, isla, "") != null){
    				estaEnLista = true;
    			}
    		}
    		if ( estaEnLista ){
    			if ( Debug.isMensajeEnabled() ) Debug.mensaje(this, ">>>>> ERROR: Alguna de las islas pertenece a una provincia");
    			ip.getMapaMsgErrores ().addError ("CAM_OFE_ISL_GES_COM", "EROFE0152");
    			isOK = false;
    		}
    	}
    	
    	// Si la oferta alguna vez se compartió su gestión,
		// comprobamos que se haya modificado alguno de los datos para poder grabar.
    	List listaGestionCompartida = oferta.getGestionCompartida();
    	if (!listaGestionCompartida.isEmpty()){
    		if (!validaCambioDatosGestion(datosPantalla, oferta)){
    			if ( Debug.isMensajeEnabled() ) Debug.mensaje(this, ">>>>> ERROR: no Se ha modificado ningún ambito o criterio de gestión compartida");
        		ip.getMapaMsgErrores().addError("CAM_OFE_COD_ENT_GES_GES_COM", "EROFE0210");
        		isOK = false;	
    		}
    	}
    	
    	return isOK;
    }
    
    
    /**
     * Si la oferta alguna vez se compartió su gestión,
     * comprobamos que se haya modificado alguno de los datos de los ámbitos del criterio elegido antes de modificar
     * @param datosPantalla información contenida en la pantalla
     * @param oferta información de la oferta
     * @return true si se ha modificado algún dato
     */
   private boolean validaCambioDatosGestion(HashMap datosPantalla,InfoOfe oferta){
   	
   	if (Debug.isMensajeEnabled()) Debug.mensaje(this,
       "<validaCambioDatosGestion(HashMap datosPantalla, InfoOfe oferta)");
   	
   	List listaGestionCompartida = oferta.getGestionCompartida();
   	List listaTiposCentros=(List) datosPantalla.get("AGR_OFE_TIP_CEN_GES_COM");
   	List listaEntidadesGestoras=(List) datosPantalla.get("AGR_OFE_ENT_GES_GES_COM");
   	List listaProvincias=(List) datosPantalla.get("AGR_OFE_PRO_GES_COM");
   	List listaEntidadesSup=(List) datosPantalla.get("AGR_OFE_SPR_GES_COM");
   	List listaIslas=(List) datosPantalla.get("AGR_OFE_ISL_GES_COM");
   	List listaMunicipios=(List) datosPantalla.get("AGR_OFE_MUN_GES_COM");
   	
   	// Counts how many of the three ámbitos have data on screen: tipos de centro, entidades
   	// gestoras, and demarcación territorial as one group. The demarcación group counts if any of
   	// provincias, entidades supramunicipales, islas or municipios has rows. For example, tipos de
   	// centro plus two provincias gives 2, and if the stored offer has only one shared entry, line
   	// 1375 reports a change at once.
   	int numTablasConValores=0;
   	 
   	if (listaTiposCentros!=null && !listaTiposCentros.isEmpty()) numTablasConValores++;
   	if (listaEntidadesGestoras!=null && !listaEntidadesGestoras.isEmpty()) numTablasConValores++;
   	if ((listaProvincias!=null && !listaProvincias.isEmpty())||
   		(listaEntidadesSup!=null && !listaEntidadesSup.isEmpty())||
   		(listaIslas!=null && !listaIslas.isEmpty())||
   		(listaMunicipios!=null && !listaMunicipios.isEmpty())) numTablasConValores++;
   	
   	if (Debug.isMensajeEnabled()) Debug.mensaje(this,"->>>antes de comenzar la validación");	
   		//si existe gestión compartida
   	
       if ( !listaGestionCompartida.isEmpty() ){
    	   
    	   if (Debug.isMensajeEnabled()) Debug.mensaje(this,"->>>despues del if");
    	   // A different number of ámbitos means one was added or removed, so nothing else needs
    	   // comparing.
    	   if (numTablasConValores!=listaGestionCompartida.size()) return true;
    	   else{
    	   		
    	   		String instrucGestionPant=(String)datosPantalla.get("CAM_OFE_INS_GES");
    	   		String instrucGestionGestAnt=(String)oferta.get("CAM_OFE_INS_GES");
    	   		
    	   		// Instructions are trimmed and blank turned into null on both sides, so "  " and
    	   		// null count as the same and do not count as a change.
    	   		if(instrucGestionPant!=null)instrucGestionPant=instrucGestionPant.trim();
    	   		if("".equals(instrucGestionPant)) instrucGestionPant=null;
    	   		
    	   		if(instrucGestionGestAnt!=null)instrucGestionGestAnt=instrucGestionGestAnt.trim();
    	   		if("".equals(instrucGestionGestAnt)) instrucGestionGestAnt=null;

    	   		//si las instrucciones previas son diferentes a las nuevas
    	   		if (instrucGestionGestAnt!=null &&
        	   	   !instrucGestionGestAnt.equals(instrucGestionPant)) return true;
    	   			
        	   	//si las instrucciones nuevas son distintas a null y no iguales a las anteriores
        	   	if (instrucGestionPant!=null &&
        	   	   !instrucGestionPant.equals(instrucGestionGestAnt)) return true;
        	   	
        	   	//si las carencias han sufrido modificaciones
        	   	if (!oferta.get("CAM_OFE_CAR_PRE_GES_COM").equals(datosPantalla.get("CAM_OFE_CAR_PRE_GES_COM"))) return true;

        	   	//si los tipos de los contratos han sufrido modificaciones
        	   	if (!oferta.get("CAM_OFE_COM_CIT").equals(datosPantalla.get("CAM_OFE_COM_CIT"))) return true;
        	   	
        	   	//comprobamos los ambitos (criterios) de la gestión compartida
    	   		for (int i=0; i < listaGestionCompartida.size(); i++)
          	  	{
          	  		if (Debug.isMensajeEnabled()) Debug.mensaje(this,"->>>entramos en el for");
          	  		if (Debug.isMensajeEnabled()) Debug.mensaje(this,"->>>El tamaño del vector Gestion Compartida es. " + listaGestionCompartida.size());
          	  		if (Debug.isMensajeEnabled()) Debug.mensaje(this,"->>>El tamaño del vector Gestion Compartida es. " + listaGestionCompartida.size());
          	  	
          	  		InfoGestionCompartida gesComp=(InfoGestionCompartida)listaGestionCompartida.get(i);

          	  		//comprobamos si se ha modificado alguna sección de cada ambito
          	  		//------------------------------------------------------------------
          	  		if(gesComp.get("CAM_OFE_AMB_GES_COM").equals("1"))
          	  		{
          	  	      	if (Debug.isMensajeEnabled()) Debug.mensaje(this,"->>>Comprobando tipos centros");
          	  			
          	  			// Both sides go through eliminarPosicionElementosListaPantalla so the
          	  			// screen-only "posicion" entry does not make otherwise equal rows differ.
          	  			if (!listasIguales(eliminarPosicionElementosListaPantalla((List)datosPantalla.get("AGR_OFE_TIP_CEN_GES_COM")),
                         		 eliminarPosicionElementosListaPantalla(gesComp.getTiposCentro())))
          	  			{
          	  				return true;}
          	  		}
			      	
          	  		if(gesComp.get("CAM_OFE_AMB_GES_COM").equals("2"))
          	  		{	
          	  	      	if (Debug.isMensajeEnabled()) Debug.mensaje(this,"->>>Comprobando Entidades Gestoras");
          	  	      	
          	  	    	if (!listasIguales(eliminarPosicionElementosListaPantalla((List)datosPantalla.get("AGR_OFE_ENT_GES_GES_COM")),
     		           				   eliminarPosicionElementosListaPantalla(gesComp.getEntidadesGestoras())))
          	  	    		return true;
          	  		}
			      	
          	  		if(gesComp.get("CAM_OFE_AMB_GES_COM").equals("3"))
          	  		{	
          	  	      	if (Debug.isMensajeEnabled()) Debug.mensaje(this,"->>>Comprobando Demarcación territorial");
			      		
          	  			if (!listasIguales(eliminarPosicionElementosListaPantalla((List)datosPantalla.get("AGR_OFE_PRO_GES_COM")),
	                   				   eliminarPosicionElementosListaPantalla(gesComp.getProvincias())))
          	  	      		return true;
          	  	      	if (!listasIguales(eliminarPosicionElementosListaPantalla((List)datosPantalla.get("AGR_OFE_SPR_GES_COM")),
    	                   		       eliminarPosicionElementosListaPantalla(gesComp.getEntidadesSupramunicipales())))
          	  	      		return true;
          	  	      	if (!listasIguales(eliminarPosicionElementosListaPantalla((List)datosPantalla.get("AGR_OFE_ISL_GES_COM")),
               						   eliminarPosicionElementosListaPantalla(gesComp.getIslas()))) 
          	  	      		return true;
          	  	      	if (!listasIguales(eliminarPosicionElementosListaPantalla((List)datosPantalla.get("AGR_OFE_MUN_GES_COM")),
        	                   		       eliminarPosicionElementosListaPantalla(gesComp.getMunicipios()))) 
          	  	      		return true;
          	  		}
          	  		//------------------------------------------------------------------
          	  	}	
    	   }
       }
       if (Debug.isMensajeEnabled()) Debug.mensaje(this,
       "<validaCambioDatosGestion(HashMap datosPantalla, InfoOfe oferta)");
   	   // Also reached when the offer has no shared management at all. The caller only calls this
   	   // when the list is not empty.
   	   return false;
   }

    /**
     * Da true si son iguales false si no lo son
     * @param lista1 La lista que viene de pantalla
     * @param lista2 La lista que viene del infoOfe
     * @return boolean
     */
    private boolean listasIguales(List lista1, List lista2)
    {
    	if (Debug.isMensajeEnabled()) Debug.mensaje(this, "<listasIguales(List lista1, List lista2)");
    	
    	if (Debug.isMensajeEnabled()) Debug.mensaje(this,"Lista1: ",lista1);
    	if (Debug.isMensajeEnabled()) Debug.mensaje(this,"Lista2: ",lista2);
    	//las dos listas son iguales a null
		if (lista1 == null && lista2 == null){	
			if (Debug.isMensajeEnabled()) Debug.mensaje(this, "true");
			return true;
		}else
		{
			if (Debug.isMensajeEnabled()) Debug.mensaje(this, "Las dos listas distintas de null");
			// Exactly one list being null counts as different.
			if ( !(lista1 == null || lista2 == null))
			{
				if (Debug.isMensajeEnabled()) Debug.mensaje(this, "ninguna de las listas es null");
				//las dos listas tienen el mismo tamaño y se pueden comparar sus elementos
				if (lista1.size() == lista2.size() && lista1.containsAll(lista2))
				{
					if (Debug.isMensajeEnabled()) Debug.mensaje(this, "true");
					return true;
				}else{
					if (Debug.isMensajeEnabled()) Debug.mensaje(this, ">listasIguales(List lista1, List lista2)");
					return false;
				}
			}else
			{
				if (Debug.isMensajeEnabled()) Debug.mensaje(this, "false");
				return false;
			}
		}
    }

    
    /**
	 * Recibimos una lista y devolvemos una lista auxiliar con todos los elementos sin el campo de la posición
	 * @param listaPantalla
	 * @return List
	 */
	private List eliminarPosicionElementosListaPantalla (List listaPantalla)
	{
		List listaAux = new ArrayList ();
		
		// A null list is not accepted: isEmpty is called on it directly. An empty list gives a new
		// empty list.
		if ( !listaPantalla.isEmpty() )
		{
			listaAux.addAll(listaPantalla);
			// addAll copies only the references, so the maps inside listaAux are the same objects
			// as in listaPantalla. Removing "posicion" here also removes it from the caller's
			// rows, including the lists held by the offer.
			for (int i=0; i<listaAux.size(); i++){
				((Map)listaAux.get(i)).remove("posicion");
			}
		}
		
		return listaAux;
	}
	
    
    //--------------------------------------------------------------------------
	//	METODOS DE ACCESO A RECUPEROS
	//--------------------------------------------------------------------------

    /**
     * Obtenemos todos los paneles asociados al cliente Ofe.
     * @return Map paneles
     */
    public static Map getPaneles(){
    	// A new map is built on every call, so callers may change it.
    	Map toReturn = new HashMap();
    	toReturn.put("ofeconsiden", "ofe/ofeconsiden");
    	toReturn.put("ofecompgestion", "ofe/ofecompgestion");
    	toReturn.put("ofeconscrit", "ofe/ofeconscrit");
    	toReturn.put("ofelistofe", "ofe/ofelistofe");
    	return toReturn;
    }
    
    
    /**
     * Obtenemos todos los diálogos ofe.
     * @return Map dialogos.
     */
    public static Map getDialogos(){
    	Map toReturn = new HashMap();
    	toReturn.put("dlgofeiti", "ofe/dialogos/dlgofeiti");
    	toReturn.put("dlgofeagrcomgestipcen", "ofe/dialogos/dlgofeagrcomgestipcen");
    	toReturn.put("dlgofeagrcomgesentges", "ofe/dialogos/dlgofeagrcomgesentges");
    	toReturn.put("dlgofeagrcomgespro", "ofe/dialogos/dlgofeagrcomgespro");
    	toReturn.put("dlgofeagrcomgesmun", "ofe/dialogos/dlgofeagrcomgesmun");
    	toReturn.put("dlgofeagrcomgesisla", "ofe/dialogos/dlgofeagrcomgesisla");
    	toReturn.put("dlgofeagrcomgesentsup", "ofe/dialogos/dlgofeagrcomgesentsup");
    	toReturn.put("dlgofedatresofe", "ofe/dialogos/dlgofedatresofe");
    	return toReturn;
    }
	
	/**
	 * Devolvemos el nombre del panel principal del subproceso compartir
	 * gestion de ofertas
	 * @return Nombre del panel principal del subproceso compartir gestion de ofertas
	 */
    protected String getNombrePanelPrincipal ()
    {
    	return "ofecompgestion";
    }
    
    
    /**
	 * Devolvemos el nombre del panel donde se cargan las tablas del
	 * subproceso compartir la gestión de la oferta
	 * @return Nombre del panel que contiene las tablas del subproceso compartir la gestion de la oferta
	 */
    protected String getNombrePanelCompartirGestion ()
    {
    	return "pnl0_TAB_AGR_OFE_DAT_GES_COM";
    }
    
	
	/**
	 * Devolvemos el nombre del diálogo de tipos de centro para el subproceso
	 * de compartir la gestión de la oferta
	 * @return Nombre del panel del diálogo de tipos de centro (compartir la gestión de la oferta)
	 */
	protected String getNombreDlgTiposCentro ()
	{
		return "dlgofeagrcomgestipcen";
	}
	
	
	/**
	 * Devolvemos el nombre del diálogo de entidades supramunicipales para el
	 * subproceso de compartir la gestión de la oferta
	 * @return Nombre del panel del diálogo de entidades supramunicipales (compartir la gestión de la oferta)
	 */
	protected String getNombreDlgEntidadesSupramunicipales ()
	{
		return "dlgofeagrcomgesentsup";
	}
	
	
	/**
	 * Devolvemos el nombre del diálogo de entidades gestoras para el
	 * subproceso de compartir la gestión de la oferta
	 * @return Nombre del panel del diálogo de entidades gestoras (compartir la gestión de la oferta)
	 */
	protected String getNombreDlgEntidadesGestoras ()
	{
		return "dlgofeagrcomgesentges";
	}
	
	
	/**
	 * Devolvemos el nombre del diálogo de provincias para el subproceso
	 * de compartir la gestión de la oferta
	 * @return Nombre del panel del diálogo de provincias (compartir la gestión de la oferta)
	 */
	protected String getNombreDlgProvincias ()
	{
		return "dlgofeagrcomgespro";
	}
	
	
	/**
	 * Devolvemos el nombre del diálogo de municipios para el subproceso
	 * de compartir la gestión de la oferta
	 * @return Nombre del panel del diálogo de municipios (compartir la gestión de la oferta)
	 */
	protected String getNombreDlgMunicipios ()
	{
		return "dlgofeagrcomgesmun";
	}
	
	
	/**
	 * Devolvemos el nombre del diálogo de islas para el subproceso
	 * de compartir la gestión de la oferta
	 * @return Nombre del panel del diálogo de islas (compartir la gestión de la oferta)
	 */
	protected String getNombreDlgIslas ()
	{
		return "dlgofeagrcomgesisla";
	}
	
	//--------------------------------------------------------------------------
	//	END METODOS DE ACCESO A RECUPEROS
	//--------------------------------------------------------------------------
}
