package net.selnelor.ofe.delegados;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.selnelor.reglas.ofe.ValidacionesOfe;
import net.selnelor.sithinlet.SiThinlet;
import net.selnelor.sithinlet.util.Debug;
import net.interfaces.InterfaceAcciones;
import net.interfaces.InterfaceEmpleador;
import net.interfaces.InterfaceInfoProceso;
import net.interfaces.InterfaceOferta;
import net.intermediacion.clases.fecha.Fecha;
import net.obj.InfoError;
import net.obj.InfoOfe;
import net.obj.InfoProceso;

public class DelConsultaCrit implements  InterfaceAcciones, InterfaceOferta, InterfaceEmpleador  {

	protected SiThinlet sithinlet = null;
	protected Map datosBusqueda = null;
	 


	/**
	 * Crea un delegado pasándole como parámetro
	 * el SiThinlet al que está asociado
	 * @param st SiThinlet
	 */
	public DelConsultaCrit(SiThinlet st) {
		sithinlet = st;		
	}


	public void iniciaProceso() {
		// 1.Formatear pantalla: removeAll y formatearPantalla
		sithinlet.removeAll();
		sithinlet.formatearPantalla( "ofeconscrit");
		inicializarPantallaConsultaCriterios();
		
		


		// 2.Establecer condiciones iniciales
		setCondicionesIniciales();
		estableceEtiquetaCabecera();				
		
	}
	
	
	/**
	 * Used when coming back from the list: it skips removeAll and refills the criteria form from
	 * the stored search.
	 */
	public void iniciaProceso(Map hPantallaCriterios) {
		if(Debug.isMensajeEnabled())
			Debug.mensaje(this, "iniciaProceso con "+hPantallaCriterios);
		
		sithinlet.formatearPantalla( "ofeconscrit");
		inicializarPantallaConsultaCriterios(hPantallaCriterios);
		setCondicionesIniciales();
		estableceEtiquetaCabecera();		
	}
					

	// **************************************************************
	// *****  MÉTODOS ASOCIADOS A EVENTOS DE BROWSERCONTROL *********
	// **************************************************************

		

	/**
	 * Limpieza de los campos de pantalla
	 */
	public void limpiar() {
		
		//Formatear pantalla y establecer condiciones iniciales
		sithinlet.removeAll();
		sithinlet.formatearPantalla( "ofeconscrit");
		inicializarPantallaConsultaCriterios();
		setCondicionesIniciales();
		estableceEtiquetaCabecera();

	}

