/*
 * Builds the data for an offers report, sends it as a request and tells the user how it went.
 * Either cargaConUnaOferta or cargaConVariasOfertas must run first: each stores the process in
 * m_ip and sets verCabecera. The input is a list of entities, and each entity carries its offers
 * under AGR_OFE_TAULELL. getDatos walks that list and turns every entity and offer into plain maps
 * of formatted fields, using labels from the "oferesumen" panel. aceptar joins getParametros and
 * getDatos into a new InfoProceso, sends it with procesarPeticion, and then shows either the error
 * button or a confirmation message.
 */
package net.selnelor.ofe.delegados;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.selnelor.sithinlet.SiThinlet;
import net.selnelor.sithinlet.util.Debug;
import net.interfaces.InterfaceTV;
import net.intermediacion.clases.fecha.Fecha;
import net.intermediacion.clases.fecha.FechaException;
import net.obj.InfoDifusionAutonomica;
import net.obj.InfoEntidad;
import net.obj.InfoOfe;
import net.obj.InfoProceso;
import net.util.DeepClone;

/**
 * Hace las veces de delegado para el panel de informeOfertasTaulell
 */
public class DelInformeTaulell extends DelInformesOFE {

    /**
     * Set only by iniciaProceso(InfoOfe), which stores the caller's own instance rather than a
     * copy; the other iniciaProceso leaves it as it was.
     */
    InfoOfe taulell_oferta = null;
	
	/**
	 * Process data read by getDatos and set by either carga method; until one of them succeeds it
	 * is null, and getDatos would then fail on it.
	 */
	private InfoProceso m_ip;

	// Se puede solicitar el informe de UNA oferta o de VARIAS.
	// Indica si el informe es de varias ofertas, que lleva cabecera.
	boolean verCabecera = false;
	
	public DelInformeTaulell(SiThinlet sithinlet) {
		super(sithinlet);
	}
	
	/**
	 * Clears every component of the panel and switches the header off; m_ip is not reset, so a
	 * load done earlier stays in place until the next carga call.
	 */
	public void iniciaProceso() {
		if(Debug.isMensajeEnabled()) Debug.mensaje(this, "iniciaProceso");
	
		m_sithinlet.removeAll();
		
		verCabecera = false;
	}
	
	/**
	 * Does the same reset as the no-argument version, and also keeps the given offer in
	 * taulell_oferta.
	 */
	public void iniciaProceso(InfoOfe infoOfertaInput) {
		if(Debug.isMensajeEnabled()) Debug.mensaje(this, "iniciaProceso");
	
		m_sithinlet.removeAll();
		
		this.taulell_oferta = new InfoOfe();
	    this.taulell_oferta = (InfoOfe) infoOfertaInput;
	    
	    verCabecera = false;
	}
	
	/**
	 * Expects slot 0 of ipEntrada to be a HashMap with the keys "infoOfe" and "infoEntidad". The
	 * single offer is wrapped in a one-element list and put on the entity under AGR_OFE_TAULELL,
	 * so getDatos sees the same shape as for many offers. The caller's entity object is changed in
	 * place. Any failure, such as a missing entity key or a wrong cast, is logged and returns
	 * false; if it happens before m_ip is rebuilt, m_ip keeps its previous value.
	 */
	public boolean cargaConUnaOferta(InfoProceso ipEntrada) {
		try{
			if(Debug.isMensajeEnabled()) Debug.mensaje(this, "cargaConUnaOferta: " + ipEntrada);

			ArrayList alDatos = new ArrayList();
		    
			HashMap hDatosEntrada = (HashMap)ipEntrada.getDatos(0);
			InfoOfe iOfeEntrada = (InfoOfe)hDatosEntrada.get("infoOfe");
			InfoEntidad iEntiEntrada = (InfoEntidad)hDatosEntrada.get("infoEntidad");
		    
			ArrayList alDatosOfe = new ArrayList();
			alDatosOfe.add(iOfeEntrada); 

			iEntiEntrada.put("AGR_OFE_TAULELL",alDatosOfe);

		    alDatos.add(iEntiEntrada);
		    
	    	// A new process is built on the panel's value tables. The input's process name is
	    	// copied onto it because getDatos uses that name to decide where each offer's end date
	    	// comes from.
	    	m_ip = new InfoProceso(m_sithinlet.getTablasValores());

	    	m_ip.addDatos(alDatos);
			
			String procesoEntrada = ipEntrada.getProceso();
			if(Debug.isMensajeEnabled()) Debug.mensaje(this, " cargaConUnaOferta: procesoEntrada= " + procesoEntrada);
			m_ip.setProceso(procesoEntrada);
			if(Debug.isMensajeEnabled()) Debug.mensaje(this, "fin cargaConUnaOferta: " + m_ip);
			
			// No header when the report covers a single offer.
			verCabecera = false;
			  
			return true;
			
		} catch	(Exception e){
			if(Debug.isErrorEnabled()) 	Debug.error(this, e);
			if(Debug.isMensajeEnabled()) Debug.mensaje(this, "Exception en cargaConUnaOferta ");
			return false;
		}
	}	
	
