/*
 * Runs the screen that lists diffused job offers: it formats the list screen and its table, keeps
 * the action combo and the start-management button in step with the selected row, and turns row
 * actions into server requests or into other client modules. Most actions read the selected row of
 * table AGR_OFE_LIS_CON_DIF through obtenerElementoSeleccionadoTabla, show message EROFE0090 when
 * nothing is selected, and otherwise work on that row map. Server work goes through an InfoProceso
 * built here, filled with the row under the key "infoOfe" and sent by procesarPeticion to
 * "Intermediacion". The reply replaces the shared InfoProceso kept through setIp/getIp, which the
 * action methods return. Screen, table, panel and dialog names are static fields that each
 * constructor call resets, so they hold the reset values once any instance exists.
 */
package net.selnelor.ofe.delegados;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.selnelor.ofe.interfaces.IConsultaAbstract;
import net.selnelor.ofe.interfaces.IConsultaDifusion;
import net.selnelor.sithinlet.SiThinlet;
import net.selnelor.sithinlet.util.Debug;
import net.selnelor.util.ofe.UtilesClienteOfe;
import net.obj.InfoOfe;
import net.obj.InfoProceso;

public class DelConsultaListaOfeDifusion extends DelConsultaListaOfeAbstract {

	public DelConsultaListaOfeDifusion(SiThinlet st) {
		super(st);
		// inicializarConstantes must run before the next line, because it resets the static table
		// name that is then copied into the inherited NOMBRE_TABLA_LISTA_OFERTAS_LOCALIZADAS
		// field.
		inicializarConstantes();
		NOMBRE_TABLA_LISTA_OFERTAS_LOCALIZADAS = NOMBRE_TABLA_LISTA_OFERTAS_DIFSUION_LOCALIZADAS;
		NOMBRE_DIALOGO_DETALLE = NOMBRE_DIALOGO_DETALLE;
	}

	public static String NOMBRE_PANTALLA_LISTA_OFERTAS_DIFUNDIDAS_LOCALIZADAS = "ofelistcondif";

	public static String NOMBRE_TABLA_LISTA_OFERTAS_DIFSUION_LOCALIZADAS = "AGR_OFE_LIS_CON_DIF";

	public static String NOMBRE_PANEL_DIALOGO_DETALLE = "pnl_DAT_AMB_ACT";

	/**
	 * Holds this value only until the first constructor runs; inicializarConstantes then sets it
	 * to "dlgofetxtdifuauto", the name that getDialogos and visualizarTextoDifusion use
	 * afterwards.
	 */
	public static String NOMBRE_DIALOGO_TEXTO_DIFUSION = "dlgofedatresofedifusion";

	/**
	 * Also reset by inicializarConstantes, to "pnl1_TAB_DAT_DIF_AUT", before
	 * inicializarPresentacionDialogoTextoDifusion fills it.
	 */
	public static String NOMBRE_PANEL_DIALOGO_TEXTO_DIFUSION = "pnl_DAT_AMB_ACT";

	public void mostrarPantalla() {
		if (Debug.isMensajeEnabled())
			Debug.mensaje(this, "<mostrarPantalla()");
		getSiThinlet().formatearPantalla(NOMBRE_PANTALLA_LISTA_OFERTAS_DIFUNDIDAS_LOCALIZADAS);
		if (Debug.isMensajeEnabled())
			Debug.mensaje(this, ">mostrarPantalla()");
	}

