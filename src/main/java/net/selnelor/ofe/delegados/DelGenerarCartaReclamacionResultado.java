/*
 * Emits the result-claim letter from an InfoGestorCom. When the gestor has no errors, its first
 * data item is sent to ClienteInformes; otherwise its errors are shown on the errors button.
 * Unlike the communication-letter delegate, the error check sits inside the try. An exception
 * shows a new InfoError holding only ERINF0005 and leaves the gestor unchanged. The no-argument
 * iniciaProceso does nothing.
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


public class DelGenerarCartaReclamacionResultado implements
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
		
		
		public DelGenerarCartaReclamacionResultado(SiThinlet st) {
			super();
			m_sithinlet = st;
		}
	   
	   
		/**
		 * Empty entry point: calling it shows and prints nothing.
		 */
		public void iniciaProceso() {
			
		}
	   
	   
		public void iniciaProceso( InfoGestorCom infogc ) {
			List lstInforme = new ArrayList();
	    
			try {
				if (!infogc.existenErrores()) {
					List informes=infogc.getDatos();
					// Only the first element is used; an empty list throws and ends in ERINF0005.
					lstInforme.add(informes.get(0));
					ClienteInformes cli = new ClienteInformes( m_sithinlet.getCodeBase() );
					cli.emiteInforme( lstInforme,"0", null );
		        
			
				} else {
					InfoError errores = new InfoError(m_sithinlet.getTablasValores());
					errores.addError(infogc.getErrores());
					m_sithinlet.verBotonErrores("btn_ERRORES",errores,true);
				}
			} catch (Exception e) {
				if ( Debug.isMensajeEnabled() )
		            Debug.mensaje(this, e.getMessage() );
		           
		        // A new InfoError holds just ERINF0005; errors already on infogc are not included.
		        InfoError errores = new InfoError(m_sithinlet.getTablasValores());
				errores.addError( "ERINF0005" );
				m_sithinlet.verBotonErrores("btn_ERRORES",errores,true);
			}
		}
	      
	      
	     /**
	      * Adds the form map to the request as one more data entry.
	      */
	     public void setDatosIntercambio( Map formulario, InfoProceso ip ) {
	         ip.addDatos(formulario);
	     }
	    
	     
	     /**
	      * No panels or dialogs are registered by this delegate.
	      */
	     public static Map getPaneles() {
	         Map toReturn = new HashMap();        
	         return toReturn;
	     }
	    
	     public static Map getDialogos() {
	         Map toReturn = new HashMap();
	         return toReturn;
	     }
	    	    
	     /**
	      * Fixed name of the panel this delegate reports as its main one.
	      */
	     protected String getNombrePanelPrincipal() {
	         return "ofegeninfofepenreg";
	     }
	     
	    protected String getInforme() {
	        return "oferta/documento_reclamacion_resultado_oferta";
	    }
	    
	    protected String getCodigoErrorInforme() {
	        return "ERPFS0056";
	    }
}