	/**
	 * Aceptación de los datos
	 */
	public void aceptar() {
		InfoError infoError;
		HashMap hPantalla;
		InfoProceso ip = null;

		//Recuperamos los datos del formulario
		hPantalla = sithinlet.recuperaPanel( "ofeconscrit");
		
		
		// The managing-entity list is read separately and overwrites the panel value, so the
		// server receives it as a list and not as a single field.
		ArrayList arLista = sithinlet.recuperaLista("CAM_OFE_COD_ENT_GES_GES", "name", true);	
		hPantalla.put("CAM_OFE_COD_ENT_GES_GES", arLista);
				
		if(Debug.isMensajeEnabled())
			Debug.mensaje(this, "que es array? "+arLista.getClass().isArray()); 

		// The raw screen data is kept before the helpers change it, so descartarBusqueda can
		// refill the form with what the user entered.
		datosBusqueda = hPantalla;
		
		try {
			// 2.Crear un objeto InfoProceso, con el método "CONSULTAR" y
			//   el subproceso "consultaCriterios". Añadir al parámetro "ip" los datos recuperados en pantalla
			//   (métodos privados)
			InfoOfe oInfoOfe = new InfoOfe();
						
			// The InfoOfe receives a copy of the panel entries; the later helpers change that
			// copy, while datosBusqueda keeps the original dates under CAM_OFE_FEC_REG1 and
			// CAM_OFE_FEC_REG2.
			rellenaInfoOfe(oInfoOfe, hPantalla);
			
			ip = getInfoProcesoConsultaCriterios();
			
			ip = obtenerInfoProcesoCriterios(ip, oInfoOfe);

			// 3.Validar los datos
			
			if (sithinlet.estaCompleto("ofeconscrit")) {
				 				
				
				if (validaDatos((InterfaceInfoProceso) ip)) {								
					// 4.Invocar al servlet a través del Sithinlet	
					ip = getProcesarServlet(ip);
					// 5.Analizar los datos recuperados, si no hay ninguna oferta que coincia con los
					// criterios, mostrar información mediante el método tratarNoExistenOfertas(),
					// si sólo hay una continuará con la gestión de la misma mediante el método tratarSoloUnaOferta()
					// y si hay varias, mediante tratarListaOfertas pasaremos a visualizar la lista..
					procesarResultadoConsultaCriterios(ip,hPantalla);
					
				} // fin if (validaDatos(ip)) 
				else {					
					infoError = ip.getMapaMsgErrores();
					
					sithinlet.verBotonErrores("btn_ERRORES", infoError, true);						
				}
			} else {
				sithinlet.verMsjEmergente(sithinlet.getMensajeCompleto());
			}

		}
		catch (Exception ex) {
			if(Debug.isMensajeEnabled())
				Debug.mensaje(this, "Se ha producido una excepción en el infoproceso");
			ex.printStackTrace();
			// A new InfoProceso holds the error, which is then shown through the error button.
			ip= getInfoProcesoConsultaCriterios();
			ip.getMapaMsgErrores().addError("CAM_OFE_TIP_OFE","EROFE0077");
			sithinlet.verBotonErrores("btn_ERRORES", ip.getMapaMsgErrores(), true);
			
		}	

	}

	/**
	 * Procesamiento del cancelar
	 */
	public void cancelar() {
		// Salir de la pantalla
		vuelvePantallaAnterior();

	}

	/**
	 * Método que se invoca al pulsar el botón de "Ver" (ofelistofe)
	 */
	public void aceptarVerDetalle() {
		// Delegates are created lazily and shared through misDelegados, so every screen reuses one
		// instance for each key.
		if (sithinlet.misDelegados.get("DelConsultaListaOfe") == null)
			sithinlet.misDelegados.put("DelConsultaListaOfe", new DelConsultaListaOfe(sithinlet));

		((DelConsultaListaOfe)sithinlet.misDelegados.get("DelConsultaListaOfe")).aceptarVerDetalle();
	}
	
	
	/**
	 * Método que se invoca al pulsar el botón de "Gestiónar" (ofelistofe)
	 */
	public void gestionarOferta(InfoOfe oInfoOfe) {
		
		InfoProceso ip= null;
		ip=obtenerOfertaGestion(obtenerInfoProcesoConsultaIden(oInfoOfe));
	  
	    if(!sithinlet.verBotonErrores("btn_ERRORES", ip))  	
	    {
	  	        	 
        	 HashMap hDatosConsulta = (HashMap) ip.getDatos(0);
    		 if(Debug.isMensajeEnabled())
    			 Debug.mensaje(this, "Recupera la info de base de datos --> ",hDatosConsulta);
        	 oInfoOfe=(InfoOfe)hDatosConsulta.get("infoOfe");
	   	     	 
        	 
	       	 //*Flujo para llegar a la pantalla de datos identificativos*/
	       	 if (sithinlet.misDelegados.get("DelConsultaDatos") == null)
	             sithinlet.misDelegados.put("DelConsultaDatos", new DelConsultaDatos(sithinlet));
	       	 ((DelConsultaDatos)sithinlet.misDelegados.get("DelConsultaDatos")).iniciaProceso(oInfoOfe);	      
	    }
	    else
	    {

	    	sithinlet.verMsjError();   					
		}
	}