	/**
	 * Formats the screen, rewrites the location column of each offer, and fills the table only
	 * when rellenaTabla is true; a null or empty list skips the rewrite.
	 */
	public void mostrarPantalla(List lOfertasLocalizadas, boolean rellenaTabla) {
		getSiThinlet().formatearPantalla(NOMBRE_PANTALLA_LISTA_OFERTAS_DIFUNDIDAS_LOCALIZADAS);
		if (Debug.isMensajeEnabled())
			Debug.mensaje(this, "------------- HA ENTRADO EN MOSTRARPANTALLA -----------");

		if (lOfertasLocalizadas != null && !lOfertasLocalizadas.isEmpty()) {
			// For positions outside ambits 1 and 4 the municipality column shows the country
			for (int i = 0; i < lOfertasLocalizadas.size(); i++) {
				// Each element must be a HashMap or the cast fails; the map is changed in place,
				// so the caller's list sees the rewritten column.
				HashMap hOferta = (HashMap) lOfertasLocalizadas.get(i);
				String sAmbitoPuesto = (String) hOferta.get("CAM_OFE_AMB_UBI");
				// Ambit "1" or "4" leaves the municipality as it is; any other ambit with a
				// country set gets CAM_OFE_MUN_UBI overwritten as code, hyphen and TBXCPAIS
				// description, so country code C described as D shows "C-D". A null country leaves
				// the column untouched.
				if ("1".equals(sAmbitoPuesto) || "4".equals(sAmbitoPuesto)) {
					String sMunicipio = (String) hOferta.get("CAM_OFE_MUN_UBI");
					if (sMunicipio != null)
						hOferta.put("CAM_OFE_MUN_UBI", sMunicipio);
				} else {
					String sPais = (String) hOferta.get("CAM_OFE_PAI");
					if (sPais != null) {
						hOferta.put("CAM_OFE_MUN_UBI", sPais + "-"
								+ getSiThinlet().getTablasValores().getElemento("TBXCPAIS", sPais, ""));
					}
				}
				lOfertasLocalizadas.set(i, hOferta);
			}
		}
		if (Debug.isMensajeEnabled())
			Debug.mensaje(this, "rellenaTabla:" + rellenaTabla);
		if (rellenaTabla) {
			getSiThinlet().rellenaTabla(NOMBRE_TABLA_LISTA_OFERTAS_DIFSUION_LOCALIZADAS, lOfertasLocalizadas);

			// Runs only when the table was filled, and checks the literal screen id
			// "ofelistofecondif", not the screen-name constant.
			getSiThinlet().validaCaducados("ofelistofecondif", false);
		}
	}

	public void mostrarDialogoDetalle() {
		getSiThinlet().abrirDialogo(NOMBRE_DIALOGO_DETALLE);
	}

	public Map getPaneles() {
		if (Debug.isMensajeEnabled())
			Debug.mensaje(this, "<getPaneles()");
		Map toReturn = new HashMap();
		// Maps the screen name to its resource path, e.g. "ofelistcondif" to "ofe/ofelistcondif".
		toReturn.put(NOMBRE_PANTALLA_LISTA_OFERTAS_DIFUNDIDAS_LOCALIZADAS,
				"ofe/" + NOMBRE_PANTALLA_LISTA_OFERTAS_DIFUNDIDAS_LOCALIZADAS);
		if (Debug.isMensajeEnabled())
			Debug.mensaje(this, ">getPaneles()");
		return toReturn;
	}

	public Map getDialogos() {
		if (Debug.isMensajeEnabled())
			Debug.mensaje(this, "<getDialogos()");
		Map toReturn = new HashMap();
		// Once an instance exists this yields "dlgofetxtdifuauto" mapped to
		// "ofe/dialogos/dlgofetxtdifuauto".
		toReturn.put(NOMBRE_DIALOGO_TEXTO_DIFUSION, "ofe/dialogos/" + NOMBRE_DIALOGO_TEXTO_DIFUSION);
		if (Debug.isMensajeEnabled())
			Debug.mensaje(this, ">getDialogos()");
		return toReturn;
	}

	public IConsultaAbstract getIConsultaAbstract() {
		// Casts the shared SiThinlet, so it throws ClassCastException if that object does not
		// implement IConsultaAbstract.
		return (IConsultaAbstract) getSiThinlet();
	}

	public IConsultaDifusion getIConsultaDifusion() {
		// Same cast for IConsultaDifusion, with the same failure if the interface is not
		// implemented.
		return (IConsultaDifusion) getSiThinlet();
	}

