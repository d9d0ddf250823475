/*
 * Drives a screen for editing the regional diffusion texts of a job offer. iniciaProceso stores
 * the offer, the general data and a map of diffusion types keyed "1", "2" and "3", then builds the
 * screen and hides the tabs that do not apply. On accept, the general fields, adjusted dates and
 * cloned text-field groups are written onto every diffusion. The results go into the offer, which
 * is sent as an "altaDifuAut" request; on success the DelDifusionAutonomica consultation screen
 * opens. Cancel hands the same three objects back to DelSelCamposTextoDifAut, so iniciaProceso
 * must run before either action.
 */
package net.selnelor.ofe.delegados;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.selnelor.sithinlet.SiThinlet;
import net.selnelor.sithinlet.util.Debug;
import net.interfaces.InterfaceAcciones;
import net.interfaces.InterfaceDifusionAutonomica;
import net.interfaces.InterfaceOferta;
import net.intermediacion.clases.fecha.Fecha;
import net.intermediacion.clases.fecha.FechaException;
import net.obj.InfoDifusionAutonomica;
import net.obj.InfoDifusionAutonomicaTipo;
import net.obj.InfoGrupoDatoDifusion;
import net.obj.InfoOfe;
import net.obj.InfoProceso;
import net.util.DeepClone;

/**
 * The three data fields stay null until iniciaProceso runs, and aceptar and cancelar read them
 * without checking.
 */