	/**
	 * Método para procesar los resultados de consulta por Criterios
	 * 
	 * @param ipOfertasLocalizadas contiene tanto las ofertas localizadas
	 * como los mensajes de errores ocurridos
	 * 	
	 */
	public void procesarResultadoConsultaCriterios(InfoProceso ipOfertasLocalizadas,HashMap hPantalla) 
	{				
		List arOfertasLocalizadas = new ArrayList();
		// A null result is treated as an empty list, but it still goes through the error-button
		// check first.
		if (ipOfertasLocalizadas != null)
			arOfertasLocalizadas = ipOfertasLocalizadas.getDatos();				
			
		// Si se ha producido algún error a la hora de la búsqueda
		// aparecera el botón de informe de errores.
		// Para poder ver el listado de los errores se habrá de pulsar
		// sobre dicho botón, ya sea mostrandolos en una pantalla o 
		// en una nueva ventana.	
				
		if(!sithinlet.verBotonErrores("btn_ERRORES", ipOfertasLocalizadas))
		{		
			if(arOfertasLocalizadas.size()== 0)
			{				
				if(Debug.isMensajeEnabled())
					Debug.mensaje(this, "No se ha localizado ninguna oferta");
				
				tratarNoExistenOfertas(hPantalla);
			}
			else
			if(arOfertasLocalizadas.size()==1)
			{				
				if(Debug.isMensajeEnabled())
					Debug.mensaje(this, "Solo se ha localizado una oferta");
				// A single result goes through the same path as choosing an offer from the list:
				// the offer is read again from the server with the "consulta" subprocess.
				finalizarConsultaCriterios((InfoOfe)arOfertasLocalizadas.get(0));
			}
			else if(arOfertasLocalizadas.size()>1)
			{				
				if(Debug.isMensajeEnabled())
					Debug.mensaje(this, "Las Ofertas localizadas han sido: "+arOfertasLocalizadas.size());					
				tratarListaOfertas(ipOfertasLocalizadas);
					
				//Comprobar si las Ofertas estan caducadas
				if(sithinlet.validaCaducados("ofelistofe", false)){
				}					
			}
	
		}
		else{
					    					
			sithinlet.verMsjError();	
		}
		
	}
	
	
	/**
	 * Vuelve a la pantalla de criterios con los datos de la última búsqueda
	 */
	public void descartarBusqueda() 
	{
		iniciaProceso(datosBusqueda);		
	}
	
	/**
	 * Muestra la oferta seleccionada en la lista
	 */
	public void verOfertaSeleccionada() 
	{
		if (sithinlet.misDelegados.get("DelConsultaListaOfe") == null)
			sithinlet.misDelegados.put("DelConsultaListaOfe", new DelConsultaListaOfe(sithinlet));
					
		((DelConsultaListaOfe)sithinlet.misDelegados.get("DelConsultaListaOfe")).verOfertaSeleccionada();
										
	}
	
	
	/**
	 * Recupera la oferta seleccionada
	 *  
	 */
	public void seleccionarOfertaGestion() 
	{					
		InfoOfe oInfoOfe = null;
		if (sithinlet.misDelegados.get("DelConsultaListaOfe") == null)
			sithinlet.misDelegados.put("DelConsultaListaOfe", new DelConsultaListaOfe(sithinlet));
					
		oInfoOfe =((DelConsultaListaOfe)sithinlet.misDelegados.get("DelConsultaListaOfe")).seleccionarOfertaGestion();		
		
		if(oInfoOfe!=null)
		{	
			finalizarConsultaCriterios(oInfoOfe);
		}
		else
		{
			verMensajeInformativo("EROFE0140");
		}
	}
	
	
	protected void finalizarConsultaCriterios(InfoOfe oInfoOfe)
	{
		//**FINALIZAR CONSULTA POR CRITERIOS*//
		tratarSoloUnaOferta(oInfoOfe);	
		
	}	
	