	/**
	 * Expects the input to already hold, in slot 0, a list of entities that each carry
	 * AGR_OFE_TAULELL. A deep clone is stored, so later changes by the caller do not reach the
	 * report. verCabecera becomes true, which later makes getDatos set a non-null CABECERA.
	 */
	public boolean cargaConVariasOfertas(InfoProceso ipEntrada) {
		try{
			if(Debug.isMensajeEnabled()) Debug.mensaje(this, "cargaConVariasOfertas");
			// Le pasamos un clone para evitar cualquier problema de puntero.
			m_ip = (InfoProceso)DeepClone.clone(ipEntrada);
			if(Debug.isMensajeEnabled()) Debug.mensaje(this, "fin cargaConVariasOfertas: " + m_ip);
			
			verCabecera = true;
			
			return true;
			
		} catch	(Exception e){
			if(Debug.isErrorEnabled()) 	Debug.error(this, e);
			if(Debug.isMensajeEnabled()) Debug.mensaje(this, "Exception en cargaConVariasOfertas ");
			return false;
		}
	}
	
	/** 
	 * Generaci&oacute;n del informe
	 */
	@Override
	public void aceptar() {
		// The request is built with fixed identifiers and the panel's value tables; the parameters
		// are added before the report data.
		InfoProceso ip = new InfoProceso("OFE", "INFO_OFE_TAULELL", null, "informe_agenda", m_sithinlet.getTablasValores());
		ip.addDatos(getParametros());
		ip.addDatos(getDatos());
		
		// The processed request replaces ip. A non-empty error map shows the error message only
		// when verBotonErrores returns true; otherwise the user sees the Catalan notice that the
		// report was generated and sent to the manager's agenda.
		ip = (InfoProceso) m_sithinlet.procesarPeticion(ip, "Intermediacion");
		
		if(!ip.getMapaMsgErrores().isEmpty()) {
			if(m_sithinlet.verBotonErrores("btn_ERRORES",ip)) {
				m_sithinlet.verMsjError();
			}
		}
		else {
		    m_sithinlet.verMsjEmergente("Informe generat i enviat a l'agenda del gestor");
		}	
}
	
	
	/**
	 * Returns a new, empty map on every call.
	 */
	public static Map getDialogos() {
		Map toReturn = new HashMap();
	
		return toReturn;
	}
	
	@Override
	protected String getInforme() {
		// Fixed report name that this class returns to the superclass.
		return "oferta/informeOfertasTaulellPpal";
	}	
		
