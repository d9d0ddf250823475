package net.selnelor.ofe.delegados;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.selnelor.sithinlet.SiThinlet;
import net.selnelor.util.eecc.ValidaClienteEpl;
import net.selnelor.util.eecc.ValidaClienteEpr;
import net.interfaces.InterfaceInfoProceso;
import net.intermediacion.clases.fecha.Fecha;
import net.obj.InfoError;
import net.obj.InfoOfe;
import net.obj.InfoProceso;
import net.util.Debug;

/**
 * Clase de tipo SiThinlet que contiene los metodos principales para el desarrollo del proceso mediante
 * el que se obtiene un informe en PDF sobre el numero de ofertas que han sido localizadas
 *
 */
public class DelInformeOfertasEnCurso extends DelInformesOFE {	

	/**
	 * Result of the last successful query, kept so that getDatos can build the report when
	 * super.aceptar runs.
	 */
	private InfoProceso m_ip=null;
	
	HashMap hPantalla= new HashMap();
	

	/**
	 * Constructor por defecto
	 * @param st El objeto de tipo SiThinlet que viene a ser la GUI
	 * de la aplicacion
	 */
	public DelInformeOfertasEnCurso(SiThinlet st) {
		super(st);
	}
	
	
	public void iniciaProceso() {
		m_sithinlet.removeAll();
		m_sithinlet.formatearPantalla("ofeinfofecurso");
		
		//A continuacion, se inicialian algunos campos
		inicializarPantallaConsultaCriterios();
		estableceEtiquetaCabecera();		 
	}
	
	
	/**
	 * Metodo que se dispara cuando se indica que se acepta la operacion y se pretende que el proceso siga hacia adelante.
	 * Una de las responsabilidades fundamentales de este metodo es la de "rellenar" el objeto que se pretende que sea
	 * procesado por el intermediador con los datos recogidos en la pantalla y llamar al citado intermediador.
	 */
	public void aceptar() {
		// A screen that still holds expired values stops the process before anything is read.
		if (!m_sithinlet.validaCaducados("ofeinfofecurso")) return;
		hPantalla = new HashMap();
		hPantalla = m_sithinlet.recuperaPanel("ofeinfofecurso");
		// The gestora entity list overwrites the panel value of the same key, so the request
		// carries the selected names as a list.
		ArrayList arLista = m_sithinlet.recuperaLista("CAM_OFE_COD_ENT_GES_GES","name", true);
		hPantalla.put("CAM_OFE_COD_ENT_GES_GES", arLista);
		
		InfoProceso ip = new InfoProceso("OFE", "INFO_OFERTAS_CURSO", null, "consultaCriterios", m_sithinlet.getTablasValores());
		try{
			
			// This object is filled in but never passed on; the request carries hPantalla
			// directly.
			InfoOfe oInfoOfe= new InfoOfe();
	        
			
			oInfoOfe.putAll(hPantalla);
			
			// Upper-casing runs before the map is added to the request and before validation, so
			// both see the normalised identifier.
			obtenerIdEmpresario(hPantalla);
			
			ip.addDatos(hPantalla);
			try{
	            boolean isOK=true;
	            isOK=validaCBEmpresarioEmpleador(ip,hPantalla);	            
	            if(Debug.isMensajeEnabled())Debug.mensaje(this, "isOK tras validaCBEmpresarioEmpleador"+isOK);
	            if(Debug.isMensajeEnabled())Debug.mensaje(this, "ip tras validaCBEmpresarioEmpleador", ip);
	            // A failed validation that recorded no message of its own still gets the generic
	            // EROFE0005, so the error check below always stops the request.
	            if(!isOK && (ip.getMapaMsgErrores()== null || ip.getMapaMsgErrores().isEmpty())) ip.getMapaMsgErrores().addError("EROFE0005");
	        }catch(Exception e){
	            if(Debug.isErrorEnabled()) Debug.error("Exception en las validaciones ", e);
	            ip.getMapaMsgErrores().addError("EROFE0005");
	        }
			
			//Solo se comprueban los errores que se han podido encontrar en el rellenado del objeto InfoProceso con informacion
			//que se ha podido insertar en el mismo 
			InfoError mapaMsgErrores = ip.getMapaMsgErrores();
			// The intermediary is called only when the local validations left no errors.
			if (mapaMsgErrores.isEmpty()) {
				//Tras las sucesivas comprobaciones de la informacion insertada por el usuario en la pantalla se procede a transmitir el objeto
				//de tipo InfoProceso al intermediador
				ip = (InfoProceso)m_sithinlet.procesarPeticion(ip,"Intermediacion");
				
				if(Debug.isMensajeEnabled()) Debug.mensaje(this, "ip tras procesarPeticion", ip);
				
				//Si se ha producido algun mensaje de error o de excepcion se muestran por pantalla
				if (m_sithinlet.verBotonErrores("btn_ERRORES",ip)) {
					m_sithinlet.verMsjError();
				} else if (ip!=null){
					HashMap hmOfertasLocalizadas = new HashMap();
					hmOfertasLocalizadas = (HashMap)ip.getDatos(0);
					
					// An empty result, or one whose only key is null, counts as "no offers found".
					// In that case only an informative message is shown and no report is made.
					if(hmOfertasLocalizadas == null || hmOfertasLocalizadas.isEmpty()||(hmOfertasLocalizadas.size()==1 && hmOfertasLocalizadas.containsKey(null))){
						if(Debug.isMensajeEnabled()) Debug.mensaje(this, "No se ha localizado ninguna oferta");
						verMensajeInformativo("EROFE0132");							 
					}else{
						
						if(Debug.isMensajeEnabled()) Debug.mensaje(this, "Vamos a hacer el informe", hmOfertasLocalizadas);
						
						// m_ip has to be set before super.aceptar(), which calls getDatos and
						// reads it.
						m_ip = ip;
						super.aceptar();												
					}
				}
				return;
			} else {
				//En caso de que haya errores se muestran por pantalla
				m_sithinlet.verBotonErrores("btn_ERRORES",ip);
				m_sithinlet.verMsjError();
				
				return;
			}
		} catch (Exception ex) {
			if(net.selnelor.sithinlet.util.Debug.isErrorEnabled()) net.selnelor.sithinlet.util.Debug.error(this, ex);

			// The error is added to a request that is not shown afterwards, so an exception here
			// ends the process without a visible message.
			ip.getMapaMsgErrores().addError("CAM_OFE_TIP_OFE","EROFE0077");
			return;
		}
	}

	
	/******************************************************************
	 * limpiar
	 */
	public void limpiar() {
		m_sithinlet.removeAll();
		m_sithinlet.formatearPantalla("ofeinfofecurso");
		
		//A continuacion, se inicialian algunos campos
		inicializarPantallaConsultaCriterios();
		estableceEtiquetaCabecera();		
	}
	
	
	/******************************************************************
	 * inicializarPantallaConsultaCriterios
	 */
	private void inicializarPantallaConsultaCriterios() {
	    // The gestora list always holds exactly one entry, the user's own entity, taken from the
	    // system property.
	    m_sithinlet.vaciarLista("CAM_OFE_COD_ENT_GES_GES");
	    //Se rellenan la lista de entidades gestoras (En este caso solo se ofrece la entidad gestara desde la que se accede)
	    String entidadGestora = System.getProperty("sicas.usuario.entidadGestora");
	    List arEntidadesGestoras = new ArrayList();
	    arEntidadesGestoras.add(entidadGestora);
	    m_sithinlet.rellenaLista("CAM_OFE_COD_ENT_GES_GES", arEntidadesGestoras);

	    //Se seleccionan todos los tipos de ofertas que se pueden localizar
	    List arTiposOfertas = new ArrayList();
	    // Every offer type offered by the query is preselected, so by default the search covers
	    // all of them.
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
	    
	    m_sithinlet.seleccionarLista("CAM_OFE_TIP_OFE", arTiposOfertas);

	    
	    //Se activan los campos relacionados con la empresa y la cuenta de cotizacion
	    m_sithinlet.activar("pnl3_EPR_EPL");
	    
	    
	}	
	
	
	/******************************************************************
	 * estableceEtiquetaCabecera
	 */
	private void estableceEtiquetaCabecera() {
		//Se cambia el texto de la cabecera
	    
		m_sithinlet.cambiarCabecera(getNombreGeneralProceso());
	}
	
	
	protected String getNombreGeneralProceso() {
		return "ofeinfofecurso";
	}

	
	/**
	 * validaCBEmpresarioEmpleador Se comprueba que existe el identificador de empresario y
	 * que corresponde a unos datos de acceso existentes en la base de datos. Se 
	 * valida la cuenta de cotización de forma local
	 * @param ip El objeto con la informacion de la empresa y de la cuenta de cotizacion
	 * @param hPantalla Contiene la informacion de la pantalla 
	 * @return true si las validaciones son correctas
	 */
	static private boolean validaCBEmpresarioEmpleador(InterfaceInfoProceso ip, HashMap hPantalla) {				
        boolean isOK=true;
        try{           
            // Every field is optional. The identifier is checked remotely only when it has exactly
            // 9 characters, and the contribution account is checked only when all three parts are
            // present.
            String idEmpresario=(String) hPantalla.get("CAM_EPR_IDE");            
            String regimenCotizacion=(String) hPantalla.get("CAM_EPL_REG_COT");
            String provinciaCotizacion=(String) hPantalla.get("CAM_EPL_PRO_COT");
            String numeroSecuencial=(String) hPantalla.get("CAM_EPL_NUM_SEC");
            if(idEmpresario!=null){
                if(idEmpresario.length()==9){
                  isOK=ValidaClienteEpr.validaIdEpr(ip,idEmpresario);
                }
                if(Debug.isMensajeEnabled()) Debug.mensaje("ip tras validaIdEpr ", ip);
                if(Debug.isMensajeEnabled()) Debug.mensaje("isOK tras validaIdEpr "+isOK);
            }
            if(regimenCotizacion!=null && provinciaCotizacion!=null && numeroSecuencial!=null){
                if(!ValidaClienteEpl.validaCuentaCotizacion(ip.getInterfaceTV(), regimenCotizacion, provinciaCotizacion, numeroSecuencial)){
                    ip.getMapaMsgErrores().addError("CAM_EPL_REG_COT","EREPL0002");
                    isOK=false;
                }
            }            
        }catch(Exception e){
            if(Debug.isErrorEnabled()) Debug.error("Execption en validaCBEmpresarioEmpleador ",e);
            // An exception adds EROFE0005 but leaves isOK as it was. The caller's empty-errors
            // check still blocks the request.
            ip.getMapaMsgErrores().addError("EROFE0005");
        }
	    return isOK;	    
	}
	
	
	/**
	 * obtenerIdEmpresario
	 * @param hPantalla
	 */
	private void obtenerIdEmpresario(Map hPantalla) {
	    // The value is removed and put back upper-cased. A missing identifier stays missing and is
	    // not stored as null.
	    String aux=(String)hPantalla.remove("CAM_EPR_IDE");
	    if (aux!=null) {
	        aux = aux.toUpperCase();
	        hPantalla.put("CAM_EPR_IDE",aux);
	    }
	}
	
	
	/**
	 * verMensajeInformativo recibe como entrada el codigo del mensaje trata de buscar el mensaje que le corresponde y, si 
	 * tiene existo muestra el contenido del mismo por pantalla
	 * @param codigoMensaje Mensaje que se debe mostrar por pantalla
	 */
	private void verMensajeInformativo(String codigoMensaje) {
	    String msgInformativo = m_sithinlet.getTablasValores().getElemento("ERRORES", codigoMensaje, "");
	    m_sithinlet.verMsjEmergente(msgInformativo);
	}
	