	// **************************************************************
	// ***********  MÉTODOS PROTEGIDOS ******************************
	// **************************************************************
		
	
	protected InfoProceso getInfoProcesoConsultaCriterios(){

		return new InfoProceso("OFE", "CONSULTAR", null,"consultaCriterios", sithinlet.getTablasValores());

	}

	/**
	 * Obtiene el sithinlet al que está asociado el objeto
	 * @return sithinlet
	 */
	protected SiThinlet getSiThinlet(){
		return sithinlet;
	}
	
		/**
	 * Establece las condiciones iniciales de la pantalla, activando los paneles
	 * que tengan que estarlo y desactivar los que tengan que estarlo
	 */
	protected void setCondicionesIniciales()
	{
	
	}		
	
	
	/**
	 * Vuelve a la pantalla que solicitó la identificación
	 */	
	protected void vuelvePantallaAnterior()	{
		if ( getSiThinlet().misDelegados.get( "DelConsultaIden" ) == null ) {
    		getSiThinlet().misDelegados.put("DelConsultaIden", new DelConsultaIden(getSiThinlet()));
		}
		( (DelConsultaIden) getSiThinlet().misDelegados.get( "DelConsultaIden" ) ).iniciaProceso();
	}	
	
	
	/**
	 * Devuelve el InfoProceso recibido del servidor
	 *
	 * @param ip el InfoProceso con los inputs al servidor
	 */
	protected InfoProceso getProcesarServlet(InfoProceso ip){
		return (InfoProceso)getSiThinlet().procesarPeticion(ip, "Intermediacion");
	}
	
	/**
	 * Obtenemos el nombre del proceso para mostrarlo posteriormente en la parte de cabecera.
	 * @return nombre del proceso
	 * */
	protected String getNombreGeneralProceso() {
		return "ofeconsuofe";
	}	
	
	// **************************************************************
	// ***********  MÉTODOS PRIVADOS *****************************
	// **************************************************************
	
	public static Map getPaneles()
	{
		Map toReturn = new HashMap();
		toReturn.put("ofeconscrit","ofe/ofeconscrit");
		toReturn.putAll(DelConsultaListaOfe.getPaneles());
		return toReturn;
	}
	
	
	public static Map getDialogos()
	{
		return DelConsultaListaOfe.getDialogos();
	}	
	
	private void estableceEtiquetaCabecera() {
		sithinlet.cambiarCabecera(this.getNombreGeneralProceso());
	}
	
	
	
	private boolean validaDatos(InterfaceInfoProceso ip)
	{
		return ValidacionesOfe.validaCriteriosBusqueda(ip, sithinlet);
	}
	
	private void tratarNoExistenOfertas(Map hPantallaCriterios) 
	{		
	    InfoOfe oInfoOfe = new InfoOfe();    
	    
	    /**INVOCAR PANTALLA INFORMATIVA **/
	    verMensajeInformativo("EROFE0132");    

	}
	
	private void tratarSoloUnaOferta(InfoOfe oInfoOfe) 
	{    
        gestionarOferta(oInfoOfe);
	}
	
	private void tratarListaOfertas(InfoProceso ip) 
	{    
		InfoOfe oInfoOfe = new InfoOfe();
		
		HashMap hMapOfe = new HashMap();
		List arOfertasLocalizadas = new ArrayList();

		
		arOfertasLocalizadas =ip.getDatos();		
		
		imprimirValoresArray(arOfertasLocalizadas);
    
	    if ((DelConsultaListaOfe)sithinlet.misDelegados.get("DelConsultaListaOfe") == null)
	    	sithinlet.misDelegados.put("DelConsultaListaOfe", new DelConsultaListaOfe(sithinlet));
		
		((DelConsultaListaOfe)sithinlet.misDelegados.get("DelConsultaListaOfe")).iniciaProceso(arOfertasLocalizadas);
		
	}
	
	
	
