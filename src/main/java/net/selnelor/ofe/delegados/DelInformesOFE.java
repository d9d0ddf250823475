/*
 * Base class for report dialogs that fetch data and parameters from subclasses and generate the
 * report through ClienteInformes. aceptar is a template method: it calls getDatos, then
 * getParametros, and passes both with getInforme to the client. Any error, whether thrown or
 * returned by the report service, ends in one generic error, identified by getCodigoErrorInforme.
 * The helpers format map fields as code with description, or as a short date.
 */
package net.selnelor.ofe.delegados;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import local.informes.interfaces.InterfaceInformes;
import local.informes.obj.ClienteInformes;

import net.selnelor.sithinlet.SiThinlet;
import net.selnelor.sithinlet.util.Debug;
import net.interfaces.InterfaceAcciones;
import net.intermediacion.clases.fecha.Fecha;
import net.obj.InfoError;
import net.obj.InfoProceso;

/**
 * 
 * 	Defineix el comportament del diàleg al qual representa.
 */
public abstract class DelInformesOFE implements InterfaceInformes, InterfaceAcciones
{
	
	//-------------------------------------------------------------------------
	// CONSTANTES
	//-------------------------------------------------------------------------
	public static final String SEPARADOR = " - ";
	public static final String PARAM_TRUE  = "true";
	public static final String PARAM_FALSE = "false";
	//-------------------------------------------------------------------------
	// ATRIBUTOS
	//-------------------------------------------------------------------------
	protected SiThinlet m_sithinlet = null;
	
	/**
	 * Constructor
	 * @param st Thinlet
	 */
	public DelInformesOFE(SiThinlet st) {
		m_sithinlet = st;
	}
	
	/**
	 * Returns "code - description" with the description taken from table origen, including expired
	 * entries; a missing field yields a single space, never null.
	 */
	public String getDescripcionCampo(Map mapa, String campo, String origen) {
		String valor = null;
		if (mapa.get(campo) != null) { 
			valor = 
				(String) mapa.get(campo)
				+ SEPARADOR
				+ m_sithinlet.getTablasValores().getElementoConCaducados(origen, null, (String) mapa.get(campo), "");
		}
		else
			valor = null;
		return valor == null ? " " : valor;
	}
	
	/**
	 * Returns null both when the field is absent and when Fecha cannot parse it, so callers cannot
	 * tell the two cases apart.
	 */
	public String getFechaCorta(Map mapa, String campo) {
		try {
			String valor = null;
			if (mapa.get(campo) != null) valor = new Fecha((String) mapa.get(campo)).getFechaCorta();
			else valor = null;
			return valor;
		}
		catch(Exception e){
			return null;
		}
	}
		
	public void aceptar(){
		
		List listaParametros = new ArrayList();
		List listaDatos = new ArrayList();
		Collection datos = null;
		Collection parametros = null;
		
		try {
			
			datos = getDatos();
			parametros = getParametros();
			listaParametros.addAll(parametros);
			listaDatos.addAll(datos);
			
			ClienteInformes cli = new ClienteInformes( m_sithinlet.getCodeBase());
			
			// The report runs in the client created from the applet's code base; the parameters
			// and data lists are copies of the subclass collections.
			InfoProceso ip = cli.generaInforme(listaParametros, listaDatos, getInforme());

			InfoError oInfoError = ip.getMapaMsgErrores();
			
			if(Debug.isMensajeEnabled())
		   		Debug.mensaje(this, "Error --> ", oInfoError);
			
			// Errors returned by the service are turned into an exception so they reach the same
			// handling as thrown failures.
			if(oInfoError.size()>0)
			{
				throw new Exception();
			}
				
		} catch (Exception e) {
			if(Debug.isMensajeEnabled())
		   		Debug.mensaje(this, "Exception!!! ", e.getMessage());
			e.printStackTrace();
			// The original error details are dropped; the user sees only the subclass's error code
			// through the bt_error button.
			InfoError oInfoError = new InfoError(m_sithinlet.getTablasValores());
			oInfoError.addError(getCodigoErrorInforme());
			if (m_sithinlet.verBotonErrores("bt_error", oInfoError, false))
				m_sithinlet.verMsjError();
		}
	}
	
	abstract protected String getInforme();
	
	abstract protected Collection getDatos();
	
	abstract protected Collection getParametros();
	
	abstract protected String getCodigoErrorInforme();
		
}