	@Override
	protected Collection getDatos(){
		Collection lista = new ArrayList();
		
		Map mapETG = null;
		InfoEntidad infoEnti = null;
		InfoOfe oInfoOfe = null;
		
		ArrayList alOfe = new ArrayList();
		InterfaceTV oTV = m_sithinlet.getTablasValores();
		
		// Labels are loaded once per call and shared by every offer of every entity.
		HashMap hmEtiquetas = cargaEtiquetasTaulell();
		
		// Throws a ClassCastException if slot 0 of m_ip is not a List; neither carga method is
		// reached from here.
		Iterator it = ((List)m_ip.getDatos(0)).iterator();
		while(it.hasNext())	{
			infoEnti = (InfoEntidad)it.next();
			
			mapETG = new HashMap();
			// A new list for each entity, so offers from one entity never end up in another
			// entity's list.
			alOfe = new ArrayList();
			
			mapETG.put("CAM_SEG_ETG_NOM_COM", (String)infoEnti.get("CAM_SEG_ETG_NOM_COM"));
			// The address is built by conformaDirEtg, which gives an empty string if it fails.
			mapETG.put("CAM_SEG_ETG_DIR_ABR", conformaDirEtg(infoEnti,oTV));
			mapETG.put("CAM_SEG_ETG_COR_ELE", (String)infoEnti.get("CAM_SEG_ETG_COR_ELE"));
			mapETG.put("CAM_SEG_ETG_TLF_COD_1", (String)infoEnti.get("CAM_SEG_ETG_TLF_COD_1"));
			mapETG.put("CAM_SEG_ETG_NUM_FAX", (String)infoEnti.get("CAM_SEG_ETG_NUM_FAX"));
			
			try {
				// Today's date in short form; if Fecha fails, an empty string is stored.
				mapETG.put("CAM_FECHA", (new Fecha()).getFechaCorta());				
			} catch (FechaException fe) {
				mapETG.put("CAM_FECHA", "");
			}
			
			if(Debug.isMensajeEnabled()) Debug.mensaje(this, "infoEnti: " + infoEnti);
			// No try surrounds this iteration, so a missing AGR_OFE_TAULELL list makes the whole
			// getDatos call fail.
			Iterator it2 = ((List)infoEnti.get("AGR_OFE_TAULELL")).iterator();
			while(it2.hasNext()) {
				oInfoOfe = (InfoOfe)it2.next();
				HashMap hOfe = new HashMap();

				if(Debug.isMensajeEnabled()) Debug.mensaje(this, "oInfoOfe: " + oInfoOfe);
				hOfe.put("CAM_OFE_IDE_OFE", (String)oInfoOfe.get("CAM_OFE_IDE_OFE"));
				
				String fechaFin = null;
				String proceso = m_ip.getProceso();
				if(Debug.isMensajeEnabled()) Debug.mensaje(this, "proceso: " + proceso);
				// For RESUM_OFERTA and DOC_TAULELL_1_OFERTA the end date is read from the first
				// autonomic diffusion of the offer; if that list is empty, fechaFin stays null.
				// For any other process the date is read straight from the offer.
				if("RESUM_OFERTA".equals(proceso) || "DOC_TAULELL_1_OFERTA".equals(proceso)) {
					if(Debug.isMensajeEnabled()) Debug.mensaje(this, "DifusionAutonomica: " );
					List listaDifusiones  = oInfoOfe.getDifusionesAutonomicas();
					if(Debug.isMensajeEnabled()) Debug.mensaje(this, "DifusionAutonomica: " + listaDifusiones);
					if(listaDifusiones.size()>0) {
						InfoDifusionAutonomica difAut = (InfoDifusionAutonomica)listaDifusiones.get(0);
						if(Debug.isMensajeEnabled()) Debug.mensaje(this, "DifusionAutonomica: " + difAut);
						fechaFin = (String) difAut.get("CAM_OFE_FEC_FIN_DIF_AUT");
						if(Debug.isMensajeEnabled()) Debug.mensaje(this, "DifusionAutonomica: " + fechaFin);
						if(Debug.isMensajeEnabled()) Debug.mensaje(this, "fin DifusionAutonomica: ");	
					}
				}
				else {
					fechaFin = (String) oInfoOfe.get("CAM_OFE_FEC_FIN_DIF_AUT");
				}
				
				// The date is reformatted to short form. If parsing throws, the error is logged
				// and the raw value is kept, because fechaFin is only reassigned when parsing
				// succeeds.
				if(fechaFin!=null) {
					try {
					fechaFin = new Fecha(fechaFin).getFechaCorta();
					}catch(Exception e){
						if(Debug.isErrorEnabled())		Debug.error(this, e);
						if(Debug.isMensajeEnabled())   Debug.mensaje(this, "Exception en getDatos ");
						}
				}
				
				
				// Stored as null when no date was found.
				hOfe.put("CAM_OFE_FEC_FIN_DIF_AUT", fechaFin);
				
				hOfe.put("CAM_OFE_TAU_OCU", (String)oInfoOfe.get("CAM_OFE_TAU_OCU"));
				String sDescPue = (String)oInfoOfe.get("CAM_OFE_TAU_DES_PUE_TRA");
				// An offer with neither EURES flag keeps its description as it is. The first
				// matching branch wins, so an offer with both flags takes the Spanish-origin
				// branch. Each appended item has the form ";\n LABEL: value" with the label
				// upper-cased. For example, a description "Cuiner" with a label "Codi" and id "A7"
				// becomes "Cuiner;\n CODI: A7".
				if (!oInfoOfe.isOfertaEURESOrigenEspanya() && !oInfoOfe.isOfertaEURESOrigenForaEspanya()) {
					if(Debug.isMensajeEnabled()) Debug.mensaje(this, "!isOfertaEURESOrigenEspanya(): ");
					hOfe.put("CAM_OFE_TAU_DES_PUE_TRA", sDescPue);
				} else if (oInfoOfe.isOfertaEURESOrigenEspanya()) {
					if(Debug.isMensajeEnabled()) Debug.mensaje(this, "isOfertaEURESOrigenEspanya(): " + (String)oInfoOfe.get("CAM_OFE_TAU_DES_PUE_TRA_EUR"));
					// Only this EURES field is checked for null alone; the other two also skip an
					// empty string.
					if((String)oInfoOfe.get("CAM_OFE_TAU_DES_PUE_TRA_EUR") != null){
						// If this label is missing from hmEtiquetas, toUpperCase throws and
						// getDatos fails; the same holds for the other EURES labels below.
						String etiq = ((String)hmEtiquetas.get("TXT_CAM_OFE_TAU_DES_PUE_TRA_EUR")).toUpperCase();
						sDescPue += (";\n " + etiq + ": " + (String)oInfoOfe.get("CAM_OFE_TAU_DES_PUE_TRA_EUR"));
					}
					if((String)oInfoOfe.get("CAM_OFE_TAU_IDE_EUR") !=null && !oInfoOfe.get("CAM_OFE_TAU_IDE_EUR").equals("")){
						String etiq = ((String)hmEtiquetas.get("TXT_CAM_OFE_TAU_IDE_EUR")).toUpperCase();
						sDescPue += ";\n " + etiq + ": " + (String)oInfoOfe.get("CAM_OFE_TAU_IDE_EUR");
					}
					if((String)oInfoOfe.get("CAM_OFE_TAU_NOM_PRO_SEL_EUR") != null && !oInfoOfe.get("CAM_OFE_TAU_NOM_PRO_SEL_EUR").equals("")){
						String etiq = ((String)hmEtiquetas.get("TXT_CAM_OFE_TAU_NOM_PRO_SEL_EUR")).toUpperCase();
						sDescPue += (";\n " + etiq + ": " + (String)oInfoOfe.get("CAM_OFE_TAU_NOM_PRO_SEL_EUR"));
					}
					hOfe.put("CAM_OFE_TAU_DES_PUE_TRA", sDescPue);
				} else if (oInfoOfe.isOfertaEURESOrigenForaEspanya()){
					if(Debug.isMensajeEnabled()) Debug.mensaje(this, "isOfertaEURESOrigenForaEspanya(). ");
					if((String)oInfoOfe.get("CAM_OFE_TAU_IDE_EUR") !=null && !oInfoOfe.get("CAM_OFE_TAU_IDE_EUR").equals("")){
						String etiq = ((String)hmEtiquetas.get("TXT_CAM_OFE_TAU_IDE_EUR")).toUpperCase();
						sDescPue += ";\n " + etiq + ": " + (String)oInfoOfe.get("CAM_OFE_TAU_IDE_EUR");
					}
					if((String)oInfoOfe.get("CAM_OFE_TAU_NOM_PRO_SEL_EUR") != null && !oInfoOfe.get("CAM_OFE_TAU_NOM_PRO_SEL_EUR").equals("")){
						String etiq = ((String)hmEtiquetas.get("TXT_CAM_OFE_TAU_NOM_PRO_SEL_EUR")).toUpperCase();
						sDescPue += (";\n " + etiq + ": " + (String)oInfoOfe.get("CAM_OFE_TAU_NOM_PRO_SEL_EUR"));
					}
					hOfe.put("CAM_OFE_TAU_DES_PUE_TRA", sDescPue);
				}
				//fin Ofertas EURES
				
				hOfe.put("CAM_OFE_TAU_UBI_PUE", (String)oInfoOfe.get("CAM_OFE_TAU_UBI_PUE"));
				// Plain fields are copied as they are; LITERAL holds the composed multi-line
				// requirements and contract text.
				hOfe.put("CAM_OFE_TAU_IMPRESCINDIBLES", (String)oInfoOfe.get("CAM_OFE_TAU_IMPRESCINDIBLES"));
				hOfe.put("CAM_OFE_SEC_OCU", (String)oInfoOfe.get("CAM_OFE_SEC_OCU"));
				hOfe.put("LITERAL", conformaTextoOferta(hmEtiquetas,oInfoOfe));
				
				if(Debug.isMensajeEnabled()) Debug.mensaje(this, "hOfe: " + hOfe);
				alOfe.add(hOfe);			
			}					
			mapETG.put("AGR_OFE_TAULELL",alOfe);
			if(Debug.isMensajeEnabled()) Debug.mensaje(this, "mapETG: " + mapETG); 
			
			// Each entity map is deep-cloned into the result.
			lista.add(DeepClone.clone(mapETG));						
			if(Debug.isMensajeEnabled()) Debug.mensaje(this, "lista: " + lista); 
		}				
		
		Map mapGlobal = new HashMap();		
		mapGlobal.put("AGR_DETALLE", lista);
		
		if(Debug.isMensajeEnabled()) Debug.mensaje(this, "verCabecera: " + verCabecera);

		// CABECERA has a non-null value only after cargaConVariasOfertas; otherwise the key is
		// present but holds null.
		if(verCabecera) {
			mapGlobal.put("CABECERA","CABECERA");
		} else {
			mapGlobal.put("CABECERA",null);
	   }		
		
		List listaGlobal = new ArrayList();
		listaGlobal.add(mapGlobal);
		
		return listaGlobal;
	}	
		