	/**
	 * Método que recibe como parámetro una Lista
	 * y copia cada uno de sus elementos en un HashMap
	 * @param lOfertasLocalizadas
	 */
	private void imprimirValoresArray(List lOfertasLocalizadas) 
	{
		for(int i=0; i<lOfertasLocalizadas.size();i++){
			new HashMap((HashMap) lOfertasLocalizadas.get(i));
		}		
	}
	
	
	private void rellenaInfoOfe(InfoOfe oInfoOfe, HashMap hPantalla)
	{
		// Recuperar de la pantalla los campos para la búsqueda		
		oInfoOfe.putAll(hPantalla);
			
	}
	
	
	private InfoProceso obtenerInfoProcesoConsultaIden(InfoOfe oInfoOfe)
	{
		//rellenar el InfoOfe
		
		InfoProceso ip = new InfoProceso("OFE", "CONSULTAR", null,"consulta", sithinlet.getTablasValores());
		
		// rellenar el InfoProceso con los datos del infoOfe para recoger la oferta de BBDD 
		HashMap hDatosPantalla= new HashMap();
		hDatosPantalla.put("infoOfe",oInfoOfe);
		ip.addDatos(hDatosPantalla);	
		
		return ip;		
	}
	
	
	private InfoProceso obtenerOfertaGestion(InfoProceso ip) {
		
		ip = getProcesarServlet(ip);
		
		return ip;		
	}
	
	
	/**
	 * Called from aceptar with an InfoOfe holding every panel field, so the helpers below edit
	 * that same map before addDatos sends it to the server.
	 */
	private InfoProceso obtenerInfoProcesoCriterios(InfoProceso ip, HashMap hPantalla) 
	{			
		obtenerListTiposOferta(hPantalla);
		obtenerListSituacionesOferta(hPantalla);
		obtenerListFechasDesdeHasta(hPantalla);
		obtenerIdEmpresario(hPantalla);
		// rellenar el InfoProceso con los datos de consulta por oferta informativa
		ip.addDatos(hPantalla);		
		
		return ip;
	}


	/**
	 * Replaces CAM_OFE_FEC_REG1 and CAM_OFE_FEC_REG2 with one two-element list under
	 * CAM_OFE_FEC_REG, start first and end second; either element may be null.
	 */
	private void obtenerListFechasDesdeHasta(Map hPantalla) {
		List fechasDesdeHasta = new ArrayList();
		//Recupera la fecha Desde y la fecha Hasta
		fechasDesdeHasta.add(hPantalla.remove("CAM_OFE_FEC_REG1"));
		String fecha2 = (String)hPantalla.remove("CAM_OFE_FEC_REG2");
		//Formatea el formato de la fecha si es proporcionado, error en caso contrario		
		try {
			// If the end date is missing or cannot be parsed, the exception is swallowed and
			// fecha2 keeps its original text, which then goes through the second parse below.
			fecha2 = new Fecha(fecha2).getFechaCorta();
		} catch (Exception e) {
			e.printStackTrace();
		}
		//Almacena la fecha hasta, ahora formateada
		if (fecha2 != null){
			Fecha fechahasta = null;
			try {
			fechahasta = new Fecha(fecha2);
			//Pone la hora al límite de fin de jornada
			fechahasta.ponerHoraMinuto( 23, 59 );
			fechasDesdeHasta.add(fechahasta.toString());
			} catch (Exception e) {
				if(Debug.isMensajeEnabled())
					Debug.mensaje(this, "FechaExceptionnnnnn");
			}
		}else
			fechasDesdeHasta.add(fecha2);
		hPantalla.put("CAM_OFE_FEC_REG", fechasDesdeHasta);
	}
	
	
	/**
	 * This method reads the selected offer types but does not change the map, so the types go to
	 * the server exactly as taken from the panel.
	 */
	private void obtenerListTiposOferta(Map hPantalla) 
	{		
		//Recupera los tipos de las Ofertas seleccionadas por el usuario
		List tiposOferta = new ArrayList();
		tiposOferta = (List) hPantalla.get("CAM_OFE_TIP_OFE");	

	}
	
	
	private void obtenerListSituacionesOferta(Map hPantalla)
	{
		//Cogemos sólo las Situaciones de las Ofertas seleccionadas por el usuario
		List situacionesOferta = null;		
		situacionesOferta = (List) hPantalla.get("CAM_OFE_COD_SIT_OFE");
		
		// Si venimos de una consulta por criterios desde descartar oferta así como
		// del botón cancelar en alguna oferta de la lista, aunque se hayan
		// seleccionado todas las opciones, la lista se registra vacía,
		// saltando así la validación correspondiente.
		
		// Por ello sí la lista es vacía, se rellena con la lista de pantalla
		
		if(situacionesOferta!=null)
			if(situacionesOferta.size()==0){
				hPantalla.remove("CAM_OFE_COD_SIT_OFE");
				hPantalla.put("CAM_OFE_COD_SIT_OFE",sithinlet.recuperaLista("CAM_OFE_COD_SIT_OFE", "name", true));
			}
	}
	
	
	/**
	 * The employer identifier is upper-cased before the search, and the key is removed entirely
	 * when the field is null.
	 */
	private void obtenerIdEmpresario(Map hPantalla)
	{
        String aux = (String) hPantalla.remove("CAM_EPR_IDE");	
		
    	if (aux != null)
    	{                	
    		aux = aux.toUpperCase();
    		hPantalla.put("CAM_EPR_IDE", aux);
    	}		
	}
	