	public void visualizarTextoDifusion(Map oMap) {
		if (Debug.isMensajeEnabled())
			Debug.mensaje(this, "<visualizarTextoDifusion(Map oMap)");

		if (Debug.isMensajeEnabled())
			Debug.mensaje(this, "NOMBRE_DIALOGO_TEXTO_DIFUSION: ", NOMBRE_DIALOGO_TEXTO_DIFUSION);

		// The dialog is opened before its panel is filled; any exception from either step is
		// logged and printed, not rethrown, so the caller never sees a failure.
		try {
			getSiThinlet().abrirDialogo(NOMBRE_DIALOGO_TEXTO_DIFUSION);
			inicializarPresentacionDialogoTextoDifusion(oMap);
		} catch (Exception e) {
			if (Debug.isMensajeEnabled())
				Debug.mensaje(this, "Excepcionnnn: ", e);
			e.printStackTrace();
		}

		if (Debug.isMensajeEnabled())
			Debug.mensaje(this, ">visualizarTextoDifusion(Map oMap)");
	}

	public void actualizarRegistro(Map oMap) {
		if (Debug.isMensajeEnabled())
			Debug.mensaje(this, "<actualizarRegistro(HashMap oMap)");
		Object tabla = getSiThinlet().find(NOMBRE_TABLA_LISTA_OFERTAS_DIFSUION_LOCALIZADAS);
		List elementosTabla = getSiThinlet().recuperaTabla(tabla);
		// Only a table with rows gets its matching row replaced by oMap; an empty or null row list
		// leaves everything unchanged.
		if (elementosTabla != null && elementosTabla.size() > 0) {
			SiThinlet siThinlet = getSiThinlet();
			getIConsultaDifusion().obtenerDelConsultaListaOfeDifusion();
			siThinlet.modificarFilaTabla(NOMBRE_TABLA_LISTA_OFERTAS_DIFSUION_LOCALIZADAS, oMap);
		}
		if (Debug.isMensajeEnabled())
			Debug.mensaje(this, ">actualizarRegistro(HashMap oMap)");
	}

	public void actualizarEstadoBotones() {
		if (Debug.isMensajeEnabled())
			Debug.mensaje(this, "<actualizarEstadoBotones()");
		Map oMap = null;
		oMap = obtenerElementoSeleccionadoTabla(NOMBRE_TABLA_LISTA_OFERTAS_DIFSUION_LOCALIZADAS);
		// Reads the start-management indicator of the selected row: "S" disables btn0_INICIAR, "N"
		// enables it, and any other value, null included, leaves the button as it was.
		String indicadorIniciadaGestion = (String) oMap.get("CAM_OFE_IND_GES_INI_DIF_AUT");
		if (Debug.isMensajeEnabled())
			Debug.mensaje(this, "indicador Iniciada Gestion-->", indicadorIniciadaGestion);
		if ("S".equals(indicadorIniciadaGestion)) {
			getSiThinlet().desactivar("btn0_INICIAR");
			if (Debug.isMensajeEnabled())
				Debug.mensaje(this, "desactivando boton iniciada gestion");
		}
		if ("N".equals(indicadorIniciadaGestion)) {
			getSiThinlet().activar("btn0_INICIAR");
			if (Debug.isMensajeEnabled())
				Debug.mensaje(this, "activando boton iniciada gestion");
		}
		// Rebuilds the action combo after the button state, so both follow the same selected row.
		inicializarCodigosAcciones();
		if (Debug.isMensajeEnabled())
			Debug.mensaje(this, ">actualizarEstadoBotones()");
	}

	public InfoProceso marcarIniciadaGestionOfertaSeleccionada() {
		if (Debug.isMensajeEnabled())
			Debug.mensaje(this, "<verOfertaSeleccionada()");
		Map oMap = null;

		oMap = obtenerElementoSeleccionadoTabla(NOMBRE_TABLA_LISTA_OFERTAS_DIFSUION_LOCALIZADAS);

		// Unlike the other actions, an empty selected map also counts as no selection; then ip is
		// not replaced and the previous InfoProceso is returned.
		if (oMap != null && !oMap.isEmpty()) {
			setIp(marcarIniciadaGestion(oMap));
		} else {
			getIConsultaAbstract().verMensajeInformativo("EROFE0090");
		}

		if (Debug.isMensajeEnabled())
			Debug.mensaje(this, ">verOfertaSeleccionada()");
		return getIp();

	}