	@Override
	protected Collection getParametros(){
		Collection lista = new ArrayList();
		Map mapa = new HashMap();
		
		InterfaceTV oTV = m_sithinlet.getTablasValores();
		
		String entidadGesUsuario = System.getProperty("sicas.usuario.entidadGestora");
		mapa.put("ENT_GES_USU", entidadGesUsuario + " - " + oTV.getElementoConCaducados("ENTIGEES",null,entidadGesUsuario,""));
		
		try {
			mapa.put("FECHA", (new Fecha()).getFechaCorta());				
		} catch (Exception fe) {
			mapa.put("FECHA", "");
		}
		lista.add(mapa);
		
		return lista;
	}
	
	@Override
	protected String getCodigoErrorInforme() {
		// Error code returned to the superclass for this report.
		return "ERPFS0056";
	}		
	
	/**
	 * Copies the offer into a plain HashMap, which needs InfoOfe to be a Map, and appends one
	 * labelled line per field. Most fields are written only when they are neither null nor empty.
	 * If an exception occurs, it is logged and the text built so far is returned. For example, sex
	 * "H" and age "25-40" give "SEXLABEL: H     AGELABEL: 25-40\n".
	 */
	private String conformaTextoOferta(HashMap hmEtiquetas, InfoOfe iOferta) {
		String texto = "";
		HashMap iOfe = new HashMap();
		try{
			iOfe.putAll(iOferta);
			if((String)iOfe.get("CAM_OFE_TAU_SEXO") != null && !((String)iOfe.get("CAM_OFE_TAU_SEXO")).equals(""))
				texto += (String)hmEtiquetas.get("TXT_CAM_OFE_TAU_SEXO") + ": " + (String)iOfe.get("CAM_OFE_TAU_SEXO") + "     ";
			
			if((String)iOfe.get("CAM_OFE_TAU_EDAD") != null && !((String)iOfe.get("CAM_OFE_TAU_EDAD")).equals(""))
				texto += (String)hmEtiquetas.get("TXT_CAM_OFE_TAU_EDAD") + ": " + (String)iOfe.get("CAM_OFE_TAU_EDAD");
			
			// The line break is added only if sex or age was written, so an offer without both
			// leaves no blank first line.
			if (!texto.equals(""))
				texto += "\n";
			
			if((String)iOfe.get("CAM_OFE_TAU_NIV_PRO") != null && !((String)iOfe.get("CAM_OFE_TAU_NIV_PRO")).equals("")){
				// The label is written only when the indicator exists and is not "S". With the
				// indicator at "S" or null, only the value appears, for example "Oficial\n"
				// instead of "LABEL: Oficial\n"; the training level below follows the same rule.
				if ((String)iOfe.get("CAM_OFE_TAU_NIV_PRO_IND_OFE") != null  && !((String)iOfe.get("CAM_OFE_TAU_NIV_PRO_IND_OFE")).equals("S"))
					texto += (String)hmEtiquetas.get("TXT_CAM_OFE_TAU_NIV_PRO") + ": ";
				texto += (String)iOfe.get("CAM_OFE_TAU_NIV_PRO") + "\n";
			}
			
			if((String)iOfe.get("CAM_OFE_TAU_NIV_FOR") != null && !((String)iOfe.get("CAM_OFE_TAU_NIV_FOR")).equals("")){
				if ((String)iOfe.get("CAM_OFE_TAU_NIV_FOR_IND_OFE") != null  && !((String)iOfe.get("CAM_OFE_TAU_NIV_FOR_IND_OFE")).equals("S"))
					texto += (String)hmEtiquetas.get("TXT_CAM_OFE_TAU_NIV_FOR") + ": ";
				texto += (String)iOfe.get("CAM_OFE_TAU_NIV_FOR") + "\n";
			}
			
			// The required-training heading is written once when at least one of the five fields
			// listed here has a value.
			if((((String)iOfe.get("CAM_OFE_TAU_TIT") != null && !((String)iOfe.get("CAM_OFE_TAU_TIT")).equals("")) ||
					((String)iOfe.get("CAM_OFE_TAU_CER_PRO") != null && !((String)iOfe.get("CAM_OFE_TAU_CER_PRO")).equals("")) ||
					((String)iOfe.get("CAM_OFE_TAU_UNI_COM") != null && !((String)iOfe.get("CAM_OFE_TAU_UNI_COM")).equals("")) ||
					((String)iOfe.get("CAM_OFE_TAU_CONO_INFO") != null && !((String)iOfe.get("CAM_OFE_TAU_CONO_INFO")).equals("")) ||
					((String)iOfe.get("CAM_OFE_TAU_CARN_PROF") != null && !((String)iOfe.get("CAM_OFE_TAU_CARN_PROF")).equals("")))){
						texto += (String)hmEtiquetas.get("TXT_TXT_FOR_REQ") + "\n";
					}
			
			if((String)iOfe.get("CAM_OFE_TAU_TIT") != null && !((String)iOfe.get("CAM_OFE_TAU_TIT")).equals("")){
				
				// The title is indented by two spaces and followed by a blank line.
				texto += "  " + (String)hmEtiquetas.get("TXT_CAM_OFE_TAU_TIT") + ": " + (String)iOfe.get("CAM_OFE_TAU_TIT") + "\n" + "\n";
			}
			
			// The certificate and competence-unit lines are grouped, so a single blank line
			// follows them only when at least one of them is present.
			String textoCPUC ="";
			if((String)iOfe.get("CAM_OFE_TAU_CER_PRO") != null && !((String)iOfe.get("CAM_OFE_TAU_CER_PRO")).equals("")){
				textoCPUC = "" + (String)hmEtiquetas.get("TXT_CAM_OFE_TAU_CER_PRO") + ": " + (String)iOfe.get("CAM_OFE_TAU_CER_PRO") + "\n";
			}
			
			if((String)iOfe.get("CAM_OFE_TAU_UNI_COM") != null && !((String)iOfe.get("CAM_OFE_TAU_UNI_COM")).equals(""))
				textoCPUC += (String)hmEtiquetas.get("TXT_CAM_OFE_TAU_UNI_COM") + ": " + (String)iOfe.get("CAM_OFE_TAU_UNI_COM") + "\n";
			
			if(!textoCPUC.equals("")){
				texto += textoCPUC + "\n";
			}
			
			// These two lines are indented by two spaces, like the title, to sit under the
			// training heading.
			if((String)iOfe.get("CAM_OFE_TAU_CONO_INFO") != null && !((String)iOfe.get("CAM_OFE_TAU_CONO_INFO")).equals(""))
				texto += "  " + (String)hmEtiquetas.get("TXT_CAM_OFE_TAU_CONO_INFO_INFORME") + ": " + (String)iOfe.get("CAM_OFE_TAU_CONO_INFO") + "\n";
			
			if((String)iOfe.get("CAM_OFE_TAU_CARN_PROF") != null && !((String)iOfe.get("CAM_OFE_TAU_CARN_PROF")).equals(""))
				texto += "  " + (String)hmEtiquetas.get("TXT_CAM_OFE_TAU_CARN_PROF") + ": " + (String)iOfe.get("CAM_OFE_TAU_CARN_PROF") + "\n";
			
			if((String)iOfe.get("CAM_OFE_TAU_IDIOMA") != null && !((String)iOfe.get("CAM_OFE_TAU_IDIOMA")).equals(""))
				texto += (String)hmEtiquetas.get("TXT_CAM_OFE_TAU_IDIOMA") + ": " + (String)iOfe.get("CAM_OFE_TAU_IDIOMA") + "\n";
			
			if((String)iOfe.get("CAM_OFE_TAU_NIV_IDI_CA") != null && !((String)iOfe.get("CAM_OFE_TAU_NIV_IDI_CA")).equals(""))
				texto += (String)hmEtiquetas.get("TXT_CAM_OFE_TAU_NIV_IDI_CA") + ": " + (String)iOfe.get("CAM_OFE_TAU_NIV_IDI_CA") + "\n";
			
			if((String)iOfe.get("CAM_OFE_TAU_PERM_COND") != null && !((String)iOfe.get("CAM_OFE_TAU_PERM_COND")).equals(""))
				texto += (String)hmEtiquetas.get("TXT_CAM_OFE_TAU_PERM_COND") + ": " + (String)iOfe.get("CAM_OFE_TAU_PERM_COND") + "\n";
			
			if((String)iOfe.get("CAM_OFE_TAU_EXP_OCU") != null && !((String)iOfe.get("CAM_OFE_TAU_EXP_OCU")).equals(""))
				texto += (String)hmEtiquetas.get("TXT_CAM_OFE_TAU_EXP_OCU") + ": " + (String)iOfe.get("CAM_OFE_TAU_EXP_OCU") + "\n";
			
			if((String)iOfe.get("CAM_OFE_TAU_DISP_VIAJ") != null && !((String)iOfe.get("CAM_OFE_TAU_DISP_VIAJ")).equals(""))
				texto += (String)hmEtiquetas.get("TXT_CAM_OFE_TAU_DISP_VIAJ") + ": " + (String)iOfe.get("CAM_OFE_TAU_DISP_VIAJ") + "\n";
			
			// The contract heading and the contract type are written every time; a null contract
			// type appears as the text "null".
			texto += "\n" + (String)hmEtiquetas.get("TXT_TXT_CON_INFORME") + "\n";
			
			texto +=  (String)hmEtiquetas.get("TXT_CAM_OFE_TAU_TIPO_CONTR") + ": " + (String)iOfe.get("CAM_OFE_TAU_TIPO_CONTR") + "\n";
			
			if((String)iOfe.get("CAM_OFE_TAU_DURA_CONTR") != null && !((String)iOfe.get("CAM_OFE_TAU_DURA_CONTR")).equals(""))
				texto += (String)hmEtiquetas.get("TXT_CAM_OFE_TAU_DURA_CONTR") + ": " + (String)iOfe.get("CAM_OFE_TAU_DURA_CONTR") + "\n";
			
			// The salary ends in spaces instead of a line break, so the number of payments, which
			// is always written, follows on the same line.
			if((String)iOfe.get("CAM_OFE_TAU_SUELDO") != null && !((String)iOfe.get("CAM_OFE_TAU_SUELDO")).equals(""))
				texto += (String)hmEtiquetas.get("TXT_CAM_OFE_TAU_SUELDO") + ": " + (String)iOfe.get("CAM_OFE_TAU_SUELDO") + "     ";
			
			texto += (String)hmEtiquetas.get("TXT_CAM_OFE_TAU_NUM_PAGAS") + ": " + (String)iOfe.get("CAM_OFE_TAU_NUM_PAGAS") + "\n";
			
			if((String)iOfe.get("CAM_OFE_TAU_HORARIO") != null && !((String)iOfe.get("CAM_OFE_TAU_HORARIO")).equals(""))
				texto += (String)hmEtiquetas.get("TXT_CAM_OFE_TAU_HORARIO") + ": " + (String)iOfe.get("CAM_OFE_TAU_HORARIO") + "\n";
			
			if((String)iOfe.get("CAM_OFE_TAU_TURNO") != null && !((String)iOfe.get("CAM_OFE_TAU_TURNO")).equals(""))
				texto += (String)hmEtiquetas.get("TXT_CAM_OFE_TAU_TURNO") + ": " + (String)iOfe.get("CAM_OFE_TAU_TURNO") + "\n";
			
			// Tasks come last, on their own line after the label and with no trailing line break.
			texto += "\n" + (String)hmEtiquetas.get("TXT_CAM_OFE_TAU_TAREA") + ":"+ "\n" + (String)iOfe.get("CAM_OFE_TAU_TAREA");
			
		} catch(Exception e) {
			if(Debug.isErrorEnabled())   Debug.error(this, e);
			if(Debug.isMensajeEnabled()) Debug.mensaje(this, "Exception en conformaTextoOferta ");
		}	
		
		return texto;
	}
	
