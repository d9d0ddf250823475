package net.selnelor.ofe.delegados;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.selnelor.sithinlet.SiThinlet;
import net.selnelor.sithinlet.util.Debug;
import net.interfaces.InterfaceDifusionAutonomica;
import net.interfaces.InterfaceOferta;
import net.interfaces.InterfaceTV;
import net.intermediacion.clases.fecha.Fecha;
import net.obj.InfoDifusionAutonomica;
import net.obj.InfoOfe;
import net.obj.InfoProceso;
import net.util.DeepClone;

/**
 * Delegate for the diffusion offer report: it keeps a deep copy of the offer and, when the offer
 * has several autonomous diffusions, asks the user to pick one before the report is emitted.
 */
public class DelInformeOfertaDifusion extends DelInformesOFE
implements InterfaceOferta, InterfaceDifusionAutonomica {

	/**
	 * Deep copy of the offer taken at the start of the process; set back to null once the report
	 * has been requested.
	 */
	private InfoOfe m_datosOfe = null;
	
	/**
	 * Constructor
	 * @param _st 
	 */
	public DelInformeOfertaDifusion(SiThinlet _st) {
		super(_st);
	}
	
	
	/**
	 * iniciaProceso
	 * @param datosOferta
	 */
	public void iniciaProceso(Map datosOferta) {
		try {
		    // The copy has to be taken first, because the selection dialog and getDatos read
		    // m_datosOfe, not the caller's map.
		    setDatosPantalla(datosOferta);
			String elemento = null;
			InterfaceTV otv = m_sithinlet.getTablasValores();
			String tipoOferta = (String)datosOferta.get("CAM_OFE_TIP_OFE");
			// El tipo de oferta debe tener informado el elemento CAM_OFE_TIP_OFE_DOC_OFE_DIFU de la tabla TIPODEOFER
			elemento = otv.getElementoConCaducados("TIPODEOFER",null,tipoOferta,"CAM_OFE_TIP_OFE_DOC_OFE_DIFU");
			if (Debug.isMensajeEnabled()) Debug.mensaje(this, "tipoOferta = " + tipoOferta);
			if (Debug.isMensajeEnabled()) Debug.mensaje("elemento para control ámbito de acceso por Tipo de Oferta= " + elemento);
			// An offer type whose table entry has no value for this element is outside the access
			// scope, so the process stops with EROFE0250 and nothing is emitted.
			if (elemento==null || "".equals(elemento))	{
				if (Debug.isMensajeEnabled()) Debug.mensaje("El tipo de oferta no pertenece al ambito de acceso ");
				InfoProceso tmpIp = new InfoProceso(m_sithinlet.getTablasValores());
				tmpIp.getMapaMsgErrores().addError("EROFE0250");
				if (m_sithinlet.verBotonErrores(null,tmpIp)) {m_sithinlet.verMsjError();}
				return;
			}

			if(Debug.isMensajeEnabled()) Debug.mensaje(this, "Numero de medios " + ((List)datosOferta.get("AGR_OFE_DAT_DIF_AUT")).size());
			// A missing AGR_OFE_DAT_DIF_AUT list throws here and ends in the generic emission
			// error below. An empty list goes to the else branch, where getDatos then fails on
			// get(0).
			if (((List)datosOferta.get("AGR_OFE_DAT_DIF_AUT")).size() > 1) {
				if(Debug.isMensajeEnabled()) Debug.mensaje(this, "carga del dialogo ", "dlgofeselmeddif");
				// Si tiene varias se carga un dialogo con un combo para dar la opcion al usuario de seleccionar aquella por la que optar.

				abreDialogoMediosDifusion();
				
			} else {
				// Una unicamente, por lo que no es necesario ordenar ni modificar nada y el flujo continua normalmente.

			    super.aceptar();
			    // Clearing runs only on this branch. With several diffusions, the copy stays alive
			    // until the user accepts or dismisses the dialog.
			    killDatosPantalla();
			}
		} catch(Exception e) {
			if(Debug.isErrorEnabled()) Debug.error(this, e, "Error en inicio proceso en DelInformeOfertaDifusion");
			e.printStackTrace();
			m_sithinlet.verMsjEmergente("Error en emisión de DARDE");
		} 
	}
	
	
	/**
	 * desecharSeleccionMedio
	 */
	public void desecharSeleccionMedio() {
		// Se cierra el dialogo de seleccion de medio
		m_sithinlet.cerrarDialogo("dlgofeselmeddif");
	}
	
	
	/**
	 * aceptarSeleccionMedio
	 */
	public void aceptarSeleccionMedio() {
		// The dialog is closed only when the medium combo is filled in. Otherwise the completeness
		// message is shown and the dialog stays open.
		if (m_sithinlet.estaCompleto("CAM_OFE_MED_DIF_AUT")) {
			// Si el campo Medio esta informado quedan cerrar el dialogo y continuar con el flujo
			// se coge el campo Meddifusion del recuadro de seleccion
		    String medioDif = m_sithinlet.recuperaCombo("CAM_OFE_MED_DIF_AUT");
		    // ahora se comprueba que medio es y se trata en consecuencia
		    List listaDifusiones = m_datosOfe.getDifusionesAutonomicas();
		    boolean encontrado = false;
		    // Only the first diffusion whose medium matches is kept, as a single-element list.
		    // Later duplicates with the same medium are ignored.
		    for(int i = 0; i < listaDifusiones.size() && !encontrado; i++){
		        InfoDifusionAutonomica difusion = (InfoDifusionAutonomica)listaDifusiones.get(i);
		        if (medioDif.equals(difusion.get("CAM_OFE_MED_DIF_AUT"))) {
		            List listaDifusionesAux = new ArrayList();
		            listaDifusionesAux.add(difusion);
		            m_datosOfe.put("AGR_OFE_DAT_DIF_AUT", listaDifusionesAux);
		            encontrado = true;	            
		        }
		    }
			// If no diffusion matches, the list is left unchanged and the restart below opens the
			// dialog again.
			m_sithinlet.cerrarDialogo("dlgofeselmeddif");
			// Para continuar con el flujo

			this.iniciaProceso(m_datosOfe);
			
		} else {
			m_sithinlet.verMsjEmergente(m_sithinlet.getMensajeCompleto());
		}
	}
	
	
	/**
	 * Obtiene los datos necesarios para generar el informe de la oferta de difusion autonomica en formato PDF
	 * 
	 * @return Collection
	 */
	protected Collection getDatos() {
		Collection lista = new ArrayList();
		Map mapa = null;
		Map mpOfe = null;
		Map mDatosDifu = null;
		String[] cams = null;
		
		mpOfe = getDatosPantalla();
		mapa = new HashMap();
		
		mapa.put("CAM_OFE_IDE_OFE",mpOfe.get("CAM_OFE_IDE_OFE"));
		
		// Both reads take element 0, which is valid only because the flow has already cut the list
		// down to one diffusion.
		mDatosDifu = (HashMap)((List)m_datosOfe.get("AGR_OFE_DAT_DIF_AUT")).get(0);

		// Seteo de campos particulares de la difusion
		InfoDifusionAutonomica aux=new InfoDifusionAutonomica();
		aux=(InfoDifusionAutonomica)((List)m_datosOfe.get("AGR_OFE_DAT_DIF_AUT")).get(0);
		mapa.put("AGR_OFE_TEX_DIF",aux.getTextoDifusionInforme());
		mapa.put("TEXTO_LIBRE_EXTERNO",aux.get("CAM_OFE_TEX_LIB_DIF_AUT"));

		cams=new String[]{"CAM_OFE_MED_CON", "CAM_OFE_TEX_DIF_DIF_AUT"};
		for(int i=0;i<cams.length;i++){
		    mapa.put(cams[i], mDatosDifu.get(cams[i]));
		}
		
		
		// Las fechas de inicio y fin de la difusion se pasan al informe en formato corto
		mapa.put("CAM_OFE_FEC_INI_DIF_AUT", getFechaCorta(mDatosDifu,
				"CAM_OFE_FEC_INI_DIF_AUT"));
		mapa.put("CAM_OFE_FEC_FIN_DIF_AUT", getFechaCorta(mDatosDifu,
				"CAM_OFE_FEC_FIN_DIF_AUT"));
		
		// The map is deep-copied, so the report gets values that do not depend on m_datosOfe after
		// it is cleared.
		lista.add(DeepClone.clone(mapa));
		
		return lista;
	}

	/**
	 * Obtiene los parametros necesarios para generar el informe PDF
	 * 
	 * @return Collection
	 */
	protected Collection getParametros() {
		Collection lista = new ArrayList();
		Map mapa = new HashMap();
		String entidadGesUsuario = System.getProperty("sicas.usuario.entidadGestora");
		// Shows the user's gestora entity as "code - description". If the system property is
		// missing, the text starts with "null".
		mapa.put("ENT_GES_GES",entidadGesUsuario+" - "+m_sithinlet.getTablasValores().getElemento("ENTIGEES",entidadGesUsuario,""));
		try {
			mapa.put("FECHA",new Fecha().fechaAString());
		} catch (Exception fe) {
			// When the current date cannot be formatted, the report prints an empty date instead
			// of failing.
			mapa.put("FECHA","");
		}
		lista.add(mapa);
		
		return lista;    
	}
	
	
	/**
	 * Metodo que proporciona el nombre del informe general 
	 * @return String
	 */
	protected String getInforme() {
		return "oferta/informe_oferta_difusion";
	}
	

	/**
	 * Metodo que proporciona el codigo de error de PRINCI que apunta al mensaje
	 *  que se debe mostar en caso de que se produzca un error en la emision del DARDE 
	 * @return
	 */
	protected String getCodigoErrorInforme() {
		return "ERPFS0056";
	}
	
	
	/**
	 * Devuelve los datos de la oferta para ser usados en la emision del DARDE
	 * @return
	 */
	private Map getDatosPantalla() {
	    return m_datosOfe;
	}
	

	/**
	 * Guarda una copia de los datos de la oferta para ser usados en la emision del DARDE
	 * 
	 * @param datosOfe
	 */
	private void setDatosPantalla(Map datosOfe) {
	    m_datosOfe = (InfoOfe)DeepClone.clone(datosOfe);
	}
	
	
	/**
	 * Libera los datos de la pantalla
	 */
	private void killDatosPantalla() {
		m_datosOfe = null;
	}
	

	/**
     * Devuelve un MAP que contiene los diálogos emplídos en esta clase
     * ( clave->valor ) = xxx --> nombre del recurso que contiene al dialogo
     *
     * @return Map clase y nombre cada dialogo
     */
    public static Map getDialogos() {
	    Map toReturn=new HashMap();
	    toReturn.put("dlgofeselmeddif","ofe/dialogos/dlgofeselmeddif");
	    return toReturn;
	}


    /**
     * abreDialogoMediosDifusion
     */
    private void abreDialogoMediosDifusion() {
	    // The combo lists media in the same order as the diffusions, and duplicate media are not
	    // merged.
	    List listaMedios = new ArrayList();
	    List listaDifusiones = m_datosOfe.getDifusionesAutonomicas();
	    for (int i = 0; i < listaDifusiones.size(); i++) {
	        InfoDifusionAutonomica difusion = (InfoDifusionAutonomica)listaDifusiones.get(i);
	        listaMedios.add((String)difusion.get("CAM_OFE_MED_DIF_AUT"));
	    }
	    // The dialog is opened before the combo is filled, since the combo belongs to that dialog.
	    m_sithinlet.abrirDialogo("dlgofeselmeddif");
	    m_sithinlet.rellenaCombo("CAM_OFE_MED_DIF_AUT", listaMedios);
    }
}
