/*
 * Builds a summary report of job offers grouped by managing entity and sends it to the remote
 * "Intermediacion" process, which files it in the manager's agenda. cargaConVariasOfertas must run
 * first, because it stores a deep copy of the incoming InfoProceso in m_ip and getDatos reads from
 * it. aceptar then combines two parts: getParametros supplies the user's managing entity and
 * today's date, and getDatos flattens each entity and its offers into maps. The helper methods
 * build the address text and the offer description text. The labels for the offer text are loaded
 * once per getDatos call.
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
import net.obj.InfoEntidad;
import net.obj.InfoOfe;
import net.obj.InfoProceso;
import net.util.DeepClone;

public class DelInformeResumenTaulOfe extends DelInformesOFE
{
	/**
	 * Holds the offer passed to iniciaProceso(InfoOfe); the report rows themselves are built from
	 * m_ip.
	 */
	InfoOfe		taulell_oferta	= null;

	/**
	 * Deep copy of the process received in cargaConVariasOfertas; getDatos dereferences it, so it
	 * must be set before aceptar runs.
	 */
	private InfoProceso	m_ip;

	/**
	 * Constructor 
	 * @param st Thinlet
	 */
	public DelInformeResumenTaulOfe(SiThinlet st)
	{
		super(st);
	}

	public void iniciaProceso() {
		if (Debug.isMensajeEnabled()) Debug.mensaje(this, "iniciaProceso");
		m_sithinlet.removeAll();
	}

	public void iniciaProceso(InfoOfe infoOfertaInput) {
		if (Debug.isMensajeEnabled()) Debug.mensaje(this, "iniciaProceso");
		m_sithinlet.removeAll();
		taulell_oferta = new InfoOfe();
		taulell_oferta = infoOfertaInput;
	}

	//----------------------------------------------------------------------------------------------------------------
	// DATOS
	//----------------------------------------------------------------------------------------------------------------
	public boolean cargaConVariasOfertas(InfoProceso ipEntrada) {
		try {
			if (Debug.isMensajeEnabled()) Debug.mensaje(this, "cargaConVariasOfertas");
			// Cloning means later changes the caller makes to ipEntrada do not reach the report;
			// any failure returns false and leaves m_ip unchanged.
			m_ip = (InfoProceso) DeepClone.clone(ipEntrada);
			if (Debug.isMensajeEnabled())
				Debug.mensaje(this, "fin cargaConVariasOfertas: " + m_ip);
			return true;
		} catch (Exception e) {
			if (Debug.isErrorEnabled()) Debug.error(this, e);
			if (Debug.isMensajeEnabled()) Debug.mensaje(this, "Exception en cargaConVariasOfertas ");
			return false; 
		}
	}
	
	/**
	 * Replaces the base class flow: instead of generating the report through the local report
	 * client, it sends parameters and data to the server and only reports the outcome.
	 */
	public void aceptar(){
		// Genera y envia la solicitud
		// Genera InfoProceso
		InfoProceso ip = new InfoProceso("OFE","INFO_RESUM_OFE_TAULELL",
null,"informe_agenda",m_sithinlet.getTablasValores());
		// Toma datos de los componentes
		ip.addDatos(getParametros());
		ip.addDatos(getDatos());
		// Invoca servidor remoto
		ip = (InfoProceso) m_sithinlet.procesarPeticion(ip,"Intermediacion");
		// Interpreta InfoProceso que viene de Servidor
		if (!ip.getMapaMsgErrores().isEmpty()){
			// Any server error ends the method here, so the confirmation below is shown only on
			// success; the error dialog opens only if the error button could be shown.
			if (m_sithinlet.verBotonErrores("btn_ERRORES", ip))
				m_sithinlet.verMsjError();
			return;
		}
		m_sithinlet.verMsjEmergente("Informe generat i enviat a l'agenda del gestor");
	}

	/**
	 * Retorna los dialogos de este applet
	 **/
	public static Map getDialogos() {
		Map toReturn = new HashMap();
		return toReturn;
	}  
		
	protected String  getInforme()
	{
		return "oferta/informeOfertasTaulellResumenPpal";
	}


	/**
	 * Returns a one-element list holding a map whose AGR_DETALLE is a list of entity rows; each
	 * row has the entity's name, address, contact data, today's date and its own offers under
	 * AGR_OFE_TAULELL.
	 */
	protected Collection getDatos(){

		if (Debug.isMensajeEnabled()) Debug.mensaje(this, "en getDatos() " + m_ip.getDatos());

		Collection lista = new ArrayList();
		Map mapETG=null;	
		InfoEntidad infoEnti=null;
		InfoOfe oInfoOfe=null;
		ArrayList alOfe=new ArrayList();
		HashMap hmEtiquetas=cargaEtiquetasTaulell();
		// The first data element must be a List of InfoEntidad, each carrying a List of InfoOfe
		// under AGR_OFE_TAULELL; an empty list yields AGR_DETALLE with no rows.
		List listaAux=(List)m_ip.getDatos(0);
		
		Iterator it=listaAux.iterator();
		while(it.hasNext())
		{
			infoEnti=(InfoEntidad)it.next();
			mapETG=new HashMap();
			// Cada entidad lleva solo sus propias ofertas
			alOfe=new ArrayList();
			mapETG.put("CAM_SEG_ETG_NOM_COM",(String)infoEnti.get("CAM_SEG_ETG_NOM_COM"));
			
			mapETG.put("CAM_SEG_ETG_DIR_ABR",conformaDirEtg(infoEnti));
			mapETG.put("CAM_SEG_ETG_COR_ELE",(String)infoEnti.get("CAM_SEG_ETG_COR_ELE"));
			mapETG.put("CAM_SEG_ETG_TLF_COD_1",(String)infoEnti.get("CAM_SEG_ETG_TLF_COD_1"));
			mapETG.put("CAM_SEG_ETG_NUM_FAX",(String)infoEnti.get("CAM_SEG_ETG_NUM_FAX"));
			try
			{
				// Every entity row carries today's short date; if Fecha fails, the field is left
				// empty instead of aborting the report.
				mapETG.put("CAM_FECHA",new Fecha().getFechaCorta());		
			}
			catch (FechaException fe)
			{
				mapETG.put("CAM_FECHA","");
			}
			Iterator it2=((List)infoEnti.get("AGR_OFE_TAULELL")).iterator();
			while(it2.hasNext())
			{
				oInfoOfe=(InfoOfe)it2.next();
				HashMap hOfe=new HashMap();
				hOfe.put("CAM_OFE_IDE_OFE",(String)oInfoOfe.get("CAM_OFE_IDE_OFE"));
				hOfe.put("CAM_OFE_SEC_OCU",(String)oInfoOfe.get("CAM_OFE_SEC_OCU"));
				hOfe.put("CAM_OFE_TAU_OCU",(String)oInfoOfe.get("CAM_OFE_TAU_OCU"));
				// The value read from CAM_OFE_TAU_NIV_PRO is stored under a different key,
				// CAM_OFE_NIV_PRO_PRI.
				hOfe.put("CAM_OFE_NIV_PRO_PRI",(String)oInfoOfe.get("CAM_OFE_TAU_NIV_PRO"));
				hOfe.put("CAM_OFE_TAU_HORARIO",(String)oInfoOfe.get("CAM_OFE_TAU_HORARIO"));
				hOfe.put("CAM_OFE_TAU_TURNO",(String)oInfoOfe.get("CAM_OFE_TAU_TURNO"));
				hOfe.put("CAM_OFE_TAU_SUELDO",(String)oInfoOfe.get("CAM_OFE_TAU_SUELDO"));
				hOfe.put("CAM_OFE_TAU_SEXO",(String)oInfoOfe.get("CAM_OFE_TAU_SEXO"));
				hOfe.put("CAM_OFE_TAU_EDAD",(String)oInfoOfe.get("CAM_OFE_TAU_EDAD"));
				hOfe.put("CAM_OFE_TAU_DES_PUE_TRA",conformaTextoOfertaIR(hmEtiquetas, oInfoOfe));
				alOfe.add(hOfe);
			}
			mapETG.put("AGR_OFE_TAULELL",alOfe);
			// Each row is deep-cloned before it is stored, so the list does not share the map
			// objects built in this loop.
			lista.add(DeepClone.clone(mapETG));
		}
		Map mapGlobal=new HashMap();
		mapGlobal.put("AGR_DETALLE",lista);
				
		List listaGlobal=new ArrayList();
		listaGlobal.add(mapGlobal);

		if (Debug.isMensajeEnabled()) Debug.mensaje(this, "fin getDatos() " + listaGlobal);

		return listaGlobal;
	}

	/**
	 * Returns one map with ENT_GES_USU and FECHA; the date falls back to an empty string if Fecha
	 * throws.
	 */
	protected Collection getParametros(){
		if (Debug.isMensajeEnabled()) Debug.mensaje(this, "en getParametros() ");
		
		Collection lista = new ArrayList();
		Map mapa=new HashMap();
		String entidadGesUsuario=System.getProperty("sicas.usuario.entidadGestora");
		// Formatted as code, separator, description, where the description is looked up in table
		// ENTIGEES including expired entries; if the system property is unset, the code part reads
		// "null".
		mapa.put("ENT_GES_USU",entidadGesUsuario +" - "+m_sithinlet.getTablasValores().getElementoConCaducados("ENTIGEES",null,entidadGesUsuario,""));
		try{	
			mapa.put("FECHA",new Fecha().getFechaCorta());		
		}
		catch (Exception fe){
			mapa.put("FECHA","");
		}
		lista.add(mapa);
		return lista;
	}
	
	protected String getCodigoErrorInforme(){
		return "ERPFS0056";
	}
	
	/**
	 * Joins the job description with labelled parts separated by ". ", e.g. "Cambrer.
	 * Imprescindibles: X. Tasca: Y. Ubicacio: Z"; a null value or label is printed as "null" by
	 * string concatenation.
	 */
	private String conformaTextoOfertaIR(HashMap hmEtiquetas, InfoOfe iOfe) {
		String texto="";
		try
		{
			texto=(String)iOfe.get("CAM_OFE_TAU_DES_PUE_TRA");
			texto=texto+ ". "+(String)hmEtiquetas.get("TXT_CAM_OFE_TAU_IMPRESCINDIBLES") +": "+(String)iOfe.get("CAM_OFE_TAU_IMPRESCINDIBLES");
			texto=texto+ ". "+(String)hmEtiquetas.get("TXT_CAM_OFE_TAU_TAREA") +": "+(String)iOfe.get("CAM_OFE_TAU_TAREA");
			texto=texto+ ". "+(String)hmEtiquetas.get("TXT_CAM_OFE_TAU_UBI_PUE_TRA_INFORME") +": "+(String)iOfe.get("CAM_OFE_TAU_UBI_PUE");
			// The EURES identifier and selection process name are appended only for offers where
			// isOfertaEURESOrigenForaEspanya is true, and each only when it is non-empty.
			if (iOfe.isOfertaEURESOrigenForaEspanya()) {
				if(iOfe.get("CAM_OFE_TAU_IDE_EUR")!=null&&!iOfe.get("CAM_OFE_TAU_IDE_EUR").equals(""))
					texto=texto+". "+(String)hmEtiquetas.get("TXT_CAM_OFE_TAU_IDE_EUR")+": "+(String)iOfe.get("CAM_OFE_TAU_IDE_EUR");
				if(iOfe.get("CAM_OFE_TAU_NOM_PRO_SEL_EUR")!=null&&!iOfe.get("CAM_OFE_TAU_NOM_PRO_SEL_EUR").equals(""))
					texto=texto+". "+(String)hmEtiquetas.get("TXT_CAM_OFE_TAU_NOM_PRO_SEL_EUR")+": "+(String)iOfe.get("CAM_OFE_TAU_NOM_PRO_SEL_EUR");		
			}
			if (Debug.isMensajeEnabled())
				Debug.mensaje(this, "textoIR: " + texto);
		}
		catch(Exception e)
		{
			if (Debug.isErrorEnabled()) Debug.error(this, e);
			if (Debug.isMensajeEnabled()) Debug.mensaje(this, "Exception en conformaTextoOfertaIR ");
		}
		// On an exception, the text built up to the failing step is returned, so the report still
		// gets a partial description.
		return texto;
	}
	
	/**
	 * Builds e.g. " C/  Major 5, 08001 " plus the municipality name: each optional part gets a
	 * leading space only when non-null, while the postal code is concatenated as is and prints
	 * "null" if missing.
	 */
	private String conformaDirEtg(InfoEntidad infoEnti) {
		String texto="";
		try
		{
			InterfaceTV oTV = m_sithinlet.getTablasValores();
			texto =(		infoEnti.get("CAM_SEG_ETG_VIA_COD")==null 		 ? "" : " "+infoEnti.get("CAM_SEG_ETG_VIA_COD"))+"/ "
					+	(infoEnti.get("CAM_SEG_ETG_DIR_NOM_VIA")==null  ? "" : " "+infoEnti.get("CAM_SEG_ETG_DIR_NOM_VIA"))
					+	(infoEnti.get("CAM_SEG_ETG_DIR_NUM_VIA")==null  ? "" : " "+infoEnti.get("CAM_SEG_ETG_DIR_NUM_VIA"))
					+	(infoEnti.get("CAM_SEG_ETG_BIS_DUP_COD")==null  ? "" : " "+infoEnti.get("CAM_SEG_ETG_BIS_DUP_COD"))
					+	(infoEnti.get("CAM_SEG_ETG_DIR_ESC")==null      ? "" : " "+infoEnti.get("CAM_SEG_ETG_DIR_ESC"))
					+	(infoEnti.get("CAM_SEG_ETG_DIR_PIS")==null      ? "" : " "+infoEnti.get("CAM_SEG_ETG_DIR_PIS"))
					+	(infoEnti.get("CAM_SEG_ETG_DIR_LET_NUM_PUE")==null ? "" : " "+infoEnti.get("CAM_SEG_ETG_DIR_LET_NUM_PUE"))+", "
					+	infoEnti.get("CAM_SEG_ETG_CPS_COD") + " "
					+	oTV.getElemento("TDPMUNIC", (String)infoEnti.get("CAM_SEG_ETG_MUN_COD"), "");	
		}
		catch(Exception e)
		{
			if (Debug.isErrorEnabled()) Debug.error(this, e);
			if (Debug.isMensajeEnabled()) Debug.mensaje(this, "Exception en conformaDirEtg ");
		}
		// texto is assigned in a single statement, so an exception leaves it as the empty string.
		return texto;
	}

	/**
	 * Labels come from panel oferesumen; if one lookup throws, the labels loaded before it are
	 * kept, and the missing ones print as "null" in the offer text.
	 */
	private HashMap cargaEtiquetasTaulell() {
		HashMap hmEtiquetas=new HashMap();
		try
		{
			hmEtiquetas.put("TXT_CAM_OFE_TAU_DES_PUE_TRA",m_sithinlet.getEtiquetaPanel("oferesumen", "TXT_CAM_OFE_TAU_DES_PUE_TRA"));
			hmEtiquetas.put("TXT_CAM_OFE_TAU_UBI_PUE_TRA_INFORME",m_sithinlet.getEtiquetaPanel("oferesumen", "TXT_CAM_OFE_TAU_UBI_PUE_TRA_INFORME"));
			hmEtiquetas.put("TXT_CAM_OFE_TAU_IMPRESCINDIBLES",m_sithinlet.getEtiquetaPanel("oferesumen", "TXT_CAM_OFE_TAU_IMPRESCINDIBLES"));
			hmEtiquetas.put("TXT_CAM_OFE_TAU_TAREA",m_sithinlet.getEtiquetaPanel("oferesumen", "TXT_CAM_OFE_TAU_TAREA"));
			hmEtiquetas.put("TXT_CAM_OFE_TAU_IDE_EUR",m_sithinlet.getEtiquetaPanel("oferesumen", "TXT_CAM_OFE_TAU_IDE_EUR"));
			hmEtiquetas.put("TXT_CAM_OFE_TAU_NOM_PRO_SEL_EUR",m_sithinlet.getEtiquetaPanel("oferesumen", "TXT_CAM_OFE_TAU_NOM_PRO_SEL_EUR"));
		}
		catch(Exception e){
			if (Debug.isErrorEnabled()) Debug.error(this, e);
			if (Debug.isMensajeEnabled()) Debug.mensaje(this, "Exception en cargaEtiquetasTaulell ");
		}		
		return hmEtiquetas;
	}
}
