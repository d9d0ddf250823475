/*
 * Loads one offer by its identification fields through the "Intermediacion" service and hands the
 * result to the DelInformeTaulell delegate, which builds the report. iniciaProceso opens the
 * "ofeconsiden" panel with the community code and current year filled in. consultarResumenOfe
 * reads the panel group and passes it to finalizarConsultarResumenOfe, which validates, calls the
 * service and, on success, stores the returned offer in m_oferta and the whole reply in ipInforme
 * before calling the report delegate. Validation errors, service errors and exceptions all end in
 * the errors button.
 */
package net.selnelor.ofe.delegados;

import java.util.HashMap;
import java.util.Map;

import net.selnelor.reglas.ofe.ValidacionesOfe;
import net.selnelor.sithinlet.SiThinlet;
import net.selnelor.sithinlet.util.Debug;
import net.interfaces.InterfaceInfoProceso;
import net.intermediacion.clases.fecha.Fecha;
import net.obj.InfoOfe;
import net.obj.InfoProceso;

public class DelDocTaulellOfe {

    protected SiThinlet sithinlet = null;

    /**
     * Offer bound to the panel: a fresh InfoOfe in iniciaProceso, then replaced by the offer
     * returned from a successful query.
     */
    InfoOfe m_oferta = null;

    InfoOfe m_oferta_Clone = null;

    InfoOfe m_ofertaPantalla = null;

    /**
     * Last successful service reply; the report delegate receives this object, not a copy.
     */
    InfoProceso ipInforme = null;

    InfoOfe m_ofertaOferta = null;

    String enPantalla = "0";

    String accion  = null;
    
    String origen = null;
    
    public DelDocTaulellOfe (SiThinlet st){
        super();
        sithinlet = st;
    }
    
    public void iniciaProceso(){
        if ( Debug.isMensajeEnabled() ) Debug.mensaje(this, "iniciaProceso" );
        
        origen = "menu";
        
        // Clears whatever the window showed before the query panel is laid out.
        sithinlet.removeAll();
        
        m_oferta = new InfoOfe();
        // Defaults must be in m_oferta before rellenaPanel so that the panel shows them.
        cargaValoresDefecto();	
        sithinlet.formatearPantalla("ofeconsiden");
        sithinlet.rellenaPanel("ofeconsiden",m_oferta);
        sithinlet.cambiarCabecera("ofedoctaulellofe");
        // Focus goes to the sequence number, since year and community are already filled.
        sithinlet.iraComponente("CAM_OFE_NUM_SEC");
    }	    
    
    public void consultarResumenOfe(){
    	
    	if ( Debug.isMensajeEnabled() )
    		Debug.mensaje(this, "consultarResumenOfe" );
    	
        // The cast assumes recuperaPanel returns a HashMap for this group; anything else throws
        // here, outside the try in finalizarConsultarResumenOfe.
        Object obj = sithinlet.recuperaPanel("pnl0_AGR_OFE_IDE_OFE");
        HashMap hPantalla = (HashMap) obj;
        
        finalizarConsultarResumenOfe(hPantalla);
    }
    