	/**
	 * Each optional part of the address gets a leading space only when it is non-null. "/ " always
	 * separates the street type from the name, and the postcode and the municipality description
	 * from TDPMUNIC come after ", ". For example, type "C", name "Major", number "5", postcode
	 * "46001" and municipality "Valencia" give " C/  Major 5, 46001 Valencia". texto is assigned
	 * only after the whole expression is evaluated, so any exception returns "".
	 */
	private String conformaDirEtg(InfoEntidad infoEnti, InterfaceTV oTV) {
    	String texto = "";
    	try{
    		texto = /* Tipo de vía de la dirección */ 
    		(infoEnti.get("CAM_SEG_ETG_VIA_COD")==null?"":" "+ infoEnti.get("CAM_SEG_ETG_VIA_COD")) +
    		"/ "+ /*Nombre de la vía de la dirección */
    		 (infoEnti.get("CAM_SEG_ETG_DIR_NOM_VIA")==null?"":" "+ infoEnti.get("CAM_SEG_ETG_DIR_NOM_VIA")) + 		
    		(infoEnti.get("CAM_SEG_ETG_DIR_NUM_VIA")==null?"":" "+ infoEnti.get("CAM_SEG_ETG_DIR_NUM_VIA")) + 
    		(infoEnti.get("CAM_SEG_ETG_BIS_DUP_COD")==null?"":" "+ infoEnti.get("CAM_SEG_ETG_BIS_DUP_COD")) + 
    		(infoEnti.get("CAM_SEG_ETG_DIR_ESC")==null?"":" "+ infoEnti.get("CAM_SEG_ETG_DIR_ESC")) + 
    		(infoEnti.get("CAM_SEG_ETG_DIR_PIS")==null?"":" "+ infoEnti.get("CAM_SEG_ETG_DIR_PIS")) + 
    		(infoEnti.get("CAM_SEG_ETG_DIR_LET_NUM_PUE") == null ? "" :" " + infoEnti.get("CAM_SEG_ETG_DIR_LET_NUM_PUE")) +
			", " + infoEnti.get("CAM_SEG_ETG_CPS_COD") + " " +
			oTV.getElemento("TDPMUNIC",(String)infoEnti.get("CAM_SEG_ETG_MUN_COD"),""); 
    		
    	} catch(Exception e) {
    		if(Debug.isErrorEnabled()) Debug.error(this, e);
    		if(Debug.isMensajeEnabled()) Debug.mensaje(this, "Exception en conformaDirEtg ");
    	}	
        
       return texto;
    }