	public InfoProceso marcarIniciadaGestion(Map oMap) {
		if (Debug.isMensajeEnabled())
			Debug.mensaje(this, "<marcarIniciadaGestion()");

		// The passed map is marked "S" before the request is sent, so it keeps the mark whatever
		// the reply.
		oMap.put("CAM_OFE_IND_GES_INI_DIF_AUT", "S");
		setOfertaSeleccionada(oMap);

		// Three steps in order: a fresh request for operation marcarIniciadaGestion, the row
		// attached under "infoOfe", then the reply from "Intermediacion" replaces it.
		setIp(getInfoProcesoMarcarIniciadaGestion());
		setIp(obtenerInfoProcesoMarcarIniciadaGestion(getIp(), oMap));
		setIp((InfoProceso) (getSiThinlet().procesarPeticion(getIp(), "Intermediacion")));
		if (Debug.isMensajeEnabled())
			Debug.mensaje(this, ">marcarIniciadaGestion()");
		return getIp();
	}

	public InfoProceso imprimirDocumentoOfertaDifusion() {
		if (Debug.isMensajeEnabled())
			Debug.mensaje(this, "<imprimirDocumentoOfertaDifusion()");

		InfoProceso ip = null;
		Map oMap = null;

		oMap = obtenerElementoSeleccionadoTabla(NOMBRE_TABLA_LISTA_OFERTAS_DIFSUION_LOCALIZADAS);
		// Only null is checked here, so an empty map still reaches the overload.
		if (oMap != null) {
			setIp(imprimirDocumentoOfertaDifusion(oMap));
		} else {
			getIConsultaAbstract().verMensajeInformativo("EROFE0090");
		}

		if (Debug.isMensajeEnabled())
			Debug.mensaje(this, ">imprimirDocumentoOfertaDifusion()");

		return getIp();
	}

	public InfoProceso imprimirDocumentoOfertaDifusion(Map oMap) {
		if (Debug.isMensajeEnabled())
			Debug.mensaje(this, "<imprimirDocumentoOfertaDifusion(Map  oMap)");

		setIp(obtenerTextoDifusionOferta(oMap));

		// The report starts only when tratarErrores returns false; the offer passed to the report
		// comes from the reply's first data block under "infoOfe", not from the row given in.
		if (!tratarErrores(getIp())) {
			oMap = (Map) ((Map) getIp().getDatos(0)).get("infoOfe");
			getIConsultaDifusion().obtenerDelInformeOfertaDifusion().iniciaProceso(oMap);
		}

		if (Debug.isMensajeEnabled())
			Debug.mensaje(this, ">imprimirDocumentoOfertaDifusion(Map  oMap)");
		return getIp();
	}

	public InfoProceso gestionGeneralCandidatos() {
		if (Debug.isMensajeEnabled())
			Debug.mensaje(this, "<gestionGeneralCandidatos()");

		Map oMap = null;

		oMap = obtenerElementoSeleccionadoTabla(NOMBRE_TABLA_LISTA_OFERTAS_DIFSUION_LOCALIZADAS);
		if (oMap != null) {
			setIp(gestionGeneralCandidatos(oMap));
		} else {
			getIConsultaAbstract().verMensajeInformativo("EROFE0090");
		}

		if (Debug.isMensajeEnabled())
			Debug.mensaje(this, ">gestionGeneralCandidatos()");
		return getIp();
	}

	public InfoProceso gestionGeneralCandidatos(Map oMap) {
		if (Debug.isMensajeEnabled())
			Debug.mensaje(this, "<gestionGeneralCandidatos(Map  oMap)");
		// Allowed only for the row's situation code, state and CAM_OFE_IND_PBA as judged by
		// permiteAccionGestionGeneralCandidatos; when refused nothing opens, no message is shown
		// and the previous ip is returned.
		if (net.selnelor.util.ofe.UtilesClienteOfe.permiteAccionGestionGeneralCandidatos(
				(String) oMap.get("CAM_OFE_COD_SIT_OFE"), (String) oMap.get("CAM_OFE_EST_OFE"),
				(String) oMap.get("CAM_OFE_IND_PBA"))) {
			setIp(getInfoProcesoGestionGeneralCandidatos());
			getSiThinlet().abrirClienteA("CAN", "GESTION_GENERAL_CANDIDATOS", oMap, true);
			if (Debug.isMensajeEnabled())
				Debug.mensaje(this, ">gestionGeneralCandidatos(Map  oMap)");
		}
		return getIp();
	}