	/**
	 * The managing-entity list always starts with only the entity taken from the system property
	 * sicas.usuario.entidadGestora; that entry may be null when the property is not set.
	 */
	private void inicializarPantallaConsultaCriterios() 
	{
		sithinlet.vaciarLista("CAM_OFE_COD_ENT_GES_GES");
		String entidadGestora = System.getProperty("sicas.usuario.entidadGestora");
		List arEntidadesGestoras = new ArrayList();
		arEntidadesGestoras.add(entidadGestora);
		sithinlet.rellenaLista("CAM_OFE_COD_ENT_GES_GES", arEntidadesGestoras);	
				
		//Cargamos lista de los distintos tipos de oferta y las seleccionamos todas
		List arTiposOfertas = new ArrayList();
		arTiposOfertas.add("M");
		arTiposOfertas.add("A");
		arTiposOfertas.add("B");
		arTiposOfertas.add("C");
		arTiposOfertas.add("E");
		arTiposOfertas.add("D");
		arTiposOfertas.add("F");
		arTiposOfertas.add("O");
		arTiposOfertas.add("Q");
		arTiposOfertas.add("P");
		arTiposOfertas.add("T");
		arTiposOfertas.add("V");
		arTiposOfertas.add("R");
		
		// All offer types start selected, so by default a search covers every type.
		sithinlet.seleccionarLista("CAM_OFE_TIP_OFE",arTiposOfertas);
		
		// 5. Se inicializa la lista de Situación de Ofertas.
		inicializarListaSituacionOferta();
		
		//activar el panel
		sithinlet.activar("pnl3_EPR_EPL");
		
	}

	
	/**
	 * Only fills the situation list and selects nothing; obtenerListSituacionesOferta later treats
	 * an empty selection as all of these values.
	 */
	private void inicializarListaSituacionOferta() 
	{
		//Cargamos lista de todas las posibles situaciones de las ofertas
		List arSituacionesOferta = new ArrayList();	
		arSituacionesOferta.add("01");
		arSituacionesOferta.add("02");
		arSituacionesOferta.add("03");
		arSituacionesOferta.add("04");
		arSituacionesOferta.add("05");
		arSituacionesOferta.add("06");
		arSituacionesOferta.add("07");
		arSituacionesOferta.add("08");
		arSituacionesOferta.add("09");
		arSituacionesOferta.add("10");
		
		getSiThinlet().rellenaLista("CAM_OFE_COD_SIT_OFE",arSituacionesOferta);
			
	}
	