    /**
     * All labels come from the "oferesumen" panel. If a lookup throws, the labels loaded up to
     * that point are returned; later lookups of the missing keys give null, and those keys then
     * appear as "null" in conformaTextoOferta.
     */
    private HashMap cargaEtiquetasTaulell() {
		HashMap hmEtiquetas = new HashMap();
		try {
			hmEtiquetas.put("TXT_TXT_REQ",m_sithinlet.getEtiquetaPanel("oferesumen","TXT_TXT_REQ"));
			hmEtiquetas.put("TXT_CAM_OFE_TAU_OCU",m_sithinlet.getEtiquetaPanel("oferesumen","TXT_CAM_OFE_TAU_OCU"));
			hmEtiquetas.put("TXT_CAM_OFE_TAU_DES_PUE_TRA",m_sithinlet.getEtiquetaPanel("oferesumen","TXT_CAM_OFE_TAU_DES_PUE_TRA"));
			hmEtiquetas.put("TXT_CAM_OFE_TAU_UBI_PUE_TRA_INFORME",m_sithinlet.getEtiquetaPanel("oferesumen","TXT_CAM_OFE_TAU_UBI_PUE_TRA_INFORME"));
			hmEtiquetas.put("TXT_CAM_OFE_TAU_IMPRESCINDIBLES",m_sithinlet.getEtiquetaPanel("oferesumen","TXT_CAM_OFE_TAU_IMPRESCINDIBLES"));
			hmEtiquetas.put("TXT_CAM_OFE_TAU_SEXO",m_sithinlet.getEtiquetaPanel("oferesumen","TXT_CAM_OFE_TAU_SEXO"));
			hmEtiquetas.put("TXT_CAM_OFE_TAU_EDAD",m_sithinlet.getEtiquetaPanel("oferesumen","TXT_CAM_OFE_TAU_EDAD"));
			hmEtiquetas.put("TXT_CAM_OFE_TAU_NIV_PRO",m_sithinlet.getEtiquetaPanel("oferesumen","TXT_CAM_OFE_TAU_NIV_PRO"));
			hmEtiquetas.put("TXT_CAM_OFE_TAU_NIV_FOR",m_sithinlet.getEtiquetaPanel("oferesumen","TXT_CAM_OFE_TAU_NIV_FOR"));
			hmEtiquetas.put("TXT_TXT_FOR_REQ",m_sithinlet.getEtiquetaPanel("oferesumen","TXT_TXT_FOR_REQ"));
			hmEtiquetas.put("TXT_CAM_OFE_TAU_TIT",m_sithinlet.getEtiquetaPanel("oferesumen","TXT_CAM_OFE_TAU_TIT"));
			hmEtiquetas.put("TXT_CAM_OFE_TAU_CONO_INFO_INFORME",m_sithinlet.getEtiquetaPanel("oferesumen","TXT_CAM_OFE_TAU_CONO_INFO_INFORME"));
			hmEtiquetas.put("TXT_CAM_OFE_TAU_CARN_PROF",m_sithinlet.getEtiquetaPanel("oferesumen","TXT_CAM_OFE_TAU_CARN_PROF"));
			hmEtiquetas.put("TXT_CAM_OFE_TAU_IDIOMA",m_sithinlet.getEtiquetaPanel("oferesumen","TXT_CAM_OFE_TAU_IDIOMA"));
			hmEtiquetas.put("TXT_CAM_OFE_TAU_NIV_IDI_CA",m_sithinlet.getEtiquetaPanel("oferesumen","TXT_CAM_OFE_TAU_NIV_IDI_CA"));
			hmEtiquetas.put("TXT_CAM_OFE_TAU_PERM_COND",m_sithinlet.getEtiquetaPanel("oferesumen","TXT_CAM_OFE_TAU_PERM_COND"));
			hmEtiquetas.put("TXT_CAM_OFE_TAU_EXP_OCU",m_sithinlet.getEtiquetaPanel("oferesumen","TXT_CAM_OFE_TAU_EXP_OCU"));
			hmEtiquetas.put("TXT_CAM_OFE_TAU_DISP_VIAJ",m_sithinlet.getEtiquetaPanel("oferesumen","TXT_CAM_OFE_TAU_DISP_VIAJ"));
			hmEtiquetas.put("TXT_TXT_CON_INFORME",m_sithinlet.getEtiquetaPanel("oferesumen","TXT_TXT_CON_INFORME"));
			hmEtiquetas.put("TXT_CAM_OFE_TAU_TIPO_CONTR",m_sithinlet.getEtiquetaPanel("oferesumen","TXT_CAM_OFE_TAU_TIPO_CONTR"));
			hmEtiquetas.put("TXT_CAM_OFE_TAU_DURA_CONTR",m_sithinlet.getEtiquetaPanel("oferesumen","TXT_CAM_OFE_TAU_DURA_CONTR"));
			hmEtiquetas.put("TXT_CAM_OFE_TAU_SUELDO",m_sithinlet.getEtiquetaPanel("oferesumen","TXT_CAM_OFE_TAU_SUELDO"));
			hmEtiquetas.put("TXT_CAM_OFE_TAU_NUM_PAGAS",m_sithinlet.getEtiquetaPanel("oferesumen","TXT_CAM_OFE_TAU_NUM_PAGAS"));
			hmEtiquetas.put("TXT_CAM_OFE_TAU_HORARIO",m_sithinlet.getEtiquetaPanel("oferesumen","TXT_CAM_OFE_TAU_HORARIO"));
			hmEtiquetas.put("TXT_CAM_OFE_TAU_TURNO",m_sithinlet.getEtiquetaPanel("oferesumen","TXT_CAM_OFE_TAU_TURNO"));
			hmEtiquetas.put("TXT_CAM_OFE_TAU_TAREA",m_sithinlet.getEtiquetaPanel("oferesumen","TXT_CAM_OFE_TAU_TAREA"));
			
			hmEtiquetas.put("TXT_CAM_OFE_TAU_CER_PRO",m_sithinlet.getEtiquetaPanel("oferesumen","TXT_CAM_OFE_TAU_CER_PRO"));
			hmEtiquetas.put("TXT_CAM_OFE_TAU_UNI_COM",m_sithinlet.getEtiquetaPanel("oferesumen","TXT_CAM_OFE_TAU_UNI_COM"));
			
			// EURES EN TAULELL
			hmEtiquetas.put("TXT_CAM_OFE_TAU_DES_PUE_TRA_EUR",m_sithinlet.getEtiquetaPanel("oferesumen","TXT_CAM_OFE_TAU_DES_PUE_TRA_EUR"));
			hmEtiquetas.put("TXT_CAM_OFE_TAU_IDE_EUR",m_sithinlet.getEtiquetaPanel("oferesumen","TXT_CAM_OFE_TAU_IDE_EUR"));
			hmEtiquetas.put("TXT_CAM_OFE_TAU_NOM_PRO_SEL_EUR",m_sithinlet.getEtiquetaPanel("oferesumen","TXT_CAM_OFE_TAU_NOM_PRO_SEL_EUR"));
		} catch(Exception e) {
			if(Debug.isErrorEnabled())   Debug.error(this, e);
			if(Debug.isMensajeEnabled()) Debug.mensaje(this, "Exception en cargaEtiquetasTaulell ");
		}	
		return hmEtiquetas;
	}
	 
}