    public void finalizarConsultarResumenOfe(HashMap hPantalla) {
        // Request for module "OFE", operation "DOC_TAULELL_1_OFERTA", type "consulta"; validation
        // errors are collected on it.
        InfoProceso ip = new InfoProceso( "OFE", "DOC_TAULELL_1_OFERTA", null, "consulta", sithinlet.getTablasValores() );
		try {        
	    	// When validation fails, its errors are already on ip and the outer else shows them
	    	// without calling the service.
	    	if ( validaCriteriosconsulta(ip, hPantalla) ) {	            
	            ip.addDatos(hPantalla);
	        	if ( Debug.isMensajeEnabled())
	        		Debug.mensaje(this, "ip = " + ip);
	        	// The service returns a new InfoProceso; from here on, errors and data are read
	        	// from the reply.
	        	ip = getProcesarServlet(ip);
	        	if (Debug.isMensajeEnabled())
	        		Debug.mensaje(this, "ip = " + ip);
	        	
	        	if (ip.getMapaMsgErrores().isEmpty() ) {
	        		
	        		HashMap hDatosConsulta = (HashMap) ip.getDatos(0);
	        		m_oferta = (InfoOfe) hDatosConsulta.get("infoOfe");
	        	
		        	ipInforme = ip;
		        	
		        	if (Debug.isMensajeEnabled()) Debug.mensaje("Aceptar pantalla consulta ");
		
		        	HashMap hDatosEntrada = (HashMap) ipInforme.getDatos(0);
		        	InfoOfe iOfeEntrada = (InfoOfe) hDatosEntrada.get("infoOfe");
		        	
		            HashMap hmTau = iOfeEntrada.getTaulell();
		            // Copies every entry of the taulell sub-map into the offer itself, so the
		            // report delegate sees those values as top-level fields.
		            iOfeEntrada.putAll(hmTau);
		        	
		        	if (Debug.isMensajeEnabled()) Debug.mensaje( this, "iOfeEntrada " + iOfeEntrada );
		        	if (Debug.isMensajeEnabled()) Debug.mensaje( this, "ipInforme " + ipInforme );
		        	 // aceptar runs only when cargaConUnaOferta reports that the reply was loaded.
		        	 if (((DelInformeTaulell)sithinlet.misDelegados.get("DelInformeTaulell")).cargaConUnaOferta(ipInforme) )
		    	         ((DelInformeTaulell)sithinlet.misDelegados.get("DelInformeTaulell")).aceptar(); 
	        	} else {
	        		if (Debug.isMensajeEnabled()) Debug.mensaje( this, ">>> ERRORES AL CONSULTAR LA OFERTA" );
                    if ( sithinlet.verBotonErrores("btn_ERRORES", ip) ) {
                        sithinlet.verMsjError();
                    }
	        	}	                	
	        } else 
            if ( sithinlet.verBotonErrores("btn_ERRORES", ip) ) {
                sithinlet.verMsjError();
			} 
		} catch(Exception ex) {
		    if (Debug.isMensajeEnabled()) Debug.mensaje( this, "Se ha producido una excepción en el infoproceso", ex.toString());
            // A new request carries a single error, EROFE0006 on CAM_OFE_TIP_OFE, so any
            // exception, including a failed cast, shows the same message.
            InfoProceso ipaux = new InfoProceso( "OFE", "DOC_TAULELL_1_OFERTA", null, "consulta", sithinlet.getTablasValores() );
            ipaux.getMapaMsgErrores().addError( "CAM_OFE_TIP_OFE", "EROFE0006" );
            if ( sithinlet.verBotonErrores("btn_ERRORES", ipaux) ) {
                sithinlet.verMsjError();
            }
		}
    }
	public void limpiarOfeConsultaIden() {

		sithinlet.limpiar("pnl0_AGR_OFE_IDE_OFE");
	}
    
    private boolean validaCriteriosconsulta(InterfaceInfoProceso ip, HashMap datosPantalla) {
     	if (Debug.isMensajeEnabled() ) Debug.mensaje(this,"ip = " + ip);

            if (Debug.isMensajeEnabled())
                Debug.mensaje(this, "datosPantalla = "+datosPantalla);
            InfoOfe oInfoOfe= new InfoOfe();
            // Copying into an InfoOfe lets the three fields be read by key; a value that is not a
            // String throws ClassCastException, which the caller's catch turns into EROFE0006.
            oInfoOfe.putAll(datosPantalla);
            
            return ValidacionesOfe.validaIdenOfer(ip, (String)oInfoOfe.get("CAM_OFE_ANO_REG"), (String)oInfoOfe.get("CAM_OFE_COD_AUT"), (String)oInfoOfe.get("CAM_OFE_NUM_SEC"));
    }
	


    
    protected SiThinlet getSiThinlet()
    {
    	return sithinlet;
    }
    
    /**
     * Maps each panel name used by this delegate to its resource path.
     */
    public static Map getPaneles() {
        Map toReturn = new HashMap();
        toReturn.put( "ofeconsiden", "ofe/ofeconsiden" );
        toReturn.put( "ofedoctaulellofe", "ofe/ofedoctaulellofe" );
        toReturn.put("oferesumen", "ofe/oferesumen");
        return toReturn;
    }
    public static Map getDialogos() {
        Map toReturn = new HashMap();
        return toReturn;
    }
    
    /**
     * Requires m_oferta to be non-null. The community comes from a system property, so it is null
     * when the property is unset; if Fecha fails, both values become empty strings.
     */
    protected void cargaValoresDefecto() {
	  
	    String pAno = null;
	    String pComunidad = null;
	    try {
			pComunidad = System.getProperty("sicas.codigo.comunidad");
			Fecha fecha = new Fecha();
			pAno = String.valueOf(fecha.getAgno());
	    
	    } catch (Exception ex) {
	    		pAno = "";
	            pComunidad = "";
	    }
	    m_oferta.put( "CAM_OFE_COD_AUT",pComunidad);
	    m_oferta.put( "CAM_OFE_ANO_REG",pAno);

    }
    
	protected InfoProceso getProcesarServlet( InfoProceso ip )
	{
	    return (InfoProceso)getSiThinlet().procesarPeticion( ip, "Intermediacion" );
    }


}