	/**
	 * The form is first reset to its defaults, then the stored criteria are applied. Lists that
	 * are missing from the map stay deselected rather than falling back to the defaults.
	 */
	private void inicializarPantallaConsultaCriterios(Map hPantallaCriterios)
	{
		//Se inicializan los datos por si acaso hubiera que rellenar 
		//con otro dato al volver atrás y no fuera "rellena"
		inicializarPantallaConsultaCriterios();
		
		List arTiposOfertas = (ArrayList)hPantallaCriterios.get("CAM_OFE_TIP_OFE");
		List arSituacionesOfertas = (ArrayList)hPantallaCriterios.get("CAM_OFE_COD_SIT_OFE");
		// Read but never used here, because the stored map holds the raw date inputs under REG1
		// and REG2.
		List arFechasRegistro = (ArrayList)hPantallaCriterios.get("CAM_OFE_FEC_REG");

		List arEntidadesGestoras = (ArrayList)hPantallaCriterios.get("CAM_OFE_COD_ENT_GES_GES");
		String fechaRegistroDesde = (String)hPantallaCriterios.get("CAM_OFE_FEC_REG1"); 
		String fechaRegistroHasta = (String)hPantallaCriterios.get("CAM_OFE_FEC_REG2");
				
		// Rellenar datos en pantalla. Como viene de volver desde la lista, sólo queremos
		// seleccionar los valores que el usuario introdujo en la búsqueda anterior

		sithinlet.rellenaLista("CAM_OFE_COD_ENT_GES_GES", arEntidadesGestoras);
		sithinlet.rellenaInput("CAM_OFE_FEC_REG1",fechaRegistroDesde);
		sithinlet.rellenaInput("CAM_OFE_FEC_REG2",fechaRegistroHasta);
		
		// The panel is filled both before and after activar; only the call after activation is
		// sure to apply to enabled fields.
		sithinlet.rellenaPanel("pnl3_EPR_EPL", hPantallaCriterios);
		sithinlet.activar("pnl3_EPR_EPL");
		sithinlet.rellenaPanel("pnl3_EPR_EPL", hPantallaCriterios);
		
		
		
		sithinlet.deSeleccionarComponente("CAM_OFE_TIP_OFE");
		if(arTiposOfertas!=null)
			sithinlet.seleccionarLista("CAM_OFE_TIP_OFE", arTiposOfertas);		
		sithinlet.deSeleccionarComponente("CAM_OFE_COD_SIT_OFE");
		if(arSituacionesOfertas!=null)
			sithinlet.seleccionarLista("CAM_OFE_COD_SIT_OFE", arSituacionesOfertas);	

			
		String difusio = (String)hPantallaCriterios.get("CAM_OFE_CRIT_TIPUS_DIFUSIO");
		//Si existe, la seleccionamos.
		if(difusio!=null)
			sithinlet.seleccionarCombo("CAM_OFE_CRIT_TIPUS_DIFUSIO",difusio);

		String eures = (String)hPantallaCriterios.get("CAM_OFE_TIP_OFE_EUR");
		//Si existe, la seleccionamos.
		if(eures!=null)
		  sithinlet.seleccionarCombo("CAM_OFE_TIP_OFE_EUR",eures);
		
		String flag = (String)hPantallaCriterios.get("CAM_OFE_DIF_EUR_EURES_FLAG");
		//Si existe, la seleccionamos.
		if(flag!=null)			
		  sithinlet.seleccionarCombo("CAM_OFE_DIF_EUR_EURES_FLAG", flag);		
	}
	
	
	/**
	 * Looks up the message text in the ERRORES table, using an empty default when the code is not
	 * found.
	 */
	private void verMensajeInformativo(String codigoMensaje)
    {            
		String msgInformativo = sithinlet.getTablasValores().getElemento("ERRORES", codigoMensaje, "");
		sithinlet.verMsjEmergente(msgInformativo);   
    }	
	
	
 } // fin clase