	public InfoProceso obtenerTextoDifusionOferta(Map oMap) {

		// Reuses the identification query: the delegate from obtenerDelConsultaIden builds the
		// request and fills it from oMap, then it is sent to "Intermediacion" and the reply
		// becomes the shared ip.
		setIp(getIConsultaAbstract().obtenerDelConsultaIden().getInfoProcesoConsultaIden());
		setIp(getIConsultaAbstract().obtenerDelConsultaIden().obtenerInfoProcesoConsultaIden(getIp(), oMap));
		setIp((InfoProceso) (getSiThinlet().procesarPeticion(getIp(), "Intermediacion")));

		return getIp();

	}

    public InfoProceso vinculacionDifusion(){
        if (Debug.isMensajeEnabled()) Debug.mensaje(this,"<vinculacionDifusion()");

        Map oMap=null;

        oMap=obtenerElementoSeleccionadoTabla(NOMBRE_TABLA_LISTA_OFERTAS_DIFSUION_LOCALIZADAS);
        if (oMap!=null){
          setIp(vinculacionDifusion(oMap));
        } else {
            getIConsultaAbstract().verMensajeInformativo("EROFE0090");
        }

        if (Debug.isMensajeEnabled()) Debug.mensaje(this,">vinculacionDifusion()");
        return getIp();
    }

    public InfoProceso vinculacionDifusion(Map oMap){
        if (Debug.isMensajeEnabled()) Debug.mensaje(this,"<vinculacionDifusion(Map  oMap)");

		// No permission check here, unlike gestionGeneralCandidatos; inicializarCodigosAcciones
		// offers this action for any selected row.
		setIp(getInfoProcesoVinculacionDifusion());
	    getSiThinlet().abrirClienteA("CAN", "VINCDIFUCAN", oMap, true);

        if (Debug.isMensajeEnabled()) Debug.mensaje(this,">vinculacionDifusion(Map  oMap)");
        return getIp();
    }

	public void resumenOferta() {
		Map oMap =
		obtenerElementoSeleccionadoTabla(NOMBRE_TABLA_LISTA_OFERTAS_DIFSUION_LOCALIZADAS);
		if(oMap != null) {
      			if (Debug.isMensajeEnabled())
				  Debug.mensaje(this, "<resumenOferta()" + oMap);
			
    	// The selected row must be an InfoOfe for this cast. When the summary check fails, an
    	// InfoProceso is built only to carry error EROFE0201; if verBotonErrores returns true the
    	// error is shown and the summary is not opened, otherwise execution falls through and
    	// opens it.
    	if (!new net.selnelor.util.ofe.UtilesClienteOfe().cumpleSegResumenOfe((InfoOfe)oMap, 
        		getSiThinlet())) {	  
        	InfoProceso ipdummy = new InfoProceso("OFE", 
        			"DIFUSION_AUTONOMICA", null, "consultaDifuAut", getSiThinlet().getTablasValores()	);	
			ipdummy.getMapaMsgErrores().addError("EROFE0201");
			
			if (getSiThinlet().verBotonErrores("btn_ERRORES", ipdummy)) {
				getSiThinlet().verMsjError();
				return;
			}
		}			

			getSiThinlet().abrirClienteA("OFE", "RESUM_OFERTA", oMap, true);
		} else {
			getIConsultaAbstract().verMensajeInformativo("EROFE0090");
		}
	}

	public InfoProceso consultaOfertaEures() {
		if (Debug.isMensajeEnabled())
			Debug.mensaje(this, "<consultaOfertaEures()");

		Map oMap = null;

		oMap =
			obtenerElementoSeleccionadoTabla(NOMBRE_TABLA_LISTA_OFERTAS_DIFSUION_LOCALIZADAS);
		if (oMap != null) {
			// Opens the EURES diffusion query for the row; ip is not changed, so the previous one
			// is returned.
			getSiThinlet().abrirClienteA("OFE", "CONSULTA_DIFUSIO_EURES", oMap, true);
		} else {
			getIConsultaAbstract().verMensajeInformativo("EROFE0090");
		}

		if (Debug.isMensajeEnabled())
			Debug.mensaje(this, ">consultaOfertaEures()");
		return getIp();
	}