	protected String getCodigoErrorInforme() {
		return "ERPFS0056";
	}
	

	/**
	 * Metodo que proporciona una coleccion de datos que constituira un mapa y que sera la base del PDF que se genere.
	 * @return Coleccion de Mapas con los datos a ser insertados en el PDF
	 */
	protected Collection getDatos() {
		if(net.selnelor.sithinlet.util.Debug.isMensajeEnabled()) net.selnelor.sithinlet.util.Debug.mensaje(this,"entro en getDatos()");
		
		Collection lista = new ArrayList();
		Map mapa = null;
		InfoOfe oInfoOfe = null;
		
		HashMap hmOfertasLocalizadas = new HashMap();
		// Element 0 of the result maps each gestora entity code to its list of offer maps. Element
		// 1 is the user's entity code.
		hmOfertasLocalizadas = (HashMap)m_ip.getDatos(0);
		if(Debug.isMensajeEnabled()) Debug.mensaje(this,"El numero de etgs es:--->>>"+hmOfertasLocalizadas.size());
		
		String etgCod_i = null;
		HashMap hmOfertaJ = null;
		ArrayList alEtg_i = null;
		HashMap datosInforme_EtgI = null;
		int numTotalOfertas = 0;
		mapa = new HashMap();
		ArrayList alEtg = new ArrayList();
		Iterator iterador = hmOfertasLocalizadas.keySet().iterator();
		while(iterador.hasNext()){
			datosInforme_EtgI = new HashMap();
			// A null key in the result would throw here. aceptar only rules out the case where
			// null is the sole key.
			etgCod_i = iterador.next().toString();
			alEtg_i = (ArrayList)hmOfertasLocalizadas.get(etgCod_i);
			
			if(Debug.isMensajeEnabled()) Debug.mensaje(this,"etgCod_i es:--->>>"+etgCod_i);
			if(Debug.isMensajeEnabled()) Debug.mensaje(this,"y su alEtg_i es:--->>>"+alEtg_i);
			
			if(alEtg_i!=null && alEtg_i.size()>0){
				if(Debug.isMensajeEnabled()) Debug.mensaje(this,"wwwwwwwwwww");
				for(int j=0;j<alEtg_i.size();j++){
					if(Debug.isMensajeEnabled()) Debug.mensaje(this,"fffffffffffff");
					
					hmOfertaJ = (HashMap)alEtg_i.get(j);
					numTotalOfertas ++;
					
					// Keeps the first 10 characters of the registration date, so a value such as
					// "2020-01-31 00:00:00" becomes "2020-01-31". A null or shorter value throws.
					hmOfertaJ.put("CAM_OFE_FEC_REG", hmOfertaJ.get("CAM_OFE_FEC_REG").toString().substring(0,10));
					
					//Con el valor T no se informa la ocupacion principal
					String emparOcuTit = (String)hmOfertaJ.get("CAM_OFE_EMP_OCU_TIT");
		        	// When the employment value is "T", the main occupation is removed so that it
		        	// is not printed.
		        	if(emparOcuTit!= null && emparOcuTit.equals("T")) {
		        		hmOfertaJ.put("CAM_OFE_COD_OCU_PRI",null);
		        	}
		        	
		        	ArrayList alTitulaciones_j = (ArrayList)hmOfertaJ.get("AGR_OFE_DAT_TIT");
		        	if(alTitulaciones_j!=null && alTitulaciones_j.size()>0){
						for(int k=0;k<alTitulaciones_j.size();k++){
							if(Debug.isMensajeEnabled()) Debug.mensaje(this,"ttttttttt");
							
							HashMap hmTituK = (HashMap)alTitulaciones_j.get(k);
						}
						// The qualifications list is passed through unchanged. Offers without
						// qualifications get an empty list, so the report always finds a list.
						hmOfertaJ.put("TXT_AGR_OFE_TIT", alTitulaciones_j);
		        	}				
		        	else{
		        		hmOfertaJ.put("TXT_AGR_OFE_TIT", new ArrayList());
		        	}
		        	
		        	
				}
				
				datosInforme_EtgI.put("TXT_AGR_OFE", alEtg_i);
					datosInforme_EtgI.put("CAM_OFE_COD_ENT_GES_GES",etgCod_i);
					// The phone number is taken from the first offer of each entity, on the
					// assumption that all offers of an entity share it.
					datosInforme_EtgI.put("CAM_SEG_ETG_TLF_COD_1",(String)((HashMap)alEtg_i.get(0)).get("CAM_SEG_ETG_TLF_COD_1"));
					// Entity subtotal, for example 3 offers gives "3". Entities with no offers are
					// left out of the report completely.
					datosInforme_EtgI.put("TXT_TOT_ENT",alEtg_i.size()+"");
				alEtg.add(datosInforme_EtgI);
			}
		}
		
		String etgUsuCod = new String();
		etgUsuCod = (String)m_ip.getDatos(1);
		HashMap datosDelInforme = new HashMap();
			datosDelInforme.put("CAM_SEG_COD_ETG_USR", etgUsuCod);
			// The grand total counts only offers under entities that have a non-empty list.
			datosDelInforme.put("TXT_TOT_TOD_ENT", numTotalOfertas+"");
			datosDelInforme.put("TXT_AGR_ENT_GEST", alEtg);
		lista.add(datosDelInforme);
		
		if(Debug.isMensajeEnabled()) Debug.mensaje(this,"getDatos devuelve: ",lista);
		return lista;
	}
	

