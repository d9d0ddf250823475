/*
 * Emits a result-communication letter from data already prepared in an InfoGestorCom. If the
 * gestor carries errors, they are shown and nothing is printed. Otherwise, the first data item
 * goes to ClienteInformes. On any exception, ERINF0005 is added to the gestor and its errors are
 * shown. The remaining members return fixed names or empty maps.
 */
package net.selnelor.ofe.delegados;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import local.informes.obj.ClienteInformes;

import net.selnelor.sithinlet.SiThinlet;
import net.selnelor.sithinlet.util.Debug;
import net.interfaces.InterfaceAcciones;
import net.interfaces.InterfaceDifusionAutonomica;
import net.interfaces.InterfaceEmpleador;
import net.interfaces.InterfaceEmpresario;
import net.interfaces.InterfaceInfoEntidad;
import net.interfaces.InterfaceOferta;
import net.obj.InfoError;
import net.obj.InfoGestorCom;
import net.obj.InfoProceso;


public class DelGenerarCartaComunicacionResultado implements
		InterfaceAcciones,
		InterfaceOferta,
		InterfaceInfoEntidad,
		InterfaceEmpleador,
		InterfaceDifusionAutonomica,
        InterfaceEmpresario {
    
	protected SiThinlet m_sithinlet = null;
	public static String AGRUPACION_OFERTAS = "AGR_OFERTAS";
	public static int NUM_CARACTERES_PROV = 0;
	public static int NUM_CARACTERES_MUN = 30;
	public static int NUM_CARACTERES_PAIS = 15;
	public static int NUM_CARACTERES_CCAA = 23;
	

	public DelGenerarCartaComunicacionResultado(SiThinlet st) {
		super();
		m_sithinlet = st;
	}

	
	public void iniciaProceso( InfoGestorCom infoGestorCom ) {
		List lstInforme = new ArrayList();

		// Errors already on the gestor stop emission before the report client is created.
		if (infoGestorCom.existenErrores()) {
		    InfoError errores = new InfoError(m_sithinlet.getTablasValores());
		    errores.addError(infoGestorCom.getErrores());
		    m_sithinlet.verBotonErrores("btn_ERRORES",errores,true);
		} else {	
			try {
		        List informes=infoGestorCom.getDatos();
		        // Only the first data element is printed; an empty list throws
		        // IndexOutOfBoundsException, handled below.
		        lstInforme.add(informes.get(0));
		    
				ClienteInformes cli = new ClienteInformes( m_sithinlet.getCodeBase() );
				cli.emiteInforme( lstInforme,"0", null );
		    
			} catch (Exception e)
			{
				if ( Debug.isMensajeEnabled() )
		            Debug.mensaje(this, e.getMessage() );
		        
		        // The error is recorded on the gestor itself, then copied with its other errors
		        // into the InfoError shown.
		        infoGestorCom.addError( "ERINF0005" );

	    		InfoError errores = new InfoError(m_sithinlet.getTablasValores());
	    		errores.addError( infoGestorCom.getErrores());
	    		m_sithinlet.verBotonErrores("btn_ERRORES",errores,true);
			}
		}
	}
    
	

	/**
	 * Appends the form map as another data entry of the request.
	 */
	public void setDatosIntercambio( Map formulario, InfoProceso ip ) {
       ip.addDatos(formulario);
    }
    
    
    /**
     * Empty map: this delegate registers no panels.
     */
    public static Map getPaneles() {
        Map toReturn = new HashMap();
        return toReturn;
    }
    
    
    /**
     * Empty map: no dialogs are registered either.
     */
    public static Map getDialogos() {
        Map toReturn = new HashMap();
        return toReturn;
    }
    
    
    protected String getNombrePanelPrincipal() {
        return "ofegeninfofepenreg";
    }
    
    
    protected String getInforme() {
		return "oferta/documento_resultado_oferta";
    }
    

    protected String getCodigoErrorInforme() {
        return "ERPFS0056";
    }
}