	public InfoProceso consultaOferta() {
		if (Debug.isMensajeEnabled())
			Debug.mensaje(this, "<consultaOferta()");

		Map oMap = null;

		oMap =
			obtenerElementoSeleccionadoTabla(NOMBRE_TABLA_LISTA_OFERTAS_DIFSUION_LOCALIZADAS);
		if (oMap != null) {
			// Opens the offer query module for the row; as above, the returned ip is the one held
			// before.
			getSiThinlet().abrirClienteA("OFE", "CONSULTAR", oMap, true);
		} else {
			getIConsultaAbstract().verMensajeInformativo("EROFE0090");
		}

		if (Debug.isMensajeEnabled())
			Debug.mensaje(this, ">consultaOferta()");
		return getIp();
	}

	protected void inicializarPresentacionDialogoDetalle(Map oMap) {
		if (Debug.isMensajeEnabled())
			Debug.mensaje(this, "<inicializarPresentacionDialogoDetalle(Map oMap)");

		// Fills the detail panel straight from the map keys, so oMap must use the panel's field
		// names.
		getSiThinlet().rellenaPanel(NOMBRE_PANEL_DIALOGO_DETALLE, oMap);

		if (Debug.isMensajeEnabled())
			Debug.mensaje(this, ">inicializarPresentacionDialogoDetalle(Map oMap)");
	}

	protected void inicializarPresentacionDialogoTextoDifusion(Map oMap) {
		if (Debug.isMensajeEnabled())
			Debug.mensaje(this, "<inicializarPresentacionDialogoTextoDifusion(Map oMap)");
		if (Debug.isMensajeEnabled())
			Debug.mensaje(this, "El texto de Dfisusion es:--->", oMap.get("CAM_OFE_TEX_DIF_DIF_AUT"));
		oMap.put("CAM_OFE_TEX_DIF_DIF_AUT", oMap.get("CAM_OFE_TEX_DIF_DIF_AUT"));
		getSiThinlet().rellenaPanel(NOMBRE_PANEL_DIALOGO_TEXTO_DIFUSION, oMap);
		// actualizarEstadoBotones rebuilds the action list again itself, so the list is computed
		// twice and the button follows the selected table row, not oMap.
		inicializarCodigosAcciones();
		actualizarEstadoBotones();
		if (Debug.isMensajeEnabled())
			Debug.mensaje(this, ">inicializarPresentacionDialogoTextoDifusion(Map oMap)");
	}

	protected void setCondicionesIniciales() {
		if (Debug.isMensajeEnabled())
			Debug.mensaje(this, "<setCondicionesIniciales()");
		inicializarCodigosAcciones();
	}

	private void inicializarConstantes() {
		NOMBRE_PANTALLA_LISTA_OFERTAS_DIFUNDIDAS_LOCALIZADAS = "ofelistcondif";
		NOMBRE_TABLA_LISTA_OFERTAS_DIFSUION_LOCALIZADAS = "AGR_OFE_LIS_CON_DIF";
		NOMBRE_PANEL_DIALOGO_DETALLE = "pnl_DAT_AMB_ACT";
		// These values replace the field initialisers for the text dialog and its panel; the other
		// three keep the same values.
		NOMBRE_DIALOGO_TEXTO_DIFUSION = "dlgofetxtdifuauto";
		NOMBRE_PANEL_DIALOGO_TEXTO_DIFUSION = "pnl1_TAB_DAT_DIF_AUT";
	}