	/**
	 * Metodo que proporciona el nombre del informe
	 * @return Nombre del archivo PDF de salida
	 */
	protected String getInforme() {
		return "oferta/OfertasEnCursoPpal";
	}
	

	/**
	 * Metodo que proporciona una coleccion de parametros que constituira un mapa y que sera la base del PDF que se genere.
	 * @return Coleccion de Mapas con los parametros a ser insertados en el PDF
	 */
	protected Collection getParametros() {
		Collection lista = new ArrayList();
		Map mapa = new HashMap();
		try {
			String entidadGesUsuario = System.getProperty("sicas.usuario.entidadGestora");
			mapa.put("Fecha",new Fecha().getFechaCorta());
		} catch (Exception fe) {
			mapa.put("Fecha","");
		}
		lista.add(mapa);		
		
		if(Debug.isMensajeEnabled()) Debug.mensaje(this,"getParametros devuelve: ",lista);
		
		return lista;    
	}
	
    
    /**
     * Devuelve un MAP que contiene los paneles empleados en esta clase
     * ( clave->valor ) = xxx --> nombre del recurso que contiene al panel
     *
     * @return Map
     */
    public static Map getPaneles() {
		Map toReturn = new HashMap();
		toReturn.put("ofeinfofecurso", "ofe/ofeinfofecurso");
		return toReturn;
	}
	

}