public class DelTextoDifAut implements InterfaceAcciones, InterfaceOferta,
InterfaceDifusionAutonomica {
	
	private SiThinlet sithinlet = null;
	private InfoOfe m_oferta = null;
	private Map m_datosGenerales = null;
	/**
	 * Maps the type keys "1" (private network), "2" (telematic media) and "3" (written media) to
	 * their InfoDifusionAutonomicaTipo; other keys are ignored when filling the screen but are
	 * still processed on accept.
	 */
	private Map m_difusionesTipo = null;
	
	protected SiThinlet getSiThinlet() {
		return sithinlet;
	}

	protected InfoOfe getOferta() {
		return m_oferta;
	}

	protected Map getDifusionesTipo() {
		return m_difusionesTipo;
	}

	protected Map getDatosGenerales() {
		return m_datosGenerales;
	}

	//Constructor de la clase
	public DelTextoDifAut(SiThinlet st) {
		sithinlet = st;
	}
	
	/**
	 * The screen is cleared and re-formatted before any component is shown, hidden or filled,
	 * because those calls act on the components that formatearPantalla creates.
	 */
	public void iniciaProceso(InfoOfe oInfoOfe, Map datosGenerales, Map hDifusionesTipo) {
		
		m_oferta = oInfoOfe;
		m_difusionesTipo = hDifusionesTipo;
		m_datosGenerales = datosGenerales;
		
		sithinlet.removeAll();
		sithinlet.formatearPantalla(this.getNombrePanelPrincipal());			
		
		// With no diffusion types at all there is nothing to edit, so the main data tab is hidden
		// and focus is not moved later.
		if (m_difusionesTipo.isEmpty()) {
			sithinlet.ocultarComp("tab_SUB_TAB_DAT_PRI");
		}
		
		//SE ACTIVA EL CAM_OFE_MED_DIF_AUT
		sithinlet.activar("CAM_OFE_MED_DIF_AUT");
		sithinlet.noEditar("CAM_OFE_MED_DIF_AUT");
		
		// The state-diffusion tabs are shown only when DIF_ESTATAL holds "S" in any letter case; a
		// missing key or any other value hides them.
		if (m_oferta.containsKey("DIF_ESTATAL") && "S".equalsIgnoreCase((String) m_oferta.get("DIF_ESTATAL"))) {
			sithinlet.mostrarComp("tab_SEL_TXT_DIF_EST");
			sithinlet.mostrarComp("tab_SUB_TAB_DAT_EST");
		} else {
			sithinlet.ocultarComp("tab_SEL_TXT_DIF_EST");
			sithinlet.ocultarComp("tab_SUB_TAB_DAT_EST");
			
		}
		
		cargaDatosPantalla(sithinlet, datosGenerales, hDifusionesTipo);
		sithinlet.rellenaPanel("pnl0_AGR_OFE_IDE_OFE", oInfoOfe);
		
		if (!m_difusionesTipo.isEmpty()) {
			sithinlet.iraComponente("CAM_OFE_MED_DIF_AUT");			
		}
	
		
		// The unmanaged state-diffusion field and its label appear only for EURES offers whose
		// origin is outside Spain.
		if (m_oferta.isOfertaEURESOrigenForaEspanya()) {
			sithinlet.mostrarComp("lbl0CAM_OFE_DIF_EST_SIN_GES");
			sithinlet.mostrarComp("CAM_OFE_DIF_EST_SIN_GES");			
		} else {
			sithinlet.ocultarComp("lbl0CAM_OFE_DIF_EST_SIN_GES");
			sithinlet.ocultarComp("CAM_OFE_DIF_EST_SIN_GES");				
		}
		
		if(Debug.isMensajeEnabled()) 
			Debug.mensaje(this, "Fin iniciaProceso del delegado de Oferta");		
	}
	
	/**
	 * Each of the three type keys fills the same-named text area, but inside its own panel, so
	 * buscarComp needs the panel name to tell them apart; a missing key hides that type's tab
	 * instead.
	 */
	protected void cargaDatosPantalla(SiThinlet sithinlet, Map datosGenerales, Map hDifusionesTipo) 
	{
		sithinlet.rellenaPanel(getNombrePanelCamposGenerales(), datosGenerales);
		InfoDifusionAutonomicaTipo difAutTipo = null;
		
		//RED PRIVADA
		difAutTipo = (InfoDifusionAutonomicaTipo) hDifusionesTipo.get("1");
		if (difAutTipo != null) {
			Object textarea = sithinlet.buscarComp(getNombrePanelDifusionRedPrivada(), "CAM_OFE_TEX_DIF_DIF_AUT");
			sithinlet.rellenaInput(textarea, (String)difAutTipo.get("CAM_OFE_TEX_DIF_DIF_AUT"));			
		} else {
			if(Debug.isMensajeEnabled()) Debug.mensaje(this, ">>>> OCULTA SOLAPA DE RED PRIVADA");
			sithinlet.ocultarComp("tab_SEL_TXT_DIF_RED_PRI");
		}
		
		//MEDIOS TELEMATICOS
		difAutTipo = (InfoDifusionAutonomicaTipo) hDifusionesTipo.get("2");
		if (difAutTipo != null) {
			Object textarea = sithinlet.buscarComp(getNombrePanelDifusionMediosTelematicos(), "CAM_OFE_TEX_DIF_DIF_AUT");
			if(Debug.isMensajeEnabled()) Debug.mensaje(this, "Existe la textarea? ", textarea);
			
			sithinlet.rellenaInput(textarea, (String)difAutTipo.get("CAM_OFE_TEX_DIF_DIF_AUT"));
		} else {
			if(Debug.isMensajeEnabled()) Debug.mensaje(this, ">>>> OCULTA SOLAPA DE MEDIOS TELEMATICOS");
			sithinlet.ocultarComp("tab_SEL_TXT_DIF_MED_TEL");
		}
		
		//MEDIOS ESCRITOS
		difAutTipo = (InfoDifusionAutonomicaTipo) hDifusionesTipo.get("3");
		if (difAutTipo != null) {
			Object textarea = sithinlet.buscarComp(getNombrePanelDifusionMediosEscritos(), 	"CAM_OFE_TEX_DIF_DIF_AUT");
			sithinlet.rellenaInput(textarea, (String)difAutTipo.get("CAM_OFE_TEX_DIF_DIF_AUT"));
		} else {
			if(Debug.isMensajeEnabled()) Debug.mensaje(this, ">>>> OCULTA SOLAPA DE MEDIOS TELEMATICOS");
			sithinlet.ocultarComp("tab_SEL_TXT_DIF_MED_ESC");
		}		

        // Runs last so the state-diffusion values fill the main panel after the per-type text
        // areas.
        sithinlet.rellenaPanel(getNombrePanelPrincipal(), m_oferta.getDifusionEstatal());		
	}
	
	/**
	 * @see InterfaceAcciones#aceptar()
	 */
	public void aceptar() 
	{
		// Besides returning the list, this mutates the diffusion objects held in m_difusionesTipo,
		// which is why the map is logged afterwards.
		List difusiones = propagaGrupoDato(m_datosGenerales, m_difusionesTipo);
		if(Debug.isMensajeEnabled()) Debug.mensaje(this, ">>>>> Mapa de difusiones tras el volcado:");
		if(Debug.isMensajeEnabled()) Debug.mensaje(this, "", m_difusionesTipo);
		
		if(Debug.isMensajeEnabled()) Debug.mensaje(this, ">>>>> difusiones por medio tras el volcado:");
		if(Debug.isMensajeEnabled()) Debug.mensaje(this, "", difusiones);
		
		// Replaces any earlier list under this key, so a repeated accept sends only the current
		// diffusions.
		m_oferta.put("AGR_OFE_DAT_DIF_AUT", difusiones);
		
		guardaDifusiones(m_oferta);
	
	}

	
	/**
	 * @see InterfaceAcciones#cancelar()
	 */
	public void cancelar() 
	{
		// The target delegate is created once and cached in misDelegados; later cancels reuse the
		// same instance.
		if (sithinlet.misDelegados.get("DelSelCamposTextoDifAut")==null) 
			sithinlet.misDelegados.put("DelSelCamposTextoDifAut", new DelSelCamposTextoDifAut(sithinlet));
		((DelSelCamposTextoDifAut) sithinlet.misDelegados.get("DelSelCamposTextoDifAut")).iniciaProceso(m_oferta, m_datosGenerales, m_difusionesTipo);
	}
	
	
	
	/**
	 * Concatenates the per-type lists in the key iteration order of the given map, whatever that
	 * Map implementation provides.
	 */
	private List propagaGrupoDato(Map datosGenerales, Map hDifusionesTipo)
	{	
		List listaDifusiones = new ArrayList();
		
		for (Iterator it = hDifusionesTipo.keySet().iterator(); it.hasNext(); )
		{
			InfoDifusionAutonomicaTipo difusionTipo= (InfoDifusionAutonomicaTipo) hDifusionesTipo.get(it.next());
			listaDifusiones.addAll(propagaGrupoDato(datosGenerales, difusionTipo));
		}
		
		return listaDifusiones;
	}

	
	/**
	 * Returns the same diffusion objects it finds in difusionTipo, updated in place, not copies.
	 */
	private List propagaGrupoDato(Map datosGenerales, InfoDifusionAutonomicaTipo difusionTipo)
	{	
		List aGrupoDatoRef = difusionTipo.getCamposTextoDifusion();
		List listaDifAut = difusionTipo.getDifusiones();
		List listaDifAutAux = new ArrayList();
				
		for (int i=0;i < listaDifAut.size(); i++)
		{
			InfoDifusionAutonomica difAut = (InfoDifusionAutonomica)(listaDifAut.get(i));
			
			// These four general values overwrite whatever each diffusion held, so all diffusions
			// end up sharing them.
			difAut.put("CAM_OFE_MED_CON", datosGenerales.get("CAM_OFE_MED_CON"));
			difAut.put("CAM_OFE_CAR_PRE", datosGenerales.get("CAM_OFE_CAR_PRE"));
			difAut.put("CAM_OFE_OFE_REL_DIF_AUT", datosGenerales.get("CAM_OFE_OFE_REL_DIF_AUT"));
			difAut.put("CAM_OFE_TEX_LIB_DIF_AUT", datosGenerales.get("CAM_OFE_TEX_LIB_DIF_AUT"));
			
			//Si la fecha de inicio es la misma que la fecha de hoy
			//ponemos como fecha de inicio de difusion la fecha del servidor.
			Fecha fechaSistema;
			try {
				// Only when the start date falls on the server's current day is it replaced by the
				// full server timestamp. If any date fails to parse, the exception is printed and
				// the start date keeps its old value.
				fechaSistema =  new Fecha(sithinlet.fechaServidor);
				Fecha fechaSistemaCorta = new Fecha(fechaSistema.getFechaCorta());
				Fecha fechaInicio = new Fecha((String)difAut.get("CAM_OFE_FEC_INI_DIF_AUT"));
				
				if (fechaSistemaCorta.comparaFechas(fechaInicio) == 0)
					difAut.put("CAM_OFE_FEC_INI_DIF_AUT", fechaSistema.toString());

			} catch (FechaException e) {
				if(Debug.isMensajeEnabled()) Debug.mensaje("Excepción en conversión de fechas");
				e.printStackTrace();
			}
			
			
			// Pushes the end date to 23:59 of its day so the diffusion covers that whole day.
			difAut.put("CAM_OFE_FEC_FIN_DIF_AUT", trataFecha((String)difAut.get("CAM_OFE_FEC_FIN_DIF_AUT")));
			
			// Each diffusion gets its own deep copy of the text-field groups. A shared list would
			// hold a single CAM_OFE_ID_DIF_AUT, the last diffusion's, for every diffusion.
			List aGrupoDato = (List)DeepClone.clone(aGrupoDatoRef);
			for (int j=0; j<aGrupoDato.size();j++) 
			{
				InfoGrupoDatoDifusion grupoDato = (InfoGrupoDatoDifusion)(aGrupoDato.get(j));
				grupoDato.put("CAM_OFE_ID_DIF_AUT",difAut.get("CAM_OFE_ID_DIF_AUT"));		
				
				//El campo CAM_OFE_CAM_SEL_DIF_AUT podrá tomar valor S~N~NULL
				//Si su valor es S, marcamos CAM_ESTADO=3 Actualizar
				//Si su valor es N ponemos a NULL el valor de CAM_ESTADO para que 
				// la lógica de capa media las omita
				if (grupoDato.get("CAM_OFE_CAM_SEL_DIF_AUT")!=null 
						&&  !"S".equals(grupoDato.get("CAM_OFE_CAM_SEL_DIF_AUT"))) {
					// A selector value other than "S" or "N" leaves CAM_ESTADO as it was.
					if ("N".equals(grupoDato.get("CAM_OFE_CAM_SEL_DIF_AUT"))) {
						grupoDato.put("CAM_ESTADO", null);					
					}
				} else {
					// Reached for both "S" and a null selector, so an unset selector is treated as
					// selected and marked for update.
					grupoDato.put("CAM_ESTADO","3");
				}
				
				
			}
			difAut.put("AGR_OFE_DAT_TEX_DIF_AUT", aGrupoDato);
			
			// ESTADO EN DIFUSIÓN ACTUALIZAR PARA QUE LA LÓGICA DE LA CAPA MEDIA ACTUALICE.
			difAut.put("CAM_ESTADO", "3");
			
			listaDifAutAux.add(difAut);
			
		}
		
		return listaDifAutAux;
	}
	


	/**
	 * Sends the whole offer, including AGR_OFE_DAT_DIF_AUT, through the "Intermediacion" channel
	 * and judges success only by an empty error-message map.
	 */
	private void guardaDifusiones(InfoOfe oferta) 
	{
		InfoProceso ip = new InfoProceso("OFE",
	            						 "DIFUSION_AUTONOMICA", null,
	            						 "altaDifuAut",sithinlet.getTablasValores());
	    ip.addDatos(oferta);
	    ip = (InfoProceso) sithinlet.procesarPeticion(ip,"Intermediacion");
	    
	    if (ip.getMapaMsgErrores().isEmpty()) 
		{
	    	// On success the offer is replaced by the one returned from the server, and the
	    	// consultation screen below is opened with it.
	    	m_oferta = (InfoOfe) ip.getDatos(0);
	    	if(Debug.isMensajeEnabled()) Debug.mensaje(this, ">>>>> HA GRABADO EN BBDD CORRECTAMENTE!!!");
	        if (sithinlet.misDelegados.get("DelDifusionAutonomica")==null) 
	        	sithinlet.misDelegados.put("DelDifusionAutonomica", new DelDifusionAutonomica(sithinlet));
	        ((DelDifusionAutonomica) sithinlet.misDelegados.get("DelDifusionAutonomica")).iniciaProcesoConsulta(m_oferta,null);
		} else {
			// On failure m_oferta keeps the local edits and the screen stays open; error messages
			// are shown only when verBotonErrores returns true.
			if(Debug.isMensajeEnabled()) Debug.mensaje(this, ">>>>> HA OCURRIDO UN ERROR AL GRABAR EN BBDD!!!");
			if (sithinlet.verBotonErrores("btn_ERRORES",ip)){
				sithinlet.verMsjError();
			}
		}
	}

	/**
	 * Parses the date, sets its time to 23:59 and formats it again. If parsing fails, the input
	 * string is returned unchanged.
	 */
	private String trataFecha(String strFecha)
	{
		try {
			Fecha fFecha = new Fecha(strFecha);
			fFecha.ponerHoraMinuto(23,59);
			return fFecha.fechaAString();
		} catch (FechaException fe) {
			fe.printStackTrace();
			return strFecha;
		}			

	}

	
	/**
	 * Obtiene el mapa con los identificadores unicos de paneles
	 * y el nombre del XML para la union del delegado con los paneles
	 */
	public static Map getPaneles() {
		// The single key must equal getNombrePanelPrincipal, since formatearPantalla is called
		// with that name.
		Map toReturn = new HashMap();
		//CAMBIAR ESTE PARAMETRO SI CAMBIA EL XML DEL DELEGADO
		toReturn.put("ofetxtdifaut", "ofe/ofetxtdifaut");
		return toReturn;
	}

	/**
	 * Obtiene el mapa con los identificadores unicos de dialogos
	 * y el nombre del XML para la union del delegado con los dialogos
	 */
	public static Map getDialogos() {
		// This delegate uses no dialogs, so the map is always empty.
		Map toReturn = new HashMap();
		return toReturn;
	}
	
	/**
	 * These names are protected methods rather than constants, so a subclass can point
	 * iniciaProceso and cargaDatosPantalla at other panels.
	 */
	protected String getNombrePanelPrincipal() {
		return "ofetxtdifaut";
	}

	protected String getNombrePanelCamposGenerales(){
		return "pnl0_SEL_TXT_DIF_DAT_GEN";
	}

	protected String getNombrePanelDifusionRedPrivada(){
		return "pnl0_SEL_TXT_DIF_RED_PRI";
	}

	protected String getNombrePanelDifusionMediosTelematicos(){
		return "pnl0_SEL_TXT_DIF_MED_TEL";
	}

	protected String getNombrePanelDifusionMediosEscritos(){
		return "pnl0_SEL_TXT_DIF_MED_ESC";
	}

}