	private void inicializarCodigosAcciones() {
		if (Debug.isMensajeEnabled())
			Debug.mensaje(this, "<inicializarCodigosAcciones()");

		// Four actions, written as module.action codes, are always offered; two more depend on the
		// selected row.
		ArrayList mComboAcciones = new ArrayList();
		mComboAcciones.add("OFE.DOCUMENTO_DIFUSION_AUTONOMICA");
		mComboAcciones.add("OFE.RESUM_OFERTA");
		mComboAcciones.add("OFE.CONSULTA_DIFUSIO_EURES");
		mComboAcciones.add("OFE.CONSULTAR");

		Map oMap = null;
		oMap =
			obtenerElementoSeleccionadoTabla(NOMBRE_TABLA_LISTA_OFERTAS_DIFSUION_LOCALIZADAS);
		if (Debug.isMensajeEnabled())
			Debug.mensaje(this, "EL SUSODICHO MAP: ", oMap);
      
        // Uses the same permission test as gestionGeneralCandidatos, so the combo offers candidate
        // management only when that action would run.
        if (oMap != null && net.selnelor.util.ofe.UtilesClienteOfe.permiteAccionGestionGeneralCandidatos(
        		(String) oMap.get("CAM_OFE_COD_SIT_OFE"), (String) oMap.get("CAM_OFE_EST_OFE"),
        		(String) oMap.get("CAM_OFE_IND_PBA"))) {
		    	mComboAcciones.add("CAN.GESTION_GENERAL_CANDIDATOS");
		}
        if (oMap != null)
            mComboAcciones.add("CAN.VINCDIFUCAN");
		// The combo panel is shown when filtraAccionesCargaCombo returns true and hidden
		// otherwise.
		if (net.selnelor.util.ofe.UtilesClienteOfe.filtraAccionesCargaCombo(getSiThinlet(), mComboAcciones))
			getSiThinlet().mostrarComp("pnl_AccionCombo");
		else
			getSiThinlet().ocultarComp("pnl_AccionCombo");
	}

	/**
	 * The request builders here share module OFE and process GESTION_DIFUSION_AUTONOMICA, carry
	 * the value tables, and differ only in the operation name.
	 */
	private InfoProceso getInfoProcesoMarcarIniciadaGestion() {
		if (Debug.isMensajeEnabled())
			Debug.mensaje(this, "<getInfoProcesoMarcarIniciadaGestion()");

		return new InfoProceso("OFE", "GESTION_DIFUSION_AUTONOMICA", null, "marcarIniciadaGestion",
				getSiThinlet().getTablasValores());
	}

	private InfoProceso getInfoProcesoGestionGeneralCandidatos() {
		if (Debug.isMensajeEnabled())
			Debug.mensaje(this, "<getInfoProcesoGestionGeneralCandidatos()");
		return new InfoProceso("OFE", "GESTION_DIFUSION_AUTONOMICA", null, "gestionGeneralCandidatos",
				getSiThinlet().getTablasValores());
	}

	/**
	 * Wraps the offer in a new map under "infoOfe" and appends it to ip's data, returning the same
	 * ip; imprimirDocumentoOfertaDifusion reads the reply's data block 0 under this same key.
	 */
	public InfoProceso obtenerInfoProcesoMarcarIniciadaGestion(InfoProceso ip, Map oMap) {
		if (Debug.isMensajeEnabled())
			Debug.mensaje(this, "<obtenerInfoProcesoMarcarIniciadaGestion(Map oMap)");

		HashMap hDatosPantalla;

		if (Debug.isMensajeEnabled())
			Debug.mensaje(this, "Datos oferta: ->", oMap);

		hDatosPantalla = new HashMap();
		hDatosPantalla.put("infoOfe", oMap);
		ip.addDatos(hDatosPantalla);

		if (Debug.isMensajeEnabled())
			Debug.mensaje(this, ">obtenerInfoProcesoMarcarIniciadaGestion(Map oMap)");

		return ip;
	}

	private InfoProceso getInfoProcesoVinculacionDifusion() {
		if (Debug.isMensajeEnabled())
			Debug.mensaje(this, "<getInfoProcesoVinculacionDifusion()");

		// Builds the request for operation vinculacionDifusion; it is stored as ip but not sent
		// before the CAN module opens.
		return new InfoProceso("OFE", "GESTION_DIFUSION_AUTONOMICA", null, "vinculacionDifusion",
				getSiThinlet().getTablasValores());
	}


}
